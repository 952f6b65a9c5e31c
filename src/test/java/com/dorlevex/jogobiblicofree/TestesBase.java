package com.dorlevex.jogobiblicofree;

import android.content.Context;

import com.dorlevex.jogobiblicofree.activity.Jogo;
import com.dorlevex.jogobiblicofree.conexaoweb.ListarPerguntas;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.DAOQGnivel;
import com.dorlevex.jogobiblicofree.db.DAOQGparticipa;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;
import com.dorlevex.jogobiblicofree.db.DAOQGponto;
import com.dorlevex.jogobiblicofree.db.DAOQGresposta;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for every test: media exists (sound is on by default), and the app's static
 * state (the DAO singletons' open database, the drawn questions) does not leak between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestesBase {

	protected Context ctx;

	@Before
	public void prepararHost() {
		ctx = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Jogo.listaidperg.clear();
	}

	@After
	public void fecharBanco() {
		DAOQGcadastro.getInstance(ctx).db.close();
		DAOQGjogo.getInstance(ctx).db.close();
		DAOQGnivel.getInstance(ctx).db.close();
		DAOQGparticipa.getInstance(ctx).db.close();
		DAOQGpergunta.getInstance(ctx).db.close();
		DAOQGponto.getInstance(ctx).db.close();
		DAOQGresposta.getInstance(ctx).db.close();
		ListarPerguntas.getInstance(ctx).db.close();
		ShadowMediaPlayer.resetStaticState();
	}
}

/*
 * Gives every screen test a shared host setup, builders for database rows, and short helpers for
 * driving screens. Before each test it takes the application context, gives media a fixed length
 * and empties the static list of drawn questions. After each test it closes the database held by
 * each DAO singleton and by ListarPerguntas, and clears the media shadow's static state, which the
 * next test's setup fills in again. Row builders go through the app's own DAOs, so stored rows
 * take the same shape as rows the screens write. Click helpers idle the main looper so dialogs,
 * toasts and started intents exist before a test checks them.
 */
package com.dorlevex.jogobiblicofree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.dorlevex.jogobiblicofree.activity.Jogo;
import com.dorlevex.jogobiblicofree.conexaoweb.ListarPerguntas;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.DAOQGnivel;
import com.dorlevex.jogobiblicofree.db.DAOQGparticipa;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;
import com.dorlevex.jogobiblicofree.db.DAOQGponto;
import com.dorlevex.jogobiblicofree.db.DAOQGresposta;
import com.dorlevex.jogobiblicofree.db.QGcadastro;
import com.dorlevex.jogobiblicofree.db.QGjogo;
import com.dorlevex.jogobiblicofree.db.QGparticipa;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for every test: media exists (sound is on by default), and the app's static
 * state (the DAO singletons' open database, the drawn questions) does not leak between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestesBase {

	/**
	 * The application context, set before each test and reused by every DAO lookup.
	 */
	protected Context ctx;

	@Before
	public void prepararHost() {
		ctx = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Jogo keeps its drawn question ids in this static list; without clearing it, ids from an
		// earlier test would count as already drawn.
		Jogo.listaidperg.clear();
	}

	protected void carregarPerguntas() {
		// Fills the question tables; any test that opens Jogo calls this first.
		ListarPerguntas.getInstance(ctx).comecar(ctx);
	}

	/**
	 * Returns the new row id from incluir, which screens receive through _id extras.
	 */
	protected long cadastrar(String login, String senha, String dtacad) {
		QGcadastro cad = new QGcadastro();
		cad.setLogin(login);
		cad.setSenha(senha);
		cad.setDtacad(dtacad);
		return DAOQGcadastro.getInstance(ctx).incluir(cad);
	}

	/** Saves a game as Login and Jogo do: an entry, the game; a concluded one is ranked if registered. */
	protected long jogo(long idcad, long nivel, long tempo, int npulo, boolean concluiu) {
		DAOQGjogo dao = DAOQGjogo.getInstance(ctx);
		QGparticipa par = new QGparticipa();
		par.setIdcad(idcad);
		QGjogo jo = new QGjogo();
		// Each game points to a fresh participation row, the id incluir returns.
		jo.setIdparticipa(DAOQGparticipa.getInstance(ctx).incluir(par));
		jo.setIdcad(idcad);
		jo.setIdnivel(nivel);
		jo.setTempototal(tempo);
		jo.setNpulo(npulo);
		long id = dao.incluir(jo);
		if (concluiu) {
			dao.alteraConcluiu(id);
			// An idcad of 0 is the anonymous player, whose finished games are marked concluded but
			// not ranked.
			if (idcad > 0) {
				dao.funcaoGanhou(id, idcad, nivel, tempo, npulo);
			}
		}
		return id;
	}

	/** The first column of the first row, or null when the query gives no row. */
	protected String consultar(String sql) {
		// Runs on the cadastro DAO's handle; tests also read qgjogo and qgparticipa through it.
		// getString turns numbers into text, e.g. a tempototal of 7 comes back as "7".
		Cursor c = DAOQGcadastro.getInstance(ctx).db.rawQuery(sql, null);
		String valor = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return valor;
	}

	protected static void digitar(Activity tela, int id, String texto) {
		((TextView) tela.findViewById(id)).setText(texto);
	}

	protected static String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	protected static void clicar(Activity tela, int id) {
		tela.findViewById(id).performClick();
		// Runs whatever the click posted, so its dialog, toast or started intent is ready for the
		// next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void clicarDialogo(int botao) {
		// botao is a DialogInterface.BUTTON_* constant; the latest alert dialog is the one the
		// last click opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String mensagemDoDialogo() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	protected static String proximaTela(Activity tela) {
		// getNextStartedActivity removes the intent it returns, so a second call reports the
		// following start, or null.
		return shadowOf(tela).getNextStartedActivity().getComponent().getClassName();
	}

	@After
	public void fecharBanco() {
		// The DAO singletons are static, so each handle is closed here rather than left open into
		// the next test.
		DAOQGcadastro.getInstance(ctx).db.close();
		DAOQGjogo.getInstance(ctx).db.close();
		DAOQGnivel.getInstance(ctx).db.close();
		DAOQGparticipa.getInstance(ctx).db.close();
		DAOQGpergunta.getInstance(ctx).db.close();
		DAOQGponto.getInstance(ctx).db.close();
		DAOQGresposta.getInstance(ctx).db.close();
		ListarPerguntas.getInstance(ctx).db.close();
		// Clears the media info provider, which prepararHost sets again for the next test.
		ShadowMediaPlayer.resetStaticState();
	}
}

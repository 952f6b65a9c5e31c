package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PrincipalTest extends TestesBase {

	private int contar(String sql) {
		Cursor c = DAOQGpergunta.getInstance(ctx).db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void primeiraVezSimCarregaPerguntasERespostas() throws Exception {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals("Carregar o jogo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Fim do carregamento dos dados", ShadowToast.getTextOfLatestToast());
		assertTrue(texto(principal, R.id.tvexplicaproxpasso).startsWith("SUCESSO"));
		assertEquals(60, contar("SELECT count(*) FROM qgpergunta"));
		assertEquals(240, contar("SELECT count(*) FROM qgresposta"));
		assertEquals(60, contar("SELECT count(*) FROM (SELECT idpergunta FROM qgresposta GROUP BY idpergunta HAVING count(*) = 4 AND sum(certa) = 1)"));
		assertEquals(20, contar("SELECT count(*) FROM qgpergunta WHERE idnivel = 3"));

		clicar(principal, R.id.btentrarprincipal);
		assertEquals(Login.class.getName(), proximaTela(principal));

		int dialogos = ShadowDialog.getShownDialogs().size();
		Principal outra = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
		clicar(outra, R.id.btentrarprincipal);
		assertEquals(Login.class.getName(), proximaTela(outra));
	}

	@Test
	public void primeiraVezNaoFechaPrincipal() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		clicarDialogo(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(principal.isFinishing());
	}
}

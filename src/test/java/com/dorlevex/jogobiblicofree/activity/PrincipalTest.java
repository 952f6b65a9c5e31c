package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PrincipalTest extends TestesBase {

	private void clicar(int botao) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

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

		clicar(DialogInterface.BUTTON_POSITIVE);
		for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Fim do carregamento dos dados", ShadowToast.getTextOfLatestToast());
		assertTrue(((TextView) principal.findViewById(R.id.tvexplicaproxpasso)).getText().toString().startsWith("SUCESSO"));
		assertEquals(60, contar("SELECT count(*) FROM qgpergunta"));
		assertEquals(240, contar("SELECT count(*) FROM qgresposta"));
		assertEquals(60, contar("SELECT count(*) FROM (SELECT idpergunta FROM qgresposta GROUP BY idpergunta HAVING count(*) = 4 AND sum(certa) = 1)"));
		assertEquals(20, contar("SELECT count(*) FROM qgpergunta WHERE idnivel = 3"));

		principal.findViewById(R.id.btentrarprincipal).performClick();
		assertEquals(Login.class.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());

		int dialogos = ShadowDialog.getShownDialogs().size();
		Principal outra = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
		outra.findViewById(R.id.btentrarprincipal).performClick();
		assertEquals(Login.class.getName(), shadowOf(outra).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void primeiraVezNaoFechaPrincipal() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		clicar(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(principal.isFinishing());
	}
}

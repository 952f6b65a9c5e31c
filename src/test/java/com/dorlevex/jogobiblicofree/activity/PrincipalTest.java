/*
 * Exercises the main screen: the first-run prompt that loads the question bank, the back-key
 * rating dialog, the exit button's confirm dialog, and the links to the store page. Tests that
 * need a loaded bank go through principalCarregado, while the first-run tests start from an empty
 * bank and answer the prompt with clicarDialogo. loja reads the next started intent as "action
 * data" for the store checks.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PrincipalTest extends TestesBase {

	@Test
	public void primeiraVezSimCarregaPerguntasERespostas() throws Exception {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals("Carregar o jogo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		// Loading is awaited by polling up to 600 times with 50 ms sleeps, about 30 seconds in
		// total. The main looper is idled on each pass until a toast appears.
		for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Fim do carregamento dos dados", ShadowToast.getTextOfLatestToast());
		assertTrue(texto(principal, R.id.tvexplicaproxpasso).startsWith("SUCESSO"));
		assertEquals("60", consultar("SELECT count(*) FROM qgpergunta"));
		assertEquals("240", consultar("SELECT count(*) FROM qgresposta"));
		// Each of the 60 questions must have exactly four answers, with exactly one marked right,
		// which agrees with the 240 total above.
		assertEquals("60", consultar("SELECT count(*) FROM (SELECT idpergunta FROM qgresposta GROUP BY idpergunta HAVING count(*) = 4 AND sum(certa) = 1)"));
		assertEquals("20", consultar("SELECT count(*) FROM qgpergunta WHERE idnivel = 3"));

		clicar(principal, R.id.btentrarprincipal);
		assertEquals(Login.class.getName(), proximaTela(principal));

		// Counting shown dialogs before and after building a second Principal checks that a loaded
		// bank brings up no new prompt.
		int dialogos = ShadowDialog.getShownDialogs().size();
		Principal outra = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
		clicar(outra, R.id.btentrarprincipal);
		assertEquals(Login.class.getName(), proximaTela(outra));
	}

	@Test
	public void primeiraVezNaoFechaPrincipal() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		// Declining the load is expected to leave Principal finishing.
		clicarDialogo(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(principal.isFinishing());
	}

	/**
	 * Loads the questions before building the screen, so these tests start from a filled bank.
	 */
	private Principal principalCarregado() {
		carregarPerguntas();
		return Robolectric.buildActivity(Principal.class).setup().get();
	}

	private static String loja(Activity tela) {
		// Assumes an activity was started; a null intent would throw on the next line.
		Intent it = shadowOf(tela).getNextStartedActivity();
		return it.getAction() + " " + it.getData();
	}

	@Test
	public void voltarPerguntaSeAvaliaSaiOuFica() {
		KeyEvent voltar = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		Principal fica = principalCarregado();
		// The back key opens the rating dialog. Neutral keeps the screen open, positive opens the
		// store and finishes, and negative finishes without starting anything. A fresh Principal
		// is built for each case because the earlier one may be finishing.
		fica.dispatchKeyEvent(voltar);
		assertEquals("Avalie o DorleVex", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(fica.isFinishing());

		Principal avalia = Robolectric.buildActivity(Principal.class).setup().get();
		avalia.dispatchKeyEvent(voltar);
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.dorlevex.jogobiblicofree", loja(avalia));
		assertTrue(avalia.isFinishing());

		Principal sai = Robolectric.buildActivity(Principal.class).setup().get();
		sai.dispatchKeyEvent(voltar);
		clicarDialogo(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(sai).getNextStartedActivity());
		assertTrue(sai.isFinishing());
	}

	@Test
	public void sairPerguntaNaoRestauraOBotaoESimFecha() {
		Principal principal = principalCarregado();
		Button sair = principal.findViewById(R.id.btsairprincipal);
		clicar(principal, R.id.btsairprincipal);
		// While the confirm dialog is open, the button shows the pressed drawable. Declining must
		// restore the normal drawable and white text.
		assertEquals(R.drawable.btnlaranjapequeno2, shadowOf(sair.getBackground()).getCreatedFromResId());
		clicarDialogo(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(R.drawable.btnlaranjapequeno, shadowOf(sair.getBackground()).getCreatedFromResId());
		assertEquals(principal.getResources().getColor(R.color.branco), sair.getCurrentTextColor());
		assertFalse(principal.isFinishing());

		clicar(principal, R.id.btsairprincipal);
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		assertTrue(principal.isFinishing());
	}

	@Test
	public void asFrasesAdquiraAbremALoja() {
		Principal principal = principalCarregado();
		clicar(principal, R.id.fraseadquiraprincipal);
		// Both Principal and Login point to the package id without the "free" suffix.
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.dorlevex.jogobiblico", loja(principal));
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		clicar(login, R.id.tvfraseadquiralogin);
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.dorlevex.jogobiblico", loja(login));
	}
}

/*
 * Plays the quiz screen from the real login flow and checks scores, saved game rows and dialog
 * buttons. jogar registers ana, enters through Login by password or as anonymous, and uses each
 * started intent to open Entrou and then Jogo, so extras pass along as on a device. responder
 * presses the right button or a fixed wrong one, reading the right answer from the screen. Each
 * answer opens a dialog whose neutral button moves on, while after a miss the positive and
 * negative buttons return to Entrou or just close. Other tests cover skips, stopping, a full
 * 16-answer game, a level with no new question, and Jogo with no login.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class JogoTest extends TestesBase {

	/** Logs in through Login (or its Anônimo button), picks the level in Entrou and opens Jogo. */
	private Jogo jogar(String login, String senha, int nivel) {
		// Always registered, so the password path has a player; the anonymous path does not use
		// it.
		cadastrar("ana", "1234", "2024-01-05");
		Login telaLogin = Robolectric.buildActivity(Login.class).setup().get();
		if (login == null) {
			clicar(telaLogin, R.id.btanonimologin);
			clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		} else {
			digitar(telaLogin, R.id.etloginlogin, login);
			digitar(telaLogin, R.id.etsenhalogin, senha);
			clicar(telaLogin, R.id.btentrarlogin);
		}
		Entrou entrou = Robolectric.buildActivity(Entrou.class, shadowOf(telaLogin).getNextStartedActivity())
				.setup().get();
		// nivel is the id of one of Entrou's level radio buttons.
		clicar(entrou, nivel);
		return Robolectric.buildActivity(Jogo.class, shadowOf(entrou).getNextStartedActivity()).setup().get();
	}

	private static int botao(int n) {
		// Maps answers 1 to 4 onto their buttons; any other n throws.
		return new int[] {R.id.btresposta1, R.id.btresposta2, R.id.btresposta3, R.id.btresposta4}[n - 1];
	}

	private static void responder(Jogo jogo, boolean certa) {
		// respostacerta % 4 + 1 always picks a different answer, e.g. 4 gives 1 and 2 gives 3.
		clicar(jogo, botao(certa ? jogo.respostacerta : jogo.respostacerta % 4 + 1));
	}

	private static int fundo(Jogo jogo, int id) {
		// The resource id the button's current background came from.
		return shadowOf(((Button) jogo.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private static String titulo() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void acertoMostraGanhouEPassaAPerguntaSeguinte() {
		carregarPerguntas();
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel1entrou);
		assertEquals("Nível: Básico", texto(jogo, R.id.tvniveljogo));
		assertEquals("ana", texto(jogo, R.id.tvnomejogadorjogo2));
		String pergunta = texto(jogo, R.id.tvperguntajogo);
		// Questions are shown uppercased after a two-digit number and " - ".
		assertTrue(pergunta.startsWith("01 - ") && pergunta.equals(pergunta.toUpperCase()) && pergunta.length() > 10);
		assertTrue(texto(jogo, R.id.btresposta1).startsWith("a) ") && texto(jogo, R.id.btresposta4).startsWith("d) "));
		assertEquals("1 Mil", texto(jogo, R.id.acertarjogo));
		assertEquals("0", texto(jogo, R.id.pararjogo));
		assertEquals("Tem 3 Pulos", texto(jogo, R.id.tvpulojogo));
		// The game row is written as soon as Jogo opens, with the chosen level.
		assertEquals("1", consultar("SELECT idnivel FROM qgjogo"));

		// Advances the clock 7 seconds before answering, which becomes the saved tempototal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		int certa = jogo.respostacerta;
		responder(jogo, true);
		assertEquals(R.drawable.barracerta, fundo(jogo, botao(certa)));
		assertEquals("Ganhou 1 Mil", titulo());
		assertTrue(mensagemDoDialogo().contains("Referência: "));
		clicarDialogo(DialogInterface.BUTTON_NEUTRAL);

		assertTrue(texto(jogo, R.id.tvperguntajogo).startsWith("02 - "));
		assertEquals("2 Mil", texto(jogo, R.id.acertarjogo));
		assertEquals("1 Mil", texto(jogo, R.id.pararjogo));
		// After one right answer: the next right answer is worth 2 Mil, stopping keeps 1 Mil and a
		// miss gives 500.
		assertEquals("500", texto(jogo, R.id.errarjogo));
		// Matches the 7 seconds idled above.
		assertEquals("7", consultar("SELECT tempototal FROM qgjogo"));
		assertEquals("2", consultar("SELECT nperg FROM qgjogo"));
	}

	@Test
	public void erroApagaOJogoEOsBotoesDoDialogoLevamAEntrouOuSaem() {
		carregarPerguntas();
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel1entrou);
		int certa = jogo.respostacerta;
		responder(jogo, false);
		assertEquals(R.drawable.barracerta, fundo(jogo, botao(certa)));
		assertEquals(R.drawable.barraerrada, fundo(jogo, botao(certa % 4 + 1)));
		assertEquals("Ganhou 0", titulo());
		// A miss removes the saved game.
		assertNull(consultar("SELECT _id FROM qgjogo"));
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		Intent entrou = shadowOf(jogo).getNextStartedActivity();
		assertEquals(Entrou.class.getName(), entrou.getComponent().getClassName());
		// Entrou gets the player's login again through the extra.
		assertEquals("ana", entrou.getStringExtra("login"));
		assertTrue(jogo.isFinishing());

		// A second game is built directly, with the level set through the session instead of
		// Entrou.
		SessaoAP.setNivel(2);
		Jogo outro = Robolectric.buildActivity(Jogo.class).setup().get();
		responder(outro, false);
		assertEquals("Ganhou 0", titulo());
		// The negative button closes Jogo without opening another screen.
		clicarDialogo(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(outro).getNextStartedActivity());
		assertTrue(outro.isFinishing());
	}

	@Test
	public void pularGastaOsTresPulosEDepoisEIgnorado() {
		carregarPerguntas();
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel2entrou);
		String[] avisos = {"Tem 2 Pulos", "Tem 1 Pulos", "Nenhum Pulo"};
		for (String aviso : avisos) {
			// substring(5) drops the "NN - " prefix, so only the question text is compared.
			String antes = texto(jogo, R.id.tvperguntajogo).substring(5);
			clicar(jogo, R.id.btpularjogo);
			clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
			assertEquals(aviso, texto(jogo, R.id.tvpulojogo));
			assertTrue(!antes.equals(texto(jogo, R.id.tvperguntajogo).substring(5)));
		}
		// The saved skip count falls to 0 after three skips.
		assertEquals("0", consultar("SELECT npulo FROM qgjogo"));
		// With no skips left the button opens no dialog, so the number of shown dialogs stays the
		// same.
		int dialogos = ShadowDialog.getShownDialogs().size();
		clicar(jogo, R.id.btpularjogo);
		assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void pararDaOValorDePararEVoltaAEntrou() {
		carregarPerguntas();
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel1entrou);
		responder(jogo, true);
		clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		// Stopping after one right answer keeps the 1 Mil earned.
		clicar(jogo, R.id.btpararjogo);
		assertEquals("Ganhou 1 Mil", titulo());
		clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Entrou.class.getName(), proximaTela(jogo));
		assertTrue(jogo.isFinishing());
	}

	@Test
	public void dezesseisAcertosGanhamUmMilhaoERankeiamSoOJogadorCadastrado() {
		carregarPerguntas();
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel3entrou);
		// Fifteen right answers reach question 16.
		for (int i = 1; i < 16; i++) {
			responder(jogo, true);
			clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		}
		assertTrue(texto(jogo, R.id.tvperguntajogo).startsWith("16 - "));
		assertEquals("1 Milhão", texto(jogo, R.id.acertarjogo));
		responder(jogo, true);
		assertEquals("Ganhou 1 MILHÃO", titulo());
		// concluiu is set when the last answer is given, before the dialog closes.
		assertEquals("1", consultar("SELECT concluiu FROM qgjogo"));
		clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		// Closing the dialog ranks the registered player first.
		assertEquals("1", consultar("SELECT lugar FROM qgjogo"));
		assertEquals(Entrou.class.getName(), proximaTela(jogo));

		// Emptying qgjogo makes the next queries read only the anonymous game.
		DAOQGjogo.getInstance(ctx).db.delete("qgjogo", null, null);
		Jogo anonimo = jogar(null, null, R.id.rbnivel2entrou);
		for (int i = 1; i <= 16; i++) {
			responder(anonimo, true);
			clicarDialogo(DialogInterface.BUTTON_NEUTRAL);
		}
		assertEquals("1", consultar("SELECT concluiu FROM qgjogo"));
		// The anonymous game is concluded but gets no ranking place.
		assertEquals("0", consultar("SELECT lugar FROM qgjogo"));
	}

	@Test
	public void nivelSemPerguntaNovaOfereceAVersaoCompleta() {
		carregarPerguntas();
		// Marking ids 1 to 20 as drawn leaves level 1 with no new question, so Jogo offers the
		// full version.
		for (long id = 1; id <= 20; id++) {
			Jogo.listaidperg.add(id);
		}
		Jogo jogo = jogar("ana", "1234", R.id.rbnivel1entrou);
		assertEquals("Adquirir agora?", titulo());
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);
		Intent loja = shadowOf(jogo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, loja.getAction());
		assertTrue(loja.getData().toString().startsWith("market://details"));
		assertTrue(jogo.isFinishing());
	}

	@Test
	public void semUsuarioLogadoMostraJogonao() {
		// Built with no intent, Jogo shows the layout whose Ranking and Entrar buttons share their
		// ids with Entrou's logged-out layout.
		Jogo jogo = Robolectric.buildActivity(Jogo.class).setup().get();
		assertNull(jogo.findViewById(R.id.tvperguntajogo));
		clicar(jogo, R.id.btrankingentrounao);
		assertEquals(Ranking.class.getName(), proximaTela(jogo));
		clicar(jogo, R.id.btentrarentrounao);
		assertEquals(Login.class.getName(), proximaTela(jogo));
	}
}

/*
 * Checks the login screen: its autocomplete offers registered logins newest first, and empty
 * fields or a wrong pair are refused with a toast and no session. A correct pair records a
 * participation, fills the session and starts Entrou with the player's id and login. Entering
 * again reuses the same participation row and raises its visit count. The anonymous button, once
 * confirmed, starts a session as Anonimo with no registered player behind it.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGparticipa;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TestesBase {

	/**
	 * Opens a new Login screen on every call, so earlier input never carries over.
	 */
	private Login entrarPelaTela(String login, String senha) {
		Login tela = Robolectric.buildActivity(Login.class).setup().get();
		digitar(tela, R.id.etloginlogin, login);
		digitar(tela, R.id.etsenhalogin, senha);
		clicar(tela, R.id.btentrarlogin);
		return tela;
	}

	@Test
	public void autocompleteOfereceOsLoginsCadastrados() {
		cadastrar("ana", "1234", "2024-01-05");
		cadastrar("bruno", "5678", "2024-02-05");
		Login tela = Robolectric.buildActivity(Login.class).setup().get();
		ListAdapter logins = ((AutoCompleteTextView) tela.findViewById(R.id.etloginlogin)).getAdapter();
		assertEquals(2, logins.getCount());
		// bruno was registered second and comes first.
		assertEquals("bruno", logins.getItem(0));
		assertEquals("ana", logins.getItem(1));
	}

	@Test
	public void campoVazioOuParErradoNaoEntram() {
		cadastrar("ana", "1234", "2024-01-05");
		entrarPelaTela("", "1234");
		assertEquals("É preciso preencher o campo Login para Entrar!", ShadowToast.getTextOfLatestToast());
		entrarPelaTela("ana", "");
		assertEquals("É preciso preencher o campo Senha para Entrar!", ShadowToast.getTextOfLatestToast());
		// An unknown login with a known password is refused with the same message as a wrong
		// password.
		Login tela = entrarPelaTela("anna", "1234");
		assertEquals("Login ou Senha inválidos. Tente novamente!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(tela).getNextStartedActivity());
		// 0 means no session was started.
		assertEquals(0, SessaoAP.getIdpart());
	}

	@Test
	public void entrarRegistraAParticipacaoEAbreEntrou() {
		long id = cadastrar("ana", "1234", "2024-01-05");
		// Two logins by the same player increase one participation row's visit count to 2 rather
		// than adding a row.
		entrarPelaTela("ana", "1234");
		Login tela = entrarPelaTela("ana", "1234");

		assertEquals("Login realizado com Sucesso!", ShadowToast.getTextOfLatestToast());
		assertEquals("2", consultar("SELECT nvezes FROM qgparticipa WHERE _id = " + SessaoAP.getIdpart()));
		// The participation row points back to the player's registration id.
		assertEquals(id, DAOQGparticipa.getInstance(ctx).tornaIdcad(SessaoAP.getIdpart()));
		assertEquals("ana", SessaoAP.getLogin());
		assertEquals("1234", SessaoAP.getSenha());
		Intent entrou = shadowOf(tela).getNextStartedActivity();
		assertEquals(Entrou.class.getName(), entrou.getComponent().getClassName());
		// _id is a long extra here.
		assertEquals(id, entrou.getLongExtra("_id", -1));
		assertEquals("ana", entrou.getStringExtra("login"));
	}

	@Test
	public void anonimoEntraComAContaSemeada() {
		// No player is registered in this test; the anonymous login needs none.
		Login tela = Robolectric.buildActivity(Login.class).setup().get();
		clicar(tela, R.id.btanonimologin);
		assertTrue(mensagemDoDialogo().startsWith("Tem certeza que deseja Entrar como usuário Anônimo"));
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);

		assertTrue(SessaoAP.verificaSeTemUsuarioLogado());
		assertEquals("Anonimo", SessaoAP.getLogin());
		// The anonymous participation has registration id 0, the value TestesBase.jogo uses to
		// skip ranking.
		assertEquals(0, DAOQGparticipa.getInstance(ctx).tornaIdcad(SessaoAP.getIdpart()));
		Intent entrou = shadowOf(tela).getNextStartedActivity();
		assertEquals(Entrou.class.getName(), entrou.getComponent().getClassName());
		assertEquals(0, entrou.getLongExtra("_id", -1));
		assertEquals("Anonimo", entrou.getStringExtra("login"));
	}
}

/*
 * Drives the registration screen through its three fields and the Cadastrar button, reading back
 * the dialog each press opens. A valid form asks for confirmation and, once confirmed, stores the
 * player with today's date and opens Login. Invalid forms show one message per failed check in a
 * fixed order, and a login already in use is refused. In the failing cases the number of players
 * shows nothing was stored.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.QGcadastro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CadastroTest extends TestesBase {

	/**
	 * This screen reports every outcome in a dialog, not a toast, so the dialog message is
	 * returned.
	 */
	private String cadastrarPelaTela(Cadastro tela, String login, String senha, String senha2) {
		digitar(tela, R.id.etlogincadastro, login);
		digitar(tela, R.id.etsenhacadastro, senha);
		digitar(tela, R.id.etconfirmesenhacadastro, senha2);
		clicar(tela, R.id.btcadastrarcadastro);
		return mensagemDoDialogo();
	}

	@Test
	public void cadastraComADataDeHojeEAbreLogin() {
		Cadastro tela = Robolectric.buildActivity(Cadastro.class).setup().get();
		assertEquals("Deseja Cadastrar este Usuário?", cadastrarPelaTela(tela, "maria", "1234", "1234"));
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);

		assertEquals("Usuário Cadastrado com Sucesso!", ShadowToast.getTextOfLatestToast());
		assertEquals(Login.class.getName(), proximaTela(tela));
		assertTrue(tela.isFinishing());
		QGcadastro cad = DAOQGcadastro.getInstance(ctx).retornadadoscadastro("maria");
		assertEquals("1234", cad.getSenha());
		// The date is saved as yyyy-MM-dd on the day of registration.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), cad.getDtacad());
	}

	@Test
	public void cadaVerificacaoMostraSuaMensagemNaOrdem() {
		Cadastro tela = Robolectric.buildActivity(Cadastro.class).setup().get();
		// Checks run in this order: login at least 4 characters, password at least 4, confirmation
		// at least 4, then both passwords equal.
		assertEquals("É preciso preencher o campo Login, com no mínimo 4 caractéres para Cadastrar!",
				cadastrarPelaTela(tela, "mar", "", ""));
		assertEquals("É preciso preencher o campo Senha, com no mínimo 4 caractéres para Cadastrar!",
				cadastrarPelaTela(tela, "maria", "123", ""));
		assertEquals("É preciso preencher o campo Confirme a Senha, com no mínimo 4 caractéres para Cadastrar!",
				cadastrarPelaTela(tela, "maria", "1234", "123"));
		assertEquals("Os campos Senha e Confirme a Senha, precisam ser iguais para Cadastrar!",
				cadastrarPelaTela(tela, "maria", "1234", "4321"));
		assertEquals(0, DAOQGcadastro.getInstance(ctx).tornaNCadastro());
	}

	@Test
	public void loginJaCadastradoNaoECadastradoDeNovo() {
		cadastrar("maria", "1234", "2024-01-05");
		Cadastro tela = Robolectric.buildActivity(Cadastro.class).setup().get();
		assertEquals("Já existe este Login. Por favor escolha outro!", cadastrarPelaTela(tela, "maria", "9999", "9999"));
		assertEquals("Informação", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Still only the row made by cadastrar.
		assertEquals(1, DAOQGcadastro.getInstance(ctx).tornaNCadastro());
	}
}

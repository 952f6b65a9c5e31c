/*
 * Checks the screen that edits or deletes one registered player. abrir registers a player and
 * opens the screen on that row's id, passed as a String extra; alterar fills the four fields,
 * presses Alterar and returns the newest toast. One test confirms the change through the dialog
 * and reads the row back by its new login. Another walks the validations in order, and the last
 * deletes the player after confirming.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.QGcadastro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AlteraCadastroTest extends TestesBase {

	/**
	 * The row id of the player abrir registered last, compared against what the database returns.
	 */
	private long id;

	private AlteraCadastro abrir(String login, String senha) {
		id = cadastrar(login, senha, "2024-01-05");
		// The screen reads _id as a String extra, so the long is turned into text here.
		Intent intent = new Intent(ctx, AlteraCadastro.class).putExtra("_id", String.valueOf(id));
		return Robolectric.buildActivity(AlteraCadastro.class, intent).setup().get();
	}

	private static String alterar(AlteraCadastro tela, String login, String atual, String nova, String redigite) {
		digitar(tela, R.id.etloginalteracadastro, login);
		digitar(tela, R.id.etsenhaatualalteracadastro, atual);
		digitar(tela, R.id.etnovasenhaalteracadastro, nova);
		digitar(tela, R.id.etredigiteasenhaalteracadastro, redigite);
		clicar(tela, R.id.btalteraralterarcadastro);
		// When every check passes the screen asks for confirmation in a dialog, so the toast
		// returned then may be an older one.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void mostraOCadastroEAlteraDepoisDeConfirmar() {
		AlteraCadastro tela = abrir("ana", "1234");
		assertEquals("ana", texto(tela, R.id.etloginalteracadastro));
		// Stored as 2024-01-05, shown as 05/01/2024.
		assertEquals("05/01/2024", texto(tela, R.id.dtacadalteracadastro));

		alterar(tela, "aninha", "1234", "4321", "4321");
		assertEquals("Tem certeza que deseja Alterar o Cadastro deste jogador ?", mensagemDoDialogo());
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);

		assertEquals("Cadastro Alterado com Sucesso!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(tela.isFinishing());
		QGcadastro cad = DAOQGcadastro.getInstance(ctx).retornadadoscadastro("aninha");
		assertEquals(id, cad.getId());
		assertEquals("4321", cad.getSenha());
	}

	@Test
	public void cadaVerificacaoMostraSuaMensagem() {
		AlteraCadastro tela = abrir("ana", "1234");
		cadastrar("bruno", "5678", "2024-02-05");
		assertEquals("Login inválido, deve conter entre 4 e 12 caractéres alfanuméricos!",
				alterar(tela, "abcdefghijklm", "1234", "4321", "4321"));
		assertEquals("Nova Senha inválida, deve conter entre 4 e 8 caractéres alfanuméricos!",
				alterar(tela, "ana1", "1234", "123456789", "4321"));
		assertEquals("Redigite a Senha inválida, deve conter entre 4 e 8 caractéres alfanuméricos!",
				alterar(tela, "ana1", "1234", "4321", "432"));
		assertEquals("Novas Senhas são diferentes!", alterar(tela, "ana1", "1234", "4321", "4322"));
		// bruno belongs to another id, so taking it is refused.
		assertEquals("Esse Login já está cadastrado para outro jogador!", alterar(tela, "bruno", "1234", "4321", "4321"));
		assertEquals("Senha Atual não confere com a gravada no Banco de Dados!",
				alterar(tela, "ana1", "5678", "4321", "4321"));
		// None of the refused attempts changed the stored password.
		assertEquals("1234", DAOQGcadastro.getInstance(ctx).retornadadoscadastro("ana").getSenha());

		clicar(tela, R.id.btvoltaralteracadastro);
		assertTrue(tela.isFinishing());

		// Cadastro accepts passwords longer than 8, which this screen's length check rejects.
		assertEquals("Senha Atual inválida, deve conter entre 4 e 8 caractéres alfanuméricos!",
				alterar(abrir("carla", "123456789"), "carla", "123456789", "4321", "4321"));
	}

	@Test
	public void excluiDepoisDeConfirmar() {
		AlteraCadastro tela = abrir("ana", "1234");
		clicar(tela, R.id.btexcluiralteracadastro);
		assertEquals("Tem certeza que deseja Excluir o Cadastro deste jogador ?", mensagemDoDialogo());
		clicarDialogo(DialogInterface.BUTTON_POSITIVE);

		assertEquals("Cadastro Excluido com Sucesso!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(tela.isFinishing());
		// tornaNCadastro counts registered players; 0 means the only row is gone.
		assertEquals(0, DAOQGcadastro.getInstance(ctx).tornaNCadastro());
	}
}

/*
 * Checks that DAOQGcadastro.logar logs in only when login and password come from the same row. The
 * returned ContentValues carry logado as 0 or 1 and, on success, the row's _id.
 */
package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;

public class DAOQGcadastroTest extends TestesBase {

	/**
	 * Builds a QGcadastro holding only login and password for the logar call.
	 */
	private ContentValues logar(String login, String senha) {
		QGcadastro c = new QGcadastro();
		c.setLogin(login);
		c.setSenha(senha);
		return DAOQGcadastro.getInstance(ctx).logar(c);
	}

	@Test
	public void logarExigeLoginESenhaDoMesmoCadastro() {
		long ana = cadastrar("ana", "1234", "2024-01-05");
		cadastrar("bruno", "5678", "2024-02-05");

		assertEquals(0, (int) logar("ana", "5678").getAsInteger("logado"));
		ContentValues certo = logar("ana", "1234");
		assertEquals(1, (int) certo.getAsInteger("logado"));
		assertEquals(ana, (long) certo.getAsLong("_id"));
	}
}

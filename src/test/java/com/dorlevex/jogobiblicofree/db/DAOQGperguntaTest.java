/*
 * Checks question drawing against the static Jogo.listaidperg list. With ids 41–60 and 1–19
 * already drawn, a level 1 draw must return id 20, the only id from 1 to 20 left. A level 2 draw
 * must still return a level 2 question.
 */
package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.activity.Jogo;

import org.junit.Test;

public class DAOQGperguntaTest extends TestesBase {

	@Test
	public void oSorteioSoContaAsPerguntasJaSorteadasDoNivel() {
		carregarPerguntas();
		DAOQGpergunta dao = DAOQGpergunta.getInstance(ctx);
		for (long id = 41; id <= 60; id++) {
			Jogo.listaidperg.add(id);
		}
		for (long id = 1; id <= 19; id++) {
			Jogo.listaidperg.add(id);
		}

		assertEquals(20, dao.tornaperguntanojogo(1, ctx).getIdperg());
		assertEquals("0", dao.tornaperguntanojogo(1, ctx).getPergunta());
		assertEquals(2, dao.tornaperguntanojogo(2, ctx).getIdnivel());
	}
}

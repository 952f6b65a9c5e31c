/*
 * Checks that peganvezesmaisum returns a player's participation count plus one: two rows for
 * player 7 give 3, one for 8 gives 2, and none for 9 gives 1. The same QGparticipa object is
 * inserted each time, with only idcad changed.
 */
package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;

public class DAOQGparticipaTest extends TestesBase {

	@Test
	public void peganvezesmaisumContaSoAsEntradasDoJogador() {
		DAOQGparticipa dao = DAOQGparticipa.getInstance(ctx);
		QGparticipa par = new QGparticipa();
		par.setIdcad(7L);
		dao.incluir(par);
		dao.incluir(par);
		par.setIdcad(8L);
		dao.incluir(par);

		assertEquals(3, dao.peganvezesmaisum(7));
		assertEquals(2, dao.peganvezesmaisum(8));
		assertEquals(1, dao.peganvezesmaisum(9));
	}
}

/*
 * Tests the game DAO's ranking and deletion through tornaLugar, listarJogos, excluirJogosAbertos
 * and excluir. Games are seeded with TestesBase.jogo, whose arguments are read here as player id,
 * level, seconds, a fourth value, and a finished flag.
 */
package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;

import java.util.List;

public class DAOQGjogoTest extends TestesBase {

	private int lugar(long idjogo) {
		return DAOQGjogo.getInstance(ctx).tornaLugar(idjogo);
	}

	@Test
	public void funcaoGanhouGuardaSoOMelhorTempoDeCadaJogador() {
		long anaNivel2 = jogo(1, 2, 50, 3, true);
		long ana120 = jogo(1, 1, 120, 3, true);
		// tornaLugar gives a game's place within its level, with 0 meaning unranked. Ana's 90
		// drops her 120 to 0 and pushes bruno to 2. Her later 200 ranks 0 because 90 is still her
		// best. Level 2 is ranked separately, so anaNivel2 stays 1.
		assertEquals(1, lugar(ana120));
		long bruno100 = jogo(2, 1, 100, 3, true);
		assertEquals(1, lugar(bruno100));
		assertEquals(2, lugar(ana120));

		long ana90 = jogo(1, 1, 90, 3, true);
		assertEquals(1, lugar(ana90));
		assertEquals(0, lugar(ana120));
		assertEquals(2, lugar(bruno100));
		assertEquals(1, lugar(anaNivel2));

		long ana200 = jogo(1, 1, 200, 3, true);
		assertEquals(0, lugar(ana200));
		assertEquals(1, lugar(ana90));
	}

	@Test
	public void listarJogosDesempataPelosPulosEMostraDezConcluidos() {
		long ana = jogo(1, 2, 100, 1, true);
		long bruno = jogo(2, 2, 100, 3, true);
		jogo(3, 2, 10, 3, false);
		for (long idcad = 4; idcad <= 12; idcad++) {
			jogo(idcad, 2, 100 + idcad, 3, true);
		}

		List<QGjogo> top = DAOQGjogo.getInstance(ctx).listarJogos(2);
		// Ana and bruno tie at 100 seconds, and bruno comes first with 3 as the fourth value. The
		// unfinished game is excluded. Only ten of the eleven finished games are returned: bruno,
		// ana, then players 4 to 11 at 104 to 111 seconds.
		assertEquals(10, top.size());
		assertEquals(bruno, top.get(0).getIdjogo());
		assertEquals(ana, top.get(1).getIdjogo());
		assertEquals(11, top.get(9).getIdcad());
		assertEquals(2, lugar(ana));
	}

	@Test
	public void excluirJogosAbertosApagaSoOsNaoConcluidos() {
		long aberto = jogo(1, 1, 30, 3, false);
		long concluido = jogo(1, 1, 300, 3, true);
		// Only the open game is removed, so deleting it again returns 0 rows while the finished
		// game still deletes 1.
		assertEquals(1, DAOQGjogo.getInstance(ctx).excluirJogosAbertos());
		assertEquals(0, DAOQGjogo.getInstance(ctx).excluir(aberto));
		assertEquals(1, DAOQGjogo.getInstance(ctx).excluir(concluido));
	}
}

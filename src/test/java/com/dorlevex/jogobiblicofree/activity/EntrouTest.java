/*
 * Checks the screen shown after logging in. With a session set, picking a level radio button
 * stores the level and starts Jogo at once, Começar with no level only warns, Ranking opens
 * without closing Entrou, and Sair closes it. With no session, Entrou shows a different layout
 * whose buttons lead to Ranking or Login.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EntrouTest extends TestesBase {

	/**
	 * Any nonzero participation id marks a session; _id here is a long extra, unlike
	 * AlteraCadastro's String.
	 */
	private Entrou entrouLogado() {
		SessaoAP.setIdpart(5);
		Intent intent = new Intent(ctx, Entrou.class).putExtra("_id", 3L).putExtra("login", "ana");
		return Robolectric.buildActivity(Entrou.class, intent).setup().get();
	}

	@Test
	public void escolherONivelComecaOJogoNele() {
		Entrou entrou = entrouLogado();
		assertEquals("Bem-vindo ao jogo", texto(entrou, R.id.tvbemvindoentrou));
		assertEquals("ana", texto(entrou, R.id.tvbemvindoentrou2));
		assertEquals(" - Intermediário", texto(entrou, R.id.rbnivel2entrou));

		// A single tap on a level moves on; no Começar press is needed.
		clicar(entrou, R.id.rbnivel2entrou);
		assertEquals(2, SessaoAP.getNivel());
		assertEquals(Jogo.class.getName(), proximaTela(entrou));
		assertTrue(entrou.isFinishing());
	}

	@Test
	public void comecarSemNivelAvisaERankingESairFazemSuaParte() {
		Entrou entrou = entrouLogado();
		clicar(entrou, R.id.btcomecarentrou);
		assertEquals("Para começar o jogo é preciso selecionar o Nível do Jogo!", mensagemDoDialogo());
		// The warning opens no screen.
		assertEquals(null, org.robolectric.Shadows.shadowOf(entrou).getNextStartedActivity());

		clicar(entrou, R.id.btrankingentrou);
		assertEquals(Ranking.class.getName(), proximaTela(entrou));
		assertFalse(entrou.isFinishing());
		clicar(entrou, R.id.btsairentrou);
		assertTrue(entrou.isFinishing());
	}

	@Test
	public void semUsuarioLogadoMostraEntrounao() {
		Entrou entrou = Robolectric.buildActivity(Entrou.class).setup().get();
		// The logged-out layout has no Começar button.
		assertEquals(null, entrou.findViewById(R.id.btcomecarentrou));
		clicar(entrou, R.id.btrankingentrounao);
		assertEquals(Ranking.class.getName(), proximaTela(entrou));
		clicar(entrou, R.id.btentrarentrounao);
		assertEquals(Login.class.getName(), proximaTela(entrou));
	}
}

/*
 * Checks that the rules screen shows its text with a blank line after each line, sampling the
 * start, the question 16 row, and the end. It also checks that the back button finishes the
 * screen.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegrasTest extends TestesBase {

	@Test
	public void mostraCadaLinhaSeguidaDeUmaLinhaEmBranco() {
		Regras regras = Robolectric.buildActivity(Regras.class).setup().get();
		String texto = ((TextView) regras.findViewById(R.id.tvtexto)).getText().toString();
		assertTrue(texto.startsWith("REGRAS DO JOGO\n\n1. Níveis"));
		// These values match what DBTest reads from qgponto for point 16.
		assertTrue(texto.contains("\n\nPergunta 16: 1 Milhão / 500 Mil / 0\n\n"));
		assertTrue(texto.endsWith("Configurações.\n\n"));

		regras.findViewById(R.id.btvoltarregras).performClick();
		assertTrue(regras.isFinishing());
	}
}

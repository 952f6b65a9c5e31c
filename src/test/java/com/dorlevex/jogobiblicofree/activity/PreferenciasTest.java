/*
 * Verifies that turning off the sound preference silences the screens and that turning it back on
 * restores sound. Each MediaPlayer creation increments sons through a Robolectric create listener.
 * trocarSom toggles the first preference row. usarAsTelas walks through Splash, Principal, a login
 * as ana, and one answer in Jogo at level 1.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PreferenciasTest extends TestesBase {

	/**
	 * Counts MediaPlayer instances created, and is reset to 0 before the silent walk.
	 */
	private int sons;

	private void trocarSom() {
		Preferencias pref = Robolectric.buildActivity(Preferencias.class).setup().get();
		// Clicking row 0 toggles the check box stored under EnablePreferences, as the assertion
		// after the first call confirms.
		shadowOf(pref.getListView()).performItemClick(0);
	}

	private void usarAsTelas() {
		Robolectric.buildActivity(Splash.class).setup();
		Robolectric.buildActivity(Principal.class).setup();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		digitar(login, R.id.etloginlogin, "ana");
		digitar(login, R.id.etsenhalogin, "1234");
		clicar(login, R.id.btentrarlogin);
		SessaoAP.setNivel(1);
		Jogo jogo = Robolectric.buildActivity(Jogo.class).setup().get();
		clicar(jogo, R.id.btresposta1);
	}

	@Test
	public void desligadoNenhumaTelaTocaELigadoDeNovoTocam() {
		carregarPerguntas();
		// The account is created so the ana/1234 login inside usarAsTelas matches a stored row.
		cadastrar("ana", "1234", "2024-01-05");
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sons++);
		Preferencias pref = Robolectric.buildActivity(Preferencias.class).setup().get();
		assertTrue(((CheckBoxPreference) pref.findPreference("EnablePreferences")).isChecked());

		trocarSom();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("EnablePreferences", true));
		sons = 0;
		usarAsTelas();
		assertEquals(0, sons);

		trocarSom();
		usarAsTelas();
		// With sound back on, the same walk must create exactly four players.
		assertEquals(4, sons);
	}
}

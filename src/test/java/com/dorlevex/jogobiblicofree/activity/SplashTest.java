/*
 * Checks the splash timer. After 5.6 seconds of main-looper time, it must start the INICIO action,
 * which the package manager resolves to Principal, and then finish. Pressing back and destroying
 * the screen before the time is up must prevent that start.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashTest extends TestesBase {

	@Test
	public void aposOTempoAbrePrincipalPeloIntentInicio() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idles 5600 ms of looper time, so the splash delay must be no longer than this for the
		// test to see the start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));

		Intent proximo = shadowOf(splash).getNextStartedActivity();
		assertEquals("android.intent.action.INICIO", proximo.getAction());
		assertEquals(Principal.class.getName(),
				splash.getPackageManager().resolveActivity(proximo, 0).activityInfo.name);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void voltarAntesDoTempoNaoAbrePrincipal() {
		ActivityController<Splash> tela = Robolectric.buildActivity(Splash.class).setup();
		tela.get().onBackPressed();
		// The controller runs pause, stop and destroy before the clock moves, so anything those
		// callbacks cancel takes effect first.
		tela.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));

		assertNull(shadowOf(tela.get()).getNextStartedActivity());
	}
}

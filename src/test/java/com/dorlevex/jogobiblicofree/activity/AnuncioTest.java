/*
 * Opens each main screen and checks that the last child of its outer layout is the ad banner with
 * a light grey background. The session is set first so Entrou and Jogo show their logged-in
 * layouts, and questions are loaded for Jogo. A last pass clears the session and checks that
 * Entrou's logged-out layout still ends with an AdView.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;
import com.dorlevex.jogobiblicofree.db.SessaoAP;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnuncioTest extends TestesBase {

	/**
	 * Pairs each screen class with the id of the layout that receives the banner.
	 */
	private static final Object[][] TELAS = {
		{Principal.class, R.id.mainlayoutprincipal}, {Login.class, R.id.mainlayoutlogin},
		{Cadastro.class, R.id.mainlayoutcadastro}, {AlteraCadastro.class, R.id.mainlayoutalteracadastro},
		{Entrou.class, R.id.mainlayoutentrou}, {Ranking.class, R.id.mainlayoutranking},
		{Regras.class, R.id.mainlayoutregras}, {Jogo.class, R.id.mainlayoutjogo},
	};

	@Test
	public void cadaTelaPoeOBannerNoLayoutPrincipalEPedeOAnuncio() {
		carregarPerguntas();
		// A nonzero participation id counts as logged in; level 1 lets Jogo draw a question.
		SessaoAP.setIdpart(1);
		SessaoAP.setNivel(1);
		for (Object[] tela : TELAS) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<Activity>) tela[0]).setup().get();
			LinearLayout layout = a.findViewById((Integer) tela[1]);
			// The banner is added after the layout's own children, so it is the last child.
			AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
			assertEquals(a.getClass().getSimpleName(), Color.LTGRAY, ((ColorDrawable) banner.getBackground()).getColor());
		}
		SessaoAP.setIdpart(0);
		Entrou semLogin = Robolectric.buildActivity(Entrou.class).setup().get();
		LinearLayout layout = semLogin.findViewById(R.id.mainlayoutentrou);
		assertEquals(AdView.class, layout.getChildAt(layout.getChildCount() - 1).getClass());
	}
}

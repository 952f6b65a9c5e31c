/*
 * Checks every options-menu item on each screen listed in MENUS. For each screen and item, the
 * test builds a fresh activity, clicks the item, and turns the result into a string: the short
 * class name of the next started activity, plus "!" when the screen is finishing. That string is
 * compared with the expected table cell. carregarPerguntas from TestesBase runs first so that
 * screens needing the question bank can open.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenusTest extends TestesBase {

	/**
	 * The order here must match the columns of MENUS, because item i is checked against cell i + 1
	 * of each row. Both must stay aligned and seven items long.
	 */
	private static final int[] ITENS = {R.id.menu_entrar, R.id.menu_cadastrar, R.id.menu_ranking,
			R.id.menu_regras, R.id.menu_listacad, R.id.menu_conf, R.id.menu_sair};

	/** Per screen, what each item ends in: the screen opened, "!" when the screen also closes, "" for nothing. */
	private static final Object[][] MENUS = {
		{Principal.class, "Login", "Cadastro", "Ranking", "Regras", "ListaUser", "Preferencias", "Avalie o DorleVex"},
		{Login.class, "", "Cadastro!", "Ranking!", "Regras!", "ListaUser", "Preferencias", "!"},
		{Cadastro.class, "Login!", "", "Ranking!", "Regras!", "ListaUser", "Preferencias", "!"},
		{Entrou.class, "Login!", "Cadastro!", "Ranking", "Regras", "ListaUser", "Preferencias", "!"},
		{Ranking.class, "Login!", "Cadastro!", "", "Regras!", "ListaUser", "Preferencias", "!"},
		{Regras.class, "Login!", "Cadastro!", "Ranking!", "", "ListaUser", "Preferencias", "!"},
		{ListaUser.class, "Login!", "Cadastro!", "Ranking!", "Regras!", "", "Preferencias", "!"},
		{AlteraCadastro.class, "Login!", "Cadastro!", "Ranking!", "Regras!", "", "Preferencias", "!"},
	};

	@Test
	public void cadaItemDeCadaTelaFazSuaParte() {
		carregarPerguntas();
		for (Object[] menu : MENUS) {
			for (int i = 0; i < ITENS.length; i++) {
				@SuppressWarnings("unchecked")
				Activity tela = Robolectric.buildActivity((Class<Activity>) menu[0]).setup().get();
				shadowOf(tela).clickMenuItem(ITENS[i]);
				Intent aberta = shadowOf(tela).getNextStartedActivity();
				String esperado = (String) menu[i + 1];
				// The component's short name has ".activity." removed. For example, a started
				// Login gives "Login", and if the screen is also finishing the result is "Login!".
				String obtido = (aberta == null ? "" : aberta.getComponent().getShortClassName().replace(".activity.", ""))
						+ (tela.isFinishing() ? "!" : "");
				// The rating item opens a dialog rather than a screen, so the dialog title is put
				// in front. On Principal, the expected "Avalie o DorleVex" means the title matched
				// and nothing was started or finished.
				if (esperado.startsWith("Avalie")) {
					obtido = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + obtido;
				}
				assertEquals(tela.getClass().getSimpleName() + " item " + i, esperado, obtido);
			}
		}
	}
}

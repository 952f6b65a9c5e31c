/*
 * Checks the screen that lists registered players. Rows come newest first, each showing the login
 * and the date as dd/MM/yyyy, and the two rows carry different icons. Tapping a row opens
 * AlteraCadastro with that player's id as a String extra. With nobody registered the list is empty
 * and a toast says so.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListaUserTest extends TestesBase {

	private static String linha(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int icone(View v) {
		// The resource id of the row's icon drawable.
		return shadowOf(((ImageView) v.findViewById(R.id.iconelista)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listaOsJogadoresDoMaisNovoAoMaisAntigoEAbreAlteraCadastro() {
		cadastrar("ana", "1234", "2024-01-05");
		long idBruno = cadastrar("bruno", "5678", "2025-03-10");
		ListaUser tela = Robolectric.buildActivity(ListaUser.class).setup().get();
		// Lets the list lay out its rows so getChildAt returns views.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lista = tela.getListView();

		assertEquals(2, lista.getAdapter().getCount());
		View primeira = lista.getChildAt(0);
		View segunda = lista.getChildAt(1);
		assertEquals("Login: bruno", linha(primeira, R.id.loginlista));
		assertEquals("Cadastro: 10/03/2025", linha(primeira, R.id.dtacadlista));
		assertEquals("Login: ana", linha(segunda, R.id.loginlista));
		// Comparing sums accepts either icon on either row, as long as the two rows use usuario
		// and usuario2.
		assertEquals(R.drawable.usuario + R.drawable.usuario2, icone(primeira) + icone(segunda));

		shadowOf(lista).performItemClick(0);
		Intent altera = shadowOf(tela).getNextStartedActivity();
		assertEquals(AlteraCadastro.class.getName(), altera.getComponent().getClassName());
		// The id travels as text, the form AlteraCadastro reads.
		assertEquals(String.valueOf(idBruno), altera.getStringExtra("_id"));
	}

	@Test
	public void semCadastroMostraAviso() {
		ListaUser tela = Robolectric.buildActivity(ListaUser.class).setup().get();
		// The toast is shown while the screen is created.
		assertEquals("Não há nenhum cadastro, no momento !", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tela.getListView().getAdapter().getCount());
	}
}

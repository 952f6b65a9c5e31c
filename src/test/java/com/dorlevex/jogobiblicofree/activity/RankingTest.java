/*
 * Checks the ranking screen for level 1 and then level 3: the podium text views, the list adapter
 * rows, and the empty-level messages. Games are seeded with TestesBase helpers. The main looper is
 * idled after building the screen and after the spinner change so that loaded data reaches the
 * views.
 */
package com.dorlevex.jogobiblicofree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RankingTest extends TestesBase {

	private static String linha(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void mostraOsVencedoresDoNivelDoMaisRapidoAoMaisLento() {
		long ana = cadastrar("ana", "1234", "2024-01-05");
		long bruno = cadastrar("bruno", "5678", "2024-02-05");
		jogo(ana, 1, 120, 3, true);
		jogo(bruno, 1, 90, 2, true);
		jogo(ana, 1, 150, 3, true);
		// Ana's slower 150 and the game for cadastro id 0 are expected not to appear. That leaves
		// two winners: bruno at 90, then ana at 120.
		jogo(0, 1, 50, 3, true);

		Ranking ranking = Robolectric.buildActivity(Ranking.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Nível Básico", texto(ranking, R.id.tvnivelranking));
		assertEquals("1º - bruno - 90 seg.", texto(ranking, R.id.tvlugar1));
		assertEquals("2º - ana - 120 seg.", texto(ranking, R.id.tvlugar2));
		// With only two winners, the third podium slot is hidden.
		assertEquals(View.GONE, ranking.findViewById(R.id.tvlugar3).getVisibility());

		ListView lista = ranking.findViewById(R.id.lvranking);
		assertEquals(2, lista.getAdapter().getCount());
		View primeira = lista.getAdapter().getView(0, null, lista);
		assertEquals("1º Lugar", linha(primeira, R.id.colocacaorank));
		assertEquals("bruno", linha(primeira, R.id.nomecadrank));
		assertEquals("Nível: Básico", linha(primeira, R.id.nivelrank));
		assertEquals("Tempo: 90 seg.", linha(primeira, R.id.temporank));
		// Bruno was seeded with 2 as the fourth jogo argument, and his row reads "Pulo(s): 1".
		assertEquals("Pulo(s): 1", linha(primeira, R.id.pulorank));
		assertEquals("2º Lugar", linha(lista.getAdapter().getView(1, null, lista), R.id.colocacaorank));
		// The activity itself must be the list's click listener.
		assertTrue(lista.getOnItemClickListener() == ranking);

		((Spinner) ranking.findViewById(R.id.spnivel)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Nível Avançado", texto(ranking, R.id.tvnivelranking));
		// An empty level puts its message in the second podium slot, shows a toast, and leaves the
		// adapter with no rows.
		assertEquals(" Não Há Vencedores Neste Nível!!!", texto(ranking, R.id.tvlugar2));
		assertEquals("Ninguem venceu neste Nível!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, lista.getAdapter().getCount());

		clicar(ranking, R.id.btvoltarrank);
		assertTrue(ranking.isFinishing());
	}
}

/*
 * Checks the database helper's creation and upgrade. A first access creates and seeds the level,
 * points, lote and cadastro tables. A version-1 file is upgraded to version 2, gaining the
 * anonymous row with _id 0.
 */
package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;

public class DBTest extends TestesBase {

	@Test
	public void primeiroUsoCriaESemeiaAsTabelas() {
		assertEquals("Intermediário", DAOQGnivel.getInstance(ctx).tornanomenivel(2));
		assertEquals("3", consultar("SELECT count(*) FROM qgnivel"));
		assertEquals("16", consultar("SELECT count(*) FROM qgponto"));
		DAOQGponto ponto = DAOQGponto.getInstance(ctx);
		assertEquals("1 Milhão 500 Mil 0", ponto.tornaPonto(16) + " " + ponto.tornaParar(16) + " " + ponto.tornaErrar(16));
		// Point 17 lies beyond the 16 seeded rows, and none of the three lookups may yield any
		// text for it.
		assertEquals("", ponto.tornaPonto(17) + ponto.tornaParar(17) + ponto.tornaErrar(17));
		assertEquals("Curiosidades", consultar("SELECT nome FROM qglote WHERE _id = 1"));
		assertEquals("Malaquias", consultar("SELECT nome FROM qglote WHERE _id = 68"));
		assertEquals("Anonimo xxxx", consultar("SELECT login || ' ' || senha FROM qgcadastro WHERE _id = 0"));
	}

	@Test
	public void atualizarDaVersao1AcrescentaOAnonimo() {
		// A version-1 file with only the cadastro table is written under the helper's database
		// name, so the next access through the helper runs the upgrade from 1.
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath(DB.NOME_BANCO), null);
		v1.execSQL("CREATE TABLE qgcadastro (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, login VARCHAR(15) NULL, "
				+ "senha VARCHAR(40) NULL, dtacad DATE NULL)");
		v1.setVersion(1);
		v1.close();

		// The upgraded file must hold the anonymous row and report user_version 2.
		assertEquals("Anonimo", consultar("SELECT login FROM qgcadastro WHERE _id = 0"));
		assertEquals("2", consultar("PRAGMA user_version"));
	}
}

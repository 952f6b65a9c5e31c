package com.dorlevex.jogobiblicofree.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlevex.jogobiblicofree.TestesBase;

import org.junit.Test;

public class DBTest extends TestesBase {

	private static String valor(SQLiteDatabase db, String sql) {
		Cursor c = db.rawQuery(sql, null);
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return v;
	}

	@Test
	public void primeiroUsoCriaESemeiaAsTabelas() {
		SQLiteDatabase db = DAOQGnivel.getInstance(ctx).db;
		assertEquals("Intermediário", DAOQGnivel.getInstance(ctx).tornanomenivel(2));
		assertEquals("3", valor(db, "SELECT count(*) FROM qgnivel"));
		assertEquals("16", valor(db, "SELECT count(*) FROM qgponto"));
		DAOQGponto ponto = DAOQGponto.getInstance(ctx);
		assertEquals("1 Milhão 500 Mil 0", ponto.tornaPonto(16) + " " + ponto.tornaParar(16) + " " + ponto.tornaErrar(16));
		assertEquals("", ponto.tornaPonto(17) + ponto.tornaParar(17) + ponto.tornaErrar(17));
		assertEquals("Curiosidades", valor(db, "SELECT nome FROM qglote WHERE _id = 1"));
		assertEquals("Malaquias", valor(db, "SELECT nome FROM qglote WHERE _id = 68"));
		assertEquals("Anonimo xxxx", valor(db, "SELECT login || ' ' || senha FROM qgcadastro WHERE _id = 0"));
	}

	@Test
	public void atualizarDaVersao1AcrescentaOAnonimo() {
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath(DB.NOME_BANCO), null);
		v1.execSQL("CREATE TABLE qgcadastro (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, login VARCHAR(15) NULL, "
				+ "senha VARCHAR(40) NULL, dtacad DATE NULL)");
		v1.setVersion(1);
		v1.close();

		SQLiteDatabase db = new DB(ctx).getWritableDatabase();
		assertEquals("Anonimo", valor(db, "SELECT login FROM qgcadastro WHERE _id = 0"));
		assertEquals(2, db.getVersion());
		db.close();
	}
}

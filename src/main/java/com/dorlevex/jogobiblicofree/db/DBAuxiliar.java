/*
 * Fills a SQLite database with fixed reference rows and one default account. populaTabelas writes
 * three rows into qgnivel, sixteen into qgponto and sixty-seven into qglote, in that order, inside
 * one try block. It reuses a single ContentValues that is cleared after every insert.
 * cadastraAnonimo writes one row into qgcadastro and has no try block of its own. Neither method
 * creates tables, opens a transaction or checks for existing rows, so the tables must already
 * exist on the database passed in.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBAuxiliar {

	/**
	 * Takes an open, writable database from the caller and returns nothing, so the caller never
	 * learns whether a row was stored. Running it again on the same tables sends the same fixed
	 * _id values a second time.
	 */
	public void populaTabelas(SQLiteDatabase db){
		try{
			// One ContentValues is shared by every insert below: each block puts its columns,
			// inserts, then clears, so the map holds exactly one row's columns at a time.
			ContentValues val = new ContentValues();
			
				//Tblnivel
			val.put("_id", 1);
			// Levels get the fixed _id values 1, 2 and 3, in the order Básico, Intermediário,
			// Avançado, so their ids are known in advance rather than assigned by SQLite.
			val.put("nome", "Básico");
			// SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected, for
			// example by a constraint, instead of throwing. The result is ignored here, so a
			// rejected row is skipped silently and the next insert still runs.
			db.insert("qgnivel", null, val);
			// Without this clear, the previous row's keys would carry into the next insert; within
			// one table the keys are the same, but the same habit is what stops columns leaking
			// across tables.
			val.clear();
			
			val.put("_id", 2);
			val.put("nome", "Intermediário");
			db.insert("qgnivel", null, val);
			val.clear();
			
			val.put("_id", 3);
			val.put("nome", "Avançado");
			db.insert("qgnivel", null, val);
			val.clear();
			
				// TblPONTO
			val.put("_id", 1);
			// In every qgponto row numero equals _id, running 1 to 16, so either column gives the
			// step's position.
			val.put("numero", 1);
			val.put("ponto", "1 Mil");
			// Amounts are stored as text, not numbers: parar and errar are "0" here, and later
			// rows use strings like "1.500" and "10 Mil", so any arithmetic on them needs parsing
			// first.
			val.put("parar", "0");
			val.put("errar", "0");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 2);
			val.put("numero", 2);
			val.put("ponto", "2 Mil");
			val.put("parar", "1 Mil");
			// From step 2 to step 15, parar repeats the previous step's ponto and errar is half of
			// parar; here step 1's "1 Mil" becomes parar and errar is "500".
			val.put("errar", "500");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 3);
			val.put("numero", 3);
			val.put("ponto", "3 Mil");
			val.put("parar", "2 Mil");
			val.put("errar", "1 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 4);
			val.put("numero", 4);
			val.put("ponto", "4 Mil");
			val.put("parar", "3 Mil");
			val.put("errar", "1.500");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 5);
			val.put("numero", 5);
			val.put("ponto", "5 Mil");
			val.put("parar", "4 Mil");
			val.put("errar", "2 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 6);
			val.put("numero", 6);
			// ponto jumps from 5 Mil to 10 Mil at this step, yet the pattern still holds: parar is
			// step 5's "5 Mil" and errar "2.500" is half of it.
			val.put("ponto", "10 Mil");
			val.put("parar", "5 Mil");
			val.put("errar", "2.500");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 7);
			val.put("numero", 7);
			val.put("ponto", "20 Mil");
			val.put("parar", "10 Mil");
			val.put("errar", "5 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 8);
			val.put("numero", 8);
			val.put("ponto", "30 Mil");
			val.put("parar", "20 Mil");
			val.put("errar", "10 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 9);
			val.put("numero", 9);
			val.put("ponto", "40 Mil");
			val.put("parar", "30 Mil");
			val.put("errar", "15 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 10);
			val.put("numero", 10);
			val.put("ponto", "50 Mil");
			val.put("parar", "40 Mil");
			val.put("errar", "20 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 11);
			val.put("numero", 11);
			val.put("ponto", "100 Mil");
			val.put("parar", "50 Mil");
			val.put("errar", "25 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 12);
			val.put("numero", 12);
			val.put("ponto", "200 Mil");
			val.put("parar", "100 Mil");
			val.put("errar", "50 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 13);
			val.put("numero", 13);
			val.put("ponto", "300 Mil");
			val.put("parar", "200 Mil");
			val.put("errar", "100 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 14);
			val.put("numero", 14);
			val.put("ponto", "400 Mil");
			val.put("parar", "300 Mil");
			val.put("errar", "150 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 15);
			val.put("numero", 15);
			val.put("ponto", "500 Mil");
			val.put("parar", "400 Mil");
			val.put("errar", "200 Mil");
			db.insert("qgponto", null, val);
			val.clear();
			
			val.put("_id", 16);
			val.put("numero", 16);
			val.put("ponto", "1 Milhão");
			val.put("parar", "500 Mil");
			// The last step breaks the halving pattern: parar is step 15's "500 Mil", but errar is
			// "0" rather than half of it.
			val.put("errar", "0");
			db.insert("qgponto", null, val);
			// qglote rows set only _id and nome, so without this clear the numero, ponto, parar
			// and errar keys of step 16 would travel into the first qglote insert.
			val.clear();

			
				// TblLote
			val.put("_id", 1);
			// qglote rows also use fixed _id values; row 1 is "Curiosidades" and the remaining 66
			// rows carry book names.
			val.put("nome", "Curiosidades");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 2);
			val.put("nome", "Rute");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 3);
			val.put("nome", "I Samuel");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 4);
			val.put("nome", "II Samuel");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 5);
			val.put("nome", "I Corintios");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 6);
			val.put("nome", "II Corintios");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 7);
			val.put("nome", "Mateus");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 8);
			val.put("nome", "Galatas");
			db.insert("qglote", null, val);
			val.clear();

			val.put("_id", 9);
			val.put("nome", "Genesis");
			db.insert("qglote", null, val);
			val.clear();
			
			// The ids jump from 9 to 11 here, so no qglote row has _id 10 and a lookup for it
			// finds nothing. From this point ids run without gaps up to 68.
			val.put("_id", 11);
			val.put("nome", "Josue");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 12);
			val.put("nome", "Exodo");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 13);
			val.put("nome", "II Reis");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 14);
			val.put("nome", "Marcos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 15);
			val.put("nome", "Lucas");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 16);
			val.put("nome", "Joao");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 17);
			val.put("nome", "Atos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 18);
			val.put("nome", "Romanos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 19);
			val.put("nome", "Efesios");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 20);
			val.put("nome", "Filipenses");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 21);
			val.put("nome", "Colossenses");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 22);
			val.put("nome", "I Tessalonicenses");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 23);
			val.put("nome", "II Tessalonicenses");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 24);
			val.put("nome", "I Timoteo");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 25);
			val.put("nome", "II Timoteo");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 26);
			val.put("nome", "Tito");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 27);
			val.put("nome", "Filemon");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 28);
			val.put("nome", "Hebreus");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 29);
			val.put("nome", "Tiago");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 30);
			val.put("nome", "I Pedro");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 31);
			val.put("nome", "II Pedro");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 32);
			val.put("nome", "I Joao");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 33);
			val.put("nome", "II Joao");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 34);
			val.put("nome", "III Joao");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 35);
			val.put("nome", "Judas");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 36);
			val.put("nome", "Apocalipse");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 37);
			val.put("nome", "Levitico");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 38);
			val.put("nome", "Numeros");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 39);
			val.put("nome", "Deuteronomio");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 40);
			val.put("nome", "Juizes");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 41);
			val.put("nome", "I Reis");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 42);
			val.put("nome", "I Cronicas");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 43);
			val.put("nome", "II Cronicas");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 44);
			val.put("nome", "Esdras");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 45);
			val.put("nome", "Neemias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 46);
			val.put("nome", "Ester");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 47);
			val.put("nome", "Jo");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 48);
			val.put("nome", "Salmos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 49);
			val.put("nome", "Proverbios");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 50);
			val.put("nome", "Eclesiastes");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 51);
			val.put("nome", "Canticos dos canticos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 52);
			val.put("nome", "Isaias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 53);
			val.put("nome", "Jeremias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 54);
			val.put("nome", "Lamentacoes de Jeremias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 55);
			val.put("nome", "Ezequiel");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 56);
			val.put("nome", "Daniel");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 57);
			val.put("nome", "Oseias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 58);
			val.put("nome", "Joel");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 59);
			val.put("nome", "Amos");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 60);
			val.put("nome", "Obadias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 61);
			val.put("nome", "Jonas");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 62);
			val.put("nome", "Miqueias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 63);
			val.put("nome", "Naum");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 64);
			val.put("nome", "Habacuque");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 65);
			val.put("nome", "Sofonias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 66);
			val.put("nome", "Ageu");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 67);
			val.put("nome", "Zacarias");
			db.insert("qglote", null, val);
			val.clear();
			
			val.put("_id", 68);
			// Malaquias, _id 68, is the last qglote row; a row added here needs an _id not already
			// used above.
			val.put("nome", "Malaquias");
			db.insert("qglote", null, val);
			val.clear();
			
		} catch (Exception e){
			// Only an exception thrown by a put or an insert lands here. It stops all remaining
			// inserts, keeps the rows already written, and is logged as a warning under the tag
			// ERRO instead of being passed to the caller.
			Log.w("ERRO", "Erro ao popular o banco de dados: "+e);
		}
	}
	
	/**
	 * Inserts one account row with the fixed _id 0, login "Anonimo" and a literal senha. It has no
	 * try block, so an exception reaches the caller, while a rejected insert still only yields an
	 * ignored -1.
	 */
	public void cadastraAnonimo(SQLiteDatabase db){
		ContentValues val = new ContentValues();
		val.put("_id", 0);
		val.put("login", "Anonimo");
		val.put("senha", "xxxx");
		db.insert("qgcadastro", null, val);
		val.clear();
	}
	
}

/*
 * Reads and writes rows of the qgjogo table, where each row is one quiz game with its level,
 * counts, total time, completion flag and ranking place (lugar). All callers share one instance,
 * whose db handle getInstance opens or reopens. Every method wraps its work in a transaction, and
 * private helpers called from a public method nest inside the caller's transaction, so under
 * Android's nested transactions their writes commit or roll back together. A game is inserted with
 * incluir, updated column by column while it runs, and marked done with alteraConcluiu.
 * funcaoGanhou then decides whether the game takes the player's ranking place, and ordenaJogos
 * renumbers the level; listarJogos reads that ranking back, one game per player.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DAOQGjogo {

	/**
	 * Handle used by every method; only getInstance sets it, so it is null until getInstance has
	 * been called.
	 */
	public SQLiteDatabase db;

	//tabela quiz jogo
	public static final String[] COLUNAS_TBL_JOGO = new String[] {
			"_id", "idnivel", "idparticipa", "nperg", "npulo", "tempototal", "concluiu", "dtajogo", "hrajogo", "lugar", "idcad"};

	/**
	 * Eager singleton: getInstance always returns this same object, so all callers share one db
	 * handle.
	 */
	private static DAOQGjogo instance = new DAOQGjogo();

	public DAOQGjogo() {}

	public static DAOQGjogo getInstance(Context ctx) {
		// Reopens when the handle was never set or has since been closed, so a caller may close
		// the database and ask again.
		if (instance.db == null || !instance.db.isOpen()) {
			instance.db = new DB(ctx).getWritableDatabase();
		}
		return instance;
	}

	/**
	 * Inserts every column but _id, letting SQLite assign the key; the new row id from insert, or
	 * -1 on failure, is both written back into jo and returned.
	 */
	public long incluir(QGjogo jo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[1], jo.getIdnivel());
			cv.put(COLUNAS_TBL_JOGO[2], jo.getIdparticipa());
			cv.put(COLUNAS_TBL_JOGO[3], jo.getNperg());
			cv.put(COLUNAS_TBL_JOGO[4], jo.getNpulo());
			cv.put(COLUNAS_TBL_JOGO[5], jo.getTempototal());
			cv.put(COLUNAS_TBL_JOGO[6], jo.getConcluiu());
			cv.put(COLUNAS_TBL_JOGO[7], jo.getDtajogo());
			cv.put(COLUNAS_TBL_JOGO[8], jo.getHrajogo());
			cv.put(COLUNAS_TBL_JOGO[9], jo.getLugar());
			cv.put(COLUNAS_TBL_JOGO[10], jo.getIdcad());
			long result = db.insert("qgjogo", null, cv);
			jo.setIdjogo(result);
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Sets npulo on the row with key idjogo and returns the number of rows updated, 1 if found and
	 * 0 otherwise; alteraNperg and alteraTtotal follow the same pattern for nperg and tempototal.
	 */
	public long alteraNpulo(int pulos, long idjogo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			// Writing _id with the same value it is matched on leaves the key unchanged.
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[4], pulos);
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	public long alteraNperg(int nperg, long idjogo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[3], nperg);
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	public long alteraTtotal(long tempo, long idjogo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[5], tempo);
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Returns the stored tempototal, or 0 when no row has that key; tornaIdcad, tornaLugar and
	 * tornaNpulo read their columns the same way.
	 */
	public long tornaTtotal(long idjogo) {
		long result = 0;
		db.beginTransaction();
		try {
			String sql = "SELECT tempototal FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[0] + "='" + idjogo + "'";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount() == 1) {
				c.moveToFirst();
				result = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[5]));			
			}
			c.close();
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	public long tornaIdcad(long idjogo) {
		long res = 0;
		db.beginTransaction();
		try {
			String sql = "SELECT idcad FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[0] + "='" + idjogo + "'";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount() == 1) {
				c.moveToFirst();
				res =c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[10]));			
			}
			c.close();
			db.setTransactionSuccessful();
			return res;
		} finally {
			db.endTransaction();
		}
	}

	public int tornaLugar(long idjogo) {
		int res = 0;
		db.beginTransaction();
		try {
			String sql = "SELECT lugar FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[0] + "='" + idjogo + "'";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount() == 1) {
				c.moveToFirst();
				res =c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[9]));			
			}
			c.close();
			db.setTransactionSuccessful();
			return res;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Hands ranking place luold from game idjogoold to idjogonew; returns the number of rows
	 * updated for the new game.
	 */
	private long trocaLugar(long idjogoold, long idjogonew, int luold) {
		// troca lugar no ranking
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogoold);
			cv.put(COLUNAS_TBL_JOGO[9], 0);
			ContentValues cvNew = new ContentValues();
			cvNew.put(COLUNAS_TBL_JOGO[0], idjogonew);
			cvNew.put(COLUNAS_TBL_JOGO[9], luold);
			// muda lugar coloca em branco para o novo jogo não duplicar lugares
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogoold)});
			// atribui lugar
			long result = db.update("qgjogo", cvNew, where, new String[] {String.valueOf(idjogonew)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Called when a game is won: compares idjogonew with the player's own best ranked game on the
	 * level, then renumbers the whole level.
	 */
	public long funcaoGanhou(long idjogonew, long idcad, long idnivel, long tempototal, int npulo) {
		int lug = 0;
		int concluiu = 1;
		long res = 0;
		db.beginTransaction();
		try {
			// Picks the player's completed, ranked games on this level, fastest first and newest
			// first on equal time, so the first row is the player's best.
			String sql = "SELECT " + COLUNAS_TBL_JOGO[0] + ", tempototal, lugar FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[10] + "='" + idcad + "' AND " + COLUNAS_TBL_JOGO[1] + "='" + idnivel + "' AND " 
			+ COLUNAS_TBL_JOGO[6] + "='" + concluiu + "' AND " + COLUNAS_TBL_JOGO[9] + "!='" + lug 
			+ "' ORDER BY " + COLUNAS_TBL_JOGO[5] + ", " + COLUNAS_TBL_JOGO[0] + " DESC";
			Cursor c = db.rawQuery(sql,null);
			int lugar;
			if(c.getCount()>0) {
				c.moveToFirst();
				long tempoold = c.getLong(c.getColumnIndex("tempototal"));
				// A tie counts as better, so the newer game takes the place. Example: the best
				// ranked game took 120 at place 3 and the new one takes 100; the old game drops to
				// 0, the new one gets 3, the player's other games on the level get 0, and
				// ordenaJogos then moves it to its true position. A slower new time changes
				// nothing here.
				if(tempototal <= tempoold) {
					long idjogoold = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[0]));			
					int lugold = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[9]));			
					//atribui lugar no ranking
					trocaLugar(idjogoold, idjogonew, lugold);
					//zera o lugar dos outros jogos do mesmo jogador
					lugar = 0;
					atribuiLugarParaOsOutrosJogosDoJogador(lugar, idjogonew, idnivel);
				}				
			} else {
				// The player has no ranked game on this level yet, so the new game gets a nonzero
				// place that ordenaJogos then corrects.
				lugar = 1;
				//coloca lugar para o jogo novo do jogador
				colocaLugarParaOJogador(lugar, idjogonew);
			}
			c.close();
			// Runs in both branches, so after any swap the places are numbered 1..n again with no
			// gaps.
			ordenaJogos(idnivel);
			db.setTransactionSuccessful();
			return res;
		} catch(Exception e) {
			e.printStackTrace();
			return res;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Sets lugar on every other game of the player on the level idnivel.
	 * Returns the number of rows visited.
	 */
	private int atribuiLugarParaOsOutrosJogosDoJogador(int lugar, long idjogo, long idnivel) {
		int result = 0;
		db.beginTransaction();
		try {
			long idj;
			// The player is found from the game's own row, so idjogo must already be inserted; if
			// no row has that key, idcad is 0.
			long idcad = tornaIdcad(idjogo);
			// There is no concluiu filter here, so the player's unfinished games on the level are
			// changed as well.
			String sql = "SELECT " + COLUNAS_TBL_JOGO[0] + " FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[10] + "='" + idcad + "' AND " + COLUNAS_TBL_JOGO[0] + "!='" + idjogo + "'"
			+ " AND " + COLUNAS_TBL_JOGO[1] + "=?";
			Cursor c = db.rawQuery(sql, new String[] {String.valueOf(idnivel)});
			c.moveToFirst();
			while(c.isAfterLast() == false) {

				idj = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[0]));

				ContentValues cv = new ContentValues();
				cv.put(COLUNAS_TBL_JOGO[0], idj);
				cv.put(COLUNAS_TBL_JOGO[9], lugar);
				String where = COLUNAS_TBL_JOGO[0] + "=?";
				db.update("qgjogo", cv, where, new String[] {String.valueOf(idj)});
				result++;
				c.moveToNext();
			}
			c.close();
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Sets lugar on the single row idjogo and returns the number of rows updated.
	 */
	private long colocaLugarParaOJogador(int lugar, long idjogo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[9], lugar);
			// atribui lugar
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long res = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return res;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Renumbers levels 1, 2 and 3 in one transaction; rows of any other level are left as they
	 * are.
	 */
	public long ordenaTabelaJogo() {
		long idnivel = 1;
		long res = 0;
		db.beginTransaction();
		try {

			ordenaJogos(idnivel);

			idnivel++;

			ordenaJogos(idnivel);

			idnivel++;

			ordenaJogos(idnivel);
			
			db.setTransactionSuccessful();

			return res;
		} catch(Exception e) {
			e.printStackTrace();
			return res;
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Assigns places 1, 2, 3... to each completed game on the level whose lugar is not 0, in
	 * ranking order: lower tempototal first, then more npulo, then higher _id. Example: A (90,
	 * npulo 5), B (90, npulo 2), C (120) get 1, 2 and 3. Rows at place 0 stay out; the result is
	 * the update count of the last row, or 0 when no row matches.
	 */
	private long ordenaJogos(long idnivel) {
		int concluiu = 1;
		long res = 0;
		db.beginTransaction();
		try {
			// verificar os jogos primeiro
			String sql = "SELECT " + COLUNAS_TBL_JOGO[0] + 
					" FROM qgjogo WHERE " + COLUNAS_TBL_JOGO[1] + "='" + idnivel	+ "' AND " + COLUNAS_TBL_JOGO[6] + "='" + concluiu	+ 
					"' AND " + COLUNAS_TBL_JOGO[9] + "!='0' ORDER BY " + COLUNAS_TBL_JOGO[5] + ", " + COLUNAS_TBL_JOGO[4] + " DESC, " + COLUNAS_TBL_JOGO[0] + " DESC;";
			Cursor c = db.rawQuery(sql,null);
			int i = 0;
			c.moveToFirst();
			while(c.isAfterLast() == false) {
				i++;
				long idjogo = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[0]));	
				res = ordena(i, idjogo);
				c.moveToNext();
			}
			c.close();
			db.setTransactionSuccessful();
			return res;
		} finally {
			db.endTransaction();
		}
	}

	private long ordena(int lugar, long idjogo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[9], lugar);
			// atribui lugar
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	public int tornaNpulo(long idjogo) {
		int result = 0;
		db.beginTransaction();
		try {
			String sql = "SELECT npulo FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[0] + "='" + idjogo + "'";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount() == 1) {
				c.moveToFirst();
				result = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[4]));			
			}
			c.close();
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Marks the game completed, which lets the ranking queries that filter on concluiu=1 see it
	 * and keeps excluirJogosAbertos from deleting it.
	 */
	public long alteraConcluiu(long idjogo) {
		db.beginTransaction();
		int conc = 1;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[0], idjogo);
			cv.put(COLUNAS_TBL_JOGO[6], conc);
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(idjogo)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	public long excluir(long id) {
		db.beginTransaction();
		try {
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.delete("qgjogo", where, new String[] {String.valueOf(id)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Deletes every game whose concluiu is 0, meaning games never finished, and returns how many
	 * rows were deleted.
	 */
	public long excluirJogosAbertos() {
		long conc = 0;
		db.beginTransaction();
		try {
			String where = COLUNAS_TBL_JOGO[6] + "=?";
			long result = db.delete("qgjogo", where, new String[] {String.valueOf(conc)});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Overwrites every non-key column of the row with key jo.getIdjogo() using jo's fields;
	 * returns the number of rows updated.
	 */
	public long trocoudepergunta(QGjogo jo) {
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_JOGO[1], jo.getIdnivel());
			cv.put(COLUNAS_TBL_JOGO[2], jo.getIdparticipa());
			cv.put(COLUNAS_TBL_JOGO[3], jo.getNperg());
			cv.put(COLUNAS_TBL_JOGO[4], jo.getNpulo());
			cv.put(COLUNAS_TBL_JOGO[5], jo.getTempototal());
			cv.put(COLUNAS_TBL_JOGO[6], jo.getConcluiu());
			cv.put(COLUNAS_TBL_JOGO[7], jo.getDtajogo());
			cv.put(COLUNAS_TBL_JOGO[8], jo.getHrajogo());
			cv.put(COLUNAS_TBL_JOGO[9], jo.getLugar());
			cv.put(COLUNAS_TBL_JOGO[10], jo.getIdcad());
			String where = COLUNAS_TBL_JOGO[0] + "=?";
			long result = db.update("qgjogo", cv, where, new String[] {String.valueOf(jo.getIdjogo())});
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}			
	}

	/**
	 * Builds a level's top ten: up to ten completed games in ranking order, keeping only the
	 * first, and so best, game of each player.
	 */
	public List<QGjogo> listarJogos(long idniv) {
		List<QGjogo> lista = new ArrayList<QGjogo>();
		QGjogo jogo;
		long idc;
		long[] idctop10;
		db.beginTransaction();
		try {
			// Only levels 1 to 3 are queried; any other value returns an empty list.
			if(idniv>0){
				if(idniv<4) {
					String sql = "SELECT " + COLUNAS_TBL_JOGO[0]+ ", " + COLUNAS_TBL_JOGO[1]+ ", " 
							+ COLUNAS_TBL_JOGO[2]+ ", " + COLUNAS_TBL_JOGO[3]+ ", " + COLUNAS_TBL_JOGO[4]+ ", " 
							+ COLUNAS_TBL_JOGO[5]+ ", " + COLUNAS_TBL_JOGO[6]+ ", " + COLUNAS_TBL_JOGO[7]+ ", " 
							+ COLUNAS_TBL_JOGO[8]+ ", " + COLUNAS_TBL_JOGO[9]+ ", " + COLUNAS_TBL_JOGO[10] 
							+ " FROM qgjogo WHERE " + COLUNAS_TBL_JOGO[1] + "='"+ idniv + "' AND " + COLUNAS_TBL_JOGO[6] 
							+ "='1' ORDER BY " + COLUNAS_TBL_JOGO[5]+ ", " 
							+ COLUNAS_TBL_JOGO[4]+ " DESC, " 
							+ COLUNAS_TBL_JOGO[0] + " DESC;";
					Cursor c = db.rawQuery(sql,null);
					c.moveToFirst();
					int n = 1;
					idctop10 = new long[10];
					// ate 10 jogos, um por jogador
					while((c.isAfterLast() == false) && (n<11)) {					
						jogo = carregarJogo(c);
						idc = jogo.getIdcad();
						// Slots start at 0, so a game whose idcad is 0 never passes this test; n
						// counts the filled slots and ends the loop at ten.
						if((idctop10[0] != idc) && (idctop10[1] != idc) && (idctop10[2] != idc) && (idctop10[3] != idc) 
								&& (idctop10[4] != idc) && (idctop10[5] != idc) && (idctop10[6] != idc) && (idctop10[7] != idc) 
								&& (idctop10[8] != idc) && (idctop10[9] != idc)) {
							idctop10[n-1] = jogo.getIdcad();
							lista.add(jogo);
							n = n + 1;
						}
						c.moveToNext();
					}
					c.close();
					db.setTransactionSuccessful();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return lista;
	}

	/**
	 * Maps the current cursor row by column name, so the query must select all eleven columns; on
	 * an error the game is returned with only the fields set before it.
	 */
	private QGjogo carregarJogo(Cursor c) {
		QGjogo jogo = new QGjogo();
		try {
			long idjogo = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[0]));
			long idnivel = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[1]));
			long idparticipa = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[2]));
			int nperg = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[3]));
			int npulo = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[4]));
			long tempototal =c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[5]));
			int concluiu = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[6]));
			String dtajogo = c.getString(c.getColumnIndex(COLUNAS_TBL_JOGO[7]));
			String hrajogo = c.getString(c.getColumnIndex(COLUNAS_TBL_JOGO[8]));
			int lugar = c.getInt(c.getColumnIndex(COLUNAS_TBL_JOGO[9]));
			long idcad = c.getLong(c.getColumnIndex(COLUNAS_TBL_JOGO[10]));
			jogo.setIdjogo(idjogo);
			jogo.setIdnivel(idnivel);
			jogo.setIdparticipa(idparticipa);
			jogo.setNperg(nperg);
			jogo.setNpulo(npulo);
			jogo.setTempototal(tempototal);
			jogo.setConcluiu(concluiu);
			jogo.setDtajogo(dtajogo);
			jogo.setHrajogo(hrajogo);
			jogo.setLugar(lugar);
			jogo.setIdcad(idcad);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jogo;
	}

	/**
	 * Returns 1 if player idcad has any game with a positive place, otherwise 0.
	 */
	public long verificaSeTemEsseCadastro(long idcad) {
		int result = 0;
		db.beginTransaction();
		try {
			String sql = "SELECT _id FROM qgjogo WHERE " 
			+ COLUNAS_TBL_JOGO[10] + "='" + idcad + "' AND " + COLUNAS_TBL_JOGO[9] + ">0";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount()>0) {
				result = 1;			
			}
			c.close();
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

}

/*
 * Reads questions from the pergunta table and draws random unused ones for a game, through one
 * database handle held by a singleton that getInstance refreshes. tornaperguntanojogo is the core
 * path. It uses tornanumperguntabd to count the level's questions and tornaperguntaespecifica to
 * count how many ids in the static Jogo.listaidperg belong to that level. If some questions
 * remain, it picks a random one not in that list, appends its id, and raises its hits column by
 * one. Rows become QGpergunta objects through carregarpergunta, and carregarperguntavazia builds
 * the placeholder used when nothing is left.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlevex.jogobiblicofree.activity.Jogo;

public class DAOQGpergunta {
	
	private static DAOQGpergunta instance = new DAOQGpergunta();
	public SQLiteDatabase db;
	
	/**
	 * Field reused by tornaperguntanojogo; it keeps the text of the last draw query.
	 */
	String sql;
	
	/**
	 * Fields overwritten by each tornaperguntanojogo call: nbd holds the level's question count,
	 * and tamlista holds how many of them were already drawn.
	 */
	int nbd = 0;
	int tamlista = 0;
	
	public DAOQGpergunta() {
		
	}
	
	public static  DAOQGpergunta getInstance(Context ctx){
		
		if(instance.db == null || !instance.db.isOpen()) 
			instance.db
                = new DB(ctx).getWritableDatabase();
			
		return instance;
	}
	
	public static final String COLUNAS_TBL_PERGUNTA[] =
    	{DB.ID_PERGUNTA, DB.IDNIVEL_PERGUNTA, DB.IDLOTE_PERGUNTA, DB.PERGUNTA_PERGUNTA, 
		 DB.REFERENCIA_PERGUNTA, DB.HITS_PERGUNTA};
	
	
	/**
     * Método para verificar se existem perguntas cadastradas no banco de dados
     * @return 1 se houver mais de 10 perguntas, senão 0
     */
	public int temPerguntaCadastrada(){
		
		int retorno = 0;
        String sql;
        db.beginTransaction();
        
        try {
        	// Every row is loaded just to be counted. The test is strictly greater than 10, so a
        	// table with exactly 10 questions returns 0.
        	sql = "SELECT * FROM "+DB.TBL_PERGUNTA;
            Cursor c = db.rawQuery(sql, null);
            if (c.getCount() > 10){
            	retorno = 1;
            }            
            db.setTransactionSuccessful();
            c.close();
        } finally {
            db.endTransaction();
        }
        
		return retorno;
	}
	
	/**
     * Método para pegar a pergunta específica
     * @param id
     * @return a pergunta, ou null se não existir
     */
	public QGpergunta tornaperguntaespecifica(long id){
		
		QGpergunta perg = null;
        db.beginTransaction();
        
        try {
        	
        	// The id is compared as a quoted literal. SQLite applies the INTEGER column's affinity
        	// to it, so it still matches the numeric key.
        	Cursor c = db.rawQuery("SELECT * FROM "+DB.TBL_PERGUNTA+
                    " WHERE "+COLUNAS_TBL_PERGUNTA[0]+"='"+id+"'", null);
        
	        // Without a matching row, perg stays null and null is returned.
	        if (c.getCount() == 1){
	            c.moveToFirst();
	            perg = carregarpergunta(c);
	        }
            
            db.setTransactionSuccessful();
            c.close();
        } finally {
            db.endTransaction();
        }
        
        return perg;
	}
	
    /**
     * Método para pegar o número de perguntas cadastradas por Nivel
     * @param idn
     * @return número de perguntas do nível
     */
    public int tornanumperguntabd(long idn){
        
        int n = 0;
        db.beginTransaction();
        
        try {
            
            // A count() aggregate always yields exactly one row, so n becomes 0 for a level with
            // no questions.
            Cursor c = db.rawQuery("SELECT count("+COLUNAS_TBL_PERGUNTA[0]+") FROM "
                               +DB.TBL_PERGUNTA+" WHERE "+
                                COLUNAS_TBL_PERGUNTA[1]+"='"+idn+"'", null);
        
            if (c.getCount() == 1){
                c.moveToFirst();
                // The column is fetched by its generated name, the literal text count(_id), which
                // must match the select expression character for character.
                n = c.getInt(c.getColumnIndex("count("+COLUNAS_TBL_PERGUNTA[0]+")"));
            }
            
            db.setTransactionSuccessful();
            c.close();
        } finally {
            db.endTransaction();
        }
        
        return n;
    }
	
	/**
     * Método para pegar a pergunta dentro do jogo
     * @param idnivel
     * @return a pergunta sorteada, ou uma pergunta vazia se todas já saíram
     */
	public QGpergunta tornaperguntanojogo(long idnivel, Context ctx){
       
        // A fresh object is returned as is when an exception is caught before a question is
        // loaded.
        QGpergunta qgperg = new QGpergunta();
        
        String filtro = "";
        
        db.beginTransaction();
        
        try {
            
            // These helper calls begin their own transactions, which nest inside this one.
            nbd = tornanumperguntabd(idnivel);
            // conta so as perguntas ja sorteadas deste nivel
            tamlista = 0;
            // Each listed id must exist in the table, because tornaperguntaespecifica returns null
            // otherwise. Only ids of this level are counted. For example, with 5 questions in the
            // level and 3 listed ids of which 2 belong to it, tamlista is 2 and a draw still
            // happens.
            for(long idp:Jogo.listaidperg){
                if(tornaperguntaespecifica(idp).getIdnivel() == idnivel){
                    tamlista++;
                }
            }
            
            // Equal counts mean every question of the level has already been drawn.
            if(nbd != tamlista){
                
                // Every listed id is excluded, including those of other levels, which the idnivel
                // condition drops anyway.
                for(long idp:Jogo.listaidperg){
                    filtro += " AND "+COLUNAS_TBL_PERGUNTA[0]+" != '"+idp+"'";
                }
                
                // ORDER BY RANDOM() LIMIT 1 picks one remaining row at random.
                sql="SELECT "+COLUNAS_TBL_PERGUNTA[0]+", "+
                        COLUNAS_TBL_PERGUNTA[1]+", "+
                        COLUNAS_TBL_PERGUNTA[2]+", "+
                        COLUNAS_TBL_PERGUNTA[3]+", "+
                        COLUNAS_TBL_PERGUNTA[4]+", "+
                        COLUNAS_TBL_PERGUNTA[5]+
                        "  FROM "+DB.TBL_PERGUNTA+" WHERE "+
                        COLUNAS_TBL_PERGUNTA[1]+"='"+idnivel+"'"+filtro+
                        " ORDER BY RANDOM() LIMIT 1";
                
                Cursor curs = db.rawQuery(sql, null);
                
                    if (curs.getCount() == 1){
                        curs.moveToFirst();
                        qgperg = carregarpergunta(curs);
                        // Recording the id makes later calls both exclude it and count it in
                        // tamlista.
                        Jogo.listaidperg.add(qgperg.getIdperg());
                    }  
                    
                curs.close(); 
                
                long idperg = qgperg.getIdperg();
                int hits = qgperg.getHits();
                // hits is taken from the row just read and written back one higher.
                hits += 1;
                
                ContentValues cv = new ContentValues();
                // The id is written with its unchanged value; only hits actually changes.
                cv.put(COLUNAS_TBL_PERGUNTA[0], qgperg.getIdperg());
                cv.put(COLUNAS_TBL_PERGUNTA[5], hits);
                          
                
                db.update(DB.TBL_PERGUNTA, cv, COLUNAS_TBL_PERGUNTA[0]+"=?", new String[]{ String.valueOf(idperg) });
            	db.setTransactionSuccessful();
            	
            	// Returning here still runs the finally block, so endTransaction commits the
            	// update.
            	return qgperg;

            }else{
                
                // The placeholder carries id 0 and the text "0", which marks a level with no
                // unused questions left.
                qgperg = carregarperguntavazia();
                db.setTransactionSuccessful();
            }
            
        } catch (Exception e) {
            
            // The transaction is not marked successful here, so endTransaction rolls back any hits
            // update made in this call.
            e.printStackTrace();
            
        } finally {
            db.endTransaction();
        }
        
        return qgperg;
	}
	
    /**
     * Método para montar uma pergunta vazia, com todos os campos zerados
     * @return a pergunta vazia
     */
    private QGpergunta carregarperguntavazia(){
        
        long idperg, idnivel, idlot;
        String perg, referencia;
        int hits;

        QGpergunta pergunta = new QGpergunta();
        
        try {
            
            idperg = 0L;
            idnivel = 0L;
            idlot = 0L;
            // Both text fields hold the string "0", not null or an empty string.
            perg = "0";
            referencia = "0";
            hits = 0;
            
            pergunta.setIdperg(idperg);
            pergunta.setIdnivel(idnivel);
            pergunta.setIdlot(idlot);
            pergunta.setPergunta(perg);
            pergunta.setReferencia(referencia);
            pergunta.setHits(hits);
            
        } catch (Exception e) {

            e.printStackTrace();
        } 
        
        return pergunta;
    }
	
	/**
	 * Reads every column by name, so the cursor must contain all six names in
	 * COLUNAS_TBL_PERGUNTA, as both SELECT * and the explicit list in tornaperguntanojogo do.
	 */
	private QGpergunta carregarpergunta(Cursor c){
		
		long idperg, idnivel, idlot;
		String perg, referencia;
		int hits;
		
		QGpergunta pergunta = new QGpergunta();
		
		try{
			
			idperg = c.getLong(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[0]));
			idnivel = c.getLong(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[1]));
			idlot = c.getLong(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[2]));
			perg = c.getString(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[3]));
			referencia = c.getString(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[4]));
			hits = c.getInt(c.getColumnIndex(COLUNAS_TBL_PERGUNTA[5]));
			
			// The setters run only after all six reads succeed, so a failed read leaves a default
			// object rather than a partly filled one.
			pergunta.setIdperg(idperg);
			pergunta.setIdnivel(idnivel);
			pergunta.setIdlot(idlot);
			pergunta.setPergunta(perg);
			pergunta.setReferencia(referencia);
			pergunta.setHits(hits);
			
		} catch (Exception ex){
			
			ex.printStackTrace();
		}
		
		return pergunta;
	}
	


}

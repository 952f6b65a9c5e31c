/*
 * Loads rows of the resposta table as QGresposta objects in random order, through one database
 * handle held by a singleton that getInstance sets. tornarespostaespecifica returns the answers of
 * one question inside a transaction. listarRespostas returns every answer without opening a
 * transaction. Both turn each cursor row into an object with carregarresposta.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DAOQGresposta {
	
	private static DAOQGresposta instance = new DAOQGresposta();
	public SQLiteDatabase db;
	
	public static final String COLUNAS_TBL_RESPOSTA[] =
    	{DB.ID_RESPOSTA, DB.IDPERGUNTA_RESPOSTA, DB.RESPOSTA_RESPOSTA,
		 DB.CERTA_RESPOSTA};
	
	public DAOQGresposta() {
		
	}
	
    public static  DAOQGresposta getInstance(Context ctx){
        
        if(instance.db == null || !instance.db.isOpen())
            instance.db 
                = new DB(ctx).getWritableDatabase();
        
        return instance;
    }
	
	/**
	 * The order is shuffled by SQLite on each call. The list is empty when the question has at
	 * most one answer or when an exception is caught.
	 */
	public List<QGresposta> tornarespostaespecifica(long idpergunta){
		
		List<QGresposta> lista = new ArrayList<QGresposta>();
		db.beginTransaction();
		
		try {
			
			Cursor cur = db.rawQuery("SELECT "+COLUNAS_TBL_RESPOSTA[0]+", "+
					COLUNAS_TBL_RESPOSTA[1]+", "+
					COLUNAS_TBL_RESPOSTA[2]+", "+
					COLUNAS_TBL_RESPOSTA[3]+
					" FROM "+DB.TBL_RESPOSTA+
					" WHERE "+COLUNAS_TBL_RESPOSTA[1]+"='"+idpergunta+"'"+
					" ORDER BY RANDOM();", null);
			
			// Strictly greater than one, so a question with a single answer gives an empty list.
			if (cur.getCount() > 1){
				
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                QGresposta resp = carregarresposta(cur);
                lista.add(resp);
                cur.moveToNext();
					
                }
            }
			
			cur.close();
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
            
            // The error is logged and the list is returned with whatever was added before it.
            // Because success was never marked, the transaction is rolled back.
            Log.w("ERRO", "ERRO ao pegar a resposta: " + e);
            e.printStackTrace();
                    
        } finally {
        	db.endTransaction();
        }
		
		return lista;

	}
	
    public List<QGresposta> listarRespostas(){

        List<QGresposta> lista = new ArrayList<QGresposta>();

        // Null columns selects every column, which carregarresposta needs. "RANDOM()" passed as
        // orderBy shuffles the rows.
        Cursor c = db.query(DB.TBL_RESPOSTA, null, null, null,
                null, null, "RANDOM()");

        // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list comes back.
        c.moveToFirst();
        while(!c.isAfterLast()) {

        QGresposta resp = carregarresposta(c);
        lista.add(resp);
        c.moveToNext();

        }
            
        c.close();
        return lista;
    }

    /**
     * Columns are looked up by name. A failed read is logged and leaves a default object, because
     * the setters run only after all four reads.
     */
    private QGresposta carregarresposta(Cursor c) {

        QGresposta resp = new QGresposta();

        try {

            long id = c.getLong(c.getColumnIndex(COLUNAS_TBL_RESPOSTA[0]));
            long idpergunta = c.getLong(c.getColumnIndex(COLUNAS_TBL_RESPOSTA[1]));
            String resposta = c.getString(c.getColumnIndex(COLUNAS_TBL_RESPOSTA[2]));
            // certa is stored as TINYINT(1), which SQLite gives INTEGER affinity, so it is read as
            // an int.
            int certa = c.getInt(c.getColumnIndex(COLUNAS_TBL_RESPOSTA[3]));
   
            resp.setIdresp(id);
            resp.setIdpergunta(idpergunta);
            resp.setResposta(resposta);
            resp.setCerta(certa);
   
        } catch (Exception ex) {
       
        	Log.w("ERRO", "ERRO ao carregar a resposta: " + ex);
        	ex.printStackTrace();
            
        }

        return resp;
    }
}

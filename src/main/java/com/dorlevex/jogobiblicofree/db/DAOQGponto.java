/*
 * Looks up the text values ponto, parar and errar stored for a given numero in the ponto table,
 * through one database handle held by a singleton that getInstance opens. All three methods follow
 * the same pattern and differ only in the column they read. Each one queries that column where
 * numero matches, inside a transaction. It takes the value only when exactly one row matches and
 * otherwise returns an empty string.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DAOQGponto {

	private static DAOQGponto instance = new DAOQGponto();
	public SQLiteDatabase db;
	
	/**
	 * The methods index this array by position: 0 id, 1 numero, 2 ponto, 3 parar, 4 errar.
	 */
	public static final String COLUNAS_TBL_PONTO[] =
		{DB.ID_PONTO,DB.NUMERO_PONTO, DB.PONTO_PONTO, DB.PARAR_PONTO, 
		 DB.ERRAR_PONTO};
	
	public DAOQGponto() {
	    
    }
	
    /**
     * Reopens the writable database only when it is missing or closed.
     */
    public static  DAOQGponto getInstance(Context ctx){
        
        if (instance.db == null || !instance.db.isOpen()){
            instance.db = new DB(ctx).getWritableDatabase();
        }
        return instance;
    }
    
    public String tornaPonto(int numero){
        
        // The empty string is what callers get when no single row matches.
        String result = "";
        
        db.beginTransaction();
        
        try {
            
            Cursor c = db.rawQuery("SELECT " + COLUNAS_TBL_PONTO[2] + " FROM " +
                    DB.TBL_PONTO + " WHERE " + COLUNAS_TBL_PONTO[1] +
                    "='" + numero + "'", null);
            
            // numero is not unique in the schema, so two rows with the same numero also yield "",
            // as does no row.
            if(c.getCount() == 1){
                
                c.moveToFirst();
                result = c.getString(c.getColumnIndex(COLUNAS_TBL_PONTO[2]));
                
            }
            
            c.close();
            
            db.setTransactionSuccessful();
            
        } finally {
            
            db.endTransaction();
            
        }
    
        return result;
    }
    
    /**
     * Same lookup as tornaPonto, but it returns the parar column.
     */
    public String tornaParar(int numero){
        
        String result = "";
        
        db.beginTransaction();
        
        try {
            
            Cursor c = db.rawQuery("SELECT " + COLUNAS_TBL_PONTO[3] + " FROM " + 
                    DB.TBL_PONTO + " WHERE " + COLUNAS_TBL_PONTO[1] + "='" +
                    numero +"'", null);
            
            if(c.getCount() == 1){
                
                c.moveToFirst();
                result = c.getString(c.getColumnIndex(COLUNAS_TBL_PONTO[3]));
            }
            
            c.close();
            
            db.setTransactionSuccessful();
            
        } finally {
            
            db.endTransaction();
            
        }
    
        return result;
        
    }
    
    /**
     * Same lookup as tornaPonto, but it returns the errar column.
     */
    public String tornaErrar(int numero){
        
        String result = "";
        
        db.beginTransaction();
        
        try {
            
            Cursor c = db.rawQuery("SELECT " + COLUNAS_TBL_PONTO[4] + " FROM " + 
                    DB.TBL_PONTO + " WHERE " + COLUNAS_TBL_PONTO[1] + "='" +
                    numero + "'", null);
            
            if(c.getCount() == 1){
                
                c.moveToFirst();
                result = c.getString(c.getColumnIndex(COLUNAS_TBL_PONTO[4]));
            }
            
            c.close();
            
            db.setTransactionSuccessful();
            
        } finally {
            
            db.endTransaction();
            
        }
    
        return result;
    }
}

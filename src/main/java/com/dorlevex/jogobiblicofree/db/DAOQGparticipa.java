/*
 * Stores and queries rows of the participa table through one SQLiteDatabase handle held by a
 * singleton, which getInstance must fill before any other method runs. Each method wraps its work
 * in a transaction. incluir inserts a row whose nvezes value comes from peganvezesmaisum, which
 * counts the rows already held for the same idcad, so each new row for that idcad is numbered one
 * higher. tornaIdcad and verificasetemjogo look a row up by primary key, and excluir deletes a row
 * by it.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DAOQGparticipa {
	
	/**
	 * Created eagerly with db still null; getInstance sets the handle on demand.
	 */
	private static DAOQGparticipa instance = new DAOQGparticipa();
	public SQLiteDatabase db;
	/**
	 * Methods index this array by position, so the order must stay: 0 id, 1 idcad, 2 dtaentrou, 3
	 * nvezes.
	 */
	public static final String COLUNAS_TBL_PARTICIPA[] =
    	{DB.ID_PARTICIPA, DB.IDCAD_PARTICIPA, DB.DTAENTROU_PARTICIPA, DB.NVEZES_PARTICIPA};
	
	public DAOQGparticipa() {
	    
    }
	
    /**
     * Opens a new writable database only when db is null or closed, so repeated calls share one
     * handle.
     */
    public static  DAOQGparticipa getInstance(Context ctx){
        
        if(instance.db == null || !instance.db.isOpen())
            instance.db 
                = new DB(ctx).getWritableDatabase();
        
        return instance;
    }
	
	public long incluir(QGparticipa par){
		
		db.beginTransaction();
		long result;
		
		try {
			
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_PARTICIPA[1], par.getIdcad());
			cv.put(COLUNAS_TBL_PARTICIPA[2], par.getDtaentrou());
			// peganvezesmaisum starts its own transaction, which nests inside this one, so its
			// read and this insert commit together when the outer transaction ends.
			cv.put(COLUNAS_TBL_PARTICIPA[3], peganvezesmaisum(par.getIdcad()));
			
			result = db.insert(DB.TBL_PARTICIPA, null, cv);
			// The rowid returned by insert becomes the object's id; if insert fails it returns -1,
			// and that value is set here.
			par.setId(result);
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
		
		return result;
	}
	
	/**
	 * Returns the number of existing rows for idcad plus one. For example, two earlier rows give
	 * 3, and none give 1.
	 */
	public int peganvezesmaisum(long idcad){
		
		db.beginTransaction();
		int nvezes;
		
		try {
		  String sql="Select " + COLUNAS_TBL_PARTICIPA[0] +
		          " from "+DB.TBL_PARTICIPA+" where "+COLUNAS_TBL_PARTICIPA[1]+"="+idcad;
		  Cursor c = db.rawQuery(sql,null);
		  nvezes = c.getCount()+1;          
          c.close();

	      db.setTransactionSuccessful();
		} finally {
		    db.endTransaction();
		}
		
		return nvezes;
	}
	
	/**
	 * Returns the idcad of row idpart, or 0 when no row matches.
	 */
	public long tornaIdcad(long idpart){
		
		long res = 0;
		db.beginTransaction();
		
		try {
			
			Cursor c = db.rawQuery("SELECT " + COLUNAS_TBL_PARTICIPA[1] + 
					" FROM " + DB.TBL_PARTICIPA + 
					" WHERE " + COLUNAS_TBL_PARTICIPA[0] + "='" 
					+ idpart + "'", null);
			
			// _id is the primary key, so only zero or one row can match.
			if (c.getCount() == 1){
				c.moveToFirst();
				res = c.getLong(c.getColumnIndex(COLUNAS_TBL_PARTICIPA[1]));
			} 
			
			db.setTransactionSuccessful();			
			c.close();
		} finally {
			db.endTransaction();
		}
		
		return res;
	}
	
	/**
	 * Returns 1 when a row with par's id exists, else 0.
	 */
	public int verificasetemjogo(QGparticipa par){
		
		int result = 0;
		db.beginTransaction();
		
		try {
			
			long id = par.getId();
			Cursor c = db.rawQuery("SELECT * FROM " + DB.TBL_PARTICIPA + " WHERE " + 
					COLUNAS_TBL_PARTICIPA[0] + "='" + id + "'", null);
			
			if (c.getCount() == 1){
				result = 1;
			}
			
			db.setTransactionSuccessful();			
			c.close();
		} finally {
			db.endTransaction();
		}
		
		return result;
	}
	
	/**
	 * Returns the number of rows deleted, which is 0 or 1 because _id is the primary key.
	 */
	public long excluir(long id){
		
		db.beginTransaction();
		long result;
		try {
		
		result = db.delete(DB.TBL_PARTICIPA, COLUNAS_TBL_PARTICIPA[0] + "=?", 
				new String[]{String.valueOf(id) });
		db.setTransactionSuccessful();
		
		} finally {
			db.endTransaction();
		}
		
		
		return result;
	}

}

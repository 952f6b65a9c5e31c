/*
 * Reads level names from the qgnivel table through one shared instance, whose db handle
 * getInstance opens, or reopens when it is null or closed.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DAOQGnivel {
	
	public SQLiteDatabase db;
	
	//tabela quiz nivel
	public static final String COLUNAS_TBL_NIVEL[] = new String[] {
								"_id", "nome"};
	
	private static DAOQGnivel instance = new DAOQGnivel();
	
	public DAOQGnivel() {}
	
	public static DAOQGnivel getInstance(Context ctx) {
		if (instance.db == null || !instance.db.isOpen()) {
			instance.db = new DB(ctx).getWritableDatabase();
		}
		return instance;
	}

	//retorna o nome do nivel
	public String tornanomenivel(long id) {
		// Stays empty unless exactly one row has the key id, so an unknown level yields an empty
		// name.
		String result = "";
		db.beginTransaction();
		try {
			String sql = "SELECT " + COLUNAS_TBL_NIVEL[1] + " FROM qgnivel WHERE " 
			+ COLUNAS_TBL_NIVEL[0] + "='" + id + "'";
			Cursor c = db.rawQuery(sql,null);
			if(c.getCount()==1) {
				c.moveToFirst();
				result = c.getString(c.getColumnIndex(COLUNAS_TBL_NIVEL[1]));
			}
			db.setTransactionSuccessful();
			c.close();
		} finally {
			db.endTransaction();
		}
		return result;
	}

}

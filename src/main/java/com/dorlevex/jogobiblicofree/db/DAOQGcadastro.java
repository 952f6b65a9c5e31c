/*
 * Reads and writes login records in the qgcadastro table, plus one lookup that reaches it through
 * qgparticipa. Callers go through getInstance, which opens db through DB when it is null or closed
 * and shares it across all calls. Most methods wrap a single query or write in a transaction. Rows
 * are mapped by column name through carregarCadastro into QGcadastro, or through
 * carregarCadastroValores into ContentValues. Listing and counting methods only consider rows with
 * _id>0.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DAOQGcadastro {
	// Colunas da tabela qgcadastro na base de dados
	public static final String[] COLUNAS_TBL_CADASTRO = {"_id", "login", "senha", "dtacad"};
	private static DAOQGcadastro instance = new DAOQGcadastro();
	public SQLiteDatabase db;

	public static DAOQGcadastro getInstance(Context ctx) {
		if(instance.db==null || !instance.db.isOpen()){
			DB auxdb = new DB(ctx);
			instance.db = auxdb.getWritableDatabase();
		}
		return instance;
	}

	/**
	 * _id is not put, so the database assigns it; the result is the new row id from insert. If an
	 * exception is thrown, the transaction ends without success and the exception propagates.
	 */
	public long incluir(QGcadastro cad){	    
	    db.beginTransaction();
	    long res = 0;		
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_CADASTRO[1], cad.getLogin());
			cv.put(COLUNAS_TBL_CADASTRO[2], cad.getSenha());
			cv.put(COLUNAS_TBL_CADASTRO[3], cad.getDtacad());
			res = db.insert("qgcadastro", null, cv);
			db.setTransactionSuccessful();
		}finally{
	        db.endTransaction();
		}		
		return res;
	}
	
	/**
	 * Errors are printed rather than rethrown. An id that matches no row updates nothing.
	 */
	public void atualizar(String idcadastro, String login, String senha){
	    db.beginTransaction();
	    try{
	    	ContentValues valores = new ContentValues();
		    String[] arg = {idcadastro};
		    valores.put("login", login);
		    valores.put("senha", senha);
		    db.update("qgcadastro", valores, "_id=?", arg);
	        db.setTransactionSuccessful();
	    }catch(Exception e){
	        e.printStackTrace();
	    }finally{
	        db.endTransaction();
	    }
	}
	
	/**
	 * Returns the row's columns plus "logado"=1 only when exactly one row matches both login and
	 * senha. Zero or several matches give a ContentValues holding only "logado"=0.
	 */
	public ContentValues logar(QGcadastro cad){
		ContentValues cv = new ContentValues();	    
	    db.beginTransaction();
	    try{
	    	String login = cad.getLogin();
			String senha = cad.getSenha();
		    Cursor c  = db.rawQuery("SELECT * FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[1]+"=? AND "
		    		+COLUNAS_TBL_CADASTRO[2]+"=?", new String[]{String.valueOf(login), String.valueOf(senha)});
		    if(c.getCount()==1){
		    	c.moveToFirst();
				cv = carregarCadastroValores(c);
				cv.put("logado", 1);
		    }else{
		    	cv.put("logado", 0);
		    }		    	
	        db.setTransactionSuccessful();
	    	c.close();
	    }finally{
	        db.endTransaction();
	    }
		return cv;
	}
	
	/**
	 * Returns an empty QGcadastro unless exactly one row has this login.
	 */
	public QGcadastro retornadadoslogin(QGcadastro cad){
		QGcadastro cadastro = new QGcadastro();	    
	    db.beginTransaction();
	    try{
	    	String login = cad.getLogin();
		    Cursor curs  = db.rawQuery("SELECT * FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[1]+"=?", new String[]{String.valueOf(login)});
		    if(curs.getCount()==1){
		    	curs.moveToFirst();
		    	cadastro = carregarCadastro(curs);		    			    	
		    }
	        db.setTransactionSuccessful();
	    	curs.close();
	    }finally{
	        db.endTransaction();
	    }
		return cadastro;
	}
	
	
	
	/**
	 * A count is returned only from 2 rows up: 1 row gives 0, the same as an empty table, while 3
	 * rows give 3.
	 */
	public int verificaSeTemCadastro(){
	    int retorno = 0;
	    db.beginTransaction();
	    try{
	    	Cursor curs  = db.rawQuery("SELECT * FROM qgcadastro", null);
		    if(curs.getCount()>=2){
		    	retorno = curs.getCount();
		    }
	        db.setTransactionSuccessful();
	    	curs.close();
	    }finally{
	        db.endTransaction();
	    }
	    return retorno;
	}
	
	/**
	 * Same lookup as retornadadoslogin, but it takes the login string directly.
	 */
	public QGcadastro retornadadoscadastro(String login){
		QGcadastro cadastro = new QGcadastro();	    
	    db.beginTransaction();
	    try{
		    Cursor curs  = db.rawQuery("SELECT * FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[1]+"=?", new String[]{String.valueOf(login)});
		    if(curs.getCount()==1){
		    	curs.moveToFirst();
		    	cadastro = carregarCadastro(curs);		    			    	
		    }
	        db.setTransactionSuccessful();
	    	curs.close();
	    }finally{
	        db.endTransaction();
	    }
		return cadastro;
	}
	
	/**
	 * 1 only when exactly one row has the login; none or duplicates give 0.
	 */
	public int verificasetemlogin(QGcadastro cad){
		int retorno = 0;	    
	    db.beginTransaction();
	    try{
	    	String login = cad.getLogin();
		    Cursor c  = db.rawQuery("SELECT * FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[1]+"=?", new String[]{String.valueOf(login)});
		    if(c.getCount()==1){
		    	retorno = 1;
		    }		    	
	        db.setTransactionSuccessful();
	    	c.close();
	    }finally{
	        db.endTransaction();
	    }
		return retorno;
	}
	
	public long excluir(long id){
	    long resultado = 0;	    
	    db.beginTransaction();
	    try{
	    	// Returns the number of rows deleted, 0 when the id is absent.
	    	resultado = db.delete("qgcadastro", COLUNAS_TBL_CADASTRO[0]+"=?", new String[]{String.valueOf(id)});
	        db.setTransactionSuccessful();
	    }finally{
	        db.endTransaction();
	    }
	    return resultado;
	}
	
	public long alterar(QGcadastro c){
	    long retorno = 0;	    
	    db.beginTransaction();
	    try{
	    	ContentValues cv = new ContentValues();
			cv.put(COLUNAS_TBL_CADASTRO[1], c.getLogin());
			cv.put(COLUNAS_TBL_CADASTRO[2], c.getSenha());
		    // Only login and senha change; dtacad keeps its stored value. Returns the number of
		    // rows updated.
		    retorno = db.update("qgcadastro", cv, COLUNAS_TBL_CADASTRO[0]+"=?", new String[]{String.valueOf(c.getId())});
	        db.setTransactionSuccessful();
	    }finally{
	        db.endTransaction();
	    }
		return retorno;
	}
	
	public List<QGcadastro> listarCadastro(){
		List<QGcadastro> lista = new ArrayList<QGcadastro>();
		// Newest first. On an empty table moveToFirst fails, isAfterLast is true, and an empty
		// list comes back.
		Cursor c  = db.rawQuery("SELECT * FROM qgcadastro WHERE _id>0 ORDER BY _id DESC", null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			QGcadastro cad = carregarCadastro(c);
			lista.add(cad);
			c.moveToNext();
		}
		c.close();
		return lista;
	}
	
	public String[] listarLoginCadastro(){						
		Cursor c  = db.rawQuery("SELECT * FROM qgcadastro WHERE _id>0 ORDER BY _id DESC", null);
		int ncad = c.getCount();//numero de cadastros
		// The array is sized from getCount, so i never passes its last slot.
		String strlogin[] = new String[ncad];
		int i = 0;
		c.moveToFirst();
		while(!c.isAfterLast()){
			strlogin[i] = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[1]));
			c.moveToNext();
			i++;
		}
		c.close();
		return strlogin;
	}
	
	public int tornaNCadastro(){
	    Cursor c  = db.rawQuery("SELECT * FROM qgcadastro WHERE _id>0", null);
		int ncad = c.getCount();//numero de cadastros		
	    c.close();
	    return ncad;
	}
	
	private QGcadastro carregarCadastro(Cursor c){
		// Columns are found by name, so SELECT * works whatever the table's column order.
		Long id = c.getLong(c.getColumnIndex(COLUNAS_TBL_CADASTRO[0]));
		String login = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[1]));
		String senha = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[2]));
		String dtacad = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[3]));
		QGcadastro cadastro = new QGcadastro();
		cadastro.setId(id);
		cadastro.setLogin(login);
		cadastro.setSenha(senha);	
		cadastro.setDtacad(dtacad);
		return cadastro;
	}
	
	private ContentValues carregarCadastroValores(Cursor c){
		Long id = c.getLong(c.getColumnIndex(COLUNAS_TBL_CADASTRO[0]));
		String login = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[1]));
		String senha = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[2]));
		String dtacad = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[3]));
		ContentValues cv = new ContentValues();
		cv.put(COLUNAS_TBL_CADASTRO[0], id);
		cv.put(COLUNAS_TBL_CADASTRO[1], login);
		cv.put(COLUNAS_TBL_CADASTRO[2], senha);
		cv.put(COLUNAS_TBL_CADASTRO[3], dtacad);
		return cv;
	}
	
	/**
	 * Returns "" unless exactly one row has this _id.
	 */
	public String tornalogincadastro(long _ID){
	    String retorno = "";	    
	    db.beginTransaction();
	    try{
		    Cursor c  = db.rawQuery("SELECT "+COLUNAS_TBL_CADASTRO[1]+" FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[0]+"='"+_ID+"'", null);
		    if(c.getCount()==1){
		    	c.moveToFirst();
		    	retorno = c.getString(c.getColumnIndex(COLUNAS_TBL_CADASTRO[1]));
		    }		    	
	        db.setTransactionSuccessful();
	    	c.close();
	    }finally{
	        db.endTransaction();
	    }
		return retorno;
	}	
	
	public String tornaloginparticipa(long idparticipa){
		long idcad = 0; 
	    String retorno = "";	    
	    db.beginTransaction();
	    try{
		    // The first step finds the participation's idcad. If it is not found, idcad stays 0
		    // and the second query searches for _id 0.
		    Cursor c  = db.rawQuery("SELECT idcad FROM qgparticipa WHERE _id='"+idparticipa+"'", null);
		    if(c.getCount()==1){
		    	c.moveToFirst();
		    	idcad = c.getLong(c.getColumnIndex("idcad"));
		    }		    	
		    Cursor c2  = db.rawQuery("SELECT "+COLUNAS_TBL_CADASTRO[1]+" FROM qgcadastro WHERE "
		    		+COLUNAS_TBL_CADASTRO[0]+"='"+idcad+"'", null);
		    if(c2.getCount()==1){
		    	c2.moveToFirst();
		    	retorno = c2.getString(c2.getColumnIndex(COLUNAS_TBL_CADASTRO[1]));
		    }		    
	        db.setTransactionSuccessful();
	    	c.close();	    	
	        c2.close();	    		    	
	    }finally{
	        db.endTransaction();
	    }
		return retorno;
	}	
			
	/**
	 * ord is placed as written in ORDER BY, so it must name a column. The caller owns the returned
	 * cursor and must close it.
	 */
	public Cursor obterTodos(final String ord) {
		return db.rawQuery(
				"SELECT "
				+COLUNAS_TBL_CADASTRO[0]+", "
				+COLUNAS_TBL_CADASTRO[1]+", "
				+COLUNAS_TBL_CADASTRO[2]+", "
				+COLUNAS_TBL_CADASTRO[3]+
				" FROM  qgcadastro WHERE _id>0 ORDER BY "+ord+" DESC;", null);
	}
	/**
	 * This helper and the next two read from the cursor's current row, so it must already be
	 * positioned.
	 */
	public String obterLogin(Cursor c) {
		return c.getString(c.getColumnIndex("login"));
	}	
	
	public String obterDtacad(Cursor c) {
		return c.getString(c.getColumnIndex("dtacad"));
	}
	
	public String obterSenha(Cursor c) {
		return c.getString(c.getColumnIndex("senha"));
	}
	
	/**
	 * The caller must move the cursor to its first row before reading it, and must close it.
	 */
	public Cursor obterPorId(final String _ID) {
		return db.rawQuery(
				    "SELECT "
					+COLUNAS_TBL_CADASTRO[0]+", "
					+COLUNAS_TBL_CADASTRO[1]+", "
					+COLUNAS_TBL_CADASTRO[2]+", "
					+COLUNAS_TBL_CADASTRO[3]+ 
					" FROM qgcadastro WHERE "
					+COLUNAS_TBL_CADASTRO[0]+"=?", new String[]{String.valueOf(_ID)});
	}
	
	/**
	 * Returns true when a different _id already uses this login. That path skips
	 * setTransactionSuccessful, but the finally still ends the transaction, which only read.
	 */
	public boolean existeloginigualessenobd(String idcadastro, String login){
		db.beginTransaction();
	    try{
		    Cursor curs  = db.rawQuery("SELECT _id FROM qgcadastro WHERE "+COLUNAS_TBL_CADASTRO[0]+
		    		"!=? And "+COLUNAS_TBL_CADASTRO[1]+"=?;", new String[]{String.valueOf(idcadastro), String.valueOf(login)});
		    int cont = curs.getCount();
		    if(cont > 0){		    	
		    	curs.close();
	    		return true;
	    	}else{
	    		db.setTransactionSuccessful();
		    	curs.close();
	    	}	    		    	
	    }finally{
	        db.endTransaction();
	    }
	    return false;
	}
	
	// Retorna true quando a senha informada NAO confere com a do cadastro
	public boolean verificaseasenhaatualeigualadobd(String idcadastro, String senha){
		boolean pode = false;
		db.beginTransaction();
		try{
			Cursor curs  = db.rawQuery("SELECT _id FROM qgcadastro WHERE "+COLUNAS_TBL_CADASTRO[0]+"=?"+
					" And "+COLUNAS_TBL_CADASTRO[2]+"=?;", new String[]{String.valueOf(idcadastro), String.valueOf(senha)});
				
			// A match means id and senha agree. For example, stored "abc" with "abc" typed gives
			// false, while "abd" gives true.
			if(curs.getCount() > 0){
				pode = false; 				
			}else{
				pode = true;	    	
			}
			curs.close();
			db.setTransactionSuccessful();	    	
		}finally{
		    db.endTransaction();
		}
			
		return pode;
	}
}

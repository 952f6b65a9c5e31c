/*
 * Loads two asset text files of SQL statements into the local database through one shared instance
 * whose database handle is opened on demand. getInstance must run first so that db is set, since
 * every other method uses it. comecar reads each file whole through tornaTextoDB, then walks it
 * character by character, building a statement until '@' and passing it to salvarPergunta or
 * salvarResposta. Each of those runs one statement in its own transaction.
 */
package com.dorlevex.jogobiblicofree.conexaoweb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorlevex.jogobiblicofree.db.DB;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ListarPerguntas{	
	/**
	 * Single shared instance; getInstance reopens its db whenever it is null or has been closed.
	 */
	private static ListarPerguntas instance = new ListarPerguntas();
	public SQLiteDatabase db;
	
	public static ListarPerguntas getInstance(Context ctx) {
		if(instance.db==null || !instance.db.isOpen()){
			DB auxdb = new DB(ctx);
			instance.db = auxdb.getWritableDatabase();
		}
		return instance;
	}  
	
	private String tornaTextoDB(Context ctx, String nome){
        InputStream in;
        String texto = "";
        try {
        	in = ctx.getAssets().open(nome);
        	// Assets are decoded as ISO-8859-1.
        	BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));

    		String linha;
    		while ((linha=reader.readLine()) != null) {        
    		        // Lines are joined with no separator, so a statement split over two lines is
    		        // glued end to end.
    		        texto += linha;
    		}
    		reader.close();
		} catch (Exception e) {
			// On any read failure the text gathered so far is returned, which may be empty.
			e.printStackTrace();
		}
        return texto;    
    }
	
	public void comecar(Context ctx){ 
		try {
			String nometxt = "perguntasfree.txt";
			String texto = tornaTextoDB(ctx, nometxt);
			// An empty text makes charAt(0) throw; the catch below then skips this whole file.
			char ca = texto.charAt(0);
			String comando = "";
			int i = 0;
			// '@' separa os comandos SQL e '^' marca o fim do arquivo
			while(ca!='^'){
				// For "A@B@^" this runs A, then B, then stops on '^'. The '^' itself lands in
				// comando but is never executed. Without a '^', i runs past the end and charAt
				// throws, and statements already run stay saved.
				ca = texto.charAt(i);
				if(ca!='@'){
					comando += ca;
				}else{
					salvarPergunta(comando);
					comando = "";
				}			
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String nometxt = "respostasfree.txt";
			String texto = tornaTextoDB(ctx, nometxt);
			char ca = texto.charAt(0);
			String comando = "";
			int i = 0;
			while(ca!='^'){
				ca = texto.charAt(i);
				if(ca!='@'){
					comando += ca;
				}else{
					salvarResposta(comando);
					comando = "";
				}				
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public boolean existebanco(){
		db.beginTransaction();
	    boolean retorno = true;
	    try {
	    	if(!db.isOpen()){
				retorno = false;
	    	}
	        db.setTransactionSuccessful();
	    }catch(Exception e){
	        e.printStackTrace();
	    }finally{
	        db.endTransaction();
	    }
	    return retorno;
	}
	
	/**
	 * execSQL failures are only printed, so the caller's loop goes on with the next statement.
	 */
	public void salvarPergunta(String sql){
		try {
			db.beginTransaction();
		    try{			    	
		    	db.execSQL(sql);
		        db.setTransactionSuccessful();
		    }finally{
		        db.endTransaction();
		    }		    		    
		}catch(Exception e){
		    e.printStackTrace();
		}		
	} 
	
	public void salvarResposta(String sql){
		try {
			db.beginTransaction();
		    try{			    	
		    	db.execSQL(sql);
		        db.setTransactionSuccessful();
		    }finally{
		        db.endTransaction();
		    }		    		    
		}catch(Exception e){
		    e.printStackTrace();
		}		
	}
	
}

package com.dorlevex.jogobiblicofree.conexaoweb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorlevex.jogobiblicofree.db.DB;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ListarPerguntas{	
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
        	BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));

    		String str;
    		int k = 1;
    		while ((str=reader.readLine()) != null) {        
    		        texto += str;
    		        k++;
    		}
    		reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return texto;    
    }
	
	public void comecar(Context ctx){ 
		try {
			String nometxt = "perguntasfree.txt";
			String str = tornaTextoDB(ctx, nometxt);
			char ca = str.charAt(0);
			String obj = "";
			int i = 0;
			// '@' separa os comandos SQL e '^' marca o fim do arquivo
			while(ca!='^'){
				ca = str.charAt(i);
				if(ca!='@'){
					obj += ca;
				}else{
					salvarPergunta(obj);
					obj = "";
				}			
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String nometxt = "respostasfree.txt";
			String str = tornaTextoDB(ctx, nometxt);
			char ca = str.charAt(0);
			String obj = "";
			int i = 0;
			while(ca!='^'){
				ca = str.charAt(i);
				if(ca!='@'){
					obj += ca;
				}else{
					salvarResposta(obj);
					obj = "";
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
		    	db.execSQL(""+sql);
		        db.setTransactionSuccessful();
		    }finally{
		        db.endTransaction();
		    }		    		    
		}catch(Exception e){
		    e.printStackTrace();
		}		
	}
	
}

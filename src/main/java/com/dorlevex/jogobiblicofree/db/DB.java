/*
 * Defines the SQLite schema: the table and column name constants used by every DAO, CREATE TABLE
 * scripts for eight tables, and an SQLiteOpenHelper for the database file at version 2. DAOs get
 * their handle from getWritableDatabase on a new DB, which triggers the callbacks below when
 * needed. onCreate runs when the file does not yet exist: it creates all tables and then calls
 * dbAuxiliar.populaTabelas and cadastraAnonimo on the same handle. onUpgrade only calls
 * cadastraAnonimo again and changes no table.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper {
	
	public static final String NOME_BANCO = "sistema_qg.db";
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing file is
	 * opened.
	 */
	private static final int VERSAO_BANCO = 2;
	
	public static final String TBL_CADASTRO = "qgcadastro"; //TABELA CADASTRO
	/**
	 * Every table names its primary key _id, so the same text appears in several constants.
	 */
	public static final String ID_CADASTRO = "_id";
	public static final String LOGIN_CADASTRO = "login";
	public static final String SENHA_CADASTRO = "senha";
	public static final String DTACAD_CADASTRO = "dtacad";
	
	public static final String TBL_PERGUNTA = "qgpergunta"; //TABELA PERGUNTA
	public static final String ID_PERGUNTA = "_id";
	public static final String IDNIVEL_PERGUNTA = "idnivel";
	public static final String IDLOTE_PERGUNTA = "idlote";
	public static final String PERGUNTA_PERGUNTA = "pergunta";
	public static final String REFERENCIA_PERGUNTA = "referencia";
	public static final String HITS_PERGUNTA = "hits";
	
	public static final String TBL_RESPOSTA = "qgresposta"; //TABELA RESPOSTA
	public static final String ID_RESPOSTA = "_id";
	public static final String IDPERGUNTA_RESPOSTA = "idpergunta";
	public static final String RESPOSTA_RESPOSTA = "resposta";
	public static final String CERTA_RESPOSTA = "certa";
	
	public static final String TBL_PARTICIPA = "qgparticipa"; //TABELA PARTICIPA
	public static final String ID_PARTICIPA = "_id";
	public static final String IDCAD_PARTICIPA = "idcad";
	public static final String NVEZES_PARTICIPA = "nvezes";
	public static final String DTAENTROU_PARTICIPA = "dtaentrou";
	
	public static final String TBL_NIVEL = "qgnivel"; //TABELA NIVEL
	public static final String ID_NIVEL = "_id";
	public static final String NOME_NIVEL = "nome";
	
	public static final String TBL_PONTO = "qgponto"; //TABELA PONTO
	public static final String ID_PONTO = "_id";
	public static final String NUMERO_PONTO = "numero";
	public static final String PONTO_PONTO = "ponto";
	public static final String PARAR_PONTO = "parar";
	public static final String ERRAR_PONTO = "errar";
	
	public static final String TBL_LOTE = "qglote";//TABELA LOTE
	public static final String ID_LOTE = "_id";
	public static final String NOME_LOTE = "nome";
	
	public static final String TBL_JOGO = "qgjogo"; //TABELA JOGO
	public static final String ID_JOGO = "_id";
	public static final String IDNIVEL_JOGO = "idnivel";
	public static final String IDPARTICIPA_JOGO = "idparticipa";
	public static final String NPERG_JOGO = "nperg";
	public static final String NPULO_JOGO = "npulo";
	public static final String TEMPOTOTAL_JOGO = "tempototal";
	public static final String CONCLUIU_JOGO = "concluiu";
	public static final String DTAJOGO_JOGO = "dtajogo";
	public static final String HRAJOGO_JOGO = "hrajogo";
	public static final String LUGAR_JOGO = "lugar";
	public static final String IDCAD_JOGO = "idcad";
	
	/**
	 * SQLite gives VARCHAR(n) TEXT affinity and does not enforce the length n.
	 */
	private static final String SCRIPT_TABLE_CREATE_CADASTRO =
			"CREATE TABLE " + TBL_CADASTRO + "("+
					  ID_CADASTRO + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  LOGIN_CADASTRO +" VARCHAR(15) NULL, "+
					  SENHA_CADASTRO + " VARCHAR(40) NULL, "+
					  DTACAD_CADASTRO + " DATE NULL);";
	
	/**
	 * This is the only table whose key lacks AUTOINCREMENT, so a row inserted without an id gets
	 * the next rowid, which may reuse the id of a deleted last row. hits defaults to 0, the
	 * starting point for tornaperguntanojogo's increments.
	 */
	private static final String SCRIPT_TABLE_CREATE_PERGUNTA =
			"CREATE TABLE " + TBL_PERGUNTA + "("+
					  ID_PERGUNTA + " INTEGER NOT NULL PRIMARY KEY, "+
					  IDNIVEL_PERGUNTA +" INTEGER NULL, "+
					  IDLOTE_PERGUNTA + " INTEGER NULL, "+
					  PERGUNTA_PERGUNTA + " TEXT NULL, "+
					  REFERENCIA_PERGUNTA + " VARCHAR(50) NULL, "+
					  HITS_PERGUNTA + " INTEGER NOT NULL DEFAULT 0);";
	
	/**
	 * certa defaults to 0, so a row counts as not correct unless it is set otherwise.
	 */
	private static final String SCRIPT_TABLE_CREATE_RESPOSTA =
			"CREATE TABLE " + TBL_RESPOSTA + "("+
					  ID_RESPOSTA + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  IDPERGUNTA_RESPOSTA +" INTEGER NULL, "+
					  RESPOSTA_RESPOSTA + " TEXT NULL, "+
					  CERTA_RESPOSTA + " TINYINT(1) NOT NULL DEFAULT 0);";
	
	/**
	 * nvezes defaults to 0, but incluir always sets it explicitly.
	 */
	private static final String SCRIPT_TABLE_CREATE_PARTICIPA =
			"CREATE TABLE " + TBL_PARTICIPA +"("+
					  ID_PARTICIPA + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  IDCAD_PARTICIPA + " INTEGER NULL, "+
					  NVEZES_PARTICIPA + " INT NOT NULL DEFAULT 0, "+
					  DTAENTROU_PARTICIPA +" DATE NULL);";
	
	private static final String SCRIPT_TABLE_CREATE_NIVEL =
			"CREATE TABLE " + TBL_NIVEL + "("+
					  ID_NIVEL + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  NOME_NIVEL +" VARCHAR(25) NULL);";
	
	/**
	 * numero carries no UNIQUE constraint, and the DAOQGponto lookups rely on finding exactly one
	 * row per numero.
	 */
	private static final String SCRIPT_TABLE_CREATE_PONTO = 
			"CREATE TABLE " + TBL_PONTO + "("+
					  ID_PONTO + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  NUMERO_PONTO +" INT NULL, "+
					  PONTO_PONTO + " VARCHAR(15) NULL, "+
					  PARAR_PONTO + " VARCHAR(15) NULL, "+
					  ERRAR_PONTO + " VARCHAR(15) NULL);";
	
	private static final String SCRIPT_TABLE_CREATE_LOTE =
			"CREATE TABLE " + TBL_LOTE + "(" +
					  ID_LOTE + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  NOME_LOTE + " VARCHAR(50) NULL);";
	
	private static final String SCRIPT_TABLE_CREATE_JOGO = 
			"CREATE TABLE " + TBL_JOGO + "("+
					  ID_JOGO + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					  IDNIVEL_JOGO + " INTEGER NULL, "+
					  IDPARTICIPA_JOGO + " INTEGER NULL, "+
					  NPERG_JOGO + " INT NULL, "+
					  NPULO_JOGO + " INT NULL, "+
					  TEMPOTOTAL_JOGO + " INTEGER NULL, "+
					  CONCLUIU_JOGO + " TINYINT(1) NOT NULL DEFAULT 0, "+
					  DTAJOGO_JOGO + " DATE NULL, "+
					  HRAJOGO_JOGO + " TIME NULL, "+
					  LUGAR_JOGO + " INT NOT NULL DEFAULT 0, "+
					  IDCAD_JOGO + " INTEGER NULL);";
	
	/**
	 * A single DBAuxiliar is kept per helper and used by both callbacks.
	 */
	DBAuxiliar dbAuxiliar = new DBAuxiliar();
	
	public DB(Context context){
        
        // Passing a null factory makes queries use the default cursor implementation.
        super(context, NOME_BANCO, null, VERSAO_BANCO);

    }

	/**
	 * Tables are created before dbAuxiliar runs, so its calls find them in place.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL(SCRIPT_TABLE_CREATE_CADASTRO);
		db.execSQL(SCRIPT_TABLE_CREATE_PERGUNTA);
        db.execSQL(SCRIPT_TABLE_CREATE_RESPOSTA);
        db.execSQL(SCRIPT_TABLE_CREATE_PARTICIPA);
        db.execSQL(SCRIPT_TABLE_CREATE_NIVEL);
        db.execSQL(SCRIPT_TABLE_CREATE_PONTO);
        db.execSQL(SCRIPT_TABLE_CREATE_LOTE);
        db.execSQL(SCRIPT_TABLE_CREATE_JOGO);
        
        dbAuxiliar.populaTabelas(db);
        dbAuxiliar.cadastraAnonimo(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower than the new one,
		// so this check always holds on that path.
		if (newVersion > oldVersion){
			
			// Only this step reruns on upgrade; no table is altered or dropped.
			dbAuxiliar.cadastraAnonimo(db);
		}

	}

}

/*
 * Runs the game's login screen. The login box suggests logins already stored through
 * DAOQGcadastro, and logar checks the typed pair. On success the code records a visit through
 * DAOQGparticipa, puts the visit id and credentials in SessaoAP, and opens Entrou with the account
 * fields as extras. An anonymous path does the same with a fixed pair after a confirmation dialog.
 * Buttons and menu items play a short sound when the "EnablePreferences" preference is on, then
 * open other screens or finish.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGparticipa;
import com.dorlevex.jogobiblicofree.db.QGcadastro;
import com.dorlevex.jogobiblicofree.db.QGparticipa;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ctx is the activity itself, so the DAO lookups, dialogs, toasts and intents below all use this
 * screen's context.
 */
public class Login extends Activity {
	
	
	/**
	 * login plays only on a successful entry and sair on every other click. Each is released
	 * before a new player is assigned to the same field, so repeated clicks do not keep earlier
	 * players alive.
	 */
	MediaPlayer login,sair;
	/**
	 * Set only inside recuperaPreferencias and set back to null before it returns, so it holds
	 * nothing between calls.
	 */
	private SharedPreferences share;

	/**
	 * The logo slide-in, built once in inicializar and replayed on every onResume.
	 */
	private Animation anima;
	private ImageView imglogo;
	private TextView tvfraseadquira;
	
	// Businesses Objects
	Context ctx = this;
	/**
	 * Both DAO fields are fetched again through getInstance right before each use in entrar and
	 * anonimo.
	 */
	DAOQGcadastro instancecadastro;
	DAOQGparticipa instanceparticipa;
	
	// UI interface objects
	protected AutoCompleteTextView actvlogin;
	protected EditText etsenha;
	protected Button btentrar,btcadastrar,btsair,btanonimo;
	
	// Local global variables
	boolean temaudio = true;
	/**
	 * Credentials of the latest attempt, typed or anonymous. They are copied into SessaoAP only
	 * when logar reports success.
	 */
	private String slogin,ssenha;
	/**
	 * Row id returned by DAOQGparticipa.incluir for the current entry, mirrored into SessaoAP.
	 */
	private long sidpart;
	
	// ADMOB
	private AdView adView;
	
	/**
	 * Runs after onCreate and each time the screen returns to the front. It replays the logo slide
	 * and empties both fields. Clicks switch buttons to the pressed drawable and grey text, and
	 * paths that open another screen leave them that way, so every button is set back to normal
	 * here. It relies on the views bound in inicializar.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		imglogo.startAnimation(anima);
		limparTela();
		btentrar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		btanonimo.setBackgroundResource(R.drawable.btnlaranjapequeno);
		btcadastrar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		btsair.setBackgroundResource(R.drawable.btnlaranjapequeno);
		btentrar.setTextColor(ctx.getResources().getColor(R.color.branco));
		btanonimo.setTextColor(ctx.getResources().getColor(R.color.branco));
		btcadastrar.setTextColor(ctx.getResources().getColor(R.color.branco));
		btsair.setTextColor(ctx.getResources().getColor(R.color.branco));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inicializar, because every view there is found by id in
        // it.
        setContentView(R.layout.login);
        inicializar();
    }
    
    @Override
    protected void onDestroy() {
    	// The banner is destroyed before super.onDestroy so its resources go with the activity.
    	// The null check covers inicializar failing before the banner was built.
    	if (adView!=null){
    		adView.destroy();
    	}
    	super.onDestroy();
    }    
    
    /**
     * Binds the views, the banner, the animation, the login suggestions and all click listeners.
     * Any exception is printed and the remaining setup is skipped.
     */
    private void inicializar(){
    	try {
    		
    		// ADMOD
    		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
    		LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayoutlogin);
    		// The banner is added as the last child of the main layout, below the existing views.
    		layout.addView(adView);
    		adView.loadAd(new AdRequest());
    		//FIM ADMOD
    		
    		// ANIMATION
    		anima = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -100.0f, 
    									   TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
    									   TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
    									   TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
    		// The start x is -100 times the logo's own width, since RELATIVE_TO_SELF counts 1.0 as
    		// one full width. The logo slides in from far to the left with no vertical movement,
    		// over the platform's long animation time.
    		anima.setDuration((getResources().getInteger(android.R.integer.config_longAnimTime)));
    		imglogo = (ImageView)findViewById(R.id.imglogo);
    		// FIM ANIMATION
    		
    		instancecadastro = DAOQGcadastro.getInstance(ctx);
    		// Every stored login becomes a suggestion. The dropdown offers the entries that match
    		// what the user starts typing.
    		String[] login = instancecadastro.listarLoginCadastro();
    		ArrayAdapter<String> aaLogin = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,login);
    		actvlogin = (AutoCompleteTextView)findViewById(R.id.etloginlogin);
    		actvlogin.setAdapter(aaLogin);
        	etsenha   = (EditText)findViewById(R.id.etsenhalogin);
        	// Must come after both fields are bound just above, or limparTela would hit null
        	// views.
        	limparTela();
        	
        	// Botoes
        	btentrar = (Button)findViewById(R.id.btentrarlogin);
        	btanonimo = (Button)findViewById(R.id.btanonimologin);
        	btsair = (Button)findViewById(R.id.btsairlogin);
        	btcadastrar = (Button)findViewById(R.id.btcadastrarlogin);
        	
        		 	    	
		    	
		    	// Switches the button to its pressed look before entrar. entrar restores the look
		    	// itself when validation or the credentials fail.
		    	btentrar.setOnClickListener(new View.OnClickListener() {//Listener do botão entrar(Login)
		    		
					@Override
					public void onClick(View v) {
						btentrar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
						btentrar.setTextColor(ctx.getResources().getColor(R.color.cinza));
		    			entrar();
					}
				});
		    	
		    	// Asks for confirmation first, because the dialog says anonymous players stay out
		    	// of the top 10 ranking. "Sim" goes on to anonimo and "Não" only restores the
		    	// button.
		    	btanonimo.setOnClickListener(new View.OnClickListener() {//Listener do botão anônimo
		    		
					@Override
					public void onClick(View v) {
						btanonimo.setBackgroundResource(R.drawable.btnlaranjapequeno2);
		    			btanonimo.setTextColor(ctx.getResources().getColor(R.color.cinza));
		    			AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
		    			msg.setTitle("Usuário Anônimo").setMessage("Tem certeza que deseja Entrar como usuário Anônimo, mesmo sabendo que não entrará no Ranking TOP 10 ?")
		    			.setIcon(R.drawable.ic_questionar);
		    			msg.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					temaudio = recuperaPreferencias();
		    					if (temaudio){
		    						if (sair != null) sair.release();
		    						sair = MediaPlayer.create(Login.this, R.raw.soundsair);
		    						sair.start();
		    					}
		    					anonimo();
		    				}
		    			});
		    			msg.setNegativeButton("Não", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					temaudio = recuperaPreferencias();
		    					if (temaudio){
		    						if (sair != null) sair.release();
		    						sair = MediaPlayer.create(Login.this, R.raw.soundsair);
		    						sair.start();
		    					}
		    					btanonimo.setBackgroundResource(R.drawable.btnlaranjapequeno);
		    					btanonimo.setTextColor(ctx.getResources().getColor(R.color.branco));
		    				}
		    			});
		    			msg.show();
					}
				});		    	
		    	
		    	// Plays the sound, if enabled, and then closes only this activity.
		    	btsair.setOnClickListener(new View.OnClickListener() {//Listener do botão sair
		    		
					@Override
					public void onClick(View v) {
						btsair.setBackgroundResource(R.drawable.btnlaranjapequeno2);
						btsair.setTextColor(ctx.getResources().getColor(R.color.cinza));
						temaudio = recuperaPreferencias();
						if (temaudio){
							if (sair != null) sair.release();
							sair = MediaPlayer.create(Login.this, R.raw.soundsair);
							sair.start();
						}
		    			finish();
					}
				});			 
		    	
		    	// The pressed look stays, because chamaCadastro finishes this screen.
		    	btcadastrar.setOnClickListener(new View.OnClickListener() {//Listener do botão cadastrar
		    		
					@Override
					public void onClick(View v) {
						btcadastrar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
						btcadastrar.setTextColor(ctx.getResources().getColor(R.color.cinza));
						chamaCadastro();//Chama tela de cadastro
					}
				});
		    	
		    	// Frase para adquirir a Versão Completa
		    	tvfraseadquira = (TextView)findViewById(R.id.tvfraseadquiralogin);
		    	// The market scheme hands the full-version listing to the app that handles store
		    	// links on the device.
		    	tvfraseadquira.setOnClickListener(new View.OnClickListener() {
		    		
					@Override
					public void onClick(View v) {
						 Intent it = new Intent(Intent.ACTION_VIEW);
						 it.setData(Uri.parse("market://details?id=com.dorlevex.jogobiblico"));
						 startActivity(it);						
					}
				});
				
				
    	} catch (Exception e) {
			// A failure anywhere above stops setup silently after printing the stack trace.
			e.printStackTrace();
		}

    }//FIm do inicializar
    
    /**
     * Validates the fields first and shows the returned message if one is not empty. Otherwise
     * logar returns a ContentValues holding the integer flag "logado" and the account columns
     * keyed by COLUNAS_TBL_CADASTRO entries 0 to 3. Only the flag value 1 counts as success. Any
     * exception is printed and the screen stays as it is.
     */
    @SuppressLint("SimpleDateFormat")
	protected void entrar(){//METODO PARA INICIAR O PROCESSO DE ENTRADA DO USUÁRIO PARA O APLICATIVO
    	ContentValues cv=new ContentValues();//É USADO PARA RECEBER VALORES DE RETORNO DO LOGIN
    	String text = verificarCampos();
    	if (text!=""){//SE AINDA NÃO ESTIVER TODOS OS CAMPOS PREENCHIDOS, SERÁ CHAMADO UM TOAST SOLICITANDO PARA PREENCHER os DADOS
			   btentrar.setBackgroundResource(R.drawable.btnlaranjapequeno);
			   btentrar.setTextColor(ctx.getResources().getColor(R.color.branco));
    		   Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();    		
    	}
    	else try{//CASO CONTRÁRIO, SERÁ SOLICITADA A AUTENTICAÇÃO
    		
    		// Read after validation, so neither string is empty here.
    		slogin = actvlogin.getText().toString();
    		ssenha   = etsenha.getText().toString();

    		QGcadastro cad = new QGcadastro();
    		cad.setLogin(slogin);
    		cad.setSenha(ssenha);
    		instancecadastro = DAOQGcadastro.getInstance(ctx);
    		cv = instancecadastro.logar(cad);

			int result= cv.getAsInteger("logado");//ATRIBUI O INTEIRO DA RESPOSTA AO RESULT
			if (result == 1)//SE O RESULTADO FOR IGUAL A 1
			{
				long idcad = cv.getAsLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0]);
				// Stores the date only, with no time, formatted in the device's default time zone.
				// Several entries on the same day share the same text.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				String dtaentrou = dateFormat.format(date);	
				
				QGparticipa par = new QGparticipa();
				par.setIdcad(idcad);
				par.setDtaentrou(dtaentrou);
				
				instanceparticipa = DAOQGparticipa.getInstance(ctx);
				// res is the id of the new visit row, kept below as sidpart and in SessaoAP.
				long res = instanceparticipa.incluir(par);
				
				Intent intent = new Intent(ctx, Entrou.class);//CRIA A INTENÇÃO DE CHAMAR A TELA ENTROU.JAVA
					Bundle parametros = new Bundle();//CRIA PARAMETROS DO TIPO BUNDLE

					// The bundle keys are the column names themselves, so Entrou must read the
					// extras with the same COLUNAS_TBL_CADASTRO entries.
					parametros.putLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0], cv.getAsLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0]));//IDCADASTRO
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1]));//LOGIN
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2]));//SENHA
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3]));//DTACAD

						temaudio = recuperaPreferencias();
						if (temaudio){
							if (login != null) login.release();
							login = MediaPlayer.create(Login.this, R.raw.soundlogin);
							login.start();
						}
						Toast.makeText(ctx, "Login realizado com Sucesso!", Toast.LENGTH_SHORT).show();
						// SessaoAP is filled through static setters, so the screens opened from
						// here read the session without the intent.
						sidpart = res;
						SessaoAP.setIdpart(sidpart);
						SessaoAP.setLogin(slogin);
						SessaoAP.setSenha(ssenha);
						
					intent.putExtras(parametros);//ENVIA OS PARAMETROS
				// Login is not finished here, so going back returns to it and onResume clears the
				// fields.
				startActivity(intent);//CHAMA A ACTIVITY/TELA ENTROU				
			}

			else{/*SE O RESULTADO FOR DIFERENTE DE 1,
			  ENTAO EXIBIRA MENSAGEM DE LOGIN OU SENHA INVALIDOS*/
				temaudio = recuperaPreferencias();
				// A failed login plays the exit sound, restores the Entrar button and puts the
				// focus back on the login box before the toast.
				if (temaudio){
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Login.this, R.raw.soundsair);
					sair.start();
				}
				btentrar.setBackgroundResource(R.drawable.btnlaranjapequeno);
				btentrar.setTextColor(ctx.getResources().getColor(R.color.branco));
				actvlogin.requestFocus();
	    		Toast.makeText(ctx, "Login ou Senha inválidos. Tente novamente!", Toast.LENGTH_LONG).show();
			}//fim do if result int
		}//fim do try login=senha=contentvalues
       catch (Exception e) {
    	   //CAPTURADOR DE EXCEÇÃO
        	e.printStackTrace();
       }
    }//FIM DO MÉTODO ENTRAR
    
    
    
    
    
    /**
     * Follows entrar step for step, with these differences: the credentials come from
     * pegaLoginSenhaAnonimo, the fields are not validated, no success toast is shown, and a
     * failure restores btanonimo instead of btentrar.
     */
    @SuppressLint("SimpleDateFormat")
	private void anonimo(){//METODO PARA INICIAR O PROCESSO DE ENTRADA DO USUÁRIO ANÔNIMO PARA O APLICATIVO
    	ContentValues cv=new ContentValues();//É USADO PARA RECEBER VALORES DE RETORNO DO LOGIN
  	
    try{
    		// Overwrites slogin and ssenha, so SessaoAP receives the fixed anonymous pair on
    		// success.
    		pegaLoginSenhaAnonimo();    		
    		QGcadastro cad = new QGcadastro();
    		cad.setLogin(slogin);
    		cad.setSenha(ssenha);
    		instancecadastro = DAOQGcadastro.getInstance(ctx);
    		cv = instancecadastro.logar(cad);
    		
			int result= cv.getAsInteger("logado");//ATRIBUI O INTEIRO DA RESPOSTA AO RESULT
			if (result == 1)//SE O RESULTADO FOR IGUAL A 1
			{	
				long idcad = cv.getAsLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0]);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				String dtaentrou = dateFormat.format(date);	
				
				QGparticipa par = new QGparticipa();
				par.setIdcad(idcad);
				par.setDtaentrou(dtaentrou);
				
				instanceparticipa = DAOQGparticipa.getInstance(ctx);
				long res = instanceparticipa.incluir(par);
				
				Intent intent = new Intent(ctx, Entrou.class);//CRIA A INTENÇÃO DE CHAMAR A TELA ENTROU.JAVA
					Bundle parametros = new Bundle();//CRIA PARAMETROS DO TIPO BUNDLE					
					parametros.putLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0], cv.getAsLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0]));//IDCADASTRO
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1]));//LOGIN
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2]));//SENHA
					parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3], cv.getAsString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3]));//DTACAD						
						// A successful anonymous entry also records a visit row and passes the
						// account columns returned by logar to Entrou.
						temaudio = recuperaPreferencias();
						if (temaudio){
							if (login != null) login.release();
							login = MediaPlayer.create(Login.this, R.raw.soundlogin);
							login.start();
						}
						sidpart = res;
						SessaoAP.setIdpart(sidpart);
						SessaoAP.setLogin(slogin);
						SessaoAP.setSenha(ssenha);
						
					intent.putExtras(parametros);//ENVIA OS PARAMETROS
				startActivity(intent);//CHAMA A ACTIVITY/TELA ENTROU				
			}

			else{/*SE O RESULTADO FOR DIFERENTE DE 1,
			  ENTAO EXIBIRA MENSAGEM DE LOGIN OU SENHA INVALIDOS*/
				temaudio = recuperaPreferencias();
				if (temaudio){
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Login.this, R.raw.soundsair);
					sair.start();
				}
				// Reached when logar does not return 1 for the anonymous pair, that is, when no
				// matching account is found.
				btanonimo.setBackgroundResource(R.drawable.btnlaranjapequeno);
				btanonimo.setTextColor(ctx.getResources().getColor(R.color.branco));
				actvlogin.requestFocus();
	    		Toast.makeText(ctx, "Login ou Senha inválidos. Tente novamente!", Toast.LENGTH_LONG).show();
			}//fim do if result int
		}//fim do try login=senha=contentvalues
       catch (Exception e) {
    	   //CAPTURADOR DE EXCEÇÃO
        	e.printStackTrace();
       }
    }//FIM DO MÉTODO ANONIMO
    
    
    /**
     * A constant pair that logar must accept for the anonymous entry to succeed.
     */
    private void pegaLoginSenhaAnonimo(){    	
		slogin = "Anonimo";
		ssenha = "xxxx";
    }
    
    
    
    /**
     * Returns an empty string when both fields are filled. The login box is checked first, so when
     * both are empty only its message is returned and only it gets the focus.
     */
    private String verificarCampos(){
    	String texto="";
    	
    	if (actvlogin.getText().toString().equals(""))
    	{
    		texto = "É preciso preencher o campo Login para Entrar!";
    		actvlogin.requestFocus();
    	}
    	else if (etsenha.getText().toString().equals(""))
    	{
    		texto = "É preciso preencher o campo Senha para Entrar!";    		
    		etsenha.requestFocus();
    	}

  	
    	return texto;
    }
    
    /**
     * Reads the default shared preferences on every call. A missing "EnablePreferences" key counts
     * as true, so sound is on until the user turns it off.
     */
    public boolean recuperaPreferencias() {
		share = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean tem = share.getBoolean("EnablePreferences", true);			
		share = null;
		return tem;
	}
    
// MENU (Opção "entrar" não faz nada na Tela de Login)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The same menu resource is inflated here, so every item has a case below.
    	getMenuInflater().inflate(R.menu.menu_principal, menu);
    	return true;
    }
    
    /**
     * Returns true for a handled item. An unknown id, or an exception thrown by any branch,
     * returns false so the platform may keep processing the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
    	boolean tratado = true;
    	try {
    		switch(itemMenu.getItemId()) {
    			case R.id.menu_entrar:
    				chamaEntrar();
    				break;
    			case R.id.menu_cadastrar:
    				chamaCadastro();
    				break;
    			
    			case R.id.menu_ranking:
    				chamaRanking();
    				break;
    			case R.id.menu_regras:
    				chamaRegras();
    				break;
    			// List and settings open on top without finishing Login. Cadastro, Ranking and
    			// Regras close this screen.
    			case R.id.menu_listacad:
    				temaudio = recuperaPreferencias();
					if (temaudio){
						if (sair != null) sair.release();
						sair = MediaPlayer.create(Login.this, R.raw.soundsair);
						sair.start();
					}
    				Intent intent = new Intent(ctx, ListaUser.class);
    				startActivity(intent);
    				break;					    				
    			case R.id.menu_conf:
    				temaudio = recuperaPreferencias();
					if (temaudio){
						if (sair != null) sair.release();
						sair = MediaPlayer.create(Login.this, R.raw.soundsair);
						sair.start();
					}
    				Intent in = new Intent(ctx,Preferencias.class);
    				startActivity(in);
    				break;
    			// Finishes at once, without the confirmation that chamaSair shows.
    			case R.id.menu_sair:
    				temaudio = recuperaPreferencias();
					if (temaudio){
						if (sair != null) sair.release();
						sair = MediaPlayer.create(Login.this, R.raw.soundsair);
						sair.start();
					}
    				finish();
    				break;
 
    			default: tratado = false;
    		}
    	}
    	catch (Exception e) {
    		tratado=false;
    		e.printStackTrace();
    	}
		return tratado;
    }//FIM MÉTODO MENU    
    
    protected void chamaEntrar(){
    }
    
    /**
     * Shared by the Cadastrar button and the menu. finish() after startActivity removes Login, so
     * going back from Cadastro does not return here.
     */
    protected void chamaCadastro(){
    	temaudio = recuperaPreferencias();
		if (temaudio){
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Login.this, R.raw.soundsair);
			sair.start();
		}
		Intent in = new Intent(ctx,Cadastro.class);
		startActivity(in);
    	finish();
    }
    /**
     * Opens Ranking and closes this screen the same way chamaCadastro does.
     */
    protected void chamaRanking(){
    	temaudio = recuperaPreferencias();
		if (temaudio){
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Login.this, R.raw.soundsair);
			sair.start();
		}
		Intent in = new Intent(ctx,Ranking.class);
		startActivity(in);        	
    	finish();
    }
    
    /**
     * Opens Regras and closes this screen the same way chamaCadastro does.
     */
    protected void chamaRegras(){
    	temaudio = recuperaPreferencias();
		if (temaudio){
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Login.this, R.raw.soundsair);
			sair.start();
		}
		Intent in = new Intent(ctx,Regras.class);
		startActivity(in);
    	finish();
    }    
    
    /**
     * Confirmation before closing. "Sim" plays the sound and finishes. "Não" only plays the sound
     * and leaves the screen as it was.
     */
    protected void chamaSair(){
    	AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
    	msg.setTitle("Sair").setMessage("Tem certeza que deseja sair e encerrar o jogo ?")
    	.setIcon(R.drawable.ic_menu_sair);
    	msg.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			temaudio = recuperaPreferencias();
				if (temaudio){
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Login.this, R.raw.soundsair);
					sair.start();
				}
    			finish();
    		}
    	});
    	msg.setNegativeButton("Não", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			temaudio = recuperaPreferencias();
				if (temaudio){
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Login.this, R.raw.soundsair);
					sair.start();
				}
    		}
    	});
    	msg.show();    	
    }    
    
// FIM DO MENU
    
	// Messages to the user
    public void mensagemInfo(String texto) {
		// The null listener on the neutral button means Ok only closes the dialog.
		new AlertDialog.Builder(ctx)
				.setTitle("Informação")
				.setMessage(texto)
				.setIcon(R.drawable.ic_informar)
				.setNeutralButton("Ok",null)
				.show();
	}
	
	/**
	 * Same dialog shape as mensagemInfo, with the error title and icon.
	 */
	public void mensagemErro(String texto) {
		new AlertDialog.Builder(ctx)
				.setTitle("Erro")
				.setMessage(texto)
				.setIcon(R.drawable.ic_erro)
				.setNeutralButton("Ok",null)
				.show();
	}
    
 // Limpa os campos para reutilização
    public void limparTela(){
    	// Called from inicializar and onResume. Both fields must be bound first.
    	actvlogin.setText("");
        etsenha.setText("");    	
    }

}

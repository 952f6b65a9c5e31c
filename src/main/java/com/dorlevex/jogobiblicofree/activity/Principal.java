/*
 * Main menu screen of the quiz: it wires the Entrar, Cadastro and Sair buttons, shows an ad
 * banner, loops background music and opens the other screens from the buttons or the options menu.
 * On start it asks DAOQGpergunta how many questions are stored, and when the count is zero it
 * offers to load them. Loading runs ListarPerguntas.comecar on MyThread while a non-cancelable
 * ProgressDialog covers the screen. A Handler created on the UI thread then dismisses the dialog
 * and rebinds Entrar to the login screen. Every sound is gated by the EnablePreferences setting,
 * read fresh before each play, and each short effect releases the previous player held in the same
 * field before creating a new one.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.conexaoweb.ListarPerguntas;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;

@SuppressLint("ResourceAsColor")
public class Principal extends Activity  {

	private ImageView imglogo;
	private Button btentrar, btsair,btcadastro;
	private TextView tvfraseadquira,tvexplicaproxpasso;
	DAOQGpergunta instancepergunta;
	private Animation anima;
	/**
	 * The activity itself, used as the Context for dialogs, intents and the data singletons,
	 * including from the anonymous listener classes.
	 */
	public Context ctx =this;
	/**
	 * som is the looping background track created once in onCreate; entrar and sair each hold the
	 * latest effect player and are released before being replaced, so each field keeps at most one
	 * live player.
	 */
	public MediaPlayer som, entrar, sair;	
	/**
	 * Cached result of recuperaPreferencias, refreshed just before each sound decision rather than
	 * trusted from startup.
	 */
	boolean temaudio =true;
	private SharedPreferences shared;
	
	private AdView adView;
	ListarPerguntas listarperg;
	/**
	 * mDialog, mHandler and mThread are assigned only in ativaThread, and MyThread relies on
	 * mHandler and mDialog being set before it starts.
	 */
	ProgressDialog mDialog;
	Handler mHandler;
	MyThread mThread;
	
	@Override//////////////////////////////////////////////
	protected void onDestroy() {
		// The ad view is destroyed before the superclass teardown so its resources go with the
		// activity.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();	
		
		// When audio was off at startup som was never created, and the resulting exception lands
		// in this catch along with any stop or release error.
		try {
			if(som.isPlaying()){som.stop();}
			som.release();
		} catch (Exception e) {e.printStackTrace();}
	}
	
	@Override//////////////////////////////////////////////
    protected void onResume() {
        super.onResume();
        
        // onResume runs on every return from another screen, so the logo slide replays and Entrar
        // and Cadastro lose the grey pressed look that chamaEntrar and chamaCadastro gave them
        // before leaving.
        imglogo.startAnimation(anima);
        btentrar.setBackgroundResource(R.drawable.btnlaranjamedio);
        btcadastro.setBackgroundResource(R.drawable.btnlaranjamedio);
		btentrar.setTextColor(ctx.getResources().getColor(R.color.branco));
		btcadastro.setTextColor(ctx.getResources().getColor(R.color.branco));	
		
    }
	
	@Override//////////////////////////////////////////////
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);
		
		// inicializar must run first: it binds the views and obtains listarperg and
		// instancepergunta, which the database check below depends on.
		inicializar();
		

		// Music starts only when EnablePreferences is on (default true), and som loops until
		// onDestroy stops it.
		temaudio = recuperaPreferencias();
		if(temaudio){				
			//carrega musica na memoria 	
			som = MediaPlayer.create(this, R.raw.sound1);
			som.setLooping(true);	
			som.start();
		}		
		
		//inicia propaganda
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		  // Seleciona layout base
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayoutprincipal); // acessando o id do layout principal
		layout.addView(adView); // add AdView ao layout
		adView.loadAd(new AdRequest()); // Inicia a propaganda
		
		
		// The first-run prompt opens automatically only when the database exists and holds no
		// questions; for example, a count of 0 shows the load dialog at once, while any other
		// count leaves the screen as laid out.
		if(listarperg.existebanco()){
			// Cria a instancia para verificar Perguntas cadastradas
			instancepergunta = DAOQGpergunta.getInstance(ctx);
			int tempergcad = instancepergunta.temPerguntaCadastrada();
			if(tempergcad==0){
				primeiraVez();
			}
		}
	}

	/**
	 *  Inicia uma Thread para exibir uma ProgressBar e aguardar o termino do processo de carregamento do banco de dados 
	 */
	private void ativaThread() {

	        // Inicia uma janela de progresso
			mDialog = ProgressDialog.show(this,
					"Aguarde, Processando...",
					"Isso pode demorar alguns instantes...",
					false, false);
			
			// Cria um novo programa controlador e uma Thread
			mHandler = new Handler();
			// mHandler is created here on the UI thread before the worker starts, so MyThread can
			// post its UI work back to this thread; the dialog's last argument makes it
			// non-cancelable, so the user waits until MyThread dismisses it.
			mThread = new MyThread();
			mThread.start();	
	}

	
	/**
	 * Binds the views, builds the logo animation and obtains both data singletons before calling
	 * inicializaBotaoEntrar, which needs instancepergunta and tvexplicaproxpasso already set.
	 */
	private void inicializar() {
		   // Enlaça os objetos
			btentrar = (Button) findViewById(R.id.btentrarprincipal);					
			btsair = (Button) findViewById(R.id.btsairprincipal);
			btcadastro = (Button) findViewById(R.id.btcadastroprincipal);
			   // Carrega animação
			anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -100.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			// RELATIVE_TO_SELF multiplies the value by the logo's own width, so the slide starts
			// -100 widths to the left and ends at the layout position; a 200 px wide logo starts
			// 20000 px to the left.
			anima.setDuration(getResources().getInteger(
	                android.R.integer.config_longAnimTime));
			imglogo =  (ImageView) findViewById(R.id.imglogo);
			   // Informa para o utilizador adquirir a versão completa
			tvfraseadquira = (TextView) findViewById(R.id.fraseadquiraprincipal);		
			tvexplicaproxpasso = (TextView) findViewById(R.id.tvexplicaproxpasso);
			// Cria a instancia para listar Perguntas
			listarperg = ListarPerguntas.getInstance(ctx);
			// Cria a instancia para verificar Perguntas cadastradas
			instancepergunta = DAOQGpergunta.getInstance(ctx);
			inicializaBotaoEntrar();
			
			
			btsair.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					chamaSair();
				}
			});			
			btcadastro.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					chamaCadastro();
				}
			});		
			// Uses an ACTION_VIEW intent with a market scheme, so an installed app must handle
			// that scheme for startActivity to succeed.
			tvfraseadquira.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//chama o play para baixar a versão completa
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse("market://details?id=com.dorlevex.jogobiblico"));
					startActivity(it);	
				}
			});
			// seleciona o botão "Entrar" ao iniciar a tela
			btentrar.requestFocus();
			
	}

	/**
	 * Chooses Entrar's behavior from the stored question count: zero binds it to the first-run
	 * load prompt with an explanatory text, and any other count binds it to the login screen. If
	 * the count query throws, the error is only logged and Entrar gets no click listener.
	 */
	private void inicializaBotaoEntrar() {
		try {		
			int tempergcad = instancepergunta.temPerguntaCadastrada();
			if(tempergcad==0){
				String explica = "Falta só mais um passo para testar seus conhecimentos bíblicos e se divertir com esse fantástico Quiz Bíblico, é preciso carregar as Perguntas e Respostas para dentro do banco de dados, na primeira vez que executar o jogo, e isto pode levar alguns instantes!!!";
				tvexplicaproxpasso.setText(explica);
				btentrar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						primeiraVez();
					}
				});			
				
			}else{
				tvexplicaproxpasso.setText("Aproveite o DorleVex, e teste seus conecimentos bíblicos.\n\nPara mais opções tecle Menu");
				btentrar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						chamaEntrar();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Sim plays the effect and starts the background load through ativaThread; Não plays the
	 * effect and finishes this screen, so the game is not entered without data.
	 */
	protected void primeiraVez() {
		  AlertDialog.Builder msg = new AlertDialog.Builder(ctx);		     
		  msg.setTitle("Carregar o jogo").setMessage("É preciso carregar as Perguntas e Respostas para dentro do banco de dados, na primeira vez que executar o jogo, e isto levará alguns instantes. Quer carregar agora?");
		  msg.setIcon(R.drawable.ic_menu_atualizar);			  
		  msg.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Carrega musica
				temaudio = recuperaPreferencias();
				if(temaudio){
				     if (sair != null) sair.release();
				     sair=MediaPlayer.create(Principal.this, R.raw.soundsair);	
				     sair.start();
				}
				ativaThread();	
			}			  
		  });
		  msg.setNegativeButton("Não",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Carrega musica
				temaudio = recuperaPreferencias();
				if(temaudio){
				     if (sair != null) sair.release();
				     sair=MediaPlayer.create(Principal.this, R.raw.soundsair);	
				     sair.start();
				}
				finish();	
			}			  
		  });
		  msg.show();		
	}

	
	/**
	 * Back is always consumed and turned into the exit dialog, so the back key never closes this
	 * screen directly; other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retorno = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				confirmExit(Principal.this);						
	            retorno = true;
			} else {
			  // Chama o sistema
			  retorno = super.onKeyDown(keyCode, event);
			}
		return retorno;
	}

	
	/**
	 * Plays the effect when the dialog opens; setButton, setButton2 and setButton3 are the
	 * positive, negative and neutral buttons, giving rate-then-finish, finish only, and stay.
	 */
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void confirmExit(Activity activity) {

		temaudio = recuperaPreferencias();
		if(temaudio){
		     if (sair != null) sair.release();
		     sair=MediaPlayer.create(this, R.raw.soundsair);	
		     sair.start();
		}
		// Cria uma mensagem de alerta
		AlertDialog alert = new AlertDialog.Builder(ctx).create();

		alert.setTitle("Avalie o DorleVex");
		alert.setMessage("Escolha uma das opções abaixo.");
		alert.setIcon(R.drawable.ic_escolha);
		alert.setButton("Sair e Avaliar agora", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				//chama o play para avaliar o jogo
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.dorlevex.jogobiblicofree"));
				startActivity(intent);

				finish();

			}
		});

		
		alert.setButton2("Sair e Não Avaliar", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {

				
				
				finish();
				
			}
		});
		
		alert.setButton3("Não Sair do Jogo", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
                     //do nothing.
				
			}
		});
		alert.show();  
	}
	
	/**
	 * Reads EnablePreferences from the default shared preferences, true when unset, so sound is on
	 * until the user turns it off. Rereading on each call lets a change made in Preferencias apply
	 * at the next sound without a restart, and clearing the field keeps nothing held between
	 * calls.
	 */
	public boolean recuperaPreferencias(){	
		shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());		
		boolean tem = shared.getBoolean("EnablePreferences", true);
		shared=null;
		return tem;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}
	
	/**
	 * Unknown item ids return false so the framework can handle them; any exception from a handler
	 * is shown in an error dialog and also returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
		boolean retornoEventoMenu = true;

		try {
		switch (itemMenu.getItemId()) { // Seleciona o itemMenu escolhido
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
		// ListaUser and Preferencias open inline, each after the same optional effect, and this
		// screen stays below them.
		case R.id.menu_listacad: 		
			temaudio = recuperaPreferencias();
			if(temaudio){
			     if (sair != null) sair.release();
			     sair=MediaPlayer.create(this, R.raw.soundsair);	
			     sair.start();
			}		
			
			  Intent intent = new Intent(ctx, ListaUser.class);
			  startActivity(intent);	
			
			  break;
		case R.id.menu_conf:
			temaudio = recuperaPreferencias();
			if(temaudio){
			     if (sair != null) sair.release();
			     sair=MediaPlayer.create(this, R.raw.soundsair);	
			     sair.start();
			}		
			Intent in = new Intent(ctx,Preferencias.class);
		    startActivity(in);
			break;
		case R.id.menu_sair:
			confirmExit(Principal.this);			
			break;
		default:
			retornoEventoMenu = false;
			break;
		}
		} catch (Exception e) {
			mensagemErro("Erro no menu: "+e.getMessage());
			e.printStackTrace();
			retornoEventoMenu = false;
		}

		return retornoEventoMenu;
	} //fim metodo Menu
	

	
	/**
	 * Gives Entrar a grey pressed look that onResume undoes on return, plays the effect held in
	 * its own entrar field, and opens Login without finishing, so Back from Login returns here.
	 */
	protected void chamaEntrar() {	
		
		btentrar.setBackgroundResource(R.drawable.btnlaranjamedio2);
		btentrar.setTextColor(ctx.getResources().getColor(R.color.cinza));
		
		temaudio = recuperaPreferencias();
		if(temaudio){
		     if (entrar != null) entrar.release();
		     entrar=MediaPlayer.create(this, R.raw.soundentrar);	
		     entrar.start();
		}		
	
		Intent intent = new Intent(ctx, Login.class);
		startActivity(intent);	
		}
	
	/**
	 * Same pattern for registration: pressed look, optional effect, then Cadastro opens above this
	 * screen.
	 */
	protected void chamaCadastro() {	
		btcadastro.setBackgroundResource(R.drawable.btnlaranjamedio2);
		btcadastro.setTextColor(ctx.getResources().getColor(R.color.cinza));
		
		temaudio = recuperaPreferencias();
		if(temaudio){
		     if (sair != null) sair.release();
		     sair=MediaPlayer.create(this, R.raw.soundsair);	
		     sair.start();
		}		
		
		  Intent intent = new Intent(ctx, Cadastro.class);
		  startActivity(intent);	
		
		}
	
	
	/**
	 * Ranking and Regras open after the optional effect without changing any button's look.
	 */
	protected void chamaRanking() {	
		
		temaudio = recuperaPreferencias();
		if(temaudio){
		     if (sair != null) sair.release();
		     sair=MediaPlayer.create(this, R.raw.soundsair);	
		     sair.start();
		}		
		
		  Intent intent = new Intent(ctx, Ranking.class);
		  startActivity(intent);	
		
		}
	
	protected void chamaRegras() {	
		
		temaudio = recuperaPreferencias();
		if(temaudio){
		     if (sair != null) sair.release();
		     sair=MediaPlayer.create(this, R.raw.soundsair);	
		     sair.start();
		}		
		
		  Intent intent = new Intent(ctx, Regras.class);
		  startActivity(intent);	
		
		}
	/**
	 * Unlike Back, Sair asks a plain yes or no. Não must restore the button's normal look itself,
	 * because the screen never left and onResume does not run; Sim finishes.
	 */
	@SuppressLint("ResourceAsColor") 
	protected void chamaSair() {	
		btsair.setBackgroundResource(R.drawable.btnlaranjapequeno2);
		btsair.setTextColor(ctx.getResources().getColor(R.color.cinza));
		
		  AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
			  msg.setTitle("Sair").setMessage("Tem certeza que deseja sair e encerrar o jogo ?");
			  msg.setIcon(R.drawable.ic_menu_sair);		  
			  msg.setNegativeButton("Não",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					temaudio = recuperaPreferencias();
					if(temaudio){
					     if (sair != null) sair.release();
					     sair=MediaPlayer.create(Principal.this, R.raw.soundsair);	
					     sair.start();
					}	
					
					btsair.setBackgroundResource(R.drawable.btnlaranjapequeno);
					btsair.setTextColor( ctx.getResources().getColor(R.color.branco));
					 
				}			  
			  });
			  msg.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					
					temaudio = recuperaPreferencias();
					if(temaudio){
					     if (sair != null) sair.release();
					     sair=MediaPlayer.create(Principal.this, R.raw.soundsair);	
					     sair.start();
					}	
					finish();
				}			  
			  });
			  msg.show();
	}	
	
	public void mensagemInfo(String texto){
		  new AlertDialog.Builder(this)
			.setTitle("Informação")
			.setMessage(texto)		
			.setIcon(R.drawable.ic_informar)
			.setNeutralButton("Ok", null)    
			.show();
		}
	
	/**
	 * Used by the menu handler; Ok has a null listener, so it only dismisses the dialog.
	 */
	public void mensagemErro(String texto){
	new AlertDialog.Builder(this)
	  .setTitle("Erro")
	  .setMessage(texto)		
	  .setIcon(R.drawable.ic_erro)
	  .setNeutralButton("Ok", null)    
	  .show();
	}
	
	public void limparTela() {
		return;			
	}	

	
	/**
	 * Novo Programa controlado por uma Thread - é necessária para desatrelar a Thread da
	 * Thread da interface, e dar-lhe uma Thread autonoma, e não travar a tela do usuario.
	 */	
	private class MyThread extends Thread {
		private int numLoops;

		/**
		 * Construtor do Programa para controle da Thread
		 */
		public MyThread() {
		}

		/**
		 * Método executado quando a Thread é iniciada.
		 */
		 public void run() {

		          // Runs on the worker thread; after comecar returns, the remaining work goes
		          // through mHandler because views, dialogs and Toast may only be touched on the
		          // UI thread.
		          listarperg.comecar(ctx);
		          
		         // Cria um novo programa para aceder a interface da tabela
		          mHandler.post(new Runnable() {
		            public void run() {
		            	temaudio = recuperaPreferencias();
						if(temaudio){
						     if (sair != null) sair.release();
						     sair=MediaPlayer.create(Principal.this, R.raw.soundsair);	
						     sair.start();
						}	
		              // Encerra a tabela de progresso
		              mDialog.dismiss();		              
		              // Mostra uma mensagem de termino
		              Toast.makeText(ctx, "Fim do carregamento dos dados", Toast.LENGTH_LONG).show();
		              
		              // Rebinding Entrar here replaces the first-run listener set by
		              // inicializaBotaoEntrar, so the next tap goes to Login without recreating
		              // the screen.
		              tvexplicaproxpasso.setText("SUCESSO no carregamento dos dados!!!\n\nPara mais opções tecle Menu");
						btentrar.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								chamaEntrar();
							}
						});	              
		                         
		            }
		          });
		       
		 }
		
	}// end private class 	

	
}//fim class Principal

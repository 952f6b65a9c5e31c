/*
 * Shows the game's entry screen, picking one of two layouts when the activity is created,
 * depending on whether SessaoAP reports a logged-in user. When a user is logged in, it deletes
 * unfinished games, greets the login passed in the launching intent, and lets the player choose a
 * level. Choosing a level stores it in SessaoAP and starts Jogo. Both layouts get a banner ad
 * added to a LinearLayout found by the same id. Most navigation actions first play an exit sound
 * if the audio preference is on, then open another activity, and some of them also finish this
 * one.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

public class Entrou extends Activity{

	/**
	 * Holds the preferences only while recuperaPreferencias runs, and is set back to null right
	 * after the read.
	 */
	private SharedPreferences share;
	DAOQGjogo instancejogo;
	protected TextView tvbemvindo, tvbemvindo2;
	private ImageView imglogo;
	protected RadioGroup rgnivel;
	protected RadioButton rbnivel1, rbnivel2, rbnivel3;
	protected Button btcomecar, btranking, btentrar, btsair;
	Context ctx = this;
	/**
	 * Read from the intent extras in inicializar but only stored, not used anywhere in this class.
	 */
	long sid;
	String slogin;
	String snome;
	/**
	 * 0 means no level chosen yet; comecar refuses to start the game until a radio listener sets
	 * it to 1, 2 or 3.
	 */
	int nivel = 0;
	private Animation anima;
	/**
	 * sair is the one player reused by every click sound: each handler releases the previous
	 * instance before creating a new one.
	 */
	MediaPlayer sair, login;
	/**
	 * Re-read from preferences before each sound, so a change made in Preferencias takes effect
	 * without recreating this activity.
	 */
	boolean temaudio=true;
	private AdView adView;

	@Override
	protected void onDestroy() {
		// The null check covers an onDestroy that runs before onCreate reached the ad creation.
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

	@Override
		protected void onResume() {
			super.onResume();
			// sem usuario logado o layout "entrounao" nao tem logo nem botao comecar
			if (imglogo == null || btcomecar == null) {
				return;
			}
			// Replays the logo slide on every return to the screen, and restores the normal
			// background and white text that the click handlers swapped for the pressed look;
			// after coming back from Ranking, for example, the buttons look unpressed again.
			imglogo.startAnimation(anima);
			btcomecar.setBackgroundResource(R.drawable.btnlaranjapequeno);
			btranking.setBackgroundResource(R.drawable.btnlaranjapequeno);
			btsair.setBackgroundResource(R.drawable.btnlaranjapequeno);
			btcomecar.setTextColor(ctx.getResources().getColor(R.color.branco));
			btranking.setTextColor(ctx.getResources().getColor(R.color.branco));
			btsair.setTextColor(ctx.getResources().getColor(R.color.branco));
		}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Decides once, at creation, which layout and which set of listeners this instance gets.
		if (SessaoAP.verificaSeTemUsuarioLogado()==true) {

			setContentView(R.layout.entrou);
			inicializar();
		}else{
			setContentView(R.layout.entrounao);
			inicializarnaologado();

		}
		
		  // Create the adView
		  adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		  // Lookup the LinearLayout that holds the ad
		  LinearLayout layout = (LinearLayout) findViewById(R.id.mainlayoutentrou);
		  // Add the adView to it
		  layout.addView(adView);
		  // Initiate a generic request to load it with an ad
		  adView.loadAd(new AdRequest());
		
	
	}

	private void inicializar() {
		try{
		instancejogo = DAOQGjogo.getInstance(ctx);
		instancejogo.excluirJogosAbertos();//a cada vez que entra nessa tela, exclui qualquer jogo aberto de uma partida antiga
		
		tvbemvindo = (TextView) findViewById(R.id.tvbemvindoentrou);
		tvbemvindo2 = (TextView) findViewById(R.id.tvbemvindoentrou2);

		// The extras are keyed by cadastro column names, index 0 for the id and 1 for the login;
		// with no extras, par is null and the exception is caught, so the greeting stays unset
		// while the second try block still wires the buttons.
		Intent intent = getIntent();
		Bundle par = intent.getExtras();
		sid = par.getLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0]);
		slogin = par.getString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1]);
		tvbemvindo.setText("Bem-vindo ao jogo");
		tvbemvindo2.setText(""+slogin);
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
		// Starts the logo 100 of its own widths to the left (a 200 px wide logo starts 20000 px
		// left) and slides it horizontally back into place; the vertical offset stays 0.
		anima = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, -100.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		anima.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));


		imglogo = (ImageView) findViewById(R.id.imglogo);
		rbnivel1 = (RadioButton) findViewById(R.id.rbnivel1entrou);
		rbnivel2 = (RadioButton) findViewById(R.id.rbnivel2entrou);
		rbnivel3 = (RadioButton) findViewById(R.id.rbnivel3entrou);

		// Level labels come from SessaoAP.tornaNivel, so they match the names used elsewhere for
		// levels 1 to 3.
		rbnivel1.setText(" - "+SessaoAP.tornaNivel(1));
		rbnivel2.setText(" - "+SessaoAP.tornaNivel(2));
		rbnivel3.setText(" - "+SessaoAP.tornaNivel(3));

		rbnivel1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checking a level starts the game at once; btcomecar is only needed if no level
				// was ever chosen.
				if(((RadioButton)v).isChecked()) {
					nivel = 1;
					comecar();
				}
			}
		});
		rbnivel2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((RadioButton)v).isChecked()) {
					nivel = 2;
					comecar();
				}
			}
		});
		rbnivel3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((RadioButton)v).isChecked()) {
					nivel = 3;
					comecar();
				}
			}
		});

		btcomecar = (Button) findViewById(R.id.btcomecarentrou);
		btranking = (Button) findViewById(R.id.btrankingentrou);
		btsair = (Button) findViewById(R.id.btsairentrou);

		btcomecar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pressed look set here is undone in onResume, or in comecar when no level is
				// chosen.
				btcomecar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
				btcomecar.setTextColor(ctx.getResources().getColor(R.color.cinza));
				comecar();
			}
		});
		btranking.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btranking.setBackgroundResource(R.drawable.btnlaranjapequeno2);
				btranking.setTextColor(ctx.getResources().getColor(R.color.cinza));
				chamaRanking();
			}
		});
		btsair.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btsair.setBackgroundResource(R.drawable.btnlaranjapequeno2);
				btsair.setTextColor(ctx.getResources().getColor(R.color.cinza));
				// The exit sound is started just before finish, so it plays while the activity
				// closes.
				temaudio = recuperaPreferencias();
				if (temaudio==true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
					sair.start();
				}

				finish();
			}
		});
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void inicializarnaologado() {
		try{
			btentrar = (Button) findViewById(R.id.btentrarentrounao);
			btranking = (Button) findViewById(R.id.btrankingentrounao);
			btsair = (Button) findViewById(R.id.btsairentrounao);
			
				btentrar.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						chamaEntrar();
					}
				});
				btranking.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						chamaRanking();
					}
				});
				btsair.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						chamaSair();
					}
				});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Plays the sound before checking the level, so it sounds even when the start is refused. With
	 * nivel 0 it shows a message and moves focus to the first level; otherwise it stores the
	 * level, starts Jogo and finishes this screen.
	 */
	protected void comecar() {
		temaudio = recuperaPreferencias();
		if (temaudio==true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
			sair.start();
		}
		try{
			if (nivel==0) {
				// Resets the button because its click handler already switched it to the pressed
				// look.
				btcomecar.setBackgroundResource(R.drawable.btnlaranjapequeno);
				btcomecar.setTextColor(ctx.getResources().getColor(R.color.branco));
				mensagemInfo("Para come\u00e7ar o jogo \u00e9 preciso selecionar o N\u00edvel do Jogo!");
				rbnivel1.requestFocus();
			}else {
				SessaoAP.setNivel(nivel);
				startActivity(new Intent(ctx, Jogo.class));
				
				finish();
			}
		}catch(Exception e){
			Log.w("Erro come\u00e7ar","come\u00e7ar: "+e.getMessage());
			e.printStackTrace();
		}	

	}

	/**
	 * Returns true when the "EnablePreferences" key has never been written, so sound is on by
	 * default.
	 */
	public boolean recuperaPreferencias() {
		share = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean tem = share.getBoolean("EnablePreferences", true);
		share=null;
		return  tem;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}

	/**
	 * Returns true for handled menu ids, and false for unknown ids or when an exception is caught.
	 */
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
		try{
			boolean retorno = true;
			switch (itemMenu.getItemId()) {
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
			case R.id.menu_listacad:
				temaudio = recuperaPreferencias();
				if (temaudio==true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
					sair.start();
				}
				Intent intent = new Intent(ctx, ListaUser.class);
				startActivity(intent);
			break;
			case R.id.menu_conf:
				temaudio = recuperaPreferencias();
				if (temaudio==true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
					sair.start();
				}
				Intent in = new Intent(ctx, Preferencias.class);
				startActivity(in);
				break;
			case R.id.menu_sair:
				temaudio = recuperaPreferencias();
				if (temaudio==true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
					sair.start();
				}
				finish();
				break;
			default:
				retorno = false;
				break;
			}
			return retorno;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	protected void chamaEntrar() {
		temaudio = recuperaPreferencias();
		if (temaudio==true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
			sair.start();
		}
		// Finishing means Back from Login does not return to this screen; chamaRanking and
		// chamaRegras keep it on the stack.
		startActivity(new Intent(ctx, Login.class));
		finish();
	}

	protected void chamaCadastro() {
		temaudio = recuperaPreferencias();
		if (temaudio==true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Cadastro.class));
		finish();
	}

	protected void chamaRanking() {
		temaudio = recuperaPreferencias();
		if (temaudio==true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Ranking.class));
	}

	protected void chamaRegras() {
		temaudio = recuperaPreferencias();
		if (temaudio==true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Entrou.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Regras.class));
	}

	/**
	 * Asks for confirmation; "Sim" finishes only this activity, and "Não" just closes the dialog.
	 */
	protected void chamaSair()
	{
		AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
		msg.setTitle("Sair")
		.setMessage("Tem certeza que deseja sair e encerrar o jogo ?")
		.setIcon(R.drawable.ic_menu_sair);
		msg.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		msg.setNegativeButton("N\u00e3o",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		msg.show();

	}

	/**
	 * A null listener on the neutral button means tapping Ok only dismisses the dialog.
	 */
	public void mensagemInfo(String texto){
		new AlertDialog.Builder(ctx).setTitle("Informa\u00e7\u00e3o")
		.setMessage(texto).setIcon(R.drawable.ic_informar).setNeutralButton("Ok",null).show();
	}	
	public void mensagemErro(String texto){
		new AlertDialog.Builder(ctx).setTitle("Erro")
		.setMessage(texto).setIcon(R.drawable.ic_erro).setNeutralButton("Ok",null).show();	

	}
}

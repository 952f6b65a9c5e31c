/*
 * Lets a player edit or delete their stored registration, using the record id passed in the
 * launching intent's "_id" extra. onCreate wires the views and the three buttons, then loads the
 * login and registration date through carregar. Editing first runs validaEntradas, which also
 * fills ssenha, then asks for confirmation before sending id, login and ssenha to the DAO.
 * Deleting only asks for confirmation before removing the record by id. Button clicks and dialog
 * answers play a short sound when the audio preference is on, and successful saves or deletes
 * close the screen.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.dorlevex.jogobiblicofree.db.QGcadastro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlteraCadastro extends Activity{
	
	/**
	 * Holds the activity itself, so every dialog, toast and intent built here uses the activity as
	 * its context.
	 */
	Context ctx = this;		
	private SharedPreferences share;
	private MediaPlayer sair;
	private AdView adView;
	private ImageView imglogo;
	private Animation anima;
	DAOQGcadastro gerenciador;
	protected EditText login = null;
	protected EditText senhaatual = null;
	protected EditText novasenha = null;
	protected EditText redigiteasenha = null;
	protected TextView dtacad = null;
	protected Button alterar;
	protected Button excluir;
	protected Button voltar;
	/**
	 * Taken from the launching intent in onCreate; when it is null the edit and delete buttons
	 * only change their look and open no dialog.
	 */
	String idCad=null;
	/**
	 * Written by validaEntradas and read by the edit confirmation handler, so validation must run
	 * before the record is saved.
	 */
	String ssenha="";
	boolean ex=false;
	boolean ex1=false;
	/**
	 * Refreshed from the preferences just before each sound, so a change made on the settings
	 * screen applies on the next click.
	 */
	private boolean temaudio = true;

	
	/**
	 * The banner view is destroyed before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) 
			adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Replays the logo slide-in and restores all three buttons to their normal orange background
	 * and white text, undoing the grey pressed look a click may have left.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		imglogo.startAnimation(anima);
		alterar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		excluir.setBackgroundResource(R.drawable.btnlaranjapequeno);
		voltar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		alterar.setTextColor(ctx.getResources().getColor(R.color.branco));
		excluir.setTextColor(ctx.getResources().getColor(R.color.branco));
		voltar.setTextColor(ctx.getResources().getColor(R.color.branco));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alteracadastro);
	
		// The banner is added to the end of the main layout after the content view is set, so it
		// sits below the form.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayoutalteracadastro);
        layout.addView(adView);
        adView.loadAd(new AdRequest());
        
        // Moves only on the X axis, from -100 times the logo's own width back to its place, so the
        // logo slides in from the left over the system's long animation time.
        anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF,-100f, Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);

		anima.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
		
		imglogo = (ImageView) findViewById(R.id.imglogo2);
		
		gerenciador = DAOQGcadastro.getInstance(ctx);	
		
		login = (EditText) findViewById(R.id.etloginalteracadastro);
		senhaatual = (EditText) findViewById(R.id.etsenhaatualalteracadastro);
		novasenha = (EditText) findViewById(R.id.etnovasenhaalteracadastro);
		redigiteasenha = (EditText) findViewById(R.id.etredigiteasenhaalteracadastro);
		dtacad =  (TextView) findViewById(R.id.dtacadalteracadastro);		

		alterar = (Button) findViewById(R.id.btalteraralterarcadastro);
		alterar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Grey background and text mark the button as pressed until a dialog answer, onResume
			// or a failed validation restores it.
			alterar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
			alterar.setTextColor(ctx.getResources().getColor(R.color.cinza));
									
			if (idCad != null) {			
				// Validation comes first, so a bad entry only shows a toast and never opens the
				// confirmation dialog.
				if (validaEntradas()) {					
					AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
					msg.setTitle("Alterar Cadastro")
							.setMessage(
									"Tem certeza que deseja Alterar o Cadastro deste jogador ?")
							.setIcon(R.drawable.ic_questionar);
					msg.setPositiveButton("Sim",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									temaudio = recuperaPreferencias();
									if (temaudio) {
										// Releasing the previous player before creating a new one
										// keeps at most one MediaPlayer held by this screen.
										if (sair != null) sair.release();
										sair = MediaPlayer.create(AlteraCadastro.this,R.raw.soundsair);						
										sair.start();
									}
									// The record keeps its id, and the password sent is the one
									// validaEntradas chose, not raw text read from a field here.
									QGcadastro cad  = new QGcadastro();
									cad.setId(Long.parseLong(idCad));
									cad.setLogin(login.getText().toString());
									cad.setSenha(ssenha);									
									// Only a result of exactly 1 shows the success toast and
									// closes the screen; any other value leaves the form open.
									if ((gerenciador.alterar(cad)) == 1) {
										Toast.makeText(ctx,"Cadastro Alterado com Sucesso!!!",
												Toast.LENGTH_LONG).show();
										finish();
									}
								}
							});
					msg.setNegativeButton("Não",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									temaudio = recuperaPreferencias();
									if (temaudio) {
										if (sair != null) sair.release();
										sair = MediaPlayer.create(AlteraCadastro.this,R.raw.soundsair);						
										sair.start();
									}
									// Answering no puts the button back to its unpressed look.
									alterar.setBackgroundResource(R.drawable.btnlaranjapequeno);
									alterar.setTextColor(ctx.getResources().getColor(R.color.branco));
								}
							});
					msg.show();
				} else {
					// The dialog is skipped on a failed validation, so the button is reset here
					// instead.
					alterar.setBackgroundResource(R.drawable.btnlaranjapequeno);
					alterar.setTextColor(ctx.getResources().getColor(R.color.branco));
		    	}
			}
		}
	});
		excluir = (Button) findViewById(R.id.btexcluiralteracadastro);
		excluir.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			excluir.setBackgroundResource(R.drawable.btnlaranjapequeno2);
			excluir.setTextColor(ctx.getResources().getColor(R.color.cinza));
						
			// Delete needs no field validation, only a loaded id and a yes in the dialog.
			if (idCad != null) {							
					AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
					msg.setTitle("Excluir Cadastro")
							.setMessage(
									"Tem certeza que deseja Excluir o Cadastro deste jogador ?")
							.setIcon(R.drawable.ic_excluir);
					msg.setPositiveButton("Sim",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									temaudio = recuperaPreferencias();
									if (temaudio) {
										if (sair != null) sair.release();
										sair = MediaPlayer.create(AlteraCadastro.this,R.raw.soundsair);						
										sair.start();
									}
									long idcad = Long.parseLong(idCad);
									// Any non-zero result counts as a successful delete, unlike
									// the edit, which needs exactly 1.
									if ((gerenciador.excluir(idcad)) != 0) {
										Toast.makeText(ctx,"Cadastro Excluido com Sucesso!!!",
												Toast.LENGTH_LONG).show();
										finish();
									}
								}
							});
					msg.setNegativeButton("Não",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									temaudio = recuperaPreferencias();
									if (temaudio) {
										if (sair != null) sair.release();
										sair = MediaPlayer.create(AlteraCadastro.this,R.raw.soundsair);						
										sair.start();
									}
									excluir.setBackgroundResource(R.drawable.btnlaranjapequeno);
									excluir.setTextColor(ctx.getResources().getColor(R.color.branco));
								}
							});
					msg.show();				
			}
		}
	});
		voltar = (Button) findViewById(R.id.btvoltaralteracadastro);
		voltar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			voltar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
			voltar.setTextColor(ctx.getResources().getColor(R.color.cinza));
			temaudio = recuperaPreferencias();
			if (temaudio) {
				if (sair != null) sair.release();
				sair = MediaPlayer.create(AlteraCadastro.this,R.raw.soundsair);						
				sair.start();
			}			
			// Closes this screen whether or not the sound played.
			finish();
		}
	});
			
		Intent intent = getIntent();
		// The id is read only after the listeners are set; they check it at click time, so the
		// order does not matter to them.
		idCad = intent.getStringExtra("_id");

		if (idCad != null) {
			try {
				// Load failures are only printed, leaving the form fields empty.
				carregar();
			} catch (Exception e) {
				e.printStackTrace();
		}
	}		
  }
	/**
	 * Length checks run as an else-if chain, so only the first failing field is reported; for
	 * example a 3-character login stops there, even if a password is also too long. The two
	 * database checks always run afterwards, and mens holds whichever message was set last.
	 */
	private boolean validaEntradas(){
		boolean flag=true;
		int erros=0;
		String mens = "";
		// Login must be 4 to 12 characters; the current, new and repeated passwords must each be 4
		// to 8.
		if (((login.length())<4) || (login.length())>12)
		{
			mens = "Login inválido, deve conter entre 4 e 12 caractéres alfanuméricos!";
			erros++;				
		}else if (((senhaatual.length())<4) || (senhaatual.length())>8)
		{
			mens = "Senha Atual inválida, deve conter entre 4 e 8 caractéres alfanuméricos!";
			erros++;				
		}else if ((novasenha.length()<4)||(novasenha.length())>8)
		{
			mens = "Nova Senha inválida, deve conter entre 4 e 8 caractéres alfanuméricos!";
			erros++;				
		}else if ((redigiteasenha.length()<4)||(redigiteasenha.length())>8)
		{
			mens = "Redigite a Senha inválida, deve conter entre 4 e 8 caractéres alfanuméricos!";
			erros++;				
		}else if (!(novasenha.getText().toString().equals(redigiteasenha.getText().toString())))
		{
			mens = "Novas Senhas são diferentes!";
			erros++;				
		}
	
		// This runs even when a check above failed. When validation passes the new password has at
		// least 4 characters, so ssenha is always the new password on the save path.
		if (novasenha.length() > 0) {
			ssenha=novasenha.getText().toString();
		} else {
			ssenha=senhaatual.getText().toString();
		}
		
		gerenciador = DAOQGcadastro.getInstance(ctx);
		// A true result from either database call counts as an error and adds to erros.
		if(gerenciador.existeloginigualessenobd(idCad,login.getText().toString())){
			mens = "Esse Login já está cadastrado para outro jogador!";
			erros++;
		}
		if(gerenciador.verificaseasenhaatualeigualadobd(idCad,senhaatual.getText().toString())){
			mens = "Senha Atual não confere com a gravada no Banco de Dados!";
			erros++;
		}
		// One toast shows the last message set, whatever the number of errors counted.
		if(erros!=0){
			Toast.makeText(ctx,mens,Toast.LENGTH_LONG).show();
			flag=false;
		}
		return flag;
	}
	
	@SuppressLint("SimpleDateFormat")
	private void carregar() throws Exception {

		try {
			// Reads the row for idCad; any exception in the block, including one from the date
			// handling, is caught and printed.
			Cursor c = gerenciador.obterPorId(idCad);
			c.moveToFirst();

			login.setText(gerenciador.obterLogin(c));
			
			
			String dat =  gerenciador.obterDtacad(c);
			try {
				// The stored date is read as year-month-day and shown as day/month/year; a string
				// that does not parse leaves the date view unchanged.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date data= sdf.parse(dat);
				SimpleDateFormat sdf2=new SimpleDateFormat("dd/MM/yyyy"); 
				String data1 = sdf2.format(data);
				dtacad.setText(""+data1);
			} catch (ParseException e) {
				e.printStackTrace();
			}			
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean recuperaPreferencias() {
		share = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// A missing key counts as true, so sound plays until the player turns it off.
		boolean tem = share.getBoolean("EnablePreferences", true);
		share = null;

		return tem;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
		boolean retorno = false;
		try {
			switch (itemMenu.getItemId()) {
			
			case R.id.menu_entrar: {
				chamaEntrar();
				retorno = true;
				break;
			}
			case R.id.menu_cadastrar: {
				chamaCadastro();
				retorno = true;
				break;
			}
			
			case R.id.menu_ranking: {
				chamaRanking();
				retorno = true;
				break;
			}
			
			case R.id.menu_regras: {
				chamaRegras();
				retorno = true;
				break;
			}
			
			// Consumes the list item without any action, so the menu closes and this screen stays.
			case R.id.menu_listacad: {
				retorno = true;
				break;
			}
			
			// Opens settings without finishing this screen, so returning here runs onResume again.
			case R.id.menu_conf: {
				Intent in = new Intent(ctx, Preferencias.class);
				startActivity(in);
				retorno = true;
				break;
			}
			
			// Closes only this activity, with no confirmation.
			case R.id.menu_sair: {
				finish();
				retorno = true;
				break;
			}
		}
	}
	catch (Exception e) {
	mensagemErro("Erro no menu: " + e.getMessage());
	e.printStackTrace();
	}
	return retorno;
	}
	
	/**
	 * Like the other menu helpers, it starts the target screen and finishes this one, so Back does
	 * not return here.
	 */
	protected void chamaEntrar() {
		startActivity(new Intent(ctx, Login.class));
		finish();
	}
	
	protected void chamaCadastro() {
		startActivity(new Intent(ctx, Cadastro.class));
		finish();
	}
	
	protected void chamaRanking() {
		startActivity(new Intent(ctx, Ranking.class));
		finish();
	}
	
	protected void chamaRegras() {
		startActivity(new Intent(ctx, Regras.class));
		finish();
	}
	
	/**
	 * Asks for confirmation; yes finishes this activity and no does nothing.
	 */
	protected void chamaSair() {
		AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
		msg.setTitle("Sair")
				.setMessage(
						"Tem certeza que deseja sair e encerrar o jogo ?")
				.setIcon(R.drawable.ic_menu_sair);
		msg.setPositiveButton("Sim",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						finish();
					}
				});
		msg.setNegativeButton("Não",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {							
					}
				});
		msg.show();
	}
	
	/**
	 * Shows text in a dialog with a single OK button that only dismisses it.
	 */
	public void mensagemInfo(String texto) {
		new AlertDialog.Builder(ctx).setTitle("Informação")
				.setMessage(texto).setIcon(R.drawable.ic_informar)
				.setNeutralButton("Ok", null).show();
	}

	public void mensagemErro(String texto) {
		new AlertDialog.Builder(ctx).setTitle("Erro").setMessage(texto)
				.setIcon(R.drawable.ic_erro).setNeutralButton("Ok", null)
				.show();
	}
	
	/**
	 * Clears the three password fields but keeps the login and the date.
	 */
	public void limparTela(){
		senhaatual.setText("");
		novasenha.setText("");
		redigiteasenha.setText("");
	}
}

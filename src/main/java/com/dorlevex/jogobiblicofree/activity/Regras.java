/*
 * Rules screen: on creation it adds an ad banner, reads the rules text from the regras.txt asset
 * into a TextView and wires a Voltar button that closes the screen. Its options menu reuses the
 * main menu resource. Choosing another game screen starts it and finishes this one, so Regras
 * leaves the back stack. The user list and preferences screens open on top of it instead. Failures
 * reading the asset or handling a menu item are reported through mensagemErro dialogs.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Regras extends Activity {

	private ImageView imglogo;
	private Button btvoltar;
	private TextView tvtexto;
	private Animation anima;
	private Context ctx=this;
	private AdView adView;
	private String texto="";
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override//////////////////////////////////////////////
    protected void onResume() {
        super.onResume();
         
        // Replays the logo slide and resets Voltar's normal look each time the screen becomes
        // visible.
        imglogo.startAnimation(anima);
        btvoltar.setBackgroundResource(R.drawable.btnlaranjagrande);
        btvoltar.setTextColor(ctx.getResources().getColor(R.color.branco));
       
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regras);
		
		inicializar();
	}

	
	private void inicializar() {
		
		//inicia propaganda
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		  // Seleciona layout base
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayoutregras); // acessando o id do layout principal
		layout.addView(adView); // add AdView ao layout
		adView.loadAd(new AdRequest()); // Inicia a propaganda
			
		    // Carrega animação
			anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -100.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			anima.setDuration(getResources().getInteger(
	                android.R.integer.config_longAnimTime));
			
			imglogo =  (ImageView) findViewById(R.id.imglogo);
			
			tvtexto = (TextView) findViewById(R.id.tvtexto);
			// The asset is read synchronously on the UI thread during creation, and whatever
			// tornaTextoRegras returns is shown, even after a read error.
			texto = tornaTextoRegras();
			tvtexto.setText(texto);
			
			// Enlaça os objetos
			btvoltar = (Button) findViewById(R.id.btvoltarregras);					
			
			// The click shows the grey pressed look first, then chamaVoltar finishes the screen.
			btvoltar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btvoltar.setBackgroundResource(R.drawable.btnlaranjagrande2);
					btvoltar.setTextColor(ctx.getResources().getColor(R.color.cinza));
					chamaVoltar();
				}
			});			
			
		}
	
	// Le o arquivo de regras dos assets, separando as linhas por uma linha em branco
	private String tornaTextoRegras() {
        BufferedReader br;
        String pula;
        String text = "";
        // Each line read gets two newlines appended; for example, lines A and B become A, blank
        // line, B, blank line. The stream is decoded as ISO-8859-1, so accented characters in the
        // file must be stored in that encoding.
        try {
                String pulalinha = "\n\n";
                br = new BufferedReader(new InputStreamReader(getResources().getAssets().
                       		open("regras.txt"),
					"ISO-8859-1"));
					while ((pula = br.readLine()) != null) {
						text +=pula+pulalinha;
					}
                    br.close();
            } 
        catch (Exception e) {           
        		// On any failure an error dialog is shown and the text read so far is returned,
        		// which is empty when the file cannot be opened.
        		mensagemErro("Erro ao ler txt de Regras: "+e.getMessage());
                e.printStackTrace();
            } 
                   
    	 return text;
	}




	protected void chamaVoltar() {	
		 finish();
		}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}
	
	/**
	 * Ids not handled return false; exceptions are shown through mensagemErro and also return
	 * false.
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
		case R.id.menu_listacad: 		
		
			  Intent intent = new Intent(ctx, ListaUser.class);
			  startActivity(intent);	
			
			  break;
		case R.id.menu_conf:

			Intent in = new Intent(ctx,Preferencias.class);
		    startActivity(in);
			break;
		case R.id.menu_sair:
			// Sair here only finishes this screen, without the confirmation dialog that Principal
			// shows.
			finish();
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
	 * Each navigation target finishes Regras right after starting, so Back from that screen skips
	 * this one.
	 */
	protected void chamaEntrar() {	
	
		Intent intent = new Intent(ctx, Login.class);
		startActivity(intent);	
		finish();
		}
	
	protected void chamaCadastro() {	
		
		  Intent intent = new Intent(ctx, Cadastro.class);
		  startActivity(intent);
		  finish();
		}
	
	
	protected void chamaRanking() {			
		
		  Intent intent = new Intent(ctx, Ranking.class);
		  startActivity(intent);	
		  finish();
		}
	
	/**
	 * Choosing Regras while already on it does nothing.
	 */
	protected void chamaRegras() {		
	
		}

	protected void chamaSair() {	

		  AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
			  msg.setTitle("Sair").setMessage("Tem certeza que deseja sair e encerrar o jogo ?");
			  msg.setIcon(R.drawable.ic_menu_sair);	
			  
			  msg.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}			  
			  });
			
			  msg.setNegativeButton("Não",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {			
									
					//do nothing.				 
				}			  
			  });
			 
			  msg.show();
	}	
	
	public void mensagemInfo(String texto){
		  new AlertDialog.Builder(ctx)
			.setTitle("Informação")
			.setMessage(texto)		
			.setIcon(R.drawable.ic_informar)
			.setNeutralButton("Ok", null)    
			.show();
		}
	
	public void mensagemErro(String texto){
	new AlertDialog.Builder(ctx)
	  .setTitle("Erro")
	  .setMessage(texto)		
	  .setIcon(R.drawable.ic_erro)
	  .setNeutralButton("Ok", null)    
	  .show();
	}	
	
}//fim class Regras

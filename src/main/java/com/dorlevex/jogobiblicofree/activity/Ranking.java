/*
 * Shows the best finished games of one difficulty level at a time. onCreate builds the screen
 * through inicializar. That adds an ad banner, a slide-in logo animation, a back button, a
 * three-entry level spinner and the ranking views, and it prepares the shared game DAO. Each
 * spinner selection, including the initial one the spinner reports once laid out, maps position
 * 0..2 to level 1..3 and calls inicializatop10. That method reloads listaTop10 from the DAO, gives
 * it to the list adapter and writes up to ten numbered text rows. Sound effects play only when
 * recuperaPreferencias reads the EnablePreferences setting as on, and the options menu moves to
 * other screens.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.DAOQGnivel;
import com.dorlevex.jogobiblicofree.db.ListViewRankingAdapter;
import com.dorlevex.jogobiblicofree.db.QGjogo;

import java.util.ArrayList;
import java.util.List;

public class Ranking extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Spinner labels. A label's position plus one is the level id passed to inicializatop10, so
	 * "Básico" is level 1 and "Avançado" is level 3.
	 */
	static final String[] aNivel = new String[] { "Básico", "Intermediário", "Avançado" };
	
	/**
	 * Activity context captured at construction. The listeners, dialogs and DAO lookups inside
	 * anonymous classes use it, because there "this" would name the listener instead.
	 */
	private Context ctx=this;
	/**
	 * Ten fixed ranking rows, one per place, plus the header row for the level name.
	 * inicializatop10 shows as many rows as there are games and hides the rest.
	 */
	private TextView tvnivelrank, tvlugar1, tvlugar2, tvlugar3, tvlugar4, tvlugar5,
	tvlugar6, tvlugar7, tvlugar8, tvlugar9, tvlugar10;
	private ImageView imglogo;
	private AdView adView;
	private Button btvoltar;
	/**
	 * Player for the exit sound. Each new sound first releases the previous player held here
	 * before creating another.
	 */
	private MediaPlayer sair;
	private Animation anima;
	private Spinner listaNivel;
	private ListView lvranking;
	private SharedPreferences share;
	/**
	 * Games of the level last shown. It starts empty and is replaced on every spinner selection.
	 */
	List<QGjogo> listaTop10 = new ArrayList<QGjogo> ();
	DAOQGnivel instancenivel;
	DAOQGjogo instancejogo;
	DAOQGcadastro instancecadastro;
	QGjogo qgjogo;
	/**
	 * Audio flag, read again from preferences right before each sound, so a change made in the
	 * settings screen applies without recreating this screen.
	 */
	boolean temaudio=true;
	/**
	 * Destroys the banner created in inicializar. The null check covers the case where inicializar
	 * failed before creating it.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
	adView.destroy();
	}
	super.onDestroy();
	}
    /**
     * Runs after onCreate and on each return to this screen. It replays the logo slide-in and
     * restores the back button's normal drawable and white text, which the click handler swaps to
     * the pressed look. It depends on inicializar having set imglogo, btvoltar and anima; if
     * inicializar failed before that, these are null and this throws.
     */
    protected void onResume(){
	   	  super.onResume();
    	  imglogo.startAnimation(anima); 
    	  btvoltar.setBackgroundResource(R.drawable.btnlaranjapequeno);
    	  btvoltar.setTextColor(ctx.getResources().getColor(R.color.branco));	   	  
    }

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ranking);
	
	
	// inicializar catches its own exceptions, so this outer catch only logs, and the layout set
	// above stays on screen either way.
	try {
		inicializar();
		
	} catch (Exception e) {
	e.printStackTrace();
	}
	
}
	
	
public void inicializar(){
	try {
	    // Banner built in code and appended to the root layout with addView, so it comes after the
	    // views the layout already declares. loadAd then starts the request.
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");		
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayoutranking);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
    // Slides the logo horizontally. With RELATIVE_TO_SELF the start x is -100 times the logo's own
    // width, so a 50 px wide logo starts 5000 px to the left and moves to its laid-out place, with
    // y fixed at 0.
    anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -100f,
			Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, 0f
			);
   // The duration comes from the platform's long animation time resource, so it follows the system
   // value instead of a fixed number.
   anima.setDuration(this.getResources().getInteger(
			android.R.integer.config_longAnimTime));
    imglogo=(ImageView)findViewById(R.id.imglogo2);
	btvoltar=(Button)findViewById(R.id.btvoltarrank);
	// Back button. It shows the pressed look, rereads the audio setting, plays the exit sound if
	// enabled, and then closes the screen.
	btvoltar.setOnClickListener(new View.OnClickListener(){
		
        public void onClick(View v) {
      	   btvoltar.setBackgroundResource(R.drawable.btnlaranjapequeno2);
      	  btvoltar.setTextColor(ctx.getResources().getColor(R.color.cinza));
      	  temaudio=recuperaPreferencias();
        	   	  
      	  if (temaudio) {
      						// Frees the previous player before creating another, so repeated
      						// clicks don't keep several players alive.
      						if (sair != null) sair.release();
      						sair = MediaPlayer.create(ctx, R.raw.soundsair);
      						sair.start();
      					}
      						// finish sits outside the audio check, so the screen closes whether or
      						// not sound is on.
      						finish();

        	  
          }
		
	});

	 // Adapter over the three level labels. Once the listener is set, the spinner's initial
	 // selection (position 0) loads the level 1 ranking without user input.
	 ArrayAdapter<String> aad= new ArrayAdapter<String>(this,
	            android.R.layout.simple_dropdown_item_1line, aNivel);
	        listaNivel=(Spinner) findViewById(R.id.spnivel); 
	        listaNivel.setAdapter(aad);
	        listaNivel.setOnItemSelectedListener(
		            new MyOnItemSelectedListener());
	        lvranking=(ListView) findViewById(R.id.lvranking);
	        lvranking.setOnItemClickListener(this);
		        
		        qgjogo=new QGjogo();
		        // Shared game DAO from getInstance. inicializatop10 reads through this field, so
		        // it must be set before the first spinner selection arrives.
		        instancejogo=DAOQGjogo.getInstance(this);
		        // Runs ordenaTabelaJogo and then excluirJogosAbertos once per screen creation,
		        // before any ranking is listed.
		        instancejogo.ordenaTabelaJogo();
		        instancejogo.excluirJogosAbertos();
	            // Rows are looked up in place order, and row N always shows place N.
	            tvlugar1=(TextView)findViewById(R.id.tvlugar1);
	            tvlugar2=(TextView)findViewById(R.id.tvlugar2);
	            tvlugar3=(TextView)findViewById(R.id.tvlugar3);
	            tvlugar4=(TextView)findViewById(R.id.tvlugar4);
	            tvlugar5=(TextView)findViewById(R.id.tvlugar5);
	            tvlugar6=(TextView)findViewById(R.id.tvlugar6);
	            tvlugar7=(TextView)findViewById(R.id.tvlugar7);
	            tvlugar8=(TextView)findViewById(R.id.tvlugar8);
	            tvlugar9=(TextView)findViewById(R.id.tvlugar9);
	            tvlugar10=(TextView)findViewById(R.id.tvlugar10);
	            
	            tvnivelrank=(TextView)findViewById(R.id.tvnivelranking);
          
        }catch(Exception e){
	    	 e.printStackTrace();
	     }

		}
    
   
	/**
	 * Loads and shows the ranking for one level id, 1 to 3 from the spinner. It sets the header to
	 * "Nível " plus the name from tornanomenivel, reads the games with listarJogos and gives them
	 * to the list view's adapter. It then picks one branch by list size: for 1 to 10 games it
	 * shows that many rows and writes place, login and total time into each, and any other size, 0
	 * included, shows the no-winner message. Exceptions are only logged.
	 */
	public void inicializatop10(long nivel){
		try {
		
		   instancenivel=DAOQGnivel.getInstance(ctx);
		   String nomenivel=instancenivel.tornanomenivel(nivel);
		   tvnivelrank.setText("Nível "+nomenivel);
		
		   // Replaces the field, so the list adapter and the text rows both show this level's
		   // games. The rows follow the list's returned order, with place N taken from index N-1.
		   listaTop10=instancejogo.listarJogos(nivel); 
		   lvranking.setAdapter(new ListViewRankingAdapter(ctx, listaTop10));
		// Login names come from the registration DAO's tornalogincadastro, keyed by each game's
		// getIdcad.
		instancecadastro=DAOQGcadastro.getInstance(ctx);	   
		  // Size 1 shows only row 1. Rows 2 to 10 are set GONE so rows left over from a larger
		  // ranking shown earlier don't stay on screen. A game with total time 42 reads "1º -
		  // <login> - 42 seg.".
		  if(listaTop10.size()==1){
			  tvlugar1.setVisibility(View.VISIBLE);
			  tvlugar2.setVisibility(View.GONE);
			  tvlugar3.setVisibility(View.GONE);
			  tvlugar4.setVisibility(View.GONE);
			  tvlugar5.setVisibility(View.GONE);
			  tvlugar6.setVisibility(View.GONE);
			  tvlugar7.setVisibility(View.GONE);
			  tvlugar8.setVisibility(View.GONE);
			  tvlugar9.setVisibility(View.GONE);
			  tvlugar10.setVisibility(View.GONE);
			   tvlugar1.setText("1º - "+
						instancecadastro.tornalogincadastro(
								listaTop10.get(0).getIdcad())+" - "+
						listaTop10.get(0).getTempototal()+" seg.");
			  
		   }else{
		   // Size 2 shows rows 1 and 2 and sets rows 3 to 10 GONE. Every size branch below follows
		   // the same pattern: it shows rows 1 to N, hides the rest, then writes rows 1 to N from
		   // indexes 0 to N-1.
		   if(listaTop10.size()==2){
			   tvlugar1.setVisibility(View.VISIBLE); 
			   tvlugar2.setVisibility(View.VISIBLE); 
			   tvlugar3.setVisibility(View.GONE); 
			   tvlugar4.setVisibility(View.GONE); 
			   tvlugar5.setVisibility(View.GONE); 
			   tvlugar6.setVisibility(View.GONE); 
			   tvlugar7.setVisibility(View.GONE); 
			   tvlugar8.setVisibility(View.GONE);
			   tvlugar9.setVisibility(View.GONE);
			   tvlugar10.setVisibility(View.GONE);
			   
				 
			  tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())+" - "+
					listaTop10.get(0).getTempototal()+" seg.");
				
				tvlugar2.setText("2º - "+
						instancecadastro.tornalogincadastro(
								listaTop10.get(1).getIdcad())+" - "+
				        listaTop10.get(1).getTempototal()+" seg.");
				
		   }else{
		   // Size 3: rows 1 to 3 are filled from indexes 0, 1 and 2, and rows 4 to 10 are GONE.
		   if(listaTop10.size()==3){
			   tvlugar1.setVisibility(View.VISIBLE); 
			   tvlugar2.setVisibility(View.VISIBLE); 
			   tvlugar3.setVisibility(View.VISIBLE); 
			   tvlugar4.setVisibility(View.GONE); 
			   tvlugar5.setVisibility(View.GONE); 
			   tvlugar6.setVisibility(View.GONE); 
			   tvlugar7.setVisibility(View.GONE); 
			   tvlugar8.setVisibility(View.GONE);
			   tvlugar9.setVisibility(View.GONE);
			   tvlugar10.setVisibility(View.GONE);
			   
			  tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())+" - "+
					listaTop10.get(0).getTempototal()+" seg.");
				
				tvlugar2.setText("2º - "+
						instancecadastro.tornalogincadastro(
								listaTop10.get(1).getIdcad())+" - "+
				        listaTop10.get(1).getTempototal()+" seg.");
				
				tvlugar3.setText("3º - "
						+instancecadastro.tornalogincadastro(
								listaTop10.get(2).getIdcad())
								+" - "+
				        listaTop10.get(2).getTempototal()+" seg.");
				
				
			 }else{
			 // Size 4: rows 1 to 4 are filled, and the other six are GONE.
			 if(listaTop10.size()==4){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE); 
                 tvlugar5.setVisibility(View.GONE);
                 tvlugar6.setVisibility(View.GONE);				 
                 tvlugar7.setVisibility(View.GONE);
                 tvlugar8.setVisibility(View.GONE);				 
                 tvlugar9.setVisibility(View.GONE);
                 tvlugar10.setVisibility(View.GONE);
			 tvlugar1.setText("1º - "
			+instancecadastro.tornalogincadastro(
					listaTop10.get(0).getIdcad())
					+" - "+
		    listaTop10.get(0).getTempototal()+" seg.");
			
			tvlugar2.setText("2º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(1).getIdcad())
							+" - "+
			        listaTop10.get(1).getTempototal()+" seg.");
			
			tvlugar3.setText("3º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(2).getIdcad())
							+" - "+
			        listaTop10.get(2).getTempototal()+" seg.");
			
			tvlugar4.setText("4º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(3).getIdcad())
							+" - "+
					listaTop10.get(3).getTempototal()+" seg.");
			   
			 }else{
			 // Size 5: rows 1 to 5 are filled, and rows 6 to 10 are GONE.
			 if(listaTop10.size()==5){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE);
				 tvlugar5.setVisibility(View.VISIBLE);
                 tvlugar6.setVisibility(View.GONE);				 
                 tvlugar7.setVisibility(View.GONE);
                 tvlugar8.setVisibility(View.GONE);				 
                 tvlugar9.setVisibility(View.GONE);
                 tvlugar10.setVisibility(View.GONE);
				 
			 tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())
							+" - "+
			    listaTop10.get(0).getTempototal()+" seg.");
				
				tvlugar2.setText("2º - "+
						instancecadastro.tornalogincadastro(
								listaTop10.get(1).getIdcad())
								+" - "+
				        listaTop10.get(1).getTempototal()+" seg.");
				
				tvlugar3.setText("3º - "+
						instancecadastro.tornalogincadastro(
								listaTop10.get(2).getIdcad())
								+" - "+
				        listaTop10.get(2).getTempototal()+" seg.");
				
				tvlugar4.setText("4º - "
						+instancecadastro.tornalogincadastro(
								listaTop10.get(3).getIdcad())
								+" - "+
						listaTop10.get(3).getTempototal()+" seg.");
						
						tvlugar5.setText("5º - "+
								instancecadastro.tornalogincadastro(
										listaTop10.get(4).getIdcad())
										+" - "+
						listaTop10.get(4).getTempototal()+" seg.");
				
			 }else{
			 // Size 6: rows 1 to 6 are filled, and rows 7 to 10 are GONE.
			 if(listaTop10.size()==6){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE);
				 tvlugar5.setVisibility(View.VISIBLE);
				 tvlugar6.setVisibility(View.VISIBLE);
                 tvlugar7.setVisibility(View.GONE);
                 tvlugar8.setVisibility(View.GONE);				 
                 tvlugar9.setVisibility(View.GONE);
                 tvlugar10.setVisibility(View.GONE);
				 
			tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())
							+" - "+
			     listaTop10.get(0).getTempototal()+" seg.");
					
					tvlugar2.setText("2º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(1).getIdcad())
									+" - "+
					        listaTop10.get(1).getTempototal()+" seg.");
					
					tvlugar3.setText("3º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(2).getIdcad())
									+" - "+
					     listaTop10.get(2).getTempototal()+" seg.");
					
					tvlugar4.setText("4º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(3).getIdcad())
									+" - "+
							listaTop10.get(3).getTempototal()+" seg.");
			
							tvlugar5.setText("5º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(4).getIdcad())
											+" - "+
							listaTop10.get(4).getTempototal()+" seg.");
			
							tvlugar6.setText("6º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(5).getIdcad())
											+" - "+
							listaTop10.get(5).getTempototal()+" seg.");
			
			}else{
			 // Size 7: rows 1 to 7 are filled, and rows 8 to 10 are GONE.
			 if(listaTop10.size()==7){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE);
				 tvlugar5.setVisibility(View.VISIBLE);
				 tvlugar6.setVisibility(View.VISIBLE);
				 tvlugar7.setVisibility(View.VISIBLE);
                 tvlugar8.setVisibility(View.GONE);				 
                 tvlugar9.setVisibility(View.GONE);
                 tvlugar10.setVisibility(View.GONE);				 
				 
			 tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro( 
							listaTop10.get(0).getIdcad())
							+" - "+
			    listaTop10.get(0).getTempototal()+" seg.");
					
					tvlugar2.setText("2º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(1).getIdcad())
									+" - "+
					        listaTop10.get(1).getTempototal()+" seg.");
					
					tvlugar3.setText("3º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(2).getIdcad())
									+" - "+
					        listaTop10.get(2).getTempototal()+" seg.");
					
					tvlugar4.setText("4º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(3).getIdcad())
									+" - "+
							listaTop10.get(3).getTempototal()+" seg.");
			
							tvlugar5.setText("5º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(4).getIdcad())
											+" - "+
							listaTop10.get(4).getTempototal()+" seg.");
			
							tvlugar6.setText("6º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(5).getIdcad())
											+" - "+
							listaTop10.get(5).getTempototal()+" seg.");
							
							tvlugar7.setText("7º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(6).getIdcad())
											+" - "+
							listaTop10.get(6).getTempototal()+" seg.");
			
			}else{
			// Size 8: rows 1 to 8 are filled, and rows 9 and 10 are GONE.
			if(listaTop10.size()==8){
				tvlugar1.setVisibility(View.VISIBLE); 
				tvlugar2.setVisibility(View.VISIBLE); 
				tvlugar3.setVisibility(View.VISIBLE); 
				tvlugar4.setVisibility(View.VISIBLE);
				tvlugar5.setVisibility(View.VISIBLE);
				tvlugar6.setVisibility(View.VISIBLE);
				tvlugar7.setVisibility(View.VISIBLE);
				tvlugar8.setVisibility(View.VISIBLE);
                tvlugar9.setVisibility(View.GONE);
                tvlugar10.setVisibility(View.GONE);
                
       		 tvlugar1.setText("1º - "
			+instancecadastro.tornalogincadastro(
					listaTop10.get(0).getIdcad())+" - "+
		    listaTop10.get(0).getTempototal()+" seg.");
			
			tvlugar2.setText("2º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(1).getIdcad())+" - "+
					listaTop10.get(1).getTempototal()+" seg.");
			
			tvlugar3.setText("3º - "
			+instancecadastro.tornalogincadastro(
					listaTop10.get(2).getIdcad())+" - "+
			listaTop10.get(2).getTempototal()+" seg.");
			
			tvlugar4.setText("4º - "
			+instancecadastro.tornalogincadastro(
					listaTop10.get(3).getIdcad())+" - "+
			listaTop10.get(3).getTempototal()+" seg.");
			
			tvlugar5.setText("5º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(4).getIdcad())+" - "+
					listaTop10.get(4).getTempototal()+" seg.");
			
			tvlugar6.setText("6º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(5).getIdcad())+" - "+
			listaTop10.get(5).getTempototal()+" seg.");
			
			tvlugar7.setText("7º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(6).getIdcad())+" - "+
			listaTop10.get(6).getTempototal()+" seg.");
			
			tvlugar8.setText("8º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(7).getIdcad())+" - "+
			listaTop10.get(7).getTempototal()+" seg.");
			
			}else{
			// Size 9: rows 1 to 9 are filled, and only row 10 is GONE.
			if(listaTop10.size()==9){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE);
				 tvlugar5.setVisibility(View.VISIBLE);
				 tvlugar6.setVisibility(View.VISIBLE);
                 tvlugar7.setVisibility(View.VISIBLE);				 
                 tvlugar8.setVisibility(View.VISIBLE);
                 tvlugar9.setVisibility(View.VISIBLE);
                 tvlugar10.setVisibility(View.GONE);
              
            				 
			     tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())+" - "+
			      listaTop10.get(0).getTempototal()+" seg.");
					
					tvlugar2.setText("2º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(1).getIdcad())+" - "+
					        listaTop10.get(1).getTempototal()+" seg.");
					
					tvlugar3.setText("3º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(2).getIdcad())+" - "+
					        listaTop10.get(2).getTempototal()+" seg.");
					
					tvlugar4.setText("4º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(3).getIdcad())+" - "+
							listaTop10.get(3).getTempototal()+" seg.");
			
							tvlugar5.setText("5º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(4).getIdcad())+" - "+
							listaTop10.get(4).getTempototal()+" seg.");
			
							tvlugar6.setText("6º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(5).getIdcad())+" - "+
							listaTop10.get(5).getTempototal()+" seg.");
							
							tvlugar7.setText("7º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(6).getIdcad())+" - "+
							listaTop10.get(6).getTempototal()+" seg.");
							
							tvlugar8.setText("8º - "
							+instancecadastro.tornalogincadastro(
									listaTop10.get(7).getIdcad())+" - "+
							listaTop10.get(7).getTempototal()+" seg.");
							
							tvlugar9.setText("9º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(8).getIdcad())+" - "+
							listaTop10.get(8).getTempototal()+" seg.");
			
			}else{
			// Size 10 fills every row, so no row is hidden.
			if(listaTop10.size()==10){
				 tvlugar1.setVisibility(View.VISIBLE); 
				 tvlugar2.setVisibility(View.VISIBLE); 
				 tvlugar3.setVisibility(View.VISIBLE); 
				 tvlugar4.setVisibility(View.VISIBLE);
				 tvlugar5.setVisibility(View.VISIBLE);
				 tvlugar6.setVisibility(View.VISIBLE);
				 tvlugar7.setVisibility(View.VISIBLE);
                 tvlugar8.setVisibility(View.VISIBLE);				 
                 tvlugar9.setVisibility(View.VISIBLE);
                 tvlugar10.setVisibility(View.VISIBLE);
				 
				 
				 tvlugar1.setText("1º - "+
					instancecadastro.tornalogincadastro(
							listaTop10.get(0).getIdcad())+" - "+
			     listaTop10.get(0).getTempototal()+" seg.");
					
					tvlugar2.setText("2º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(1).getIdcad())+" - "+
					       listaTop10.get(1).getTempototal()+" seg.");
					
					tvlugar3.setText("3º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(2).getIdcad())+" - "+
					       listaTop10.get(2).getTempototal()+" seg.");
					
					tvlugar4.setText("4º - "+
							instancecadastro.tornalogincadastro(
									listaTop10.get(3).getIdcad())+" - "+
							listaTop10.get(3).getTempototal()+" seg.");
			
							tvlugar5.setText("5º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(4).getIdcad())+" - "+
							listaTop10.get(4).getTempototal()+" seg.");
			
							tvlugar6.setText("6º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(5).getIdcad())+" - "+
							listaTop10.get(5).getTempototal()+" seg.");
							
							tvlugar7.setText("7º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(6).getIdcad())+" - "+
							listaTop10.get(6).getTempototal()+" seg.");
							
							tvlugar8.setText("8º - "
							+instancecadastro.tornalogincadastro(
									listaTop10.get(7).getIdcad())+" - "+
							listaTop10.get(7).getTempototal()+" seg.");
							
							tvlugar9.setText("9º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(8).getIdcad())+" - "+
							listaTop10.get(8).getTempototal()+" seg.");
							
							tvlugar10.setText("10º - "+
									instancecadastro.tornalogincadastro(
											listaTop10.get(9).getIdcad())+" - "+
							listaTop10.get(9).getTempototal()+" seg.");
			}else{
					
				// Reached for any size other than 1 to 10, so both an empty list and a list of
				// more than ten games land here. Rows 1, 3 and 4 are INVISIBLE, which keeps their
				// space in the layout, while rows 5 to 10 are GONE and take no space.
				tvlugar1.setVisibility(View.INVISIBLE); 
				tvlugar2.setVisibility(View.VISIBLE); 
				tvlugar3.setVisibility(View.INVISIBLE); 
				tvlugar4.setVisibility(View.INVISIBLE); 
				tvlugar5.setVisibility(View.GONE); 
				tvlugar6.setVisibility(View.GONE); 
				tvlugar7.setVisibility(View.GONE); 
				tvlugar8.setVisibility(View.GONE); 
				tvlugar9.setVisibility(View.GONE); 
				tvlugar10.setVisibility(View.GONE);
				
				
				
			// Both the toast and row 2 report that there are no winners. Row 2 keeps this text
			// until a later selection with games overwrites it.
			Toast.makeText(ctx,"Ninguem venceu neste Nível!", Toast.LENGTH_LONG).show();
			tvlugar2.setText(" Não Há Vencedores Neste Nível!!!");
		}
		}
		}
		}
		}
		}
	 }
		}
	}
	}
	     
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
		
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int posicao,
			long id) {
		
	}
	
	    /**
	     * Inner listener, so it can reach the outer fields and methods. onItemSelected plays the
	     * exit sound when audio is on and loads the ranking for level pos + 1, so position 2 loads
	     * level 3.
	     */
	    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		    public void onItemSelected(AdapterView<?> parent,
		        View view, int pos, long id) {
		    	
		    	            	
				temaudio=recuperaPreferencias();
				if (temaudio) {
    						// Releases the previous player before creating a new one, as the back
    						// button does.
    						if (sair != null) sair.release();
    						sair = MediaPlayer.create(ctx, R.raw.soundsair);
    						sair.start();
    					}
    	        // Spinner positions start at 0 and level ids start at 1, hence the +1.
    	        inicializatop10(pos+1);
		    }

		    /**
		     * Nothing is done when the selection clears, so the last ranking stays shown.
		     */
		    public void onNothingSelected(AdapterView<?> arg0) {
		    }
		  }
	
	    /**
	     * Reads the EnablePreferences flag from the default shared preferences. A missing key
	     * counts as true, so sound is on until the user turns it off. The share field holds the
	     * preferences only during the call and is cleared before returning.
	     */
	    public boolean recuperaPreferencias() {
	    	    
	    	 share = PreferenceManager
	    			.getDefaultSharedPreferences(getBaseContext());
	    	 boolean tem = share.getBoolean("EnablePreferences", true);
	    	 share = null;
	    	 return tem;
	     }
	    
		/**
		 * Inflates the main menu. Returning true makes the menu show.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_principal, menu);
		
			return true;
		}
		
		/**
		 * Handles menu picks and returns true only for the ids listed, so any other id returns
		 * false and the platform can handle it. If a handler throws, the error dialog shows the
		 * exception message, the exception is logged and the result stays false.
		 */
		public boolean onOptionsItemSelected(MenuItem itemMenu) {
			boolean tratado = false;
		
			try {
				switch (itemMenu.getItemId()) {
				case R.id.menu_entrar:
					chamaEntrar();
					tratado = true;
					break;
					
				
				case R.id.menu_cadastrar:
					chamaCadastro();
					tratado = true;
					break;
				// chamaRanking is empty, so picking the ranking entry on this screen leaves the
				// screen as it is.
				case R.id.menu_ranking:
					chamaRanking();
					tratado = true;
					break;
				case R.id.menu_regras:
					chamaRegras();
					tratado = true;
					break;
				// Exit closes this screen directly, without the confirmation dialog that chamaSair
				// builds.
				case R.id.menu_sair:
					finish();
					tratado = true;
					break;
					
				// The user list and the settings screens open on top of this one without finishing
				// it, so going back returns here.
				case R.id.menu_listacad:
					Intent intent=new Intent(ctx, ListaUser.class);
					startActivity(intent);
					tratado = true;
					break;
				case R.id.menu_conf:
					Intent in = new Intent(ctx,Preferencias.class);
					startActivity(in);
					tratado = true;
					break;
					}
				} catch (Exception e) {
					mensagemErro("Erro no menu: " + e.getMessage());
					e.printStackTrace();
				}
				
				return tratado;
			}
		/**
		 * Each of these chama methods starts its screen and then finishes this one, so going back
		 * from there does not return to the ranking.
		 */
		protected void chamaEntrar(){
			 startActivity(new Intent(ctx,Login.class) );
			 finish();
		}
		protected void chamaCadastro(){
			 startActivity(new Intent(ctx,Cadastro.class) );
			 finish();
		 }
		
		protected void chamaRanking(){
		 }
		 
		protected void chamaRegras(){
			 startActivity(new Intent(ctx,Regras.class) );
			 finish();
		}
		 /**
		  * Asks for confirmation before closing. "Sim" finishes the activity, and "Não" only
		  * dismisses the dialog.
		  */
		 protected void chamaSair(){
				
				AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
				msg.setTitle("Sair")
				.setMessage( "Tem certeza que deseja sair e encerrar o jogo ?")
				.setIcon(R.drawable.ic_menu_sair);
				
				msg.setPositiveButton("Sim", new DialogInterface.OnClickListener( ){	
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				msg.setNegativeButton("Não", new DialogInterface.OnClickListener( ){	
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				msg.show();
			}
		 
		 /**
		  * Information dialog. The Ok button has no listener, so pressing it only dismisses the
		  * dialog.
		  */
		 public void mensagemInfo(String texto) {
			 new AlertDialog.Builder(this)
			 .setTitle ("Informação")
				.setMessage(texto)
				.setIcon(R.drawable.ic_informar)
				.setNeutralButton("Ok", null)		
			.show();	  
		 }
		 /**
		  * Same as mensagemInfo, but with a title given by the caller.
		  */
		 public void mensagemInfoComTitulo(String titulo, String texto) {
				AlertDialog.Builder msg = new AlertDialog.Builder(this);
				msg.setTitle(titulo)
					.setMessage(texto)
					.setIcon(R.drawable.ic_informar)
					.setNeutralButton("Ok", null)		
				.show();
			}
		    /**
		     * Error dialog that onOptionsItemSelected uses to report a failed menu action. Ok only
		     * dismisses it.
		     */
		    public void mensagemErro(String texto) {
			 new AlertDialog.Builder(this)
					.setTitle ("Erro")
					.setMessage(texto)
					.setIcon(R.drawable.ic_erro)
					.setNeutralButton("Ok", null)
				.show();
		 }
		    public void limparTela() {
			 
			 
		 }

}

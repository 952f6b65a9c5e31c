/*
 * Runs the sign-up screen for a new player. It checks a login and two password fields, asks the
 * data layer whether the login is taken and, after a yes/no confirmation, inserts a record holding
 * the login, the password and today's date, then opens the login screen. onCreate calls
 * inicializar once to add a banner ad, build the logo slide-in and wire the buttons, and onResume
 * replays the animation and resets every button to its idle look. Every navigation path reads the
 * audio preference first and, when sound is on, releases the previous player before creating a new
 * one. Pressed buttons turn grey until an action is refused.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.QGcadastro;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Cadastro extends Activity implements View.OnClickListener {
	/**
	 * The activity itself, used as the Context for dialogs, resources, intents and the DAO lookup.
	 */
	Context ctx = this;
	// Animacao da Logo do jogo
	private Animation anima;
	private ImageView imglogo;
	EditText etlogin;
	EditText etsenha;
	EditText etsenha2;
	Button btcadastrar;
	Button btentrar;
	Button btvoltar;
	String slogin;
	String ssenha;
	String ssenha2;
	String sdtacad;
	DAOQGcadastro instance;
	/**
	 * Built in onClick before the confirmation dialog is shown and read later by that dialog's
	 * "Sim" listener.
	 */
	QGcadastro cad;
	// Sons
	private MediaPlayer sair;
	/**
	 * Each MediaPlayer field holds the most recent player, and every use releases the old one
	 * before replacing it.
	 */
	private MediaPlayer cadastrar;
	// Variavel para armazenar se tem audio
	boolean temaudio = true;
	// Preferencias compartilhas
	private SharedPreferences share;
	// Google AdMob Code
	private AdView adView;

	@Override
	protected void onDestroy() {
		// adView stays null if inicializar threw before creating it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The click handlers leave buttons grey with grey text, so each resume, including a return
		// from another screen, restores the orange drawables and white text.
		imglogo.startAnimation(anima);
		btcadastrar.setBackgroundResource(R.drawable.btnlaranjagrande);
		btentrar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		btvoltar.setBackgroundResource(R.drawable.btnlaranjapequeno);
		// Defini as cores iniciais
		btcadastrar.setTextColor(this.ctx.getResources().getColor(
				R.color.branco));
		btentrar.setTextColor(this.ctx.getResources().getColor(R.color.branco));
		btvoltar.setTextColor(this.ctx.getResources().getColor(R.color.branco));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cadastro);
		inicializar();
	}

	private void inicializar() {
		// Any setup failure is only printed, and the fields after the failing step stay null.
		try {
			// Create an ad.
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			// Add the AdView to the view hierarchy.
			LinearLayout layout = (LinearLayout) findViewById(R.id.mainlayoutcadastro);
			layout.addView(adView);
			// Initiate a generic request to load it with an ad.
			adView.loadAd(new AdRequest());
			// Starts the logo 100 of its own widths to the left and slides it to its laid-out
			// position, with no vertical movement.
			anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -100f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f);
			// Uses the platform's standard long animation duration.
			anima.setDuration(getResources().getInteger(
					android.R.integer.config_longAnimTime));
			imglogo = (ImageView) this.findViewById(R.id.imglogo);
			etlogin = (EditText) findViewById(R.id.etlogincadastro);
			etsenha = (EditText) findViewById(R.id.etsenhacadastro);
			etsenha2 = (EditText) findViewById(R.id.etconfirmesenhacadastro);
			
			etlogin.requestFocus();
			btcadastrar = (Button) this.findViewById(R.id.btcadastrarcadastro);
			btcadastrar.setOnClickListener(this);
			btentrar = (Button) this.findViewById(R.id.btentrarcadastro);
			// Opens the login screen and finishes this one, so Back does not return to sign-up.
			btentrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					btentrar
							.setBackgroundResource(R.drawable.btnlaranjapequeno2);
					btentrar.setTextColor(ctx.getResources().getColor(
							R.color.cinza));
					// Recuperar do Shered
					temaudio = recuperaPreferencias();
					if (temaudio == true) {
						if (sair != null) sair.release();
						sair = MediaPlayer.create(Cadastro.this,
								R.raw.soundsair);
						sair.start();
					}
					Intent intent = new Intent(ctx, Login.class);
					startActivity(intent);
					finish();
				}
			});
			btvoltar = (Button) this.findViewById(R.id.btvoltarcadastro);
			// Only finishes, returning to whatever screen started this one.
			btvoltar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					btvoltar
							.setBackgroundResource(R.drawable.btnlaranjapequeno2);
					btvoltar.setTextColor(ctx.getResources().getColor(
							R.color.cinza));
					// Recuperar do Shered
					temaudio = recuperaPreferencias();
					if (temaudio == true) {
						if (sair != null) sair.release();
						sair = MediaPlayer.create(Cadastro.this,
								R.raw.soundsair);
						sair.start();
					}
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		// Only the register button is routed here, and any other view id falls through with no
		// effect.
		int id = v.getId();
		try {
			if (id == R.id.btcadastrarcadastro) {
				// Returns an empty string when every check passes, otherwise the message for the
				// first failed check.
				String vs = verificarCampos();
				if (vs != "") {
					mensagemInfo(vs);
				} else {
					btcadastrar
							.setBackgroundResource(R.drawable.btnlaranjagrande2);
					btcadastrar.setTextColor(ctx.getResources().getColor(
							R.color.cinza));
					slogin = etlogin.getText().toString();
					ssenha = etsenha.getText().toString();
					ssenha2 = etsenha2.getText().toString();
					// Stores the sign-up date as a four-digit year, two-digit month and two-digit
					// day joined by hyphens.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date dta = new Date();
					sdtacad = sdf.format(dta);
					cad = new QGcadastro();
					cad.setLogin(slogin);
					cad.setSenha(ssenha);
					cad.setDtacad(sdtacad);
					// Starts true so that if the lookup throws, the login is treated as taken and
					// nothing is inserted. Only a count of 0 from verificasetemlogin marks the
					// login as free.
					boolean temlogin = true;
					try {
						instance = DAOQGcadastro.getInstance(ctx);
						int tem = instance.verificasetemlogin(cad);
						if (tem == 0) {
							temlogin = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					String mens1 = "Já existe este Login. Por favor escolha outro!";
					// Refusal puts the button back to its idle look so the user can edit the
					// fields and retry.
					if (temlogin == true) {
						mensagemInfo(mens1);
						btcadastrar
								.setBackgroundResource(R.drawable.btnlaranjagrande);
						btcadastrar.setTextColor(ctx.getResources().getColor(
								R.color.branco));
					} else {
						// Nothing is written until the user picks "Sim", and "Não" only plays the
						// exit sound and restores the button.
						AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
						msg.setTitle("Cadastro")
								.setMessage("Deseja Cadastrar este Usuário?")
								.setIcon(R.drawable.ic_menu_adicionar2);
						msg.setNegativeButton("Não",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										// Recuperar do Shered
										temaudio = recuperaPreferencias();
										if (temaudio == true) {
											if (sair != null) sair.release();
											sair = MediaPlayer.create(
													Cadastro.this,
													R.raw.soundsair);
											sair.start();
										}
										btcadastrar
												.setBackgroundResource(R.drawable.btnlaranjagrande);
										btcadastrar.setTextColor(ctx
												.getResources().getColor(
														R.color.branco));
									}
								});
						msg.setPositiveButton("Sim",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										// Failures while playing the sound or inserting are
										// printed, and the button stays grey because neither
										// restore branch runs.
										try {
											// Recuperar do Shered
											temaudio = recuperaPreferencias();
											if (temaudio == true) {
												if (cadastrar != null) cadastrar.release();
												cadastrar = MediaPlayer.create(
														Cadastro.this,
														R.raw.soundlogin);
												cadastrar.start();
											}
											instance = DAOQGcadastro
													.getInstance(ctx);
											long id = instance.incluir(cad);
											// A positive id counts as a successful insert. 0 or
											// the -1 of a failed insert restores the button and
											// reports failure, and the user stays on the form.
											if (id > 0) {
												Toast.makeText(
														ctx,
														"Usuário Cadastrado com Sucesso!",
														Toast.LENGTH_LONG)
														.show();
												startActivity(new Intent(ctx,
														Login.class));
												finish();
											} else {
												btcadastrar
														.setBackgroundResource(R.drawable.btnlaranjagrande);
												btcadastrar
														.setTextColor(ctx
																.getResources()
																.getColor(
																		R.color.branco));
												Toast.makeText(ctx,
														"Usuário Não Cadastrado.",
														Toast.LENGTH_LONG)
														.show();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						msg.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks login, password and confirmation in order, stops at the first failure and moves focus
	 * to the field to fix. A value shorter than 4 characters, including an empty one, fails. For
	 * example, login "ab" fails at once whatever the passwords are. Login "abcd" with "1234" and
	 * "1235" passes every length check, fails the match check and focuses the first password.
	 */
	private String verificarCampos() {
		String texto = "";
		try {
			String sslogin = etlogin.getText().toString();
			String sssenha = etsenha.getText().toString();
			String sssenha2 = etsenha2.getText().toString();
			if (sslogin.equals("") || sslogin.length() < 4) {
				texto = "É preciso preencher o campo Login, com no mínimo 4 caractéres para Cadastrar!";
				etlogin.requestFocus();
			} else if (sssenha.equals("") || sssenha.length() < 4) {
				texto = "É preciso preencher o campo Senha, com no mínimo 4 caractéres para Cadastrar!";
				etsenha.requestFocus();
			} else if (sssenha2.equals("") || sssenha2.length() < 4) {
				texto = "É preciso preencher o campo Confirme a Senha, com no mínimo 4 caractéres para Cadastrar!";
				etsenha2.requestFocus();
			} else if (!sssenha.equals(sssenha2)) {
				texto = "Os campos Senha e Confirme a Senha, precisam ser iguais para Cadastrar!";
				etsenha.requestFocus();
			}
		} catch (Exception e) {
			// A failure reading the fields also yields a non-empty message, which blocks
			// registration.
			texto = "Ocorreu Erro ao gravar os dados!";
			e.printStackTrace();
		}
		return texto;
	}

	/**
	 * Reads "EnablePreferences" from the default shared preferences and returns true when the key
	 * was never saved. The field is cleared afterwards, so the preferences are fetched anew on
	 * each call.
	 */
	public boolean recuperaPreferencias() {
		// Recuperar do Shered
		share = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean tema = share.getBoolean("EnablePreferences", true);
		share = null;
		return tema;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem itemMenu) {
		// Stays false for menu ids not listed and is reset to false after an exception, so the
		// framework may still handle the item.
		boolean consumido = false;
		try {
			switch (itemMenu.getItemId()) {
			case R.id.menu_entrar:
				chamaEntrar();
				consumido = true;
				break;
			case R.id.menu_cadastrar:
				chamaCadastro();
				consumido = true;
				break;
			case R.id.menu_ranking:
				chamaRanking();
				consumido = true;
				break;
			case R.id.menu_regras:
				chamaRegras();
				consumido = true;
				break;
			// The user list and settings screens open without finishing this activity, so Back
			// comes back to the form.
			case R.id.menu_listacad:
				// Recuperar do Shered
				temaudio = recuperaPreferencias();
				if (temaudio == true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Cadastro.this, 
							R.raw.soundsair);
					sair.start();
				}
				Intent intent = new Intent(ctx, ListaUser.class);
				startActivity(intent);
				consumido = true;
				break;
			case R.id.menu_conf:
				// Recuperar do Shered
				temaudio = recuperaPreferencias();
				if (temaudio == true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Cadastro.this, 
							R.raw.soundsair);
					sair.start();
				}
				Intent inx = new Intent(ctx, Preferencias.class);
				startActivity(inx);
				consumido = true;
				break;
			// Finishes only this activity after the exit sound.
			case R.id.menu_sair:
				// Recuperar do Shered
				temaudio = recuperaPreferencias();
				if (temaudio == true) {
					if (sair != null) sair.release();
					sair = MediaPlayer.create(Cadastro.this, 
							R.raw.soundsair);
					sair.start();
				}
				finish();
				consumido = true;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			consumido = false;
		}
		return consumido;
	}

	/**
	 * Entrar, Ranking and Regras each play the exit sound when enabled, start their screen and
	 * finish this one.
	 */
	protected void chamaEntrar() {
		// Recuperar do Shered
		temaudio = recuperaPreferencias();
		if (temaudio == true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Cadastro.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Login.class));
		finish();
	}

	protected void chamaCadastro() {
	}

	protected void chamaRanking() {
		// Recuperar do Shered
		temaudio = recuperaPreferencias();
		if (temaudio == true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Cadastro.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Ranking.class));
		finish();
	}

	protected void chamaRegras() {
		// Recuperar do Shered
		temaudio = recuperaPreferencias();
		if (temaudio == true) {
			if (sair != null) sair.release();
			sair = MediaPlayer.create(Cadastro.this, R.raw.soundsair);
			sair.start();
		}
		startActivity(new Intent(ctx, Regras.class));
		finish();
	}

	protected void chamaSair() {
		// Asks for confirmation. "Sim" finishes the activity and "Não" only closes the dialog.
		AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
		msg.setTitle("Sair")
				.setMessage("Tem certeza que deseja sair e encerrar o jogo ?")
				.setIcon(R.drawable.ic_menu_sair);
		msg.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		msg.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		msg.show();
	}

	/**
	 * Shows an information dialog whose neutral "Ok" button has no listener, so pressing it only
	 * closes the dialog.
	 */
	public void mensagemInfo(String texto) {
		new AlertDialog.Builder(ctx).setTitle("Informação")
				.setMessage(texto).setIcon(R.drawable.ic_informar)
				.setNeutralButton("Ok", null).show();
	}

	/**
	 * Same as mensagemInfo but with the error title and icon.
	 */
	public void mensagemErro(String texto) {
		new AlertDialog.Builder(ctx).setTitle("Erro").setMessage(texto)
				.setIcon(R.drawable.ic_erro).setNeutralButton("Ok", null)
				.show();
	}
}

package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;
import com.dorlevex.jogobiblicofree.db.DAOQGjogo;
import com.dorlevex.jogobiblicofree.db.DAOQGnivel;
import com.dorlevex.jogobiblicofree.db.DAOQGparticipa;
import com.dorlevex.jogobiblicofree.db.DAOQGpergunta;
import com.dorlevex.jogobiblicofree.db.DAOQGponto;
import com.dorlevex.jogobiblicofree.db.DAOQGresposta;
import com.dorlevex.jogobiblicofree.db.QGcadastro;
import com.dorlevex.jogobiblicofree.db.QGjogo;
import com.dorlevex.jogobiblicofree.db.QGparticipa;
import com.dorlevex.jogobiblicofree.db.QGpergunta;
import com.dorlevex.jogobiblicofree.db.QGresposta;
import com.dorlevex.jogobiblicofree.db.SessaoAP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Suppresses the lint warning for toUpperCase without a Locale in printapergunta.
 */
@SuppressLint("DefaultLocale")
public class Jogo extends Activity {
	Context ctx = this;
	int respostacerta = 0;
	private SharedPreferences share;
	boolean temaudio;
	DAOQGponto instanceponto;
	DAOQGparticipa instanceparticipa;
	DAOQGcadastro instancecadastro;
	DAOQGnivel instancenivel;
	DAOQGjogo instancejogo;
	DAOQGpergunta instancepergunta;
	DAOQGresposta instanceresposta;

	private ImageView imglogo;
	private Animation anima;
	private AdView adView;
	int inperg;
	int itempototal;
	int iidnivel;//>>recebe o nível do jogo, recuperado da Sessão
	String textoResposta = "";
	int inpulo;
	int iconcluiu;
	long milisegundos = 0;
	long segundos = 0;

	long iidcad;
	String dtajogo;//>>Data do Jogo
	String hrajogo;//>>Hora do Jogo
	long iid;//>>id do jogo
	long iidpart;//id da participa
	int npulopular;

	QGresposta qgresp;
	QGpergunta qgperg = new QGpergunta();
	QGparticipa par = new QGparticipa();
	QGjogo jo = new QGjogo();

	long idjogopular;

	protected TextView tvjogonao;
	protected TextView tvnivel;
	protected TextView tvjogador;
	protected TextView tvjogador2;
	protected TextView tvpergunta;

	protected TextView tvacertar;
	protected TextView tverrar;
	protected TextView tvparar;
	protected TextView tvpulo;
	Chronometer myChronometer;

	private Button btresp1, btresp2, btresp3, btresp4;
	private Button bt;
	private Button btcer;

	protected Button btpular;
	protected Button btparar;
	protected Button btranking;
	protected Button btsair;
	protected Button btentrar;
	protected Button btresponder;
	protected Button btcontinuar;
	protected Button btdesistir;

	public static ArrayList<Long> listaidperg = new ArrayList<Long>();

	private MediaPlayer aplausos;
	private MediaPlayer sair;
	private MediaPlayer vaias;
	private MediaPlayer pular;

	//Libera o banner ao destruir a tela.
	@Override
	protected void onDestroy() {
		// adView is only created in inicializar, so it stays null on the not-logged-in screen.
		if (adView != null) {

			adView.destroy();

		}

		super.onDestroy();

	}

	//Reinicia a animação da logo e as cores dos botões ao voltar à tela.
	@Override
	protected void onResume() {
		super.onResume();
		//Sem usuário logado a tela do jogo não foi inicializada
		if (imglogo == null) {
			return;
		}
		imglogo.startAnimation(anima);
		btpular.setBackgroundResource(R.drawable.btnlaranjamedio);
		btparar.setBackgroundResource(R.drawable.btnlaranjamedio);
		btpular.setTextColor(ctx.getResources().getColor(R.color.branco));
		btparar.setTextColor(ctx.getResources().getColor(R.color.branco));
	}

	//Método principal do Jogo

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rodajogo();
	}

	//Inicialização do programa.
	private void rodajogo() {
		try {
			///>>>Identifica se tem usuário logado e o envia para a inicialização do Jogo logado
			///>>>ou para a Entrada para o Jogo não logado
			if (SessaoAP.verificaSeTemUsuarioLogado() == true) {
				// The game layout must be set before inicializar, which looks up its views by id.
				setContentView(R.layout.jogo);
				inicializar();
				if (SessaoAP.getIdpart() > 0) {
					//pega o id da participa.
					long idparticipa = SessaoAP.getIdpart();
					geraoutrapergunta(idparticipa);
				} else {
					// Logged in but without a participa id, the game layout set above is replaced
					// by the not-logged-in screen.
					setContentView(R.layout.jogonao);
					inicializarnaologado();
				}
			} else {
				setContentView(R.layout.jogonao);
				inicializarnaologado();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Inicializa a tela do jogo para o usuário logado
	@SuppressLint("SimpleDateFormat")
	private void inicializar() {
		try {

			// Adiciona banner Admob, liberando o da pergunta anterior.
			if (adView != null) adView.destroy();
			adView = new AdView(this, AdSize.BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");

			LinearLayout layout = (LinearLayout) findViewById(R.id.mainlayoutjogo);

			layout.addView(adView);

			adView.loadAd(new AdRequest());
			//Animação da logo
			anima = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -100f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

			anima.setDuration(getResources().getInteger(
					android.R.integer.config_longAnimTime));
			/**
			 * Pega o gráfico da logo
			 */
			imglogo = (ImageView) findViewById(R.id.imglogo2);

			
			/**
			 * Abaixo inicializa o som do aplicativo
			 */
			temaudio = recuperaPreferencias();
			
			// These views must be bound before printapergunta and printainferior write to them.
			tvacertar = (TextView) findViewById(R.id.acertarjogo);
			tvparar = (TextView) findViewById(R.id.pararjogo);
			tverrar = (TextView) findViewById(R.id.errarjogo);
			tvpulo = (TextView) findViewById(R.id.tvpulojogo);
			
			//Recupera variáveis utilizadas no jogo que estão na Sessão
			iidpart = SessaoAP.getIdpart();
			iidnivel = SessaoAP.getNivel();
			
			// recupera variaveis de hora e data do celular //
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			dtajogo = dateFormat.format(date);
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
			Date time = new Date();
			hrajogo = timeFormat.format(time);
			
			// Tira id do cadastro de participa //
			instanceparticipa = DAOQGparticipa.getInstance(ctx);
			// Gets the cadastro that owns this participa, so the new game row is linked to it.
			long idcad = instanceparticipa.tornaIdcad(iidpart);
			
			// Sem jogo gerado, preenche os dados e gera o jogo
			if (jo.getIdjogo() == 0){
				jo.setIdparticipa(iidpart);
				jo.setIdnivel(iidnivel);
				jo.setDtajogo(dtajogo);
				jo.setHrajogo(hrajogo);
				jo.setIdcad(idcad);
				//Gera o jogo
				long idjogo = comecajogo();
				jo.setIdjogo(idjogo);
			} else {
				// This branch is reached when rodajogo runs again after a correct answer. jo keeps
				// its id, so comecajogo inserts nothing and its 0 result is ignored.
				comecajogo();
			}
			tvnivel = (TextView) findViewById(R.id.tvniveljogo);
			tvjogador = (TextView) findViewById(R.id.tvnomejogadorjogo);
			tvjogador2 = (TextView) findViewById(R.id.tvnomejogadorjogo2);
			tvpergunta = (TextView) findViewById(R.id.tvperguntajogo);
			btresp1 = (Button) findViewById(R.id.btresposta1);
			btresp2 = (Button) findViewById(R.id.btresposta2);
			btresp3 = (Button) findViewById(R.id.btresposta3);
			btresp4 = (Button) findViewById(R.id.btresposta4);
			btpular = (Button) findViewById(R.id.btpularjogo);
			btparar = (Button) findViewById(R.id.btpararjogo);

			String slogin = SessaoAP.getLogin();		
			//>>nome do nível atual
			String snivel = SessaoAP.tornaNivel(iidnivel);
			
			tvnivel.setText("Nível: " + snivel);
			tvjogador.setText("Jogador:");
			tvjogador2.setText("" + slogin);
			
			//Exibe as respostas da pergunta atual
			long idpergunta = qgperg.getIdperg();
			// In rodajogo this runs before geraoutrapergunta, so it fills the buttons from qgperg
			// as it stands at that moment. geraoutrapergunta refills them for the new question.
			printaresposta(idpergunta);
					
			btresp1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// respostacerta is read when the button is clicked, not when the listener is
					// set, so it holds the correct letter from the latest printaresposta call.
					responder(respostacerta, 1);
				}

			});
			btresp2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					responder(respostacerta, 2);
				}
			});
			btresp3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					responder(respostacerta, 3);
				}
			});
			btresp4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					responder(respostacerta, 4);
				}
			});
			
			btpular.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Taps are ignored once npulo reaches 0.
					if (jo.getNpulo() > 0){
						pular();
					}
				}
			});
			btparar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					parar();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Exibe a pontuação que o usuário vai ganhando conforme acerta as questões
	private void printainferior(int numero) {
		
		//ponto é a variável que recebe a mensagem de pontos
		instanceponto = DAOQGponto.getInstance(ctx);
		//número de pontos para acertar
		String acertar = instanceponto.tornaPonto(numero);
		//número de pontos para parar
		String parar = instanceponto.tornaParar(numero);
		//número de pontos para errar
		String errar = instanceponto.tornaErrar(numero);
		//Exibe esses valores ao usuário.
		tvacertar.setText("" + acertar);
		tvparar.setText("" + parar);
		tverrar.setText("" + errar);
	}
	//Retorna uma pergunta do nível atual
	private void printapergunta() {
		String num = "";
		int nperg = 0;
		try {
			//Cronometro do jogo
			myChronometer = (Chronometer) findViewById(R.id.cronometro);  
			// The base is reset for every question, so responder and pular measure only the time
			// spent on this one.
			myChronometer.setBase(SystemClock.elapsedRealtime());
			myChronometer.start();
			//Gera uma pergunta do banco
			instancepergunta = DAOQGpergunta.getInstance(ctx);
			//Coloca na variável qgperg o resultado do método de pegar uma pergunta do nível
			qgperg = instancepergunta.tornaperguntanojogo(iidnivel, ctx);
			//Vê o valor de pergunta e coloca na variável spergunta a pergunta
			String spergunta = qgperg.getPergunta();
			//Se a variável spergunta for zero, significa que não existe mais perguntas para o nível
			//isso vai acontecer pois a versão free do quiz tem um limite de perguntas por nível
			if (spergunta == "0") {

				try {

					String mssg = "Não há mais nenhuma pergunta cadastrada nesse Nível, para esta versão do DorleVex. Para continuar a se divertir com este jogo, adquira o DorleVex Pro. Deseja adquiri-lo agora?";
					AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
					msg
							.setTitle("Adquirir agora?")
							.setMessage(mssg)

							.setIcon(R.drawable.ic_questionar);
					msg.setPositiveButton("Sim",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									temaudio = recuperaPreferencias();

									if (temaudio == true) {
										if (sair != null) sair.release();
										sair = MediaPlayer.create(Jogo.this,
												R.raw.soundsair);
										sair.start();
									}

									Intent it = new Intent(Intent.ACTION_VIEW);
									it
											.setData(Uri
													.parse("market://details?id=com.dorlevex.jogobiblico"));
									startActivity(it);

									finish();
								}
							});

					msg.setNegativeButton("Não",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									temaudio = recuperaPreferencias();

									if (temaudio == true) {
										if (sair != null) sair.release();
										sair = MediaPlayer.create(Jogo.this,
												R.raw.soundsair);
										sair.start();
									}

									finish();

								}
							});

					msg.show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				//Aqui verifica se o usuário chegou à 16ª pergunta,
				//a última do jogo, e então não pode mais pular.
				spergunta = spergunta.toUpperCase();
				// At the 16th question the counter is not moved and skipping is shown as
				// unavailable. Below 16, each call moves it up by one, and 0 counts as the first
				// question.
				if (jo.getNperg() == 16) {
					tvpulo.setTextColor(ctx.getResources().getColor(
							R.color.cinzaescuro));
					tvpulo.setText("Nenhum Pulo");
				} else {
					if (jo.getNperg() == 0){
						nperg = 1;
					} else {
						//Incremente a pergunta
						nperg = jo.getNperg() + 1;
					}
					jo.setNperg(nperg);

					//Coloca um zero antes do número da pergunta se tiver uma casa decimal
					//para que o usuário tenha o efeito da primeira questão ser 01.
					if (nperg < 10) {
						num = "0" + nperg;
					} else {
						num = "" + nperg;
					}
					
					//Aqui pega o número de pulos que o usuário tem no jogo
					int pulos = jo.getNpulo();
					if (pulos == 3) {
						//Imprime uma mensagem ao usuário que ele tem três pulos.
						tvpulo.setTextColor(ctx.getResources().getColor(
								R.color.verde));
						tvpulo.setText("Tem 3 Pulos");
					} else if (pulos == 2) {
						//Imprime uma mensagem ao usuário que ele tem dois pulos.
						tvpulo.setTextColor(ctx.getResources().getColor(
								R.color.azulardozia));
						tvpulo.setText("Tem 2 Pulos");
					} else if (pulos == 1) {
						//Imprime uma mensagem ao usuário que ele tem um pulo.
						tvpulo.setTextColor(ctx.getResources().getColor(
								R.color.caqui));
						tvpulo.setText("Tem 1 Pulos");
					} else if (pulos == 0) {
						//Imprime uma mensagem ao usuário que não tem mais nenhum pulo.
						tvpulo.setTextColor(ctx.getResources().getColor(
								R.color.cinzaescuro));
						tvpulo.setText("Nenhum Pulo");
					}
				}
				// Shows the point values for the current question number. At 16 that number is the
				// stored one, not advanced.
				printainferior(jo.getNperg());

				instancejogo.alteraNperg(nperg, jo.getIdjogo());
				tvpergunta.setText(num + " - " + spergunta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Exibe as respostas da pergunta nos botões
	private void printaresposta(long idpergunta) {
		try {
			instanceresposta = DAOQGresposta.getInstance(ctx);
			//Vai no banco de respostas e recupera as respostas da pergunta
			List<QGresposta> lista = instanceresposta.tornarespostaespecifica(idpergunta);
			//Local de iteração n
			int n = 0;
			Iterator<QGresposta> i = lista.iterator();
			while (i.hasNext()) {

				n++;
				QGresposta qgres = i.next();

				//Preenche o botão conforme a ordem e guarda qual é a resposta certa
				if (n == 1) {
					btresp1.setText("a) " + qgres.getResposta());
					if (qgres.getCerta() == 1) {
						respostacerta = 1;
					}
				} else if (n == 2) {
					btresp2.setText("b) " + qgres.getResposta());
					if (qgres.getCerta() == 1) {
						respostacerta = 2;
					}
				} else if (n == 3) {
					btresp3.setText("c) " + qgres.getResposta());
					if (qgres.getCerta() == 1) {
						respostacerta = 3;
					}
				} else if (n == 4) {
					btresp4.setText("d) " + qgres.getResposta());
					if (qgres.getCerta() == 1) {
						respostacerta = 4;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Método que inicia o jogo, gerando um id para ele.
	private long comecajogo() {

		// Stays 0 when a game already exists or the insert throws. Only a fresh insert returns a
		// real id.
		long iid = 0;
		//Só gera um novo jogo se ainda não houver um
		boolean temjogo = true;

		try {
			if (jo.getIdjogo() == 0) {
				temjogo = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			temjogo = false;
		}

		if (temjogo == false){
			try {
				// instancejogo is assigned here and used later by printapergunta, responder and
				// pular, so a game must have been created in this activity before those run.
				instancejogo = DAOQGjogo.getInstance(ctx);

				iid = instancejogo.incluir(jo);	

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iid;
	}

	private void inicializarnaologado() {
		try {

			/**
			 * Eventos da tela sem usuário logado daqui para baixo
			 */
			btentrar = (Button) findViewById(R.id.btentrarentrounao);
			btranking = (Button) findViewById(R.id.btrankingentrounao);
			btsair = (Button) findViewById(R.id.btsairentrounao);

			btentrar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chamaEntrar();
				}
			});
			btranking.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					chamaRanking();
				}
			});
			btsair.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chamaSair();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops the clock, adds the elapsed seconds to the game total, then shows the right or wrong
	 * dialog. certa is the number of the correct button and botao the one pressed.
	 */
	protected void responder(int certa, int botao) {

		try {
			myChronometer.stop();
			// Parando o cronometro = End Time //
			milisegundos = SystemClock.elapsedRealtime() - myChronometer.getBase();
			// Transformando milisegundos em segundos //  
			segundos = milisegundos / 1000;
			// Tempototal é o total de segundos gastos durante a jogada //
			// Total de Tempo = Segundos atuais + os anteriores //
			long ts = jo.getTempototal();
			ts += segundos;
			jo.setTempototal(ts);
			// Transferindo os valores para os cadastros //
			instancejogo.alteraTtotal(ts,jo.getIdjogo());
			//Aqui está atribuindo a cada botão uma resposta especifica.
			if (botao == 1) {
				textoResposta = "Você marcou a letra a) como certa!";
				bt = btresp1;
			} else if (botao == 2) {

				textoResposta = "Você marcou a letra b) como certa!";
				bt = btresp2;
			}

			else if (botao == 3) {

				textoResposta = "Você marcou a letra c) como certa!";
				bt = btresp3;
			}

			else if (botao == 4) {

				textoResposta = "Você marcou a letra d) como certa!";
				bt = btresp4;
			}

			// Botão da resposta certa, destacado quando o usuário erra
			if (certa == 1) {
				btcer = btresp1;
			} else if (certa == 2) {
				btcer = btresp2;
			} else if (certa == 3) {
				btcer = btresp3;
			} else if (certa == 4) {
				btcer = btresp4;
			}
			
			// Aqui é onde escolhemos se ele acertou ou errou.//
			if (certa == botao) {
				chamaacertou(textoResposta, bt);
			} else {
				chamaerrou(textoResposta, btcer, bt);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Método para acerto da pergunta
	private void chamaacertou(String texto, Button bt) {
		// Marca o botão escolhido como resposta certa
		bt.setBackgroundResource(R.drawable.barracerta);

		try {
			// Tocará o som do aplauso caso o som estiver ligado//
			temaudio = recuperaPreferencias();

			if (temaudio == true) {
				aplausos = MediaPlayer.create(Jogo.this, R.raw.aplausos);
				aplausos.start();
			}

			// Pergunta 16 é a ÚLTIMA pergunta do jogo//
			if (jo.getNperg() == 16) {
				// Se acertou última pergunta, a mensagem será de ganho do milhão. //  		

				instancejogo.alteraConcluiu(jo.getIdjogo());
			

				// Informa que ganhou e o tempo total do jogo.
				String mssg = "IIUPII!\nParabéns você acertou a " + jo.getNperg()
						+ "ª pergunta e é o nosso mais novo ganhador no DorleVex com o tempo total de " + jo.getTempototal()
						+ " seg.\n\nReferência: "
						+ qgperg.getReferencia()
						+ "\n\nNão se esqueça de ver o nosso Ranking, e veja se entrou nele!";

				AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
				//Exibe a informação de que ele acertou a question e que ganhou.
				msg.setTitle("Ganhou 1 MILHÃO").setMessage(mssg).setIcon(R.drawable.ic_menu_emoticons);

				msg.setNeutralButton("Ok",

				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						try {

							temaudio = recuperaPreferencias();

							if (temaudio == true) {
								//Para o som
								aplausos.release();
								//Cria um novo MediaPlayer em cima da variável
								if (sair != null) sair.release();
								sair = MediaPlayer.create(Jogo.this,
										R.raw.soundsair);
								//Da o start na variável
								sair.start();
							}
							instancejogo = DAOQGjogo
									.getInstance(ctx);

							long idcad = instancejogo
									.tornaIdcad(jo.getIdjogo());

							// funcaoGanhou runs only when the game maps to a cadastro id above 0.
							if (idcad > 0) {
								instancejogo.funcaoGanhou(jo.getIdjogo(),
										idcad, jo.getIdnivel(), jo.getTempototal(),
										jo.getNpulo());
							}

							//Depois de acertar o Jogo inicia novo jogo
							jo = new QGjogo();
							SessaoAP.setNivel(0);

							//Recupera os dados do cadastro para voltar à tela Entrou
							instancecadastro = DAOQGcadastro.getInstance(ctx);
							QGcadastro cadas = instancecadastro
									.retornadadoscadastro(SessaoAP.getLogin());

							Intent intent = new Intent(ctx, Entrou.class);
							Bundle parametros = new Bundle();

							// Passa informações para intent //
							//pega o id
							parametros.putLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0], cadas.getId());
							//pega o Login
							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1],
									cadas.getLogin());
							//Pega a senha
							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2],
									cadas.getSenha());
							//Pega a data do cadastro
							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3],
									cadas.getDtacad());
							//Aqui o parametro pega o Intent
							intent.putExtras(parametros);
							startActivity(intent);
							finish();

						} catch (Exception e) {

							mensagemErro("Erro Ganhou: " + e);
							e.printStackTrace();
						}

					}
				}).show();

				//Quando não é a última pergunta
			} else {
				// numero is the question just answered, so tornaPonto gives the amount won for it.
				int numero = jo.getNperg();
				//Importa a classe do ponto
				instanceponto = DAOQGponto.getInstance(ctx);
				//retorna o ponto
				String tit = "Ganhou " + instanceponto.tornaPonto(numero);
				//texto de acerto ao usuário
				String mssg = "IIUPII!!!\nParabéns você Acertou a " + jo.getNperg() + "ª pergunta\n\n" + texto
						+ "\n\nReferência: " + qgperg.getReferencia();

				AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
				//Aqui indica para o usuário quanto está ganhando
				msg.setTitle(tit).setMessage(mssg).setIcon(
						R.drawable.ic_menu_emoticons);

				msg.setNeutralButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								temaudio = recuperaPreferencias();

								if (temaudio == true) {
									aplausos.release();
									if (sair != null) sair.release();
									sair = MediaPlayer.create(Jogo.this,
											R.raw.soundsair);
									sair.start();
								}
								// Runs the whole setup again with the same jo. Because jo already
								// has an id, inicializar creates no new game row, and
								// geraoutrapergunta draws the next question.
								rodajogo();
							}
						}).show();

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Mensagem de Erro
	private void chamaerrou(String texto, Button certa, Button marcada) {
		//Quando o user erra, informa ao user qual resposta estava certa e qual era a resposta
		//do user, coloca o X na resposta dele
		certa.setBackgroundResource(R.drawable.barracerta);
		marcada.setBackgroundResource(R.drawable.barraerrada);

		long idj = jo.getIdjogo();

		try {
			temaudio = recuperaPreferencias();

			if (temaudio == true) {
				vaias = MediaPlayer.create(Jogo.this, R.raw.vaias);
				vaias.start();
			}

			try {
				//se ele erra, o jogo é excluido.
				instancejogo = DAOQGjogo.getInstance(ctx);
				// A wrong answer deletes the game row before the dialog shows. Whichever button
				// the user then picks, this game leaves no row behind.
				instancejogo.excluir(idj);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			//Pega o número da pergunta
			int numero = jo.getNperg();

			//Recupera a classe dos pontos
			instanceponto = DAOQGponto.getInstance(ctx);

			//Aqui é onde ele vai perder a quantidade de pontos que ele está jogando.
			String tit = "Ganhou " + instanceponto.tornaErrar(numero);

			//Muda o texto
			String mssg = "QUE PENA\nMas infelizmente você errou a pergunta!"
					+ "\n\n" + texto + "\n\nReferência: "
					+ qgperg.getReferencia() + "\n\nAdquira o DorleVex completo!";

			AlertDialog.Builder msg = new AlertDialog.Builder(ctx);
			//Aqui exibe uma mensagem ao usuário com o texto que está em MSSg
			msg.setTitle(tit).setMessage(mssg).setIcon(R.drawable.ic_erro);

			msg.setPositiveButton("Jogar Novamente",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							temaudio = recuperaPreferencias();

							if (temaudio == true) {
								vaias.release();
								if (sair != null) sair.release();
								sair = MediaPlayer.create(Jogo.this,
										R.raw.soundsair);
								sair.start();
							}
							//Instancia o jogo novamente
							jo = new QGjogo();
							SessaoAP.setNivel(0);

							//Recupera os dados do cadastro
							instancecadastro = DAOQGcadastro
									.getInstance(ctx);
							QGcadastro cadas = instancecadastro
									.retornadadoscadastro(SessaoAP.getLogin());
							
							
							Intent intent = new Intent(ctx, Entrou.class);
							Bundle parametros = new Bundle();
							// Passa os dados de cadas para parametros //

							parametros.putLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0], cadas.getId());

							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[1],
									cadas.getLogin());

							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[2],
									cadas.getSenha());

							parametros.putString(DAOQGcadastro.COLUNAS_TBL_CADASTRO[3],
									cadas.getDtacad());
							// Aqui os parametros estão passando para intent //
							intent.putExtras(parametros);
							startActivity(intent);
							finish();
						}
					});

			msg.setNegativeButton("Sair",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {

							temaudio = recuperaPreferencias();

							if (temaudio == true) {
								vaias.release();
								if (sair != null) sair.release();
								sair = MediaPlayer.create(Jogo.this,
										R.raw.soundsair);
								sair.start();
							}

							finish();
						}
					});

			msg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses one skip: lowers npulo, adds the elapsed time and, after the user confirms, saves the
	 * count and draws another question.
	 */
	protected void pular() {
		btpular.setBackgroundResource(R.drawable.btnlaranjamedio2);
		btpular.setTextColor(ctx.getResources().getColor(
				R.color.cinza));

		temaudio = recuperaPreferencias();

		if (temaudio == true) {

			if (pular != null) pular.release();
			pular = MediaPlayer.create(Jogo.this, R.raw.soundpular);
			pular.start();

		}

		String mssg = "";

		int pulos = jo.getNpulo();
		//Decremente o pulo
		pulos -= 1;

		jo.setNpulo(pulos);

		if (pulos == 2) {
			mssg = "Agora lhe restam 2 pulos no jogo!";

		} else if (pulos == 1) {
			mssg = "Agora lhe resta apenas 1 pulo no jogo!";

		} else if (pulos == 0) {
			mssg = "Agora não lhe resta nenhum pulo no jogo!";
		}

		// On the 16th question the count is still lowered in jo, but no time is added, no dialog
		// shows and no new question is drawn.
		if (jo.getNperg() != 16){
			myChronometer.stop();
			// Parando o cronometro = End Time //
			milisegundos = SystemClock.elapsedRealtime() - myChronometer.getBase();
			// Transformando milisegundos em segundos //
			segundos = (milisegundos / 1000);
			// Total de Segundos = Segundos atuais + os anteriores //
			long ts = jo.getTempototal();
			ts += segundos;
			jo.setTempototal(ts);
			// Transferindo os valores para os cadastros //
			instancejogo.alteraTtotal(ts, jo.getIdjogo());

			jo.setNpulo(pulos);
			npulopular = pulos;
			idjogopular = jo.getIdjogo();

			AlertDialog.Builder msg = new AlertDialog.Builder(ctx);

			msg.setTitle("Pular").setMessage(mssg).setIcon(R.drawable.ic_informar);

			msg.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							temaudio = recuperaPreferencias();

							if (temaudio == true) {
								if (sair != null) sair.release();
								sair = MediaPlayer.create(Jogo.this, R.raw.soundsair);
								sair.start();
							}
							// The new skip count is written to the database only when the user
							// confirms. npulopular and idjogopular carry the values into this
							// listener.
							instancejogo.alteraNpulo(npulopular, idjogopular);

							long idparticipa = par.getId();

							geraoutrapergunta(idparticipa);
						}
					});

			msg.show();
		}
		
		// show() does not wait for the dialog, so the button goes back to btnlaranjamedio right
		// after the dialog opens. onResume resets it as well.
		btpular.setBackgroundResource(R.drawable.btnlaranjamedio);
		btpular.setTextColor(ctx.getResources().getColor(
				R.color.branco));
		
	}

	//Método para a geração de uma nova pergunta
	protected void geraoutrapergunta(long idparticipa) {
		printapergunta();
		long idpergunta = qgperg.getIdperg();
		printaresposta(idpergunta);
	}

	//Método para parada do jogo
	protected void parar() {
		btparar.setBackgroundResource(R.drawable.btnlaranjamedio2);
		btparar.setTextColor(ctx.getResources().getColor(
				R.color.cinza));

		// Unlike chamaerrou, the game row is not deleted here and no time is added. The title uses
		// tornaParar for the current question number.
		int numero = jo.getNperg();

		instanceponto = DAOQGponto.getInstance(ctx);

		String tit = "Ganhou " + instanceponto.tornaParar(numero);

		temaudio = recuperaPreferencias();

		if (temaudio == true) {

			vaias = MediaPlayer.create(Jogo.this, R.raw.vaias);
			vaias.start();
		}

		String texto = "Você está parando e desistindo do presente jogo. Dispute outros e deixe seu Nome marcado aqui.\n\nAdquira o DorleVex completo!";

		AlertDialog.Builder msg = new AlertDialog.Builder(ctx);

		msg.setTitle(tit).setMessage(texto).setIcon(R.drawable.ic_parar);

		msg.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						temaudio = recuperaPreferencias();

						if (temaudio == true) {
							vaias.release();
							if (sair != null) sair.release();
							sair = MediaPlayer.create(Jogo.this,
									R.raw.soundsair);
							sair.start();
						}
						// Same reset as after a win or a wrong answer: a new jo, level 0, then
						// back to Entrou with the cadastro data.
						jo = new QGjogo();

						SessaoAP.setNivel(0);

						instancecadastro = DAOQGcadastro
								.getInstance(ctx);
						QGcadastro cadas = instancecadastro
								.retornadadoscadastro(SessaoAP.getLogin());

						Intent intent = new Intent(ctx, Entrou.class);

						Bundle parametros = new Bundle();

						// Informações passadas de cadas para intent/

						parametros.putLong(DAOQGcadastro.COLUNAS_TBL_CADASTRO[0], cadas.getId());

						parametros.putString(
								DAOQGcadastro.COLUNAS_TBL_CADASTRO[1], cadas.getLogin());

						parametros.putString(
								DAOQGcadastro.COLUNAS_TBL_CADASTRO[2], cadas.getSenha());

						parametros.putString(
								DAOQGcadastro.COLUNAS_TBL_CADASTRO[3], cadas.getDtacad());

						// Informações passadas de parametros para intent //
						intent.putExtras(parametros);
						// Inicia intent //
						startActivity(intent);
						// Fecha a tela //
						finish();

					}
				});

		msg.show();

	}

	//Métodos que chama outros métodos
	protected void chamaEntrar() {
		startActivity(new Intent(ctx, Login.class));
		finish();
	}

	protected void chamaRanking() {
		startActivity(new Intent(ctx, Ranking.class));
	}

	protected void chamaSair() {
		// The screen closes when Ok is pressed, so the message can be read.
		new AlertDialog.Builder(ctx).setTitle("Informação").setMessage("Você está saindo e desistindo do presente jogo. Dispute outros e deixe seu Nome marcado aqui!").setIcon(
				R.drawable.ic_informar).setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	//Método que da informação ao usuário e ele precisa clicar em OK para passar a mensagem de informação
	public void mensagemInfo(String texto) {

		new AlertDialog.Builder(ctx).setTitle("Informação").setMessage(texto).setIcon(
				R.drawable.ic_informar).setNeutralButton("Ok",
				null).show();
	}
	
	//Mostra uma mensagem ao user de informação
	public void mensagemInfoComTitulo(String tit, String texto) {
		//texto é uma informação generica
		AlertDialog.Builder msg = new AlertDialog.Builder(ctx);

		msg.setTitle(tit).setMessage(texto).setIcon(R.drawable.ic_informar)
				.setNeutralButton("Ok", null).show();

	}
	//Mensagem de erro
	public void mensagemErro(String texto) {

		new AlertDialog.Builder(ctx).setTitle("Erro").setMessage(texto).setIcon(
				R.drawable.ic_erro).setNeutralButton("Ok",
				null).show();
	}

	//Lê nas preferências se o som está ativado
	public boolean recuperaPreferencias() {
		// Sound counts as on when the EnablePreferences key is missing or reading it fails.
		boolean result = true;
		try {
			share = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

			result = share.getBoolean("EnablePreferences", true);
			share = null;

		} catch (Exception e) {

			e.printStackTrace();
			result = true;

		}
		return result;

	}
}

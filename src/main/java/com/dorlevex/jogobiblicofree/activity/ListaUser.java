/*
 * Lists every registered user from DAOQGcadastro in a ListView backed by a CursorAdapter, one row
 * per cursor record, showing the login, the registration date and an alternating icon. Tapping a
 * row opens AlteraCadastro with that row's id. The options menu offers the main menu's entries;
 * several of them open another activity and finish this list.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevex.jogobiblicofree.R;
import com.dorlevex.jogobiblicofree.db.DAOQGcadastro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ListaUser extends ListActivity{

	Context ctx = this;
	DAOQGcadastro gerenciador;
	/**
	 * Used both as the extra name sent to AlteraCadastro and as the argument passed to obterTodos.
	 */
	public static final String _ID="_id";
	Cursor listaUsuarios = null;
	AdaptadorUser adaptador = null;
	static int alternaicone = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listauser);
		inicializarLista();
	}

	/**
	 * For a CursorAdapter, id is the value of the cursor's _id column for that row; it is sent as
	 * a String, not a long.
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this,AlteraCadastro.class);
		i.putExtra(_ID, String.valueOf(id));
		startActivity(i);
	}

	private void inicializarLista() 
	{
		try{
			// Stops managing and closes any earlier cursor before loading a new one, so calling
			// this again does not keep the old cursor open.
			if(listaUsuarios!=null){stopManagingCursor(listaUsuarios);listaUsuarios.close();}
			gerenciador = DAOQGcadastro.getInstance(ctx);
			// A zero count only shows a toast; the adapter is still set up, with the cursor
			// returned by obterTodos.
			int i = gerenciador.verificaSeTemCadastro();
			if (i==0) {
				Toast.makeText(ctx, "N\u00e3o h\u00e1 nenhum cadastro, no momento !", Toast.LENGTH_LONG).show();
			}
			listaUsuarios = gerenciador.obterTodos(_ID);
			// Letting the activity manage the cursor ties deactivating, requerying and closing it
			// to the activity lifecycle.
			startManagingCursor(listaUsuarios);
			adaptador = new AdaptadorUser(listaUsuarios);
			setListAdapter(adaptador);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}	

	/**
	 * 
	 * cada view (linha) da listagem 
	 *
	 */
	public class ArmazenadorUser
	{
		private TextView login = null;
		private TextView dtacad = null;
		private ImageView icone = null;

		/**
		 * Looks up the three row views once per inflated row; newView stores the holder as the
		 * row's tag so bindView can reuse it.
		 */
		ArmazenadorUser(View linha)
		{
			login = (TextView)linha.findViewById(R.id.loginlista);
			dtacad = (TextView)linha.findViewById(R.id.dtacadlista);
			icone = (ImageView)linha.findViewById(R.id.iconelista);
		}

		/**
		 * Rewrites the stored yyyy-MM-dd date as dd/MM/yyyy, so a value laid out as year-month-day
		 * is shown as day/month/year. If parsing fails, the trace is printed and the date text is
		 * left as it was.
		 */
		@SuppressLint("SimpleDateFormat")
		public void popularFormulario(Cursor c,DAOQGcadastro gerenciador) throws ParseException
		{
			login.setText("Login: "+gerenciador.obterLogin(c));
			String dat = gerenciador.obterDtacad(c);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date data = sdf.parse(dat);
				SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
				String data1 = sdf2.format(data);//para voltar atrás a esttrategia para mostrar a data na ordem correta
				dtacad.setText("Cadastro: "+data1);
			} catch (ParseException e) {
				 e.printStackTrace();
			}			
			
			// The icon alternates between two images on every bind. alternaicone is static, so it follows the
			// sequence of bind calls across all instances, not the row's position.
			if(alternaicone==0){
				icone.setImageResource(R.drawable.usuario);
				alternaicone=1;
			}else{
				icone.setImageResource(R.drawable.usuario2);
				alternaicone=0;
			}
		}

	}

	/**
	 * 
	 * adaptador da listagem de Users
	 *
	 */
	public class AdaptadorUser extends CursorAdapter {

		AdaptadorUser(Cursor c)
		{
			super(ListaUser.this,c);
		}

		public void bindView(View view,Context context,Cursor cursor)
		{
			// The cast holds because newView tags every row it inflates with an ArmazenadorUser.
			ArmazenadorUser armazenador = (ArmazenadorUser)view.getTag();

			// Fetches the DAO singleton on each bind rather than relying on the field set in
			// inicializarLista.
			gerenciador = DAOQGcadastro.getInstance(ctx);

			try {
				armazenador.popularFormulario(cursor,gerenciador);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		public View newView(Context context,Cursor cursor,ViewGroup parent)
		{
			LayoutInflater inflater= getLayoutInflater();
			// Passing the parent with false applies the parent's layout params without attaching
			// the row; the adapter returns the row and the list adds it.
			View linha = inflater.inflate(R.layout.linha,parent,false);
			ArmazenadorUser armazenador = new ArmazenadorUser(linha);
			linha.setTag(armazenador);
			return linha;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}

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
				// The user list is already showing, so the item is consumed with no action.
				break;
			case R.id.menu_conf:
				Intent in = new Intent(ctx, Preferencias.class);
				startActivity(in);
				break;
			case R.id.menu_sair:
				finish();
				break;
			default:
				retorno = false;
				break;
			}
			return retorno;
		}catch(Exception e){
			// Reports the failure in a dialog and returns false so the item counts as not handled.
			mensagemErro("Erro no menu: "+e.getMessage());
			e.printStackTrace();
			return false;
		}
	}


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
		// Unlike Entrou, opening Ranking here also finishes the list, so Back from Ranking does
		// not return to it.
		finish();
	}

	protected void chamaRegras() {
		startActivity(new Intent(ctx, Regras.class));
		finish();
	}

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

	public void mensagemInfo(String texto){
		new AlertDialog.Builder(ctx).setTitle("Informa\u00e7\u00e3o")
		.setMessage(texto).setIcon(R.drawable.ic_informar).setNeutralButton("Ok",null).show();
	}	

	public void mensagemErro(String texto){
		new AlertDialog.Builder(ctx).setTitle("Erro")
		.setMessage(texto).setIcon(R.drawable.ic_erro).setNeutralButton("Ok",null).show();	

	}

	public void limparTela(){

	}
}

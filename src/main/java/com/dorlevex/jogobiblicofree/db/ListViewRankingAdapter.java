/*
 * Turns a list of QGjogo records into ranking rows for a ListView. For each row, getView reads the
 * game's ids and asks three DAOs for data: DAOQGjogo for the skip count and total time,
 * DAOQGcadastro for the login and DAOQGnivel for the level name. It then fills a freshly inflated
 * list_view_ranking_adapter layout. The TextView and DAO fields are overwritten on every call and
 * used only within it.
 */
package com.dorlevex.jogobiblicofree.db;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlevex.jogobiblicofree.R;

import java.util.List;

public class ListViewRankingAdapter extends BaseAdapter {
	
	Context context;
	List<QGjogo> qgjogos;
	QGcadastro qgcad;
	TextView tvnivel;
	TextView tvpulo;
	TextView tvtempo;
	TextView tvnomecad;
	TextView tvcolocacao;
	DAOQGjogo instancejogo; 
	DAOQGcadastro instancecadastro;
	DAOQGnivel instancenivel;

	/**
	 * Keeps a reference to the caller's list, so changes to that list show up in getCount and
	 * getView on the next redraw.
	 */
	public ListViewRankingAdapter(Context ctx, List<QGjogo> list) {
		context = ctx;
		qgjogos = list;
	}

	@Override
	public int getCount() {
		return qgjogos.size();
	}

	@Override
	public Object getItem(int position) {
		return qgjogos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position in the list, not idjogo.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QGjogo jogo = qgjogos.get(position);
		long idpart = jogo.getIdparticipa();
		long idniv = jogo.getIdnivel();
		long idjogo = jogo.getIdjogo();
		int npulo=0;
		int npulo2=0;
		
		instancejogo = DAOQGjogo.getInstance(context);
		npulo = instancejogo.tornaNpulo(idjogo);
		
		instancecadastro = DAOQGcadastro.getInstance(context);
		String login = instancecadastro.tornaloginparticipa(idpart);
		
		instancenivel = DAOQGnivel.getInstance(context);
		String nomenivel = instancenivel.tornanomenivel(idniv);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View linha = inflater.inflate(R.layout.list_view_ranking_adapter, null);
		
		tvcolocacao = (TextView) linha.findViewById(R.id.colocacaorank);
		// lugar comes from the QGjogo object, not the database; lugar 2 shows "2º Lugar".
		tvcolocacao.setText(jogo.getLugar()+"º Lugar");

		tvnomecad = (TextView) linha.findViewById(R.id.nomecadrank);
		tvnomecad.setText(login);

		tvnivel = (TextView) linha.findViewById(R.id.nivelrank);
		tvnivel.setText("Nível: "+nomenivel);


		tvtempo = (TextView) linha.findViewById(R.id.temporank);
		tvtempo.setText("Tempo: "+instancejogo.tornaTtotal(idjogo)+" seg.");
		
		// npulo holds the skips left; show the skips used
		if (npulo==3) npulo2=0;
		else if (npulo==2) npulo2=1;
		else if (npulo==1) npulo2=2;
		else if (npulo==0) npulo2=3;
		
		// When npulo is outside 0 to 3, no branch matches and npulo2 keeps 0; npulo 1 shows
		// "Pulo(s): 2".
		tvpulo = (TextView) linha.findViewById(R.id.pulorank);
		tvpulo.setText("Pulo(s): "+npulo2);

		return linha;
	}

}

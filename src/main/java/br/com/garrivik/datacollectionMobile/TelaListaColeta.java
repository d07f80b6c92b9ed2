/*
 * Lists collection records for one collection type and date range, and on a row tap opens that
 * day's detail screen for the type. The type, start date and end date arrive as a three-item
 * String array extra under "Info_coleta". buscarColeta queries them through BsListaColeta into
 * listaColeta and mirrors each bean into a label map for a SimpleAdapter. The connection is opened
 * in onCreate and onStart and closed in onStop, and a RESULT_OK from a detail screen reopens it
 * and runs the query again.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Negocio.BsListaColeta;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TelaListaColeta extends ListActivity {

	/**
	 * Filled from the "Info_coleta" array at indexes 0, 1 and 2; p_coleta also picks the detail
	 * screen in onListItemClick.
	 */
	private String p_coleta, p_dtInicio, p_dtFim ;
	private DialogPersonalizado dialog;

	/**
	 * One map per row with keys "Data" and "Quantidade", built in the same order as listaColeta,
	 * so list position i matches listaColeta.get(i).
	 */
	private List<HashMap<String, String>> listaColetaOficial;
	private SQLiteDatabase database = null;


	private List<ListaColeta> listaColeta = new ArrayList<ListaColeta>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opened before buscarColeta, because the query runs on this connection.
		abrirConexao();

		listaColetaOficial = new ArrayList<HashMap<String, String>>();
		dialog = new DialogPersonalizado(this);

		Bundle bundle = getIntent().getExtras();
		// Without extras the three fields stay null and go to the query as null.
		if (bundle != null) {
			String[] array;
			array = bundle.getStringArray("Info_coleta");
			p_coleta = array[0];
			p_dtInicio = array[1];
			p_dtFim = array[2];
		}
		buscarColeta();

	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i("DatacollectionMobile",
				"Fechei o Banco na : " + this.getLocalClassName());
		new ComandosSql().fechar(database);
		// Set to null so the null check in abrirConexao opens a new connection on the next
		// onStart.
		database = null;
	}

	@Override
	public void onStart() {
		super.onStart();

		abrirConexao();
	}

	public void abrirConexao() {
		try {
			// Opens only when no connection is held, so the calls from onCreate, onStart and
			// onActivityResult reuse one connection; on failure the error is logged and database
			// stays null.
			if (database == null) {
				Log.i("DatacollectionMobile",
						"Abrir o Banco na : " + this.getLocalClassName());
				database = new ComandosSql().abrirConexao(this);
			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile",
					"Erro ao Abrir o banco de dados : " + e.getMessage());
		}
	}

	private void buscarColeta() {

		// Emptied first so that a rerun after a detail screen returns does not add the same rows a
		// second time.
		listaColetaOficial.removeAll(listaColetaOficial);

		listaColeta = new BsListaColeta().buscaDataLista(p_dtInicio, p_dtFim,
				database, p_coleta);
		if (listaColeta.size() > 0) {

			for (int i = 0; i < listaColeta.size(); i++) {

				HashMap<String, String> item = new HashMap<String, String>();

				item.put("Data",
						"Data de Coleta : " + listaColeta.get(i).getD_coleta());
				item.put("Quantidade", "Total Coletado : "
						+ String.valueOf(listaColeta.get(i).getN_total()));

				listaColetaOficial.add(item);
				String[] from = { "Data", "Quantidade" };
				int[] to = { R.id.lblArquivo, R.id.lblDestino };

				// The adapter is set on every pass; after the last pass it covers every map in
				// listaColetaOficial.
				setListAdapter(new SimpleAdapter(this, listaColetaOficial,
						R.layout.lista_arquivo_item, from, to));
			}
		} else {
			// An empty result shows a message whose OK button ends this screen with RESULT_OK.
			dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					chamarTelaRelatorio();					
				}
			});
			dialog.Chamar("Não há Coletas Para o Período Escolhido !",
					"Atenção...");

		}
	}
	
	private void chamarTelaRelatorio() {

		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		String d_coleta;

		// Only these four exact strings open a screen; any other type ignores the tap. The date
		// passed on comes from the bean at the tapped position.
		if (p_coleta.equals("Nascimento")) {
			d_coleta = listaColeta.get(position).getD_coleta();

			Intent intent = new Intent(TelaListaColeta.this,
					TelaListaNascimento.class);
			intent.putExtra("Info_coleta", d_coleta);
			startActivityForResult(intent, 0);
		} else if (p_coleta.equals("Morte")) {

			d_coleta = listaColeta.get(position).getD_coleta();

			Intent intent = new Intent(TelaListaColeta.this,
					TelaListaMorte.class);
			intent.putExtra("Info_coleta", d_coleta);
			startActivityForResult(intent, 0);
		} else if (p_coleta.equals("Contagem de Lote")) {

			d_coleta = listaColeta.get(position).getD_coleta();

			Intent intent = new Intent(TelaListaColeta.this,
					TelaListaContagem.class);
			intent.putExtra("Info_coleta", d_coleta);
			startActivityForResult(intent, 0);
		} else if (p_coleta.equals("Anotação Geral")) {

			d_coleta = listaColeta.get(position).getD_coleta();

			Intent intent = new Intent(TelaListaColeta.this,
					TelaListaAnotacao.class);
			intent.putExtra("Info_coleta", d_coleta);
			startActivityForResult(intent, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK refreshes; the connection is reopened because onStop closed it while the
		// detail screen was in front.
		if (resultCode == Activity.RESULT_OK) {

			abrirConexao();
			buscarColeta();

		}

	}

}

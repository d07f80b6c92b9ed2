/*
 * Shows the lot counts saved for one date, lets the user tick and delete them, and opens a details
 * dialog with an edit button when a row is tapped. The date comes in the "Info_coleta" extra and
 * atualizarLista loads the counts into listaContaLote, which a custom ArrayAdapter draws. Ticks
 * are kept as id strings in two lists, selecionados and naoSelecionados, which the select-all box,
 * getView and each row checkbox all update; apagarContagem deletes the ids in selecionados. The
 * connection is opened in onCreate and onStart and closed in onStop, and when no counts remain the
 * screen ends with RESULT_OK.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.layout.HolderListAdapterContagem;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaListaContagem extends Activity {

	/**
	 * Request code for the edit screen; onActivityResult refreshes on RESULT_OK without checking
	 * it.
	 */
	protected static final int EDITAR = 1;

	private Context mcontext;
	private String p_data_buscar;

	private Button btnApagar;
	private CheckBox ckSelTodos;
	private Dialog dialogContagem;
	private LayoutInflater mInflater;

	private List<ContagemLoteBean> listaContaLote = new ArrayList<ContagemLoteBean>();
	private BsContagemLote bsContagem = new BsContagemLote();
	private BsAnimal bsAnimal = new BsAnimal();
	private BsPastoLote bsPastoLote = new BsPastoLote();
	private PastoLoteBean pastoLote = new PastoLoteBean();

	private SQLiteDatabase database;
	private DialogPersonalizado dgPersonalizado;

	/**
	 * Keys are String.valueOf(get_id_contagem_lote()). Each change here moves a key out of the
	 * other list, so one id sits in only one of them; naoSelecionados keeps explicit unticks so
	 * select-all does not tick them again when rows are drawn.
	 */
	private final List<String> selecionados = new ArrayList<String>();
	private final List<String> naoSelecionados = new ArrayList<String>();

	private ListView listViewData;
	private ArrayAdapter<String> listaAdaptada;

	/**
	 * Holders of the row views created so far, walked by SelecionaListaCk to tick or untick their
	 * checkboxes.
	 */
	private ArrayList<HolderListAdapterContagem> listaLinhaContagem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		abrirConexao();
		setContentView(R.layout.tela_lista_coleta);

		mcontext = this;
		mInflater = LayoutInflater.from(this);
		dgPersonalizado = new DialogPersonalizado(this);
		listaLinhaContagem = new ArrayList<HolderListAdapterContagem>();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			p_data_buscar = bundle.getString("Info_coleta");
		}

		atualizarLista();

		ckSelTodos = (CheckBox) findViewById(R.id.ckSelTodos);
		ckSelTodos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ckSelTodos.isChecked()) {
					SelecionaListaCk(true);
				} else {
					SelecionaListaCk(false);
				}
			}
		});

		btnApagar = (Button) findViewById(R.id.btApagarColeta);
		btnApagar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				apagarContagem();
			}
		});

	}

	// Finalizando o banco de dados
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("DatacollectionMobile",
				"Fechei o Banco na : " + this.getLocalClassName());
		new ComandosSql().fechar(database);
		database = null;
	}

	@Override
	public void onStart() {
		super.onStart();

		abrirConexao();
	}

	public void abrirConexao() {

		try {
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

	/**
	 * Ticks or unticks the held row checkboxes, then rebuilds both lists from all loaded counts.
	 * Example: counts with ids 4, 7 and 9 and sel true give selecionados ["4", "7", "9"] and an
	 * empty naoSelecionados; sel false gives the reverse.
	 */
	private void SelecionaListaCk(boolean sel) {

		for (int i = 0; i < listaLinhaContagem.size(); i++) {

			CheckBox ckAnimal = (listaLinhaContagem.get(i)).checkBox;

			if (sel) {

				ckAnimal.setChecked(true);

			} else {
				ckAnimal.setChecked(false);
			}
		}

		if (sel) {

			// removeAll of the list itself empties it.
			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);

			for (int i = 0; i < listaContaLote.size(); i++) {

				String chave = String.valueOf(listaContaLote.get(i).get_id_contagem_lote());
				selecionados.add(chave);

			}

		} else {
			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);
			for (int i = 0; i < listaContaLote.size(); i++) {

				String chave = String.valueOf(listaContaLote.get(i).get_id_contagem_lote());
				naoSelecionados.add(chave);
			}
		}
	}

	private void editarContagem(long id_contagem) {

		Intent intent = new Intent(this, TelaContagemLote.class);
		// The id goes as a long extra under "_id".
		intent.putExtra("_id", id_contagem);
		startActivityForResult(intent, EDITAR);
	}

	/**
	 * Deletes each loaded count whose key is in selecionados and reports the result in one dialog.
	 * Failures add their own text before the total, with no separator: two ticked counts where id
	 * 7 fails give "A Contagem Lote : 7 Não Foi Apagado!Foi Apagado com Sucesso 1  Contagem de
	 * Lote(s)".
	 */
	private void apagarContagem() {

		String mensagem = "";

		int apagados = 0;

		for (int i = 0; i < listaContaLote.size(); i++) {
			
			String chave = String.valueOf(listaContaLote.get(i).get_id_contagem_lote());

			if (selecionados.contains(chave)) {

				if (bsContagem.deletar(listaContaLote.get(i), database)) {

					apagados++;

				} else {
					mensagem += "A Contagem Lote : "
							+ listaContaLote.get(i).get_id_contagem_lote()
							+ " Não Foi Apagado!";
				}
			}

		}

		// The list reloads only after OK, so the message is read first; if nothing is left,
		// atualizarLista then ends the screen.
		dgPersonalizado.setNeutralButton("OK",	new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				atualizarLista();

			}
		});

		mensagem += "Foi Apagado com Sucesso " + apagados
				+ "  Contagem de Lote(s)";

		dgPersonalizado.Chamar(mensagem, "Atenção!");

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On RESULT_OK the details dialog that started the edit is closed and the counts are read
		// again.
		if (resultCode == Activity.RESULT_OK) {

			abrirConexao();
			dialogContagem.dismiss();
			atualizarLista();
		}
	}

	private void atualizarLista() {

		// One query by date; one or more counts build the adapter, an empty result ends the
		// screen.
		listaContaLote = bsContagem.consultaData(p_data_buscar, database);
		if (listaContaLote.size() >= 1) {

			listViewData = (ListView) findViewById(R.id.listViewData);

			try {

				// The adapter holds no strings of its own: getCount and getView read
				// listaContaLote directly, so replacing that list and setting a new adapter shows
				// the new data.
				listaAdaptada = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1) {
					@Override
					public View getView(final int position, View convertView,	ViewGroup parent) {

						String chave = String.valueOf(listaContaLote.get(position).get_id_contagem_lote());
						HolderListAdapterContagem holder = null;

						// A new row view gets a holder stored as its tag; a reused view gets its
						// holder back from the tag. In both cases the checkbox tag is set to this
						// row's key, because a reused view now shows another count.
						if (convertView == null) {

							convertView = mInflater.inflate(R.layout.linha_nascimento_morte, null);

							holder = new HolderListAdapterContagem();

							// The row layout is shared with another list, so these labels show
							// pasto, date and total here.
							holder.txtPasto = (TextView) convertView.findViewById(R.id.lblSisBov);
							holder.txtDtColeta = (TextView) convertView.findViewById(R.id.lblRaca);
							holder.txtTotal = (TextView) convertView.findViewById(R.id.lblSexo);
							holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckAnimal);

							convertView.setTag(holder);
							holder.checkBox.setTag(chave);

						} else {

							holder = (HolderListAdapterContagem) convertView.getTag();
							holder.checkBox.setTag(chave);
						}

						// With select-all ticked, a row is ticked and recorded unless its key was
						// explicitly unticked. Example: select-all on and id 7 unticked by hand
						// keeps "7" in naoSelecionados, so row 7 comes back unticked after
						// scrolling.
						if (ckSelTodos.isChecked()	&& !naoSelecionados.contains(chave)) {

							if (!selecionados.contains(chave)) {
								selecionados.add(chave);
							}
							if (naoSelecionados.contains(chave)) {
								naoSelecionados.remove(chave);
							}
							holder.checkBox.setChecked(true);

						} else {

							// Without select-all, the row follows selecionados.
							if (selecionados.contains(chave)	&& !naoSelecionados.contains(chave)) {

								holder.checkBox.setChecked(true);
							} else {

								holder.checkBox.setChecked(false);
							}

						}

						// A holder is added once, not again when its row view is reused, so
						// select all walks through each row view's holder once.
						if (!listaLinhaContagem.contains(holder))
							listaLinhaContagem.add(holder);

						// Looks up the pasto lot with one query every time a row is drawn.
						pastoLote = bsPastoLote.consultar(
								listaContaLote.get(position).getId_pasto_lote(),
								database);

						holder.txtPasto.setText(pastoLote.getS_nome_destino());
						try {
							holder.txtDtColeta.setText(Funcoes
									.formataDataBr(listaContaLote.get(position)
											.getD_coleta()));
						} catch (ParseException e) {

							e.printStackTrace();
						}
						holder.txtTotal.setText(String.valueOf(listaContaLote
								.get(position).getN_total()));

						// Pasto desta linha, para o diálogo não usar o da última linha montada
						final PastoLoteBean pastoLinha = pastoLote;

						// Set again on each draw so a reused view opens the count at its current
						// position.
						convertView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								chamaDialog(listaContaLote.get(position),	pastoLinha);
							}
						});

						// The key is read from the checkbox tag rather than from position, so it
						// matches the row the view shows now.
						holder.checkBox.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								CheckBox ckAnimal = (CheckBox) v;
								String chave = (String) ckAnimal.getTag();

								if (ckAnimal.isChecked()) {

									if (!selecionados.contains(chave)) {
										selecionados.add(chave);
									}
									if (naoSelecionados.contains(chave)) {
										naoSelecionados.remove(chave);
									}
								} else {

									if (!naoSelecionados.contains(chave)) {
										naoSelecionados.add(chave);
									}
									if (selecionados.contains(chave)) {
										selecionados.remove(chave);
									}
								}
							}
						});

						return convertView;
					}

					@Override
					public int getCount() {
						return listaContaLote.size();
					}

					@Override
					public long getItemId(int position) {
						// Ids are positions.
						return position;
					}

				};
				listViewData.setAdapter(listaAdaptada);

			} catch (Exception e) {
				Log.i("DatacollectionMobile", "Erro Adapter  : " + e.getMessage());
			}

		} else {

			// Closes the message dialog, as this branch can follow the OK after a delete, before
			// the screen finishes.
			dgPersonalizado.dismiss();
			chamaColetas();
		}

	}

	/**
	 * Builds a new dialog on each tap and keeps it in dialogContagem so onActivityResult can close
	 * it. It shows the pasto name, the formatted date, the total and the count of animals in that
	 * pasto lot, and Editar opens the edit screen for this count.
	 */
	private void chamaDialog(final ContagemLoteBean contaLote,
			final PastoLoteBean pastoLote) {

		dialogContagem = new Dialog(mcontext);
		dialogContagem.setTitle("Contagem de Lote");
		dialogContagem.setContentView(R.layout.dialog_contagem_lote);

		TextView pasto = (TextView) dialogContagem
				.findViewById(R.id.txt_contagem_pasto);
		pasto.setText(pastoLote.getS_nome_destino());

		TextView dtColeta = (TextView) dialogContagem
				.findViewById(R.id.txtDtContagem);

		try {
			dtColeta.setText(Funcoes.formataDataBr(contaLote.getD_coleta()));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		TextView total = (TextView) dialogContagem.findViewById(R.id.txtTotal);
		total.setText(String.valueOf(contaLote.getN_total()));

		TextView animaisLote = (TextView) dialogContagem	.findViewById(R.id.txtAnimaisLote);

		// The pasto lot id is cast to int for the animal count query.
		animaisLote.setText(String.valueOf(bsAnimal	.qtdeAnimaisPastoLote((int) pastoLote.get_id_pasto_lote(), database)));

		Button btEditar = (Button) dialogContagem.findViewById(R.id.btnEditar);

		btEditar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editarContagem(contaLote.get_id_contagem_lote());
			}
		});

		dialogContagem.setCancelable(true);
		dialogContagem.show();

	}

	private void chamaColetas() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}
}

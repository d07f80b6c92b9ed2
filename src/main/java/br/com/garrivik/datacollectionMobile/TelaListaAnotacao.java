/*
 * Lists the general notes for one date passed as the "Info_coleta" string extra, with per-row
 * checkboxes for bulk deletion and a dialog to view and edit a note. atualizarLista queries the
 * notes and builds an inline ArrayAdapter whose getView fills each row and looks up its pasture.
 * When the query returns nothing, the activity finishes with RESULT_OK. Selection is kept as
 * string ids in selecionados and naoSelecionados, updated by row checkbox clicks, by the
 * select-all checkbox and by getView. apagarAnotacao deletes the notes whose ids are in
 * selecionados. The connection is opened in onCreate, onStart and onActivityResult and closed in
 * onStop.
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
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.layout.HolderListAdapterAnotacao;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaListaAnotacao extends Activity {

	private SQLiteDatabase database;
	private DialogPersonalizado dgPersonalizado;
	protected static final int EDITAR = 1;
	private Dialog dialogAnotacao;
	private Context mcontext;

	private List<AnotacaoGeralBean> listaAnotacao = new ArrayList<AnotacaoGeralBean>();
	/**
	 * Built with no items of its own: getCount and getView read listaAnotacao directly.
	 */
	private ArrayAdapter<String> listaAdaptada;
	private LayoutInflater mInflater;
	private ListView listViewData;
	/**
	 * Holders of every row view inflated so far. Recycled views reuse their holder, so this grows
	 * only with the number of inflated views, not with the number of notes.
	 */
	private ArrayList <HolderListAdapterAnotacao> listaLinhaAnotacao;

	private BsAnotacaoGeral bsAnotacaoGeral = new BsAnotacaoGeral();
	private BsPastoLote bsPastoLote = new BsPastoLote();
	private PastoLoteBean pastoLote = new PastoLoteBean();
	
	/**
	 * Ids of checked notes. The code keeps any id out of both lists at once, because each update
	 * adds to one list and removes from the other.
	 */
	private final List<String> selecionados = new ArrayList<String>();
	/**
	 * Ids unchecked by hand while select-all is on, so getView does not check them again when
	 * their row is rendered.
	 */
	private final List<String> naoSelecionados = new ArrayList<String>();
	
	private CheckBox ckSelTodos;
	private Button btnApagar;

	private String p_data_buscar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		abrirConexao();
		setContentView(R.layout.tela_lista_coleta);

		mcontext = this;

		mInflater = LayoutInflater.from(this);
		dgPersonalizado = new DialogPersonalizado(this);
		listaLinhaAnotacao = new ArrayList<HolderListAdapterAnotacao>();
		
		/* captura a data passada na Intent */
		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			
			// Here the extra is a single date string, not the two-element array used by the animal
			// list.
			p_data_buscar = bundle.getString("Info_coleta");
		}
		// Runs before ckSelTodos is assigned. getView reads that field, which works because rows
		// are rendered in the layout pass after onCreate returns.
		atualizarLista();
		
		/* Select de todos os checks da Tela */
		ckSelTodos =(CheckBox) findViewById(R.id.ckSelTodos);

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
				// Deletes every note whose id is in selecionados, whatever rows are currently
				// visible.
				apagarAnotacao();
			}
		
		});
		
		
	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i("DatacollectionMobile", "Fechei o Banco na : " + this.getLocalClassName());

		ComandosSql comandoSql = new ComandosSql();
		comandoSql.fechar(database);
		database = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The list is not rebuilt here. getView reads the database field each time it renders, so
		// rows drawn after a restart use the reopened connection.
		abrirConexao();
	}

	/**
	 * Abrir o Banco de Dados
	 */

	public void abrirConexao() {

		try {

			if (database == null) {

				Log.i("DatacollectionMobile", "Abrir o Banco na : "	+ this.getLocalClassName());

				ComandosSql comandoSql = new ComandosSql();
				database = comandoSql.abrirConexao(this);
			}

		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + e.getMessage());
		}
	}

	private void editarAnotacao(long id) {
		
		Intent it = new Intent(TelaListaAnotacao.this, TelaAnotacaoGeral.class);
		it.putExtra("_id", id);
		startActivityForResult(it, EDITAR);
	}
	
	/**
	 * Example: with three ids selected and one delete failing, the message is that note's failure
	 * text followed by a count of 2. With nothing selected it reports 0. The selection lists are
	 * not cleared here.
	 */
	private void apagarAnotacao() {
		
		boolean isApagado = false;
		String mensagem = "";
		int cont = 0;
		
		for (int i = 0; i < listaAnotacao.size(); i++) {
			String id = String.valueOf(listaAnotacao.get(i).get_id_anotacao_geral());

			if (selecionados.contains(id)) {

				isApagado = bsAnotacaoGeral.deletar(listaAnotacao.get(i), database);

				if (isApagado) {
					
					cont ++;
					
				} else {

					mensagem = mensagem + "A Anotação : " + listaAnotacao.get(i).getS_descricao() + " Não Foi Apagado!";
					
				}
			}

		}
		
		// The list is re-queried only when OK is pressed, and atualizarLista finishes the activity
		// if no notes remain.
		dgPersonalizado.setNeutralButton("OK", new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface dialog, int which) {
				atualizarLista();
				
			}
		});
		
		mensagem = mensagem + "Foi Apagado com Sucesso " + cont + "  Anotação(ões)";
		
		dgPersonalizado.Chamar(mensagem, "Atenção!");

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// editarAnotacao is started only from the button in chamaDialog, so dialogAnotacao has
		// been created before this edit returns.
		if (resultCode == RESULT_OK) {

			abrirConexao();
			dialogAnotacao.dismiss();
			atualizarLista();
			Log.i("DatacollectionMobile", "Codigo Retorno = " + resultCode);
		}
	}

	private void atualizarLista() {

		listaAnotacao = bsAnotacaoGeral.consultaData(p_data_buscar, database);
		
		// An empty result sends RESULT_OK back to the caller and finishes, instead of showing an
		// empty list.
		if (listaAnotacao.size() >= 1) {
			
			listViewData = (ListView) findViewById(R.id.listViewData);

				try {

					listaAdaptada = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1) {

						@Override
						public View getView(final int position, View convertView,	ViewGroup parent) {

							final HolderListAdapterAnotacao holderAnotacao;
							//ID do objeto anotação da posição
							String idAnotacao = String.valueOf(listaAnotacao.get(position).get_id_anotacao_geral());
							
							// The birth/death row layout is reused: lblSisBov shows the
							// description, lblRaca the pasture and lblSexo the date.
							if (convertView == null) {

								convertView = mInflater.inflate(R.layout.linha_nascimento_morte, null);
								holderAnotacao = new HolderListAdapterAnotacao();

								holderAnotacao.txtDescricao = (TextView) convertView.findViewById(R.id.lblSisBov);
								holderAnotacao.txtPasto = (TextView) convertView.findViewById(R.id.lblRaca);
								holderAnotacao.txtDataColeta = (TextView) convertView.findViewById(R.id.lblSexo);
								holderAnotacao.checkBox = (CheckBox) convertView.findViewById(R.id.ckAnimal);
								// The tag is reset on every bind, so a recycled checkbox reports
								// the id of the note it currently shows.
								holderAnotacao.checkBox.setTag(idAnotacao);
								convertView.setTag(holderAnotacao);
								
							} else {
								
								holderAnotacao = (HolderListAdapterAnotacao) convertView.getTag();
								holderAnotacao.checkBox.setTag(idAnotacao);
								
							}
							
							/* Vefica se o ckSelTodos esta ligado e adiciona nos selecionados as ids a partir da primeira pos. */
							if (ckSelTodos.isChecked() && !naoSelecionados.contains(idAnotacao)) {
								
								if (!selecionados.contains(idAnotacao)) {

									selecionados.add(idAnotacao);

								}
								
								if (naoSelecionados.contains(idAnotacao)) {
									
									naoSelecionados.remove(idAnotacao);
								}
								
								holderAnotacao.checkBox.setChecked(true);
								
							} else {
								
								/*
								 * Verifica se a linha contem o mesmo id da lista
								 * de selecionados
								 */
								if (selecionados.contains(idAnotacao) && !naoSelecionados.contains(idAnotacao)) {

									holderAnotacao.checkBox.setChecked(true);

								} else {
									
									holderAnotacao.checkBox.setChecked(false);
									
								}

							}
							
							// A holder is added once, not again for a recycled view.
							// SelecionaListaCk only sets checkboxes from this list.
							if (!listaLinhaAnotacao.contains(holderAnotacao))
								listaLinhaAnotacao.add(holderAnotacao);
		
							holderAnotacao.txtDescricao.setText(listaAnotacao.get(position).getS_descricao());
							// One database lookup per row render. pastoLote is a shared field,
							// and it is overwritten by each row, also when the date below fails.
							pastoLote = bsPastoLote.consultar(listaAnotacao.get(position).getId_pasto_lote(), database);
							
							holderAnotacao.txtPasto.setText(pastoLote.getS_nome_destino());
							try {

								holderAnotacao.txtDataColeta.setText(Funcoes.formataDataBr(listaAnotacao.get(position).getD_coleta()));

							} catch (ParseException e) {
								e.printStackTrace();
							}
							
							// nome do pasto desta linha, guardado para o clique
							final String nomePasto = pastoLote.getS_nome_destino();
							
							// Replaced on each bind so the listener captures this row's position
							// and pasture name.
							convertView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									chamaDialog (listaAnotacao.get(position), nomePasto);
								}
							});
							
							holderAnotacao.checkBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									CheckBox check = (CheckBox) v;
									// The id comes from the tag, not from the position, so it
									// always matches the note the row shows at click time.
									String id = (String) check.getTag();
								
									// Moves the id into the list that matches the new state, e.g.
									// unchecking "7" puts it in naoSelecionados and removes it
									// from selecionados.
									if (check.isChecked()) {
										
										if (!selecionados.contains(id)) {

											selecionados.add(id);

										}
										
										if (naoSelecionados.contains(id)) {
											
											naoSelecionados.remove(id);

										}
										
									} else {
										
										if (!naoSelecionados.contains(id)) {

											naoSelecionados.add(id);

										}
										
										if (selecionados.contains(id)) {
											
											selecionados.remove(id);

										}
										
									}	
								}
							});

							return convertView;
						}

						@Override
						public int getCount() {
							return listaAnotacao.size();
						}

						@Override
						public long getItemId(int position) {
							// Returns the position, not the note id.
							return position;
						}
					};

					listViewData.setAdapter(listaAdaptada);

				} catch (Exception e) {

					Log.i("DatacollectionMobile", "Erro Adapter  : " + e.getMessage());
				}

		} else {
			/*caso não exista lançamento nenhum redireciona para tela de colatas*/
			dgPersonalizado.dismiss();
			chamaColetas();
		}
	}
	
	/**
	 * Returns RESULT_OK with an empty Intent, so the caller receives no data.
	 */
	private void chamaColetas() {
		Intent retornoIntent = new Intent();
    	setResult(RESULT_OK, retornoIntent);	
    	finish();
    }

	/**
	 * Sets the checkboxes of inflated rows only, then rebuilds both lists from listaAnotacao. For
	 * notes 4, 7 and 9, marcar gives selecionados ["4","7","9"] and an empty naoSelecionados, and
	 * unmarking gives the reverse.
	 */
	private void SelecionaListaCk(boolean marcar) {

		CheckBox ck;
		
		for (int i = 0; i < listaLinhaAnotacao.size(); i++) {

			ck = listaLinhaAnotacao.get(i).checkBox;

			if (marcar) {

				ck.setChecked(true);
			} else {
				ck.setChecked(false);
			}
		}
		
		if (marcar) {
						
			// removeAll with the list itself empties it.
			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);
			
			for (int i = 0; i < listaAnotacao.size(); i++) {

				String id = String.valueOf(listaAnotacao.get(i).get_id_anotacao_geral());

				selecionados.add(id);

			}
				
		} else {

			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);
			
			for (int i = 0; i < listaAnotacao.size(); i++) {

				String id = String.valueOf(listaAnotacao.get(i).get_id_anotacao_geral());

				naoSelecionados.add(id);
								

			}
			
		}
	}
	
	/**
	 * A new dialog is built on each click and kept in dialogAnotacao so onActivityResult can
	 * dismiss it after an edit.
	 */
	private void chamaDialog (final AnotacaoGeralBean anotacao, String nomePasto){
		
		dialogAnotacao = new Dialog(mcontext);
		dialogAnotacao.setTitle("Anotação Geral");
		dialogAnotacao.setContentView(R.layout.dialog_anotacao);

		TextView txt = (TextView) dialogAnotacao.findViewById(R.id.txt_pasto);
		txt.setText(nomePasto);

		TextView txt1= (TextView) dialogAnotacao.findViewById(R.id.txt_DtColetaAnotacao);
		
		try {
			
			txt1.setText(Funcoes.formataDataBr(anotacao.getD_coleta()));
			
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		
		TextView txt2= (TextView) dialogAnotacao.findViewById(R.id.txt_DescricaoAnotacao);
		txt2.setText(anotacao.getS_descricao());
		
		TextView txt3= (TextView) dialogAnotacao.findViewById(R.id.txt_Anotacao);
		txt3.setText(anotacao.getS_anotacao());
	
		Button btn = (Button) dialogAnotacao.findViewById(R.id.btnEditar);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editarAnotacao(anotacao.get_id_anotacao_geral());
								
			}
		});
		dialogAnotacao.setCancelable(true);
		dialogAnotacao.show();
		
	}
}

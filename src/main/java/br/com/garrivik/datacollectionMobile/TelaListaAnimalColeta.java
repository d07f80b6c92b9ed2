/*
 * Lists the birth or death collection records for one date and lets the user edit or delete a row.
 * onCreate reads a string array extra, "Info_coleta", holding the date and the collection type,
 * and atualizarLista queries the matching business class and installs an AdListaColeta adapter.
 * One SQLiteDatabase field is shared by the queries, the adapter and the delete calls. onStop
 * closes it and sets it to null, and onStart and onActivityResult reopen it before the list is
 * rebuilt. Tapping a row opens an Editar/Apagar menu that routes to the edit or delete method for
 * the current type.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;

import java.util.ArrayList;
import java.util.List;

public class TelaListaAnimalColeta<ItemListView> extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Null after onStop, and abrirConexao opens only when it is null, so repeated calls such as
	 * onCreate followed by onStart leave a single open connection.
	 */
	private SQLiteDatabase database;
	private DialogPersonalizado dialog;
	/**
	 * EDITAR and INSERIR_EDITAR share the value 1, and onActivityResult checks only the result
	 * code, not the request code.
	 */
	protected static final int EDITAR = 1;
	protected static final int INSERIR_EDITAR = 1;
	
	private BsNascimentoAnimal bsNascimento = new BsNascimentoAnimal();
	private BsMorteAnimal bsMorte = new BsMorteAnimal();
	
	/**
	 * Row positions from the ListView index straight into these lists, so each must be the list
	 * the current adapter was built from.
	 */
	private List<NascimentoAnimalBean> listaNascimento = new ArrayList<NascimentoAnimalBean>();
	private List<MorteAnimalBean> listaMorte = new ArrayList<MorteAnimalBean>();
	private CheckBox ckListaTodos;
	private String p_data_buscar;
	private String p_coleta;
	private ListView listViewData;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		abrirConexao();
		setContentView(R.layout.tela_lista_coleta);
	
		listViewData = (ListView) findViewById(R.id.listViewData);
		listViewData.setOnItemClickListener(this);
		dialog = new DialogPersonalizado(this);
		
		/* captura a data e o tipo de coleta passados na Intent */
		Bundle bundle = this.getIntent().getExtras();

		// Without extras both fields stay null, and atualizarLista needs p_coleta to be non-null.
		if (bundle != null) {
			// The array needs at least two elements.
			String v_param[] = bundle.getStringArray("Info_coleta");  
		    this.p_data_buscar = v_param[0]; // data a buscar
		    this.p_coleta = v_param[1];  // tipo de coleta
		}
		atualizarLista();
		
		/* Select de todos os checks da Tela */
		ckListaTodos =(CheckBox) findViewById(R.id.ckSelTodos);

		ckListaTodos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ckListaTodos.isChecked()) {
					ckLista(true);
				} else {
					ckLista(false);
				}
			}
		
		});
		
	}
	
	private void atualizarLista() {

		Log.i("DatacollectionMobile", "Atualizando a Lista Verificando");
		
		// Any value other than "Nascimento" loads deaths, while onItemClick acts only on exactly
		// "Nascimento" or "Morte".
		if ( p_coleta.equals ("Nascimento") ) {
			
			// The ListView gets a new adapter on the list just read and the connection now open.
			listaNascimento = bsNascimento.consultaData(p_data_buscar, database);
			listViewData.setAdapter(new AdListaColeta(this, listaNascimento, p_coleta, database));
			
		} else {
			Log.i("DatacollectionMobile", "Atualizando a Lista Morte");
			
			listaMorte = bsMorte.consultaData(p_data_buscar, database);
			// The death overload takes the type before the list, and the birth overload takes the
			// list first.
			listViewData.setAdapter(new AdListaColeta(this, p_coleta, listaMorte, database));
			
			Log.i("DatacollectionMobile", "Voltei para a Atualizar Lista");
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		Log.i("DatacollectionMobile", "Fechei o Banco na : " + this.getLocalClassName());

		ComandosSql comandoSql = new ComandosSql();

		// Nulling the field after closing is what lets abrirConexao open a new connection on the
		// next onStart.
		comandoSql.fechar(database);
		database = null;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		abrirConexao();
		// The adapter reads through the connection it was given, which onStop closes, so the list
		// is rebuilt on the one just opened.
		atualizarLista();
	}
	
	/**
	 * Abrir o Banco de Dados
	 */

	public void abrirConexao() {

		// On failure the error is only logged and database stays null, so later queries receive
		// null.
		try {

			if (database == null) {

				Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());

				ComandosSql comandoSql = new ComandosSql();
				database = comandoSql.abrirConexao(this);
			}

		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + e.getMessage());
		}
	}
	
	public void editarNascimento(int posicao) {

		Intent it = new Intent(TelaListaAnimalColeta.this, TelaNascimento.class);
		// The tapped row's position selects the bean, and its record id is sent as the "_id"
		// extra.
		it.putExtra("_id", listaNascimento.get(posicao).get_id_nascimento_animal());
		startActivityForResult(it, EDITAR);
	}

	public void apagarNascimento(int posicao) {

		// Deletes the bean at the tapped position over the shared connection, and the boolean
		// result only chooses the message.
		boolean isApagado = bsNascimento.deletar(listaNascimento.get(posicao), database);

		String mensagem = (isApagado) ? "Coleta de Nascimento Apagada com Sucesso!" : "Não foi Possível Apagar a Coleta de Nascimento!";

		// The button is set before Chamar, so the deleted row stays listed until OK is pressed and
		// atualizarLista runs.
		dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				atualizarLista();
			}
		});
		dialog.Chamar(mensagem, "Atenção!");
	}
	
	public void editarMorte(int posicao) {

		Intent it = new Intent(TelaListaAnimalColeta.this, TelaMorte.class);
		it.putExtra("_id", listaMorte.get(posicao).get_id_morte_animal());
		startActivityForResult(it, EDITAR);
	}

	public void apagarMorte(int posicao) {

		boolean isApagado = bsMorte.deletar(listaMorte.get(posicao), database);

		String mensagem = (isApagado) ? "Coleta de Morte Apagada com Sucesso!" : "Não foi Possível Apagar a Coleta de Morte!";

		dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				atualizarLista();
			}
		});
		dialog.Chamar(mensagem, "Atenção!");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled edit leaves the list unchanged. abrirConexao does nothing if a connection is
		// already open.
		if (resultCode == RESULT_OK) {

			abrirConexao();
			atualizarLista();
		}
	}
	
	/**
	 * A tap on a row opens this menu: option 0 edits and option 1 deletes. posicao is captured for
	 * use when the option is chosen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int posicao, long id) {

		Log.i("DatacollectionMobile", "Que isso Novinha !!!");
		
		AlertDialog.Builder opcao = new AlertDialog.Builder(this);
		String[] mensagem_opcao = { "Editar", "Apagar" };
		opcao.setTitle("Atenção!");
		opcao.setItems(mensagem_opcao, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// which is the index into mensagem_opcao: 0 is "Editar" and 1 is "Apagar".
				switch (which) {
				case 0:

					if ( p_coleta.equals ("Nascimento") ) {
						editarNascimento(posicao);
					} else if ( p_coleta.equals ("Morte")) {
						editarMorte(posicao);
					}
					Log.i("DatacollectionMobile", "Editar");

					break;
				case 1:

					if ( p_coleta.equals ("Nascimento") ) {
						apagarNascimento(posicao);
					} else if ( p_coleta.equals ("Morte")) {
						apagarMorte(posicao);
					}
					Log.i("DatacollectionMobile", "apagar");

					break;
				}
			}
		});
		opcao.show();
	}
	
	/**
	 * Sets the ckAnimal checkbox of each adapter item to tipoCk. Any exception is logged and ends
	 * the loop at that item.
	 */
	private void ckLista(boolean tipoCk) {

		Log.i("DatacollectionMobile", "Total : " + listViewData.getCount());

		CheckBox checkAnimal;
		try {

			for (int i = 0; i < listViewData.getCount(); i++) {
				Log.i("DatacollectionMobile", "Teste 1");

				View linha = (View) listViewData.getAdapter().getItem(i);
				Log.i("DatacollectionMobile", "Teste 1" + i);

				checkAnimal = (CheckBox) linha.findViewById(R.id.ckAnimal);

				if (tipoCk) {

					checkAnimal.setChecked(true);
				} else {
					checkAnimal.setChecked(false);
				}
			}

		} catch (Exception e) {

			Log.i("DatacollectionMobile", " Erro : " + e.getMessage());
		}

	}
}

/*
 * Lists improvement records that are still pending, shows the device IP with a fixed port, and
 * opens the chosen record. The constructor opens the database and loads the list, and btAtualizar
 * reloads it by swapping in a fresh cursor. Selecionar copies the selected row into a bean and
 * starts TelaDadosMelhoramento with it.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.socket.ConfiguracaoNetwork;
import br.com.garrivik.datacollectionMobile.visao.TelaDadosMelhoramento;

import gueei.binding.Command;
import gueei.binding.Observable;
import gueei.binding.collections.CursorCollection;
import gueei.binding.observables.StringObservable;

public class ListMelhoramentosPendenteVM {

	private Context context;
	public SQLiteDatabase database;
	
	private DatabaseControle dbControle = new DatabaseControle();
	private ConfiguracaoNetwork net = new ConfiguracaoNetwork();
	/**
	 * Bound list whose rows are ItemMelhoramentoPendenteVM objects, filled by column name from the
	 * current cursor.
	 */
	public CursorCollection<ItemMelhoramentoPendenteVM> Coletas = new CursorCollection<ItemMelhoramentoPendenteVM>(ItemMelhoramentoPendenteVM.class);
	
	/**
	 * Set by the bound list view to the chosen row; Selecionar casts its value to
	 * ItemMelhoramentoPendenteVM.
	 */
	public final Observable<Object> ItemSelecionado = new Observable<Object>(Object.class);

	public StringObservable txtIP = new StringObservable();
	public StringObservable txtPorta = new StringObservable();
	
	public ListMelhoramentosPendenteVM(Context context){
		Log.d("DatacollectionMobile", " ListMelhoramentoPendenteVM construtor");
		this.context = context;
		
		// The database has to be open before popularLista, which runs last in the constructor.
		database = dbControle.abrirConexao(database, this.context);
		
		// The port label is fixed text; only the IP comes from the network configuration.
		txtIP.set("IP : " + net.getIP());
		txtPorta.set("Porta : 5050");
		
		popularLista();
		Log.d("DatacollectionMobile", " ListMelhoramentoPendenteVM construtor fim");
	}
	
	public Command btAtualizar = new Command() {
		@Override
		public void Invoke(android.view.View v, Object... args) {
			popularLista();
		}
	};
	
	/**
	 * Copies every row column into a new bean and passes it to TelaDadosMelhoramento under the key
	 * "mlDatacollection", starting the activity from the clicked view's context.
	 */
	public Command Selecionar = new Command(){
		@Override
		public void Invoke(View v, Object... args) {	
			ItemMelhoramentoPendenteVM itemData = (ItemMelhoramentoPendenteVM)ItemSelecionado.get();
			
			MelhoramentoDatacollectionBean mlBean = new MelhoramentoDatacollectionBean();
			mlBean.set_ID(itemData._ID.get());
			mlBean.setID_COLETA(itemData.ID_COLETA.get());
			mlBean.setID_CRIATORIO(itemData.ID_CRIATORIO.get());
			mlBean.setID_OPERACAO(itemData.ID_OPERACAO.get()); 
			mlBean.setD_COLETA(itemData.D_COLETA.get());
			mlBean.setD_NASCIMENTO(itemData.D_NASCIMENTO.get());
			mlBean.setN_IDADE(itemData.N_IDADE.get());
			mlBean.setN_ALTURA(itemData.N_ALTURA.get());
			mlBean.setN_PERIMETRO_ESCROTAL(itemData.N_PERIMETRO_ESCROTAL.get());
			mlBean.setN_PESO(Double.valueOf(itemData.N_PESO.get().toString())); // the float's shortest decimal, as the row holds it
			mlBean.setS_CODIGO_SISBOV(itemData.S_CODIGO_SISBOV.get());
			mlBean.setS_CODIGO_MANEJO(itemData.S_CODIGO_MANEJO.get());
			mlBean.setS_CRIATORIO(itemData.S_CRIATORIO.get());
			mlBean.setS_OPERACAO(itemData.S_OPERACAO.get());
			mlBean.setS_PASTO_LOTE(itemData.S_PASTO_LOTE.get());
			mlBean.setS_PENDENTE(itemData.S_PENDENTE.get());
			mlBean.setS_RACA(itemData.S_RACA.get());
			mlBean.setS_SEXO(itemData.S_SEXO.get());
			// The row model has no exported column, so the bean is always marked "N" here.
			mlBean.setS_EXPORTADO("N");
			mlBean.setS_GRUPO_MANEJO(itemData.S_GRUPO_MANEJO.get());

			
			Bundle b = new Bundle();
			b.putSerializable("mlDatacollection", mlBean);
	 
			Intent i = new Intent(v.getContext(), TelaDadosMelhoramento.class);
			i.putExtras(b);
			v.getContext().startActivity(i);
			
		}
	}; 

	/**
	 * Each call runs the pending query again and replaces the collection's cursor, so the bound
	 * list shows the rows pending at that moment.
	 */
	private void popularLista() {
		Log.d("DatacollectionMobile", " Entrou popular lista");
		DsMelhoramentoDatacollection dsData = new DsMelhoramentoDatacollection();
		
		Coletas.setCursor(dsData.getCursorPendente(database));
		
	}
	
}

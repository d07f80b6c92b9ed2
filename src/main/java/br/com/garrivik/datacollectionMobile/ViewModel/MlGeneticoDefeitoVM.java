package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Dao.DsDefeito;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoTipo;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.collections.ArrayListObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every registered defect as a checkbox item and makes the checked ones the bean's defects
 * when continuing.
 */
public class MlGeneticoDefeitoVM{
	
	public final ArrayListObservable<ItemDefeito> itemDefeito = new ArrayListObservable<ItemDefeito>(ItemDefeito.class);
	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private Context context;
	private SQLiteDatabase database;
	private DatabaseControle dbControle = new DatabaseControle();
	private List<DefeitoBean> listaDefeito = new ArrayList<DefeitoBean>();
	private DsDefeito dsDefeito = new DsDefeito();
	private String fluxo;
	
	/**
	 * Construtor padrao da classe
	 * @param mlGenetico
	 * @param context
	 */
	public MlGeneticoDefeitoVM(MelhoramentoGeneticoBean mlGenetico, Context context, String strFluxo){
		this.mlGenetico = mlGenetico;
		this.context = context;
		this.fluxo = strFluxo;
		// Opens its own connection, used only to load the defect list.
		this.database = this.dbControle.abrirConexao(context);
		popularLista();
	}
	
	/**
	 * Chama o metodo listar da classe dsDefeito e joga na lista
	 */
	private void popularLista() {
		// Each item keeps a reference to its DefeitoBean so the checked row can be added to the
		// bean without looking it up again.
		listaDefeito = dsDefeito.listar(database);
		for (int i = 0; i < listaDefeito.size(); i++) {
			ItemDefeito item = new ItemDefeito();
			// A box starts checked when its defect is already in the bean's list (matched by id,
			// as the bean arrives serialized), for an edit from the summary.
			boolean marcado = false;
			for (DefeitoBean escolhido : mlGenetico.getListaDefeito())
				marcado = marcado || escolhido.get_ID() == listaDefeito.get(i).get_ID();
			item.ckDefeito.set(marcado);
			item.txtDefeito.set(listaDefeito.get(i).getS_DESCRICAO());
			item.defeito = listaDefeito.get(i);
			itemDefeito.add(item);
		}
		
	}
	
	/**
	 * Chama a proxima tela conforme o fluxo
	 * @param v - View
	 */
	private void ChamarProximoTela(View v){
		Bundle param = new Bundle();
		Intent intent;
		param.putSerializable("mlGenetico", this.mlGenetico);
		param.putString("FLUXO", this.fluxo);
		// FLUXO "0" continues to Tipo; anything else returns to the summary screen.
		if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)){
		 	intent = new Intent(v.getContext(), TelaMLGeneticoTipo.class);
		} else {
			intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
		}
		intent.putExtras(param);
		v.getContext().startActivity(intent);
	}
	
	public Command btContinuar = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			// The checked defects replace the bean's list, so passing through this screen again
			// neither repeats a defect nor keeps one that was unchecked.
			mlGenetico.getListaDefeito().clear();
			for (int i = 0; i < itemDefeito.size(); i++) {
				boolean bmarcado = itemDefeito.get(i).ckDefeito.get();
				if (bmarcado == true){
					mlGenetico.getListaDefeito().add(itemDefeito.get(i).defeito);
				}
			}
			ChamarProximoTela(v);
		}
	};

}

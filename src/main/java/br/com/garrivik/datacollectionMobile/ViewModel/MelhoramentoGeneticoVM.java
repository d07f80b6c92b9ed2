package br.com.garrivik.datacollectionMobile.ViewModel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaListMelhoramentoPendente;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoCharRacial;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoConformacao;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoDefeito;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoMusculatura;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoOssatura;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoPelagem;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoPrecocidade;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoTemperamento;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoTipo;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoUmbigo;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Melhoramento Genetico.
 */
public class MelhoramentoGeneticoVM {

	private MelhoramentoGeneticoBean mlGenetico;
	private SQLiteDatabase database;
	private DatabaseControle dbControle = new DatabaseControle();
	private Context context;
    /**
     * Defaults to "1", so every score screen opened from this summary hands "1" on as FLUXO and
     * routes straight back here instead of on to the next screen.
     */
    private String fluxo = Funcoes.FLUXO_ALTERNATIVO_MELHORAMENTO;
	
	public StringObservable edAltura = new StringObservable();
	public StringObservable edConformacao = new StringObservable();
	public StringObservable edPmEscrotal = new StringObservable();
	public StringObservable edMusculatura = new StringObservable();
	public StringObservable edPrecocidade = new StringObservable();
	public StringObservable edUmbigo = new StringObservable();
	public StringObservable edTipo = new StringObservable();
	public StringObservable edCaracterizacao = new StringObservable();
	public StringObservable edTemperamento = new StringObservable();
	public StringObservable edDefeito = new StringObservable();
    public StringObservable itemDefeito = new StringObservable();
	public StringObservable edManejo = new StringObservable();
	public StringObservable edPeso = new StringObservable();
    public StringObservable edOssatura = new StringObservable();
    public StringObservable edPelagem = new StringObservable();
	
	AlertDialog dialog;
	
	/**
	 * Construtor padrao da classe
	 * @param context
	 * @param mlGenetico
	 */
	public MelhoramentoGeneticoVM(Context context, MelhoramentoGeneticoBean mlGenetico){
		this.context = context;
		this.mlGenetico = mlGenetico;
		// The connection is opened once per instance and kept for btSalvar; nothing in this class
		// closes it.
		this.database = dbControle.abrirConexao(this.database, this.context);
		pupularCampos();
	}
	
	
	/**
	 * Popular os campos que vao conter os dados informados da tela.
	 */
	private void pupularCampos(){
		// Reads getMelhoramentoData() for each of the first four fields, so the bean must carry
		// that data object or construction fails.
		edManejo.set(this.mlGenetico.getMelhoramentoData().getS_CODIGO_MANEJO());
		// Units are appended to the text, e.g. a weight of 350.0 is shown as "350.0 kg"; these
		// fields are display-only and never parsed back.
		edPeso.set(String.valueOf(this.mlGenetico.getMelhoramentoData().getN_PESO()) + " kg");
		edAltura.set(String.valueOf(this.mlGenetico.getMelhoramentoData().getN_ALTURA()) + " cm");
		edPmEscrotal.set(String.valueOf(this.mlGenetico.getMelhoramentoData().getN_PERIMETRO_ESCROTAL()) + " cm");
		edConformacao.set(String.valueOf(mlGenetico.getN_CONFORMACAO()));
		edMusculatura.set(String.valueOf(mlGenetico.getN_MUSCULATURA()));
		edPrecocidade.set(String.valueOf(mlGenetico.getN_PRECOCIDADE()));
		edUmbigo.set(String.valueOf(mlGenetico.getN_UMBIGO()));
		// Any value other than exactly "Desmama", including a different case, is shown as
		// "Sobreano"; a null value throws here.
		if (this.mlGenetico.getS_TIPO_ESCORES().equals("Desmama")){
			edTipo.set("Desmama");
		} else {
			edTipo.set("Sobreano");
		}
		edCaracterizacao.set(String.valueOf(mlGenetico.getN_CARACTERIZACAO_RACIAL()));
		edTemperamento.set(String.valueOf(mlGenetico.getN_TEMPERAMENTO()));
        edOssatura.set(String.valueOf(mlGenetico.getN_OSSATURA()));
        edPelagem.set(String.valueOf(mlGenetico.getN_PELAGEM()));
		// Builds one line per defect, each prefixed with a newline, e.g. two defects give "\n-
		// A\n- B"; an empty list leaves the field empty.
		String texto = "";
		for (int i = 0; i < this.mlGenetico.getListaDefeito().size(); i++) {
    		texto += "\n- " + this.mlGenetico.getListaDefeito().get(i).getS_DESCRICAO();
		}
		itemDefeito.set(texto);
	}
	
	/**
	 * Chama a tela selecionada
	 * @param v - View
	 * @param cls - Classe da tela destino
	 */
	private void chamarTela(View v, Class<?> cls){
		// The whole bean travels serialized under "mlGenetico", so the target screen edits a copy,
		// and the only way back is the copy it sends on.
		Bundle param = new Bundle();
		param.putSerializable("mlGenetico", this.mlGenetico);
        // The target screen reads FLUXO to pick where to go after a score is chosen.
        param.putString("FLUXO",this.fluxo);
		Intent intent = new Intent(v.getContext(), cls);
		intent.putExtras(param);
		v.getContext().startActivity(intent);
	}
	
	/**
	 * OnClick do botao Salvar
	 * Salva o Melhoramento Genetico e retorna para a tela Lista de Melhoramento Pendente
	 */
	public Command btSalvar = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
		
			String strMensagem = "";
			
			BsMelhoramentoGenetico bsMelhoramentoGenetico = new BsMelhoramentoGenetico();
			// The outcome only changes the message; the list screen is opened whether saving
			// worked or not.
			if (bsMelhoramentoGenetico.salvarMelhoramento(mlGenetico, database)) {
				strMensagem = "Melhoramento gen\u00e9tico salvo com sucesso!";
			} else {
				strMensagem = "Erro ao salvar o melhoramento gen\u00e9tico!";
			}
			
			Toast.makeText(context, strMensagem, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(v.getContext(), TelaListMelhoramentoPendente.class);
			v.getContext().startActivity(intent);
		}
	};
	
	/**
	 * OnClick do botao Conformacao
	 * Passa para a tela das Conformacao
	 */
	public Command btConformacao = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoConformacao.class);
		}
	};
	
	/**
	 * OnClick do botao Musculatura
	 * Passa para a tela de Musculatura
	 */
	public Command btMusculatura = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoMusculatura.class);
		}
	};
	
	/**
	 * OnClick do botao Precocidade
	 * Passa para a tela de Precocidade
	 */
	public Command btPrecocidade = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoPrecocidade.class);
		}
	};
	
	/**
	 * OnClick do botao Umbigo
	 * Passa para a tela Umbigo
	 */
	public Command btUmbigo = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoUmbigo.class);
		}
	};
	
	/**
	 * OnClick do botao Tipo
	 * Passa para a tela dos Tipos
	 */
	public Command btTipo = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoTipo.class);
		}
	};	
	
	/**
	 * OnClick do botao Caracterizacao
	 * Passa para a tela da Caracterizacao
	 */
	public Command btCaracterizacao = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoCharRacial.class);
		}
	};	
	
	/**
	 * OnClick do botao Temperamento
	 * Passa para a tela do Temperamento 
	 */
	public Command btTemperamento = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoTemperamento.class);
		}
	};
	
	/**
	 * OnClick do botao Ossatura
	 * Passa para a tela do Ossatura
	 */
	public Command btOssatura = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoOssatura.class);
		}
	};
	
	/**
	 * OnClick do botao Pelagem
	 * Passa para a tela do Pelagem
	 */
	public Command btPelagem = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoPelagem.class);
		}
	};
	
	/**
	 * OnClick do botao Defeito
	 * Passa para a tela do Defeito
	 */
	public Command btDefeito = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			 chamarTela(v, TelaMLGeneticoDefeito.class);
		}
	};	

}

package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoPelagem;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Ossatura.
 */
public class MlGeneticoOssaturaVM {

	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	
	
	public StringObservable txtTitulo = new StringObservable();
	
	/**
	 * Metodo responsavel em obter a variavel mlGenetico, do tipo MelhoramentoGeneticoBean
	 * que ja possui varios outros valores de outras instancia.
	 * Instanciando no txtTitulo como Ossatura para apresentar na tela.
	 * @param mlGenetico - A classe que contem todos os valores instanciados em outras telas.
	 */
	public MlGeneticoOssaturaVM(MelhoramentoGeneticoBean mlGenetico, String strFluxo) {
		this.mlGenetico = mlGenetico;
		this.txtTitulo.set("Ossatura");
		this.fluxo = strFluxo;
	}

	private class NumberCommand extends Command {
		private int mNumber;
		public NumberCommand(int number){
			this.mNumber = number;
		}
		/**
		 * A classe Command é a que vai atualizar os valores de Ossatura na variavel do tipo 
		 * MelhoramentoGeneticoBean conforme o botao numero for pressionado.
		 * Instanciando a variavel mlGenetico a classe TelaMLGeneticoPelagem onde se passar o valor
		 * de mlGenetico para esta variavel.
		 */
		@Override
		public void Invoke(View v, Object... arg1) {

			// Sets the bone score before serializing so the next screen receives it.
			mlGenetico.setN_OSSATURA(this.mNumber);
			Bundle param = new Bundle();
			param.putSerializable("mlGenetico", mlGenetico);
            param.putString("FLUXO", fluxo);
			Intent intent;
            // FLUXO "0" continues to Pelagem; any other value returns to the summary screen.
            if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)){
                intent = new Intent(v.getContext(), TelaMLGeneticoPelagem.class);
            } else {
                intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
            }
			intent.putExtras(param);
			v.getContext().startActivity(intent);

		}
	}
	/**
	 * Bone structure uses a 1 to 3 scale, unlike the 1 to 9 scales of conformation, musculature
	 * and racial character.
	 */
	public NumberCommand Number3 = new NumberCommand(3);
	public NumberCommand Number2 = new NumberCommand(2);
	public NumberCommand Number1 = new NumberCommand(1);	
}

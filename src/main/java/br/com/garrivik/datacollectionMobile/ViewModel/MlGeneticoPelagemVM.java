package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoTemperamento;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Pelagem.
 */
public class MlGeneticoPelagemVM {

	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	
	
	public StringObservable txtTitulo = new StringObservable();

    /**
     * Metodo responsavel em obter a variavel mlGenetico, do tipo MelhoramentoGeneticoBean
     * que ja possui varios outros valores de outras instancia.
     * Instanciando no txtTitulo como Pelagem para apresentar na tela.
     * @param mlGenetico - A classe que contem todos os valores instanciados em outras telas.
     */
	public MlGeneticoPelagemVM(MelhoramentoGeneticoBean mlGenetico, String strFluxo) {
		this.mlGenetico = mlGenetico;
		this.txtTitulo.set("Pelagem");
		this.fluxo = strFluxo;
	}

	private class NumberCommand extends Command {
		private int mNumber;
		public NumberCommand(int number){
			this.mNumber = number;
		}
        /**
         * A classe Command é a que vai atualizar os valores de Pelagem na variavel do tipo
         * MelhoramentoGeneticoBean conforme o botao numero for pressionado.
         * Instanciando a variavel mlGenetico a classe TelaMLGeneticoTemperamento onde se passar o valor
         * de mlGenetico para esta variavel.
         */
		@Override
		public void Invoke(View v, Object... arg1) {

			// Sets the coat score before the bean is serialized.
			mlGenetico.setN_PELAGEM(this.mNumber);
			Bundle param = new Bundle();
			param.putSerializable("mlGenetico", mlGenetico);
            param.putString("FLUXO", fluxo);
			Intent intent;
            // FLUXO "0" continues to the temperament screen; otherwise it returns to the summary.
            if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)){
                intent = new Intent(v.getContext(), TelaMLGeneticoTemperamento.class);
            } else {
                intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
            }
			intent.putExtras(param);
			v.getContext().startActivity(intent);

		}
	}

	/**
	 * Coat uses a 1 to 3 scale; only these three buttons exist.
	 */
	public NumberCommand Number3 = new NumberCommand(3);
	public NumberCommand Number2 = new NumberCommand(2);
	public NumberCommand Number1 = new NumberCommand(1);	
}

package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoPrecocidade;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Conformacao.
 */
public class MlGeneticoConformacaoVM {

	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	
	public StringObservable txtTitulo = new StringObservable();
	
	/**
	 * Metodo responsavel em obter a variavel mlGenetico, do tipo MelhoramentoGeneticoBean
	 * que ja possui varios outros valores de outras instancia.
	 * Instanciando no txtTitulo como Conformacao para apresentar na tela.
	 * @param mlGenetico - A classe que contem todos os valores instanciados em outras telas.
	 */
	public MlGeneticoConformacaoVM(MelhoramentoGeneticoBean mlGenetico, String strFluxo) {
		this.mlGenetico = mlGenetico;
		this.fluxo = strFluxo;
		this.txtTitulo.set("Conforma\u00e7\u00e3o");
	}
	
	private class NumberCommand extends Command {
		private int mNumber;
		public NumberCommand(int number){
			this.mNumber = number;
		}
		/**
		 * A classe Command é a que vai atualizar os valores de Conformacao na variavel do tipo 
		 * MelhoramentoGeneticoBean conforme o botao numero for pressionado.
		 * Instanciando a variavel mlGenetico a classe TelaMLGeneticoPrecocidade onde se passar o valor
		 * de mlGenetico para esta variavel.
		 */
		@Override
		public void Invoke(View v, Object... arg1) {

			// Sets conformation before serializing the bean, so the next screen receives the new
			// score.
			mlGenetico.setN_CONFORMACAO(this.mNumber);
			Bundle param = new Bundle();
			param.putSerializable("mlGenetico", mlGenetico);
            param.putString("FLUXO", fluxo);
            Intent intent;
            // FLUXO "0" continues to Precocidade; anything else returns to the summary. A null
            // FLUXO throws.
            if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)) {
                intent = new Intent(v.getContext(), TelaMLGeneticoPrecocidade.class);
            } else {
                intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
            }
            intent.putExtras(param);
			v.getContext().startActivity(intent);

		}
	}
	/**
	 * Conformation buttons cover scores 9 to 1.
	 */
	public NumberCommand Number9 = new NumberCommand(9);
	public NumberCommand Number8 = new NumberCommand(8);
	public NumberCommand Number7= new NumberCommand(7);
	public NumberCommand Number6 = new NumberCommand(6);
	public NumberCommand Number5 = new NumberCommand(5);
	public NumberCommand Number4 = new NumberCommand(4);
	public NumberCommand Number3 = new NumberCommand(3);
	public NumberCommand Number2 = new NumberCommand(2);
	public NumberCommand Number1 = new NumberCommand(1);

}

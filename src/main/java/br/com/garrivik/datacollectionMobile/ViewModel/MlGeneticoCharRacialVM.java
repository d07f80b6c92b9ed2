package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoOssatura;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Caracteriza\u00e7\u00e3o Racial.
 */
public class MlGeneticoCharRacialVM {

	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	
	public StringObservable txtTitulo = new StringObservable();
	
	/**
	 * Metodo responsavel em obter a variavel mlGenetico, do tipo MelhoramentoGeneticoBean
	 * que ja possui varios outros valores de outras instancia.
	 * Instanciando no txtTitulo como Caracterizacao Racial para apresentar na tela.
	 * @param mlGenetico - A classe que contem todos os valores instanciados em outras telas.
	 */
	public MlGeneticoCharRacialVM( MelhoramentoGeneticoBean mlGenetico, String strFluxo) {
		// The bean is replaced by the one passed in, so the default instance built in the field
		// initializer is discarded.
		this.mlGenetico = mlGenetico;
		this.txtTitulo.set("Caracteriza\u00e7\u00e3o Racial");
		this.fluxo = strFluxo;
	}

	private class NumberCommand extends Command {
		private int mNumber;
		public NumberCommand(int number){
			this.mNumber = number;
		}
		/**
		 * A classe Command é a que vai atualizar os valores de Caracterizacao na variavel do tipo 
		 * MelhoramentoGeneticoBean conforme o botao numero for pressionado.
		 * Instanciando a variavel mlGenetico a classe TelaMLGeneticoOssatura onde se passar o valor
		 * de mlGenetico para esta variavel.
		 */
		@Override
		public void Invoke(View v, Object... arg1) {

			// Writes the racial score into the bean before it is serialized; setting it after
			// putSerializable would not reach the next screen.
			mlGenetico.setN_CARACTERIZACAO_RACIAL(this.mNumber);
			Bundle param = new Bundle();
			param.putSerializable("mlGenetico", mlGenetico);
            param.putString("FLUXO", fluxo);
			Intent intent;
            // FLUXO "0" is the sequential flow, going on to Ossatura; any other value returns to
            // the summary screen. A null FLUXO throws here.
            if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)) {
                intent = new Intent(v.getContext(), TelaMLGeneticoOssatura.class);
            } else {
                intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
            }
            intent.putExtras(param);
            v.getContext().startActivity(intent);

		}
	}
	/**
	 * One command per button, 9 down to 1; the score stored is the number the command was built
	 * with.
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

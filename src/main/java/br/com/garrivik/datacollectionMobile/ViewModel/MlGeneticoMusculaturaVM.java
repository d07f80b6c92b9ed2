package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoUmbigo;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

/**
 * Classe ViewModel da tela Musculatura.
 */
public class MlGeneticoMusculaturaVM {


	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	
	public StringObservable txtTitulo = new StringObservable();
	
	/**
	 * Metodo responsavel em obter a variavel mlGenetico, do tipo MelhoramentoGeneticoBean
	 * que ja possui varios outros valores de outras instancia.
	 * Instanciando no txtTitulo como Musculatura para apresentar na tela.
	 * @param mlGenetico - A classe que contem todos os valores instanciados em outras telas.
	 */
	public MlGeneticoMusculaturaVM(MelhoramentoGeneticoBean mlGenetico, String strFluxo) {
		this.mlGenetico = mlGenetico;
		this.txtTitulo.set("Musculatura");
		this.fluxo = strFluxo;
	}

	private class NumberCommand extends Command {
		private int mNumber;
		public NumberCommand(int number){
			this.mNumber = number;
		}
		/**
		 * A classe Command é a que vai atualizar os valores Musculatura na variavel do tipo 
		 * MelhoramentoGeneticoBean conforme o botao numero for pressionado.
		 * Instanciando a variavel mlGenetico a classe TelaMLGeneticoUmbigo onde se passar o valor
		 * de mlGenetico para esta variavel.
		 */
		@Override
		public void Invoke(View v, Object... arg1) {

			// Numbered log lines trace each step of the click in order, making it visible in the
			// log which step was the last one reached.
			Log.i("DatacollectionMobile", "Log 1");
			// Sets musculature before serializing the bean so the next screen receives it.
			mlGenetico.setN_MUSCULATURA(this.mNumber);
			Log.i("DatacollectionMobile", "Log 2");
			Bundle param = new Bundle();
			Log.i("DatacollectionMobile", "Log 3");
			Intent intent;
			Log.i("DatacollectionMobile", "Log 4");
			param.putSerializable("mlGenetico", mlGenetico);
			Log.i("DatacollectionMobile", "Log 5");
			param.putString("FLUXO", fluxo);
			Log.i("DatacollectionMobile", "Log 6");
			// Logs the received FLUXO, which decides the next screen below.
			Log.d("DatacollectionMobile", "Fluxo " + fluxo);
			// FLUXO "0" continues to Umbigo; any other value returns to the summary. A null FLUXO
			// throws.
			if(fluxo.equals(Funcoes.FLUXO_MELHORAMENTO)) {
				Log.i("DatacollectionMobile", "Log 7");
				intent = new Intent(v.getContext(), TelaMLGeneticoUmbigo.class);
			} else {
                Log.i("DatacollectionMobile", "Log 8");
				intent = new Intent(v.getContext(), TelaMelhoramentoGenetico.class);
			}
            Log.i("DatacollectionMobile", "Log 9");
            intent.putExtras(param);
            Log.i("DatacollectionMobile", "Log 10");
            v.getContext().startActivity(intent);

		}
	}
	/**
	 * Musculature buttons cover scores 9 to 1.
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

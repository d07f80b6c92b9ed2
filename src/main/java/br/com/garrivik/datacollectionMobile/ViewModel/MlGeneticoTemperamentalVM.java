/*
 * Records a score from 1 to 9 through setN_TEMPERAMENTO on a genetic-improvement bean, then opens
 * the next screen. Each of the nine commands stores its fixed number, bundles the bean as
 * "mlGenetico" and the flow as "FLUXO", and starts the next activity from the clicked view's
 * context. In the Funcoes.FLUXO_MELHORAMENTO flow the next screen is TelaMLGeneticoDefeito. In any
 * other flow it goes to TelaMelhoramentoGenetico.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoDefeito;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

public class MlGeneticoTemperamentalVM {

    private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
    private String fluxo;
    public StringObservable txtTitulo = new StringObservable();

    public MlGeneticoTemperamentalVM(MelhoramentoGeneticoBean mlGenetico, String fluxo) {
        super();

        // Keeps the caller's bean, so the chosen score is written into that same object.
        this.mlGenetico = mlGenetico;
        txtTitulo.set("Temperamento");
        this.fluxo = fluxo;

    }

    public NumberCommand Number9 = new NumberCommand(9);
    public NumberCommand Number8 = new NumberCommand(8);
    public NumberCommand Number7 = new NumberCommand(7);
    public NumberCommand Number6 = new NumberCommand(6);
    public NumberCommand Number5 = new NumberCommand(5);
    public NumberCommand Number4 = new NumberCommand(4);
    public NumberCommand Number3 = new NumberCommand(3);
    public NumberCommand Number2 = new NumberCommand(2);
    public NumberCommand Number1 = new NumberCommand(1);

    private class NumberCommand extends Command {

        /**
         * The score written by Invoke, fixed at construction; for example, Number7 holds 7.
         */
        private int mNumber;

        public NumberCommand(int number) {
            mNumber = number;
        }

        @Override
        public void Invoke(View view, Object... args) {
            mlGenetico.setN_TEMPERAMENTO(mNumber);

            Bundle bundle = new Bundle();

            bundle.putSerializable("mlGenetico", mlGenetico);
            bundle.putString("FLUXO", fluxo);

            Intent intent;
            // fluxo must be non-null because equals is called on it, and by this point the score
            // is already stored.
            if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO))
                intent = new Intent(view.getContext(), TelaMLGeneticoDefeito.class);
            else
                intent = new Intent(view.getContext(), TelaMelhoramentoGenetico.class);

            intent.putExtras(bundle);

            view.getContext().startActivity(intent);

		}
	}
	
}

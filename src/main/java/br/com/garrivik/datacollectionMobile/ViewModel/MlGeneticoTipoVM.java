/*
 * Stores the score type "Desmama" or "Sobreano" in a genetic-improvement bean, depending on which
 * of the two commands runs, then calls ChamarProximoTela. That helper bundles the bean as
 * "mlGenetico" and the flow as "FLUXO" and always starts TelaMelhoramentoGenetico. The flow is
 * only forwarded here, never used to pick the destination.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

public class MlGeneticoTipoVM {

    private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
    private String fluxo;
    public StringObservable txtTitulo = new StringObservable();

    public MlGeneticoTipoVM(MelhoramentoGeneticoBean mlGenetico, String fluxo) {
        super();

        // The caller's bean is kept, so the chosen type is written into it.
        this.mlGenetico = mlGenetico;
        txtTitulo.set("Tipo");
        this.fluxo = fluxo;

    }

    public Command btDesmama = new Command() {

        @Override
        public void Invoke(View view, Object... args) {
            mlGenetico.setS_TIPO_ESCORES("Desmama");

            ChamarProximoTela(view);

        }
    };

    public Command btSobreano = new Command() {

        @Override
        public void Invoke(View view, Object... args) {
            mlGenetico.setS_TIPO_ESCORES("Sobreano");

            ChamarProximoTela(view);

        }
    };

    /**
     * Since fluxo is only put into the bundle, a null flow does not fail here, unlike the score
     * screens.
     */
    private void ChamarProximoTela(View view) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("mlGenetico", mlGenetico);
        bundle.putString("FLUXO", fluxo);

        Intent intent;

        intent = new Intent(view.getContext(), TelaMelhoramentoGenetico.class);

        intent.putExtras(bundle);

        view.getContext().startActivity(intent);
    }
	
}

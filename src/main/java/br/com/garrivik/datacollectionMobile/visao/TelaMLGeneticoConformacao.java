/*
 * Builds MlGeneticoConformacaoVM from the launching intent's serializable "mlGenetico" bean and
 * its "FLUXO" string, then binds it to the shared coleta_melhoramento layout.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoConformacaoVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoConformacao extends BindingActivityV30 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		String fluxo = beanBundle.getString("FLUXO");

		inflateAndBind(R.xml.coleta_melhoramento, new MlGeneticoConformacaoVM(melhoramento, fluxo));
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop removes the screen from the back stack, so coming back to this step
		// means launching it again with new extras.
		finish();
	}
}

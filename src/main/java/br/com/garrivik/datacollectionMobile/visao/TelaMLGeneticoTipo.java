/*
 * Binds MlGeneticoTipoVM, made from the launching intent's "mlGenetico" bean and "FLUXO" string,
 * to its own tipo_melhoramento_genetico layout instead of the shared coleta_melhoramento one.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoTipoVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoTipo extends BindingActivityV30 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		
		String fluxo = beanBundle.getString("FLUXO");
		
		inflateAndBind(R.xml.tipo_melhoramento_genetico, new MlGeneticoTipoVM(melhoramento, fluxo));

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means leaving this screen discards it, and it is rebuilt from extras
		// on its next launch.
		finish();
	}
	
}

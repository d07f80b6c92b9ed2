/*
 * Reads the "mlGenetico" bean and the "FLUXO" string from the starting intent and binds
 * MlGeneticoPelagemVM to coleta_melhoramento_alt, the same layout TelaMLGeneticoOssatura uses.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoPelagemVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoPelagem extends BindingActivityV30 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		
		String fluxo = beanBundle.getString("FLUXO");

		inflateAndBind(R.xml.coleta_melhoramento_alt, new MlGeneticoPelagemVM(melhoramento, fluxo));
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Once stopped, the activity is finished, so it is not kept for a later return.
		finish();
	}
}

/*
 * Reads the serialized "mlGenetico" bean and the "FLUXO" string from the intent and hands both to
 * MlGeneticoUmbigoVM, which is bound to coleta_melhoramento.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoUmbigoVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoUmbigo extends BindingActivityV30 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		
		String fluxo = beanBundle.getString("FLUXO");

		inflateAndBind(R.xml.coleta_melhoramento, new MlGeneticoUmbigoVM(melhoramento, fluxo));

	}
	@Override
	protected void onStop() {
		super.onStop();
		// The activity finishes when stopped, so a later visit starts over from a new intent.
		finish();
	}
	
}

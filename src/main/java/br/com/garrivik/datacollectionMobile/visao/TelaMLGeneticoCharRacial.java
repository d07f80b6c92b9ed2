/*
 * Reads the "mlGenetico" MelhoramentoGeneticoBean and the "FLUXO" string from the launching
 * intent's extras, passes both to MlGeneticoCharRacialVM and binds it to the coleta_melhoramento
 * layout. The activity finishes whenever it stops.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoCharRacialVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoCharRacial extends BindingActivityV30 {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		
		// A missing "FLUXO" key yields null, which is passed on to the view model unchanged.
		String fluxo = beanBundle.getString("FLUXO");

		inflateAndBind(R.xml.coleta_melhoramento, new MlGeneticoCharRacialVM(melhoramento, fluxo));

	}
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}

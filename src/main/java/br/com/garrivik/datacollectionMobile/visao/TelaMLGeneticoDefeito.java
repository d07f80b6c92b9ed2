/*
 * Takes the "mlGenetico" bean and "FLUXO" string from the intent extras and binds
 * MlGeneticoDefeitoVM to the lista_melhoramento_defeito layout. Unlike the coleta_melhoramento
 * screens, this one also passes the application context to its view model.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MlGeneticoDefeitoVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaMLGeneticoDefeito extends BindingActivityV30 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle.getSerializable("mlGenetico");
		String fluxo = beanBundle.getString("FLUXO");

		inflateAndBind(R.xml.lista_melhoramento_defeito, new MlGeneticoDefeitoVM(melhoramento, this.getApplicationContext(), fluxo));
	}
	@Override
	protected void onStop() {
		super.onStop();
		
		// The activity never outlives its own stop.
		finish();
	}
}

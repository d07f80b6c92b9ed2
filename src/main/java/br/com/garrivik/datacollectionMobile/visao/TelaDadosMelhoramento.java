/*
 * Shows one record from the launching intent: onCreate reads the serializable "mlDatacollection"
 * extra, gives it and the application context to DadosMelhoramentoVM, and binds that model to the
 * dados_melhoramento layout.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.ViewModel.DadosMelhoramentoVM;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaDadosMelhoramento extends BindingActivityV30 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras, because the bundle is used directly with no
		// check.
		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoDatacollectionBean melhoramento = (MelhoramentoDatacollectionBean) beanBundle
				.getSerializable("mlDatacollection");

		DadosMelhoramentoVM dadosMelhoramentoVM = new DadosMelhoramentoVM(
				getApplicationContext(), melhoramento);

		inflateAndBind(R.xml.dados_melhoramento, dadosMelhoramentoVM);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The activity finishes on every stop, so leaving it discards it, and a new launch with
		// fresh extras is needed to show it again.
		finish();
	}

}

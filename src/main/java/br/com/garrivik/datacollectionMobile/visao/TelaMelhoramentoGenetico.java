/*
 * Reads the "mlGenetico" bean from the launching intent, gives it and the application context to
 * MelhoramentoGeneticoVM, and binds the model to melhoramento_genetico. No "FLUXO" string is read
 * here.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.os.Bundle;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.ViewModel.MelhoramentoGeneticoVM;

import gueei.binding.v30.app.BindingActivityV30;

/**
 * Unlike the TelaMLGenetico screens, this activity does not override onStop, so it is not finished
 * when another screen covers it.
 */
public class TelaMelhoramentoGenetico extends BindingActivityV30 {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle beanBundle = getIntent().getExtras();

		MelhoramentoGeneticoBean melhoramento = (MelhoramentoGeneticoBean) beanBundle
				.getSerializable("mlGenetico");

		MelhoramentoGeneticoVM melhoramentoGeneticoVM = new MelhoramentoGeneticoVM(
				getApplicationContext(), melhoramento);

		inflateAndBind(R.xml.melhoramento_genetico, melhoramentoGeneticoVM);
	}
}

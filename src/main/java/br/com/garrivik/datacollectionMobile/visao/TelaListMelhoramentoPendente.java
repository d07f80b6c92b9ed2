/*
 * Lists pending records and controls the lifetime of ConexaoDatacollectionService. onCreate starts
 * the service and, unless the activity is already finishing, builds ListMelhoramentosPendenteVM
 * and binds it to lista_melhoramento_pendente. onDestroy undoes both: it stops the service only if
 * the activity manager reports it running, and it closes the database field the view model
 * exposes. The Back key is intercepted so that it opens DatacollectionMobile and finishes this
 * screen instead of returning to whatever came before.
 */
package br.com.garrivik.datacollectionMobile.visao;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.DatacollectionMobile;
import br.com.garrivik.datacollectionMobile.ViewModel.ListMelhoramentosPendenteVM;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.service.ConexaoDatacollectionService;

import gueei.binding.v30.app.BindingActivityV30;

public class TelaListMelhoramentoPendente extends BindingActivityV30 {

	/**
	 * Holds the intent that started the service, so onDestroy can stop the same component.
	 */
	Intent it;

	private ListMelhoramentosPendenteVM listMelhoramentoVM;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d("DatacollectionMobile", " Entrou Create");
		
		it = new Intent(this, ConexaoDatacollectionService.class);

		// The service is started before the finishing check, so it is started even when no view
		// model is built.
		startService(it);
		
		Log.d("DatacollectionMobile", " Iniciou servi\u00c3\u00a7o");

		
		// The view model is only built when the activity is not already finishing; onDestroy
		// closes its database only when it was built.
		if(!this.isFinishing()){
			Log.d("DatacollectionMobile", " Entrou isfinishing");
			listMelhoramentoVM = new ListMelhoramentosPendenteVM(this);
			Log.d("DatacollectionMobile", " Instanciou VM");

			inflateAndBind(R.xml.lista_melhoramento_pendente, listMelhoramentoVM);
			Log.d("DatacollectionMobile", " Saiu isfinishing");
		}
	}
	
	/**
	 * Stops the service only if it is running, then closes the database held by the view model, if
	 * one was built, and clears the reference.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(this.isMyServiceRunning()){
			Log.i("DatacollectionMobile", "Estou Destruindo o serviï¿½o de SERVICE_SOCKET");
			stopService(it);
		}
		
		if(listMelhoramentoVM != null){
			Log.i("DatacollectionMobile", "Estou fechando a  base de dados no OnDestroy");
			ComandosSql comandos = new ComandosSql();
			comandos.fechar(listMelhoramentoVM.database);

			listMelhoramentoVM.database = null;
		}
	}
	
	/**
	 * Asks for up to Integer.MAX_VALUE running services so the list is not cut short. It matches
	 * on the fully qualified class name and returns true at the first match, or false when none
	 * matches.
	 */
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (ConexaoDatacollectionService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first press is handled here. A held key sends repeats whose count is above
	    // zero, and those fall through to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			Intent intent = new Intent(this,
					DatacollectionMobile.class);

			// The main activity is started before finish, so the user lands there instead of on an
			// earlier screen.
			startActivity(intent);
			finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}

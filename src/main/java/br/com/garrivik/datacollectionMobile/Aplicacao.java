/*
 * Initializes the gueei binding library with a NovoKernel when the application starts.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Application;

import gueei.binding.Binder;

public class Aplicacao extends Application {

	@Override
	public void onCreate() {
	    super.onCreate();
	    Binder.init(this, new NovoKernel());
	}
}

package br.com.garrivik.datacollectionMobile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.adapter.AdapterTabDatacollection;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;
import br.com.garrivik.datacollectionMobile.util.Datacollection;

/**
 * Main screen: the Coletar, Importar, Exportar, Configurar and Relatório tabs in a ViewPager.
 */
public class DatacollectionMobile extends FragmentActivity {

	private AdapterTabDatacollection mAdapterTab;
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creates or upgrades the database before any tab opens "DataMobile" and queries it.
		CriarBaseDeDados criarBase = new CriarBaseDeDados(this);
		// Only the construction is needed for the create or upgrade, so the helper is closed at
		// once. Each screen then opens its own connection through DatabaseControle.
		criarBase.fechar();

		setTitle(Datacollection.TITULO_APP);
		setContentView(R.layout.datacollection_mobile);

		// The support fragment manager is needed because the tabs are support Fragments, as
		// TelaRelatorio is.
		mAdapterTab = new AdapterTabDatacollection(getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAdapterTab);
	}

	// Back closes the application
	@Override
	public void onBackPressed() {
		Log.i("DatacollectionMobile", " Fechar a aplicação");
		finish();
	}
}

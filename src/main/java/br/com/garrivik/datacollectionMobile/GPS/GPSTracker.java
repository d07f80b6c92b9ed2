package br.com.garrivik.datacollectionMobile.GPS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Tells whether the device can give a position and reads it through MinhaLocalizacao;
 * 0.0 stands for "no position".
 */
public class GPSTracker {

	private Context mContext;
	private MinhaLocalizacao localizacao;

	public GPSTracker(Context context) {
		this.mContext = context;
		this.localizacao = new MinhaLocalizacao(context);
	}

	/**
	 * True when the GPS or the network provider is switched on.
	 */
	public boolean canGetLocation() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Either provider counts, so true here does not promise a GPS fix. The position itself
		// still comes from MinhaLocalizacao.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Asks the user to switch the location on, offering the system's location settings.
	 */
	public void showSettingsAlert() {
		// The dialog needs a context with a window, so mContext has to be an Activity when this is
		// called.
		AlertDialog.Builder alerta = new AlertDialog.Builder(mContext);
		alerta.setTitle("GPS desligado");
		alerta.setMessage("A localização está desativada. Deseja ativá-la nas configurações?");
		alerta.setPositiveButton("Configurações", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alerta.show();
	}

	public double getLatitude() {
		return converter(localizacao.getS_latitude());
	}

	public double getLongitude() {
		return converter(localizacao.getS_longitude());
	}

	private double converter(String valor) {
		// Empty text gives 0.0, meaning no position. Any other text must parse as a double, so
		// "-23.5" gives -23.5. valor must not be null.
		return valor.equals("") ? 0.0 : Double.parseDouble(valor);
	}
}

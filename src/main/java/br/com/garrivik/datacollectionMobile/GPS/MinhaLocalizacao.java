/*
 * Reads the device's last known position once, during construction, and keeps latitude and
 * longitude as strings for callers to read through the getters. No location updates are requested,
 * so the values are whatever fix the chosen provider last cached.
 */
package br.com.garrivik.datacollectionMobile.GPS;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class MinhaLocalizacao{
	
	private Context mContext;
	private String s_latitude;
	private String s_longitude;
	
	
	public String getS_latitude() {
		return s_latitude;
	}

	public String getS_longitude() {
		return s_longitude;
	}	
	
        /**
         * The lookup runs here, so the getters return filled values right after construction;
         * building a new instance is the only way to refresh them.
         */
        public MinhaLocalizacao(Context context){
            this.mContext = context;
            this.ativarGPS();
        }

	/**
	 * Obtém a última localização conhecida do Smartphone
	 *
	 */
	private void ativarGPS(){

            //Obter objeto para controle de localização
            //Requer permissions : android.permission.ACCESS_COARSE_LOCATION
            //                     android.permission.ACCESS_FINE_LOCATION
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // An empty Criteria sets no requirements, and enabledOnly true makes this return only
            // an enabled provider, or null when none is enabled.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            //Sem provedor habilitado não há localização
            Location location = provider != null ? locationManager.getLastKnownLocation(provider) : null;

            if(location != null){
                    Log.i("GPS","Lat : " + String.valueOf(location.getLatitude()));
                    Log.i("GPS","Lng : " + String.valueOf(location.getLongitude()));

                    s_latitude = String.valueOf(location.getLatitude());
                    s_longitude = String.valueOf(location.getLongitude());
            }else{
                    Log.d("GPS", "Não Encontrado");
                    // Empty strings, not null, mark a missing position, so callers compare against
                    // "" to detect it.
                    s_latitude = "";
                    s_longitude = "";
            }
	}
	
}

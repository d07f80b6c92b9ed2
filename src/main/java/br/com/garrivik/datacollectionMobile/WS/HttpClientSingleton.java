/*
 * Lazily creates one DefaultHttpClient with connect and read timeouts of 1,200,000 ms (20
 * minutes), and hands that same client to every later caller of getHttpClientInstace.
 */
package br.com.garrivik.datacollectionMobile.WS;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientSingleton {
	
	private HttpParams httpParameters;
	private DefaultHttpClient httpclient;
	private static HttpClientSingleton instance;
	private static final int JSON_CONNECTION_TIMEOUT = 1200000;
	private static final int JSON_SOCKET_TIMEOUT = 1200000;
	
	private void setTimeOut(HttpParams httpParameters) {
		HttpConnectionParams.setConnectionTimeout(httpParameters, JSON_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, JSON_SOCKET_TIMEOUT);
	}
	
	private HttpClientSingleton(){
		 this.httpParameters = new BasicHttpParams();	
		 setTimeOut(this.httpParameters);		 
		 this.httpclient = new DefaultHttpClient(this.httpParameters);		 
	}
	
	public static DefaultHttpClient getHttpClientInstace(){
		// The first call builds the instance; the timeouts are fixed then, because the params are
		// set before the client is created.
		if(instance == null){
			instance = new HttpClientSingleton();
		}
		return instance.httpclient;
	}
}

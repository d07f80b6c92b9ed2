/*
 * Builds an Apache HttpClient whose https connections trust the certificates in a BKS keystore
 * packaged as a raw app resource and require the server's host name to match strictly, while plain
 * http uses ordinary sockets.
 */
package br.com.garrivik.datacollectionMobile.http;

import android.content.Context;

import br.com.sfw.datacoolectionMobile.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class AgroHttpClient extends DefaultHttpClient {

	final Context context;
	
	public AgroHttpClient(Context context) {
		this.context = context;
	}

	/**
	 * DefaultHttpClient calls this when it first needs a connection manager, after the constructor
	 * has set context; SingleClientConnManager keeps one connection at a time.
	 */
	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		
		
		SchemeRegistry registry = new SchemeRegistry();
	
		
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		
		registry.register(new Scheme("https",
				AgroHttpClient.newSslSocketFactory(context), 443));
		
		return new SingleClientConnManager(getParams(), registry);

	}

	public static SSLSocketFactory newSslSocketFactory(Context context) {
		try {
			KeyStore trusted = KeyStore.getInstance("BKS");
			
			InputStream in = context.getResources().openRawResource(
					R.raw.agrokeystore);
			try {
				trusted.load(in, "sfwtdc".toCharArray());
				
			} finally {
				in.close();
			}

			SSLSocketFactory sslSocketFactory = new SSLSocketFactory(trusted);
			
			
			sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			return sslSocketFactory;
		} catch (Exception e) {
			// Any failure while loading the keystore becomes an unchecked AssertionError, so
			// callers see no checked exception.
			throw new AssertionError(e);
		}
	}

}

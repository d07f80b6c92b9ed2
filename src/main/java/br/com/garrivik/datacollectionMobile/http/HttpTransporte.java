package br.com.garrivik.datacollectionMobile.http;

import javax.net.ssl.SSLContext;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

/**
 * Builds the client that reaches the web service over HTTPS, checking the server's certificate
 * against the platform's trusted CAs.
 */
public class HttpTransporte {

	/**
	 * A client with the given client's parameters and schemes, "https" on a TLS socket factory.
	 */
	public static HttpClient getHttpsClient(DefaultHttpClient client) {
		try {
			SSLContext contexto = SSLContext.getInstance("TLS");
			// Null key and trust managers make the context use the platform defaults, so server
			// certificates are checked against the platform's trusted CAs.
			contexto.init(null, null, null);

			ClientConnectionManager ccm = client.getConnectionManager();
			SchemeRegistry registro = ccm.getSchemeRegistry();
			// This changes the registry of the client that was passed in, and any earlier "https"
			// scheme in it is replaced.
			registro.register(new Scheme("https", new ExSSLSocketFactory(contexto), 443));

			// The new client shares the old client's params and registry. SingleClientConnManager
			// holds one connection at a time.
			return new DefaultHttpClient(new SingleClientConnManager(client.getParams(), registro), client.getParams());
		} catch (Exception e) {
			// Sem fabrica TLS o cliente recebido segue como esta
			return client;
		}
	}
}

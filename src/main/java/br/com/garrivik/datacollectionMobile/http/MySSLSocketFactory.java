/*
 * Supplies sockets for Apache HttpClient from its own SSL context. That context's trust manager
 * accepts a certificate chain only when the first certificate is within its validity period and
 * the platform's default trust manager also accepts the chain. Both createSocket overrides take
 * their sockets from that context.
 */
package br.com.garrivik.datacollectionMobile.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class MySSLSocketFactory extends SSLSocketFactory {

    /**
     * The context is created at field initialisation, so every constructor must declare the
     * NoSuchAlgorithmException that getInstance can throw.
     */
    SSLContext sslContext = SSLContext.getInstance("SSL");
    
    
    public MySSLSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Chains are also verified against the platform's trusted CAs
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        // Takes the first trust manager from the default factory and casts it to X509TrustManager;
        // every check below delegates to it.
        final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];

        TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain,
                    String authType) throws CertificateException {
            	
            	// An empty chain makes chain[0] throw, and the catch turns that into the same
            	// CertificateException as an expired certificate or a rejected chain.
            	try{
            		chain[0].checkValidity();	
            		defaultTm.checkClientTrusted(chain, authType);
            	}catch(Exception erro){
            		throw new CertificateException("Certificado inválido!");
            	}
            	            	
            }

            public void checkServerTrusted(X509Certificate[] chain,
                    String authType) throws CertificateException {
            	
            	try{
            		chain[0].checkValidity();	
            		defaultTm.checkServerTrusted(chain, authType);
            	}catch(Exception erro){
            		throw new CertificateException("Certificado inválido!");
            	}
            	
            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };

        // Passing null key managers and a null random source lets the installed providers supply
        // their defaults, so only the trust manager is custom.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public
    @SuppressWarnings("unused")
    Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}

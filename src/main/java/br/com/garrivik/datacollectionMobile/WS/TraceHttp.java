/*
 * Wraps HTTP calls to a web service. getJson issues a GET through a client built by
 * getNewHttpClient and returns the body with a line separator after each line, also keeping it in
 * the public page field. chamaUrl reads a URL through java.net and joins its lines. The two
 * postJson methods send a JSON string or a file and report the result as a two-element array: the
 * first slot holds the status code as text, the second the body. Failures become a fixed message
 * rather than an exception.
 */
package br.com.garrivik.datacollectionMobile.WS;

import android.util.Log;

import br.com.garrivik.datacollectionMobile.http.HttpTransporte;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class TraceHttp {

    /**
     * Updated only by a successful getJson; chamaUrl and postJson never touch it.
     */
    public String page = "";

    /**
     * Errors are logged and thrown to the caller.
     */
    public String getJson(String endereco) throws Exception {

        BufferedReader in = null;
        try {

            Log.e("DatacollectionMobile", "URL : " + endereco);

            // A new client with its own connection manager is built on every call.
            HttpClient httpclient = getNewHttpClient();
            httpclient.getParams().setParameter("http.useragent", "android");
            HttpGet httpget = new HttpGet();
            URI uri;

            httpget.setHeader("Content-Type", "text/plain; charset=utf-8");
            uri = new URI(endereco);
            httpget.setURI(uri);

            HttpResponse response = httpclient.execute(httpget);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");

            Log.d("GetHttp", "Iniciando leitura de buffer http.");

            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
                Log.d("GetHttp", sb.toString());
            }
            in.close();

            Log.d("GetHttp", "Leitura de buffer finalizada");

            page = sb.toString();
        } catch (Exception e) {
            Log.e("GetHttp", e.toString());
            // The exception is rethrown after logging, so callers must handle it; the finally
            // block still closes the reader.
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("GetHttp", e.toString());
                }
            }
        }
        return page;
    }

    public String chamaUrl(String endereco) throws IOException {
        URL url = new URL(endereco);
        // Lines are joined with no separator, so lines "a" and "b" come back as "ab".
        BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
        StringBuilder sb = new StringBuilder();
        String str;

        while ((str = in.readLine()) != null) {
            Log.i("DatacollectionMobile", "JSON -> " + str);
            sb.append(str);
        }

        in.close();
        return sb.toString();
    }

    public String[] postJson(String endereco, String json) throws Exception {

        // Slot 0 gets the status code as text and slot 1 the body; both stay null if the response
        // has no entity.
        String[] retorno = new String[2];
        try {

            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpClient httpsclient = HttpTransporte.getHttpsClient(httpclient);
            HttpPost httpost = new HttpPost(new URI(endereco));

            httpost.setHeader("Content-type", "application/json");
            // The JSON text is encoded as UTF-8 in the request body.
            StringEntity se = new StringEntity(json, "UTF-8");
            httpost.setEntity(se);
            HttpResponse response = httpsclient.execute(httpost);

            HttpEntity entidade = response.getEntity();

            if (entidade != null) {
                retorno[0] = String.valueOf(response.getStatusLine().getStatusCode());
                InputStream instream = entidade.getContent();
                retorno[1] = toString(instream);
                instream.close();
                Log.i("DatacollectionMobile", "Retorno : " + retorno[1] + " Erro : " + retorno[0]);
            }

        } catch (Exception e) {
            // Any failure, including a malformed URI, is caught here. Slot 0 stays null and slot 1
            // becomes "Falha de rede!", so the declared Exception is never thrown from this body.
            Log.e("DatacollectionMobile", "Falha ao acessar Web service", e);
            retorno[1] = "Falha de rede!";
        }
        return retorno;
    }

    public String[] postJson(String endereco, File arquivo) throws Exception {

        String[] retorno = new String[2];
        try {

            HttpPost httpost = new HttpPost(new URI(endereco));
            // The file's bytes form the raw request body, tagged with the multipart/form-data
            // content type.
            httpost.setHeader("ENCTYPE", "multipart/form-data");
            FileEntity se = new FileEntity(arquivo, "multipart/form-data");
            httpost.setEntity(se);
            // Uses the shared client from HttpClientSingleton, so uploads get its 20-minute
            // timeouts.
            DefaultHttpClient httpclient = HttpClientSingleton.getHttpClientInstace();

            HttpResponse response = httpclient.execute(httpost);
            HttpEntity entidade = response.getEntity();

            if (entidade != null) {
                retorno[0] = String.valueOf(response.getStatusLine().getStatusCode());
                InputStream instream = entidade.getContent();
                retorno[1] = toString(instream);
                instream.close();
                Log.i("DatacollectionMobile", "Retorno : " + retorno[1] + " Erro : " + retorno[0]);
            }

        } catch (Exception e) {
            // Same failure contract as the JSON variant: slot 0 null, slot 1 the fixed message.
            Log.e("DatacollectionMobile", "Falha ao acessar Web service", e);
            retorno[1] = "Falha de rede!";
        }

        return retorno;
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns 0 or less; a 2500-byte body may
     * arrive as 1024, 1024 and 452 bytes.
     */
    private String toString(InputStream input) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int count;
        while ((count = input.read(buffer)) > 0) {
            output.write(buffer, 0, count);
        }

        // Decodes with the platform default charset rather than any charset the response declares.
        return new String(output.toByteArray());
    }

    /**
     * Builds a client that speaks HTTP/1.1 with UTF-8 content and routes http on port 80 and https
     * on 443. It falls back to a plain DefaultHttpClient if any step throws.
     */
    public HttpClient getNewHttpClient() {
        try {
            // Default factory: verifies both the certificate chain and the host name
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets the returned client serve requests from several
            // threads.
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

}

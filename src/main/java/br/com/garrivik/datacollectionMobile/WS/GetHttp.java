/*
 * Fetches the text of a URL in two ways. getJson sends a GET with a fresh DefaultHttpClient and
 * reads the body line by line, keeping a separator after every line. It stores the result in the
 * public page field and returns it. chamaUrl opens the URL stream directly and joins the lines
 * with no separator.
 */
package br.com.garrivik.datacollectionMobile.WS;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetHttp {
	
	/**
	 * Holds the last body read by getJson; a failed call leaves the earlier value in place.
	 */
	public String page = "";
	
	/**
	 * Any failure is logged and thrown to the caller.
	 */
	public String getJson(String endereco) throws Exception {
		
		BufferedReader in = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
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
			
			Log.d("GetHttp", "Iniciando leitura de buffer.");
			
			while ((line = in.readLine()) != null) {
				// Every line, including the last, gets the platform separator, so on a device
				// using "\n" a body of lines "a" and "b" becomes "a\nb\n".
				sb.append(line + NL);
				Log.d("GetHttp", sb.toString());
			}
			in.close();
			
			Log.d("GetHttp", "Leitura de buffer finalizada");
			
			page = sb.toString();
		} catch (Exception e) {
			Log.e("GetHttp", e.toString());
			throw e;
		} finally {
			// Closes the reader when an exception skipped the close above; closing an already
			// closed BufferedReader has no effect.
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
	
	/**
	 * Unlike getJson, line breaks are dropped.
	 */
	public String chamaUrl(String endereco) throws IOException {
		URL url = new URL(endereco);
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

}

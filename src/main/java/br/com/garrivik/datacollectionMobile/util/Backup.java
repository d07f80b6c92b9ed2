/*
 * Copies a file into the backup folder, uploads a file to the certificadora server, and downloads
 * a backup file from it. Upload and download first call popularObjetos, which reads the
 * configuration from the given database and then the user and certificadora that it points to. The
 * server address and credentials come from those beans. The beans are instance state, refreshed on
 * every upload or download call.
 */
package br.com.garrivik.datacollectionMobile.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.WS.TraceHttp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.util.ByteArrayBuffer;

public class Backup {
	
	private ConfiguracaoBean configuracao;
	private BsConfiguracao bsConfiguracao;
	private UsuarioBean usuario;
	private BsUsuario bsusuario;
	private CertificadoraBean certificadora;
	private BsCertificadora bsCertificadora;
	
	/**
	 * The beans start as empty instances and are replaced by popularObjetos. backup does not use
	 * them.
	 */
	public Backup(){
		bsConfiguracao = new BsConfiguracao();
		configuracao = new ConfiguracaoBean();
		bsusuario = new BsUsuario();
		usuario = new UsuarioBean();
		bsCertificadora = new BsCertificadora();
		certificadora = new CertificadoraBean();
	}
	
	public void backup(String file, String newfile) throws IOException {
		// file = caminho completo do arquivo de destino, newfile = caminho completo do arquivo de origem
		  //cria diretorio
		   File diretorioBackup = new File(Funcoes.getCaminho());
		   // mkdirs also creates missing parent folders.
		   if(!diretorioBackup.exists()){
			   diretorioBackup.mkdirs();
		   }
		   
		  OutputStream out = new FileOutputStream(file);
		  
		  //Transfere os bytes da origem para o destino
		  FileInputStream in = new FileInputStream(newfile);
		  // Copies in chunks of up to 1024 bytes until read returns -1.
		  byte[] buf = new byte[1024];
		  int len;
		  while ((len = in.read(buf)) > 0) {
			    out.write(buf, 0, len);			    
		  }
		  out.flush();
		  out.close();
		  in.close();
		 
		}
	   
	   /**
	    * Returns the server's response body on HTTP status "200", and "Falha na Rede" for any
	    * other status. Exceptions propagate to the caller.
	    */
	   public String EnviarBackup(SQLiteDatabase db, String arquivo, Context contexto) throws Exception{
		   
		   popularObjetos(db);
		   
		   // User and password are URL-encoded because they go into the query string.
		   String usuario_ws =  URLEncoder.encode(usuario.getS_usuario(),"UTF-8");
		   String senha = URLEncoder.encode(usuario.getS_senha(),"UTF-8");
		   String urlWS = certificadora.getS_url();
		   String paramCriatorio = new BsCriatorioTrace().concatCriatorio(db);
		   // Underscores in the breeder id list become commas; for example, "12_15" is sent as
		   // "12,15".
		   String criatorios = paramCriatorio.replace("_", ",");
		   TraceHttp http = new TraceHttp();
		   // "backup/upload" is appended to the stored certificadora URL with no separator added.
		   String url = urlWS + "backup/upload?username="+usuario_ws+"&senha=" + senha + "&id_criatorios="+criatorios + "&nome_arquivo=" + Funcoes.getNomeArquivo(contexto);
		   // The logged copy replaces the encoded password with ***.
		   Log.i("DatacollectionMobile", "URL : " + url.replace("&senha=" + senha, "&senha=***"));
		   
		   // As used here, index 0 holds the HTTP status as text and index 1 holds the body.
		   String [] xml = http.postJson(url, new File(arquivo) );
		   if(xml[0].equals("200")){
			   return xml[1];
		   }else{
			   return "Falha na Rede";
		   }	   
	   }
   
	/**
	 * The order matters because the user and certificadora ids are read from the configuration
	 * loaded first.
	 */
	private void popularObjetos(SQLiteDatabase db) {
		   configuracao =  bsConfiguracao.devolverConfiguracao(db); 
		   usuario = bsusuario.consultar(configuracao.getId_usuario(), db);
		   certificadora = bsCertificadora.consultar(configuracao.getId_certificadora(), db);
	}
	   
	   /**
	    * Returns true once the file is written and false on any IOException, which is logged.
	    */
	   public boolean DownloadFromUrl(String pathFileSave, String nameFileDownload, SQLiteDatabase db) {
		   
		   popularObjetos(db);
		   
		    try {
		    	
		    	File file = new File(pathFileSave);
		    	// An empty file is created when the path does not exist yet.
		    	if(!file.exists()){
		    		file.createNewFile();
		    	}
		    	 
		        URL url = new URL(Funcoes.URL_Backup(certificadora.getS_url()) + "/tracesys/arquivos/backup_mobile/" + nameFileDownload);
		        Log.i("DatacollectionMobile", "URL : " + url);

		        URLConnection ucon = url.openConnection();
		        InputStream is = ucon.getInputStream();
		        BufferedInputStream bis = new BufferedInputStream(is);

		        // The buffer grows from an initial capacity of 50 bytes. The whole download is
		        // held in memory and is written to the file only after it has been read fully.
		        ByteArrayBuffer baf = new ByteArrayBuffer(50);

		        int current = 0;
		        // Reads one byte per call until the end of the stream.
		        while((current = bis.read()) != -1){
		             baf.append((byte)current);
		        }

		        FileOutputStream fos = new FileOutputStream(file);
		        fos.write(baf.toByteArray());
		        fos.close();
		     
		        return true;
		    	}catch(IOException e){
		    		Log.i("IOException", e.toString() );
		    		return false;
		    	}
	   }
}

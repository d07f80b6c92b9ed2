/*
 * Serves one client connection. It opens an object stream for output and a raw stream for input,
 * and greets the client. It then reads one ASCII line ended by CR and parses it as JSON into a
 * MelhoramentoDatacollectionBean through Gson. Both date fields are passed through
 * Funcoes.formataData, and the bean is inserted through the DAO using the database passed to the
 * constructor. Any failure in that exchange is logged and sent back to the client as text. The
 * streams and socket are closed in run's finally block whatever the outcome.
 */
package br.com.garrivik.datacollectionMobile.socket;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.json.JSONObject;

public class SocketThread implements Runnable {

   private Socket clientSocket;       
   private ObjectOutputStream saida; // saida de dados para o cliente     
   private BufferedInputStream entrada; // entrada de dados vindo do cliente
   private SQLiteDatabase database;
   
   public SocketThread( Socket socket, SQLiteDatabase database ){
	      this.clientSocket = socket; 
	      this.database = database;
	   } 
    
   /**
    * Called by the executor. There is one instance per accepted socket.
    */
   public void run()  {
	      try  {       
	         getStreams(); // get input & output streams
	         processConnection(); // processa conexão/recebe os dados
	      }  catch (Exception eofException )  {
	         Log.d("DatacollectionMobile", "Server terminou a conexão.");
	      }  finally  { 
	         closeConnection(); // fecha a conexão
	      }
	   }
	   
	   private void getStreams() throws IOException
	   {
	      // An ObjectOutputStream writes its stream header when built. Flushing at once lets a
	      // client-side ObjectInputStream read that header and start.
	      saida = new ObjectOutputStream(clientSocket.getOutputStream());     
	      saida.flush(); // forca a saida para ser enviada ao cliente

	      entrada = new BufferedInputStream( clientSocket.getInputStream());
	      Log.d("DatacollectionMobile", "\n" + "Processo I/O streams " + "\n"  );
	   }
		   
	   private void processConnection() throws IOException, ClassNotFoundException
	   {
		   try {
			  
		      // Every reply, this greeting included, is a serialized Java String with the prefix
		      // added by sendData.
		      sendData("Sucesso na Conexão"); // envia a mensagem de sucesso
		      	
			  // Bytes are read as US-ASCII characters, so the client must send the JSON in ASCII.
			  InputStreamReader reader = new InputStreamReader( entrada, "US-ASCII" );
		      int i;
			  StringBuffer sb = new StringBuffer();
			  // le ate o CR (13) ou o fim do fluxo
			  while ((i = reader.read()) != 13 && i != -1 ) {
				  sb.append( (char)i );
			  }
			  // If the stream ends before a CR, str holds everything read. Empty input gives "",
			  // which JSONObject rejects, sending the flow to the catch block.
			  String str = sb.toString();
			  
			  Log.i("DatacollectionMobile", "Recebi do Data: " + str);
			  // Building a JSONObject first rejects malformed text. Its string form is then given
			  // to Gson for mapping into the bean.
			  JSONObject json =  new JSONObject(str);  
			  Gson gson = new Gson();
			  MelhoramentoDatacollectionBean m;
			  
			  Log.i("DatacollectionMobile", " json: " +  json.toString());
			  m = gson.fromJson(json.toString(), MelhoramentoDatacollectionBean.class);
			  Log.i("DatacollectionMobile", " bean: " +  m.toString());
			  
			  DsMelhoramentoDatacollection dao = new DsMelhoramentoDatacollection();
			  m.setD_COLETA(Funcoes.formataData(m.getD_COLETA()));
			  m.setD_NASCIMENTO(Funcoes.formataData(m.getD_NASCIMENTO()));
			  // A false result from inserir becomes an IOException, so a failed insert gets the
			  // same error reply as a parse failure.
			  if (!dao.inserir(m, this.database))
				  throw new IOException("Animal não gravado");

			  
		   } catch (Exception e) {
			   Log.i("DatacollectionMobile",  "Erro ao receber animal : " + e.getMessage());
			   // the client got the greeting before sending: it is told that the record was not kept
			   sendData("Erro ao receber animal : " + e.getMessage());
		   }
	      
	   }
	   
	   private void sendData( String mensagem )
	   {
	      try   {
	         // Each message gets the prefix " DataMobile >>> ". For example, sendData("Sucesso na
	         // Conexão") sends " DataMobile >>> Sucesso na Conexão". A write failure is only
	         // logged, so the caller continues as if the message had been sent.
	         saida.writeObject( " DataMobile >>> " + mensagem);
	         saida.flush(); // envia sem esperar pelo buffer encher
	         Log.d("DatacollectionMobile",  "DataMobile >>> " + mensagem );
	      }   catch ( IOException ioException )   {
	    	  Log.d("DatacollectionMobile", "Erro ao escrever objeto");
	      }
	   }


	   /**
	    * Closes output, then input, then the socket.
	    */
	   private void closeConnection()
	   {
	      Log.d("DatacollectionMobile", "Conexão terminada.");
	      
	      try   {
	         saida.close();   
	         entrada.close();  
	         clientSocket.close();    
	      }  catch ( IOException ioException )   { 
	         ioException.printStackTrace();
	      }
	   }

}

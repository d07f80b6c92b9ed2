/*
 * An Android service that, once created, opens the local database and starts a background thread
 * listening on TCP port 5050. Each accepted client socket is handed, with the shared database
 * handle, to a SocketThread run on a cached thread pool. The accept loop repeats while the active
 * flag is set. onDestroy clears that flag, closes the server socket and shuts the pool down.
 * onBind returns null, so no interface is offered for binding.
 */
package br.com.garrivik.datacollectionMobile.service;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.socket.ConfiguracaoNetwork;
import br.com.garrivik.datacollectionMobile.socket.SocketThread;

import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConexaoDatacollectionService  extends Service  implements Runnable {
    
    private ServerSocket server;
    private Socket connection;
    /**
     * Counter that starts at 1 and appears only in the log. It is increased after every accept
     * attempt, including one that ends in an EOFException.
     */
    private int qtdConexao = 1;
    private SQLiteDatabase database;
    private DatabaseControle dbControler = new DatabaseControle();
	/**
	 * Loop condition for run. It is set to true in onCreate before the thread starts and set to
	 * false in onDestroy.
	 */
	private boolean Ativo;
    private ExecutorService threadExecutor;
    
	public boolean isAtivo() {
		return Ativo;
	}
	public void setAtivo(boolean ativo) {
		Ativo = ativo;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Runs on the thread started in onCreate. Only EOFException is caught inside the loop, so any
	 * other IOException from accept leaves the loop through the outer catch and ends the thread.
	 */
	public void run() {
		
		try {
			// If port 5050 is already taken, the constructor throws and the thread ends without
			// serving anyone.
			server = new ServerSocket( 5050 );
			Log.i("DatacollectionMobile", "Criando o Server");
			ConfiguracaoNetwork conf = new ConfiguracaoNetwork();
			Log.i("DatacollectionMobile", "Server IP : " + conf.getLocalIpAddress());
			// onDestroy clears the flag and closes the server, which ends the wait in accept
			while ( isAtivo() )
			{
				try {
					waitForConnection();
				} catch ( EOFException eofException) {
					Log.d("DatacollectionMobile","Server terminou a conexão. " + "E: " + eofException.getMessage());
				} finally { 
					qtdConexao++; 
				} 
			} // fim do while
		} catch ( IOException ioException ) {
			ioException.printStackTrace();
		}

	}
	
   private void waitForConnection() throws IOException
     {
        Log.i("DatacollectionMobile", "Aguardando por conexão ");
        // Blocks until a client connects. The field is overwritten on each accept, and the socket
        // then belongs to its SocketThread.
        connection = server.accept();
        Log.d("DatacollectionMobile", "Conexão " + qtdConexao + " recebida de " + connection.getInetAddress().getHostName());
        // Every handler gets the same database handle, the one opened in onCreate.
        SocketThread socket = new SocketThread(connection, database);
        threadExecutor.execute(socket);
    } 
	
	@Override
	public void onCreate()
	{
		Log.i("DatacollectionMobile", "Serviço conexão Datacollection onCreate");
		// The database is assigned before the listener thread starts, so handlers receive the
		// opened handle.
		database = dbControler.abrirConexao(database, getApplicationContext());
		// A cached pool creates a thread when none is idle and reuses idle ones, so there is no
		// fixed limit on simultaneous clients.
		threadExecutor = Executors.newCachedThreadPool();
		setAtivo(true);
		Thread t = new Thread(this);
		t.start();
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		Log.i("DatacollectionMobile", " Serviço conexão Datacollection onStart");
	}
		
	@Override
	public void onDestroy()
	{
		Log.i("DatacollectionMobile", " Destruindo o serviço e a comunição do socket");
		setAtivo(false);
		try {
			if (server != null)
				server.close();
		} catch ( IOException ioException ) {
			ioException.printStackTrace();
		}
		// shutdown lets handlers already running finish but takes no new tasks.
		threadExecutor.shutdown();
		Log.i("DatacollectionMobile", " Serviço conexão Datacollection onDestroy");
	}
	
	

}

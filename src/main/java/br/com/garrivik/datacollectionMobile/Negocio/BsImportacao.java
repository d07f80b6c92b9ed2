/*
 * Imports a batch of data from the web service into the local SQLite database while the user
 * watches progress dialogs. onCreate opens the database, reads the user, certifier and return
 * screen from the Intent extras, shows a waiting dialog and starts a worker thread that runs
 * run(). run() calls importarDadosWS, which queries breeders, then pasture lots, then live
 * animals, then free animals, each stage only if the last one passed. On success it hands the
 * bundle to the carregarProgresso task, which replaces the local tables in one transaction.
 * Whichever path finishes closes the shared database field and may open TelaImportarWs.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Beans.ImportacaoBean;
import br.com.garrivik.datacollectionMobile.Beans.LogImportacaoWsBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Dao.DsAnimal;
import br.com.garrivik.datacollectionMobile.Dao.DsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Dao.DsCriatorioWebservice;
import br.com.garrivik.datacollectionMobile.Dao.DsPastoLote;
import br.com.garrivik.datacollectionMobile.TelaImportarWs;
import br.com.garrivik.datacollectionMobile.WS.WsImportacao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;

import java.util.ArrayList;
import java.util.List;

/**
 * Class que controla a Operacao Negocio de importacao dos dados do WS
 */

public class BsImportacao extends Activity implements Runnable {
	/**
	 * Active web-service breeder records read from the local database at the start of each import;
	 * each one drives one breeder query.
	 */
	List<CriatorioWebserviceBean> listaCritatorioWS;
	private WsImportacao wsImportacao = new WsImportacao();
	private UsuarioBean usuario = new UsuarioBean();
	private CertificadoraBean certificadora = new CertificadoraBean();
	private SQLiteDatabase database;
	/**
	 * Value of the "Tela" extra; only "TelaImportarWs" triggers navigation once the import ends.
	 */
	private String tela;


	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.tela_padrao_importar);
		// The connection must be open before the worker thread starts, because importarDadosWS
		// reads the active breeders from it straight away.
		abrirConexao();

		Log.i("DatacollectionMobile", "Entrou na Bs");
		Bundle bundle = getIntent().getExtras();
		
		// These extras replace the default beans built at field initialisation, so the caller must
		// supply "usuario" and "certificadora" or the logging below fails on null.
		usuario = (UsuarioBean) bundle.getSerializable("usuario");
		certificadora = (CertificadoraBean) bundle.getSerializable("certificadora");
		tela =bundle.getString("Tela");
		Log.i("DatacollectionMobile", usuario.getS_usuario());
		Log.i("DatacollectionMobile", certificadora.getS_certificadora());
		dialog = ProgressDialog.show(BsImportacao.this, "Datacollection Mobile", "Aguarde, buscando dados no WebService Trace Sys...", false, true);
		
		// The web-service calls block, so they run on a separate thread; run() dismisses this
		// dialog when the import returns or throws.
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Metodo
	 * 
	 * Funcao para fazer o controle das importacoes
	 * 
	 * @return LogImportacaoWsBean - Objeto com o controle de retorno se houve erro ou nao
	 * @throws Exception
	 */
	public LogImportacaoWsBean importarDadosWS(UsuarioBean usuario,	CertificadoraBean certificadoraBean, Context context) throws Exception {
		//Instaciando os objetos
		LogImportacaoWsBean logImportacaoWs = new LogImportacaoWsBean();
		ImportacaoBean importacaoBean = new ImportacaoBean();
		listaCritatorioWS = new DsCriatorioWebservice().listarAtivo(database);
	
		//************************************************************************************
		//*************************** Importação do CRIATORIO ********************************
		//************************************************************************************
		
		CriatorioTraceBean newCriatorioTraceBean;
		List<CriatorioTraceBean> listaCriatorio = new ArrayList<CriatorioTraceBean>();
		// One web-service call per active record; every result is kept, failed or not, so that
		// errors are judged together in the loop below.
		for (int i = 0; i < listaCritatorioWS.size(); i++) { 
			newCriatorioTraceBean = wsImportacao.get_WsCriatorioID(
					usuario.getS_usuario(), 
					usuario.getS_senha(), 
					listaCritatorioWS.get(i).get_id_criatorio_webservice(),
					listaCritatorioWS.get(i).getS_cnpj_cpf(), 
					certificadoraBean.getS_url(), 
					context); 
			
			listaCriatorio.add(newCriatorioTraceBean);
			Log.d("DatacollectionMobile","Carregado o Criatório ID = " + newCriatorioTraceBean.get_id_criatorio_trace());
		}
		
		Log.i("DatacollectionMobile","Tamano lista Criatorio" + listaCriatorio.size());

		Log.i("DatacollectionMobile", "Dentro importarDados WS 5 ");


		for (int i = 0; i < listaCriatorio.size(); i++) {
			Log.i("DatacollectionMobile", "Dentro importarDados WS 5 de "+ listaCriatorio.get(i).getERRO());
			// An ERRO of "NI" is what the code counts as success; any other value marks the stage
			// failed, and since every item is checked without breaking, the last failing item's
			// error is the one reported.
			if (!listaCriatorio.get(i).getERRO().equals("NI")) {
				logImportacaoWs.setErro(listaCriatorio.get(i).getERRO());
				logImportacaoWs.setRetorno(false);
				logImportacaoWs.setTipo("Erro ao Consultar os Criatório : ");
			}
		}

		Log.i("DatacollectionMobile", "Dentro importarDados WS 6 ");
		Log.i("DatacollectionMobile","Dentro importarDados WS 6 " + logImportacaoWs.getErro());
		// Only logging; the real gate is the isRetorno() check that opens the next stage.
		if (logImportacaoWs.isRetorno()) {
			Log.i("DatacollectionMobile", "TRUE ");
		} else {
			Log.i("DatacollectionMobile","FALSE " + logImportacaoWs.getTipo());
		}

		
		//************************************************************************************
		//*************************** Importação do PASTOLEOTE *******************************
		//************************************************************************************
		
		if (logImportacaoWs.isRetorno()) {
			Log.i("DatacollectionMobile", "Dentro importarDados WS 7 ");
			List<PastoLoteBean> listaPastoLote = new ArrayList<PastoLoteBean>();
			List<PastoLoteBean> listaPastoLoteTemp = new ArrayList<PastoLoteBean>();

			Log.i("DatacollectionMobile", "Dentro importarDados WS 8 ");
			// Pasture lots are fetched per breeder, using the trace ID and CNPJ/CPF returned by
			// the first stage, and flattened into one list.
			for (int i = 0; i < listaCriatorio.size(); i++) { 
				listaPastoLoteTemp = wsImportacao.getPastoLoteWs(
						usuario.getS_usuario(), 
						usuario.getS_senha(), 
						listaCriatorio.get(i).get_id_criatorio_trace(),
						listaCriatorio.get(i).getS_cnpj_cpf(), 
						certificadoraBean.getS_url(), 
						getApplicationContext()); 
				
				for (int j = 0; j < listaPastoLoteTemp.size(); j++) {
					listaPastoLote.add(listaPastoLoteTemp.get(j));
				}
			}

			for (int i = 0; i < listaPastoLote.size(); i++) {
				if (!listaPastoLote.get(i).getERRO().equals("NI")) {
					logImportacaoWs.setErro(listaPastoLote.get(i).getERRO());
					logImportacaoWs.setRetorno(false);
					logImportacaoWs.setTipo("Erro ao Consultar os Pasto/Lote de destino : ");
				}
			}

			//************************************************************************************
			//*************************** Importação do ANIMAL VIVO ******************************
			//************************************************************************************
			
			if (logImportacaoWs.isRetorno()) {
				List<AnimalBean> listaAnimalVivo = new ArrayList<AnimalBean>();
				List<AnimalBean> listaAnimalVivoTemp = new ArrayList<AnimalBean>();

				// Live animals are gathered per breeder the same way, and all their ERRO values
				// are checked before the free-animal stage may run.
				for (int i = 0; i < listaCriatorio.size(); i++) { 
					listaAnimalVivoTemp = wsImportacao.getAnimalVivoWs1(
							usuario.getS_usuario(), 
							usuario.getS_senha(), 
							listaCriatorio.get(i).get_id_criatorio_trace(),
							listaCriatorio.get(i).getS_cnpj_cpf(), 
							certificadoraBean.getS_url(), 
							1);

					for (int j = 0; j < listaAnimalVivoTemp.size(); j++) {
						listaAnimalVivo.add(listaAnimalVivoTemp.get(j));
					}
				}

				for (int i = 0; i < listaAnimalVivo.size(); i++) {
					if (!listaAnimalVivo.get(i).getERRO().equals("NI")) {
						logImportacaoWs.setErro(listaAnimalVivo.get(i).getERRO());
						logImportacaoWs.setRetorno(false);
						logImportacaoWs.setTipo("Erro ao consultar Animais Vivos : ");
					}
				}

				//************************************************************************************
				//*************************** Importação do ANIMAL LIVRE *****************************
				//************************************************************************************
				
				if (logImportacaoWs.isRetorno()) { 
					List<AnimalBean>listaAnimalLivre = new ArrayList<AnimalBean>();
					List<AnimalBean>listaAnimalLivreTemp = new ArrayList<AnimalBean>();

					// Free animals form the last stage; their results go into a separate list even
					// though both animal lists are later written through DsAnimal.
					for (int i = 0; i < listaCriatorio.size(); i++) {
						listaAnimalLivreTemp = wsImportacao.getAnimalLivresWs(
								usuario.getS_usuario(),
								usuario.getS_senha(), 
								listaCriatorio.get(i).get_id_criatorio_trace(),
								listaCriatorio.get(i).getS_cnpj_cpf(),
								certificadoraBean.getS_url(),
								1); 

						for (int j = 0; j < listaAnimalLivreTemp.size(); j++) {
							listaAnimalLivre.add(listaAnimalLivreTemp.get(j));
						}
					}

					for (int i = 0; i < listaAnimalLivre.size(); i++) {
						if (!listaAnimalLivre.get(i).getERRO().equals("NI")) {
							logImportacaoWs.setErro(listaAnimalLivre.get(i).getERRO());
							logImportacaoWs.setRetorno(false);
							logImportacaoWs.setTipo("Erro ao consultar Animais Livres : ");
						}
					}

					//***************************************************************************************************
					//*************************** Criação do objeto criado para a importação ********************************
					//***************************************************************************************************
					
					if (logImportacaoWs.isRetorno()) {
						
						// Only reached when all four stages passed; the log is reset to the
						// success state so that run() sees ERRO "NI" and an attached bundle.
						importacaoBean.setListaAnimalLivre(listaAnimalLivre);
						importacaoBean.setListaAnimalVivo(listaAnimalVivo);
						importacaoBean.setListaCriatorio(listaCriatorio);
						importacaoBean.setListaPastoLote(listaPastoLote);

						logImportacaoWs.setErro("NI");
						logImportacaoWs.setRetorno(true);
						logImportacaoWs.setTipo("");
						logImportacaoWs.setImportacaoBean(importacaoBean);
					}
				}
			}
		}

		// On failure the log still carries the last error and its stage label, which run() shows
		// to the user.
		return logImportacaoWs;
	}

	/**
	 * 
	 * Metodo
	 * 
	 * Funcao para fazer a transacao de incluir os dados do WS no DB
	 * 
	 * @return boolean que diz se houve erro ou nao
	 */
	public boolean efetuarOperacao(List<CriatorioTraceBean> listaCriatorio,
			List<PastoLoteBean> listaPastoLote,
			List<AnimalBean> listaAnimalVivo,
			List<AnimalBean> listaAnimalLivre) {
		DsCriatorioTrace dsCriatorioTrace = new DsCriatorioTrace();
		DsPastoLote dsPastoLote = new DsPastoLote();
		DsAnimal dsAnimal = new DsAnimal();
		database.beginTransaction();

		boolean retorno = false;
		try {
			dsCriatorioTrace.deletar(database);
			dsPastoLote.deletar(database);
			dsAnimal.deletar(database);

			for (int i = 0; i < listaCriatorio.size(); i++) {
				dsCriatorioTrace.inserir(listaCriatorio.get(i), database);

			}

			for (int i = 0; i < listaPastoLote.size(); i++) {
				dsPastoLote.inserir(listaPastoLote.get(i), database);

			}

			for (int i = 0; i < listaAnimalVivo.size(); i++) {
				dsAnimal.inserir(listaAnimalVivo.get(i), database);

			}

			for (int i = 0; i < listaAnimalLivre.size(); i++) {

				dsAnimal.inserir(listaAnimalLivre.get(i), database);

			}

			database.setTransactionSuccessful();
			retorno = true;
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
		return retorno;
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
		// Builds the horizontal, non-cancelable bar that carregarProgresso opens through
		// showDialog and updates through mProgressDialog.
		case DIALOG_DOWNLOAD_PROGRESS:
			
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Carregando os dados..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
			 
		default:
			return null;
		}
	}

	/**
	 * Waiting dialog shown in onCreate while the web service is queried.
	 */
	private ProgressDialog dialog;

	/**
	 * Worker-thread body: imports, then either starts the save task, shows the error message, or
	 * shows a generic failure, all through runOnUiThread because UI calls must not run on this
	 * thread.
	 */
	public void run()  {
		LogImportacaoWsBean ls = new LogImportacaoWsBean();
		// Becomes true only if importarDadosWS returned without throwing; a thrown exception is
		// logged and falls to the generic "Erro ao Consultar" message.
		boolean recebido = false;
		
		try {
		
			ls = importarDadosWS(usuario, certificadora,getApplicationContext());
			recebido = true;
			
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "exception !!!");
		}finally {
			dialog.dismiss();
		}
		

		// The save task and the messages go to the UI thread, as this runs on the worker thread.
		boolean salvando = false;
		try {
			
			if (recebido == true) {
				
				Log.d("DatacollectionMobile", "Veio Aqui");
				if(ls.getErro()=="NI")
				{
					// Copied into final locals so the anonymous Runnable can capture them; the
					// AsyncTask is started from the UI thread.
					final ImportacaoBean importacaoBean = ls.getImportacaoBean();
					salvando = true;
					runOnUiThread(new Runnable() {
						public void run() {
							new carregarProgresso().execute(importacaoBean);
						}
					});
				
				}
				else
				{
					// Message combines the error code with the stage label set in importarDadosWS,
					// for example an error followed by "Erro ao consultar Animais Vivos : ".
					final String mensagem = ls.getErro() +" - "+ ls.getTipo();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(BsImportacao.this,mensagem,Toast.LENGTH_SHORT).show();
						}
					});
				}

			} else {
				Log.d("DatacollectionMobile", "Não Veio Aqui");
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(BsImportacao.this,"Erro ao Consultar o WebService....",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			

		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro na imporção de dados");
		}finally{
			// While the save task runs it still needs the database; its onPostExecute closes it
			// and moves on instead.
			if (!salvando) {
				new ComandosSql().fechar(database);
				Log.d("DatacollectionMobile", "Finalizando a Tela e indo para : "+tela);
				// Any other screen value leaves navigation alone after the connection is closed.
				if("TelaImportarWs".equals(tela)){
					Intent i = new Intent(BsImportacao.this,TelaImportarWs.class);
			        startActivity(i);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the same connection run() or the save task also closes at the end of the import.
		new ComandosSql().fechar(database);
	}

	/**
	 * Background save of the imported bundle: the ImportacaoBean goes in, percentages are
	 * published as strings, and a Boolean tells whether the transaction committed.
	 */
	class carregarProgresso extends AsyncTask<ImportacaoBean, String, Boolean> {
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Opens the progress dialog before doInBackground starts, so onProgressUpdate always
			// finds mProgressDialog set.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}
		
		@Override
		protected Boolean doInBackground(ImportacaoBean... impotacao) {
			
			DsCriatorioTrace dsCriatorioTrace = new DsCriatorioTrace();
			DsPastoLote dsPastoLote = new DsPastoLote();
			DsAnimal dsAnimal = new DsAnimal();
			List<CriatorioTraceBean> listaCriatorio = impotacao[0].getListaCriatorio();
			List<PastoLoteBean> listaPastoLote = impotacao[0].getListaPastoLote();
			List<AnimalBean> listaAnimalVivo = impotacao[0].getListaAnimalVivo();
			List<AnimalBean> listaAnimalLivre = impotacao[0].getListaAnimalLivre();
		
			// Total rows to insert, used as the denominator for every percentage published below.
			int totalDePassos = impotacao[0].TotaldePassos();
			
			database.beginTransaction();

			boolean retorno = false;
			try {
				long incremento=0;
				// The three tables are emptied inside the transaction, so a failure in any insert
				// restores the old rows rather than leaving them empty.
				dsCriatorioTrace.deletar(database);
				dsPastoLote.deletar(database);
				dsAnimal.deletar(database);

				// A single counter runs across all four loops, so the bar climbs once from start
				// to end instead of restarting for each list.
				for (int i = 0; i < listaCriatorio.size(); i++) {
					incremento = incremento+1;
					long total = 100;
					// Multiplying by 100 in long before dividing keeps the integer division from
					// truncating to zero; with 200 total steps, the 50th row gives 100*50/200 =
					// 25.
					long parcial = total * incremento;
					int percentage = (int)(parcial/totalDePassos);
					publishProgress(""+ percentage);
					dsCriatorioTrace.inserir(listaCriatorio.get(i), database);

				}

				for (int i = 0; i < listaPastoLote.size(); i++) {
					
					incremento = incremento+1;
					long total = 100;
					long parcial = total * incremento;
					int percentage = (int)(parcial/totalDePassos);
					publishProgress(""+ percentage);
					dsPastoLote.inserir(listaPastoLote.get(i), database);

				}

				for (int i = 0; i < listaAnimalVivo.size(); i++) {
					incremento = incremento+1;
					long total = 100;
					long parcial = total * incremento;
					int percentage = (int)(parcial/totalDePassos);
					publishProgress(""+ percentage);
					dsAnimal.inserir(listaAnimalVivo.get(i), database);

				}

				for (int i = 0; i < listaAnimalLivre.size(); i++) {
					incremento = incremento+1;
					long total = 100;
					long parcial = total * incremento;
					int percentage = (int)(parcial/totalDePassos);
					publishProgress(""+ percentage);
					dsAnimal.inserir(listaAnimalLivre.get(i), database);
					

				}

				database.setTransactionSuccessful();
				retorno = true;
			} catch (Exception e) {
				// The exception is logged and the method returns false, and endTransaction in
				// finally then rolls back because the transaction was never marked successful.
				Log.d("DatacollectionMobile", "Erro ao gravar a importação : " + e.getMessage());
			} finally {
				database.endTransaction();
				
			}
			
			return retorno;
		}
		
		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("DatacollectionMobile",progress[0]);
			 // Progress travels as text and is parsed back to an int here on the UI thread.
			 mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog closes whether the transaction committed or not; a rollback is told.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			if (!result) {
				Toast.makeText(BsImportacao.this, "Erro ao gravar os dados importados !", Toast.LENGTH_SHORT).show();
			}
			new ComandosSql().fechar(database);
			Log.d("DatacollectionMobile", "Finalizando a Tela e indo para : "+tela);
			if("TelaImportarWs".equals(tela)){
				startActivity(new Intent(BsImportacao.this,TelaImportarWs.class));
			}
		}
		
	}
	
	// Progress Dialog id (0 - for Horizontal progress bar)
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * Created in onCreateDialog for DIALOG_DOWNLOAD_PROGRESS and updated by carregarProgresso.
	 */
	private ProgressDialog mProgressDialog;

	
	/**
	 * Abrir conexão com banco
	 */
	public void abrirConexao() {
		// This Activity owns the connection. It is closed at the end of run() or, after a save, of
		// the save task, and in onStop.
		database = new ComandosSql().abrirConexao(BsImportacao.this);
	}
	
}

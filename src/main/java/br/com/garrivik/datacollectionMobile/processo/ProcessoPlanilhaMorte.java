/*
 * Builds an animal-death spreadsheet from a list of records without blocking the UI, then saves it
 * in the app's folder on external storage. onPreExecute shows a horizontal dialog whose max is the
 * list size. doInBackground fills one row per record and publishes progress as "message;count".
 * onPostExecute closes the dialog and reports the stored result message.
 */
package br.com.garrivik.datacollectionMobile.processo;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Planilha.BsPoi;
import br.com.garrivik.datacollectionMobile.Planilha.Planilha;
import br.com.garrivik.datacollectionMobile.Planilha.PlanilhaMorte;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.FileOutputStream;
import java.util.List;

public class ProcessoPlanilhaMorte extends
AsyncTask<Void, String, Void> {
	/**
	 * Begins at 1 so that the last published count equals the list size.
	 */
	private int Total = 1;
	private String dt_inicial;
	private String dt_final;
	private String p_controle;
	private String p_msg_final;
	private DialogPersonalizado dgPersonalizado;
	private ProgressDialog progressDialog;
	private SQLiteDatabase database;
	private Context mContex;
	private List<MorteAnimalBean> listaMorte;

	public ProcessoPlanilhaMorte(
			DialogPersonalizado dgPersonalizado, ProgressDialog progressDialog,
			List<MorteAnimalBean> listaMorte, SQLiteDatabase database,
			Context mContex, String dt_inicial, String dt_final) {
		this.dgPersonalizado = dgPersonalizado;
		this.progressDialog = progressDialog;
		this.listaMorte = listaMorte;
		this.database = database;
		this.mContex = mContex;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The constructor's dialog is replaced here; updates and dismiss use this one.
		progressDialog = new ProgressDialog(mContex);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Aguarde, Importando Dados.");
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setProgress(0);
		progressDialog.setMax(listaMorte.size());
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			// Count 0 means only the message is updated.
			p_controle = "Montado o Cabeçalho!;" + 0;
			publishProgress(p_controle);
			// First record row; it advances by one per record.
			int a = Planilha.LINHA_ANIMAL;
			BsPoi criaPlanilha;
			PlanilhaMorte planilhaMorte = new PlanilhaMorte(database, dt_inicial, dt_final);
			criaPlanilha = planilhaMorte.gerarPlanilha();
			for (int i = 0; i < listaMorte.size(); i++) {
				// Each call gets the sheet and row, and its return value is the sheet used next.
				criaPlanilha = planilhaMorte.popularAnimal(criaPlanilha, listaMorte.get(i),
						a);
				p_controle = "Adicionando Animal na Planilha!;" + Total;
				publishProgress(p_controle);
				Total++;
				a++;
			}
			Funcoes.getCaminho(); // makes the app's folder when it is not there yet
			// Creates or overwrites the file named by the builder in the app's folder.
			FileOutputStream fileOut = new FileOutputStream(Environment.getExternalStorageDirectory()+"/DatacollectionMobile/"+planilhaMorte.getNomeArquivo());
			try {
				criaPlanilha.getWorkbook().write(fileOut);
			} finally {
				// The file is always closed; a write error still goes on to the catch.
				fileOut.close();
			}
			p_msg_final = "Planilha de Morte Animal Gerada com Sucesso!"+ " \n Planilha : " + planilhaMorte.getNomeArquivo();
		} catch (Exception e) {
			// Any exception thrown by the steps above is turned into this user-facing message.
			p_msg_final = " ERRO ao Gerar a Planilha : " + e.getMessage();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... v) {
		// For example "Adicionando Animal na Planilha!;4" shows the message and sets progress to
		// 4.
		String[] conteudo = v[0].split(";");
		String msg = conteudo[0];
		int total = Integer.parseInt(conteudo[1]);

		if (total > 0) {
			progressDialog.setProgress(total);
		}

		if (!msg.equals("")) {
			progressDialog.setMessage(msg);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread once the background step ends, so the message is ready.
		progressDialog.dismiss();
		dgPersonalizado.setNeutralButton("OK", null);
		dgPersonalizado.Chamar(p_msg_final, "Morte Animal");
	}
}

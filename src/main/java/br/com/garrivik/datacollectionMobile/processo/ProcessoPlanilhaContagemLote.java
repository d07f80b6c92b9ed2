/*
 * Builds a lot-count spreadsheet from a list of count records in the background and writes it to
 * the app's folder on external storage. A horizontal progress dialog is sized to the list in
 * onPreExecute. doInBackground adds one row per record and publishes "message;count" strings,
 * which onProgressUpdate turns into dialog updates. onPostExecute dismisses the dialog and shows
 * the outcome stored in p_msg_final.
 */
package br.com.garrivik.datacollectionMobile.processo;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Planilha.BsPoi;
import br.com.garrivik.datacollectionMobile.Planilha.Planilha;
import br.com.garrivik.datacollectionMobile.Planilha.PlanilhaContagemDeLote;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.FileOutputStream;
import java.util.List;

public class ProcessoPlanilhaContagemLote extends AsyncTask<Void, String, Void> {
	/**
	 * Published after each row and then raised, so it runs from 1 up to the list size, matching
	 * the dialog max set in onPreExecute.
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
	private List<ContagemLoteBean> listaContagemLote;

	public ProcessoPlanilhaContagemLote(DialogPersonalizado dgPersonalizado,
			ProgressDialog progressDialog,
			List<ContagemLoteBean> listaContagemLote, SQLiteDatabase database,
			Context mContex, String dt_inicial, String dt_final) {
		this.dgPersonalizado = dgPersonalizado;
		this.progressDialog = progressDialog;
		this.listaContagemLote = listaContagemLote;
		this.database = database;
		this.mContex = mContex;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This dialog replaces the constructor's one and is the one later updated and dismissed.
		progressDialog = new ProgressDialog(mContex);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Aguarde, Importando Dados.");
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setProgress(0);
		progressDialog.setMax(listaContagemLote.size());
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			// A count of 0 leaves the bar where it is; only the message is shown.
			p_controle = "Montado o Cabeçalho!;" + 0;
			publishProgress(p_controle);
			// Row of the first record; a moves down one row per record.
			int a = Planilha.LINHA_ANIMAL;
			BsPoi criaPlanilha;
			PlanilhaContagemDeLote contagemLote = new PlanilhaContagemDeLote(
					database, dt_inicial, dt_final);
			criaPlanilha = contagemLote.gerarPlanilha();
			for (int i = 0; i < listaContagemLote.size(); i++) {
				// The returned sheet replaces criaPlanilha so every row lands in the same
				// workbook.
				criaPlanilha = contagemLote.popularContagem(criaPlanilha,
						listaContagemLote.get(i), a);
				p_controle = "Adicionando Contagem de Lote na Planilha!;"
						+ Total;
				publishProgress(p_controle);
				Total++;
				a++;
			}
			Funcoes.getCaminho(); // makes the app's folder when it is not there yet
			// An existing file with the builder's name is overwritten.
			FileOutputStream fileOut = new FileOutputStream(
					Environment.getExternalStorageDirectory()
							+ "/DatacollectionMobile/"
							+ contagemLote.getNomeArquivo());
			try {
				criaPlanilha.getWorkbook().write(fileOut);
			} finally {
				// The finally clause closes the file whether or not the write succeeds.
				fileOut.close();
			}
			p_msg_final = "Planilha de Contagem de Lote Gerada com Sucesso!"
					+ " \n Planilha : " + contagemLote.getNomeArquivo();
		} catch (Exception e) {
			// A failure anywhere above becomes this message instead of ending the task with an
			// exception.
			p_msg_final = " ERRO ao Gerar a Planilha : " + e.getMessage();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... v) {
		// For example "Adicionando Contagem de Lote na Planilha!;5" sets the message and moves the
		// bar to 5.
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
		// Runs on the UI thread once the background work ends, then shows the result in the custom
		// dialog with a single OK button.
		progressDialog.dismiss();
		dgPersonalizado.setNeutralButton("OK", null);
		dgPersonalizado.Chamar(p_msg_final, "Contagem de Lote");
	}
}

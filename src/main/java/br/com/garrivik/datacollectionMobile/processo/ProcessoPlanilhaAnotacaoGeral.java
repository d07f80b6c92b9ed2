/*
 * Builds a general-notes spreadsheet from a list of records on a background thread and saves it to
 * external storage, with a horizontal progress dialog showing how far it has got. onPreExecute
 * sizes the dialog to the list. doInBackground writes one row per record and publishes
 * "message;count" strings, which onProgressUpdate splits back apart. onPostExecute closes the
 * dialog and shows the success or error text that doInBackground left in p_msg_final. The list
 * must be set before execute, because onPreExecute reads its size.
 */
package br.com.garrivik.datacollectionMobile.processo;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Planilha.BsPoi;
import br.com.garrivik.datacollectionMobile.Planilha.Planilha;
import br.com.garrivik.datacollectionMobile.Planilha.PlanilhaAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.FileOutputStream;
import java.util.List;

public class ProcessoPlanilhaAnotacaoGeral extends AsyncTask<Void, String, Void> {
	/**
	 * Starts at 1, so the count published after the first row is 1 and the count after the last
	 * row equals the list size, which is the dialog's max.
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
	private List<AnotacaoGeralBean> listaAnotacaoGeral;

	public ProcessoPlanilhaAnotacaoGeral(DialogPersonalizado dgPersonalizado,
			ProgressDialog progressDialog,
			List<AnotacaoGeralBean> listaAnotacaoGeral,
			SQLiteDatabase database, Context mContex, String dt_inicial,
			String dt_final) {
		this.dgPersonalizado = dgPersonalizado;
		this.progressDialog = progressDialog;
		this.listaAnotacaoGeral = listaAnotacaoGeral;
		this.database = database;
		this.mContex = mContex;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Replaces the dialog passed to the constructor; progress updates and dismiss act on this
		// new one.
		progressDialog = new ProgressDialog(mContex);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Aguarde, Importando Dados.");
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setProgress(0);
		progressDialog.setMax(listaAnotacaoGeral.size());
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			// The header step sends a count of 0, which onProgressUpdate skips, so only the
			// message changes.
			p_controle = "Montado o Cabeçalho!;" + 0;
			publishProgress(p_controle);
			Log.i("DatacollectionMobile", "ProcessoPlanilha 3");
			// Row for the first record; each later record takes the next row down.
			int a = Planilha.LINHA_ANIMAL;
			BsPoi criaPlanilha;
			PlanilhaAnotacaoGeral planilhaAnotacao = new PlanilhaAnotacaoGeral(
					database, dt_inicial, dt_final);
			criaPlanilha = planilhaAnotacao.gerarPlanilha();
			for (int i = 0; i < listaAnotacaoGeral.size(); i++) {
				// The sheet returned by each call is kept and handed to the next call along with
				// the current row.
				criaPlanilha = planilhaAnotacao.popularAnotacao(criaPlanilha,
						listaAnotacaoGeral.get(i), a);
				p_controle = "Adicionando Anotação Geral na Planilha!;"
						+ Total;
				publishProgress(p_controle);
				Total++;
				a++;
			}
			Funcoes.getCaminho(); // makes the app's folder when it is not there yet
			// Opening the stream replaces any existing file of the same name in the app's folder.
			FileOutputStream fileOut = new FileOutputStream(
					Environment.getExternalStorageDirectory()
							+ "/DatacollectionMobile/"
							+ planilhaAnotacao.getNomeArquivo());
			try {
				criaPlanilha.getWorkbook().write(fileOut);
			} finally {
				// Closed even when write throws; that exception then reaches the catch below.
				fileOut.close();
			}
			p_msg_final = "Planilha de Anotação Geral Gerada com Sucesso!"
					+ " \n Planilha : " + planilhaAnotacao.getNomeArquivo();
		} catch (Exception e) {
			// An exception from the header, row or file steps ends up here, so the user sees this
			// text instead of the task failing.
			p_msg_final = " ERRO ao Gerar a Planilha : " + e.getMessage();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... v) {
		// Splits "message;count"; for example "Adicionando Anotação Geral na Planilha!;3" gives
		// that message and progress 3.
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
		progressDialog.dismiss();
		// Runs on the UI thread after doInBackground, so p_msg_final holds whichever message the
		// try or the catch set.
		dgPersonalizado.setNeutralButton("OK", null);
		dgPersonalizado.Chamar(p_msg_final, "Anotação Geral");
	}
}

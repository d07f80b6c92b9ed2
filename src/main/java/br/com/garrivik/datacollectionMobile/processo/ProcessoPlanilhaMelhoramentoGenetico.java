/*
 * Builds a genetic-improvement spreadsheet in the background and saves it to external storage. It
 * scans the records once to find the largest number of defects on any one record, hands that to
 * the sheet builder before the header is made, and then writes one row per record. Progress goes
 * through "message;count" strings to a horizontal dialog. onPostExecute shows the final message.
 */
package br.com.garrivik.datacollectionMobile.processo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Planilha.BsPoi;
import br.com.garrivik.datacollectionMobile.Planilha.PlanilhaMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.FileOutputStream;
import java.util.List;

public class ProcessoPlanilhaMelhoramentoGenetico extends
		AsyncTask<Void, String, Void> {
	/**
	 * Runs from 1 to the list size as rows are added, matching the dialog max.
	 */
	private int Total = 1;
	private String dt_inicial;
	private String dt_final;
	private String p_controle;
	private String p_msg_final;
	private DialogPersonalizado dgPersonalizado;
	private ProgressDialog progressDialog;
	private Context mContex;
	private List<MelhoramentoGeneticoBean> listaMelhoramento;

	public ProcessoPlanilhaMelhoramentoGenetico(
			DialogPersonalizado dgPersonalizado, ProgressDialog progressDialog,
			List<MelhoramentoGeneticoBean> listaMelhoramento, Context mContex,
			String dt_inicial, String dt_final) {
		this.dgPersonalizado = dgPersonalizado;
		this.progressDialog = progressDialog;
		this.listaMelhoramento = listaMelhoramento;
		this.mContex = mContex;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Replaces the dialog given to the constructor; this instance receives all progress
		// updates.
		progressDialog = new ProgressDialog(mContex);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Aguarde, Importando Dados.");
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setProgress(0);
		progressDialog.setMax(listaMelhoramento.size());
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			p_controle = "Montado o Cabeçalho!;" + 0;
			publishProgress(p_controle);
			BsPoi poi;

			// Largest defect-list size over all records; for lists of 2, 0 and 5 defects it ends
			// at 5, and for an empty list it stays 0.
			int maxDefeitos = 0;
			for (int i = 0; i < listaMelhoramento.size(); i++) {
				int qtdDefeitos = listaMelhoramento.get(i).getListaDefeito()
						.size();
				if (qtdDefeitos > maxDefeitos) {
					maxDefeitos = qtdDefeitos;
				}
			}
			// Rows here are numbered from 1, passed to PopularMelhoramento and raised once per
			// record.
			int a = 1;

			PlanilhaMelhoramentoGenetico planilhaMelhoramento = new PlanilhaMelhoramentoGenetico(
					dt_inicial, dt_final, maxDefeitos);
			poi = planilhaMelhoramento.gerarPlanilha();
			for (int i = 0; i < listaMelhoramento.size(); i++) {
				// The returned sheet is carried forward so each call adds to the same workbook.
				poi = planilhaMelhoramento.PopularMelhoramento(poi,
						listaMelhoramento.get(i), a);
				p_controle = "Adicionado Coleta de Melhoramento Genético!;"
						+ Total;
				publishProgress(p_controle);
				Total++;
				a++;
			}

			Funcoes.getCaminho(); // makes the app's folder when it is not there yet
			// Writes into the app's folder under the builder's file name, replacing a file with
			// that name.
			FileOutputStream fileOut = new FileOutputStream(
					Environment.getExternalStorageDirectory()
							+ "/DatacollectionMobile/"
							+ planilhaMelhoramento.getNomeArquivo());
			try {
				poi.getWorkbook().write(fileOut);
			} finally {
				// Closing in finally releases the file even if the write fails.
				fileOut.close();
			}

			p_msg_final = "Planilha de Melhoramento Genético gerado com sucesso!"
					+ " \n Planilha : " + planilhaMelhoramento.getNomeArquivo();
		} catch (Exception e) {
			// A getListaDefeito or file error lands here, and its message is shown to the user.
			p_msg_final = " ERRO ao Gerar a Planilha : " + e.getMessage();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... v) {
		// "Adicionado Coleta de Melhoramento Genético!;2" yields that message and progress 2; the
		// header's count of 0 only changes the message.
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
		// Executes on the UI thread after the background step and shows p_msg_final under the
		// title "Melhoramento Genético".
		progressDialog.dismiss();
		dgPersonalizado.setNeutralButton("OK", null);
		dgPersonalizado.Chamar(p_msg_final, "Melhoramento Genético");
	}
}

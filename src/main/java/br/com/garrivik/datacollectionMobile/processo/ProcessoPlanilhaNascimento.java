/*
 * Builds a birth spreadsheet in the background: one row per birth record, then a block of totals
 * with counts and percentages by sex and breed, navel status and birth place, saved to external
 * storage. onPreExecute sizes a progress dialog to the list. doInBackground publishes
 * "message;count" strings that onProgressUpdate applies, and onPostExecute shows the success or
 * error message. The per-record counters and Total, which ends as the number of records, feed the
 * totals rows after the loop.
 */
package br.com.garrivik.datacollectionMobile.processo;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.Planilha.BsPoi;
import br.com.garrivik.datacollectionMobile.Planilha.Planilha;
import br.com.garrivik.datacollectionMobile.Planilha.PlanilhaNascimento;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.FileOutputStream;
import java.util.List;

public class ProcessoPlanilhaNascimento extends AsyncTask<Void, String, Void> {
	/**
	 * Starts at 0 and is raised before each row is published, so published counts run from 1 to
	 * the list size. After the loop it is the denominator for every percentage and the grand
	 * total.
	 */
	private int Total = 0;
	private String dt_inicial;
	private String dt_final;
	private String p_controle;
	private String p_msg_final;
	private DialogPersonalizado dgPersonalizado;
	private ProgressDialog progressDialog;
	private SQLiteDatabase database;
	private Context mContex;
	private List<NascimentoAnimalBean> listaNascimento;

	public ProcessoPlanilhaNascimento(DialogPersonalizado dgPersonalizado,
			ProgressDialog progressDialog,
			List<NascimentoAnimalBean> listaNascimento, SQLiteDatabase database,
			Context mContex, String dt_inicial, String dt_final) {
		this.dgPersonalizado = dgPersonalizado;
		this.progressDialog = progressDialog;
		this.listaNascimento = listaNascimento;
		this.database = database;
		this.mContex = mContex;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Replaces the dialog passed in; this is the one updated and dismissed.
		progressDialog = new ProgressDialog(mContex);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Aguarde, Importando Dados.");
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setProgress(0);
		progressDialog.setMax(listaNascimento.size());
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			p_controle = "Montado o Cabeçalho!;" + 0;
			publishProgress(p_controle);
			// Current sheet row; after the loop it points one past the last animal row.
			int a = Planilha.LINHA_ANIMAL;
			BsPoi criaPlanilha;
			PlanilhaNascimento planilhaNascimento = new PlanilhaNascimento(
					database, dt_inicial, dt_final);
			criaPlanilha = planilhaNascimento.gerarPlanilha();
			String raca;
			int totalMachoNelore = 0;
			int totalMachoNuvo = 0;
			int totalMachoOutros = 0;
			int totalFemeaNelore = 0;
			int totalFemeaNuvo = 0;
			int totalFemeaOutros = 0;
			int totalUmbigoVerde = 0;
			int totalUmbigoSeco = 0;
			int totalUmbigoGrosso = 0;
			int totalUmbigoSemStatus = 0;
			int totalMaternidade = 0;
			int totalPasto = 0;
			int totalSemLocal = 0;

			for (int i = 0; i < listaNascimento.size(); i++) {
				Total++;
				criaPlanilha = planilhaNascimento.popularAnimal(criaPlanilha,
						listaNascimento.get(i), a);
				p_controle = "Adicionando Animal na Planilha!;" + Total;
				publishProgress(p_controle);
				a++;
				// Looks up the breed by the record's id once per record and compares its
				// description text.
				BsRaca raca1 = new BsRaca();
				raca = raca1.consultar(listaNascimento.get(i).getId_raca(),
						database).getS_descricao();

				// Any sex other than "M" is counted as female, so each record lands in exactly one
				// of the six sex and breed counters.
				if (listaNascimento.get(i).getS_sexo().equals("M")) {
					if (raca.equals("Nelore")) {
						totalMachoNelore++;
					} else if (raca.equals("Composto")) {
						totalMachoNuvo++;
					} else {
						totalMachoOutros++;
					}
				} else {
					if (raca.equals("Nelore")) {
						totalFemeaNelore++;
					} else if (raca.equals("Composto")) {
						totalFemeaNuvo++;
					} else {
						totalFemeaOutros++;
					}
				}

				// "V", "S" and "G" each have their own counter; any other value goes to the
				// no-status count.
				if (listaNascimento.get(i).getS_status_umbigo().equals("V")) {
					totalUmbigoVerde++;
				} else if (listaNascimento.get(i).getS_status_umbigo()
						.equals("S")) {
					totalUmbigoSeco++;
				} else if (listaNascimento.get(i).getS_status_umbigo()
						.equals("G")) {
					totalUmbigoGrosso++;
				} else {
					totalUmbigoSemStatus++;
				}
				// "M" and "P" are counted separately and any other place goes to the no-place
				// count.
				if (listaNascimento.get(i).getS_local_nasc().equals("M")) {
					totalMaternidade++;
				} else if (listaNascimento.get(i).getS_local_nasc().equals("P")) {
					totalPasto++;
				} else {
					totalSemLocal++;
				}

			}

			// Skips one row so a blank line separates the animal rows from the totals header.
			a++;
			criaPlanilha = planilhaNascimento.criaCabecalhoTotal(criaPlanilha,
					a);
			// The first totals row sits directly under the header.
			a++;

			// Percentage of all records, for example 3 of 8 gives 37.5 and the cell "37.5%". The
			// float cast matters, because integer division would make 3 / 8 equal 0 and every
			// share below Total would show 0.
			float calculo = (totalMachoNelore / (float) Total * 100) + 0;
			String porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Machos Nelores", Integer.toString(totalMachoNelore),
					porcentagem, a);
			// Advancing after every populaInfoTotais call keeps each category on its own row,
			// thirteen rows in all.
			a++;
			calculo = (totalMachoNuvo / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Machos Compostos", Integer.toString(totalMachoNuvo),
					porcentagem, a);
			a++;
			calculo = (totalMachoOutros / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Machos Demais Raças", Integer.toString(totalMachoOutros),
					porcentagem, a);
			a++;

			calculo = (totalFemeaNelore / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Fêmeas Nelores", Integer.toString(totalFemeaNelore),
					porcentagem, a);
			a++;
			calculo = (totalFemeaNuvo / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Fêmeas Compostos", Integer.toString(totalFemeaNuvo),
					porcentagem, a);
			a++;
			calculo = (totalFemeaOutros / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Fêmeas Demais Raças", Integer.toString(totalFemeaOutros),
					porcentagem, a);
			a++;

			// The four navel counters also sum to Total, as do the three place counters below, so
			// each group's percentages add up to about 100.
			calculo = (totalUmbigoVerde / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Umbigo Verde", Integer.toString(totalUmbigoVerde),
					porcentagem, a);
			a++;

			calculo = (totalUmbigoSeco / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Umbigo Seco", Integer.toString(totalUmbigoSeco),
					porcentagem, a);
			a++;

			calculo = (totalUmbigoGrosso / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Umbigo Grosso", Integer.toString(totalUmbigoGrosso),
					porcentagem, a);
			a++;

			calculo = (totalUmbigoSemStatus / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Sem Status do Umbigo", Integer.toString(totalUmbigoSemStatus),
					porcentagem, a);
			a++;

			calculo = (totalMaternidade / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento
					.populaInfoTotais(criaPlanilha,
							"Nascimentos na Maternidade",
							Integer.toString(totalMaternidade), porcentagem, a);
			a++;

			calculo = (totalPasto / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Nascimentos à Pasto", Integer.toString(totalPasto),
					porcentagem, a);
			a++;

			calculo = (totalSemLocal / (float) Total * 100) + 0;
			porcentagem = calculo + "%";
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Sem Local de Nascimento", Integer.toString(totalSemLocal),
					porcentagem, a);
			a++;
			// leaves a blank row before the grand total
			a++;

			// The grand total row shows the record count, for example "8 animais", next to a fixed
			// "100%".
			criaPlanilha = planilhaNascimento.populaInfoTotais(criaPlanilha,
					"Total Geral", Integer.toString(Total) + " animais", "100%",
					a);
			Funcoes.getCaminho(); // makes the app's folder when it is not there yet
			// Saves under the builder's file name in the app's folder and overwrites a file with
			// the same name.
			FileOutputStream fileOut = new FileOutputStream(
					Environment.getExternalStorageDirectory()
							+ "/DatacollectionMobile/"
							+ planilhaNascimento.getNomeArquivo());
			try {
				criaPlanilha.getWorkbook().write(fileOut);
			} finally {
				// The finally clause closes the stream even when the write throws.
				fileOut.close();
			}
			p_msg_final = "Planilha de Nascimento Animal Gerada com Sucesso!"
					+ " \n Planilha : " + planilhaNascimento.getNomeArquivo();
		} catch (Exception e) {
			// An exception from a breed lookup, a sex, navel or place field, or the file write
			// ends here, and the user sees this message.
			p_msg_final = " ERRO ao Gerar a Planilha : " + e.getMessage();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... v) {
		// "Adicionando Animal na Planilha!;6" sets the message and moves the bar to 6; the
		// header's 0 leaves the bar alone.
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
		// Runs on the UI thread after doInBackground, so the message from the try or the catch is
		// already set.
		progressDialog.dismiss();
		dgPersonalizado.setNeutralButton("OK", null);
		dgPersonalizado.Chamar(p_msg_final, "Nascimento Animal");
	}
}

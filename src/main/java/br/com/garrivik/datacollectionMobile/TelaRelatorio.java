/*
 * Builds the report tab: a spinner of four collection kinds and two date buttons, each tied to its
 * own DataPersonalizadaButton that holds the chosen date and shows it on the button. Tapping a
 * date button opens a DatePickerDialog seeded with that helper's current date. Tapping the report
 * button reads the spinner text and both button texts and starts TelaListaColeta with them. While
 * the tab is resumed, back finishes the hosting activity.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizadaButton;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

/**
 * Report tab: the user picks a kind of collection and a period, and TelaListaColeta lists the
 * collection dates of that period with their totals.
 */
public class TelaRelatorio extends Fragment {

	private View v;
	private Spinner spColeta;
	private Button btnDtInicio;
	private Button btnDtFim;
	private Button btnRelatorio;
	private DataPersonalizadaButton dtInicio;
	private DataPersonalizadaButton dtFinal;

	/**
	 * The dialog ids and the request code can share the value 0 without clashing, because one
	 * selects a case in onCreateDialog and the other goes to startActivityForResult.
	 */
	protected static final int DATE_DIALOG_INICIO = 0;
	protected static final int DATE_DIALOG_FINAL = 1;
	protected static final int RELATORIO = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.tela_relatorio, container, false);

		spColeta = (Spinner) v.findViewById(R.id.spinner_relatorio_tipo);
		btnDtInicio = (Button) v.findViewById(R.id.btnDtInicial_relatorio);
		btnDtFim = (Button) v.findViewById(R.id.btnDtFinal_relatorio);
		btnRelatorio = (Button) v.findViewById(R.id.btnRelatorio);

		// montar combo-box de tipos de coletas; the texts are the kinds TelaListaColeta knows
		String[] nomesColeta = {Funcoes.NASCIMENTO, Funcoes.MORTE, Funcoes.CONTAGEM, Funcoes.ANOTACAO};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, nomesColeta);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spColeta.setAdapter(adapter);

		// Personalizando o Botão da Data
		dtInicio = new DataPersonalizadaButton();
		dtInicio.setbtnData(btnDtInicio);
		// Until the user picks a date, the button shows the helper's initial date, and the report
		// sends that same text if it is never changed.
		btnDtInicio.setText(dtInicio.updateDisplay());
		btnDtInicio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new dialog is built on every tap, so it opens on the date currently held by
				// dtInicio.
				onCreateDialog(DATE_DIALOG_INICIO).show();
				btnDtInicio = dtInicio.getbtnData();
			}
		});

		// Personalizando o Botão da Data
		dtFinal = new DataPersonalizadaButton();
		dtFinal.setbtnData(btnDtFim);
		btnDtFim.setText(dtFinal.updateDisplay());
		btnDtFim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCreateDialog(DATE_DIALOG_FINAL).show();
				btnDtFim = dtFinal.getbtnData();
			}
		});

		btnRelatorio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chamarListaColeta();
			}
		});

		return v;
	}

	/**
	 * This is not the Activity callback but a plain method that the two buttons call directly; any
	 * id other than the two constants gives null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_INICIO:
			return new DatePickerDialog(getActivity(), dtInicio.mDateSetListener,
					dtInicio.getmYear(), dtInicio.getmMonth(), dtInicio.getmDay());
		case DATE_DIALOG_FINAL:
			return new DatePickerDialog(getActivity(), dtFinal.mDateSetListener,
					dtFinal.getmYear(), dtFinal.getmMonth(), dtFinal.getmDay());
		}
		return null;
	}

	// Lista as datas de coleta do periodo: tipo, data inicial e data final (dd/MM/yyyy)
	private void chamarListaColeta() {
		// Index 0 is the kind, sent as the spinner's text, and indexes 1 and 2 are the start and
		// end dates, sent exactly as the buttons show them apart from trimming.
		String[] infoColeta = {spColeta.getSelectedItem().toString(),
				btnDtInicio.getText().toString().trim(), btnDtFim.getText().toString().trim()};

		Intent intent = new Intent(getActivity(), TelaListaColeta.class);
		intent.putExtra("Info_coleta", infoColeta);
		startActivityForResult(intent, RELATORIO);
	}

	@Override
	public void onResume() {
		super.onResume();

		// This listener is set again on each resume, replacing the previous one on the same root
		// view, and returning true consumes the back press so it is handled only here.
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Back closes the whole activity, as on the other tabs.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					Log.i("DatacollectionMobile", " Fechar a aplicação");
					getActivity().finish();
					return true;
				}
				return false;
			}
		});
	}
}

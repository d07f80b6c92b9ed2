/*
 * Screen for entering or editing a general note on a pasture/lot: a date, description, note text
 * and the device's coordinates, saved through BsAnotacaoGeral. onCreate fills the pasture/lot
 * spinner from the database. When the launching intent carries extras, it loads the note with id
 * "_id" and switches to edit mode, which later steps detect by a nonzero id on anotacaoRecuperado.
 * A save runs validarDados, then salvarColeta builds the bean with novaAnotacao or editarAnocao,
 * stores it and shows a result dialog whose OK closes the screen only in edit mode. The shared
 * database handle is opened in onCreate/onStart and closed in onStop, so it is valid only between
 * those calls.
 */
package br.com.garrivik.datacollectionMobile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.GPS.MinhaLocalizacao;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizadaButton;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaAnotacaoGeral extends AppCompatActivity implements ColetasDatacollection {
	/**
	 * Id passed to showDialog on a date-button click; onCreateDialog answers this id with the date
	 * picker.
	 */
	protected static final int DATE_DIALOG_ID = 0;
	private Spinner spPasto;
	private Button mPickDate, btnSalvar;
	private EditText edtDescricao, edtanotacao;
	/**
	 * Null while closed: onStop closes and clears it, and abrirConexao opens it again only when it
	 * is null.
	 */
	private SQLiteDatabase database = null;
	private BsPastoLote bsPastoLote = new BsPastoLote();
	/**
	 * Kept in the same order as the spinner rows, so a spinner position indexes straight into this
	 * list to find the pasture/lot id.
	 */
	private List<PastoLoteBean> listaPastoLote = new ArrayList<>();
	private DataPersonalizadaButton dtPersornalizada;
	private BsAnotacaoGeral bsAnotacao = new BsAnotacaoGeral();
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();
	/**
	 * A nonzero get_id_anotacao_geral() marks edit mode; on a fresh screen this stays the newly
	 * constructed bean.
	 */
	private AnotacaoGeralBean anotacaoRecuperado = new AnotacaoGeralBean();
	private Long _ID;
	private DialogPersonalizado dialog;
	private Intent intent;

	//Codigo de controle (requestCode) da permissao de localizacao
	private int PERMISSION = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_anotacao_geral);

		intent = getIntent();

		this.getSupportActionBar().setTitle("Anotação do Lote");
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Opened before the queries below; onStart calls abrirConexao again right after onCreate,
		// and the null check keeps that from opening a second connection.
		abrirConexao();

		//verifica se tem permissao de localizacao
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// The answer is only logged in onRequestPermissionsResult; the screen carries on
			// either way and reads coordinates from MinhaLocalizacao at save time.
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION);
		}

		dialog = new DialogPersonalizado(this);
		mPickDate = (Button) findViewById(R.id.btnDtColetaAnotacao);
		btnSalvar = (Button) findViewById(R.id.btnSalvarAnotacao);
		spPasto = (Spinner) findViewById(R.id.spinner_anotacao_pasto);
		edtDescricao = (EditText) findViewById(R.id.edtDescricaoAnotacao);
		edtanotacao = (EditText) findViewById(R.id.edtAnotacao);
		listaPastoLote = bsPastoLote.consultar(database);

		Log.d("DatacollectionMobile", "Chamado 3");
		if (listaPastoLote.size() >= 0) {
			// Names are copied in list order, so spinner row i is listaPastoLote.get(i); with an
			// empty list the loop never runs and no adapter is set.
			String[] nomesPastoLote = new String[listaPastoLote.size()];
			for (int i = 0; i < listaPastoLote.size(); i++) {
				nomesPastoLote[i] = listaPastoLote.get(i).getS_nome_destino();
				ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nomesPastoLote);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spPasto.setAdapter(adapter);
			}
		}

		dtPersornalizada = new DataPersonalizadaButton();
		dtPersornalizada.setbtnData(mPickDate);
		mPickDate.setText(dtPersornalizada.updateDisplay().toString());

		mPickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
				mPickDate = dtPersornalizada.getbtnData();
			}
		});

		btnSalvar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validarDados()) {
					Funcoes.FecharTeclado(edtDescricao, TelaAnotacaoGeral.this);
					Funcoes.FecharTeclado(edtanotacao, TelaAnotacaoGeral.this);
					salvarColeta();
				}
			}
		});

		// Supplies the id_criatorio_trace and id_usuario written into each saved note.
		configuracao = bsConfiguracao.devolverConfiguracao(database);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			// Bundle.getLong returns 0 when "_id" is absent, so extras without that key still take
			// this branch, with id 0.
			_ID = extras.getLong("_id");
			anotacaoRecuperado = bsAnotacao.consultar(_ID, database);

			// No break: if several rows match the note's pasture/lot id, the last one stays
			// selected.
			for (int i = 0; i < listaPastoLote.size(); i++) {
				if (anotacaoRecuperado.getId_pasto_lote() == listaPastoLote.get(i).get_id_pasto_lote()) {
					spPasto.setSelection(i);
				}
			}

			try {

				mPickDate.setText(Funcoes.formataDataBr(anotacaoRecuperado.getD_coleta()));

				// The stored date is split as year-month-day, and the picker's month is
				// zero-based, so a stored month part of 3 becomes 2; a ParseException from
				// formataDataBr skips these lines and leaves the helper's own date.
				String[] arrayData = anotacaoRecuperado.getD_coleta().split("-");

				dtPersornalizada.setmDay(Integer.parseInt(arrayData[2]));
				dtPersornalizada.setmMonth(Integer.parseInt(arrayData[1]) - 1);
				dtPersornalizada.setmYear(Integer.parseInt(arrayData[0]));

			} catch (ParseException e) {
				e.printStackTrace();
			}

			edtDescricao.setText(anotacaoRecuperado.getS_descricao());
			edtanotacao.setText(anotacaoRecuperado.getS_anotacao());

			// An existing note keeps its pasture/lot: the spinner is locked, and editarAnocao
			// never changes id_pasto_lote.
			spPasto.setEnabled(false);

		} else {
			spPasto.setEnabled(true);
		}

	}

	protected void onStop() {
		super.onStop();
		Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());
		new ComandosSql().fechar(database);
		database = null;
	}

	public void onStart() {
		super.onStart();
		abrirConexao();
	}

	/**
	 * Metodo especifico que abre o banco.
	 */
	public void abrirConexao() {
		if (database == null) {
			Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());
			database = new ComandosSql().abrirConexao(this);
		}
	}

	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
				// Activity.showDialog calls this only the first time an id is shown and reuses
				// that dialog afterwards, so the picker starts from the helper's date at that
				// first call; the helper's mDateSetListener receives each picked date.
				return new DatePickerDialog(this, dtPersornalizada.mDateSetListener, dtPersornalizada.getmYear(), dtPersornalizada.getmMonth(), dtPersornalizada.getmDay());
		}
		// Any other id gets no dialog.
		return null;
	}

	@Override
	public boolean validarDados() {
		// Checks run in order and only the first failure's message is shown; for example, an empty
		// description hides a missing note text until the next tap.
		boolean bln_valida = false;
		String message = "";

		// getSelectedItemPosition() is -1 when the spinner has no selection, as with an empty
		// pasture/lot list.
		if (spPasto.getSelectedItemPosition() < 0) {

			message = "Pasto/Lote é Obrigatório !";
		} else if (edtDescricao.getText().toString().equals("")) {

			message = "Descrição é Obrigatório !";

		} else if (edtanotacao.getText().toString().equals("")) {

			message = "Anotação é Obrigatório !";

		} else {
			bln_valida = true;
		}
		if (!bln_valida) {

			dialog.setNeutralButton("OK", null);
			dialog.Chamar(message, "Atenção...");

		}

		return bln_valida;

	}

	@Override
	public void salvarColeta() {

		AnotacaoGeralBean anotacao;

		// Edit mode updates the loaded bean in place; otherwise a new bean is built from the form.
		if (anotacaoRecuperado.get_id_anotacao_geral() != 0)
			anotacao = editarAnocao();
		else
			anotacao = novaAnotacao();

		String message = "";
		if (bsAnotacao.salvarAnotacao(anotacao, database)) {
			message = "Anotação Salva com Sucesso!";

			// The form is cleared as soon as the save succeeds, before the user taps OK.
			limparTela();

		} else
			message = "Erro ao Salvar a Anotação!";

		// OK runs chamarListaAnotacao after both success and failure; in new-note mode that does
		// nothing, so the screen stays open for the next entry.
		dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				chamarListaAnotacao();
			}
		});

		dialog.Chamar(message, "Anotação Geral...");
	}

	@Override
	public void limparTela() {
		edtanotacao.setText("");
		edtDescricao.setText("");
		// Returns to the first pasture/lot row, then redraws the date button from the helper after
		// DataCorrente resets it.
		spPasto.setSelection(0);
		dtPersornalizada.DataCorrente();
		mPickDate.setText(dtPersornalizada.updateDisplay());
	}

	private AnotacaoGeralBean novaAnotacao() {
		AnotacaoGeralBean anotacao = new AnotacaoGeralBean();
		MinhaLocalizacao minhalocalizacao = new MinhaLocalizacao(this);

		try {
			// The button text is converted back with Funcoes.formataData; on ParseException
			// d_coleta keeps the new bean's default and the save still goes ahead.
			anotacao.setD_coleta(Funcoes.formataData(mPickDate.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		anotacao.setId_criatorio_trace(configuracao.getId_criatorio_trace());
		// validarDados has already rejected position -1, so this index falls within
		// listaPastoLote.
		anotacao.setId_pasto_lote(listaPastoLote.get(spPasto.getSelectedItemPosition()).get_id_pasto_lote());
		anotacao.setId_usuario(configuracao.getId_usuario());
		anotacao.setS_anotacao(edtanotacao.getText().toString());
		anotacao.setS_descricao(edtDescricao.getText().toString());
		// Coordinates are stored as MinhaLocalizacao reports them, whatever their value;
		// editarAnocao checks them first.
		anotacao.setS_latitude(minhalocalizacao.getS_latitude());
		anotacao.setS_longitude(minhalocalizacao.getS_longitude());
		// New notes start with "N" in s_exportado.
		anotacao.setS_exportado("N");
		return anotacao;
	}

	private AnotacaoGeralBean editarAnocao() {
		// This reuses and changes the recovered object itself.
		AnotacaoGeralBean anotacao = anotacaoRecuperado;
		MinhaLocalizacao minhalocalizacao = new MinhaLocalizacao(this);
		try {
			// On ParseException the note keeps its previously loaded date.
			anotacao.setD_coleta(Funcoes.formataData(mPickDate.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		anotacao.setId_usuario(configuracao.getId_usuario());
		anotacao.setS_anotacao(edtanotacao.getText().toString());
		anotacao.setS_descricao(edtDescricao.getText().toString());

		// The stored coordinates are replaced only when both new values pass this check; otherwise
		// the earlier position stays.
		if (minhalocalizacao.getS_latitude() != "" && minhalocalizacao.getS_longitude() != "") {
			anotacao.setS_latitude(minhalocalizacao.getS_latitude());
			anotacao.setS_longitude(minhalocalizacao.getS_longitude());
		}

		return anotacao;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up navigation targets the intent that launched this screen.
				NavUtils.navigateUpTo(this, intent);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// In edit mode, a pause (the permission prompt, another app) leaves the result
		// RESULT_CANCELED until a save sets RESULT_OK; the screen stays open with the edit.
		if (anotacaoRecuperado.get_id_anotacao_geral() != 0) {
			setResult(RESULT_CANCELED);
		}
	}

	private void chamarListaAnotacao() {

		// Only edit mode returns RESULT_OK to the caller and closes; the empty intent carries no
		// data back.
		if (anotacaoRecuperado.get_id_anotacao_geral() != 0) {
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			finish();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// 1 is the PERMISSION request code sent in onCreate; both outcomes are only logged.
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					Log.d("DD","PERMISSAO CONCEDIDA");
				}else{
					Log.d("DD","PERMISSAO NEGADA");
				}
			}
		}
	}
}

/*
 * Builds the export screen for collected records. The user picks a collection type in a spinner
 * and a date range on two buttons, then a dialog offers file, web service or Excel output, with
 * Excel alone for lot counts and general notes. exportarDados reads the dates from the button
 * texts, queries the chosen type's records for that period into one of the list fields, and hands
 * a non-empty list to a worker: a Thread that writes a file, the inner ExportaWs task that posts
 * to the certifier's URL, or a spreadsheet process. These workers read the list fields and the
 * user, breeder and certifier beans loaded in onCreateView, and they report through the shared
 * dialog fields. The fragment's SQLite connection is opened on creation, start and resume and
 * closed on pause and stop.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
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
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.HistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.WS.WsExportacao;
import br.com.garrivik.datacollectionMobile.WS.model.MelhoramentoGeneticoWS;
import br.com.garrivik.datacollectionMobile.WS.model.RetornoExportacao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.exportar.TsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.exportar.TsMorte;
import br.com.garrivik.datacollectionMobile.exportar.TsNascimento;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizadaButton;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.processo.ProcessoPlanilhaAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.processo.ProcessoPlanilhaContagemLote;
import br.com.garrivik.datacollectionMobile.processo.ProcessoPlanilhaMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.processo.ProcessoPlanilhaMorte;
import br.com.garrivik.datacollectionMobile.processo.ProcessoPlanilhaNascimento;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaExportar extends Fragment {

	/**
	 * Every query on this screen uses this connection. It is null whenever the fragment is paused
	 * or stopped, and abrirConexao reopens it only while it is null.
	 */
	private SQLiteDatabase database = null;
	
	private Button btnExportar;
	private Button btnDtInicio;
	private Button btnDtFim;
	/**
	 * Each object holds the date chosen for its button and supplies the picker's initial year,
	 * month and day and its set listener. The export code reads the dates back from the button
	 * text, not from these objects.
	 */
	private DataPersonalizadaButton dtInicio;
	private DataPersonalizadaButton dtFinal;
	private TextView txtDestino;
	private TextView txtUsuario;
	private TextView txtCriatorio;
	private Spinner spColeta;
	
	/**
	 * onCreateView replaces this with the stored configuration, whose ids select the user, breeder
	 * and certifier below.
	 */
	private ConfiguracaoBean configuracao =  new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao =  new BsConfiguracao();
	
	private BsUsuario bsUsuario = new BsUsuario();
	/**
	 * Its user name and password, together with the certifier's URL, are sent with every web
	 * service post in ExportaWs.
	 */
	private UsuarioBean usuario = new UsuarioBean();
	
	private BsCriatorioTrace bsCriatorioTrace = new BsCriatorioTrace();
	/**
	 * Its id is passed to the birth and death file exports.
	 */
	private CriatorioTraceBean criatorio = new CriatorioTraceBean();
	
	private CertificadoraBean certificadora = new CertificadoraBean();
	private BsCertificadora bsCertificadora = new BsCertificadora();
	
	/**
	 * Shows the no-records messages, the results of the birth and death file exports and the
	 * result of the web service task.
	 */
	private DialogPersonalizado dialogPersonalizado;
    /**
     * Shows the no-connection warnings and the genetic improvement file result, and it is handed
     * to the spreadsheet processes.
     */
    private DialogPersonalizado dgPersonalizado;
    
	private Thread tNascimento;
	private Thread tMorte;
	private Thread tMelhoramentoGenetico;
	
	/**
	 * Progress dialog for the file and web service exports; the spreadsheet processes get pgDialog
	 * instead. Each export replaces it, and the worker thread or task dismisses it when it is
	 * done.
	 */
	private ProgressDialog dialog2;
	
	/**
	 * The file export thread writes this, and the Runnable it posts to the UI thread reads it.
	 */
	private String p_msg_dialog;
	
	private View v;
	
	private BsNascimentoAnimal bsNascimento = new BsNascimentoAnimal();
	private BsMorteAnimal bsMorte = new BsMorteAnimal();
	private BsMelhoramentoGenetico bsMelhoramentoGenetico = new BsMelhoramentoGenetico();
		
	/**
	 * exportarDados fills the list for the selected type just before an export starts. The file
	 * threads and ExportaWs read these fields when they run, so they see whatever the last query
	 * stored.
	 */
	private List<NascimentoAnimalBean> listaNascimento = new ArrayList<NascimentoAnimalBean>();
	/**
	 * The web service export of genetic improvement uses this list of WS models, while the file
	 * and Excel exports use listaMelhoramento, which holds beans from DsMelhoramentoGenetico.
	 */
	private List<MelhoramentoGeneticoWS> listaMelhoramentoWS = new ArrayList<MelhoramentoGeneticoWS>();
	private List<MorteAnimalBean> listaMorte = new ArrayList<MorteAnimalBean>();
	private List<ContagemLoteBean> listaContagem = new ArrayList<ContagemLoteBean>();
	private List<AnotacaoGeralBean> listaAnotacao = new ArrayList<AnotacaoGeralBean>();
	private List<MelhoramentoGeneticoBean> listaMelhoramento = new ArrayList<MelhoramentoGeneticoBean>();
	
	protected ProgressDialog pgDialog;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Define a tela específica de acordo com o layout escolhido
		v = inflater.inflate(R.layout.tela_exportar, container, false);
		
		// The connection is opened before the configuration and bean lookups below, which all read
		// through it.
		abrirConexao();
		// pegar os componentes da tela
		spColeta = (Spinner) v.findViewById(R.id.spinner_exportar_tipo);
		btnDtInicio = (Button) v.findViewById(R.id.btnDtInicial_exportar);
		btnDtFim = (Button) v.findViewById(R.id.btnDtFinal_exportar);
		btnExportar = (Button) v.findViewById(R.id.btnExportar);
		txtDestino = (TextView) v.findViewById(R.id.txtDestino);
		txtUsuario = (TextView) v.findViewById(R.id.txtUsuarioEx);
		txtCriatorio = (TextView) v.findViewById(R.id.txtCriatorioEx);
		
		dialogPersonalizado = new DialogPersonalizado(getActivity());
		
		//Processo contendo ProgressDialog
    	pgDialog = new ProgressDialog(getActivity());
						
		dgPersonalizado = new DialogPersonalizado(getActivity());		 		
		
		configuracao = bsConfiguracao.devolverConfiguracao(database);

		// These lookups use the ids stored in the configuration. The user and certifier supply the
		// credentials and URL for the web service; the breeder supplies the name for the label and
		// the id for the birth and death file exports.
		usuario = bsUsuario.consultar(configuracao.getId_usuario(),	database);
		criatorio = bsCriatorioTrace.consultar( configuracao.getId_criatorio_trace(),database);
		certificadora = bsCertificadora.consultar( configuracao.getId_certificadora(),	database);
		
		txtDestino.setText("Destino Arquivo :  /mnt/sdcard/DatacollectionMobile");
		txtUsuario.setText("Usuario : "+usuario.getS_usuario());
		txtCriatorio.setText("Criatório : "+criatorio.getS_nome_criatorio_trace());
		
		
		
		// montar combo-box de tipos de coletas
		String[] nomesColeta = {"Nascimento", "Morte",
				"Melhoramento Genético",  "Contagem de Lote",
				"Anotação Geral"};

		// Each name's position is the index that exportarDados, escolherExportacao and
		// escolherCriatorio test: 0 births, 1 deaths, 2 genetic improvement, 3 lot count, 4
		// general notes.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, nomesColeta);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spColeta.setAdapter(adapter);
		
		// Personalizando o Botão da Data		
		dtInicio = new DataPersonalizadaButton();	
    	dtInicio.setbtnData(btnDtInicio);
    	// Sets the button text to the date the helper holds. exportarDados later parses this text
    	// with Funcoes.formataData.
    	btnDtInicio.setText(dtInicio.updateDisplay().toString());
		btnDtInicio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each click builds a new picker, seeded from dtInicio and reporting through its
				// mDateSetListener.
				onCreateDialog(DATE_DIALOG_INICIO).show();
				btnDtInicio = dtInicio.getbtnData();
			}
		});

		// Personalizando o Botão da Data		
    	dtFinal = new DataPersonalizadaButton();
    	dtFinal.setbtnData(btnDtFim);
        btnDtFim.setText(dtFinal.updateDisplay().toString());
		btnDtFim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCreateDialog(DATE_DIALOG_FINAL).show();
				btnDtFim  = dtFinal.getbtnData();
			}
		});
		

		// Escutador do botao Exportar
		btnExportar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				escolherExportacao();
			}
		});	
		return v;


	}
	
	/**
	 * Ids understood by onCreateDialog.
	 */
	protected static final int DATE_DIALOG_INICIO = 0;
	protected static final int DATE_DIALOG_FINAL = 1;
	/**
	 * Codes for exportarDados. They do not follow the order of opcao_exportar, where item 0 is
	 * file and item 1 is web service, so a tap on item 0 is passed on as ARQUIVO (1) and a tap on
	 * item 1 as WEBSERVICE (0).
	 */
	private static final int WEBSERVICE = 0;
	private static final int ARQUIVO  = 1;
	private static final String[] opcao_exportar = new String [] { "Arquivo", "Webservices" ,"Excel"};

	/**
	 * The only choice offered for lot counts and general notes, whose branches in exportarDados
	 * act on EXCEL alone.
	 */
	private static final String[] opcao_xls = new String [] {"Excel"};

	private static final int EXCEL = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
	}
	
	
	/**
	 * Returns a picker for either date id and null for any other id, so callers must pass one of
	 * the two constants before calling show.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_INICIO:
			return new DatePickerDialog(getActivity(),
					dtInicio.mDateSetListener,
					dtInicio.getmYear(),
					dtInicio.getmMonth(),
					dtInicio.getmDay());
		case DATE_DIALOG_FINAL:
			return new DatePickerDialog(getActivity(),
					dtFinal.mDateSetListener,
					dtFinal.getmYear(),
					dtFinal.getmMonth(),
					dtFinal.getmDay());
		}
		return null;
	}	
	
	@Override
	public void onStop() {

		super.onStop();
		Log.i("DatacollectionMobile", "Fechei o Banco na : "
				+ getActivity().getLocalClassName());
		// The connection is closed and cleared whenever the fragment leaves the foreground.
		// onStart and onResume reopen it through abrirConexao.
		new ComandosSql().fechar(database);
		database = null;
	}

	@Override
	public void onPause() {

		super.onPause();
		Log.i("DatacollectionMobile", "Fechei o Banco na : "
				+ getActivity().getLocalClassName());
		// Because the connection is also closed here, it is already null when onStop follows a
		// pause.
		new ComandosSql().fechar(database);
		database = null;
	}

	@Override
	public void onStart() {

		super.onStart();
		// After onCreateView has opened the connection, this call finds it non-null and keeps it.
		abrirConexao();
	}

	/**
	 * Opens a connection only while the field is null, so the calls from onCreateView, onStart and
	 * onResume share one connection. A failure is logged and leaves the field null.
	 */
	public void abrirConexao() {

		try {

			if (database == null) {
				Log.i("DatacollectionMobile", "Abrir o Banco na : "
						+ getActivity().getLocalClassName());

				database = new ComandosSql().abrirConexao(getActivity());

			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : "
					+ e.getMessage());
		}
	}

	
	private void exportarNascimentoArq()
	{	
		// Indeterminate is false and the user can cancel the dialog; the thread dismisses it once
		// the export returns.
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Nascimento...", false, true);
		p_msg_dialog = "";
		// The export runs off the UI thread, and the result dialog is shown afterwards through
		// runOnUiThread, since Android views must be touched on the UI thread.
		tNascimento = new Thread("Thread Nascimento")
		{
			@Override
	public void run() {
					try { 
						
						TsNascimento nascimento = new TsNascimento();
						// The dates are parsed from the button texts inside the thread, and a
						// parse failure is caught below and printed.
						if (nascimento.exportar(listaNascimento,Funcoes.formataData(
										//Pegando as data da tela 
										btnDtInicio.getText().toString()), Funcoes.formataData(	btnDtFim.getText().toString()),criatorio.get_id_criatorio_trace())) 
						{
							p_msg_dialog = "Arquivo Exportado Com Sucesso !";
						} 
						else 
						{
							p_msg_dialog = " O Arquivo Não Pode ser Exportado !";
						}	
				        dialog2.dismiss();				       
				        getActivity().runOnUiThread(new Runnable() { public void run() {
				        dialogPersonalizado.Chamar(p_msg_dialog, "Exportar Arquivo...");
				        }});
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
	 			}
			};
		tNascimento.start();
	}
	
	
	private void exportarMorteArq()
	{	
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Morte...", false, true);
		p_msg_dialog = "";
		tMorte = new Thread("Thread Morte")
		{
			@Override
			public void run() {
				try {
						
						TsMorte morte = new TsMorte();
						
						if (morte.exportar(listaMorte, Funcoes.formataData(
								//Pegando as data da tela 
								btnDtInicio.getText().toString()),
								Funcoes.formataData(
										btnDtFim.getText().toString()),criatorio.get_id_criatorio_trace())) {
							p_msg_dialog = "Arquivo Exportado Com Sucesso !";
						} 
						else {
							p_msg_dialog = " O Arquivo Não Pode ser Exportado !";
						}

					dialog2.dismiss();
					
					Log.i("DatacollectionMobile", "Respota" +p_msg_dialog);						
					getActivity().runOnUiThread(new Runnable() { public void run() {
					dialogPersonalizado.Chamar(p_msg_dialog, "Exportar Arquivo...");
					}});
					
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			};
			tMorte.start();
	}
	
	private void exportarMelhoramentoGeneticoArq()
	{	
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Melhoramento Genético...", false, true);
		p_msg_dialog = "";
		tMelhoramentoGenetico = new Thread("Thread Melhoramento Genetico")
		{
			@Override
			public void run() {
				try {
						
						TsMelhoramentoGenetico melhoramentoGenetico = new TsMelhoramentoGenetico();
						
						// Unlike the birth and death exports, this call passes no breeder id.
						if (melhoramentoGenetico.exportar(listaMelhoramento, Funcoes.formataData(
								//Pegando as data da tela 
								btnDtInicio.getText().toString()),
								Funcoes.formataData(
										btnDtFim.getText().toString()))) {
							p_msg_dialog = "Arquivo Exportado Com Sucesso !";
						} 
						else {
							p_msg_dialog = " O Arquivo Não Pode ser Exportado !";
						}

					dialog2.dismiss();
					
					Log.i("DatacollectionMobile", "Resposta" +p_msg_dialog);
					
					// The OK button is set before the message is shown on the UI thread.
					dgPersonalizado.setNeutralButton("OK", null);
					
					getActivity().runOnUiThread(new Runnable() { public void run() {
					dgPersonalizado.Chamar(p_msg_dialog, "Exportar Arquivo...");
					}});

					
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			};
			tMelhoramentoGenetico.start();
	}
	
	/**
	 * exportarDados has already filled listaNascimento; the task reads it when it runs, and its
	 * onPostExecute dismisses dialog2.
	 */
	private void exportarNascimentoWS(){
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Nascimento...", false, true);
		new ExportaWs().execute("Nascimento");
	}
	
	private void exportarMorteWS(){
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Morte...", false, true);
		new ExportaWs().execute("Morte");
	}
	
	private void exportarMelhoramentoGeneticoWS(){
		dialog2 = ProgressDialog.show(getActivity(), "Exportando Dados", "Aguarde, Exportando Coleta de Escores e Medidas...", false, true);
		new ExportaWs().execute("Melhoramento Genético");
	}

	/*
	 * tipo = 0 exporta para o web service
	 * tipo = 1 exportar para arquivo
	 * tipo = 2 Exporta para excel
	 */
	private void exportarDados(int tipo) {
		// True for file and web service exports and false for Excel. It is passed unchanged to
		// each query that takes it; the lot count and general notes queries do not take it.
		boolean jaEnviado = true;
		if(tipo == EXCEL){
			jaEnviado = false;
		}
		// Stays true only when the selected type has no records in the period. Each branch that
		// hands the work on, or that has nothing to show, clears it so that no second dialog
		// appears.
		boolean mostrarMensagem = true;

		// recebe a mensagem a ser exibida em caso de não ser possivel exportar os dados em questão
		String mensagem = "";

		// These raw texts go to the spreadsheet processes unparsed; the queries get them through
		// Funcoes.formataData.
		String dataInicio =  btnDtInicio.getText().toString();
		String dataFim = btnDtFim.getText().toString();
		
		if (spColeta.getSelectedItemPosition() == 0) {
			
			try {
				// If a date does not parse, the exception is printed, listaNascimento keeps what
				// the previous query stored, and the size check below runs on that list.
				listaNascimento = bsNascimento.buscaData(
						Funcoes.formataData(btnDtInicio.getText()
								.toString()), Funcoes.formataData(btnDtFim
								.getText().toString()), database, jaEnviado);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (listaNascimento.size() == 0) {
				mensagem = "Não há Coletas de Nascimento no Período ";
			}
			else {
				
				//Aki é a parte da Exportação
				if(tipo == WEBSERVICE){
					// Connectivity is checked only on the web service path. Without a connection
					// the warning is shown and no task starts.
					if (Funcoes.Conectado(getActivity())) {
						exportarNascimentoWS();
					} else {
						dgPersonalizado.setNeutralButton("OK", null);
						dgPersonalizado.Chamar("Não Possui Conexão Com a Internet! ","Atenção !!");
					}
				}else if(tipo == ARQUIVO){
					exportarNascimentoArq();
				}
				else if (tipo == EXCEL){					
					// The process gets the shared pgDialog and dgPersonalizado and reports through
					// them, so this method shows nothing more.
					new ProcessoPlanilhaNascimento(dgPersonalizado, pgDialog, listaNascimento, database, getActivity(), dataInicio, dataFim).execute();
				}
				
				// The export or the warning now reports to the user, so the closing message is
				// skipped.
				mostrarMensagem = false;
			}
		}
		else if (spColeta.getSelectedItemPosition() == 1) {
			try {

				listaMorte = bsMorte.buscaData(Funcoes.formataData(btnDtInicio
						.getText().toString()), Funcoes.formataData(btnDtFim
						.getText().toString()), database, jaEnviado);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (listaMorte.size() == 0) {
				mensagem = "Não há Coletas de Morte no Período ";
			}
			else {
				
				//Aki é a parte da Exportação
				if(tipo == WEBSERVICE){
					if (Funcoes.Conectado(getActivity())) {
						exportarMorteWS();
					} else {
						dgPersonalizado.setNeutralButton("OK", null);
						dgPersonalizado.Chamar("Não Possui Conexão Com a Internet! ","Atenção !!");
					}
				}else if(tipo == ARQUIVO){
					exportarMorteArq();
				}
				else if (tipo == EXCEL){
					new ProcessoPlanilhaMorte(dgPersonalizado, pgDialog, listaMorte, database, getActivity(), dataInicio, dataFim).execute();
				}
				
				mostrarMensagem = false;
			}
		}
		else if (spColeta.getSelectedItemPosition() == 2) {			
			try {
				// The web service path queries WS models through BsMelhoramentoGenetico, while the
				// file and Excel paths query beans through DsMelhoramentoGenetico. Each path
				// checks its own list.
				if (tipo == WEBSERVICE) {
					try {
						listaMelhoramentoWS = new BsMelhoramentoGenetico()
								.buscaData(Funcoes.formataData(btnDtInicio.getText()
										.toString()), Funcoes.formataData(btnDtFim
										.getText().toString()), database, jaEnviado);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (listaMelhoramentoWS.size() == 0) {
						mensagem = "Não há Coletas de Melhoramento Genético no Período ";
					} 
					else {
						if (Funcoes.Conectado(getActivity())) {
							exportarMelhoramentoGeneticoWS();
						} else {
							dgPersonalizado.setNeutralButton("OK", null);
							dgPersonalizado.Chamar("Não Possui Conexão Com a Internet!", "Atenção !!");
						}
						
						mostrarMensagem = false;
					}
				} 
				else {
					
					// A ParseException from these dates falls to the outer catch.
					listaMelhoramento = new DsMelhoramentoGenetico().listar(Funcoes.formataData(dataInicio), Funcoes.formataData(dataFim), database, jaEnviado);
					
					if(listaMelhoramento.size() == 0){
						mensagem = "Não há coletas de Melhoramento Genético no período!";
					}
					else{
													
						if(tipo == ARQUIVO){
							exportarMelhoramentoGeneticoArq();
						}
						else if (tipo == EXCEL) {
							// Unlike the other spreadsheet processes, this one receives no
							// database connection.
							new ProcessoPlanilhaMelhoramentoGenetico(dgPersonalizado,pgDialog, listaMelhoramento, getActivity(), dataInicio, dataFim).execute();
						}
						
						mostrarMensagem = false;
					}
				}

			} 
			catch (Exception e) {
				e.printStackTrace();
				// Any failure in this branch is only printed, and clearing the flag also
				// suppresses the empty-period message.
				mostrarMensagem = false;
			}
		}
		else if (spColeta.getSelectedItemPosition() == 3) {
			try {
								
				listaContagem = new BsContagemLote().buscaData(Funcoes.formataData(btnDtInicio
									.getText().toString()), Funcoes.formataData(btnDtFim
									.getText().toString()), database);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (listaContagem.size() == 0) {
				mensagem = "Não há Coletas de Contagem de Lote no Período ";
			} else {
				
				// Only EXCEL acts here. escolherExportacao offers nothing else for this type, so
				// any other code does nothing.
				if(tipo == EXCEL){
					new ProcessoPlanilhaContagemLote(dgPersonalizado, pgDialog, listaContagem, database, getActivity(), dataInicio, dataFim).execute();						
				}
				
				mostrarMensagem = false;
			}
			
		}
		else if (spColeta.getSelectedItemPosition() == 4) {
			
			try {
				listaAnotacao = new BsAnotacaoGeral()
						.buscaData(Funcoes.formataData(btnDtInicio.getText()
								.toString()), Funcoes.formataData(btnDtFim
								.getText().toString()), database);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if(listaAnotacao.size() == 0){
				mensagem = "Não há Coletas de Anotação Geral no Período ";
			}
			else{
				
				if(tipo == EXCEL){
					new ProcessoPlanilhaAnotacaoGeral(dgPersonalizado, pgDialog, listaAnotacao, database, getActivity(), dataInicio, dataFim).execute();						
				}
				
				mostrarMensagem = false;
			}
		}
		else {
			// A position outside 0 to 4 shows nothing.
			mostrarMensagem = false;
		}
		
		if(mostrarMensagem){		//caso não mostre mensagem, o processo está sendo manipulado por outra rotina
			dialogPersonalizado.setNeutralButton("OK", null);
			dialogPersonalizado.Chamar(mensagem, "Atenção...");
		}
	}

	/**
	 * Shows the output choices for the selected type and passes the tapped item to exportarDados.
	 * For positions 0 to 2 the items are file, web service and Excel; for any other position Excel
	 * is the only item.
	 */
	public void escolherExportacao() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Qual tipo de exportação?");
		
		if(spColeta.getSelectedItemPosition() == 0 
				|| spColeta.getSelectedItemPosition() == 1 
				|| spColeta.getSelectedItemPosition() == 2){
			//caso seja nascimento, morte e melhoramento genético
			builder.setItems(opcao_exportar, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0: // archive
							exportarDados(ARQUIVO);
							break;
		
						case 1: // web service
							exportarDados(WEBSERVICE);
							break;

						case 2: // planilha excel
							exportarDados(EXCEL);
							break;
					}
				}
			});
		}
		else{
			//caso seja Contagem de Lote ou Anotação Geral
			builder.setItems(opcao_xls, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0: // planilha excel
							exportarDados(EXCEL);
							break;
					}
				}
			});
		}
		
		builder.show();
	}
	
	
	/**
	 * Builds the same choices and calls as escolherExportacao under a different title.
	 */
	public void escolherCriatorio() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Selecione o criatório:  ");
		
		if(spColeta.getSelectedItemPosition() == 0 
				|| spColeta.getSelectedItemPosition() == 1 
				|| spColeta.getSelectedItemPosition() == 2){
			//caso seja nascimento, morte e melhoramento genético
			builder.setItems(opcao_exportar , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0: // archive
							exportarDados(ARQUIVO);
							break;
		
						case 1: // web service
							exportarDados(WEBSERVICE);
							break;

						case 2: // planilha excel
							exportarDados(EXCEL);
							break;
					}
				}
			});
		}
		else{
			//caso seja Contagem de Lote ou Anotação Geral
			builder.setItems(opcao_xls, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0: // planilha excel
							exportarDados(EXCEL);
							break;
					}
				}
			});
		}
		
		builder.show();
	}
	
	
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// onPause closed the connection, and a pause ends in onResume without passing onStart
		abrirConexao();
		
		// The listener is set on the fragment's root view on each resume. A first press of back
		// (repeat count 0) finishes the hosting activity and is consumed; every other key returns
		// false so normal handling continues.
		this.getView().setOnKeyListener(new View.OnKeyListener() { 
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
	
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
					Log.i("DatacollectionMobile", " Fechar a aplicação");
	
					getActivity().finish();
					return true;

				}
				 return false;
			} 
		});
	}
	
	
	/**
	 * Posts the selected list to the certifier's web service in doInBackground and, on success,
	 * marks the records as exported through the task's connection. The result text is built there
	 * and shown by onPostExecute on the UI thread. The single parameter names the type:
	 * "Nascimento", "Morte" or anything else for genetic improvement.
	 */
	class ExportaWs extends AsyncTask<String, String, Boolean>{

		// The task keeps its own connection, so that marking the records as exported does not
		// depend on the fragment's, which onPause closes; onPostExecute closes it.
		SQLiteDatabase database = new ComandosSql().abrirConexao(getActivity());
		RetornoExportacao retornoExport;		
		int total;                
		String p_msg_retorno_ws = ""; 
		String[] retorno = new String[2];
		String p_msg_final="";
		
		@Override
		protected void onPreExecute() {
		}
		
		@SuppressWarnings("null")
		@Override
		protected Boolean doInBackground(String... params) {
						
			 WsExportacao exportacao = new WsExportacao();
			 RetornoExportacao retornoDesvinculo = new RetornoExportacao();
			
			// A string compare selects the type; any value other than the first two falls to the
			// genetic improvement branch.
			if(params[0].equals("Nascimento"))
			{
				try {
					Log.i("DatacollectionMobile", "Entrei para exportar");
					
					// Births are posted first. Unlink history is sent only after the births were
					// accepted and marked exported.
					retornoExport = exportacao.postNascimento(listaNascimento,
							certificadora.getS_url(), usuario.getS_usuario(),
							usuario.getS_senha());
					
					if (retornoExport.isSucesso()) {
						if (bsNascimento.exportado(listaNascimento, database)) {
							List<HistoricoDesvinculo> listaHistorico = bsNascimento
									.listarDesvinculos(database);
							
							// listarDesvinculos reads the pending history through this connection.
							// When it is empty, or when the birth post fails, the unlink result
							// gets status "S" and no unlink post is made.
							if (listaHistorico.size() > 0) {
								retornoDesvinculo = exportacao.postDesvinculo(
										listaHistorico,
										certificadora.getS_url(), usuario
												.getS_usuario(), usuario
												.getS_senha());

								if (retornoDesvinculo.isSucesso()) {
									// Runs only when the unlink post was accepted.
									bsNascimento.flagarDesvinculo(listaHistorico,
											database);
								}
							} else {
								retornoDesvinculo.setStatus("S");
							}
						}
						
					} else {
						retornoDesvinculo.setStatus("S");
					}
					
					// The unlink result is appended to the message only when its isSucesso is
					// false. If exportado returned false, retornoDesvinculo keeps the state of the
					// new RetornoExportacao created above.
					if(retornoDesvinculo.isSucesso())
					{
						p_msg_final = Funcoes.mensagemExportacao(retornoExport);
					}
					else
					{
						p_msg_final = Funcoes.mensagemExportacao(retornoExport)+"\n"+" *Exportação Desvinculo : "+Funcoes.mensagemExportacao(retornoDesvinculo);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception becomes the message text in place of the reply summary.
					p_msg_final = "Erro : " + e.getMessage();
				}
			}
			else if(params[0].equals("Morte"))
			{
				//Webservice Morte
				
				try {
					retornoExport = exportacao.postMorte(listaMorte,
							certificadora.getS_url(),
							usuario.getS_usuario(), usuario.getS_senha());

					if(retornoExport.isSucesso())
					{
						// The death records are marked exported only when the post succeeds. The
						// return of exportado is not checked, and the message comes from the reply
						// either way.
						bsMorte.exportado(listaMorte, database);
					}
					
					p_msg_final = Funcoes.mensagemExportacao(retornoExport);

				} catch (Exception e) {
					e.printStackTrace();
					p_msg_final = "Erro : " + e.getMessage();
				}
				
			}	
			else
			{
				//Webservice de melhoramento
				try {
					
					// Sends the WS model list filled in the web service branch of exportarDados.
					retornoExport = exportacao.postMelhoramentoGenetico(listaMelhoramentoWS,
							certificadora.getS_url(),
							usuario.getS_usuario(), usuario.getS_senha());
					
					if(retornoExport.isSucesso())
					{
						bsMelhoramentoGenetico.exportado(listaMelhoramentoWS, database);
					}
					
					p_msg_final = Funcoes.mensagemExportacao(retornoExport); 
					
				} 
				catch(Exception e) 
				{
					e.printStackTrace();
					p_msg_final = "Erro : " + e.getMessage();
				}
			}
			
			// Always returns true; success or failure is carried only by p_msg_final.
			return true;
		}

		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Closes the task's own connection and leaves the fragment's connection as it is.
			new ComandosSql().fechar(database);
			dialog2.dismiss();  
			
			dialogPersonalizado.setNeutralButton("OK", null);
			
			// onPostExecute runs on the UI thread after doInBackground, so the dialog can be shown
			// directly.
			dialogPersonalizado.Chamar(p_msg_final, "Atenção!");
		}
	}


}

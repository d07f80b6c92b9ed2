/*
 * Shows a collection settings screen that reads the configuration record and the lists of breeds,
 * breeding farms, certifiers, users and causes of death from SQLite, then writes the user's edits
 * back. onCreate opens the database and runs the queries, binds the views and preselects each
 * spinner by matching stored ids. It then builds the parallel name and checked arrays that the two
 * multi-choice dialogs share with listaRaca and listaCausaMorte. On save, the inputs are parsed
 * into configuracao, and validarPeso and salvarRaca_CausaMorte_Utilizada must both pass before
 * bsConfiguracao.atualizar runs. The connection is opened in onCreate and onStart and closed in
 * onStop.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;

import java.util.ArrayList;
import java.util.List;

public class TelaConfiguracaoColeta extends Activity {
	
	//para ajudar na exibição do menu
	private boolean[] p_check_raca;
	private boolean[] p_check_causa_morte;
	/**
	 * p_lista_raca and p_check_raca are filled by atualizaDialogRaca and share indexes with
	 * listaRaca and the spRaca adapter, so position i in each refers to the same breed; the causa
	 * morte pair mirrors listaCausaMorte the same way.
	 */
	private String[] p_lista_raca;
	private String[] p_lista_causa_morte;
			
	
	private ToggleButton tgSisbov;
	private Spinner spRaca, spCriatorio, spCertificadora, spUsuario;
	private EditText edtPesoMin, edtPesoMax, edtContagem;
	private Button btnSalvar, btnRacaUtilizada, btnCausaMorte;
	/**
	 * Null means closed: abrirConexao opens only when this is null, and onStop sets it back to
	 * null so the next onStart reopens it.
	 */
	private SQLiteDatabase database = null;

	/**
	 * configuracao is replaced in onCreate by the stored record, then changed in place by
	 * salvarConfiguracao before it is passed to atualizar.
	 */
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsRaca bsRaca = new BsRaca();
	private BsCriatorioTrace bsCriatorio = new BsCriatorioTrace();
	private BsCertificadora bsCertificadora = new BsCertificadora();
	private BsUsuario bsUsuario = new BsUsuario();
	private BsCausaMorte bsCausaMorte = new BsCausaMorte();
	
	private List<RacaBean> listaRaca = new ArrayList<RacaBean>();
	private List<CriatorioTraceBean> listaCriatorio = new ArrayList<CriatorioTraceBean>();
	private List<CertificadoraBean> listaCertificadora = new ArrayList<CertificadoraBean>();
	private List<UsuarioBean> listaUsuario = new ArrayList<UsuarioBean>();
	private List<CausaMorteBean> listaCausaMorte = new ArrayList<CausaMorteBean>();
	
	private DialogPersonalizado dgPersonalizado;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tela_configuracao_coleta);
	          
		// The connection must be open before the queries below, since each one reads through it;
		// the later onStart call is then a no-op because of the null check.
		abrirConexao();
		
		dgPersonalizado = new DialogPersonalizado(this);
	    //Consultar Banco de dados
		configuracao = bsConfiguracao.consultar(database);
		// The lists keep the order the queries return, and that order becomes the order of the
		// spinner items and the dialog rows.
		listaRaca = bsRaca.counsultar(false, database);
		listaCriatorio = bsCriatorio.consultar(database);
		listaCertificadora = bsCertificadora.consultar(database);
		listaUsuario = bsUsuario.consultar(database);
		listaCausaMorte = bsCausaMorte.consultar(false, database);
			
	    
		//mapeando todos os objetos da tela
		tgSisbov = (ToggleButton) findViewById(R.id.toggleSisbov);
		spRaca = (Spinner) findViewById(R.id.spinner_conf_raca);
		spCriatorio = (Spinner) findViewById(R.id.spinner_conf_criatorio);
		spCertificadora = (Spinner) findViewById(R.id.spinner_conf_certificadora);
		spUsuario = (Spinner) findViewById(R.id.spinner_conf_usuario);
		edtPesoMin = (EditText) findViewById(R.id.edtPesoMinConf);
		edtPesoMax = (EditText) findViewById(R.id.edtPesoMaxConf);
		edtContagem = (EditText) findViewById(R.id.edtPadraoContagem);
		btnSalvar = (Button) findViewById(R.id.btnColeta);
		btnRacaUtilizada = (Button) findViewById(R.id.btn_raca_utilizado);
		btnCausaMorte = (Button) findViewById(R.id.btn_causa_morte_utilizada);
	    
		
	    //atribuindo textos para o botão
	    tgSisbov.setTextOn("Ativado");
	    tgSisbov.setTextOff("Desativado");
	    
	    // aqui ele trabalha de acordo com a configuração que vem do banco de dados. 
	    if(configuracao.getS_padraca_sisbov().equals("S")){
	    	tgSisbov.setChecked(true);
	    }else{
	    	tgSisbov.setChecked(false);
	    }
	    
	    //Populando Raça na Spinner
	    String[] itensR = new String[listaRaca.size()];
	    // Stays 0 when no breed id matches the stored id, so the first breed is preselected; if
	    // several ids match, the last one wins. Example: ids 4, 7, 9 with stored id 7 give
	    // position 1.
	    int p_selecionado=0;
		for (int i = 0; i < listaRaca.size(); i++) {
			 itensR[i] = listaRaca.get(i).getS_descricao();
			 if(configuracao.getId_raca()==listaRaca.get(i).get_id_raca()){
				 p_selecionado=i;
			 }			 
		}
		ArrayAdapter<String> AdapR = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itensR);
		AdapR.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spRaca.setAdapter(AdapR);
		spRaca.setSelection(p_selecionado); 
		
		//Populando Criatorio na Spinner
		if(listaCriatorio.size()>0){
			String[] itensC = new String[listaCriatorio.size()];
			int p_selecionado2=0;
			for (int i = 0; i < listaCriatorio.size(); i++) {
				 itensC[i] = listaCriatorio.get(i).getS_nome_criatorio_trace();
				 if(listaCriatorio.get(i).get_id_criatorio_trace()==configuracao.getId_criatorio_trace()){
					 p_selecionado2=i;
				 }
				 
			}
			ArrayAdapter<String> AdapC = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itensC);
			AdapC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			spCriatorio.setAdapter(AdapC);
			spCriatorio.setSelection(p_selecionado2);
		}
		//Populando Usuario na Spinner
		String[] itensU = new String[listaUsuario.size()];
		int p_selecionado3=0;
		for (int i = 0; i < listaUsuario.size(); i++) {
			 itensU[i] = listaUsuario.get(i).getS_usuario();
			 if(configuracao.getId_usuario()==listaUsuario.get(i).get_id_usuario()){
				 p_selecionado3=i;
			 }
			 
		}
		ArrayAdapter<String> AdapU = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itensU);
		AdapU.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		spUsuario.setAdapter(AdapU);
		spUsuario.setSelection(p_selecionado3);
		
		//Populando Certificadora na Spinner		
		String[] itensCer = new String[listaCertificadora.size()];
		int p_selecionado4=0;
		for (int i = 0; i < listaCertificadora.size(); i++) {
			itensCer[i] = listaCertificadora.get(i).getS_certificadora();
			if(configuracao.getId_certificadora()==listaCertificadora.get(i).get_id_certificadora()){
				p_selecionado4=i;
			}
			 
		}
		ArrayAdapter<String> AdapCertificadora =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itensCer);
		AdapCertificadora.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		spCertificadora.setAdapter(AdapCertificadora);
		spCertificadora.setSelection(p_selecionado4);
		
		//Populando Número de contagem:
		edtContagem.setText(String.valueOf(configuracao.getN_icremento()));
		
		//Populando Peso Maximo:
		if(configuracao.getN_peso_maximo()>0){
			edtPesoMax.setText(String.valueOf(configuracao.getN_peso_maximo()));				
		}
		
		//Populando Peso Minimo:
		if(configuracao.getN_peso_minimo()>0){
			edtPesoMin.setText(String.valueOf(configuracao.getN_peso_minimo()));				
		}
		
		//Botão Salvar		
		btnSalvar.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				salvarConfiguracao();
			}
		});
		
		//Ativar Raças Utilizadas		
		atualizaDialogRaca();
		btnRacaUtilizada.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				racaDialog();
			}
		});
		

		//Ativar Causa Morte Utilizadas		
		atualizaDialogCausaMorte();
		btnCausaMorte.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CausaMorteDialog();
			}
		});
		
		
		// Choosing a default breed also marks it as used, in both the dialog's checked array and
		// listaRaca. This satisfies the check in salvarRaca_CausaMorte_Utilizada unless the user
		// later unticks that breed.
		spRaca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int p_posicao, long arg3) {				
				// The position is read from the spinner rather than from p_posicao; both index the
				// same adapter.
				int item_selecionado =spRaca.getSelectedItemPosition();
				p_check_raca[item_selecionado]=true;
				listaRaca.get(item_selecionado).setS_utilizado("S");				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
	}

	@Override
	protected void onStop() {		
		super.onStop();
		Log.i("DatacollectionMobile", "Fechei o Banco na : " +getLocalClassName());
		new ComandosSql().fechar(database);
		database=null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		abrirConexao();
	}
	
	/**
	 * A failure to open is only logged; database then stays null, and later queries receive null.
	 */
	public void abrirConexao(){
		try {
			if (database == null) {
				Log.i("DatacollectionMobile", "Abrir o Banco na : " +getLocalClassName());
				database = new ComandosSql().abrirConexao(this);
			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " +e.getMessage());
		}
	}
	
	public void salvarConfiguracao(){
		
		//Carregando dados novamente nuns objetos para fazer a atualização no bd.
				
		if(tgSisbov.isChecked()){
			configuracao.setS_padrao_sisbov("S");
		}else{
			configuracao.setS_padrao_sisbov("N");
		}
		
		// A position of -1 means nothing is selected (an empty spinner), and the id is then stored
		// as 0.
		if(spRaca.getSelectedItemPosition()>=0){
			configuracao.setId_raca(listaRaca.get(spRaca.getSelectedItemPosition()).get_id_raca());
		}else{
			configuracao.setId_raca(0);
		}
		

		if(spCertificadora.getSelectedItemPosition()>=0){
			configuracao.setId_certificadora(listaCertificadora.get(spCertificadora.getSelectedItemPosition()).get_id_certificadora());
		}else{
			configuracao.setId_certificadora(0);
		}
		
		
		if(spUsuario.getSelectedItemPosition()>=0){
			configuracao.setId_usuario(listaUsuario.get(spUsuario.getSelectedItemPosition()).get_id_usuario());
		}else{
			configuracao.setId_usuario(0);
		}
		
		
		if(spCriatorio.getSelectedItemPosition()>=0){
			configuracao.setId_criatorio_trace(listaCriatorio.get(spCriatorio.getSelectedItemPosition()).get_id_criatorio_trace());
		}else{
			configuracao.setId_criatorio_trace(0);
		}
		
		
		// Blank fields store 0 here, but validarPeso rejects blanks anyway, so 0 is never
		// persisted through this path. Text that is not a number (a lone "." or a count too
		// large for an int) is refused with a message.
		try {
			if(!edtPesoMin.getText().toString().trim().equals("")){
				configuracao.setN_peso_minimo(Double.parseDouble(edtPesoMin.getText().toString()));
			}else{
				configuracao.setN_peso_minimo(0.00);
			}
		
		
			if(!edtPesoMax.getText().toString().trim().equals("")){
				configuracao.setN_peso_maximo(Double.parseDouble(edtPesoMax.getText().toString()));
			}else{
				configuracao.setN_peso_maximo(0.00);
			}
		
		
			if(!edtContagem.getText().toString().trim().equals("")){
				configuracao.setN_icremento(Integer.parseInt(edtContagem.getText().toString()));
			}else{
				configuracao.setN_icremento(1);
			}
		} catch (NumberFormatException e) {
			dgPersonalizado.setNegativeButton("OK", null);
			dgPersonalizado.Chamar("O Peso ou o Nº Padrão de Contagem Não é um Número Válido!", "Atenção!");
			return;
		}
		
		
		//fazendo o update;
		
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("Configuração...");			
		
		//checando se a o peso máximo e peso mínimo estão validos
		if(validarPeso() && salvarRaca_CausaMorte_Utilizada()){
			if(bsConfiguracao.atualizar(configuracao, database)){					
					b.setMessage("Configuracão Salva com Sucesso !");
					b.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The screen closes only after the user confirms the success message.
							finish();							
						}
					});
			}else{
				b.setMessage("Erro ao Salvar Configuracão !");
				b.setNeutralButton("Ok", null);
			}
			b.show();
		}
	}
	
	
	
	
	/**
	 * Returns true only when min < max, both are > 0 and the count is non-empty and not literally
	 * "0". For example 10 and 5 fail, and 5 and 10 pass. Text is parsed with Double.parseDouble;
	 * salvarConfiguracao has already refused text that is not a number.
	 */
	private boolean validarPeso() {
		boolean retorno = false;
		String valida="";
		// Example: min "5" with max "" gives the empty message; min "5" with max "5" fails as not
		// smaller; min "-2" with max "3" passes the order check but fails the positive check.
		if(edtPesoMin.getText().toString().trim().equals("") || edtPesoMax.getText().toString().trim().equals("")){
			valida="O Peso Mínimo e Peso Máximo Não Pode Ser Vazio!";
		}else{
			
			double m_pesoMin = Double.parseDouble(edtPesoMin.getText().toString()); 
			double m_pesoMax = Double.parseDouble(edtPesoMax.getText().toString());
			if(m_pesoMin >= m_pesoMax){
				valida="O Peso Mínimo Deve Ser Menor que o Peso Máximo!";
			}else if(m_pesoMax <=0 || m_pesoMin <= 0){
				valida="O Peso Mínimo e Peso Máximo Não Pode Ser Igual o Menor Que Zero!";			
			}else{
				retorno= true;			
			}
		
		}
				
		if(retorno){
			if(edtContagem.getText().toString().trim().equals("")){
				retorno= false;
				valida="O Nº Padrão de Contagem Não Pode ser Vazio!";
			}else if(edtContagem.getText().toString().trim().equals("0")){
				retorno= false;
				valida="O Nº Padrão de Contagem Não Pode ser Zero!";
			}
			
		}
		
		// Only one message is shown, set by the first check that failed, because the count checks
		// run only while retorno is still true.
		if(!retorno){													
			dgPersonalizado.setNegativeButton("OK", null);
			dgPersonalizado.Chamar(valida, "Atenção!");
		}		
		return retorno;
	}
	
	//Raça Utilizada
	private void racaDialog() {
		
		try {
			AlertDialog dialog = new AlertDialog.Builder(this)
	        .setIcon(R.drawable.ic_launcher)
	        .setTitle("Raças Utilizadas")	                    
	        .setMultiChoiceItems(p_lista_raca, p_check_raca,
	        		new DialogInterface.OnMultiChoiceClickListener() {										
						@Override
						public void onClick(DialogInterface dialog, int which, boolean isChecked) {
							// Each tick updates both the shared array and the bean in listaRaca.
							// The array keeps the ticks when the dialog is reopened, and the bean
							// is what bsRaca.atualizarLista later receives.
							p_check_raca[which]=isChecked;
							if(p_check_raca[which]){
								listaRaca.get(which).setS_utilizado("S");								
							}else{
								listaRaca.get(which).setS_utilizado("N");
							}	
						}
					}).setNeutralButton("OK", new DialogInterface.OnClickListener() {						
						// OK only dismisses the dialog, because each tick has already been
						// applied.
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).create();
			
			dialog.show();
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "ERRO: " +e.getMessage());
			
		}
		
	}
	
	
	private void atualizaDialogRaca(){
		try {
			// Both arrays are rebuilt from listaRaca so that their length and order match it, and
			// any utilizado value other than "S" counts as unchecked. An exception is logged and
			// leaves the arrays unset or partly filled.
			p_lista_raca = new String[listaRaca.size()];
			p_check_raca = new boolean[listaRaca.size()];
			
			for (int i = 0; i < listaRaca.size(); i++) {
				p_lista_raca[i]=listaRaca.get(i).getS_descricao();
				
				if(listaRaca.get(i).getS_utilizado().equals("S")){
					p_check_raca[i]=true;
				}else{
					p_check_raca[i]=false;
				}			
			}	
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro : " +e.getMessage());
		}
		
	}
	
	
	
	
	//Causa Morte Utilizada
	private void CausaMorteDialog() {	
		try {
			AlertDialog dialog = new AlertDialog.Builder(this)
	        .setIcon(R.drawable.ic_launcher)
	        .setTitle("Causa Morte Utilizada")	                    
	        .setMultiChoiceItems(p_lista_causa_morte, p_check_causa_morte,
	        		new DialogInterface.OnMultiChoiceClickListener() {										
						@Override
						public void onClick(DialogInterface dialog, int which, boolean isChecked) {
							// Same bookkeeping as the breed dialog: the array keeps the dialog
							// state between openings, and the bean in listaCausaMorte carries the
							// flag to bsCausaMorte.atualizarLista.
							p_check_causa_morte[which]=isChecked;
							if(p_check_causa_morte[which]){
								listaCausaMorte.get(which).setS_utilizado("S");								
							}else{
								listaCausaMorte.get(which).setS_utilizado("N");
							}	
						}
					}).setNeutralButton("OK", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).create();
			
			dialog.show();
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "ERRO: " +e.getMessage());;
			
		}
		
	}
	
	private void atualizaDialogCausaMorte(){
		try {
			// Mirrors atualizaDialogRaca for causes of death, keeping both arrays aligned with
			// listaCausaMorte.
			p_lista_causa_morte = new String[listaCausaMorte.size()];
			p_check_causa_morte = new boolean[listaCausaMorte.size()];
			
			for (int i = 0; i < listaCausaMorte.size(); i++) {
				p_lista_causa_morte[i]=listaCausaMorte.get(i).getS_descricao();
				
				if(listaCausaMorte.get(i).getS_utilizado().equals("S")){
					p_check_causa_morte[i]=true;
				}else{
					p_check_causa_morte[i]=false;
				}			
			}	
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro : " +e.getMessage());
		}
		
	}
	
	
	private boolean salvarRaca_CausaMorte_Utilizada(){
		boolean retorno = false;
		String mesagem="";
		
		// The index comes from the spinner, so it matches positions in p_check_raca and listaRaca.
		// With no breeds the spinner reports -1: there is no default breed, and the message below
		// says so.
		int item_selecionado =spRaca.getSelectedItemPosition();		
		// Example: a default breed at position 2 with p_check_raca[2] false stops the save with
		// the message below, before any list is written.
		retorno = item_selecionado >= 0 && p_check_raca[item_selecionado];
		
		if(retorno){
			// Causes of death are written before breeds, so a failure there skips the breed write,
			// while a breed failure leaves the causes already saved; both failures show the same
			// message.
			retorno = bsCausaMorte.atualizarLista(listaCausaMorte, database);
			if(retorno){
				retorno = bsRaca.atualizarLista(listaRaca, database);
			}	
			if(!retorno){
				mesagem="Erro ao Salvar !";
			}
		}else{
			mesagem="A Raça Seleciona Como Padrão Não Está Selecionada nas Raças Utilizada !";
		}
		
		if(!retorno){
			dgPersonalizado.setNegativeButton("OK", null);
			dgPersonalizado.Chamar(mesagem, "Atenção!");
		}
		
		
		
		return retorno;
	}
	
	
}

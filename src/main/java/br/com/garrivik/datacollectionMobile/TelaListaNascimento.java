/*
 * Lists the birth records stored for the date given in the "Info_coleta" Intent extra and shows
 * each one as a row with a checkbox. Tapping a row opens a read-only detail dialog, whose save
 * button opens TelaNascimento for editing. Checked rows can be deleted in one pass. Row rendering,
 * the select-all checkbox and deletion all share two lists of sisbov codes that record which rows
 * the user selected or deselected. The SQLiteDatabase field is opened in onCreate/onStart and
 * handed to ComandosSql.fechar in onStop, and every query uses it; when the date has no records
 * the screen finishes with RESULT_OK.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.layout.HolderListAdapterAnimal;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaListaNascimento extends Activity {

	/**
	 * Request code given to startActivityForResult when the editor is opened from the detail
	 * dialog.
	 */
	protected static final int EDITAR 				= 1;	
	private BsNascimentoAnimal bsNascimento			        = new BsNascimentoAnimal();
	
	private List<NascimentoAnimalBean> listaNascimento 		= new ArrayList<NascimentoAnimalBean>();
	
	private BsRaca bsRaca                                   = new BsRaca();
	private RacaBean racaBean 								= new RacaBean();
	private BsPastoLote bsPastoLote 						= new BsPastoLote();
	
	private ListView listViewData;
	
	//Variaveis de controle/componentes do layout
	private ArrayAdapter<String> listaAdaptada;
	/**
	 * Date used as the query key; stays null when the Intent carries no extras.
	 */
	private String p_data_buscar ;
	private LayoutInflater mInflater;
	private DialogPersonalizado dgPersonalizado;
	/**
	 * Holders of every row view inflated so far, so SelecionaListaCk can toggle the checkboxes
	 * already on screen.
	 */
	private ArrayList<HolderListAdapterAnimal> listaLinhaAnimal;
	private Context mcontext;
	private SQLiteDatabase database = null;
	private Dialog dialog;
	private TextView txtCodigo;
	private Button btnApagar;
	private TextView txtCodMae;
	private TextView txtCodPai;
	private TextView spPasto;
	private TextView spRaca;
	private TextView spSexo;
	private TextView txtDtIdentificacao;
	private TextView txtGemeo;
	private TextView txtDtNascimento;
	private TextView txtPeso;
	private Button btnSalvar;
	private CheckBox ckSelTodos;
	/**
	 * Each entry is a sisbov code; the click handlers move a code from one list to the other, and
	 * getView reads both lists to redraw a recycled row with the right state.
	 */
	private final List<String> selecionados = new ArrayList<String>();//lista de id's selecionados
	private final List<String> naoSelecionados = new ArrayList <String>();//lista de id's não selecionados
	private TextView txtCodigoRFID;
	private TextView txtCodProprio;
	private TextView spStatusUmbigo;
	private TextView spLocalNasc;
	private TextView txtAnotacaoNasc;


    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The connection must exist before atualizarLista queries by date; the later onStart call
		// reuses it because abrirConexao only opens when the field is null.
		this.abrirConexao();
		setContentView(R.layout.tela_lista_coleta);
				
		mcontext			   = this;
		mInflater              = LayoutInflater.from(this);
		listaLinhaAnimal       = new ArrayList<HolderListAdapterAnimal>();
		dgPersonalizado        = new DialogPersonalizado(this);
		
		//Pega a data para realizar a buscar das colteas realizadas
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) 
		{
			p_data_buscar = bundle.getString("Info_coleta");
		}
		
		// If the query returns no rows, this call closes the screen through chamaColetas.
		atualizarLista();
		ckSelTodos = (CheckBox) this.findViewById(R.id.ckSelTodos);
		ckSelTodos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(ckSelTodos.isChecked())
				{
				    SelecionaListaCk(true);
				}
				else
				{
				    SelecionaListaCk(false);
				}
			}
		});
		
		btnApagar =  (Button) this.findViewById(R.id.btApagarColeta);
		
		btnApagar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				apagarNascimento();
			}
		});

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("DatacollectionMobile","Fechei o Banco na : "+this.getLocalClassName());
		ComandosSql cmd = new ComandosSql();
		// The field is cleared after closing so the next onStart or abrirConexao call opens a new
		// connection.
		cmd.fechar(database);
		database   = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		abrirConexao();
	}
	
	public void abrirConexao(){
		try{		
			// The null check makes repeated calls harmless, which is why onCreate, onStart and
			// onActivityResult can all call this.
			if(database == null)
			{
				Log.i("DatacollectionMobile","Abrir o Banco na : "+this.getLocalClassName());				
				ComandosSql cmd = new ComandosSql();
				database = cmd.abrirConexao(this);
			}
		}
		catch(Exception e)
		{			
			// On failure the field stays null, and later queries receive that null.
			Log.i("DatacollectionMobile","Erro ao Abrir o banco de dados : "+e.getMessage());
		}
	}
		
	private void atualizarLista() {					
		
		// Each refresh replaces the list; the adapter below reads this field directly, so it
		// always renders the latest query.
		listaNascimento = bsNascimento.consultaData(p_data_buscar, database);
		
		//Se a listaNascimento possuir itens será criado o holder
		if(listaNascimento.size() >= 1){			
			listViewData = (ListView) this.findViewById(R.id.listViewData);
			try {
				// The ArrayAdapter gets no items of its own; getCount and getView are overridden
				// to work from listaNascimento instead.
				listaAdaptada = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1) {

					@Override
					public int getCount() {
						return listaNascimento.size();
					}
					
					public long getItemId(int position) {
						return position;
					}

					public View getView(final int position, View convertView, ViewGroup parent) {
						View v = convertView;
						final HolderListAdapterAnimal holder;
						// The sisbov code is the selection key; it is stored as the checkbox tag
						// so a recycled row's listener acts on the row now shown, not the one
						// first inflated there.
						String checkSelecionado = listaNascimento.get(position).getS_codigo_sisbov();
						
						// Runs a breed query on every bind, including rebinding while the list
						// scrolls.
						racaBean = bsRaca.consultar(listaNascimento.get(position).getId_raca(), database);
												
						// A new row is inflated only when the ListView offers no view to recycle;
						// otherwise the holder saved in the view's tag is reused.
						if (v == null) {
							
							//-----------------------------------------------------
							//Faz o De Para do layout e dos nomes dos componentes
							v = mInflater.inflate(R.layout.linha_nascimento_morte, null);
							holder = new HolderListAdapterAnimal();
							holder.txtSisbov = ((TextView) v.findViewById(R.id.lblSisBov));
							holder.txtRaca   = ((TextView) v.findViewById(R.id.lblRaca));
							holder.txtSexo   = ((TextView) v.findViewById(R.id.lblSexo));
							holder.checkBox  =((CheckBox) v.findViewById(R.id.ckAnimal));							
							holder.checkBox.setTag(checkSelecionado);
							v.setTag(holder);
							
						}
						else 
						{
							//----------------------------------------------------
							//Guarda a referencia no Holder
							holder = (HolderListAdapterAnimal) v.getTag();							
							holder.checkBox.setTag(checkSelecionado);
						}
						
						// Evitar que Marque o checBox ao Rolar a lista
						if (ckSelTodos.isChecked() && naoSelecionados.contains(checkSelecionado) == false) 
						{
							if (selecionados.contains(checkSelecionado) == false) 
							{
								selecionados.add(checkSelecionado);
							}

							if (naoSelecionados.contains(checkSelecionado)) 
							{
								naoSelecionados.remove(checkSelecionado);
							}
							holder.checkBox.setChecked(true);
						} // fim if checkBox
						else if (selecionados.contains(checkSelecionado)  && naoSelecionados.contains(checkSelecionado) == false) 
						{
							holder.checkBox.setChecked(true);
						} 
						else 
						{
							holder.checkBox.setChecked(false);
						}
															

						//-----------------------------------------------------
						//Adiciona os valores de cada linha para o holder
						holder.txtSisbov.setText (listaNascimento.get(position).getS_codigo_sisbov());
						
						// Any code other than "M" or "F" is shown as undefined.
						if (listaNascimento.get(position).getS_sexo().equals("M")) 
						{
							holder.txtSexo.setText("Macho");
						}
						else if (listaNascimento.get(position).getS_sexo().equals("F"))
						{
						    holder.txtSexo.setText("Fêmea");
					    }
						else
						{
							holder.txtSexo.setText("Indefinido");	
						}
						
						holder.txtRaca.setText(racaBean.getS_descricao().toString());
												
						// A holder is added once, not again for a recycled view, so this list
						// does not grow as the user scrolls.
						if (!listaLinhaAnimal.contains(holder))
							listaLinhaAnimal.add(holder);

						//-----------------------------------------------------
						//Coloca o evento de click
						v.setOnClickListener(new View.OnClickListener() 
						{
							public void onClick(View iv) 
							{
								chamaDialog(listaNascimento.get(position), racaBean.getS_descricao());
							} 
						});

						// Keeps the code in exactly one of the two lists, matching the box's new
						// state.
						holder.checkBox.setOnClickListener(new View.OnClickListener() 
						{
							public void onClick(View iv) 
							{
								CheckBox box = (CheckBox) iv;
								final String s_check = (String) box.getTag();

								if (box.isChecked()) 
								{
									if (selecionados.contains(s_check) == false) 
									{
										selecionados.add(s_check);
									}
									if (naoSelecionados.contains(s_check))
									{
										naoSelecionados.remove(s_check);
									}
								}
								else
								{
									if (naoSelecionados.contains(s_check) == false) 
									{
										naoSelecionados.add(s_check);
									}
									if (selecionados.contains(s_check))
									{
										selecionados.remove(s_check);
									}
								}
							} 
						});

						return v;
					};
				};
								
				// Every refresh installs a new adapter, which drops the old one together with its
				// listeners.
				listViewData.setAdapter(listaAdaptada);  

				
			} catch (Exception e) {
				
				Log.i("DatacollectionMobile","Erro Adapter  : "+e.getMessage());				
			}
		}
		else{
			// Reached also after deleting the last records: the popup's OK handler refreshes,
			// finds nothing, and closes the screen.
			dgPersonalizado.dismiss();
			chamaColetas();
		}
	}
	
	/**
	 * Builds a new dialog on each row tap and rebinds the view fields to it; the dialog is kept in
	 * a field so onActivityResult can dismiss it after an edit.
	 */
	private void chamaDialog(NascimentoAnimalBean nascimento, String descricaoRaca){
	
		dialog = new Dialog(mcontext);
		dialog.setTitle("Nascimento Animal");
		dialog.setContentView(R.layout.dialog_nascimento);
		
		txtCodigo            = (TextView) dialog.findViewById(R.id.txtCodigo); 
		txtCodMae            = (TextView) dialog.findViewById(R.id.txtCodigoMae); 
		spPasto              = (TextView) dialog.findViewById(R.id.spinner_nascimento_pasto); 
		txtCodPai            = (TextView) dialog.findViewById(R.id.txtCodigoPai); 
		spRaca               = (TextView) dialog.findViewById(R.id.spinner_nascimento_raca); 
		spSexo               = (TextView) dialog.findViewById(R.id.spinner_nascimento_sexo); 
		txtDtIdentificacao   = (TextView) dialog.findViewById(R.id.txtDtIdentificacao); 
		txtDtNascimento      = (TextView) dialog.findViewById(R.id.txtDtNascimento); 
		txtPeso              = (TextView) dialog.findViewById(R.id.txtPeso);
		btnSalvar            = (Button)   dialog.findViewById(R.id.btnSalvarNascimento);		
		txtCodigoRFID        = (TextView) dialog.findViewById(R.id.txtCodigoRFID);
		txtCodProprio        = (TextView) dialog.findViewById(R.id.txtCodProprio);
		txtGemeo             = (TextView) dialog.findViewById(R.id.txtGemeo);
		spStatusUmbigo       = (TextView) dialog.findViewById(R.id.spinner_status_umbigo);
		spLocalNasc          = (TextView) dialog.findViewById(R.id.spinner_local_nasc);
		txtAnotacaoNasc      = (TextView) dialog.findViewById(R.id.txt_Anotacao_Nasc);
		
		btnSalvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {				
				// Passes the record id; the save button opens the editor rather than writing
				// anything here.
				editaNascimento(nascimento.get_id_nascimento_animal());
								
			}
		});	
		
		txtCodigo.setText(nascimento.getS_codigo_sisbov().toString());		
		txtCodMae.setText(nascimento.getS_codigo_sisbov_mae().toString());
		txtCodPai.setText(nascimento.getS_codigo_sisbov_pai().toString());
		txtCodigoRFID.setText(nascimento.getS_codigo_rfid().toString());	
		txtCodProprio.setText(nascimento.getS_codigo_proprio());
		txtAnotacaoNasc.setText(nascimento.getS_anotacao_nasc());
		
		//Gemeo
		if(nascimento.isGemeo() == true)
		{
			txtGemeo.setText(getString(R.string.label_sim));
		}
		else
		{
			txtGemeo.setText(getString(R.string.label_nao));
		}
     
		PastoLoteBean pastoLoteBean      = bsPastoLote.consultar(nascimento.getId_pasto_lote(), database);
		spPasto.setText(pastoLoteBean.getS_nome_destino());
		
		// Unlike the row text, every code other than "M" is shown as female here.
		if (nascimento.getS_sexo().equals("M")) 
		{
			spSexo.setText("Macho");
		}
		else
		{
		    spSexo.setText("Femea");
		}
		
		RacaBean racaBean = bsRaca.consultar(nascimento.getId_raca(), database); 
		spRaca.setText(racaBean.getS_descricao());	
		
		// Umbilical status codes map V, S and G to text; any other code leaves the layout's
		// default text.
		if (nascimento.getS_status_umbigo().equals("")) 
		{
			spStatusUmbigo.setText("");
		}
		else if (nascimento.getS_status_umbigo().equals("V")) 
		{
			spStatusUmbigo.setText("Verde");
		}
		else if (nascimento.getS_status_umbigo().equals("S")) 
		{
			spStatusUmbigo.setText("Seco");
		}
		else if (nascimento.getS_status_umbigo().equals("G")) 
		{
			spStatusUmbigo.setText("Grosso");
		}
		
		// Birth place codes M and P map to maternity and pasture; other codes leave the layout's
		// default text.
		if (nascimento.getS_local_nasc().equals("")) 
		{
			spLocalNasc.setText("");
		}
		else if (nascimento.getS_local_nasc().equals("M")) 
		{
			spLocalNasc.setText("Maternidade");
		}
		else if (nascimento.getS_local_nasc().equals("P")) 
		{
			spLocalNasc.setText("À Pasto");
		}		
		
		// Both dates share one try, so if the identification date fails to parse, the birth date
		// is not set either.
		try {
			txtDtIdentificacao.setText(Funcoes.formataDataBr(nascimento.getD_identificacao()));
			txtDtNascimento.setText(Funcoes.formataDataBr(nascimento.getD_nascimento()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 
		txtPeso.setText(String.valueOf(nascimento.getN_peso())+ " Kg "); 
		
		dialog.setCancelable(true);
		dialog.show();
		
	}
	
	/**
	 * Toggles the checkboxes already inflated, then rebuilds both lists from the whole query
	 * result, because rows not yet inflated have no holder. Example: 3 records and marcar true
	 * gives selecionados with all 3 codes and naoSelecionados empty.
	 */
	private void SelecionaListaCk(boolean marcar) 
	{			
		// Percorre a lista de linhas setando o CheckBox			
		for (int i = 0; i < listaLinhaAnimal.size(); i++) 
		{
			HolderListAdapterAnimal holder = listaLinhaAnimal.get(i);
			CheckBox check = holder.checkBox;

			if (marcar == true) 
			{
				check.setChecked(true);
			} 
			else
			{
				check.setChecked(false);
			}
		}

		// Marcando os CheckBox no push do botão
		if (marcar == true) 
		{
			// removeAll with the list itself as the argument empties it before it is refilled.
			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);
			for (int i = 0; i < listaNascimento.size(); i++) 
			{
				String s_check = listaNascimento.get(i).getS_codigo_sisbov();
				selecionados.add(s_check);
			}
		}
		else
		{
			naoSelecionados.removeAll(naoSelecionados);
			selecionados.removeAll(selecionados);
			for (int i = 0; i < listaNascimento.size(); i++)
			{
				String s_check = listaNascimento.get(i).getS_codigo_sisbov();
				naoSelecionados.add(s_check);
			}
		}
	}	
	
	// Metodo Intenter que chama a Activity de coleta para Editar
	private void editaNascimento(long idNascimento) 
	{				
		// The editor receives the record id under the "_id" extra.
		Intent i = new Intent(this,TelaNascimento.class);
		i.putExtra("_id",idNascimento);	
		/* Inicia a activity passando o código para que, 
		 * ao dar finish na mesma, possa chamar o
		 * onActivityResult
		 * */
		startActivityForResult(i,EDITAR);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);					
		if (resultCode == RESULT_OK) //somente atualizar a lista se tiver editado
		{  
			// Reopens the connection if onStop closed it while the editor was in front.
			this.abrirConexao();
			// The dialog field is set here, because the editor is only started from the save
			// button of the dialog built by chamaDialog.
			dialog.dismiss();
			atualizarLista();
		}
	}
	
	
	/**
	 * Deletes each loaded record whose code is in selecionados, counts successes, and collects a
	 * message for each failure, then reports both in one popup.
	 */
	private void apagarNascimento(){
		
		String retorno = "";
		int qtdeApagado = 0;
		
		for (int i = 0; i < listaNascimento.size(); i++) 
		{
			String s_check = listaNascimento.get(i).getS_codigo_sisbov();
						
			// Selection is checked against the current query result, so codes from records no
			// longer loaded are never deleted.
			if (selecionados.contains(s_check)) 
			{		
				boolean valorDeleta = bsNascimento.deletar(listaNascimento.get(i), database);
				if (valorDeleta) 
				{
					qtdeApagado = qtdeApagado + 1;
				}
				else
				{
					retorno = retorno + "A coleta de Nacimento Animal : "+ listaNascimento.get(i).getS_codigo_sisbov() + " Não Foi Apagado!";
				}							
			}						
		}//Fim for
		
		//Mostra um popup com o resultado
		dgPersonalizado.setNeutralButton("OK",new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {				
				atualizarLista();
			}
		});
		
		//--------------------------------------------------------------
		//Exibe a mensagem;
		retorno = retorno + "Foi Apagado com Sucesso "+qtdeApagado+" Nascimento Animal";
	    dgPersonalizado.Chamar(retorno, "Atenção!");
	}
	
	/**
	 * Returns RESULT_OK with an empty Intent and closes the screen.
	 */
	private void chamaColetas() {
		Intent i = new Intent();								
		//Retorna o encerramento com sucesso
		setResult(RESULT_OK, i);
		finish();
	}

}

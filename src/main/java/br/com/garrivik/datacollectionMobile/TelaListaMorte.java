/*
 * Lists the animal death records for one collection date, lets the user tick rows and delete them,
 * and opens a dialog per record that leads to an edit screen. onCreate reads the date from the
 * "Info_coleta" extra, wires the select-all checkbox and the delete button, then calls
 * atualizarLista, whose adapter looks up the animal and breed for each row. Selection is tracked
 * by SISBOV code in selecionados and naoSelecionados, which are shared by the row checkboxes,
 * SelecionaListaCk and apagarMorte. The database handle is opened in onCreate and onStart and
 * closed and set to null in onStop.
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
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.layout.HolderListAdapterAnimal;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaListaMorte extends Activity {

	/**
	 * Request code for the edit screen; onActivityResult checks only the result code, not this
	 * value.
	 */
	protected static final int EDITAR = 1;
	private Button btnApagar;
	/**
	 * Null while closed; abrirConexao opens a connection only when this is null.
	 */
	private SQLiteDatabase database = null;
	private BsMorteAnimal bsMorte = new BsMorteAnimal();
	private List<MorteAnimalBean> listaMorte;
	ArrayAdapter<String> listaAdaptada;
	private LayoutInflater mInflater;
	/**
	 * Holders of rows that getView has inflated; SelecionaListaCk uses them to change the
	 * checkboxes on screen.
	 */
	private ArrayList<HolderListAdapterAnimal> listaLinhaAnimal;
	private CheckBox ckSelTodos;
	private BsAnimal bsAnimal = new BsAnimal();
	private BsCausaMorte bsCausaMorte = new BsCausaMorte();
	private BsRaca bsRaca = new BsRaca();
	private ListView listViewData;
	private String p_data_buscar;
	private Context mcontext;
	private Dialog dialog;
	private TextView txtCodigo;
	private TextView txtDtMorte;
	private TextView txtCausaMorte;
	private CausaMorteBean causaMorte;
	private DialogPersonalizado dgPersonalizado;
	/**
	 * Codes the user ticked; each handler that adds a code here removes it from naoSelecionados,
	 * so a code sits in at most one of the two lists.
	 */
	private final List<String> selecionados = new ArrayList();
	/**
	 * Codes the user unticked, which lets a row stay unticked after select-all when it is drawn
	 * again.
	 */
	private final List<String> naoSelecionados = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_lista_coleta);
		abrirConexao();
		mcontext = this;
		mInflater = LayoutInflater.from(this);
		listaLinhaAnimal = new ArrayList<HolderListAdapterAnimal>();
		dgPersonalizado = new DialogPersonalizado(this);
		
		// If there are no extras, p_data_buscar stays null and is passed to consultaData as it is.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			p_data_buscar = extras.getString("Info_coleta");
			
		}
		
		ckSelTodos = (CheckBox) findViewById(R.id.ckSelTodos);
		ckSelTodos.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
					if(ckSelTodos.isChecked()){
						SelecionaListaCk(true);
				    }
				    else{
				    	SelecionaListaCk(false);
				    }
			}
			
		});
		
		btnApagar = (Button) findViewById(R.id.btApagarColeta); 
		btnApagar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				apagarMorte();
			}

		});
		
		// The first build runs before onStart, so the abrirConexao call above is what gives
		// atualizarLista an open database here.
		atualizarLista();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());
		ComandosSql sql = new ComandosSql();
		sql.fechar(database);
		// Resetting to null makes the abrirConexao call in onStart open a new connection.
		database = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		abrirConexao();
	}
	
	//Função Para Abrir Conexao
		public void abrirConexao() {
			try{							
				// onCreate and onStart both call this, so the check keeps the first start from
				// opening a second connection.
				if(database == null){
					Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());
					ComandosSql sql = new ComandosSql();
					database = sql.abrirConexao(this);
				}
			}
			catch(Exception e){
				// The error is only logged; database stays null.
				Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + e.getMessage()); 
			}
		}
	
	
	 private void atualizarLista() {
		
		 // Reloads every record for the date; this runs at creation, after an edit and after a
		 // delete.
		 listaMorte   = bsMorte.consultaData(p_data_buscar, database);

		 // With no records left, any message dialog is closed and the screen returns to its
		 // caller. For example, after the last record is deleted, pressing OK calls this method,
		 // the list is empty, and the activity finishes.
		 if(listaMorte.size() >= 1)
		 {
			 	listViewData = (ListView) findViewById(R.id.listViewData);
			 	try{
					
		    		
		    			
		    			// The adapter gets no items of its own; getCount and getView both read
		    			// listaMorte instead.
		    			listaAdaptada = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1){
		    			
		    			@Override
		    			public View getView(final int position, View view, ViewGroup parent) {
		    		
		    			
		    				View b  =view;
		    				HolderListAdapterAnimal holder = null;

		            		String s_codigo_sisbov = listaMorte.get(position).getS_codigo_sisbov();
		            		
		            		// Two database queries run for each row every time it is drawn,
		            		// including during scrolling.
		            		AnimalBean dadosAnimal = bsAnimal.consultar(listaMorte.get(position).getS_codigo_sisbov(), database);
		            		RacaBean dadosRaca = bsRaca.consultar(dadosAnimal.getId_raca(), database);
		            		
		            		// A recycled row keeps its holder, but its checkbox tag is reset in
		            		// both branches because the row may now show another animal.
		            		if (b == null) {
		            			b = mInflater.inflate(R.layout.linha_nascimento_morte, null);
		            			holder = new HolderListAdapterAnimal();
		            			
		            			holder.txtSisbov = (TextView) b.findViewById(R.id.lblSisBov);
		                		holder.txtRaca  = (TextView) b.findViewById(R.id.lblRaca);
		                		holder.txtSexo  = (TextView) b.findViewById(R.id.lblSexo);
		                		holder.checkBox = (CheckBox) b.findViewById(R.id.ckAnimal);
		            			holder.checkBox.setTag(s_codigo_sisbov);
		            			b.setTag(holder);

		            		} else {
		            			holder = (HolderListAdapterAnimal)b.getTag();
		            			holder.checkBox.setTag(s_codigo_sisbov);
		            		}
		            		
		            		// With select-all on, a row is ticked unless the user unticked it
		            		// later. For example, after select-all and unticking code A, A is in
		            		// naoSelecionados, so when A scrolls back into view it falls through
		            		// to the final else and stays unticked.
		            		if(ckSelTodos.isChecked() && !naoSelecionados.contains(s_codigo_sisbov)){
								if(!selecionados.contains(s_codigo_sisbov))
									selecionados.add(s_codigo_sisbov);
								if(naoSelecionados.contains(s_codigo_sisbov))
									naoSelecionados.remove(s_codigo_sisbov);
								holder.checkBox.setChecked(true);
							}
							else if(selecionados.contains(s_codigo_sisbov) && !naoSelecionados.contains(s_codigo_sisbov))
									holder.checkBox.setChecked(true);
							else
								holder.checkBox.setChecked(false);
		            		
		            		holder.txtSisbov.setText(dadosAnimal.getS_codigo_sisbov());
		            		
		            		// Sex codes "M" and "F" are shown as words; any other value shows
		            		// "Indefinido".
		            		if(dadosAnimal.getS_sexo().equals("M")){
								holder.txtSexo.setText("Macho");
							}else if(dadosAnimal.getS_sexo().equals("F")){
								holder.txtSexo.setText("Fêmea");
							}else{
								holder.txtSexo.setText("Indefinido");
							}
		            		holder.txtRaca.setText(dadosRaca.getS_descricao().toString());
		            	
		            		// A holder is added once, not again when its row is reused, so this
		            		// list does not grow with scrolling. SelecionaListaCk only uses it to
		            		// tick the boxes of visible rows.
		            		if(!listaLinhaAnimal.contains(holder))
		            			listaLinhaAnimal.add(holder);//Adiciona na lista de HolderList
		    			
		                	//Clique na linha abre o dialog com os dados da morte
		                	b.setOnClickListener(new View.OnClickListener() 
		                	{
								 
								public void onClick(View v) {

									// position comes from this getView call, and the listener is
									// replaced on every call, so a reused row opens its current
									// record.
									chamaDialog(listaMorte.get(position));

								}
		                	});
		                	
		                	holder.checkBox.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
									CheckBox checkSel= (CheckBox) v;
									// The code is read from the tag rather than from position, so
									// it always matches the animal the row currently shows.
									String tag = (String) checkSel.getTag();
									if(checkSel.isChecked()){
										if(!selecionados.contains(tag))
											selecionados.add(tag);
										if(naoSelecionados.contains(tag))
											naoSelecionados.remove(tag);
									}
									else
									{
										if(!naoSelecionados.contains(tag))
											naoSelecionados.add(tag);
										if(selecionados.contains(tag))
											selecionados.remove(tag);
									}
								}
							});
		                	
		                	return b;
		            
		    			}
		    			
		    			@Override
		    			public int getCount() {
		    				return listaMorte.size();
		    			}
		    	
		    			@Override
		    			public long getItemId(int position) {
		    				return position;
		    			}
		    	                
		           	};
		           	
		           	listViewData.setAdapter(listaAdaptada);
				}
				catch (Exception e) {
					// If a lookup or the build fails, the error is only logged and the list view
					// keeps its previous adapter.
					Log.i("DatacollectionMobile", "Erro Adapter  : " + e.getMessage()); 
				}
		    
		 }
		 else{
			 	dgPersonalizado.dismiss();
		 		chamaColetas();
		 }
		
	 }

	 //Método chama dialog com as informações do animal selecionado
	private void chamaDialog(final MorteAnimalBean morteAnimal){
			
			// A new dialog is made on each click; the field keeps the latest one so
			// onActivityResult can dismiss it.
			dialog = new Dialog(mcontext);		
			
			dialog.setTitle("Morte Animal");
			dialog.setContentView(R.layout.dialog_morte);
		
			txtCodigo = (TextView) dialog.findViewById(R.id.edtCodigoMorte);
			txtDtMorte = (TextView) dialog.findViewById(R.id.btnDtMorte);
			
			txtCausaMorte = (TextView) dialog.findViewById(R.id.spinner_causa_morte);
			
			final Button btEditarMorte = (Button) dialog.findViewById(R.id.btnEditar); 
			btEditarMorte.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Passes the record id, not the SISBOV code, to the edit screen.
					editaMorte(morteAnimal.get_id_morte_animal());
					
				}

			});
			
			txtCodigo.setText(morteAnimal.getS_codigo_sisbov().toString());
			
			try {
				txtDtMorte.setText(Funcoes.formataDataBr(morteAnimal.getD_morte_animal()));
			} catch (ParseException e) {
				// If parsing fails, the date field keeps the text from the layout.
				e.printStackTrace();
			}
			causaMorte = bsCausaMorte.consultar(morteAnimal.getId_causa_morte(), database);
			txtCausaMorte.setText(causaMorte.getS_descricao());
			
			
			dialog.setCancelable(true);
			
			

			dialog.show();
			
			
		}
		
		 //Método Para voltar à tela anterior com resultado OK
		 private void chamaColetas() {
				Intent returnIntent = new Intent();
				// The intent carries no data; the caller gets only RESULT_OK.
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
			}
		 //Método para marcar ou desmarcar todos os CheckBox da Grid
		 private void SelecionaListaCk(boolean select)
			{
				CheckBox ckSelect;
				// Only rows that have been inflated are changed here; rows not yet drawn take
				// their state from the two lists in getView.
				for (int i = 0; i < listaLinhaAnimal.size(); i++) {
					ckSelect = listaLinhaAnimal.get(i).checkBox; 
					if(select){
						
						ckSelect.setChecked(true);
					}
					else{
						ckSelect.setChecked(false);
					}
						
				}
				
				// Both lists are rebuilt from all of listaMorte so rows off screen are included.
				// For example, with 30 records and 8 visible rows, 8 checkboxes change and
				// selecionados gets all 30 codes.
				if(select){
					naoSelecionados.removeAll(naoSelecionados);
					selecionados.removeAll(selecionados);
					for (int i = 0; i < listaMorte.size(); i++) {
							String s_codigo_sisbov = listaMorte.get(i).getS_codigo_sisbov();
						selecionados.add(s_codigo_sisbov);
					}
				}
				else{
					naoSelecionados.removeAll(naoSelecionados);
					selecionados.removeAll(selecionados);
					for (int i = 0; i < listaMorte.size(); i++) {
						String s_codigo_sisbov = listaMorte.get(i).getS_codigo_sisbov();
						naoSelecionados.add(s_codigo_sisbov);}
				}
			}
		 //Método Para abrir a Tela de Morte em modo de edição
		 private void editaMorte(long coleta_morte) {
				Intent intent = new Intent(this,TelaMorte.class);
				intent.putExtra("_id", coleta_morte);
				startActivityForResult(intent,EDITAR);
				
			}
		 
		 //on ActivityResult da Tela de Morte
		 @Override
			protected void onActivityResult(int requestCode, int resultCode,Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// When this screen is hidden it runs onStop, which closes the database, so the
				// connection is reopened before the reload. The dialog field is set because
				// editing is only reached from it.
				if (resultCode == Activity.RESULT_OK) {
					this.abrirConexao();
					dialog.dismiss();
					atualizarLista();
				}
			}
		 //Método Para Apagar apenas Morte da Lista
		 private void apagarMorte() {
				
				String msgBox = "";

				int soma_sucesso = 0;
				
				// Only records whose code is in selecionados are deleted; each failed delete adds
				// a line to the message.
				for (int i = 0; i < listaMorte.size(); i++) {
					
					String s_codigo_sisbov = listaMorte.get(i).getS_codigo_sisbov();
					if(selecionados.contains(s_codigo_sisbov)){
						if(bsMorte.deletar(listaMorte.get(i), database))
							soma_sucesso += 1;
						else{
							msgBox += "A coleta de Morte Animal : " + listaMorte.get(i).getS_codigo_sisbov() + " Não Foi Apagado!";
						}
					}
					
				}
				
				// The list is refreshed only when OK is pressed; if nothing remains,
				// atualizarLista closes the dialog and finishes.
				dgPersonalizado.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						atualizarLista();
					}
				});
				// For example, with 3 codes ticked and one failed delete, the message has one
				// failure line followed by a success count of 2.
				msgBox += "Foi Apagado com Sucesso " + soma_sucesso + " Morte Animal";
				dgPersonalizado.Chamar(msgBox, "Atenção!");
			}
}

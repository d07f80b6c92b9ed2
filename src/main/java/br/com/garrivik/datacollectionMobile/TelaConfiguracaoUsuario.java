/*
 * Lists the users stored in SQLite and lets the user add, edit or delete them. Each onStart
 * reloads listaUsuario and refills nomeUser, the list behind listAdapter, so a tapped row's
 * position indexes both lists. Add and edit open TelaUsuario with an _id extra and close this
 * screen, while delete first asks BsUsuario.utilizado. The connection opens in onCreate and
 * onStart and closes in onStop.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TelaConfiguracaoUsuario extends ListActivity {
		
	private DialogPersonalizado dialog;
	private SQLiteDatabase database;
	
	/**
	 * Positions here match the rows in nomeUser and the list view, which onListItemClick, editar
	 * and apagar rely on.
	 */
	private List<UsuarioBean> listaUsuario = new ArrayList<UsuarioBean>();	
	
	private LinkedList<String> nomeUser = new LinkedList<String>();		
	private ArrayAdapter<String> listAdapter;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.tela_configuracao_usuario);
        
        abrirConexao();
        
        dialog = new DialogPersonalizado(this);
        
        // The adapter wraps nomeUser, so clearing and refilling that list changes what the rows
        // hold.
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nomeUser);
        setListAdapter(listAdapter);
        
       /////btn adicionar Usuario
        Button btUsuario = (Button)findViewById(R.id.btAddUsuario);
        btUsuario.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View arg0) {
				chamarTelaUsuario();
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
		Log.i("DatacollectionMobile", "Abrir o Banco na  onStart");
		abrirConexao();
		// Runs after abrirConexao so that the query has an open connection; after onCreate has
		// already opened it, the null check makes that call a no-op.
		atualizarLista();
	}
	
	public void abrirConexao(){
		if (database == null) {
			Log.i("DatacollectionMobile", "Abrir o Banco na : " +getLocalClassName());
			database = new ComandosSql().abrirConexao(this);
		}
	}
	
	public void chamarTelaUsuario(){
		Intent it = new Intent(this, TelaUsuario.class);
		// Passes 0 as _id, where editar passes the selected user's id.
		it.putExtra("_id", 0);
		startActivityForResult(it, 0);
		finish();
	}
	
	private void atualizarLista(){
		
		listaUsuario = new BsUsuario().consultar(database);
		// a lista é recarregada a cada onStart, então os nomes antigos saem antes
		nomeUser.clear();
		for (int i = 0; i < listaUsuario.size(); i++) {			
			nomeUser.add(listaUsuario.get(i).getS_usuario());
		}		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, final int posicao,
			long id) {
		super.onListItemClick(l, v, posicao, id);
		
		AlertDialog.Builder b = new AlertDialog.Builder(this);				
		final String[] opcoes = new String[] {"Editar", "Apagar"};
		b.setTitle(listaUsuario.get(posicao).getS_usuario());
		
		b.setItems(opcoes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:// Editar
					Log.i("DatacollectionMobile", "Editar");
					editar(posicao);					
					break;
				case 1:// Apagar
					Log.i("DatacollectionMobile", "apagar");
					apagar(posicao);					
					break;
				}
			}
		});
		b.show();	
	
	}
	
	private void editar(int pos){	
			
		Intent i =new Intent(this, TelaUsuario.class);
		i.putExtra("_id", listaUsuario.get(pos).get_id_usuario());
		startActivityForResult(i, 0);
		
		finish();
	}
	
	private void apagar(int pos){
				
		BsUsuario bsUsuario = new BsUsuario();		
		// Deletion goes ahead only when utilizado returns true; false shows the linked-collections
		// message and nothing is removed.
		boolean retorno= bsUsuario.utilizado(listaUsuario.get(pos).get_id_usuario(), database);
		if(retorno){
		
			if(bsUsuario.deletar(listaUsuario.get(pos), database)){
				Toast.makeText(this, "Usuário Deletado!", Toast.LENGTH_SHORT).show();									
				// The bean is removed locally before NovaLista reloads both lists from the
				// database.
				listaUsuario.remove(pos);
				NovaLista();
			}
			
		}else{
			dialog.setTitle("Atenção!");
			dialog.setMessage("Este Usuário contém Coletas Vinculadas!");
			dialog.show();
		}
		
	}
	
	
	public void NovaLista() {								
		listAdapter.clear();										
		atualizarLista();								
		new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nomeUser);    
		setListAdapter(listAdapter);											
	}
}

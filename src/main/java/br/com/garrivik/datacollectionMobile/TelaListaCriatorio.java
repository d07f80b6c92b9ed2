/*
 * Shows the webservice breeder records as a multiple-choice list whose ticks follow each record's
 * s_ativo flag, and saves a new flag as soon as a row is tapped. atualizarLista reads the records
 * into listaCriatorioWS and their names into nomeCriatorio, the list the adapter is built on, so
 * the two stay in the same order. A long press offers edit or delete, and the add button opens
 * TelaCriatorioWS with _id 0. The connection is opened in onCreate and onStart and closed in
 * onStop, and the list is refilled in every onStart.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioWebservice;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TelaListaCriatorio extends ListActivity {


    //Banco de Dados
    private SQLiteDatabase database;

    //Lista Manipulada na tela
    private List<CriatorioWebserviceBean> listaCriatorioWS = new ArrayList<CriatorioWebserviceBean>();
    /**
     * Built on nomeCriatorio, so clearing the adapter or the list changes the same items.
     */
    private ArrayAdapter<String> listAdapter;
    /**
     * Names in the order of listaCriatorioWS, so position i refers to the same record in both.
     */
    private LinkedList<String> nomeCriatorio = new LinkedList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_lista_criatorio);
        abrirConexao();


        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, nomeCriatorio);

        setListAdapter(listAdapter);

        Button btAddCriatorio = (Button) findViewById(R.id.btAddCriatorio);
        final ListView lv = getListView();

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
                longClick(position);
                return true;
            }
        });

        // Multiple-choice mode keeps a tick per row, which onListItemClick reads with
        // isItemChecked.
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        btAddCriatorio.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                chamarCriatorio();
            }
        });

    }


    // Finalizando o banco de dados
    @Override
    protected void onStop() {
        super.onStop();


        Log.i("DatacollectionMobile", "Fechei o Banco na : " + this.getLocalClassName());
        new ComandosSql().fechar(database);
        database = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i("DatacollectionMobile",
                "Abrir o Banco na  onStart");
        // The connection closed in onStop is reopened before the list is filled.
        abrirConexao();
        // Filled here rather than in onCreate, so the list is read again whenever the screen comes
        // back to the front.
        atualizarLista();
    }

    public void abrirConexao() {

        // Opens only when no connection is held; the onStop call sets it back to null.
        if (database == null) {
            Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());
            database = new ComandosSql().abrirConexao(this);
        }

    }

    private void atualizarLista() {

        // Reads the records with the argument "N".
        listaCriatorioWS = new BsCriatorioWebservice().consultar("N",database);

        // The names shown before are cleared first, so calling this again does not add them a
        // second time.
        nomeCriatorio.clear();
        for (int i = 0; i < listaCriatorioWS.size(); i++)
            nomeCriatorio.add(listaCriatorioWS.get(i).getS_criatorio());


        final ListView lv = getListView();
        // Rows whose s_ativo is "S" are ticked; rows with any other value are not touched here.
        for (int i = 0; i < listaCriatorioWS.size(); i++) {
            if (listaCriatorioWS.get(i).getS_ativo().equals("S"))
                lv.setItemChecked(i, true);
        }

    }

    /**
     * In multiple-choice mode the list has already flipped the tick when this runs, so
     * isItemChecked gives the new state, which becomes s_ativo "S" or "N" and is saved at once.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);


        final ListView lv = getListView();
        CriatorioWebserviceBean criatorioWSEditar = listaCriatorioWS.get(position);

        if (lv.isItemChecked(position)) {
            criatorioWSEditar.setS_ativo("S");

        } else {
            criatorioWSEditar.setS_ativo("N");
        }
        new BsCriatorioWebservice().salvar(criatorioWSEditar,database);
    }

    /**
     * Opens the edit screen with this record's id and finishes this list.
     */
    private void editar(int posicao) {

        Intent intent = new Intent(TelaListaCriatorio.this, TelaCriatorioWS.class);
        intent.putExtra("_id", listaCriatorioWS.get(posicao).get_id_criatorio_webservice());
        startActivityForResult(intent, 0);
        finish();
    }

    /**
     * Only a successful delete removes the name at this position and rebuilds the list.
     */
    private void apagar(int posicao) {


        if (new BsCriatorioWebservice().deletar(listaCriatorioWS.get(posicao),database)) {

            Toast.makeText(TelaListaCriatorio.this, "Criatório Webservice Deletado!", Toast.LENGTH_SHORT).show();
            nomeCriatorio.remove(posicao);


            NovaLista();
        }

    }

    /**
     * Rebuilds the list from the database after a delete.
     */
    public void NovaLista () {
        // clear() empties nomeCriatorio itself, because the adapter was built on that list; this
        // prevents the reload from adding duplicates. Setting the adapter clears the ticks, so it
        // comes before the reload that ticks the active ones.
        listAdapter.clear();
        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, nomeCriatorio);
        setListAdapter(listAdapter);
        atualizarLista();
    }

    private void chamarCriatorio() {


        Intent intent = new Intent(TelaListaCriatorio.this, TelaCriatorioWS.class);
        // Passes _id 0 rather than a stored record id.
        intent.putExtra("_id", 0);
        startActivityForResult(intent, 0);
        finish();
    }


    /**
     * Item index 0 in the dialog is Editar and 1 is Apagar, matching the switch cases below.
     */
    private void longClick(final int posicao) {

        AlertDialog.Builder builder = new AlertDialog.Builder(TelaListaCriatorio.this);

        final String[] array = {"Editar", "Apagar"};


        builder.setTitle(listaCriatorioWS.get(posicao).getS_criatorio());
        builder.setItems(array, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        Log.i("DatacollectionMobile", "Editar");
                        editar(posicao);
                        break;
                    case 1:
                        Log.i("DatacollectionMobile", "apagar");
                        apagar(posicao);
                        break;

                }

            }
        });

        builder.show();
    }


}

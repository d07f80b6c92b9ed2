/*
 * Form for creating or editing one CriatorioWebserviceBean, stored through BsCriatorioWebservice
 * in the local SQLite database. The database handle is opened in onCreate and onStart and closed
 * in onStop, so any query or save runs between those calls. An "_id" extra above zero loads that
 * record into the three fields; otherwise the form starts empty. Saving validates the fields,
 * builds a fresh bean and shows the outcome in a dialog whose OK button, like the back key, opens
 * TelaListaCriatorio and finishes this screen.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioWebservice;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

public class TelaCriatorioWS extends Activity{

    private EditText edtId;
    private EditText edtCriatorio;
    private EditText edtCPF_CNPJ;
    private Button btnSalvar;
    private DialogPersonalizado dialog;
    private SQLiteDatabase database;
    /**
     * Holds the "_id" extra; the loaded record's own id, not this field, decides whether salvar
     * updates or inserts.
     */
    private Long id_criatorioWS;
    private BsCriatorioWebservice bsCriatorioWS = new BsCriatorioWebservice();
    /**
     * Starts as an empty bean, so its webservice id reads 0 and salvar treats the form as a new
     * record unless onCreate replaced it.
     */
    private CriatorioWebserviceBean criatorioWSRecuperado = new CriatorioWebserviceBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_criatorio_ws);

        //Abrir a conexão com o banco de dados
        this.abrirConexao();

        dialog = new DialogPersonalizado(this);

        edtId = (EditText) findViewById(R.id.edtId);
        edtCriatorio = (EditText) findViewById(R.id.edtCriatorio);
        edtCPF_CNPJ = (EditText) findViewById(R.id.edtCpf_cnpj);
        btnSalvar = (Button) findViewById(R.id.btnSalvarCriatorio);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so an extras bundle without "_id"
            // leaves the form empty.
            id_criatorioWS = extras.getLong("_id");
            if(id_criatorioWS != null){
                if (id_criatorioWS != 0) {
                    criatorioWSRecuperado = bsCriatorioWS.consultar(id_criatorioWS, database);
                    Log.i("DatacollectionMobile", " Cri Ws ID "+criatorioWSRecuperado.getS_criatorio());
                    edtId.setText(String.valueOf(criatorioWSRecuperado.getId_criatorio_trace()));
                    edtCriatorio.setText(criatorioWSRecuperado.getS_criatorio());
                    edtCPF_CNPJ.setText(criatorioWSRecuperado.getS_cnpj_cpf());
                }
            }
        }

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salvar();
            }
        });

    }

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
        //Abrir a conexão com o banco de dados
        this.abrirConexao();
    }

    /**
     * Opens only when the handle is null, so the call in onCreate followed by the one in onStart
     * opens one connection, not two.
     */
    public void abrirConexao() {
        Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());
        if(database == null) {
            Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());
            database =new ComandosSql().abrirConexao(this);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown: ID,
     * then criatório name, then CPF/CNPJ.
     */
    public boolean validarDados(){
        boolean retorno = false;
        String msnValidar = "";
        // The ID is required and must be a number that fits a long. The CPF/CNPJ is optional, but
        // when filled in it must pass validaCpfCnpj.
        if(edtId.getText().toString().trim().equals("")){
            msnValidar = "O Campo ID Criatório Trace Está Vazio!";
        }else if(!edtId.getText().toString().trim().matches("[0-9]{1,18}")){
            msnValidar = "O Campo ID Criatório Trace Não é um Número Válido!";
        }else{
            if(edtCriatorio.getText().toString().trim().equals("")){
                msnValidar = "O Campo Criatório Trace Está Vazio!";
            }else{
                if(!edtCPF_CNPJ.getText().toString().trim().equals("")){
                    if(!Funcoes.validaCpfCnpj(edtCPF_CNPJ.getText().toString())){
                        msnValidar = "O CNPJ/CPF é Inválido!";
                    }else{
                        retorno = true;
                    }
                }else{
                    retorno = true;
                }
            }
        }
        if(!retorno){
            // The OK button gets a null listener here, so closing a validation warning keeps the
            // user on the form instead of running the list-screen listener that salvar sets.
            dialog.setNeutralButton("OK", null);
            dialog.Chamar( msnValidar, "Atenção..");
        }
        return  retorno;
    }

    private void salvar() {
        if(validarDados()){

            CriatorioWebserviceBean beanSalvar = new CriatorioWebserviceBean();

            Log.i("DatacollectionMobile", "CriRecuperado ID = "+ criatorioWSRecuperado.get_id_criatorio_webservice());

            // A loaded record keeps its webservice id and its s_ativo flag; a new one is stored
            // active as "S".
            if(criatorioWSRecuperado.get_id_criatorio_webservice() != 0){
                beanSalvar.set_id_criatorio_webservice(criatorioWSRecuperado.get_id_criatorio_webservice());
                beanSalvar.setS_ativo(criatorioWSRecuperado.getS_ativo());
            }else{
                beanSalvar.setS_ativo("S");
            }

            // validarDados has checked that the trimmed ID is a number of up to 18 digits.
            beanSalvar.setId_criatorio_trace(Long.parseLong(edtId.getText().toString().trim()));
            // The CPF/CNPJ and name are saved untrimmed, even though validation checked their
            // trimmed forms.
            beanSalvar.setS_cnpj_cpf(edtCPF_CNPJ.getText().toString());
            beanSalvar.setS_criatorio(edtCriatorio.getText().toString());

            String mensagem;
            if(bsCriatorioWS.salvar(beanSalvar,database)){
                mensagem = "Criatório WebService Salvo com Sucesso!";
            }else{
                mensagem = "Erro ao Salvar Criatório WebService";
            }

            // The same OK action follows a failed save, so the user leaves the form either way.
            dialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    chamarTelaListaCriatorio();
                }
            });

            dialog.Chamar(mensagem,"Atenção...");
        }
    }

    public void chamarTelaListaCriatorio(){
        // A new list activity is started before this one finishes, rather than returning to an
        // earlier one on the back stack.
        Intent tela = new Intent(TelaCriatorioWS.this, TelaListaCriatorio.class);
        startActivity(tela);
        this.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the save dialog, and returning false after that
        // call skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            chamarTelaListaCriatorio();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

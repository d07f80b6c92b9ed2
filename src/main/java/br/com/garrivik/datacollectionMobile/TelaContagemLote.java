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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.GPS.MinhaLocalizacao;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizadaButton;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Datacollection;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for counting animals in a pasture lot. It creates a new count, or edits an existing one
 * when an "_id" extra is passed in the launching intent.
 */
public class TelaContagemLote extends AppCompatActivity implements ColetasDatacollection {

    //ACTIVITIES
    private Intent intent;
    //LAYOUTS
    private Spinner spPastoLote;
    private EditText edtTotal;
    private Button btnIncremento;
    private Button btnDecremento;
    private Button btnSalvar;
    private Button btnDtContagem;
    private Button btnQtdeAnimais;

    //OUTROS
    private DataPersonalizadaButton dtContagem;
    protected static final int DATE_DIALOG_CONTAGEM = 0;
    private DialogPersonalizado dialog;
    /**
     * Id of the count being edited. It is set only when the intent carries extras.
     */
    private Long _ID;
    /**
     * Opened in onCreate and again in onStart, and closed and set to null in onStop. Every query
     * must therefore run between onStart and onStop.
     */
    private SQLiteDatabase database = null;
    private BsConfiguracao bsConfiguracao = new BsConfiguracao();
    private BsAnimal bsAnimal = new BsAnimal();
    private ConfiguracaoBean configuracao = new ConfiguracaoBean();
    private BsContagemLote bsContagemLote = new BsContagemLote();
    private BsPastoLote bsPastoLote = new BsPastoLote();

    private List<PastoLoteBean> listaPastoLote = new ArrayList<PastoLoteBean>();
    /**
     * Starts as an empty bean. A nonzero id_contagem_lote is what marks the screen as being in
     * edit mode, for onPause, salvarColeta and chamarListaContagem.
     */
    private ContagemLoteBean contaLoteRecuperado = new ContagemLoteBean();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_contagem_lote);

        intent = getIntent();

        getSupportActionBar().setTitle(Datacollection.TELA_CONTAGEM_LOTE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Abrir a conexão com o banco de dados
        this.abrirConexao();

        dialog = new DialogPersonalizado(this);

        this.spPastoLote = (Spinner) this.findViewById(R.id.spinner_contagem_pasto);
        this.edtTotal = (EditText) this.findViewById(R.id.edtTotal);
        this.btnDtContagem = (Button) this.findViewById(R.id.btnDtContagem);
        this.btnIncremento = (Button) this.findViewById(R.id.btnIncrementar);
        this.btnDecremento = (Button) this.findViewById(R.id.btnDecrementa);
        this.btnSalvar = (Button) this.findViewById(R.id.btnSalvarContagem);
        this.btnQtdeAnimais = (Button) this.findViewById(R.id.btnAnimaisLote);

        // The configuration supplies the increment step used by alterarTotal and the user and
        // criatorio ids written into new counts.
        configuracao = bsConfiguracao.devolverConfiguracao(database);

        // Traz a lista de Pastos Lotes
        listaPastoLote = bsPastoLote.consultar(database);
        Log.d("DatacollectionMobile","Chamado 3");
        //Verifica se a qtde de pastos vindos do Banco é maior que zero
        if (listaPastoLote.size() > 0){

            // Spinner positions match list indexes one to one. This lets getSelectedItemPosition
            // index listaPastoLote directly later on.
            String[] nomePasto = new String[listaPastoLote.size()]; // Cria um novo Array de String com a quantidade de Pastos/Lotes
            //Carregar Array de nomes de pastos a apartir do resultado
            for (int i = 0; i < listaPastoLote.size(); i++) {
                nomePasto[i] = listaPastoLote.get(i).getS_nome_destino(); // Nome dos Pastos / Lotes
            }

            //INICIA O ADAPTADOR DO SPINNER
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomePasto);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // Define a Aparencia da Lista
            spPastoLote.setAdapter(adapter); // Seta a Lista

            //ANIMAIS DO NO LOTE
            btnQtdeAnimais.setText(String.valueOf(bsAnimal.qtdeAnimaisPastoLote((int) listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote(), database)));

        }
        // When the list is empty, the spinner has no selection and this listener does not run;
        // validarDados refuses the save then, as its paths index listaPastoLote.
        spPastoLote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                //ANIMAIS DO NO LOTE quando mudar a opção do spinner
                btnQtdeAnimais.setText(String.valueOf(bsAnimal.qtdeAnimaisPastoLote((int) listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote(), database)));

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.dtContagem = new DataPersonalizadaButton();
        this.dtContagem.setbtnData(this.btnDtContagem);
        btnDtContagem.setText(this.dtContagem.updateDisplay().toString());
        btnDtContagem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_CONTAGEM);
                // The dialog picks its initial date from dtContagem's day, month and year, so
                // editing must set those fields before the dialog opens.
                btnDtContagem = dtContagem.getbtnData();
            }
        });

        // The plus and minus buttons parse this text as an int, so it starts as a number; a
        // cleared field counts as 0 for them and is refused on save.
        edtTotal.setText("0");
        btnIncremento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterarTotal(true);
            }
        });

        btnDecremento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterarTotal(false);
            }
        });

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR TECLADO
                Funcoes.FecharTeclado(edtTotal, TelaContagemLote.this);

                salvarColeta();
            }
        });

        // Any extras at all switch the screen to edit mode. getLong returns 0 when "_id" is
        // absent.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            //Editando
            _ID = extras.getLong("_id"); // Recuperando O ID passado

            contaLoteRecuperado = bsContagemLote.consultar(_ID, database);//RECUPERAR O COLETA SELECIONADA
            int posicaoPasto = 0;
            // Finds the spinner position of the recovered count's lot. When no lot matches, it
            // stays 0 and the first lot is shown.
            for (int i = 0; i < listaPastoLote.size();i++){
                if (listaPastoLote.get(i).get_id_pasto_lote() == contaLoteRecuperado.getId_pasto_lote()){
                    posicaoPasto = i;
                }
            }

            // This runs before setSelection, so it reads the count for the previously selected
            // position. The spinner listener then updates it after the selection changes.
            btnQtdeAnimais.setText(String.valueOf(bsAnimal.qtdeAnimaisPastoLote((int) listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote(), database)));

            spPastoLote.setSelection(posicaoPasto); // Seleciona o Pasto/Lote da contagem recuperada
            try {
                //SETANDO A DATA NO BTN
                btnDtContagem.setText(Funcoes.formataDataBr(contaLoteRecuperado.getD_coleta()));
                //SETANDO A DATA NO CALENDARIO
                String[] data = contaLoteRecuperado.getD_coleta().split("-"); // Separando a String por - onde será dividida
                this.dtContagem.setmDay(Integer.parseInt(data[2]));// Setando o Dia
                this.dtContagem.setmMonth(Integer.parseInt(data[1]) - 1 ); // Setando o Mes
                this.dtContagem.setmYear(Integer.parseInt(data[0])); // Setando o ano

            } catch (ParseException e) {
                e.printStackTrace();
            }
            edtTotal.setText(String.valueOf(contaLoteRecuperado.getN_total()));//Setando os Valor do Total
            // The lot of an existing count is locked, and editarContagem keeps the original
            // id_pasto_lote.
            spPastoLote.setEnabled(false);
        }else{
            //Inserindo
            spPastoLote.setEnabled(true);
        }

        // Verifica se já tem permissão para GPS
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Se não tiver permissão, inicia o processo para conceder a permissão
        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The request code PERMISSION is 1, which matches case 1 in
            // onRequestPermissionsResult. It is read from a field declared below, which is already
            // initialized when onCreate runs.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION);
        }

    }

    // verificar uma consequencia do PERMISSION na ativity
    private int PERMISSION = 1;
    @Override
    public void onRequestPermissionsResult(int requestPermissionCode, String permission[], int[] grantResults) {
        switch (requestPermissionCode) {
            // Only the outcome is logged. When permission is denied, the location is still read in
            // novaContagem and editarContagem.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Log.d("DD", "PERMISSAO CONCEDIDA");
                } else {
                    Log.d("DD", "PERMISSAO NEGADA");
                }
                return;
            }
        }
    }

    // Trata o botão de volta da ActionBar (android.R.id.home) e retorna para a Activity anterior
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Identificador do menu que chamou a ActionBar ( no Caso Home - )
        switch(item.getItemId()) {
            case android.R.id.home:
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
        if(contaLoteRecuperado.get_id_contagem_lote() != 0){
            setResult(RESULT_CANCELED);
        }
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

    @Override
    public void abrirConexao() {
        try {
            // The null check prevents a second connection when onStart follows onCreate. Errors
            // are only logged, which leaves database null.
            if(database == null) {
                Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());
                database = new ComandosSql().abrirConexao(this);
            }
        } catch (Exception e) {
            Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + e.getMessage());
        }
    }

    @Override
    public boolean validarDados() {
        String mensagem = "";
        boolean retorno = false;


        if(!btnDtContagem.getText().toString().equals("")){

            // A result of 1 means the chosen date is later than today. Both dates are compared as
            // dd/MM/yyyy strings.
            if(Funcoes.comparaData(btnDtContagem.getText().toString(),Funcoes.getData("dd/MM/yyyy")) == 1){
                mensagem = "A data da coleta não pode ser maior que a data atual !";
                btnDtContagem.setFocusable(true);
            }else{
                retorno = true;
            }

        }else{
            mensagem = "A data da contagem deve ser preenchida !";
            btnDtContagem.setFocusable(true);
        }

        // With no pasture/lot the spinner selects nothing (-1), which the save paths would index.
        if(retorno && spPastoLote.getSelectedItemPosition() < 0){
            mensagem = "Pasto/Lote é Obrigatório !";
            retorno = false;
        }else if(retorno && edtTotal.getText().toString().equals("")){
            mensagem = "O total da contagem deve ser preenchido !";
            retorno = false;
        }

        if(!retorno){
            dialog.Chamar(mensagem , "Atenção...");
        }

        return retorno;
    }


    @Override
    public void salvarColeta() {

        if (validarDados()) {

            String mensagem;
            ContagemLoteBean novaContagem;

            if (contaLoteRecuperado.get_id_contagem_lote() != 0){
                novaContagem = this.editarContagem();
            }else{
                novaContagem = this.novaContagem();
            }

            // On success the form is reset before the message is shown. A new count can then be
            // entered right away, while an edit returns to the list when OK is pressed.
            if (bsContagemLote.salvarContagem(novaContagem, database)) {
                limparTela();
                mensagem = "Contagem de Lote Salva Com Sucesso !";
            }else {
                mensagem = "Erro ao Salvar a Contagem de Lote !";
            }

            // The second call replaces the first, so OK always runs chamarListaContagem. That
            // method does nothing in insert mode.
            dialog.setNeutralButton("OK", null);
            dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    chamarListaContagem( );
                }
            });
            dialog.Chamar(mensagem , "Salvar Contagem....");
        }

    }

    @Override
    public void limparTela(){
        this.dtContagem.DataCorrente();
        btnDtContagem.setText(this.dtContagem.updateDisplay());
        spPastoLote.setSelection(0);
        edtTotal.setText("0");

    }

    //DATA DA CONTAGEM DE LOTE
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_CONTAGEM:
                return new DatePickerDialog(this, dtContagem.mDateSetListener, dtContagem.getmYear(), dtContagem.getmMonth(), dtContagem.getmDay());
        }
        return null;
    }

    /**
     * Adds or subtracts configuracao.getN_icremento, and a subtraction never goes below zero. For
     * example, with a step of 5, a total of 3 minus one step gives 0 and not -2. A cleared field
     * counts as 0.
     */
    public void alterarTotal(boolean INCREMETAR){
        int valor;
        if (this.edtTotal.getText().toString().equals("")) {
            this.edtTotal.setText("0");
        }
        if (INCREMETAR) {
            valor = Integer.parseInt(this.edtTotal.getText().toString()) + configuracao.getN_icremento();
        }else{
            if((Integer.parseInt(this.edtTotal.getText().toString()) - configuracao.getN_icremento()) >= 0){
                valor = (Integer.parseInt(this.edtTotal.getText().toString()) - configuracao.getN_icremento());
            }else {
                valor = 0;
            }
        }

        this.edtTotal.setText(String.valueOf(valor));
    }

    //MONTAR O BEAN DE CONTAGEM DE LOTE
    private ContagemLoteBean novaContagem() {
        ContagemLoteBean beanContagem = new ContagemLoteBean();

        try {
            // When the date fails to parse, the exception is only printed and d_coleta is left
            // unset.
            beanContagem.setD_coleta(Funcoes.formataData(btnDtContagem.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        beanContagem.setId_criatorio_trace(this.configuracao.getId_criatorio_trace());
        beanContagem.setId_pasto_lote(listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote());
        beanContagem.setId_usuario(this.configuracao.getId_usuario());
        beanContagem.setN_total(Integer.parseInt(this.edtTotal.getText().toString()));

        MinhaLocalizacao localizacao = new MinhaLocalizacao(this);
        beanContagem.setS_latitude(localizacao.getS_latitude());
        beanContagem.setS_longitude(localizacao.getS_longitude());

        return beanContagem;
    }

    /**
     * Changes contaLoteRecuperado in place rather than copying it. The lot and the criatorio are
     * kept, while the date, the user, the total and possibly the location are overwritten.
     */
    private ContagemLoteBean editarContagem() {
        ContagemLoteBean beanContagem = this.contaLoteRecuperado;

        try {
            beanContagem.setD_coleta(Funcoes.formataData(btnDtContagem.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        beanContagem.setId_criatorio_trace(this.contaLoteRecuperado.getId_criatorio_trace());
        beanContagem.setId_pasto_lote(this.contaLoteRecuperado.getId_pasto_lote());
        beanContagem.setId_usuario(this.configuracao.getId_usuario());
        beanContagem.setN_total(Integer.parseInt(this.edtTotal.getText().toString()));

        MinhaLocalizacao localizacao = new MinhaLocalizacao(this);

        // Compares references, not contents, so the fallback to the stored coordinates runs only
        // when the getters return that same empty-string instance.
        if(localizacao.getS_latitude() != "" && localizacao.getS_longitude() != "") {
            beanContagem.setS_latitude(localizacao.getS_latitude());
            beanContagem.setS_longitude(localizacao.getS_longitude());
        }else{
            beanContagem.setS_latitude(contaLoteRecuperado.getS_latitude());
            beanContagem.setS_longitude(contaLoteRecuperado.getS_longitude());
        }

        return beanContagem;
    }

    //Ao editar, retorna para a lista de contagens
    private void chamarListaContagem( ) {
        if(contaLoteRecuperado.get_id_contagem_lote() != 0){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }


}

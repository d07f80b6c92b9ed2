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
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.GPS.MinhaLocalizacao;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizadaButton;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Datacollection;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for recording the death of an animal. It creates a new death, or edits an existing one
 * when an "_id" extra is passed in the launching intent.
 */
public class TelaMorte extends AppCompatActivity implements ColetasDatacollection {

    //LAYOUTS
    private EditText edtCodigo;
    private Button btnDtMorte;
    private Spinner spCausaMorte;
    private Button btnSalvar;

    //OUTROS
    private DataPersonalizadaButton dtMorte;
    /**
     * This is the id that showDialog passes to onCreateDialog.
     */
    protected static final int DATE_DIALOG_MORTE = 0;
    private DialogPersonalizado dialog;
    /**
     * Set only in edit mode, from the "_id" extra.
     */
    private Long _ID;
    private SQLiteDatabase database = null;
    private DatabaseControle databaseControle = new DatabaseControle();
    private BsConfiguracao bsConfiguracao = new BsConfiguracao();
    private ConfiguracaoBean configuracao = new ConfiguracaoBean();
    private BsAnimal bsAnimal = new BsAnimal();
    private BsMorteAnimal bsMorte = new BsMorteAnimal();
    private BsCausaMorte bsCausaMorte = new BsCausaMorte();

    private List<CausaMorteBean> listaCausaMorte = new ArrayList<CausaMorteBean>();
    /**
     * The animal found by validarDados; its SISBOV code is what the death record stores.
     */
    private AnimalBean animal = new AnimalBean();
    /**
     * Starts as an empty bean. A nonzero _id_morte_animal marks the screen as being in edit mode.
     */
    private MorteAnimalBean morteRecuperado = new MorteAnimalBean();

    //Codigo de controle (requestCode) da permissao de localizacao
    private int PERMISSION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_morte);

        getSupportActionBar().setTitle(Datacollection.TELA_MORTE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Abrir a conexão com o banco de dados
        this.abrirConexao();

        dialog = new DialogPersonalizado(this);

        this.edtCodigo = (EditText) this.findViewById(R.id.edtCodigoMorte);
        this.btnDtMorte = (Button) this.findViewById(R.id.btnDtMorte);
        this.spCausaMorte = (Spinner) this.findViewById(R.id.spinner_causa_morte);
        this.btnSalvar = (Button) this.findViewById(R.id.btnSalvarMorte);

        // The configuration supplies the user and criatorio ids written into the death.
        configuracao = bsConfiguracao.devolverConfiguracao(database);

        // Only the causes marked as used on the configuration screen are offered.
        listaCausaMorte = bsCausaMorte.consultar(true, database);
        // A null list becomes an empty one, so the spinner and the index lookups never see null.
        if (listaCausaMorte == null) {
            listaCausaMorte = new ArrayList<CausaMorteBean>();
        }
        // The names keep the order of listaCausaMorte, so spinner position i is cause i in
        // novaMorte and editarMorte.
        String[] nomesCausa = new String[listaCausaMorte.size()];
        for (int i = 0; i < listaCausaMorte.size(); i++) {
            nomesCausa[i] = listaCausaMorte.get(i).getS_descricao();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomesCausa);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCausaMorte.setAdapter(adapter);

        this.dtMorte = new DataPersonalizadaButton();
        this.dtMorte.setbtnData(this.btnDtMorte);
        btnDtMorte.setText(this.dtMorte.updateDisplay());
        btnDtMorte.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showDialog builds the dialog once and reuses it. The calendar therefore opens at
                // the dtMorte date set before the first showing, including the date loaded in edit
                // mode.
                showDialog(DATE_DIALOG_MORTE);
                btnDtMorte = dtMorte.getbtnData();
            }
        });

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR TECLADO
                Funcoes.FecharTeclado(edtCodigo, TelaMorte.this);

                salvarColeta();
            }
        });

        // Any extras at all switch the screen to edit mode. getLong returns 0 when "_id" is
        // absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //Editando
            _ID = extras.getLong("_id");

            morteRecuperado = bsMorte.consultar(_ID, database);//RECUPERAR A MORTE SELECIONADA

            edtCodigo.setText(morteRecuperado.getS_codigo_sisbov());

            for (int i = 0; i < listaCausaMorte.size(); i++) {
                // There is no break, so if ids repeat, the last matching cause is selected.
                if (listaCausaMorte.get(i).get_id_causa_morte() == morteRecuperado.getId_causa_morte()) {
                    spCausaMorte.setSelection(i);
                }
            }
            try {
                //SETANDO A DATA NO BTN
                btnDtMorte.setText(Funcoes.formataDataBr(morteRecuperado.getD_morte_animal()));
                //SETANDO A DATA NO CALENDARIO
                String[] data = morteRecuperado.getD_morte_animal().split("-");
                this.dtMorte.setmDay(Integer.parseInt(data[2]));
                this.dtMorte.setmMonth(Integer.parseInt(data[1]) - 1);
                this.dtMorte.setmYear(Integer.parseInt(data[0]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The animal of an existing death cannot be changed.
            edtCodigo.setEnabled(false);
        } else {
            //Inserindo
            edtCodigo.setEnabled(true);
        }

        // Verifica se já tem permissão para GPS
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission is asked for at start so that a position can be read when the death
            // is saved. Saving proceeds whether or not it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1 is PERMISSION. The outcome is only logged, because the position is read later, in
            // novaMorte and editarMorte.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("DD", "PERMISSAO CONCEDIDA");
                } else {
                    Log.d("DD", "PERMISSAO NEGADA");
                }
            }
        }
    }

    // Trata o botão de volta da ActionBar (android.R.id.home) e retorna para a Activity anterior
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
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
        if (morteRecuperado.get_id_morte_animal() != 0) {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("DatacollectionMobile", "Fechei o Banco na : " + this.getLocalClassName());
        database = databaseControle.fecharConexao(database);
    }

    @Override
    public void onStart() {
        super.onStart();
        //Abrir a conexão com o banco de dados
        this.abrirConexao();
    }

    @Override
    public void abrirConexao() {
        // DatabaseControle opens only when no handle is held, so onCreate and onStart share one.
        if (database == null) {
            Log.i("DatacollectionMobile", "Abrir o Banco na : " + this.getLocalClassName());
        }
        database = databaseControle.abrirConexao(database, this);
    }

    @Override
    public boolean validarDados() {
        String mensagem = "";
        // retorno stays false unless every check passes. The first check that fails sets the
        // message.
        boolean retorno = false;

        if (edtCodigo.getText().toString().equals("")) {
            mensagem = "O Código do Animal é Obrigatório !";
        } else if (spCausaMorte.getSelectedItemPosition() < 0) {
            mensagem = "A Causa da Morte é Obrigatória !";
        } else if (Funcoes.comparaData(btnDtMorte.getText().toString(), Funcoes.getData("dd/MM/yyyy")) == 1) {
            // 1 means the date of death is later than today.
            mensagem = "A data da morte não pode ser maior que a data atual !";
        } else {
            // SISBOV, manejo, código próprio or RFID
            animal = bsAnimal.consultaAnimal(edtCodigo.getText().toString(), database);
            if (animal.get_id_animal() == 0) {
                mensagem = "Animal Não Encontrado !";
            } else {
                // A death already stored for this animal is accepted only when it is the one being
                // edited.
                MorteAnimalBean morteColetada = bsMorte.consultar(animal.getS_codigo_sisbov(), database);
                // In insert mode morteRecuperado's id is 0, so any death already stored for the
                // animal blocks the save.
                if (morteColetada.get_id_morte_animal() != 0
                        && morteColetada.get_id_morte_animal() != morteRecuperado.get_id_morte_animal()) {
                    mensagem = "Animal já Coletado!";
                } else {
                    retorno = true;
                }
            }
        }

        if (!retorno) {
            edtCodigo.setFocusable(true);
            dialog.setNeutralButton("OK", null);
            dialog.Chamar(mensagem, "Atenção...");
        }

        return retorno;
    }

    @Override
    public void salvarColeta() {

        // Nothing is built or saved when validation fails, and validarDados has already shown the
        // reason.
        if (validarDados()) {

            String mensagem;
            MorteAnimalBean morte;

            // In edit mode the recovered bean is changed in place and keeps its id.
            if (morteRecuperado.get_id_morte_animal() != 0) {
                morte = this.editarMorte();
            } else {
                morte = this.novaMorte();
            }

            if (bsMorte.salvarMorte(morte, database)) {
                // The form is cleared only on success, so a failed save keeps the entries for
                // another try.
                limparTela();
                mensagem = "Morte Animal Salva Com Sucesso !";
            } else {
                mensagem = "Erro ao Salvar a Morte Animal !";
            }

            // OK returns to the death list when editing, and does nothing for a new death.
            dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    chamarListaMorte();
                }
            });
            dialog.Chamar(mensagem, "Salvar Morte....");
        }
    }

    @Override
    public void limparTela() {
        edtCodigo.setText("");
        spCausaMorte.setSelection(0);
        this.dtMorte.DataCorrente();
        btnDtMorte.setText(this.dtMorte.updateDisplay());
    }

    //DATA DA MORTE
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_MORTE:
                // Months here are zero-based, matching the -1 applied when a stored date is
                // loaded.
                return new DatePickerDialog(this, dtMorte.mDateSetListener, dtMorte.getmYear(), dtMorte.getmMonth(), dtMorte.getmDay());
        }
        return null;
    }

    //MONTAR O BEAN DE MORTE ANIMAL
    private MorteAnimalBean novaMorte() {
        MorteAnimalBean beanMorte = new MorteAnimalBean();

        // The collection date is the device's current day, in the yyyy-MM-dd form. The button
        // holds dd/MM/yyyy.
        beanMorte.setD_coleta(Funcoes.getData("yyyy-MM-dd")); //Data do aparelho
        try {
            // formataData converts the button's dd/MM/yyyy text. On a ParseException the death
            // date is not set on the bean.
            beanMorte.setD_morte_animal(Funcoes.formataData(btnDtMorte.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The SISBOV code of the animal found by validarDados is stored, even when a manejo, own
        // or RFID code was typed.
        beanMorte.setS_codigo_sisbov(animal.getS_codigo_sisbov());
        // The spinner position indexes listaCausaMorte directly. validarDados has already rejected
        // -1.
        beanMorte.setId_causa_morte(listaCausaMorte.get(spCausaMorte.getSelectedItemPosition()).get_id_causa_morte());
        beanMorte.setId_criatorio_trace(configuracao.getId_criatorio_trace());
        beanMorte.setId_usuario(configuracao.getId_usuario());

        MinhaLocalizacao localizacao = new MinhaLocalizacao(this);
        // The position is read at save time. Empty text stands for no position, as GPSTracker also
        // treats it.
        beanMorte.setS_latitude(localizacao.getS_latitude());
        beanMorte.setS_longitude(localizacao.getS_longitude());

        return beanMorte;
    }

    /**
     * Changes morteRecuperado in place. The animal, the collection date and the criatorio are
     * kept; the date and cause of death, the user and a known position are overwritten.
     */
    private MorteAnimalBean editarMorte() {
        MorteAnimalBean beanMorte = this.morteRecuperado;

        try {
            beanMorte.setD_morte_animal(Funcoes.formataData(btnDtMorte.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        beanMorte.setId_causa_morte(listaCausaMorte.get(spCausaMorte.getSelectedItemPosition()).get_id_causa_morte());
        beanMorte.setId_usuario(configuracao.getId_usuario());

        MinhaLocalizacao localizacao = new MinhaLocalizacao(this);
        // Only a complete position replaces the stored one, so an edit made without a position
        // keeps the original coordinates.
        if (!localizacao.getS_latitude().equals("") && !localizacao.getS_longitude().equals("")) {
            beanMorte.setS_latitude(localizacao.getS_latitude());
            beanMorte.setS_longitude(localizacao.getS_longitude());
        }

        return beanMorte;
    }

    //Ao editar, retorna para a lista de mortes
    private void chamarListaMorte() {
        // For a new death, OK does nothing and leaves the cleared form open for the next entry.
        if (morteRecuperado.get_id_morte_animal() != 0) {
            // RESULT_OK replaces the RESULT_CANCELED that onPause set.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}

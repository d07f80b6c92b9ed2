/*
 * Drives the calf-birth screen. It opens the local SQLite database, fills the breed, pasture/lot,
 * sex, navel and birth-place spinners, and then either starts an empty form or, when an "_id"
 * extra arrives, loads that birth record and locks its calf code. Saving runs in stages. salvar
 * shows a progress dialog and starts BgValidarDados, whose background step resolves the calf,
 * mother and father codes through buscarAnimais and then runs validarDados and the
 * BsNascimentoAnimal mother checks. onPostExecute then opens a picker for duplicated codes, leaves
 * a field error, or walks a fixed priority of confirmation dialogs whose buttons end in one of the
 * efetuarGravacao variants. Those variants build the bean from maeAnimal, paiAnimal and bezerro,
 * so a lookup must always come before a save.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Erro.BsErro;
import br.com.garrivik.datacollectionMobile.GPS.GPSTracker;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizada;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TelaNascimento extends AppCompatActivity {
    /**
     * Open SQLite handle shared by every lookup, check and save on this screen. onStop closes it
     * and sets it to null, so abrirConexao, which opens only when the handle is null, gives a
     * fresh one in onStart.
     */
    private SQLiteDatabase database = null;

    /**
     * The launching intent, kept so the action-bar home button can navigate up with it in
     * onOptionsItemSelected.
     */
    private Intent intent;

    /**
     * Message dialog reused by ChamaMsg for every save result. Its neutral button listener is
     * replaced on each call, so only the latest p_chamar value decides what OK does.
     */
    private DialogPersonalizado dialog;
    /**
     * Progress dialog that salvar shows and BgValidarDados.onPostExecute dismisses as its first
     * step.
     */
    private ProgressDialog dialogSalvar;

    /**
     * Field the next scan result goes to: -1 for none, CODIGO_SISBOV for the calf code,
     * CODIGO_RFID for the RFID. The scan buttons set it and the posted runnable resets it to -1
     * after applying a result.
     */
    private int controle_leitor = -1;

    /**
     * Location source read each time a bean is built; its latitude and longitude are stored on the
     * record as text.
     */
    private GPSTracker gps;

    /**
     * Date holders bound to the identification and birth buttons and edits. Their day, month and
     * year seed the DatePickerDialog in onCreateDialog and are overwritten when an existing record
     * is loaded.
     */
    private DataPersonalizada dtIdentificacao;
    private DataPersonalizada dtNascimento;

    /**
     * Animals resolved by buscarAnimais from the mother, father and calf fields. novoNascimento
     * and editarNascimento copy their SISBOV codes, so the saved codes are those of the looked-up
     * beans, not the typed text.
     */
    private AnimalBean maeAnimal = new AnimalBean();
    private AnimalBean paiAnimal = new AnimalBean();
    private AnimalBean bezerro = new AnimalBean();

    /**
     * Candidate lists filled by buscarAnimais when a code matches more than one animal.
     * onPostExecute opens a picker for the first list with more than one entry, in calf, mother,
     * father order.
     */
    private List<AnimalBean> maes;
    private List<AnimalBean> pais;
    private List<AnimalBean> bezerros;

    /**
     * Created on the UI thread while the activity is built, so runnables posted from
     * onActivityResult run there and may update the edits.
     */
    private Handler handler = new Handler();
    private BsConfiguracao bsConfiguracao = new BsConfiguracao();
    /**
     * Settings row loaded in onCreate. It supplies the default breed, the SISBOV input mode, the
     * weight limits, the user id and the breeding-farm id used by validation and saving.
     */
    private ConfiguracaoBean configuracao = new ConfiguracaoBean();

    private BsRaca bsRaca = new BsRaca();
    /**
     * Active breeds in spinner order. Spinner position i maps to listaRaca.get(i), which both bean
     * builders and the edit load rely on.
     */
    private List<RacaBean> listaRaca = new ArrayList<RacaBean>();
    private BsPastoLote bsPastoLote = new BsPastoLote();
    /**
     * Pastures/lots in spinner order, indexed the same way. When it is empty no adapter is
     * attached, the spinner's selected position is -1, and salvar stops before validation.
     */
    private List<PastoLoteBean> listaPastoLote = new ArrayList<PastoLoteBean>();

    private BsAnimal bsAnimal = new BsAnimal();
    private BsNascimentoAnimal bsNascimento = new BsNascimentoAnimal();

    /**
     * Each entry is a {label, stored code} pair. The spinners show index 0 and the beans receive
     * index 1 of the selected position; for example, position 1 of ListaUmbigo shows "Verde" and
     * stores "V".
     */
    private ArrayList<String[]> ListaSexo = new ArrayList<String[]>();
    private ArrayList<String[]> ListaUmbigo = new ArrayList<String[]>();
    private ArrayList<String[]> ListaLocal = new ArrayList<String[]>();

    /**
     * Position of the configured default breed in listaRaca. limparTela returns the breed spinner
     * to it, and it stays 0 when no breed matches the setting.
     */
    private int p_posRaca = 0;

    /**
     * Last save message shown from the plain-save branch of telaConfirmaDifData.
     */
    private String msgOk = new String();

    /**
     * Request code used for both the location and the camera permission requests;
     * onRequestPermissionsResult handles it as case 1.
     */
    private int PERMISSION = 1;

    /**
     * Record being edited. Every save path checks its id_nascimento_animal: a value other than 0
     * builds the bean with editarNascimento, otherwise with novoNascimento. It is also the
     * baseline the duplicate checks compare against.
     */
    private NascimentoAnimalBean NascimentoRecuperado = new NascimentoAnimalBean();

    /**
     * Row id read from the "_id" extra and used only to load NascimentoRecuperado.
     */
    private long _ID;

    private EditText edtCodigo;
    private EditText edtCodigoRfid;
    private EditText edtCodigoProprio;
    private EditText edtPeso;
    private EditText edtCodigoMae;
    private EditText edtCodigoPai;
    private EditText edDtNascimento;
    private EditText edDtIdentificacao;
    private EditText edtAnotacaoNasc;

    private Button btnDtIdentificacao;
    private Button btnDtNascimento;
    private Button btnSalvar;

    private ImageButton btnCodBarra;
    private ImageButton btnCodBarraRfid;

    private Spinner spPastoLote;
    private Spinner spRaca;
    private Spinner spSexo;
    private Spinner spStatusUmbigo;
    private Spinner spLocalNasc;
    private CheckBox ckGemeos;

    /**
     * The two non-negative values controle_leitor takes.
     */
    private static final int CODIGO_SISBOV = 0;
    private static final int CODIGO_RFID = 1;

    /**
     * Ids passed to showDialog by the date buttons and switched on in onCreateDialog.
     */
    protected static final int DATE_DIALOG_NASCIMENTO = 0;
    protected static final int DATE_DIALOG_IDENTIFICAO = 1;
    /**
     * Choice made in the single-choice dialogs. gemeo_encontrado, duplicidade and mae_com_filhos
     * share it, and each resets it to 0 so that pressing OK without touching the list matches the
     * pre-checked first item.
     */
    private int selecionado = 0;

    /**
     * Builds the form in a fixed order: database, settings, option lists and adapters, input
     * modes, date holders, listeners, then the optional load of an existing record. The load must
     * come last because it selects positions in adapters attached above and overwrites the date
     * holders.
     */
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setContentView(R.layout.tela_nascimento);

        intent = getIntent();

        getSupportActionBar().setTitle("Nascimento Animal");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Opened before any query below. onStart runs right after and finds the handle set, so no
        // second connection is opened.
        abrirConexao();

        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is answered asynchronously; GPSTracker is built on the next line whether
            // or not the user has answered.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION);
        }
        gps = new GPSTracker(TelaNascimento.this);
        // Without a usable location source the user gets a settings prompt. Saving is not blocked
        // and stores whatever coordinates the tracker then reports.
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        }

        dialog = new DialogPersonalizado(this);

        // Localiza os edits da tela de nascimento
        edtCodigo = (EditText) findViewById(R.id.edtCodigo);
        edtCodigoRfid = (EditText) findViewById(R.id.edtCodigoRFID);
        edtCodigoProprio = (EditText) findViewById(R.id.edtCodigoProprio);
        edtCodigoMae = (EditText) findViewById(R.id.edtCodigoMae);
        edtCodigoPai = (EditText) findViewById(R.id.edtCodigoPai);
        edDtNascimento = (EditText) findViewById(R.id.edDTNascimento);
        edDtIdentificacao = (EditText) findViewById(R.id.edDtIdentificacao);
        edtPeso = (EditText) findViewById(R.id.edtPesoNascimento);
        spRaca = (Spinner) findViewById(R.id.spinner_nascimento_raca);
        spSexo = (Spinner) findViewById(R.id.spinner_nascimento_sexo);
        spPastoLote = (Spinner) findViewById(R.id.spinner_nascimento_pasto);
        btnDtIdentificacao = (Button) findViewById(R.id.btnDtIdentificacao);
        btnDtNascimento = (Button) findViewById(R.id.btnDtNascimento);
        btnSalvar = (Button) findViewById(R.id.btnSalvarNascimento);
        btnCodBarra = (ImageButton) findViewById(R.id.btnCodBarras);
        btnCodBarraRfid = (ImageButton) findViewById(R.id.btnCodBarrasRFID);
        ckGemeos = (CheckBox) findViewById(R.id.ckGemeos);
        edtAnotacaoNasc = (EditText) findViewById(R.id.edtAnotacaoNascimento);
        spStatusUmbigo = (Spinner) findViewById(R.id.spinner_status_umbigo);
        spLocalNasc = (Spinner) findViewById(R.id.spinner_local_nasc);

        //Configuração
        configuracao = bsConfiguracao.devolverConfiguracao(database);

        //Seta a raça padrão do criatório de acordo com a configuração do aplicativo
        listaRaca = bsRaca.counsultar(true, database);
        String[] nomes_raca = new String[listaRaca.size()];

        // Collects the breed names and finds the configured breed. With several matches the last
        // one wins; with none, p_posRaca stays 0 and the first breed is preselected.
        for (int i = 0; i < listaRaca.size(); i++) {
            nomes_raca[i] = listaRaca.get(i).getS_descricao();

            if (configuracao.getId_raca() == listaRaca.get(i).get_id_raca()) {
                p_posRaca = i;
            }
        }

        ArrayAdapter<String> adapterRaca = new ArrayAdapter<String>(TelaNascimento.this, android.R.layout.simple_spinner_item, nomes_raca);
        adapterRaca.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRaca.setAdapter(adapterRaca);
        spRaca.setSelection(p_posRaca);

        //Seta os pastos disponiveis no spinner
        listaPastoLote = bsPastoLote.consultar(database);
        Log.d("DatacollectionMobile", "Chamado 3");

        // When listaPastoLote is empty the loop never runs and no adapter is attached, which
        // leaves the selected position at -1 for salvar to catch. Otherwise the spinner shows
        // every name, and position 0 is the default.
        if (listaPastoLote.size() >= 0) {

            String[] nomePasto = new String[listaPastoLote.size()];

            for (int i = 0; i < listaPastoLote.size(); i++) {
                nomePasto[i] = listaPastoLote.get(i).getS_nome_destino();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(TelaNascimento.this, android.R.layout.simple_spinner_item, nomePasto);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPastoLote.setAdapter(adapter);
            }
        }

        // Preencher campos de sexo
        String[] macho = {"Macho", "M"};
        String[] femea = {"Fêmea", "F"};

        ListaSexo.add(macho);
        ListaSexo.add(femea);

        String[] nomesSexo = new String[ListaSexo.size()];

        for (int i = 0; i < ListaSexo.size(); i++) {
            nomesSexo[i] = ListaSexo.get(i)[0];
        }

        ArrayAdapter<String> adapterSexo = new ArrayAdapter<String>(TelaNascimento.this, android.R.layout.simple_spinner_item, nomesSexo);
        adapterSexo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSexo.setAdapter(adapterSexo);

        // Preencher campos de umbigo
        String[] umb_vazio = {"", ""};
        String[] umb_verde = {"Verde", "V"};
        String[] umb_seco = {"Seco", "S"};
        String[] umb_grosso = {"Grosso", "G"};

        ListaUmbigo.add(umb_vazio);
        ListaUmbigo.add(umb_verde);
        ListaUmbigo.add(umb_seco);
        ListaUmbigo.add(umb_grosso);

        String[] nomesUmbigo = new String[ListaUmbigo.size()];

        for (int i = 0; i < ListaUmbigo.size(); i++) {
            nomesUmbigo[i] = ListaUmbigo.get(i)[0];
        }

        ArrayAdapter<String> adapterUmbigo = new ArrayAdapter<String>(TelaNascimento.this, android.R.layout.simple_spinner_item, nomesUmbigo);
        adapterUmbigo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatusUmbigo.setAdapter(adapterUmbigo);

        // Preencher campos de local de nascimento
        String[] loc_vazio = {"", ""};
        String[] loc_maternidade = {"Maternidade", "M"};
        String[] loc_pasto = {"À Pasto", "P"};

        ListaLocal.add(loc_vazio);
        ListaLocal.add(loc_maternidade);
        ListaLocal.add(loc_pasto);

        String[] locaisNasc = new String[ListaLocal.size()];

        for (int i = 0; i < ListaLocal.size(); i++) {
            locaisNasc[i] = ListaLocal.get(i)[0];
        }

        ArrayAdapter<String> adapterLocal = new ArrayAdapter<String>(TelaNascimento.this, android.R.layout.simple_spinner_item, locaisNasc);
        adapterLocal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLocalNasc.setAdapter(adapterLocal);

        //Seta o tipo de entrada no codBarra de acordo com configuração do aplicativo
        //Númerico
        if (configuracao.getS_padrao_sisbov().equals("S")) {
            edtCodigo.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCodigoRfid.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCodigoMae.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCodigoPai.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        //Alphanumerico
        else {
            edtCodigo.setInputType(InputType.TYPE_CLASS_TEXT);
            edtCodigoRfid.setInputType(InputType.TYPE_CLASS_TEXT);
            edtCodigoMae.setInputType(InputType.TYPE_CLASS_TEXT);
            edtCodigoPai.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        edtAnotacaoNasc.setInputType(InputType.TYPE_CLASS_TEXT);

        //Seta a data e atualiza a Data na coluna data nascimento
        dtNascimento = new DataPersonalizada();
        dtNascimento.setbtnData(btnDtNascimento);
        dtNascimento.setedData(edDtNascimento);
        edDtNascimento.setText(dtNascimento.updateDisplay().toString());

        btnDtNascimento.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // showDialog creates the dialog for an id once and reuses it, so onCreateDialog
                // reads the holder's date only on the first press; later changes come through the
                // holder's own listener.
                showDialog(DATE_DIALOG_NASCIMENTO);
                btnDtNascimento = dtNascimento.getbtnData();
            }
        });

        //Seta a data e atualiza a Data na coluna data identificação
        dtIdentificacao = new DataPersonalizada();
        dtIdentificacao.setbtnData(btnDtIdentificacao);
        dtIdentificacao.setedData(edDtIdentificacao);
        edDtIdentificacao.setText(dtIdentificacao.updateDisplay().toString());

        btnDtIdentificacao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showDialog(DATE_DIALOG_IDENTIFICAO);
                btnDtIdentificacao = dtIdentificacao.getbtnData();
            }
        });

        btnCodBarra.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Each scan button records its target field before launching the scanner, and
                // onActivityResult reads controle_leitor to route the result.
                controle_leitor = CODIGO_SISBOV;
                lerCodigoBarras();
            }
        });

        btnCodBarraRfid.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                controle_leitor = CODIGO_RFID;
                lerCodigoBarras();
            }
        });

        btnSalvar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Hides the keyboard from every input and clears old field errors before the new
                // validation and save pass starts.
                Funcoes.FecharTeclado(edtCodigo, TelaNascimento.this);
                Funcoes.FecharTeclado(edtCodigoRfid, TelaNascimento.this);
                Funcoes.FecharTeclado(edtCodigoProprio, TelaNascimento.this);
                Funcoes.FecharTeclado(edtCodigoMae, TelaNascimento.this);
                Funcoes.FecharTeclado(edtCodigoPai, TelaNascimento.this);
                Funcoes.FecharTeclado(edtPeso, TelaNascimento.this);
                Funcoes.FecharTeclado(edtAnotacaoNasc, TelaNascimento.this);

                limpaErro();
                salvar();
            }
        });

        /*
        * Veio por parâmetro do intent através do _ID. Ele consulta o _ID na tabela de ANIMAL_Coleta_Nascimento para preencher a tela com os dados
        * E desabilita o edtCodigo
        * */
        Bundle param = getIntent().getExtras();
        if (param != null) {
            _ID = param.getLong("_id");

            NascimentoRecuperado = bsNascimento.consultar(_ID, database);

            //Preenche os campos relacionados usando como referência o _ID
            edtCodigo.setText(NascimentoRecuperado.getS_codigo_sisbov());
            edtCodigoRfid.setText(NascimentoRecuperado.getS_codigo_rfid());
            edtCodigoProprio.setText(NascimentoRecuperado.getS_codigo_proprio());
            edtCodigoMae.setText(NascimentoRecuperado.getS_codigo_sisbov_mae());
            edtCodigoPai.setText(NascimentoRecuperado.getS_codigo_sisbov_pai());
            ckGemeos.setChecked(NascimentoRecuperado.isGemeo());
            edtAnotacaoNasc.setText(NascimentoRecuperado.getS_anotacao_nasc());

            //Seleciona o tipo de umbigo
            if (NascimentoRecuperado.getS_status_umbigo().equals("")) {
                spStatusUmbigo.setSelection(0);
            } else if (NascimentoRecuperado.getS_status_umbigo().equals("V")) {
                spStatusUmbigo.setSelection(1);
            } else if (NascimentoRecuperado.getS_status_umbigo().equals("S")) {
                spStatusUmbigo.setSelection(2);
            } else if (NascimentoRecuperado.getS_status_umbigo().equals("G")) {
                spStatusUmbigo.setSelection(3);
            }

            //Seleciona o local de nascimento
            if (NascimentoRecuperado.getS_local_nasc().equals("")) {
                spLocalNasc.setSelection(0);
            } else if (NascimentoRecuperado.getS_local_nasc().equals("M")) {
                spLocalNasc.setSelection(1);
            } else if (NascimentoRecuperado.getS_local_nasc().equals("P")) {
                spLocalNasc.setSelection(2);
            }

            // Stored dates are split on "-" into year, month and day. The month part minus 1 is
            // the zero-based month DatePickerDialog uses; for example, a month part of 03 becomes
            // 2. A ParseException from formataDataBr is only printed and skips the rest of this
            // block.
            try {
                btnDtIdentificacao.setText(Funcoes.formataDataBr(NascimentoRecuperado.getD_identificacao()));
                edDtIdentificacao.setText(btnDtIdentificacao.getText());
                String[] aux;
                aux = NascimentoRecuperado.getD_identificacao().split("-");
                dtIdentificacao.setmDay(Integer.parseInt(aux[2]));
                dtIdentificacao.setmMonth(Integer.parseInt(aux[1]) - 1);
                dtIdentificacao.setmYear(Integer.parseInt(aux[0]));
                btnDtNascimento.setText(Funcoes.formataDataBr(NascimentoRecuperado.getD_nascimento()));
                edDtNascimento.setText(btnDtNascimento.getText());
                aux = NascimentoRecuperado.getD_nascimento().split("-");
                dtNascimento.setmDay(Integer.parseInt(aux[2]));
                dtNascimento.setmMonth(Integer.parseInt(aux[1]) - 1);
                dtNascimento.setmYear(Integer.parseInt(aux[0]));
            } catch( ParseException pe ) {
                pe.printStackTrace();
            }
            // The weight is shown as double text, so a whole value such as 350 appears as "350.0".
            edtPeso.setText(String.valueOf(NascimentoRecuperado.getN_peso()));

            //Seleciona o sexo do animal
            if (NascimentoRecuperado.getS_sexo().equals("M")) {
                spSexo.setSelection(0);
            } else {
                spSexo.setSelection(1);
            }

            //Seleciona raça do ANIMAL_Coleta_Nascimento de acordo com _ID
            int p_RacaRecuperado_pos = 0;
            for (int i = 0; i < listaRaca.size(); i++) {
                if (NascimentoRecuperado.getId_raca() == listaRaca.get(i).get_id_raca()) {
                    p_RacaRecuperado_pos = i;
                }
            }
            spRaca.setSelection(p_RacaRecuperado_pos);

            //Seleciona pasto lote do ANIMAL_Coleta_Nascimento de acordo com _ID
            int p_PastoRecuperado_pos = 0;
            for (int i = 0; i < listaPastoLote.size(); i++) {
                if (NascimentoRecuperado.getId_pasto_lote() == listaPastoLote.get(i).get_id_pasto_lote()) {
                    p_PastoRecuperado_pos = i;
                }
            }
            spPastoLote.setSelection(p_PastoRecuperado_pos);

            // The calf code cannot be changed while editing, because it identifies the record
            // being updated.
            edtCodigo.setEnabled(false);
        } else // Permite a edição do campo de código se o usuário estiver cadastrando um novo bezerro
        {
            edtCodigo.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When an existing record is being edited, a pause (a permission prompt, the scanner,
        // another app) leaves the result RESULT_CANCELED until a save sets RESULT_OK; the screen
        // stays open, so the edit and a scan result are kept.
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    protected void onStop() {
        // Runs whenever the screen leaves view, including while the scanner activity covers it.
        // onStart reopens the handle before the user returns, so later saves still have a
        // connection.
        super.onStop();

        Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());
        ComandosSql banco = new ComandosSql();
        banco.fechar(database);
        database = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        abrirConexao();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpTo(this, intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
    * Este método inicia o AsyncTask para validar os dados coletados pelo usuário
    * */
    private void salvar() {
        // With no pasture/lot or no breed in use, a spinner selects nothing (-1), and the
        // validation and the save would read their lists at that position.
        if (spPastoLote.getSelectedItemPosition() < 0 || spRaca.getSelectedItemPosition() < 0) {
            ChamaMsg("Pasto/Lote e Raça são Obrigatórios !", "Atenção...!", false);
            return;
        }
        // The progress dialog cannot be cancelled by the user and stays up until onPostExecute
        // dismisses it, which happens on every path.
        dialogSalvar = ProgressDialog.show(this, "Datacollection Mobile", "Aguarde,Validando dados...", false, false);
        // A new task is created for each save, because an AsyncTask instance can be executed only
        // once.
        BgValidarDados tarefa = new BgValidarDados();
        tarefa.execute();
    }

    /**
     * Opens only when the handle is null, so repeated calls from onCreate and onStart share one
     * connection. A failure is only logged and leaves database null for the queries that follow.
     */
    public void abrirConexao() {
        try {
            if (database == null) {

                Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());
                ComandosSql comandosSql = new ComandosSql();
                database = comandosSql.abrirConexao(TelaNascimento.this);
            }
        } catch (Exception ex) {

            Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + ex.getMessage());
        }
    }

    private void lerCodigoBarras() {
        // The scanner is started right after the camera request is issued, without waiting for the
        // answer. Its result comes back in onActivityResult under IntentIntegrator.REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION);
        }

        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            case IntentIntegrator.REQUEST_CODE:

                IntentResult r = IntentIntegrator.parseActivityResult(
                        requestCode, resultCode, intent);

                if (r == null) {
                    break;
                }

                final String contents = r.getContents();

                if (contents != null) {
                    handler.post(new Runnable() {
                        // The field initializer runs retirarZeroCodBarra when the runnable is
                        // created, before it is posted, so run only writes the prepared code.
                        String codigo = Funcoes.retirarZeroCodBarra(contents);

                        public void run() {
                            if (controle_leitor == CODIGO_SISBOV) {
                                edtCodigo.setText(codigo);
                            } else if (controle_leitor == CODIGO_RFID) {
                                // An RFID is written only when validaCodigoRFID accepts it, in the
                                // form formatarCodigoRFID returns; a rejected code leaves the
                                // field's text as it was.
                                if (bsAnimal.validaCodigoRFID(codigo)) {
                                    edtCodigoRfid.setText(bsAnimal.formatarCodigoRFID(codigo));
                                }
                            }
                            // Reset after every applied result, so a later result that arrives
                            // without a button press fills no field.
                            controle_leitor = -1;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Executa valicação dos dados
     **/
    private BsErro validarDados() {
        boolean valido = true;
        BsErro erro = null;

        // The calf code is the only field required outright here.
        if (edtCodigo.getText().toString().equals("")) {
            erro = new BsErro();
            erro.setErro("O Campo Obrigatório!");
            erro.setTipoErro("ERROR");
            erro.setEdErro(edtCodigo);
            valido = false;
        }

        //Verifica se o RFID esta duplicado no aplicativo
        if (!edtCodigoRfid.getText().toString().equals("") && !edtCodigoRfid.getText().toString().equals(NascimentoRecuperado.getS_codigo_rfid())
                && (bsNascimento.isRFIDUsado(edtCodigoRfid.getText().toString(), database)
                || bsAnimal.isRFIDUsado(edtCodigoRfid.getText().toString(), database))) {
            erro = new BsErro();
            erro.setErro("Nº RFID já utilizado!");
            erro.setTipoErro("ERROR");
            erro.setEdErro(edtCodigoRfid);
            valido = false;
        }

        //Verifica se o Código Proprio esta duplicado no aplicativo
        if (!edtCodigoProprio.getText().toString().equals("") && !edtCodigoProprio.getText().toString().equals(NascimentoRecuperado.getS_codigo_proprio())
                && (bsNascimento.isCodigoProprioUsado(edtCodigoProprio.getText().toString(), database)
                || bsAnimal.isCodigoProprioUsado(edtCodigoProprio.getText().toString(), database))) {
            erro = new BsErro();
            erro.setErro("Código proprio já utilizado!");
            erro.setTipoErro("ERROR");
            erro.setEdErro(edtCodigoProprio);
            valido = false;
        }

        //Valida as datas de identicação não podendo ser menor que a data de nascimento
        if (valido && !edDtIdentificacao.getText().toString().equals("") && !edDtNascimento.getText().toString().equals("") && Funcoes.comparaData(edDtIdentificacao.getText().toString(), edDtNascimento.getText().toString()) == 2) {
            erro = new BsErro();
            erro.setErro("A data de identificação deve ser maior ou igual a data de nascimento!");
            erro.setTipoErro("ERROR");
            erro.setEdErro(edDtIdentificacao);
            valido = false;
        }

        //Verifica se o peso digitado está entre a configuração de pesos
        if (valido && !edtPeso.getText().toString().equals("") &&
                (Double.parseDouble(edtPeso.getText().toString()) < configuracao.getN_peso_minimo() ||
                        (Double.parseDouble(edtPeso.getText().toString()) > configuracao.getN_peso_maximo()))) {
            erro = new BsErro();
            erro.setErro("O peso deve estar entre os pesos máximo e mínimo definidos na configuração!");
            erro.setTipoErro("ERROR");
            erro.setEdErro(edtPeso);
            valido = false;
        }

        //Valida o sisbov
        if (valido) {
            // The calf's SISBOV rules come from BsNascimentoAnimal and are scoped to the
            // configured breeding farm. Any returned error is pinned to the calf field.
            erro = bsNascimento.validaAnimal(edtCodigo.getText().toString(), configuracao.getId_criatorio_trace(), database);

            if (erro != null) {
                erro.setEdErro(edtCodigo);
                valido = false;
            }
        }

        //Valida a mãe
        if (valido) {
            // The mother check gets the raw typed code and the breeding farm; its error is pinned
            // to the mother field.
            erro = bsNascimento.validarMae(edtCodigoMae.getText().toString(),
                    configuracao.getId_criatorio_trace(),
                    database);

            if (erro != null) {
                erro.setEdErro(edtCodigoMae);
                valido = false;
            }
        }

        //Valida o pai
        if (valido) {
            // The father check runs last, so it only pins its error and needs no valido update.
            erro = bsNascimento.validaPai(edtCodigoPai.getText().toString(),
                    configuracao.getId_criatorio_trace(),
                    database);

            if (erro != null) {
                erro.setEdErro(edtCodigoPai);
            }
        }

        return erro;
    }

    /**
     * Clears the error marks on these edits before a new validation pass, so only the current
     * run's error is shown.
     */
    private void limpaErro() {
        edtCodigo.setError(null);
        edtCodigoMae.setError(null);
        edtCodigoPai.setError(null);
        edDtIdentificacao.setError(null);
        edDtNascimento.setError(null);
        edtPeso.setError(null);
        edtAnotacaoNasc.setError(null);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_NASCIMENTO:
                return new DatePickerDialog(this,
                        dtNascimento.mDateSetListener,
                        dtNascimento.getmYear(), dtNascimento.getmMonth(),
                        dtNascimento.getmDay());
            case DATE_DIALOG_IDENTIFICAO:
                return new DatePickerDialog(this,
                        dtIdentificacao.mDateSetListener,
                        dtIdentificacao.getmYear(), dtIdentificacao.getmMonth(),
                        dtIdentificacao.getmDay());
        }
        return null;
    }

    /**
     * Asks whether the mother is being transferred. Both answers save, "Sim" with interlote flag
     * "S" and "Não" with "N", and each then clears the form and reports the result through
     * ChamaMsg.
     */
    private void transferecia_mae(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TelaNascimento.this);
        builder.setMessage(msg);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                if (efetuarGravacao("S")) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }
        });

        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                if (efetuarGravacao("N")) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }

        });

        builder.setTitle("Atenção !");
        builder.show();
    }

    /**
     * The three choices map to efetuarGravacao(int, String): 0 marks both calves as twins, 1
     * unlinks the earlier calf codigo_anterior, and 2 saves with neither change. The dialog cannot
     * be dismissed by back or an outside touch; Cancelar saves nothing.
     */
    private void gemeo_encontrado(String titulo, final String codigo_anterior) {
        selecionado = 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo);
        builder.setCancelable(false);

        String[] items = {"Marcar como gêmeo", "Desvincular o antigo", "Continuar mesmo assim"};

        // Only records the choice; the save waits for OK.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> " + whichButton);
                selecionado = whichButton;
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> " + selecionado);
                if (efetuarGravacao(selecionado, codigo_anterior)) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.show();
    }

    /**
     * The button unlinks the earlier calves: option 1 of efetuarGravacaoMaeVinculada unlinks
     * codigo_anterior and then saves.
     */
    private void mae_com_filhos(String titulo, final String codigo_anterior) {
        // selecionado is reset and logged but does not affect the save, which always uses option
        // 1.
        selecionado = 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo);
        builder.setCancelable(false);

        builder.setPositiveButton("Desvincular anteriores", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> " + selecionado);
                if (efetuarGravacaoMaeVinculada(1, codigo_anterior)) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.show();
    }

    /**
     * Confirms saving without a mother. "Sim" saves the bean as built; "Não" only asks for the
     * mother and leaves the form untouched for another attempt.
     */
    private void telaConfirmaMae(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (efetuarGravacao()) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }
        });

        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Informe a mãe para continuar.", Toast.LENGTH_LONG).show();
            }

        });

        builder.setTitle("Atenção!");
        builder.show();
    }

    /**
     * Shown first when identification is more than 7 days after birth. It carries every other flag
     * and message, so "Sim" continues with the same priority as onPostExecute: no mother, early
     * mother with or without transfer, transfer, twin, mother with calves, then a plain save.
     * pCodAnt feeds the twin dialog and pCodMae the mother dialogs.
     */
    private void telaConfirmaDifData(String msg, final boolean pProg, final boolean pTransf, final boolean pGemeo, final boolean pSemMae, final String pMsgProg, final String pMsgTransf, final String pMsgGemeo, final String pMsgSemMae, final boolean pMaeComFilhos
            , final String pMsgMaeComFilhos, final String pCodAnt, final String pCodMae) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                //Verifica semMae
                if (pSemMae) {
                    telaConfirmaMae(pMsgSemMae);
                }
                //Progenitora
                else if (pProg && pTransf) {
                    validarProgenitora(pMsgProg, pMsgTransf, pCodMae);
                } else if (pProg) {
                    validarProgenitora(pMsgProg, pCodMae);
                } //Transferencia
                else if (pTransf) {
                    transferecia_mae(pMsgTransf);
                }
                //Gemeo mae
                else if (pGemeo) {
                    gemeo_encontrado(pMsgGemeo, pCodAnt);
                }
                //Mae com filhos
                else if (pMaeComFilhos) {
                    mae_com_filhos(pMsgMaeComFilhos, pCodMae);
                }

                //Tudo "ok", efetua a gravação do animal.
                else {
                    if (efetuarGravacao()) {
                        msgOk = "Coleta de Nascimento Salva Com Sucesso!";
                        limparTela();
                        ChamaMsg(msgOk, "Atenção...!", true);

                    } else {
                        msgOk = "Erro ao Salvar a Coleta de Nascimento!";
                        ChamaMsg(msgOk, "Atenção...!", false);
                    }
                }
            }
        });

        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Declining leaves the form as is so the dates can be corrected before saving
                // again.
                Toast.makeText(getApplicationContext(), "Acerte a diferença de datas para continuar.", Toast.LENGTH_LONG).show();
            }
        });

        builder.setTitle("Atenção!");
        builder.show();
    }

    //Basicamente tira o parto tardio ou dispensa a mais antiga
    private void validarProgenitora(String MsgProgenitora, final String codigo_anterior) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TelaNascimento.this);
        Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> MsgProgenitora >>>>>>>>>>>>> " + MsgProgenitora);
        builder.setMessage(MsgProgenitora);
        builder.setCancelable(false);

        // "Parto Tardio" saves while keeping the mother's earlier calves (option 0). "Dispensar
        // Anterior" first unlinks the calves of codigo_anterior (option 1). Both report success or
        // failure the same way.
        builder.setPositiveButton("Parto Tardio", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> 0");
                if (efetuarGravacaoMaeVinculada(0, codigo_anterior)) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }

        }).setNeutralButton("Dispensar Anterior", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> 1");
                if (efetuarGravacaoMaeVinculada(1, codigo_anterior)) {
                    limparTela();
                    ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                } else {
                    ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                }
            }

        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.setTitle("Atenção !");
        builder.show();
    }

    //Basicamente tira o parto tardio ou dispensa a mais antiga e pergunta sobre a transferência também
    private void validarProgenitora(String MsgProgenitoraTransf, final String pMsgTransferencia, final String codigo_anterior) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TelaNascimento.this);
        Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> MsgProgenitoraTransf >>>>>>>>>>>>> " + MsgProgenitoraTransf);
        builder.setMessage(MsgProgenitoraTransf);
        builder.setCancelable(false);

        builder.setPositiveButton("Parto Tardio", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> 0");
                // The transfer dialog does the one save, with its answer as the interlote flag.
                transferecia_mae(pMsgTransferencia);
            }

        }).setNeutralButton("Dispensar Anterior", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> 1");
                // Unlinks at once; the save itself comes afterwards from the transfer dialog's
                // answer.
                bsNascimento.desvincularBezerros(codigo_anterior, database);
                transferecia_mae(pMsgTransferencia);
            }

        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.setTitle("Atenção !");
        builder.show();
    }

    /**
     * Lists the SISBOV codes of the matching animals. OK writes the chosen code into the field
     * named by tipo and calls salvar again, so the whole lookup and validation rerun and the next
     * duplicated field, if any, gets its own picker.
     */
    private void duplicidade(final List<AnimalBean> animais, final String tipo) {
        selecionado = 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(tipo + ", código duplicado.");
        builder.setCancelable(false);

        String[] items = new String[animais.size()];
        for (int i = 0; i < animais.size(); i++) {
            items[i] = animais.get(i).getS_codigo_sisbov();
        }

        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> " + whichButton);
                selecionado = whichButton;
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d("DatacollectionMobile", " >>>>>>>>>>>>>> Selecionado >>>>>>>>>>>>> " + selecionado);

                if (tipo.equals("Bezerro")) {
                    edtCodigo.setText(animais.get(selecionado).getS_codigo_sisbov().toString());
                } else if (tipo.equals("Mãe")) {
                    edtCodigoMae.setText(animais.get(selecionado).getS_codigo_sisbov().toString());
                } else if (tipo.equals("Pai")) {
                    edtCodigoPai.setText(animais.get(selecionado).getS_codigo_sisbov().toString());
                }

                salvar();
            }
        })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        builder.show();
    }

    /**
     * Resets the form for the next entry. The pasture/lot and sex spinners and
     * NascimentoRecuperado keep their values, while the breed returns to the configured default
     * and both date holders are reset through DataCorrente and redrawn with updateDisplayButton.
     */
    private void limparTela() {
        edtCodigo.setText("");
        edtCodigoRfid.setText("");
        edtCodigoMae.setText("");
        edtCodigoPai.setText("");
        edtCodigoProprio.setText("");
        spRaca.setSelection(p_posRaca);

        dtIdentificacao.DataCorrente();
        dtNascimento.DataCorrente();

        dtIdentificacao.updateDisplayButton();
        dtNascimento.updateDisplayButton();

        edtPeso.setText("");

        ckGemeos.setChecked(false);
        edtAnotacaoNasc.setText("");
        spStatusUmbigo.setSelection(0);
        spLocalNasc.setSelection(0);

        edtCodigo.setFocusable(true);
    }

    /**
     * Shows msg in the shared dialog. With p_chamar true, its OK button calls
     * chamarListaNascimento, which closes the screen only when an existing record was edited.
     */
    private void ChamaMsg(String msg, String titulo, boolean p_chamar) {
        final boolean chamar = p_chamar;

        dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (chamar) {
                    chamarListaNascimento();
                }
            }
        });
        dialog.Chamar(msg, titulo);
    }

    /*
    * Monta o Bean de NascimentoAnimalBean com os dados do edits
    */
    private NascimentoAnimalBean novoNascimento() {
        NascimentoAnimalBean nascimento = new NascimentoAnimalBean();

        // The collection date is the device date at save time, in the same year-month-day form as
        // the other dates.
        nascimento.setD_coleta(Funcoes.getData("yyyy-MM-dd")); //Data do aparelho
        try {
            //Datas com formato diferente devido ao SQLite
            nascimento.setD_identificacao(Funcoes.formataData(edDtIdentificacao.getText().toString()));
            nascimento.setD_nascimento(Funcoes.formataData(edDtNascimento.getText().toString()));
        } catch( ParseException pe ) {
            pe.printStackTrace();
        }
        nascimento.setId_criatorio_trace(configuracao.getId_criatorio_trace());
        nascimento.setId_pasto_lote(listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote());
        nascimento.setId_raca(listaRaca.get(spRaca.getSelectedItemPosition()).get_id_raca());
        nascimento.setId_usuario(configuracao.getId_usuario());

        //Seta o peso inserido pelo usuário
        if (!edtPeso.getText().toString().trim().equals("")) {
            nascimento.setN_peso(Double.parseDouble(edtPeso.getText().toString()));
        }

        nascimento.setS_status_umbigo(ListaUmbigo.get(spStatusUmbigo.getSelectedItemPosition())[1]);
        nascimento.setS_local_nasc(ListaLocal.get(spLocalNasc.getSelectedItemPosition())[1]);
        nascimento.setS_anotacao_nasc(edtAnotacaoNasc.getText().toString());
        nascimento.setS_codigo_manejo(bezerro.getS_codigo_manejo());
        nascimento.setS_codigo_sisbov(bezerro.getS_codigo_sisbov());
        nascimento.setS_codigo_proprio(edtCodigoProprio.getText().toString());
        nascimento.setS_codigo_rfid(edtCodigoRfid.getText().toString());
        nascimento.setS_codigo_sisbov_mae(maeAnimal.getS_codigo_sisbov());
        nascimento.setS_codigo_sisbov_pai(paiAnimal.getS_codigo_sisbov());
        nascimento.setS_sexo(ListaSexo.get(spSexo.getSelectedItemPosition())[1]);

        //Latitude e Longitude do local
        double lat, lon;
        // The coordinates are read from the tracker at save time, not when the form was opened.
        lat = gps.getLatitude();
        lon = gps.getLongitude();

        nascimento.setS_latitude(String.valueOf(lat));
        nascimento.setS_longitude(String.valueOf(lon));

        nascimento.setGemeo(ckGemeos.isChecked());

        return nascimento;
    }

    /*
    *
    * Atualiza o NascimentoRecuperado com os dados dos edits
    *
    * */
    private NascimentoAnimalBean editarNascimento() {
        //Parte do NascimentoRecuperado de acordo com _ID
        NascimentoAnimalBean nascimento = NascimentoRecuperado;

        try {
            nascimento.setD_identificacao(Funcoes.formataData(edDtIdentificacao.getText().toString()));
            nascimento.setD_nascimento(Funcoes.formataData(edDtNascimento.getText().toString()));
        } catch( ParseException pe ) {
            pe.printStackTrace();
        }
        nascimento.setId_criatorio_trace(NascimentoRecuperado.getId_criatorio_trace());
        nascimento.setId_pasto_lote(listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote());
        nascimento.setId_raca(listaRaca.get(spRaca.getSelectedItemPosition()).get_id_raca());
        nascimento.setId_usuario(configuracao.getId_usuario());

        //Seta o peso inserido pelo usuário
        if (!edtPeso.getText().toString().trim().equals("")) {
            nascimento.setN_peso(Double.parseDouble(edtPeso.getText().toString()));
        }

        nascimento.setS_status_umbigo(ListaUmbigo.get(spStatusUmbigo.getSelectedItemPosition())[1]);
        nascimento.setS_local_nasc(ListaLocal.get(spLocalNasc.getSelectedItemPosition())[1]);
        nascimento.setS_anotacao_nasc(edtAnotacaoNasc.getText().toString());
        nascimento.setS_codigo_manejo(NascimentoRecuperado.getS_codigo_manejo());
        nascimento.setS_codigo_sisbov(bezerro.getS_codigo_sisbov());
        nascimento.setS_codigo_proprio(edtCodigoProprio.getText().toString());
        nascimento.setS_codigo_rfid(edtCodigoRfid.getText().toString());

        nascimento.setS_codigo_sisbov_mae(maeAnimal.getS_codigo_sisbov());
        nascimento.setS_codigo_sisbov_pai(paiAnimal.getS_codigo_sisbov());
        nascimento.setS_sexo(ListaSexo.get(spSexo.getSelectedItemPosition())[1]);

        //Latitude e Longitude do local
        String lat, lon;
        lat = String.valueOf(gps.getLatitude());
        lon = String.valueOf(gps.getLongitude());

        if (lat != "" && lon != "") {
            nascimento.setS_latitude(lat);
            nascimento.setS_longitude(lon);
        } else {
            nascimento.setS_latitude(NascimentoRecuperado.getS_latitude());
            nascimento.setS_longitude(NascimentoRecuperado.getS_longitude());
        }
        nascimento.setGemeo(ckGemeos.isChecked());

        return nascimento;
    }

    /*
    * Retorna para a tela anterior usando o método setResult; Utilizado quando um nascimento existente está sendo editado
    * */
    private void chamarListaNascimento() {
        // For a new entry nothing happens here, so the cleared form stays up for the next calf.
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /*
    *
    * Método para efetuar as gravações, edições, atualizações
    * Quando um nascimento existente está sendo editado (NascimentoRecuperado.get_id_nascimento_animal() != 0) ele atualiza o registro recuperado
    * */
    private boolean efetuarGravacao(String flagInterlote) {
        NascimentoAnimalBean nascimento;

        // se o id é diferente de zero o formulario foi editado
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            nascimento = editarNascimento();
        }
        //Um novo formulario foi preenchido
        else {
            nascimento = novoNascimento();
        }

        nascimento.setS_flag_interlote(flagInterlote);

        if (bsNascimento.salvarNascimento(nascimento, database)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Option 0 saves as is. Option 1 unlinks the calves of codigo_anterior through
     * desvincularBezerros and then saves. Any other option returns false without saving, which the
     * callers report as a save error.
     */
    private boolean efetuarGravacaoMaeVinculada(int opcao, String codigo_anterior) {
        NascimentoAnimalBean nascimento;

        // se o id é diferente de zero o formulario foi editado
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            nascimento = editarNascimento();
        }
        //Um novo formulario foi preenchido
        else {
            nascimento = novoNascimento();
        }

        //PARTO_TARDIO
        if (opcao == 0) {
            if (bsNascimento.salvarNascimento(nascimento, database)) {
                return true;
            } else {
                return false;
            }
        }
        //DISPENSA BEZERRO ANTERIOR
        else if (opcao == 1) {
            bsNascimento.desvincularBezerros(codigo_anterior, database);
            if (bsNascimento.salvarNascimento(nascimento, database)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Option 0 marks the new calf as a twin and updates codigo_anterior with atualizarGemeo.
     * Option 1 unlinks that single calf with desvincularBezerro. Option 2 only saves. The change
     * to the earlier calf is made before the save.
     */
    private boolean efetuarGravacao(int opcao, String codigo_anterior) {
        NascimentoAnimalBean nascimento;

        // se o id é diferente de zero o formulario foi editado
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            nascimento = editarNascimento();
        }
        //Um novo formulario foi preenchido
        else {
            nascimento = novoNascimento();
        }

        // ATUALIZA HA MANTER OS DOIS GÊMEOS
        if (opcao == 0) {
            nascimento.setGemeo(true);
            bsNascimento.atualizarGemeo(codigo_anterior, database);
        }
        //DESVINCULA O BEZERRO ANTERIOR
        else if (opcao == 1) {
            bsNascimento.desvincularBezerro(codigo_anterior, database);
        }

        if (bsNascimento.salvarNascimento(nascimento, database)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plain save with no interlote flag and no change to other calves, used when nothing needs
     * confirming or the user accepts a missing mother.
     */
    private boolean efetuarGravacao() {
        NascimentoAnimalBean nascimento;

        // se o id é diferente de zero o formulario foi editado
        if (NascimentoRecuperado.get_id_nascimento_animal() != 0) {
            nascimento = editarNascimento();
        }
        //Um novo formulario foi preenchido
        else {
            nascimento = novoNascimento();
        }

        if (bsNascimento.salvarNascimento(nascimento, database)) {
            return true;
        } else {
            return false;
        }
    }

    /*
    * Aqui verifica através da quantia de animais com o mesmo código no banco de dados;
    * Caso esteja repetido, guarda a lista para que um popup permita a escolha do animal correto e retorna false;
    * Caso haja apenas um código no banco, o animal correspondente ao código informado é carregado;
    * */
    private boolean buscarAnimais() {
        boolean continua = true;
        // Fresh lists on each run, so candidates from a previous run never reach the picker.
        maes = new ArrayList<AnimalBean>();
        pais = new ArrayList<AnimalBean>();
        bezerros = new ArrayList<AnimalBean>();

        //BUSCA MÃE
        if (!edtCodigoMae.getText().toString().isEmpty() && bsAnimal.quantidadeManejo(edtCodigoMae.getText().toString(), database) > 1) {
            maes = bsAnimal.listarManejo(edtCodigoMae.getText().toString(), database);
            continua = false;
        } else if (!edtCodigoMae.getText().toString().isEmpty() && bsAnimal.quantidadeCodProprio(edtCodigoMae.getText().toString(), database) > 1) {
            maes = bsAnimal.listarCodProprio(edtCodigoMae.getText().toString(), database);
            continua = false;
        } else {
            maeAnimal = bsAnimal.consultaAnimal(edtCodigoMae.getText().toString(), database);
        }

        //BUSCA PAI
        if (!edtCodigoPai.getText().toString().isEmpty() && bsAnimal.quantidadeManejo(edtCodigoPai.getText().toString(), database) > 1) {
            pais = bsAnimal.listarManejo(edtCodigoPai.getText().toString(), database);
            continua = false;
        } else {
            paiAnimal = bsAnimal.consultaAnimal(edtCodigoPai.getText().toString(), database);
        }

        //BUSCA BEZERRO
        if (bsAnimal.quantidadeManejo(edtCodigo.getText().toString(), database) > 1) {
            bezerros = bsAnimal.listarManejo(edtCodigo.getText().toString(), database);
            continua = false;
        } else {
            bezerro = bsAnimal.consultaAnimal(edtCodigo.getText().toString(), database);
        }

        return continua;
    }

    /**
     * Both permission requests use code 1. The answer is only logged, and no later step waits on
     * it.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("DD", "PERMISSAO CONCEDIDA");
                } else {
                    Log.d("DD", "PERMISSAO NEGADA");
                }
                return;
            }
        }
    }

    /*
    * Método que executa a validação dos dados do usuário, usando o AsyncTask
    * */
    private class BgValidarDados extends AsyncTask<Void, Void, Void> {
        /**
         * erro holds a blocking field error, listaErro holds the confirmable mother and date
         * notices, and continua records whether every code resolved to at most one animal.
         */
        private BsErro erro = null;
        private List<BsErro> listaErro = new ArrayList<BsErro>();
        private boolean isErro = false;
        private boolean continua;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Lookups come first. A duplicated code skips all validation, and onPostExecute opens
            // the picker instead.
            continua = buscarAnimais();

            if (continua) {
                isErro = false;

                //Chama a validação de dados para preencher o objeto erro
                this.erro = validarDados();

                if (this.erro != null) {
                    isErro = true;
                    // Moves the field error to the UI thread, where onProgressUpdate applies it;
                    // onPostExecute then only dismisses the progress dialog.
                    this.publishProgress();
                } else {
                    //Chama a validação da mãe para preencher a lista de erros
                    String dtNascimento = edDtNascimento.getText().toString();

                    // The selected pasture/lot id goes to the mother checks, together with the
                    // twin box and the loaded record id.
                    long id_pasto_lote = listaPastoLote.get(spPastoLote.getSelectedItemPosition()).get_id_pasto_lote();

                    listaErro = bsNascimento.validarDadosMae(
                            edtCodigoMae.getText().toString(),
                            dtNascimento, id_pasto_lote,
                            ckGemeos.isChecked(),
                            database, NascimentoRecuperado.get_id_nascimento_animal());

                    //Verifica se a diferença de datas entre o nascimento e a identificação é maior que 7 dias
                    if(!edDtIdentificacao.getText().toString().equals("") && !edDtNascimento.getText().toString().equals("")) {
                        if (Funcoes.calculaDiferencaEntreDatas(edDtIdentificacao.getText().toString(),edDtNascimento.getText().toString()) > 7) {
                            BsErro erroDataNasc = new BsErro();
                            erroDataNasc.setErro("Diferença entre o Nascimento e a Identificação é maior que 7 dias! \nDeseja continuar?");
                            erroDataNasc.setTipoErro("NASCIMENTO_IDENT_7_DIAS");

                            listaErro.add(erroDataNasc);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after publishProgress, where the stored error is applied.
         */
        @Override
        protected void onProgressUpdate(Void... param) {
            this.erro.setaErro();
        }

        @Override
        protected void onPostExecute(Void param) {
            dialogSalvar.dismiss();
            String msgMaeAdiantada = "";
            String msgTransf = "";
            String msgGemeo = "";
            String msgSemMae = "";
            String msgDiferencaData = "";
            String codigoAntGemeo = "";
            String codigoMae = "";
            String msgMaeComFilhos = "";

            boolean diferenca_data = false;
            boolean maeAdiantada = false;
            boolean transferencia = false;
            boolean gemeo_mae = false;
            boolean semMae = false;
            boolean maeComFilhos = false;

            if (continua) {
                if (!isErro) {
                    if (listaErro.size() > 0) {
                        //Recupera as mensagens de retorno e chama a funçâo para exibir para o usuário
                        for (int i = 0; i < listaErro.size(); i++) {
                            if (listaErro.get(i).getTipoErro().equals("MAE_ADIANTADA")) {
                                msgMaeAdiantada = listaErro.get(i).getErro();

                                if (listaErro.get(i).getDetalhe() != "") {
                                    codigoMae = listaErro.get(i).getDetalhe();
                                }
                                maeAdiantada = true;
                            }

                            if (listaErro.get(i).getTipoErro().equals("TRANSFENCIA_MAE")) {
                                msgTransf = listaErro.get(i).getErro();
                                transferencia = true;
                            }

                            if (listaErro.get(i).getTipoErro().equals("MAE_GEMEO")) {
                                msgGemeo = listaErro.get(i).getErro();
                                if (listaErro.get(i).getDetalhe() != "") {
                                    codigoAntGemeo = listaErro.get(i).getDetalhe();
                                }
                                gemeo_mae = true;
                            }

                            if (listaErro.get(i).getTipoErro().equals("SEM_MAE")) {
                                msgSemMae = listaErro.get(i).getErro();
                                semMae = true;
                            }

                            if (listaErro.get(i).getTipoErro().equals("NASCIMENTO_IDENT_7_DIAS")) {
                                msgDiferencaData = listaErro.get(i).getErro();
                                diferenca_data = true;
                            }

                            if (listaErro.get(i).getTipoErro().equals("MAE_COM_FILHOS")) {
                                msgMaeComFilhos = listaErro.get(i).getErro();

                                if (listaErro.get(i).getDetalhe() != "") {
                                    codigoMae = listaErro.get(i).getDetalhe();
                                }
                                maeComFilhos = true;
                            }
                        }

                    }

                    // The date notice is shown first and forwards all other flags, so one
                    // confirmation chain covers every notice.
                    if (diferenca_data) {
                        telaConfirmaDifData(msgDiferencaData, maeAdiantada, transferencia, gemeo_mae, semMae, msgMaeAdiantada, msgTransf, msgGemeo, msgSemMae, maeComFilhos, msgMaeComFilhos, codigoAntGemeo, codigoMae);
                    }

                    //Verifica se a mãe foi selecionada
                    else if (semMae) {
                        telaConfirmaMae(msgSemMae);
                    }

                    //Progenitora
                    else if (maeAdiantada && transferencia) {
                        validarProgenitora(msgMaeAdiantada, msgTransf, codigoMae);
                    } else if (maeAdiantada) {
                        validarProgenitora(msgMaeAdiantada, codigoMae);
                    }

                    //Transferencia
                    else if (transferencia) {
                        transferecia_mae(msgTransf);
                    }

                    //Gemeo mae
                    else if (gemeo_mae) {
                        gemeo_encontrado(msgGemeo, codigoAntGemeo);
                    }

                    //Mae com filhos
                    else if (maeComFilhos) {
                        mae_com_filhos(msgMaeComFilhos, codigoMae);
                    }


                    //Tudo "ok", efetua a gravação do animal.
                    else {
                        if (efetuarGravacao()) {
                            limparTela();
                            ChamaMsg("Coleta de Nascimento Salva Com Sucesso!", "Atenção...!", true);
                        } else {
                            ChamaMsg("Erro ao Salvar a Coleta de Nascimento!", "Atenção...!", false);
                        }
                    }
                }
            }

            //Existe erro de duplicidade? Amostra um popup para o usuário selecionar qual animal fazer o vinculo
            else {
                if (bezerros.size() > 1) {
                    duplicidade(bezerros, "Bezerro");
                } else if (maes.size() > 1) {
                    duplicidade(maes, "Mãe");
                } else if (pais.size() > 1) {
                    duplicidade(pais, "Pai");
                }
            }
        }
    }
}

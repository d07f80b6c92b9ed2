/*
 * Looks up an animal in the local SQLite database from a typed code and fills thirteen labelled
 * text views with its data. A button click closes the keyboard and passes the text to
 * consultarAnimal. That method clears the labels and rejects an empty code. It then shows the
 * found animal, offers a pick list when a manejo code matches several animals, or reports that
 * none was found. The database handle is opened in onCreate and onStart and closed in onStop, and
 * every query reads whatever handle the field holds at that moment.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Datacollection;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.List;

/**
 * Screen that looks up an animal by its SISBOV, manejo, own or RFID code and shows its data and
 * status.
 */
public class TelaConsultaAnimal extends AppCompatActivity {

    //LAYOUTS
    private EditText edtCodigo;
    private Button btnConsultar;
    private TextView txtSisbov, txtManejo, txtCodProprio, txtRfid, txtSexo, txtRaca, txtPasto,
            txtDtNascimento, txtIdade, txtStatus, txtStatusCodigo, txtMae, txtPai;

    //OUTROS
    private DialogPersonalizado dialog;
    /**
     * Null until abrirConexao runs; both opening and closing assign their returned handle back
     * here.
     */
    private SQLiteDatabase database = null;
    private DatabaseControle databaseControle = new DatabaseControle();
    private BsAnimal bsAnimal = new BsAnimal();
    private BsRaca bsRaca = new BsRaca();
    private BsPastoLote bsPastoLote = new BsPastoLote();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_consulta_animal);

        getSupportActionBar().setTitle(Datacollection.TELA_CONSULTA_ANIMAL);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        abrirConexao();

        // consultarAnimal is the only user of this dialog and resets its OK button before every
        // message.
        dialog = new DialogPersonalizado(this);

        edtCodigo = (EditText) findViewById(R.id.edtCodigoConsulta);
        btnConsultar = (Button) findViewById(R.id.btnConsultarAnimal);
        txtSisbov = (TextView) findViewById(R.id.txtSisbovConsulta);
        txtManejo = (TextView) findViewById(R.id.txtManejoConsulta);
        txtCodProprio = (TextView) findViewById(R.id.txtCodProprioConsulta);
        txtRfid = (TextView) findViewById(R.id.txtRfidConsulta);
        txtSexo = (TextView) findViewById(R.id.txtSexoConsulta);
        txtRaca = (TextView) findViewById(R.id.txtRacaConsulta);
        txtPasto = (TextView) findViewById(R.id.txtPastoConsulta);
        txtDtNascimento = (TextView) findViewById(R.id.txtDtNascimentoConsulta);
        txtIdade = (TextView) findViewById(R.id.txtIdadeConsulta);
        txtStatus = (TextView) findViewById(R.id.txtStatusConsulta);
        txtStatusCodigo = (TextView) findViewById(R.id.txtStatusCodigoConsulta);
        txtMae = (TextView) findViewById(R.id.txtMaeConsulta);
        txtPai = (TextView) findViewById(R.id.txtPaiConsulta);

        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR TECLADO
                Funcoes.FecharTeclado(edtCodigo, TelaConsultaAnimal.this);

                // The text is passed as typed, without trimming, so leading or trailing spaces
                // become part of the code that is looked up.
                consultarAnimal(edtCodigo.getText().toString());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());
        // From here until onStart reopens it, the screen has no usable connection; onStart runs
        // before the screen is shown again, so later clicks find it open.
        database = databaseControle.fecharConexao(database);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first launch this runs right after onCreate has already called abrirConexao.
        abrirConexao();
    }

    public void abrirConexao() {
        database = databaseControle.abrirConexao(database, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and only finishes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void consultarAnimal(String codigo) {
        // Clearing first means an empty or failed lookup never leaves the previous animal's data
        // on screen.
        limparTela();
        // A null listener makes OK only dismiss the message, with no follow-up action.
        dialog.setNeutralButton("OK", null);

        // An empty code stops here, before any query, so the labels stay blank.
        if (codigo.equals("")) {
            dialog.Chamar("Informe o Código do Animal !", "Atenção...");
            return;
        }

        // SISBOV, manejo (when only one animal has it), código próprio, then RFID
        AnimalBean animal = bsAnimal.consultaAnimal(codigo, database);

        // An id of 0 is how consultaAnimal signals that nothing matched.
        if (animal.get_id_animal() != 0) {
            mostrarAnimal(animal);
        } else if (bsAnimal.quantidadeManejo(codigo, database) > 1) {
            // A manejo code shared by several animals: the user picks one by its SISBOV code.
            escolherAnimal(bsAnimal.listarManejo(codigo, database));
        } else {
            dialog.Chamar("Animal Não Encontrado !", "Atenção...");
        }
    }

    private void escolherAnimal(final List<AnimalBean> animais) {
        // The labels are built in list order, so the tapped index maps straight back to
        // animais.get(which).
        String[] items = new String[animais.size()];
        for (int i = 0; i < animais.size(); i++) {
            items[i] = animais.get(i).getS_codigo_sisbov();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Manejo, código duplicado.");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // For example, if two animals share manejo 45, tapping the second SISBOV reruns
                // the whole lookup with that SISBOV, which clears the screen again.
                consultarAnimal(animais.get(which).getS_codigo_sisbov());
            }
        });
        builder.setNegativeButton("Cancelar", null);
        builder.show();
    }

    private void mostrarAnimal(AnimalBean animal) {
        txtSisbov.setText("SISBOV : " + animal.getS_codigo_sisbov());
        txtManejo.setText("Manejo : " + animal.getS_codigo_manejo());
        txtCodProprio.setText("Código Próprio : " + animal.getS_codigo_proprio());
        txtRfid.setText("RFID : " + animal.getS_codigo_rfid());
        // Sex and both status fields are stored as codes and turned into text by BsAnimal, while
        // race and pasture are ids resolved through the open database.
        txtSexo.setText("Sexo : " + bsAnimal.getSexo(animal.getS_sexo()));
        txtRaca.setText("Raça : " + bsRaca.getDescricao(animal.getId_raca(), database));
        txtPasto.setText("Pasto/Lote : " + bsPastoLote.getDescricao(animal.getId_pasto(), database));
        // If the stored date cannot be parsed, the label keeps the empty text set by limparTela,
        // and a null result is shown as an empty date.
        try {
            String dtNascimento = Funcoes.formataDataBr(animal.getD_nascimento());
            txtDtNascimento.setText("Nascimento : " + (dtNascimento == null ? "" : dtNascimento));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtIdade.setText("Idade : " + animal.getIdade() + " meses");
        txtStatus.setText("Status : " + bsAnimal.getStatus(animal.getS_status_animal()));
        txtStatusCodigo.setText("Status do Código : " + bsAnimal.getStatus(animal.getS_status_codigo()));
        txtMae.setText("Mãe : " + animal.getS_codigo_sisbov_mae());
        txtPai.setText("Pai : " + animal.getS_codigo_sisbov_pai());
    }

    private void limparTela() {
        // This must list the same views that mostrarAnimal fills; a view left out here would keep
        // the previous animal's text between lookups.
        TextView[] campos = {txtSisbov, txtManejo, txtCodProprio, txtRfid, txtSexo, txtRaca, txtPasto,
                txtDtNascimento, txtIdade, txtStatus, txtStatusCodigo, txtMae, txtPai};
        for (TextView campo : campos) {
            campo.setText("");
        }
    }
}

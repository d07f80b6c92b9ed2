/*
 * Sets up the data that birth tests work with and the screen steps they repeat. preparar() must
 * run first: it makes AsyncTask work run at once, opens the database into the static db field and
 * resets the animal id counter, and animal(), nascimentoGravado() and nascimento() all go through
 * that field. It stores two farms, two pastures, a user, breed flags and the configuration before
 * the animals. The dialog helpers read the latest AlertDialog, so they belong right after the step
 * that opened it.
 */
package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

/**
 * What the births rest on, stored through the app's own classes as an import and the configuration
 * screen would: farm 10 (and 11), pastures 1 and 2 of farm 10, free numbers, live mothers and
 * fathers, user, breeds used and a weight range of 20 to 50 kg. Also the few steps a user takes.
 */
final class CenarioNascimento {

    /**
     * Sisbov codes of the stored animals; preparar stores MAE_* as females and PAI* as males, each
     * with the farm and pasture given there.
     */
    static final String MAE = "205000000000001", MAE_OUTRO_LOTE = "205000000000002",
            MAE_PARIU = "205000000000003", MAE_GEMEO = "205000000000004",
            MAE_GEMEO_OUTRO_LOTE = "205000000000005", MAE_OUTRA_FAZENDA = "205000000000006",
            PAI = "305000000000001", PAI_OUTRA_FAZENDA = "305000000000002",
            LIVRE_OUTRA_FAZENDA = "105000000000099", VIVO_COLETADO = "405000000000001";

    /**
     * Set by preparar and used by every helper that reads or writes data, so preparar must run
     * first in each test.
     */
    static SQLiteDatabase db;
    private static long idAnimal = 1;

    /** Free number n (1 to 9) of farm 10. */
    static String livre(int n) {
        // Fourteen fixed characters plus n, so n of 1 to 9 gives a 15-character code like the
        // constants above.
        return "10500000000000" + n;
    }

    static SQLiteDatabase preparar() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // The background part of each AsyncTask then runs at once on the calling thread; what it
        // posts back to the main thread still waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new CriarBaseDeDados(app).fechar();
        db = new ComandosSql().abrirConexao(app);
        // The counter is static and would carry over between tests; resetting it gives ids 1 to 9
        // to the free numbers, 10 to LIVRE_OUTRA_FAZENDA, 11 to MAE and 19 to VIVO_COLETADO.
        idAnimal = 1;

        for (long id : new long[]{10, 11}) {
            CriatorioTraceBean fazenda = new CriatorioTraceBean();
            fazenda.set_id_criatorio_trace(id);
            fazenda.setS_nome_criatorio_trace("Fazenda " + id);
            new BsCriatorioTrace().inserir(fazenda, db);
        }
        for (long id : new long[]{1, 2}) {
            PastoLoteBean pasto = new PastoLoteBean();
            pasto.set_id_pasto_lote(id);
            pasto.setId_criatorio(10);
            pasto.setS_nome_destino("Pasto " + id);
            pasto.setS_nome_lote("Lote " + id);
            new BsPastoLote().inserir(pasto, db);
        }
        UsuarioBean usuario = new UsuarioBean();
        usuario.setS_usuario("joao");
        new BsUsuario().inserir(usuario, db);
        // Breeds 24 and 34 must already be stored; each is read, flagged as used with "S" and
        // written back.
        for (long id : new long[]{24, 34}) {
            RacaBean raca = new BsRaca().consultar(id, db);
            raca.setS_utilizado("S");
            new BsRaca().atualizar(raca, db);
        }
        // The configuration is read, changed and written back, so fields not set here keep their
        // stored values.
        ConfiguracaoBean configuracao = new BsConfiguracao().devolverConfiguracao(db);
        configuracao.setId_usuario(1);
        configuracao.setId_criatorio_trace(10);
        configuracao.setN_peso_minimo(20);
        configuracao.setN_peso_maximo(50);
        new BsConfiguracao().atualizar(configuracao, db);

        // Free numbers take status code ATI with empty animal status and sex, on farm 10 and
        // pasture 0.
        for (int n = 1; n <= 9; n++) {
            animal(livre(n), "ATI", "", "", 10, 0);
        }
        animal(LIVRE_OUTRA_FAZENDA, "ATI", "", "", 11, 0);
        // Mothers and fathers take status code INC and animal status VI; those of farm 11 get
        // pasture 0, which no stored pasture has.
        animal(MAE, "INC", "VI", "F", 10, 1);
        animal(MAE_OUTRO_LOTE, "INC", "VI", "F", 10, 2);
        animal(MAE_PARIU, "INC", "VI", "F", 10, 1);
        animal(MAE_GEMEO, "INC", "VI", "F", 10, 1);
        animal(MAE_GEMEO_OUTRO_LOTE, "INC", "VI", "F", 10, 2);
        animal(MAE_OUTRA_FAZENDA, "INC", "VI", "F", 11, 0);
        animal(PAI, "INC", "VI", "M", 10, 1);
        animal(PAI_OUTRA_FAZENDA, "INC", "VI", "M", 11, 0);
        animal(VIVO_COLETADO, "ATI", "VI", "M", 10, 1);
        return db;
    }

    /** A live animal or free number; each has its own handling code, own code and RFID. */
    private static AnimalBean animal(String sisbov, String statusCodigo, String statusAnimal, String sexo,
                                     long fazenda, long pasto) {
        AnimalBean animal = new AnimalBean();
        animal.set_id_animal(idAnimal++);
        animal.setS_codigo_sisbov(sisbov);
        // Handling code is the first digit plus the last four: MAE 205000000000001 gives 20001,
        // and own code P20001.
        animal.setS_codigo_manejo(sisbov.charAt(0) + sisbov.substring(11));
        animal.setS_codigo_proprio("P" + animal.getS_codigo_manejo());
        // RFID keeps the first three digits and drops the next three: MAE gives 982 205000000001.
        animal.setS_codigo_rfid("982 " + sisbov.substring(0, 3) + sisbov.substring(6));
        animal.setS_status_codigo(statusCodigo);
        animal.setS_status_animal(statusAnimal);
        animal.setS_sexo(sexo);
        animal.setId_criatorio_trace(fazenda);
        animal.setId_pasto(pasto);
        animal.setId_raca(24);
        new BsAnimal().inserir(animal, db);
        return animal;
    }

    /** A birth already collected (dates yyyy-MM-dd). */
    static NascimentoAnimalBean nascimentoGravado(String sisbov, String mae, String dtNascimento) {
        NascimentoAnimalBean nascimento = new NascimentoAnimalBean();
        nascimento.setS_codigo_sisbov(sisbov);
        nascimento.setS_codigo_manejo("");
        nascimento.setS_codigo_sisbov_mae(mae);
        nascimento.setS_codigo_sisbov_pai(PAI);
        // Only the collection date is today's, formatted by Funcoes.getData; birth and
        // identification dates both take dtNascimento.
        nascimento.setD_coleta(Funcoes.getData("yyyy-MM-dd"));
        nascimento.setD_nascimento(dtNascimento);
        nascimento.setD_identificacao(dtNascimento);
        nascimento.setS_sexo("M");
        nascimento.setId_usuario(1);
        nascimento.setId_raca(24);
        nascimento.setId_pasto_lote(1);
        nascimento.setId_criatorio_trace(10);
        new BsNascimentoAnimal().salvarNascimento(nascimento, db);
        // Returns the row as read back by sisbov, not the bean built here.
        return nascimento(sisbov);
    }

    static NascimentoAnimalBean nascimento(String sisbov) {
        return new BsNascimentoAnimal().consultar(sisbov, db);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void digitar(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static void escolher(Activity tela, int id, int posicao) {
        ((Spinner) tela.findViewById(id)).setSelection(posicao);
    }

    static void clicar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        idle();
    }

    /** Picks a date (month from 0) on the picker that the date button opens. */
    static void escolherData(Activity tela, int botao, int ano, int mes, int dia) {
        clicar(tela, botao);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month goes to updateDate unchanged, so it counts from 0: mes 2 is March.
        picker.updateDate(ano, mes, dia);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String mensagem() {
        // String.valueOf gives "null" for an alert without a message instead of throwing.
        return String.valueOf(shadowOf(dialogo()).getMessage());
    }

    static void responder(int botao) {
        // botao is a DialogInterface button constant such as BUTTON_POSITIVE; idling after the
        // click lets what its handler posts run.
        dialogo().getButton(botao).performClick();
        idle();
    }
}

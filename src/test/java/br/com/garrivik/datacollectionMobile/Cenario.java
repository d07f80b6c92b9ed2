/*
 * Test helpers that put screen-test data in through the app's own business classes and drive the
 * app's screens under Robolectric. A test calls banco() first and hands that connection to
 * animal(), causaUtilizada() and morte(). Screen steps start at principal(), turn a tab with
 * aba(), and follow navigation with proxima(), which builds the next activity from the intent the
 * previous one started. Several steps end by idling the main looper, so posted work, dialogs and
 * fragments are in place before the test reads them.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.sfw.datacoolectionMobile.R;

import java.util.Collections;

/** Shared setup of the screen tests: data through the app's own classes, and screen steps. */
class Cenario {

    static SQLiteDatabase banco() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Building and closing CriarBaseDeDados first prepares the database, so the connection
        // opened next finds its tables.
        new CriarBaseDeDados(ctx).fechar();
        return new DatabaseControle().abrirConexao(null, ctx);
    }

    static void animal(SQLiteDatabase db, long id, String sisbov, String manejo, String sexo, String status) {
        AnimalBean a = new AnimalBean();
        a.set_id_animal(id);
        a.setS_codigo_sisbov(sisbov);
        a.setS_codigo_manejo(manejo);
        a.setS_sexo(sexo);
        a.setS_status_animal(status);
        a.setS_status_codigo("ATI");
        a.setD_nascimento("2020-01-10");
        a.setId_raca(24);
        // Status code, birth date and breed 24 are fixed, so tests vary only id, sisbov, handling
        // code, sex and animal status.
        new BsAnimal().inserir(a, db);
    }

    /** Marks a cause of death as used, as the configuration screen does. */
    static void causaUtilizada(SQLiteDatabase db, long id) {
        BsCausaMorte bs = new BsCausaMorte();
        // The cause must already exist under this id, since consultar's result is changed and
        // written back through atualizarLista.
        CausaMorteBean causa = bs.consultar(id, db);
        causa.setS_utilizado("S");
        bs.atualizarLista(Collections.singletonList(causa), db);
    }

    static long morte(SQLiteDatabase db, String sisbov, String dataColeta, String exportado) {
        MorteAnimalBean m = new MorteAnimalBean();
        m.setS_codigo_sisbov(sisbov);
        m.setD_coleta(dataColeta);
        m.setD_morte_animal(dataColeta);
        // Cause 42 is fixed and the death date equals the collection date, so only sisbov,
        // collection date and export flag vary.
        m.setId_causa_morte(42);
        m.setS_exportado(exportado);
        new BsMorteAnimal().salvarMorte(m, db);
        // The new row's id is read back through consultar by sisbov.
        return new BsMorteAnimal().consultar(sisbov, db).get_id_morte_animal();
    }

    static DatacollectionMobile principal() {
        // setup() takes the activity through create, start and resume, so its tabs exist when this
        // returns.
        return Robolectric.buildActivity(DatacollectionMobile.class).setup().get();
    }

    /** Turns the main screen to a tab and gives that tab's view. */
    static View aba(DatacollectionMobile principal, int posicao) {
        ((ViewPager) principal.findViewById(R.id.pager)).setCurrentItem(posicao);
        // Idling lets the pager create the page's fragment before it is looked up by the tag a
        // FragmentPagerAdapter gives the page at that position.
        ocioso();
        return principal.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + posicao).getView();
    }

    /** Relatório tab: a kind (spinner position) and a period, then the list of dates it opens. */
    static TelaListaColeta relatorio(DatacollectionMobile principal, int tipo,
                                     int ano1, int mes1, int dia1, int ano2, int mes2, int dia2) {
        View aba = aba(principal, 4);
        ((Spinner) aba.findViewById(R.id.spinner_relatorio_tipo)).setSelection(tipo);
        escolherData((TextView) aba.findViewById(R.id.btnDtInicial_relatorio), ano1, mes1, dia1);
        escolherData((TextView) aba.findViewById(R.id.btnDtFinal_relatorio), ano2, mes2, dia2);
        aba.findViewById(R.id.btnRelatorio).performClick();
        return proxima(principal, TelaListaColeta.class);
    }

    /** Builds the activity that de asked Android to start, with the intent it gave. */
    static <T extends Activity> T proxima(Activity de, Class<T> tipo) {
        // Takes the latest started intent off Robolectric's queue, so a second call sees the next
        // one.
        Intent it = shadowOf(de).getNextStartedActivity();
        assertEquals(tipo.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, it).setup().get();
    }

    static void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String mensagem() {
        ocioso();
        // Idles first so an alert posted by the last step is shown; an alert with no message makes
        // toString throw.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ocioso();
    }

    /** Picks a date in the date dialog the button opens. */
    static void escolherData(TextView botao, int ano, int mes, int dia) {
        botao.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is 1-based here: escolherData(botao, 2021, 3, 5) calls updateDate(2021, 2, 5),
        // which is 5 March 2021.
        d.updateDate(ano, mes - 1, dia);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
    }
}

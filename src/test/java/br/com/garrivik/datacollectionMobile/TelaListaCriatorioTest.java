/*
 * Tests the screens that keep the web-service farm entries: the list with its tick per entry, and
 * the form used to add or edit one. Entries are added through the form, ticked or unticked by
 * tapping, edited and deleted from the long-press menu, and checked both on screen and in the
 * database. The form's field checks are tested separately. The screens are driven through the
 * helpers imported from AjudaConfiguracao.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.AjudaConfiguracao.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioWebservice;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaListaCriatorioTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own database.
     */
    private SQLiteDatabase db = banco();
    private Application app = RuntimeEnvironment.getApplication();

    private TelaCriatorioWS abrirCriatorio(Intent intent) {
        return Robolectric.buildActivity(TelaCriatorioWS.class, intent).setup().get();
    }

    private void preencher(Activity tela, String id, String nome, String cpfCnpj) {
        digitar(tela, R.id.edtId, id);
        digitar(tela, R.id.edtCriatorio, nome);
        EditText campo = tela.findViewById(R.id.edtCpf_cnpj);
        campo.getText().clear();
        campo.getText().append(cpfCnpj); // typed, so the field's keyboard filter applies
        clicar(tela, R.id.btnSalvarCriatorio);
    }

    /**
     * The form is the activity the list just started. Pressing the success dialog's neutral button
     * makes the form start a new list, and that new list is what this returns.
     */
    private ActivityController<TelaListaCriatorio> salvar(Activity lista, String id, String nome, String cpfCnpj) {
        TelaCriatorioWS tela = abrirCriatorio(shadowOf(lista).getNextStartedActivity());
        preencher(tela, id, nome, cpfCnpj);
        assertEquals("Criatório WebService Salvo com Sucesso!", mensagem());
        dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar();
        return Robolectric.buildActivity(TelaListaCriatorio.class, shadowOf(tela).getNextStartedActivity()).setup();
    }

    /** Checks the names shown and their ticks ("+" active). */
    private void lista(TelaListaCriatorio tela, String... nomes) {
        ListView lista = tela.getListView();
        assertEquals(nomes.length, lista.getAdapter().getCount());
        for (int i = 0; i < nomes.length; i++) {
            assertEquals(nomes[i], (lista.isItemChecked(i) ? "+" : "") + lista.getAdapter().getItem(i));
        }
    }

    private void opcao(TelaListaCriatorio tela, int posicao, String opcao) {
        ListView lista = tela.getListView();
        // Calls the long-click listener directly with the row's child view, then picks the named
        // menu entry.
        lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(posicao), posicao, 0);
        escolher(opcao);
    }

    @Test
    public void cadastraAtivaEditaEApagaCriatorios() {
        TelaListaCriatorio tela = Robolectric.buildActivity(TelaListaCriatorio.class,
                new Intent(app, TelaListaCriatorio.class)).setup().get();
        lista(tela);
        clicar(tela, R.id.btAddCriatorio);
        tela = salvar(tela, "101", "Boa Vista", "529.982.247-25").get();
        clicar(tela, R.id.btAddCriatorio);
        // An empty CPF/CNPJ is accepted.
        ActivityController<TelaListaCriatorio> controle = salvar(tela, "102", "Santa Rita", "");
        tela = controle.get();
        // New entries are saved as active.
        lista(tela, "+Boa Vista", "+Santa Rita");

        // The list is left for another screen and come back to.
        controle.pause().stop().restart().resume();
        lista(tela, "+Boa Vista", "+Santa Rita");
        // Tapping an entry unticks it and saves it as inactive, so only Boa Vista comes back from
        // the "S" query.
        shadowOf(tela.getListView()).performItemClick(1);
        lista(tela, "+Boa Vista", "Santa Rita");
        List<CriatorioWebserviceBean> ativos = new BsCriatorioWebservice().consultar("S", db);
        assertEquals(1, ativos.size());
        assertEquals("Boa Vista", ativos.get(0).getS_criatorio());

        opcao(tela, 0, "Editar");
        TelaCriatorioWS edicao = abrirCriatorio(shadowOf(tela).getNextStartedActivity());
        assertEquals("101", ((EditText) edicao.findViewById(R.id.edtId)).getText().toString());
        assertEquals("52998224725", ((EditText) edicao.findViewById(R.id.edtCpf_cnpj)).getText().toString());
        preencher(edicao, "111", "Boa Vista II", "12345678909");
        dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar();
        tela = Robolectric.buildActivity(TelaListaCriatorio.class, shadowOf(edicao).getNextStartedActivity()).setup().get();
        lista(tela, "+Boa Vista II", "Santa Rita");

        opcao(tela, 1, "Apagar");
        // Deleting shows a toast, not a dialog.
        assertEquals("Criatório Webservice Deletado!", ShadowToast.getTextOfLatestToast());
        lista(tela, "+Boa Vista II");
        // This "N" query returns the active entry, so it is not limited to inactive ones. Its
        // count of 1 proves Santa Rita left the database.
        List<CriatorioWebserviceBean> todos = new BsCriatorioWebservice().consultar("N", db);
        assertEquals(1, todos.size());
        assertEquals(111, todos.get(0).getId_criatorio_trace());
        assertEquals("12345678909", todos.get(0).getS_cnpj_cpf());
    }

    @Test
    public void recusaCamposErrados() {
        // Id 0 opens the form for a new entry, reused for every case below.
        TelaCriatorioWS tela = abrirCriatorio(new Intent(app, TelaCriatorioWS.class).putExtra("_id", 0));
        // The cases, in order: an empty id, an id of 20 digits (longer than the 19 of
        // `Long.MAX_VALUE`), a name of only a space (so blanks count as empty), and a CPF that
        // fails the check.
        String[][] casos = {
                {"", "Boa Vista", "", "O Campo ID Criatório Trace Está Vazio!"},
                {"12345678901234567890", "Boa Vista", "", "O Campo ID Criatório Trace Não é um Número Válido!"},
                {"101", " ", "", "O Campo Criatório Trace Está Vazio!"},
                {"101", "Boa Vista", "12345678900", "O CNPJ/CPF é Inválido!"},
        };
        for (String[] caso : casos) {
            preencher(tela, caso[0], caso[1], caso[2]);
            assertEquals(caso[3], mensagem());
        }
        // None of the rejected forms saved a row.
        assertEquals(0, new BsCriatorioWebservice().consultar("N", db).size());
    }
}

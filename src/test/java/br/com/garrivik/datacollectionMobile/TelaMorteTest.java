/*
 * Drives the death-recording screen under Robolectric, opening it the way a user does: from the
 * main screen's first tab, or from the report's death list. Before each test, dados fills a
 * database through Cenario with two living animals and two causes of death in use (41 and 42), and
 * fechar closes it afterwards. The tests cover saving a death by the short code, the validation
 * messages in their order, and an edit that returns RESULT_OK and keeps the original collection
 * date.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.sfw.datacoolectionMobile.R;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TelaMorteTest {

    /**
     * Shared handle, opened in dados and closed in fechar; the assertions read the saved rows
     * through it.
     */
    private SQLiteDatabase db;

    @Before
    public void dados() {
        db = Cenario.banco();
        // The short codes "11" and "22" let the screen find the animal from a short code; the
        // first test saves with "22" and finds the death under 105350000000022.
        Cenario.animal(db, 1, "105350000000011", "11", "M", "VI");
        Cenario.animal(db, 2, "105350000000022", "22", "F", "VI");
        // Two causes are registered, so spinner index 1 yields 42 in the first test and index 0
        // yields 41 after the edit.
        Cenario.causaUtilizada(db, 41);
        Cenario.causaUtilizada(db, 42);
    }

    @After
    public void fechar() {
        db.close();
    }

    private TelaMorte abrirMorte() {
        DatacollectionMobile principal = Cenario.principal();
        // Opens the screen through the main screen's button, so the launch intent is the one the
        // app itself builds.
        Cenario.aba(principal, 0).findViewById(R.id.btnChamaMorte).performClick();
        return Cenario.proxima(principal, TelaMorte.class);
    }

    private String salvar(TelaMorte tela, String codigo) {
        ((EditText) tela.findViewById(R.id.edtCodigoMorte)).setText(codigo);
        tela.findViewById(R.id.btnSalvarMorte).performClick();
        // Returns the text of the latest message so that callers can compare validation and
        // success texts directly.
        return Cenario.mensagem();
    }

    @Test
    public void registraAMorteDeUmAnimalPeloManejo() {
        TelaMorte tela = abrirMorte();
        assertEquals("Morte Animal", tela.getActionBar().getTitle());
        ((Spinner) tela.findViewById(R.id.spinner_causa_morte)).setSelection(1);
        // Months are passed 1-based here: month 3 is stored as 2024-03-05.
        Cenario.escolherData((Button) tela.findViewById(R.id.btnDtMorte), 2024, 3, 5);

        assertEquals("Morte Animal Salva Com Sucesso !", salvar(tela, "22"));

        MorteAnimalBean morte = new BsMorteAnimal().consultar("105350000000022", db);
        assertEquals("2024-03-05", morte.getD_morte_animal());
        assertEquals(42, morte.getId_causa_morte());
        // A new death gets today's date, in ISO form, as its collection date, whatever the death
        // date is.
        assertEquals(Funcoes.getData("yyyy-MM-dd"), morte.getD_coleta());
        assertEquals("N", morte.getS_exportado());
        // After a new save, the code field is cleared and the screen stays open for the next
        // animal.
        assertEquals("", ((EditText) tela.findViewById(R.id.edtCodigoMorte)).getText().toString());
        Cenario.ok();
        assertTrue(!tela.isFinishing());
    }

    @Test
    public void recusaCodigoVazioDesconhecidoJaColetadoEDataFutura() {
        TelaMorte tela = abrirMorte();
        assertEquals("O Código do Animal é Obrigatório !", salvar(tela, ""));
        assertEquals("Animal Não Encontrado !", salvar(tela, "999"));

        // A death already recorded for this animal makes a second one for it fail with "Animal já
        // Coletado!".
        Cenario.morte(db, "105350000000011", "2024-01-02", "N");
        assertEquals("Animal já Coletado!", salvar(tela, "105350000000011"));

        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DAY_OF_MONTH, 1);
        Cenario.escolherData((Button) tela.findViewById(R.id.btnDtMorte),
                amanha.get(Calendar.YEAR), amanha.get(Calendar.MONTH) + 1, amanha.get(Calendar.DAY_OF_MONTH));
        assertEquals("A data da morte não pode ser maior que a data atual !", salvar(tela, "22"));
        // An id of 0 means that no death was stored for animal 22, so the future-date check
        // blocked the save.
        assertEquals(0, new BsMorteAnimal().consultar("105350000000022", db).get_id_morte_animal());
    }

    @Test
    public void editaPelaListaDeMortesDoRelatorioERetornaOk() {
        long id = Cenario.morte(db, "105350000000011", "2024-01-02", "N");
        // The report covers 1 to 31 January 2024, which contains the collection date 2024-01-02 of
        // the death just created.
        TelaListaColeta datas = Cenario.relatorio(Cenario.principal(), 1, 2024, 1, 1, 2024, 1, 31);
        shadowOf(datas.getListView()).performItemClick(0);
        TelaListaMorte mortes = Cenario.proxima(datas, TelaListaMorte.class);
        ((ListView) mortes.findViewById(R.id.listViewData)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEditar).performClick();
        Intent it = shadowOf(mortes).getNextStartedActivityForResult().intent;
        assertEquals(id, it.getLongExtra("_id", 0));
        // The started intent is only recorded, so the editor is built from it by hand to continue
        // the flow.
        ActivityController<TelaMorte> controle = Robolectric.buildActivity(TelaMorte.class, it).setup();
        TelaMorte tela = controle.get();

        EditText codigo = tela.findViewById(R.id.edtCodigoMorte);
        assertEquals("105350000000011", codigo.getText().toString());
        // In edit mode, the animal code is filled in and locked.
        assertTrue(!codigo.isEnabled());
        assertEquals("02/01/2024", ((Button) tela.findViewById(R.id.btnDtMorte)).getText().toString());
        Spinner causa = tela.findViewById(R.id.spinner_causa_morte);
        assertEquals("Afogamento", causa.getSelectedItem());

        causa.setSelection(0);
        Cenario.escolherData((Button) tela.findViewById(R.id.btnDtMorte), 2024, 1, 3);
        // another app (or the permission prompt) pauses the screen: the edit stays open
        controle.pause().stop().restart().resume();
        assertTrue(!tela.isFinishing());
        tela.findViewById(R.id.btnSalvarMorte).performClick();
        assertEquals("Morte Animal Salva Com Sucesso !", Cenario.mensagem());
        Cenario.ok();

        // Unlike a new record, a saved edit sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertTrue(tela.isFinishing());
        MorteAnimalBean morte = new BsMorteAnimal().consultar(id, db);
        assertEquals("2024-01-03", morte.getD_morte_animal());
        assertEquals(41, morte.getId_causa_morte());
        // The edit changes the death date and the cause but keeps the original collection date
        // instead of today.
        assertEquals("2024-01-02", morte.getD_coleta());
    }
}

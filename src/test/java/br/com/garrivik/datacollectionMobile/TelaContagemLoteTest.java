/*
 * Tests the lot-count screen. It covers counting with the plus and minus buttons and saving a new
 * count that takes user, farm, date and position from outside the form. It also covers refusing a
 * future date, an empty total or a missing lot, editing a stored count with the lot locked, and
 * the action-bar home button of both collection editors. Each test starts from ColetaTeste.base(),
 * and ok() gives the message compared after each save.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.ColetaTeste.idle;
import static br.com.garrivik.datacollectionMobile.ColetaTeste.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.util.Datacollection;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaContagemLoteTest {

    @Test
    public void contaOLoteEGravaComUsuarioFazendaEPosicao() {
        SQLiteDatabase db = ColetaTeste.base();
        TelaContagemLote tela = Robolectric.buildActivity(TelaContagemLote.class).setup().get();
        // The title comes from the shared constant for this screen.
        assertEquals(Datacollection.TELA_CONTAGEM_LOTE, tela.getActionBar().getTitle());
        Button animais = tela.findViewById(R.id.btnAnimaisLote);
        // Before a lot is picked, the animals button shows 2; picking position 1, lot 20, changes
        // it to 0 once the selection has been handled.
        assertEquals("2", animais.getText().toString());
        ((Spinner) tela.findViewById(R.id.spinner_contagem_pasto)).setSelection(1);
        idle();
        assertEquals("0", animais.getText().toString());

        EditText total = tela.findViewById(R.id.edtTotal);
        Button mais = tela.findViewById(R.id.btnIncrementar);
        // Each plus adds 5 to the number in the box: 0 to 5, then 5 to 10 here.
        mais.performClick();
        mais.performClick();
        assertEquals("10", total.getText().toString());
        total.setText("12");
        // Plus reads what was typed, so 12 becomes 17, the total saved below.
        mais.performClick();
        tela.findViewById(R.id.btnSalvarContagem).performClick();
        assertEquals("Contagem de Lote Salva Com Sucesso !", ok());
        // A new count resets the total to 0 and keeps the screen open for the next lot.
        assertEquals("0", total.getText().toString());
        assertFalse(tela.isFinishing());

        List<ContagemLoteBean> contagens = new BsContagemLote().listar(db);
        assertEquals(1, contagens.size());
        ContagemLoteBean c = contagens.get(0);
        assertEquals(17, c.getN_total());
        assertEquals(20, c.getId_pasto_lote());
        assertEquals(1, c.getId_usuario());
        assertEquals(7, c.getId_criatorio_trace());
        assertEquals(Funcoes.getData("yyyy-MM-dd"), c.getD_coleta());
        assertEquals("-20.5", c.getS_latitude());
        assertEquals("-54.6", c.getS_longitude());
    }

    @Test
    public void recusaDataFuturaENaoDesceDeZero() {
        SQLiteDatabase db = ColetaTeste.base();
        TelaContagemLote tela = Robolectric.buildActivity(TelaContagemLote.class).setup().get();
        EditText total = tela.findViewById(R.id.edtTotal);
        total.setText("3");
        // Minus from 3 gives 0, not -2: the total does not go below zero.
        tela.findViewById(R.id.btnDecrementa).performClick();
        assertEquals("0", total.getText().toString());

        tela.findViewById(R.id.btnDtContagem).performClick();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is built from the device clock, so the check holds whatever day the test runs.
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DAY_OF_MONTH, 1);
        data.updateDate(amanha.get(Calendar.YEAR), amanha.get(Calendar.MONTH), amanha.get(Calendar.DAY_OF_MONTH));
        data.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the date set by the dialog reach the screen before saving.
        idle();
        tela.findViewById(R.id.btnSalvarContagem).performClick();
        assertEquals("A data da coleta não pode ser maior que a data atual !", ok());

        // a cleared total counts as 0 for plus, and is refused on save
        tela = Robolectric.buildActivity(TelaContagemLote.class).setup().get();
        total = tela.findViewById(R.id.edtTotal);
        total.setText("");
        tela.findViewById(R.id.btnIncrementar).performClick();
        assertEquals("5", total.getText().toString());
        total.setText("");
        tela.findViewById(R.id.btnSalvarContagem).performClick();
        assertEquals("O total da contagem deve ser preenchido !", ok());

        // with no pasture/lot to pick, the save is refused
        for (PastoLoteBean lote : new BsPastoLote().consultar(db)) new BsPastoLote().deletar(lote, db);
        tela = Robolectric.buildActivity(TelaContagemLote.class).setup().get();
        tela.findViewById(R.id.btnSalvarContagem).performClick();
        assertEquals("Pasto/Lote é Obrigatório !", ok());
        // None of the refused saves in this test stored a count.
        assertEquals(0, new BsContagemLote().listar(db).size());
    }

    @Test
    public void editaAContagemMantendoOLote() {
        SQLiteDatabase db = ColetaTeste.base();
        ContagemLoteBean c = new ContagemLoteBean();
        c.setD_coleta("2024-03-05");
        c.setId_pasto_lote(20);
        c.setId_criatorio_trace(7);
        c.setN_total(40);
        // Stored without a user; the edit must add user 1 and keep lot 20, the date and the id.
        new BsContagemLote().salvarContagem(c, db);
        long id = new BsContagemLote().listar(db).get(0).get_id_contagem_lote();

        // The "_id" extra opens the screen in edit mode for that count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelaContagemLote.class).putExtra("_id", id);
        ActivityController<TelaContagemLote> controle = Robolectric.buildActivity(TelaContagemLote.class, intent).setup();
        TelaContagemLote tela = controle.get();
        idle();
        Spinner pasto = tela.findViewById(R.id.spinner_contagem_pasto);
        // Position 1 is lot 20, and the spinner is disabled so that an edit cannot move the count
        // to another lot.
        assertEquals(1, pasto.getSelectedItemPosition());
        assertFalse(pasto.isEnabled());
        // 2024-03-05 is shown day first, as 05/03/2024.
        assertEquals("05/03/2024", ((Button) tela.findViewById(R.id.btnDtContagem)).getText().toString());
        EditText total = tela.findViewById(R.id.edtTotal);
        assertEquals("40", total.getText().toString());
        total.setText("45");
        // another app (or the permission prompt) pauses the screen: the edit stays open
        controle.pause().stop().restart().resume();
        assertFalse(tela.isFinishing());
        tela.findViewById(R.id.btnSalvarContagem).performClick();
        assertEquals("Contagem de Lote Salva Com Sucesso !", ok());
        assertTrue(tela.isFinishing());
        // An edit finishes with RESULT_OK, while a new count left the screen open.
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());

        ContagemLoteBean salva = new BsContagemLote().consultar(id, db);
        assertEquals(45, salva.getN_total());
        assertEquals(20, salva.getId_pasto_lote());
        assertEquals("2024-03-05", salva.getD_coleta());
        assertEquals(1, salva.getId_usuario());
    }

    /**
     * Both editors must handle the home button themselves, returning true, without starting the
     * main screen or any other activity.
     */
    @Test
    public void oVoltarDaBarraNaoReabreOsEditores() {
        ColetaTeste.base();
        Activity[] telas = {
                Robolectric.buildActivity(TelaContagemLote.class).setup().get(),
                Robolectric.buildActivity(TelaAnotacaoGeral.class).setup().get()};
        for (Activity tela : telas) {
            assertTrue(tela.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertNull(shadowOf(tela).getNextStartedActivity());
        }
    }
}

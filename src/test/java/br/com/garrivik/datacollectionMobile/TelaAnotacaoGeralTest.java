/*
 * Exercises the general-note screen in its two modes. Opened without extras, it records a new note
 * for a chosen pasture/lot and stays open, clearing the description; opened with an "_id" extra,
 * it loads that note, locks the lot spinner and finishes with RESULT_OK on save. Each test starts
 * from ColetaTeste.base(), reads the stored rows back through BsAnotacaoGeral and compares ok()
 * with the expected message after each save.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.ColetaTeste.idle;
import static br.com.garrivik.datacollectionMobile.ColetaTeste.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.List;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaAnotacaoGeralTest {

    @Test
    public void gravaAAnotacaoDoLote() {
        SQLiteDatabase db = ColetaTeste.base();
        TelaAnotacaoGeral tela = Robolectric.buildActivity(TelaAnotacaoGeral.class).setup().get();
        ((Spinner) tela.findViewById(R.id.spinner_anotacao_pasto)).setSelection(1);
        EditText descricao = tela.findViewById(R.id.edtDescricaoAnotacao);
        descricao.setText("Cerca");
        ((EditText) tela.findViewById(R.id.edtAnotacao)).setText("Arame partido no corredor");
        tela.findViewById(R.id.btnSalvarAnotacao).performClick();
        assertEquals("Anotação Salva com Sucesso!", ok());
        assertEquals("", descricao.getText().toString());
        assertFalse(tela.isFinishing());

        List<AnotacaoGeralBean> anotacoes = new BsAnotacaoGeral().listar(db);
        assertEquals(1, anotacoes.size());
        AnotacaoGeralBean a = anotacoes.get(0);
        assertEquals("Cerca", a.getS_descricao());
        assertEquals("Arame partido no corredor", a.getS_anotacao());
        // User 1, farm 7 and the coordinates are never typed here, yet the saved row carries them,
        // so the screen fills them in itself.
        assertEquals(20, a.getId_pasto_lote());
        assertEquals(1, a.getId_usuario());
        assertEquals(7, a.getId_criatorio_trace());
        // With no date picked, the collection date defaults to today, stored as yyyy-MM-dd.
        assertEquals(Funcoes.getData("yyyy-MM-dd"), a.getD_coleta());
        assertEquals("-20.5", a.getS_latitude());
    }

    @Test
    public void exigeLoteDescricaoEAnotacao() {
        SQLiteDatabase db = ColetaTeste.base();
        TelaAnotacaoGeral tela = Robolectric.buildActivity(TelaAnotacaoGeral.class).setup().get();
        Button salvar = tela.findViewById(R.id.btnSalvarAnotacao);
        ((EditText) tela.findViewById(R.id.edtAnotacao)).setText("Nota");
        // Validation order shown here: with the spinner untouched, the description is checked
        // before the note text, and the lot error appears only once there are no lots.
        salvar.performClick();
        assertEquals("Descrição é Obrigatório !", ok());
        ((EditText) tela.findViewById(R.id.edtAnotacao)).setText("");
        ((EditText) tela.findViewById(R.id.edtDescricaoAnotacao)).setText("Cerca");
        salvar.performClick();
        assertEquals("Anotação é Obrigatório !", ok());

        new BsPastoLote().deletar(db);
        // A new screen is built so that its spinner is filled from the emptied lot table.
        tela = Robolectric.buildActivity(TelaAnotacaoGeral.class).setup().get();
        ((EditText) tela.findViewById(R.id.edtDescricaoAnotacao)).setText("Cerca");
        ((EditText) tela.findViewById(R.id.edtAnotacao)).setText("Nota");
        tela.findViewById(R.id.btnSalvarAnotacao).performClick();
        assertEquals("Pasto/Lote é Obrigatório !", ok());
        // None of the three refused saves wrote a row.
        assertEquals(0, new BsAnotacaoGeral().listar(db).size());
    }

    @Test
    public void editaAAnotacaoMantendoOLote() {
        SQLiteDatabase db = ColetaTeste.base();
        AnotacaoGeralBean a = new AnotacaoGeralBean();
        a.setD_coleta("2024-03-05");
        a.setId_pasto_lote(20);
        a.setId_criatorio_trace(7);
        a.setS_descricao("Cerca");
        a.setS_anotacao("Arame");
        // The note is stored directly with no user set; the edit below must add user 1 and keep
        // lot 20 and the date.
        new BsAnotacaoGeral().salvarAnotacao(a, db);
        long id = new BsAnotacaoGeral().listar(db).get(0).get_id_anotacao_geral();

        // The "_id" extra puts the screen in edit mode for that row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelaAnotacaoGeral.class).putExtra("_id", id);
        ActivityController<TelaAnotacaoGeral> controle = Robolectric.buildActivity(TelaAnotacaoGeral.class, intent).setup();
        TelaAnotacaoGeral tela = controle.get();
        // Runs work posted while the screen loads the row, before the fields are read.
        idle();
        Spinner pasto = tela.findViewById(R.id.spinner_anotacao_pasto);
        assertEquals(1, pasto.getSelectedItemPosition());
        assertFalse(pasto.isEnabled());
        // The stored date 2024-03-05 is shown day first, as 05/03/2024.
        assertEquals("05/03/2024", ((Button) tela.findViewById(R.id.btnDtColetaAnotacao)).getText().toString());
        assertEquals("Cerca", ((EditText) tela.findViewById(R.id.edtDescricaoAnotacao)).getText().toString());
        EditText anotacao = tela.findViewById(R.id.edtAnotacao);
        assertEquals("Arame", anotacao.getText().toString());
        anotacao.setText("Arame trocado");
        // another app (or the permission prompt) pauses the screen: the edit stays open
        controle.pause().stop().restart().resume();
        assertFalse(tela.isFinishing());
        tela.findViewById(R.id.btnSalvarAnotacao).performClick();
        assertEquals("Anotação Salva com Sucesso!", ok());
        assertTrue(tela.isFinishing());
        // In edit mode the save finishes the screen with RESULT_OK, unlike a new note.
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());

        AnotacaoGeralBean salva = new BsAnotacaoGeral().consultar(id, db);
        // The saved text is the one typed before the pause, so the resume did not reload the row
        // over it.
        assertEquals("Arame trocado", salva.getS_anotacao());
        assertEquals(20, salva.getId_pasto_lote());
        assertEquals("2024-03-05", salva.getD_coleta());
        assertEquals(1, salva.getId_usuario());
    }
}

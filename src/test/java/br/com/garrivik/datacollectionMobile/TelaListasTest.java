/*
 * Drives the four per-date report list screens (lot counts, general notes, births and deaths)
 * under Robolectric, each against a database from ColetaTeste.base(). Each test seeds five rows
 * through its business class, then passes percorre the screen and editor classes, the first row's
 * id and lambdas for screen-specific checks. percorre runs the shared open, detail, edit, reload
 * and delete flow. The lambdas change or delete rows in the same database while the screen is
 * open, so the reload and the delete messages can be checked. Each test ends by counting what is
 * left in the database, and the death test also opens the per-date animal list.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.ColetaTeste.idle;
import static br.com.garrivik.datacollectionMobile.ColetaTeste.linhas;
import static br.com.garrivik.datacollectionMobile.ColetaTeste.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Consumer;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.sfw.datacoolectionMobile.R;

/**
 * The per-date lists of the report, opened as TelaListaColeta opens them: four rows on 05/03/2024
 * and one on 06/03/2024.
 */
@RunWith(RobolectricTestRunner.class)
public class TelaListasTest {

    /**
     * Finds the view by id in the dialog and returns its text; a missing id gives a null view and
     * a NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    private static String texto(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Four rows of the date; a tap shows the detail, whose edit button opens the editor with the first
     * row's "_id"; once the edit has moved that row to another date, RESULT_OK reloads the list.
     * One box and Apagar, then all boxes (the last row already gone behind the list's back) and
     * Apagar; the empty list closes with RESULT_OK.
     */
    private static void percorre(Class<? extends Activity> classe, Class<?> editor, long primeiro,
            int botaoEditar, Consumer<Dialog> detalhe, Runnable editar, Runnable apagarUltimo, String umApagado, String todos) {
        // The extra carries the date in dd/MM/yyyy form while the rows were saved as yyyy-MM-dd,
        // so the four-row match depends on the screen converting between the two.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), classe).putExtra("Info_coleta", "05/03/2024");
        // setup() runs create, start and resume, so the list is already filled when it is read.
        Activity tela = Robolectric.buildActivity(classe, intent).setup().get();
        ListView lista = tela.findViewById(R.id.listViewData);
        assertEquals(4, linhas(lista).length);
        linhas(lista)[0].performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        detalhe.accept(dialogo);
        // botaoEditar is the edit button's id inside the detail dialog, and it differs per screen.
        dialogo.findViewById(botaoEditar).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call would not return it
        // again.
        Intent edicao = shadowOf(tela).getNextStartedActivity();
        assertEquals(editor.getName(), edicao.getComponent().getClassName());
        assertEquals(primeiro, edicao.getLongExtra("_id", 0));
        // The row must be moved before the result arrives; otherwise the reload would still find
        // four rows and the next assertion would fail.
        editar.run();
        shadowOf(tela).receiveResult(edicao, Activity.RESULT_OK, new Intent());
        // The reload may be posted to the main looper, so it is drained before the dialog and the
        // row count are checked.
        idle();
        assertFalse(dialogo.isShowing());
        // Three rows: the four of 05/03 minus the one just moved to 06/03.
        assertEquals(3, linhas(lista).length);

        // Ticks only the first of the three remaining rows, so the screen deletes exactly one row
        // and two remain.
        linhas(lista)[0].findViewById(R.id.ckAnimal).performClick();
        tela.findViewById(R.id.btApagarColeta).performClick();
        assertEquals(umApagado, ok());
        assertEquals(2, linhas(lista).length);

        apagarUltimo.run();
        tela.findViewById(R.id.ckSelTodos).performClick();
        tela.findViewById(R.id.btApagarColeta).performClick();
        assertEquals(todos, ok());
        // Once the list is empty, the screen finishes itself and reports RESULT_OK to its caller.
        assertTrue(tela.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
    }

    @Test
    public void listaDeContagens() {
        // A fresh database comes from the shared test helper; every insert and check below uses
        // this one handle.
        SQLiteDatabase db = ColetaTeste.base();
        BsContagemLote bs = new BsContagemLote();
        for (int i = 0; i < 5; i++) {
            ContagemLoteBean c = new ContagemLoteBean();
            c.setD_coleta(i < 4 ? "2024-03-05" : "2024-03-06");
            // Only the second row goes to lot 20; row 0 stays on lot 10, which the detail is
            // expected to show as "Pasto A".
            c.setId_pasto_lote(i == 1 ? 20 : 10);
            c.setId_criatorio_trace(7);
            // N_total is 40 + i, so row 0 carries 40, the value the detail shows in txtTotal.
            c.setN_total(40 + i);
            bs.salvarContagem(c, db);
        }
        // The list order is taken to match the screen's order: get(0) must be the first row shown
        // and get(3) the last row of 05/03.
        List<ContagemLoteBean> todas = bs.listar(db);
        percorre(TelaListaContagem.class, TelaContagemLote.class, todas.get(0).get_id_contagem_lote(), R.id.btnEditar,
                d -> {
                    assertEquals("Pasto A", texto(d, R.id.txt_contagem_pasto));
                    assertEquals("05/03/2024", texto(d, R.id.txtDtContagem));
                    assertEquals("40", texto(d, R.id.txtTotal));
                    assertEquals("2", texto(d, R.id.txtAnimaisLote));
                },
                () -> {
                    // Saving the same bean again with its id set is expected to update the row,
                    // not insert a new one; the final count of 2 depends on this.
                    todas.get(0).setD_coleta("2024-03-06");
                    bs.salvarContagem(todas.get(0), db);
                },
                () -> bs.deletar(todas.get(3), db),
                "Foi Apagado com Sucesso 1  Contagem de Lote(s)",
                "A Contagem Lote : " + todas.get(3).get_id_contagem_lote() + " Não Foi Apagado!"
                        + "Foi Apagado com Sucesso 1  Contagem de Lote(s)");
        // Trace: five rows; row 0 moves to 06/03; the screen deletes row 1; row 3 is deleted
        // directly; select-all deletes row 2. Rows 0 and 4 remain, giving 2.
        assertEquals(2, bs.listar(db).size());
    }

    @Test
    public void listaDeAnotacoes() {
        SQLiteDatabase db = ColetaTeste.base();
        BsAnotacaoGeral bs = new BsAnotacaoGeral();
        for (int i = 0; i < 5; i++) {
            AnotacaoGeralBean a = new AnotacaoGeralBean();
            a.setD_coleta(i < 4 ? "2024-03-05" : "2024-03-06");
            a.setId_pasto_lote(10);
            a.setId_criatorio_trace(7);
            // The description "Nota i" is what the failure text names for the undeletable row
            // ("Nota 3"), whereas the count screen names the id.
            a.setS_descricao("Nota " + i);
            a.setS_anotacao("Texto " + i);
            bs.salvarAnotacao(a, db);
        }
        List<AnotacaoGeralBean> todas = bs.listar(db);
        percorre(TelaListaAnotacao.class, TelaAnotacaoGeral.class, todas.get(0).get_id_anotacao_geral(), R.id.btnEditar,
                d -> {
                    assertEquals("Pasto A", texto(d, R.id.txt_pasto));
                    assertEquals("05/03/2024", texto(d, R.id.txt_DtColetaAnotacao));
                    assertEquals("Nota 0", texto(d, R.id.txt_DescricaoAnotacao));
                    assertEquals("Texto 0", texto(d, R.id.txt_Anotacao));
                },
                () -> {
                    todas.get(0).setD_coleta("2024-03-06");
                    bs.salvarAnotacao(todas.get(0), db);
                },
                () -> bs.deletar(todas.get(3), db),
                "Foi Apagado com Sucesso 1  Anotação(ões)",
                "A Anotação : Nota 3 Não Foi Apagado!Foi Apagado com Sucesso 1  Anotação(ões)");
        // The same trace as for counts leaves rows 0 and 4.
        assertEquals(2, bs.listar(db).size());
    }

    @Test
    public void listaDeNascimentos() {
        SQLiteDatabase db = ColetaTeste.base();
        BsNascimentoAnimal bs = new BsNascimentoAnimal();
        for (int i = 0; i < 5; i++) {
            NascimentoAnimalBean n = new NascimentoAnimalBean();
            n.setD_coleta(i < 4 ? "2024-03-05" : "2024-03-06");
            n.setD_nascimento("2024-03-01");
            n.setD_identificacao("2024-03-05");
            // Appending i to the 14-character prefix gives 15-character codes, for example
            // "105000000000100" for row 0, which the detail shows in txtCodigo.
            n.setS_codigo_sisbov("10500000000010" + i);
            n.setS_codigo_manejo("M" + i);
            n.setS_sexo("M");
            n.setId_raca(24);
            n.setId_pasto_lote(10);
            n.setId_usuario(1);
            n.setId_criatorio_trace(7);
            bs.salvarNascimento(n, db);
        }
        List<NascimentoAnimalBean> todos = bs.listar(db);
        // The birth detail's edit action uses the id R.id.btnSalvarNascimento, so that id is
        // passed as botaoEditar.
        percorre(TelaListaNascimento.class, TelaNascimento.class, todos.get(0).get_id_nascimento_animal(),
                R.id.btnSalvarNascimento,
                d -> {
                    assertEquals("105000000000100", texto(d, R.id.txtCodigo));
                    assertEquals("Pasto A", texto(d, R.id.spinner_nascimento_pasto));
                    // The stored sex "M" is expected to be shown as "Macho".
                    assertEquals("Macho", texto(d, R.id.spinner_nascimento_sexo));
                    assertEquals("01/03/2024", texto(d, R.id.txtDtNascimento));
                },
                () -> {
                    todos.get(0).setD_coleta("2024-03-06");
                    bs.salvarNascimento(todos.get(0), db);
                },
                () -> bs.deletar(todos.get(3), db),
                "Foi Apagado com Sucesso 1 Nascimento Animal",
                "A coleta de Nacimento Animal : 105000000000103 Não Foi Apagado!"
                        + "Foi Apagado com Sucesso 1 Nascimento Animal");
        assertEquals(2, bs.listar(db).size());
    }

    @Test
    public void listaDeMortes() {
        SQLiteDatabase db = ColetaTeste.base();
        BsMorteAnimal bs = new BsMorteAnimal();
        for (int i = 0; i < 5; i++) {
            // Each death is preceded by a female animal record with the same SISBOV code and id
            // 100 + i, so the death can be tied to an existing animal.
            AnimalBean animal = new AnimalBean();
            animal.set_id_animal(100 + i);
            animal.setS_codigo_sisbov("10500000000020" + i);
            animal.setS_status_codigo("A");
            animal.setS_sexo("F");
            animal.setId_raca(24);
            animal.setId_pasto(20);
            new BsAnimal().inserir(animal, db);
            MorteAnimalBean m = new MorteAnimalBean();
            m.setD_coleta(i < 4 ? "2024-03-05" : "2024-03-06");
            m.setD_morte_animal("2024-03-04");
            m.setS_codigo_sisbov("10500000000020" + i);
            m.setId_causa_morte(1);
            m.setId_usuario(1);
            m.setId_criatorio_trace(7);
            bs.salvarMorte(m, db);
        }
        // consultaData takes the date in dd/MM/yyyy form, the same form the screen receives.
        List<MorteAnimalBean> todas = bs.consultaData("05/03/2024", db);
        // The cause text is read back from the database, so the check does not depend on the
        // seeded wording of cause 1.
        String causa = new BsCausaMorte().consultar(1, db).getS_descricao();
        percorre(TelaListaMorte.class, TelaMorte.class, todas.get(0).get_id_morte_animal(), R.id.btnEditar,
                d -> {
                    assertEquals("105000000000200", texto(d, R.id.edtCodigoMorte));
                    assertEquals("04/03/2024", texto(d, R.id.btnDtMorte));
                    assertEquals(causa, texto(d, R.id.spinner_causa_morte));
                },
                () -> {
                    todas.get(0).setD_coleta("2024-03-06");
                    bs.salvarMorte(todas.get(0), db);
                },
                () -> bs.deletar(todas.get(3), db),
                "Foi Apagado com Sucesso 1 Morte Animal",
                "A coleta de Morte Animal : 105000000000203 Não Foi Apagado!Foi Apagado com Sucesso 1 Morte Animal");
        // Both deaths left on 06/03 are row 0, moved there by the edit, and row 4; nothing remains
        // on 05/03.
        assertEquals(2, bs.consultaData("06/03/2024", db).size());
        assertEquals(0, bs.consultaData("05/03/2024", db).size());

        // the list of a date's animals shows that day's deaths, and a tap offers Editar and Apagar
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelaListaAnimalColeta.class)
                .putExtra("Info_coleta", new String[] {"06/03/2024", "Morte"});
        // The full pause, stop, restart and resume cycle checks that the list is still filled
        // after the screen comes back to the foreground.
        Activity tela = Robolectric.buildActivity(TelaListaAnimalColeta.class, intent).setup().pause().stop().restart().resume().get();
        ListView lista = tela.findViewById(R.id.listViewData);
        View[] linhas = linhas(lista);
        assertEquals(2, linhas.length);
        // The first death of 06/03 in query order is expected to be the first row shown.
        MorteAnimalBean primeira = bs.consultaData("06/03/2024", db).get(0);
        assertEquals(primeira.getS_codigo_sisbov(), ((TextView) linhas[0].findViewById(R.id.lblSisbov)).getText().toString());
        // The animal was inserted with sex "F", which the row shows as "Fêmea".
        assertEquals("Fêmea", ((TextView) linhas[0].findViewById(R.id.lblSexo)).getText().toString());
        lista.performItemClick(linhas[0], 0, 0);
        // Choosing item 0 of the options dialog must start the editor for result with the tapped
        // death's id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(primeira.get_id_morte_animal(), shadowOf(tela).getNextStartedActivityForResult().intent.getLongExtra("_id", 0));
    }
}

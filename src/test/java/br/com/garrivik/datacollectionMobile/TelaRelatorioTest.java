/*
 * Drives the report screen under Robolectric against a database seeded with four animals and four
 * deaths. It checks three things: a period lists one row per death date with its total, tapping a
 * row opens the death list for that date, and an empty result shows a message and closes the
 * screen with RESULT_OK. A fresh connection is opened before each test and closed after it.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaRelatorioTest {

    /**
     * Shared by the setup and teardown methods, so each test gets its own connection and never
     * sees another test's rows.
     */
    private SQLiteDatabase db;

    @Before
    public void dados() {
        db = Cenario.banco();
        Cenario.animal(db, 1, "105350000000011", "11", "M", "VI");
        Cenario.animal(db, 2, "105350000000022", "22", "F", "VI");
        Cenario.animal(db, 3, "105350000000033", "33", "F", "VI");
        Cenario.animal(db, 4, "105350000000044", "44", "F", "VI");
        // Two deaths share one day, one comes a month later, and one falls after the first test's
        // period, so the report shows two dates, the first with a total of 2.
        Cenario.morte(db, "105350000000011", "2024-01-02", "N");
        Cenario.morte(db, "105350000000022", "2024-01-02", "N");
        Cenario.morte(db, "105350000000033", "2024-02-10", "N");
        Cenario.morte(db, "105350000000044", "2024-05-01", "N");
    }

    @After
    public void fechar() {
        db.close();
    }

    @Test
    public void listaAsDatasDoPeriodoComTotaisEAbreUmaData() {
        DatacollectionMobile principal = Cenario.principal();
        // The same dates appear in the next test with 2 as the leading argument and find nothing,
        // so the result depends on that argument as well as on the period.
        TelaListaColeta lista = Cenario.relatorio(principal, 1, 2024, 1, 1, 2024, 3, 31);

        ListView datas = lista.getListView();
        assertEquals(2, datas.getCount());
        Map<?, ?> primeira = (Map<?, ?>) datas.getAdapter().getItem(0);
        assertEquals("Data de Coleta : 02/01/2024", primeira.get("Data"));
        assertEquals("Total Coletado : 2", primeira.get("Quantidade"));
        assertEquals("Data de Coleta : 10/02/2024", ((Map<?, ?>) datas.getAdapter().getItem(1)).get("Data"));

        // The first row is the day with two deaths, so the death list it opens must hold exactly
        // those two rows.
        shadowOf(datas).performItemClick(0);
        TelaListaMorte mortes = Cenario.proxima(lista, TelaListaMorte.class);
        assertEquals(2, ((ListView) mortes.findViewById(R.id.listViewData)).getCount());
    }

    @Test
    public void periodoSemColetasAvisaEVolta() {
        DatacollectionMobile principal = Cenario.principal();
        TelaListaColeta lista = Cenario.relatorio(principal, 2, 2024, 1, 1, 2024, 3, 31);

        assertEquals("Não há Coletas Para o Período Escolhido !", Cenario.mensagem());
        // The result code and finishing state are read only after the dialog is confirmed, because
        // confirming is what closes the screen.
        Cenario.ok();
        assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
        assertTrue(lista.isFinishing());
    }
}

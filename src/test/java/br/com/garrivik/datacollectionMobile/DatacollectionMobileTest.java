/*
 * Checks a first launch from start to finish: the application object is the app's own class, the
 * main screen builds its five-tab pager in a fixed order with Coletar shown first, a configuration
 * row exists afterwards, and Back closes the main screen.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class DatacollectionMobileTest {

    @Test
    public void criaABaseEMostraAsCincoAbas() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Aplicacao);
        // The database file does not exist yet, so the configuration row with id 1 read below has
        // to be created during this run.
        assertFalse(app.getDatabasePath("DataMobile").exists());

        DatacollectionMobile principal = Cenario.principal();
        assertEquals("Datacollection Mobile", principal.getTitle());

        PagerAdapter abas = ((ViewPager) principal.findViewById(R.id.pager)).getAdapter();
        assertEquals(5, abas.getCount());
        String[] titulos = {"Coletar", "Importar", "Exportar", "Configurar", "Relatório"};
        for (int i = 0; i < titulos.length; i++) {
            assertEquals(titulos[i], abas.getPageTitle(i));
        }
        // the strip shows the current tab's title and the next one
        PagerTitleStrip faixa = principal.findViewById(R.id.pager_title_strip);
        // Child 0 of the strip holds the previous title, so on the first tab the current and next
        // titles sit at indexes 1 and 2.
        assertEquals("Coletar", ((TextView) faixa.getChildAt(1)).getText().toString());
        assertEquals("Importar", ((TextView) faixa.getChildAt(2)).getText().toString());
        assertTrue(Cenario.aba(principal, 0).findViewById(R.id.btnChamaMorte).isShown());

        // A separate connection is opened just for this check and closed straight after it.
        SQLiteDatabase db = new DatabaseControle().abrirConexao(null, app);
        assertEquals(1, new BsConfiguracao().devolverConfiguracao(db).get_id_configuracao());
        db.close();

        // Back on the main screen is expected to finish it, not just move between tabs.
        principal.onBackPressed();
        assertTrue(principal.isFinishing());
    }
}

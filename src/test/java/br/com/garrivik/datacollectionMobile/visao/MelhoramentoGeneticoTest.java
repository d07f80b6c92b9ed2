/*
 * Exercises the genetic-improvement flow under Robolectric in three tests. A record arrives over a
 * socket from the desktop sender, a pending record is walked through the scoring wizard one screen
 * per trait, then defects and score type, and a failed save is reported. Each test starts from a
 * freshly created database. A screen is advanced by taking the intent the current activity started
 * and building that activity, and views are found by walking the decor view tree. Clicks idle the
 * main looper so posted work has run before the next assertion.
 */
package br.com.garrivik.datacollectionMobile.visao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.Negocio.BsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.service.ConexaoDatacollectionService;

import desktop.EnviaMelhoramento;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MelhoramentoGeneticoTest {

    /**
     * Reset in setUp before every test; db lets tests seed and read rows directly, beside the
     * screens' own access.
     */
    private Application app;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Creating and closing the helper first makes sure the schema and seed rows exist before
        // this test's connection opens.
        new CriarBaseDeDados(app).fechar();
        db = new DatabaseControle().abrirConexao(null, app);
    }

    /** Job 1: the desktop program sends a record to the service the list started; Atualizar lists it. */
    @Test
    public void recebeRegistroDoDesktop() throws Exception {
        // The list must show port 5050 and no rows before anything is sent.
        Activity lista = Robolectric.buildActivity(TelaListMelhoramentoPendente.class).setup().get();
        assertTrue(textos(lista).contains("Porta : 5050"));
        ListView lv = achar(lista.getWindow().getDecorView(), ListView.class);
        assertEquals(0, lv.getAdapter().getCount());

        // Robolectric only records started services, so the intent is taken from the shadow
        // application and the service is created by hand with it, giving the desktop sender
        // something to connect to.
        Intent servico = shadowOf(app).getNextStartedService();
        assertEquals(ConexaoDatacollectionService.class.getName(), servico.getComponent().getClassName());
        ServiceController<ConexaoDatacollectionService> conexao =
                Robolectric.buildService(ConexaoDatacollectionService.class, servico).create();
        // The first element is the host, and each other element is a FIELD=value pair with dates
        // in day/month/year form. Index 7 is D_COLETA, which is replaced below.
        String[] registro = { "localhost", "S_CODIGO_SISBOV=105350012345678", "S_CODIGO_MANEJO=M-12",
                "S_SEXO=M", "S_RACA=NELORE", "S_PASTO_LOTE=Pasto 3", "D_NASCIMENTO=15/01/2023",
                "D_COLETA=10/05/2024", "N_IDADE=16", "N_PESO=412.3", "N_ALTURA=130",
                "N_PERIMETRO_ESCROTAL=31", "S_CRIATORIO=Fazenda São João", "S_GRUPO_MANEJO=G1" };
        // The listener may not accept yet when create returns, so ConnectException is retried
        // every 100 ms. The count runs from 0 to 100, about ten seconds, before the exception is
        // rethrown.
        for (int tentativa = 0; ; tentativa++) {
            try {
                EnviaMelhoramento.main(registro);
                break;
            } catch (ConnectException e) {
                if (tentativa == 100)
                    throw e;
                Thread.sleep(100);
            }
        }

        // Atualizar reloads the list, which must now hold the one received record.
        clica(lista, "Atualizar");
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(textos(lista).contains("105350012345678"));
        MelhoramentoDatacollectionBean recebido = new DsMelhoramentoDatacollection().listar(db).get(0);
        // The collection date sent as day/month/year comes back stored as year-month-day, and the
        // weight as a double within 0.001.
        assertEquals("2024-05-10", recebido.getD_COLETA());
        assertEquals("Fazenda São João", recebido.getS_CRIATORIO());
        assertEquals(412.3, recebido.getN_PESO(), 0.001);

        // a date the phone can't read: the desktop is told, and nothing is stored
        registro[7] = "D_COLETA=10-05-2024";
        // System.out is swapped so the sender's printed reply can be captured. Restoring it in
        // finally keeps later output visible even when main throws.
        PrintStream console = System.out;
        ByteArrayOutputStream resposta = new ByteArrayOutputStream();
        System.setOut(new PrintStream(resposta, true, "UTF-8"));
        try {
            EnviaMelhoramento.main(registro);
        } finally {
            System.setOut(console);
        }
        assertTrue(resposta.toString("UTF-8"), resposta.toString("UTF-8").contains("Erro ao receber animal : Unparseable date"));
        // Still one row, so the rejected record added nothing.
        assertEquals(1, new DsMelhoramentoDatacollection().listar(db).size());
        // stopping the service frees its port, once its accept thread has let go of it
        conexao.destroy();
        // Proven by binding 5050 here, retried every 20 ms for about two seconds. The probe socket
        // is closed at once so it does not hold the port itself.
        for (int tentativa = 0; ; tentativa++) {
            try {
                new ServerSocket(5050).close();
                break;
            } catch (BindException e) {
                if (tentativa == 100)
                    throw e;
                Thread.sleep(20);
            }
        }
        // Tapping the received row opens its detail, which must show the weight with a kg suffix.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(textos(proxima(lista)).contains("412.3 kg"));
    }

    /** Job 2: a pending record is scored screen by screen, changed on the summary, and saved. */
    @Test
    public void pontuaUmAnimal() {
        // The pending record is inserted directly, so this test needs neither the service nor the
        // sender.
        pendente();
        Activity lista = Robolectric.buildActivity(TelaListMelhoramentoPendente.class).setup().get();
        ListView lv = achar(lista.getWindow().getDecorView(), ListView.class);
        lv.performItemClick(lv.getChildAt(0), 0, 0);

        Activity tela = proxima(lista);
        List<String> dados = textos(tela);
        // The detail shows sex M as Macho, the stored birth date in day/month/year form, and units
        // after weight, height and scrotal perimeter.
        for (String t : new String[] { "105350012345678", "Macho", "NELORE", "Pasto 3", "15/01/2023", "16",
                "350.5 kg", "130 cm", "31 cm", "Fazenda X", "G1" })
            assertTrue(t, dados.contains(t));
        clica(tela, "Continuar");
        // Each pair is the title expected on a screen and the score pressed there, in the order
        // the wizard shows them. The pressed values become the saved scores, except Pelagem, which
        // is changed later.
        String[][] passos = { { "Conformação", "7" }, { "Precocidade", "6" }, { "Musculatura", "5" },
                { "Umbigo", "4" }, { "Caracterização Racial", "8" }, { "Ossatura", "2" }, { "Pelagem", "3" },
                { "Temperamento", "9" } };
        for (String[] passo : passos) {
            tela = proxima(tela);
            assertEquals(passo[0], textos(tela).get(0));
            clica(tela, passo[1]);
        }
        tela = proxima(tela);
        // Ticking rows 1 and 3 chooses DEFEITO FISICO and DESVIO DE CHANFRO. getChildAt counts
        // only laid-out rows, so this relies on those rows being on screen.
        ListView defeitos = achar(tela.getWindow().getDecorView(), ListView.class);
        ((CheckBox) defeitos.getChildAt(1)).performClick();
        ((CheckBox) defeitos.getChildAt(3)).performClick();
        clica(tela, "Continuar");
        tela = proxima(tela);
        assertEquals("Tipo", textos(tela).get(0));
        clica(tela, "Desmama");

        tela = proxima(tela);
        // The summary lists each chosen defect on its own line after a dash.
        assertTrue(textos(tela).contains("\n- DEFEITO FISICO\n- DESVIO DE CHANFRO"));
        // Pelagem on the summary reopens that one trait. Scoring 1 there replaces the 3 given in
        // the wizard and returns to the summary, still of type Desmama.
        clica(tela, "Pelagem");
        tela = proxima(tela);
        clica(tela, "1");
        tela = proxima(tela);
        assertTrue(textos(tela).contains("Desmama"));
        // the defects again: the two chosen are ticked; one is swapped for another
        clica(tela, "Defeitos");
        tela = proxima(tela);
        defeitos = achar(tela.getWindow().getDecorView(), ListView.class);
        // Returning to the defects screen must restore the earlier ticks before they are changed.
        assertTrue(((CheckBox) defeitos.getChildAt(1)).isChecked() && ((CheckBox) defeitos.getChildAt(3)).isChecked());
        ((CheckBox) defeitos.getChildAt(3)).performClick();
        ((CheckBox) defeitos.getChildAt(2)).performClick();
        clica(tela, "Continuar");
        tela = proxima(tela);
        assertTrue(textos(tela).contains("\n- DEFEITO FISICO\n- DEFEITO DE APRUMOS"));
        clica(tela, "Salvar");
        assertEquals("Melhoramento genético salvo com sucesso!", ShadowToast.getTextOfLatestToast());

        List<MelhoramentoGeneticoBean> salvos = new BsMelhoramentoGenetico().listar(db);
        assertEquals(1, salvos.size());
        MelhoramentoGeneticoBean salvo = salvos.get(0);
        // All eight scores, the type and the collection date are joined into one string, so one
        // failure shows every mismatch. Pelagem is expected as 1 from the summary edit, and
        // D_COLETA is read straight from the table.
        assertEquals("7 6 5 4 8 2 1 9 Desmama 2024-05-10", salvo.getN_CONFORMACAO() + " " + salvo.getN_PRECOCIDADE()
                + " " + salvo.getN_MUSCULATURA() + " " + salvo.getN_UMBIGO() + " " + salvo.getN_CARACTERIZACAO_RACIAL()
                + " " + salvo.getN_OSSATURA() + " " + salvo.getN_PELAGEM() + " " + salvo.getN_TEMPERAMENTO()
                + " " + salvo.getS_TIPO_ESCORES() + " " + db.compileStatement(
                        "SELECT D_COLETA FROM DCA_MELHORAMENTO_GENETICO").simpleQueryForString());
        assertEquals("105350012345678", salvo.getMelhoramentoData().getS_CODIGO_SISBOV());
        // Rows 1 and 2 were left ticked and come back as defects 2 and 3 in list order.
        assertEquals(2, salvo.getListaDefeito().size());
        assertEquals(2, ((DefeitoBean) salvo.getListaDefeito().get(0)).get_ID());
        assertEquals(3, ((DefeitoBean) salvo.getListaDefeito().get(1)).get_ID());

        // After saving, the pending list opens again and is empty, so the scored record is no
        // longer pending.
        tela = proxima(tela);
        assertEquals(0, achar(tela.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    /** A score that cannot be written is told as an error, and the record stays pending. */
    @Test
    public void falhaAoSalvarEhInformada() {
        // The scoring screen is opened directly with a bean built here, skipping the wizard.
        MelhoramentoGeneticoBean ml = new MelhoramentoGeneticoBean();
        ml.setMelhoramentoData(pendente());
        ml.setS_TIPO_ESCORES("Sobreano");
        // Dropping the table after the pending row is stored makes the save inside the screen
        // fail.
        db.execSQL("DROP TABLE DCA_MELHORAMENTO_GENETICO");
        Intent it = new Intent(app, TelaMelhoramentoGenetico.class).putExtra("mlGenetico", ml);
        Activity tela = Robolectric.buildActivity(TelaMelhoramentoGenetico.class, it).setup().get();
        clica(tela, "Salvar");
        assertEquals("Erro ao salvar o melhoramento genético!", ShadowToast.getTextOfLatestToast());
        // The record is still counted as pending, so a failed save must leave it unscored.
        assertEquals(1, new DsMelhoramentoDatacollection().getCursorPendente(db).getCount());
    }

    /**
     * Inserts one pending record with the values the wizard test expects, its dates in the stored
     * year-month-day form. _ID is set to 1 by hand rather than read back from the insert.
     */
    private MelhoramentoDatacollectionBean pendente() {
        MelhoramentoDatacollectionBean ml = new MelhoramentoDatacollectionBean();
        ml.setS_CODIGO_SISBOV("105350012345678");
        ml.setS_SEXO("M");
        ml.setS_RACA("NELORE");
        ml.setS_PASTO_LOTE("Pasto 3");
        ml.setD_NASCIMENTO("2023-01-15");
        ml.setD_COLETA("2024-05-10");
        ml.setN_IDADE(16);
        ml.setN_PESO(350.5);
        ml.setN_ALTURA(130);
        ml.setN_PERIMETRO_ESCROTAL(31);
        ml.setS_CRIATORIO("Fazenda X");
        ml.setS_GRUPO_MANEJO("G1");
        new DsMelhoramentoDatacollection().inserir(ml, db);
        ml.set_ID(1);
        return ml;
    }

    /** The screen the activity started last, built and shown. */
    private Activity proxima(Activity atual) {
        // getNextStartedActivity takes one intent off the shadow's queue, so each call moves one
        // screen on. The intent itself is passed to buildActivity so its extras reach the new
        // screen.
        Intent it = shadowOf(atual).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> classe = (Class<Activity>) Class.forName(it.getComponent().getClassName());
            return Robolectric.buildActivity(classe, it).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an assertion failure, so the helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the first TextView, in the walk's pre-order, whose text equals texto exactly; buttons
     * are TextViews too. It then idles the main looper, and with no match it fails listing every
     * text on screen.
     */
    private void clica(Activity tela, String texto) {
        for (TextView v : achados(tela.getWindow().getDecorView(), new ArrayList<TextView>()))
            if (v.getText().toString().equals(texto)) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no view '" + texto + "' in " + textos(tela));
    }

    /**
     * Texts come in the same pre-order as clica sees them, so index 0 is the first text in the
     * layout, read by the wizard steps as the screen title.
     */
    private List<String> textos(Activity tela) {
        List<String> textos = new ArrayList<String>();
        for (TextView v : achados(tela.getWindow().getDecorView(), new ArrayList<TextView>()))
            textos.add(v.getText().toString());
        return textos;
    }

    /**
     * Pre-order walk: each view is added before its children are visited, which fixes the order
     * textos and clica rely on. The same list is filled and returned.
     */
    private static List<TextView> achados(View v, List<TextView> lista) {
        if (v instanceof TextView)
            lista.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                achados(((ViewGroup) v).getChildAt(i), lista);
        return lista;
    }

    /**
     * Returns the first view of the type in pre-order, checking a view before its children, or
     * null when none exists. The callers use it for the first ListView on a screen.
     */
    private static <T extends View> T achar(View v, Class<T> tipo) {
        if (tipo.isInstance(v))
            return tipo.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T achado = achar(((ViewGroup) v).getChildAt(i), tipo);
                if (achado != null)
                    return achado;
            }
        return null;
    }
}

/*
 * Tests importing a zipped load file ("carga.dca") from the Download folder through
 * TelaImportaArquivo, opened from the main activity's second tab. Each test gets a fresh database
 * with a leftover farm 99 and animal 099. A successful import must replace those leftovers, while
 * a failed one must leave them untouched. Load files are written with `Carga.gravar` from rows
 * built by `carga`. The dialogs are driven through the ShadowAlertDialog helpers, and the result
 * text is read with `Carga.mensagem`.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaImportaArquivoTest {

    private static final String SUCESSO = "Carga Importada com Sucesso !";
    private static final String FALHA = "A Carga Não Pode ser Importada !";
    /**
     * Summary expected when an import fails: every count is zero.
     */
    private static final String NADA = "Total de Criatório : 0\nTotal de Pasto/Lote : 0\n"
            + "Total de Animais Vivos  : 0\nTotal de Animais Livres : 0\n";
    /**
     * These counts match `carga`'s rows whose field 0 is "1" once, "2" twice, "3" once and "4"
     * once.
     */
    private static final String TOTAIS = "Total de Criatório : 1\nTotal de Pasto/Lote : 2\n"
            + "Total de Animais Vivos  : 1\nTotal de Animais Livres : 1\n";

    private SQLiteDatabase db;
    /**
     * The same path is overwritten by each `Carga.gravar` and by the non-ZIP write, so every test
     * works on one file.
     */
    private final File dca = new File(Environment.getExternalStorageDirectory(), "Download/carga.dca");

    @Before
    public void antes() {
        db = Cenario.banco();
        // The permission is granted before the screen opens, since the screen lists files from
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // what an earlier load left: a farm and an animal the new load replaces
        CriatorioTraceBean antigo = new CriatorioTraceBean();
        antigo.set_id_criatorio_trace(99);
        new BsCriatorioTrace().inserir(antigo, db);
        AnimalBean animal = new AnimalBean();
        animal.set_id_animal(1);
        animal.setS_codigo_sisbov("105000000000099");
        animal.setS_status_codigo("A");
        new BsAnimal().inserir(animal, db);
    }

    @After
    public void depois() {
        db.close();
    }

    /**
     * The live animal row points at pasture 11 (field 25), so its pasture link only resolves when
     * `idPasto` is "11". Passing "x" makes the first pasture row invalid and the whole load fail.
     */
    private static String[] carga(String idPasto) {
        return new String[] {
            Carga.linha(5, 0, "0", 4, "2"),
            Carga.linha(15, 0, "1", 1, "7", 2, "Fazenda São João", 5, "55", 10, "MS"),
            Carga.linha(6, 0, "2", 1, idPasto, 2, "3", 3, "Lote A", 4, "Pasto Norte", 5, "7"),
            Carga.linha(6, 0, "2", 1, "12", 2, "4", 3, "Lote B", 4, "Pasto Sul", 5, "7"),
            Carga.linha(30, 0, "3", 1, "105000000000001", 3, "M1", 4, "M", 12, "A", 16, "45050", 23, "24", 24, "7", 25, "11"),
            Carga.linha(25, 0, "4", 1, "105000000000002", 3, "L2", 12, "L", 24, "7")};
    }

    /** Taps the listed file and answers the dialog with "Importar" (0) or "Cancelar" (1). */
    private static void escolher(TelaImportaArquivo tela, int opcao) {
        shadowOf(tela.getListView()).performItemClick(0);
        // The title check makes sure the dialog answered is the one for the tapped file.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("carga.dca", shadowOf(dialogo).getTitle());
        shadowOf(dialogo).clickOnItem(opcao);
    }

    private ActivityController<TelaImportaArquivo> abrirTela() throws Exception {
        DatacollectionMobile principal = Cenario.principal();
        Cenario.aba(principal, 1).findViewById(R.id.btnImportarArq).performClick();
        ActivityController<TelaImportaArquivo> tela = Robolectric.buildActivity(TelaImportaArquivo.class,
                shadowOf(principal).getNextStartedActivity()).setup();
        // The adapter is not yet set when `setup` returns, so this polls until the file list
        // exists.
        Carga.esperar(() -> tela.get().getListAdapter() != null);
        return tela;
    }

    @Test
    public void importaOArquivoDeCargaEscolhido() throws Exception {
        Carga.gravar(dca, "carga.txt", carga("11"));
        // A non-".dca" file in the same folder must not be listed, so the adapter count below
        // stays 1.
        new File(dca.getParentFile(), "notas.txt").createNewFile();
        ActivityController<TelaImportaArquivo> controle = abrirTela();
        TelaImportaArquivo tela = controle.get();

        assertEquals(1, tela.getListAdapter().getCount());
        TextView nome = tela.getListAdapter().getView(0, null, tela.getListView()).findViewById(R.id.lblArquivo);
        assertEquals("carga.dca", nome.getText().toString());

        // Cancelling imports nothing. A missing farm is read back as a bean with id 0.
        escolher(tela, 1);
        assertEquals("Importação Cancelada !", Carga.mensagem("Atenção"));
        assertEquals(0, new BsCriatorioTrace().consultar(7, db).get_id_criatorio_trace());

        escolher(tela, 0);
        assertEquals(TOTAIS, Carga.mensagem(SUCESSO));
        assertEquals("Fazenda São João", new BsCriatorioTrace().consultar(7, db).getS_nome_criatorio_trace());
        // Farm 99 and animal 099 from `antes` are gone, so a successful load replaces the earlier
        // data rather than merging with it.
        assertEquals(0, new BsCriatorioTrace().consultar(99, db).get_id_criatorio_trace());
        assertEquals("Pasto Norte", new BsPastoLote().consultar(11, db).getS_nome_destino());
        assertEquals("Lote A", new BsPastoLote().consultar(11, db).getS_nome_lote());
        AnimalBean vivo = new BsAnimal().consultar("105000000000001", db);
        assertEquals(11, vivo.getId_pasto());
        assertEquals("M1", vivo.getS_codigo_manejo());
        assertEquals("L", new BsAnimal().consultar("105000000000002", db).getS_status_codigo());
        assertEquals(0, new BsAnimal().consultar("105000000000099", db).get_id_animal());

        // the same load again from the same screen reports its own totals; this time its file is in
        // a folder of the archive, and the user leaves the screen while it goes in
        Carga.gravar(dca, "carga/carga.txt", carga("11"));
        // Clears earlier dialogs so `escolher` and `Carga.mensagem` see only those of this import.
        ShadowAlertDialog.reset();
        escolher(tela, 0);
        controle.pause().stop();
        assertEquals(TOTAIS, Carga.mensagem(SUCESSO));
        // Still 2 pastures after loading the same rows twice, so a repeated import replaces its
        // own data instead of adding copies.
        assertEquals(2, new BsPastoLote().listarTudo(db).size());
    }

    @Test
    public void umaCargaComRegistroInvalidoNaoApagaOsDados() throws Exception {
        Carga.gravar(dca, "carga.txt", carga("x"));
        TelaImportaArquivo tela = abrirTela().get();

        escolher(tela, 0);
        assertEquals(NADA, Carga.mensagem(FALHA));
        // The invalid pasture id aborts everything: the leftovers survive and farm 7 from the
        // valid rows is not kept either.
        assertEquals(99, new BsCriatorioTrace().consultar(99, db).get_id_criatorio_trace());
        assertEquals(1, new BsAnimal().consultar("105000000000099", db).get_id_animal());
        assertEquals(0, new BsCriatorioTrace().consultar(7, db).get_id_criatorio_trace());

        // a .dca that is not a ZIP
        Files.write(dca.toPath(), "1|##|7".getBytes(StandardCharsets.ISO_8859_1));
        ShadowAlertDialog.reset();
        escolher(tela, 0);
        assertEquals(NADA, Carga.mensagem(FALHA));
        assertEquals(1, new BsAnimal().consultar("105000000000099", db).get_id_animal());
    }
}

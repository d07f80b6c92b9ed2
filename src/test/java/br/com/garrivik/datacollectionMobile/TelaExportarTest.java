/*
 * Tests the Exportar tab against a base holding one collection of each kind, dated 2024-11-15.
 * Each round picks a kind on the spinner, a period in November 2024 and a way of exporting from
 * the menu. It then reads the result message through Carga.mensagem and the output under the
 * DatacollectionMobile folder. Spreadsheets are opened with Apache POI and checked for one cell
 * and for being closed, while text files are read line by line. Empty periods, and a folder path
 * taken by a plain file, check the messages for nothing to export and for failure.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsContagemLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaExportarTest {

    /**
     * SISBOV numbers of the calf whose birth is collected and of the cow that is stored in lot 11,
     * dies and is scored for conformation.
     */
    private static final String BEZERRO = "105000000000003";
    private static final String VACA = "105000000000004";
    /**
     * Name ending the spreadsheets are expected to have for the period 10 to 20 of month 11 of
     * 2024, spaces included, as picked by exportar(tipo, "Excel", 10, 20).
     */
    private static final String DATAS = "10112024 _20112024 .xls";

    private SQLiteDatabase db;
    /**
     * Folder on external storage that both export formats write into.
     */
    private final File pasta = new File(Environment.getExternalStorageDirectory(), "DatacollectionMobile");
    private View tela;

    @Before
    public void antes() {
        db = Cenario.banco();
        // the farm, lot and animal of an earlier load, and the farm chosen in the configuration
        CriatorioTraceBean fazenda = new CriatorioTraceBean();
        fazenda.set_id_criatorio_trace(7);
        new BsCriatorioTrace().inserir(fazenda, db);
        ConfiguracaoBean configuracao = new BsConfiguracao().devolverConfiguracao(db);
        configuracao.setId_criatorio_trace(7);
        new BsConfiguracao().atualizar(configuracao, db);
        // Lot 11, Pasto Norte, is the lot that every collection and the cow refer to; its name is
        // what the death spreadsheet shows.
        PastoLoteBean pasto = new PastoLoteBean();
        pasto.set_id_pasto_lote(11);
        pasto.setS_nome_destino("Pasto Norte");
        new BsPastoLote().inserir(pasto, db);
        AnimalBean vaca = new AnimalBean();
        vaca.set_id_animal(1);
        vaca.setS_codigo_sisbov(VACA);
        vaca.setS_status_codigo("A");
        vaca.setId_pasto(11);
        new BsAnimal().inserir(vaca, db);

        // Each collection goes through coleta, so all share the date 2024-11-15, farm 7 and lot
        // 11, and all fall inside the 10 to 20 period.
        NascimentoAnimalBean nascimento = coleta(new NascimentoAnimalBean());
        nascimento.setS_codigo_sisbov(BEZERRO);
        nascimento.setS_codigo_manejo("B3");
        nascimento.setS_codigo_sisbov_mae("");
        nascimento.setS_codigo_sisbov_pai("");
        nascimento.setS_sexo("M");
        nascimento.setD_nascimento("2024-11-12");
        nascimento.setId_raca(24);
        nascimento.setS_status_umbigo("");
        nascimento.setS_local_nasc("");
        new BsNascimentoAnimal().salvarNascimento(nascimento, db);
        MorteAnimalBean morte = coleta(new MorteAnimalBean());
        morte.setS_codigo_sisbov(VACA);
        morte.setD_morte_animal("2024-11-14");
        morte.setId_causa_morte(1);
        new BsMorteAnimal().salvarMorte(morte, db);
        ContagemLoteBean contagem = coleta(new ContagemLoteBean());
        contagem.setN_total(5);
        new BsContagemLote().salvarContagem(contagem, db);
        AnotacaoGeralBean anotacao = coleta(new AnotacaoGeralBean());
        anotacao.setS_descricao("Cerca");
        anotacao.setS_anotacao("Cerca caída no fundo");
        new BsAnotacaoGeral().salvarAnotacao(anotacao, db);
        // a measurement pushed by the desktop program, then scored on the phone
        MelhoramentoGeneticoBean melhoramento = new MelhoramentoGeneticoBean();
        melhoramento.getMelhoramentoData().setID_CRIATORIO(7);
        melhoramento.getMelhoramentoData().setS_CODIGO_SISBOV(VACA);
        melhoramento.getMelhoramentoData().setD_COLETA("2024-11-15");
        melhoramento.getMelhoramentoData().setS_EXPORTADO("N");
        // The measurement row is inserted first, then set_ID(1) points the score at it; the test
        // relies on that row getting id 1 in the fresh base.
        new DsMelhoramentoDatacollection().inserir(melhoramento.getMelhoramentoData(), db);
        melhoramento.getMelhoramentoData().set_ID(1);
        melhoramento.setD_COLETA("2024-11-15");
        melhoramento.setN_CONFORMACAO(4);
        new BsMelhoramentoGenetico().salvarMelhoramento(melhoramento, db);

        // Tab 2 is Exportar in the main screen's tab order.
        tela = Cenario.aba(Cenario.principal(), 2);
    }

    /**
     * Fills the fields every collection bean shares and returns the same bean, so it can wrap the
     * constructor call.
     */
    private static <T extends br.com.garrivik.datacollectionMobile.Beans.Coleta> T coleta(T bean) {
        bean.setD_coleta("2024-11-15");
        bean.setId_criatorio_trace(7);
        bean.setId_pasto_lote(11);
        return bean;
    }

    @After
    public void depois() {
        db.close();
    }

    /** Picks the kind and the period, taps Exportar and the given way of exporting. */
    private void exportar(int tipo, String como, int diaInicio, int diaFim) {
        ((Spinner) tela.findViewById(R.id.spinner_exportar_tipo)).setSelection(tipo);
        // Both dates are picked through their buttons, on the given days of November 2024.
        Cenario.escolherData((TextView) tela.findViewById(R.id.btnDtInicial_exportar), 2024, 11, diaInicio);
        Cenario.escolherData((TextView) tela.findViewById(R.id.btnDtFinal_exportar), 2024, 11, diaFim);
        tela.findViewById(R.id.btnExportar).performClick();
        // The way of exporting is chosen by label from the menu that follows; indexOf gives -1 if
        // the label is not offered.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> itens = Arrays.asList(shadowOf(menu).getItems());
        shadowOf(menu).clickOnItem(itens.indexOf(como));
    }

    /**
     * Reads a text cell from the first sheet; row and column are zero-based, so row 8 is the ninth
     * row.
     */
    private static String celula(File xls, int linha, int coluna) throws Exception {
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet folha = new HSSFWorkbook(in).getSheetAt(0);
            return folha.getRow(linha).getCell(coluna).getStringCellValue();
        }
    }

    /** Whether this process still holds the file open (Linux: /proc/self/fd). */
    private static boolean aberto(File arquivo) throws Exception {
        // Each entry under /proc/self/fd links to a file this process has open; canonical paths
        // resolve the links so they can be compared with the export.
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalFile().equals(arquivo.getCanonicalFile())) return true;
        return false;
    }

    @Test
    public void exportaCadaColetaDoPeriodoParaPlanilha() throws Exception {
        String[][] casos = {
            // title of the result, its message, file, row and column read back, value, last progress message
            {"Nascimento Animal", "Planilha de Nascimento Animal Gerada com Sucesso!", "Planilha_Nascimento_", "8", "0", BEZERRO, "Adicionando Animal na Planilha!"},
            {"Morte Animal", "Planilha de Morte Animal Gerada com Sucesso!", "Planilha_Morte_", "8", "5", "Pasto Norte", "Adicionando Animal na Planilha!"},
            {"Melhoramento Genético", "Planilha de Melhoramento Genético gerado com sucesso!", "Melhoramento_Genetico_", "1", "2", "4", "Adicionado Coleta de Melhoramento Genético!"},
            {"Contagem de Lote", "Planilha de Contagem de Lote Gerada com Sucesso!", "Planilha_Contagem_de_Lote_", "8", "2", "5", "Adicionando Contagem de Lote na Planilha!"},
            {"Anotação Geral", "Planilha de Anotação Geral Gerada com Sucesso!", "Planilha_Anotacao_Geral_", "8", "5", "Cerca caída no fundo", "Adicionando Anotação Geral na Planilha!"}};
        // tipo is both the spinner position and the index into casos, so the rows follow the
        // spinner's order of kinds.
        for (int tipo = 0; tipo < casos.length; tipo++) {
            String[] caso = casos[tipo];
            exportar(tipo, "Excel", 10, 20);
            // The success message ends with the file name, for example Planilha_Nascimento_ plus
            // DATAS for the births.
            assertEquals(caso[1] + " \n Planilha : " + caso[2] + DATAS, Carga.mensagem(caso[0]));
            File xls = new File(pasta, caso[2] + DATAS);
            assertEquals(caso[5], celula(xls, Integer.parseInt(caso[3]), Integer.parseInt(caso[4])));
            // The spreadsheet must be closed once the export ends.
            assertFalse(caso[2] + " left open", aberto(xls));
            List<Dialog> dialogos = ShadowDialog.getShownDialogs();
            // The second-last dialog shown is taken as the progress dialog, the last being the
            // result, and its final message is checked.
            ProgressDialog progresso = (ProgressDialog) dialogos.get(dialogos.size() - 2);
            assertEquals(caso[6], shadowOf(progresso).getMessage());
        }
    }

    @Test
    public void exportaNascimentoMorteEMelhoramentoParaArquivo() throws Exception {
        // Each row gives the file prefix, the kind named in the header and the expected start of
        // the single record; fields are split by |##|.
        String[][] casos = {
            {"nascimento", "Nascimento", "1|##|" + BEZERRO + "|##|B3|##|"},
            {"morte", "Morte", "1|##|" + VACA + "|##|2024-11-15|##|2024-11-14|##|"},
            {"melhoramento_genetico", "Melhoramento Genetico", "1|##|" + VACA + "|##|"}};
        for (int tipo = 0; tipo < casos.length; tipo++) {
            String[] caso = casos[tipo];
            exportar(tipo, "Arquivo", 10, 20);
            assertEquals("Arquivo Exportado Com Sucesso !", Carga.mensagem("Exportar Arquivo..."));
            // File names carry the period as yyyy-MM-dd; lines are read as ISO-8859-1.
            List<String> linhas = Files.readAllLines(new File(pasta, caso[0] + "_2024-11-10_2024-11-20.dct").toPath(), StandardCharsets.ISO_8859_1);
            // The header holds 0, farm 7, the period and the kind; one record follows it.
            assertEquals("0|##|7|##|2024-11-10|##|2024-11-20|##|" + caso[1], linhas.get(0));
            assertEquals(2, linhas.size());
            assertTrue(linhas.get(1).startsWith(caso[2]));
            // Clears the recorded alert dialogs before the next round.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void avisaPeriodoSemColetasEPastaQueNaoSeGrava() throws Exception {
        String[] coletas = {"Coletas de Nascimento no Período ", "Coletas de Morte no Período ",
            "coletas de Melhoramento Genético no período!", "Coletas de Contagem de Lote no Período ",
            "Coletas de Anotação Geral no Período "};
        for (int tipo = 0; tipo < coletas.length; tipo++) {
            // 1 to 2 November holds no collection, so each kind reports that it has nothing to
            // export.
            exportar(tipo, "Excel", 1, 2);
            assertEquals("Não há " + coletas[tipo], Carga.mensagem("Atenção..."));
        }

        pasta.createNewFile(); // a file where the app's folder should be
        // With a plain file at the folder's path, the text export reports failure and the
        // spreadsheet export reports an error.
        exportar(0, "Arquivo", 10, 20);
        assertEquals(" O Arquivo Não Pode ser Exportado !", Carga.mensagem("Exportar Arquivo..."));
        exportar(0, "Excel", 10, 20);
        assertTrue(Carga.mensagem("Nascimento Animal").startsWith(" ERRO ao Gerar a Planilha : "));
    }
}

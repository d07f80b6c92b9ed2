/*
 * Tests sending collected records from the main activity's third tab to a certificadora web
 * service started by CertificadoraTeste, which also opens the database in `certificadora.db`. A
 * fresh CertificadoraTeste is built before each test and stopped after it. Records are saved
 * through the business classes and exported from the screen. Each export is then checked twice: on
 * the service side through `servico.animal`, and locally through the record's exported flag. The
 * `nascimento` and `morte` factories build beans dated today, differing only by SISBOV and mother.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.LIVRE;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.TOURO;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.VACA;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.exportar;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.mensagem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.HistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Dao.DsHistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.Negocio.BsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaExportarWsTest {

    /**
     * Formatted once, when the class loads, with the default time zone, so every bean in a run
     * carries the same day even if the run crosses midnight.
     */
    static final String HOJE = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private CertificadoraTeste certificadora;

    @Before
    public void iniciar() throws Exception {
        certificadora = new CertificadoraTeste();
    }

    @After
    public void parar() {
        certificadora.parar();
    }

    /**
     * Only SISBOV and mother vary. Farm 10 and pasture 501 are the same ids the web-service import
     * test reads back from the service's load.
     */
    static NascimentoAnimalBean nascimento(String sisbov, String mae) {
        NascimentoAnimalBean bean = new NascimentoAnimalBean();
        bean.setS_codigo_sisbov(sisbov);
        bean.setS_codigo_manejo("33");
        bean.setS_codigo_sisbov_mae(mae);
        bean.setS_sexo("M");
        bean.setId_raca(24);
        bean.setD_nascimento(HOJE);
        bean.setD_coleta(HOJE);
        bean.setId_pasto_lote(501);
        bean.setId_criatorio_trace(10);
        bean.setId_usuario(1);
        return bean;
    }

    static MorteAnimalBean morte(String sisbov) {
        MorteAnimalBean bean = new MorteAnimalBean();
        bean.setS_codigo_sisbov(sisbov);
        bean.setD_morte_animal(HOJE);
        bean.setD_coleta(HOJE);
        bean.setId_causa_morte(1);
        bean.setId_criatorio_trace(10);
        bean.setId_usuario(1);
        return bean;
    }

    @Test
    public void exportaNascimentosDesvinculosMortesEEscores() throws Exception {
        new BsNascimentoAnimal().salvarNascimento(nascimento(LIVRE, VACA), certificadora.db);
        new DsHistoricoDesvinculo().salvar(new HistoricoDesvinculo(TOURO, VACA), certificadora.db);
        ActivityController<DatacollectionMobile> principal = Robolectric.buildActivity(DatacollectionMobile.class).setup();
        View tela = Cenario.aba(principal.get(), 2);

        assertEquals("Operação realizada com sucesso!\n", mensagem(exportar(tela, 0, "Atenção!")));
        assertEquals("animal", certificadora.servico.animal(LIVRE).get("tipo"));
        assertEquals(VACA, certificadora.servico.animal(LIVRE).get("mae"));
        assertEquals("", certificadora.servico.animal(TOURO).get("mae"));
        assertEquals("S", new BsNascimentoAnimal().consultar(LIVRE, certificadora.db).getS_exportado());
        // A successful export also empties the local unlink list, not only the birth flag.
        assertTrue(new BsNascimentoAnimal().listarDesvinculos(certificadora.db).isEmpty());
        // With nothing pending, a second export of type 0 answers with a different dialog title
        // and a no-data message instead of contacting the service.
        assertEquals("Não há Coletas de Nascimento no Período ", mensagem(exportar(tela, 0, "Atenção...")));

        new BsMorteAnimal().salvarMorte(morte(TOURO), certificadora.db);
        // paused and resumed (another app's dialog over it), then left while the export runs
        principal.pause().resume();
        ((Spinner) tela.findViewById(R.id.spinner_exportar_tipo)).setSelection(1);
        tela.findViewById(R.id.btnExportar).performClick();
        // Answers the dialog opened by the export button with its item 1 before the activity is
        // sent to the background.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        principal.pause().stop();
        assertEquals("Operação realizada com sucesso!\n", mensagem(CertificadoraTeste.esperarDialogo("Atenção!")));
        principal.restart().resume();
        // The service's "MO" status shows the death reached the server even though the screen was
        // stopped meanwhile.
        assertEquals("MO", certificadora.servico.animal(TOURO).get("status"));
        assertEquals("S", new BsMorteAnimal().consultar(TOURO, certificadora.db).getS_exportado());

        MelhoramentoDatacollectionBean dados = new MelhoramentoDatacollectionBean();
        dados.setS_CODIGO_SISBOV(VACA);
        dados.setID_CRIATORIO(10);
        dados.setS_EXPORTADO("N");
        new DsMelhoramentoDatacollection().inserir(dados, certificadora.db);
        dados.set_ID(1);
        MelhoramentoGeneticoBean escores = new MelhoramentoGeneticoBean();
        escores.setMelhoramentoData(dados);
        escores.setS_TIPO_ESCORES("Desmama");
        escores.setD_COLETA(HOJE);
        new BsMelhoramentoGenetico().salvarMelhoramento(escores, certificadora.db);
        // Spinner position 2 exports the scores, which flips the linked data row to "S".
        assertEquals("Operação realizada com sucesso!\n", mensagem(exportar(tela, 2, "Atenção!")));
        assertEquals("S", new DsMelhoramentoDatacollection().consultar(1, certificadora.db).getS_EXPORTADO());
    }

    @Test
    public void mostraORegistroRecusadoAFalhaDeRedeEAFaltaDeConexao() throws Exception {
        // a calf whose mother is a bull: the server refuses it and nothing is marked exported
        new BsNascimentoAnimal().salvarNascimento(nascimento(LIVRE, TOURO), certificadora.db);
        // The birth names the bull as mother, so the service refuses the record and sends back its
        // warning text, which the dialog shows under the SISBOV.
        View tela = CertificadoraTeste.abaExportar();
        assertEquals("Operação não realizada!\nAvisos:\nSISBOV : " + LIVRE + "\nMãe informada não é fêmea\n",
                mensagem(exportar(tela, 0, "Atenção!")));
        // The service still holds the animal as "livre", and the local flag stays "N", so a
        // refused record can be sent again.
        assertEquals("livre", certificadora.servico.animal(LIVRE).get("tipo"));
        assertEquals("N", new BsNascimentoAnimal().consultar(LIVRE, certificadora.db).getS_exportado());

        // an address the server's certificate doesn't name (it names localhost): the TLS check refuses it
        CertificadoraBean certificadoraApp = new BsCertificadora().consultar(1, certificadora.db);
        // Keeps the service's own port and only changes the host. The connection then fails
        // certificate checking, and the app shows that as a generic network failure.
        certificadoraApp.setS_url("https://127.0.0.2:" + certificadora.servico.porta() + "/sbc/rest/");
        new BsCertificadora().atualizar(certificadoraApp, certificadora.db);
        // The export screen is built again after the address is stored.
        tela = CertificadoraTeste.abaExportar();
        assertEquals("Erro : Falha de rede!", mensagem(exportar(tela, 0, "Atenção!")));

        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the mobile network as disconnected, so the export stops with the no-connection
        // message and its own dialog title before any request is made.
        shadowOf(rede).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("Não Possui Conexão Com a Internet! ", mensagem(exportar(tela, 0, "Atenção !!")));
        // After the refusal, the TLS failure and the missing connection, the birth is still
        // unexported.
        assertEquals("N", new BsNascimentoAnimal().consultar(LIVRE, certificadora.db).getS_exportado());
    }
}

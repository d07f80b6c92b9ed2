/*
 * Tests importing a farm's load from the certificadora web service started by CertificadoraTeste,
 * whose database is `certificadora.db`. Each test gets a fresh service, which is stopped
 * afterwards. The first test checks the imported values, the replacement of earlier data, the
 * deletion of the load on the server, and a login failure that leaves the earlier import in place.
 * The second test drives TelaImportarWs directly through a stopped service, a malformed load and a
 * Wi-Fi-only connection with the screen left.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.esperarDialogo;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.importar;
import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.mensagem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.sfw.datacoolectionMobile.R;
import certificadora.ServicoCertificadora;

@RunWith(RobolectricTestRunner.class)
public class TelaImportarWsTest {

    private CertificadoraTeste certificadora;

    @Before
    public void iniciar() throws Exception {
        certificadora = new CertificadoraTeste();
    }

    @After
    public void parar() {
        certificadora.parar();
    }

    @Test
    public void importaOsCriatoriosDoServicoEApagaACarga() throws Exception {
        CriatorioTraceBean antigo = new CriatorioTraceBean();
        antigo.set_id_criatorio_trace(99);
        new BsCriatorioTrace().inserir(antigo, certificadora.db);

        // `importar` returns the summary text shown after the import: one farm, one pasture, two
        // live and two free animals.
        assertEquals("Total de Criatório : 1\nTotal de Pasto/Lote : 1\nTotal de Animais Vivos  : 2\n"
                + "Total de Animais Livres : 2\n", importar());

        assertEquals(1, new BsCriatorioTrace().consultar(certificadora.db).size());
        assertEquals("Corumbá", new BsCriatorioTrace().consultar(10, certificadora.db).getS_municipio());
        assertEquals(7, new BsPastoLote().consultar(501, certificadora.db).getId_lote());
        AnimalBean vaca = new BsAnimal().consultaAnimal(CertificadoraTeste.VACA, certificadora.db);
        assertEquals("F", vaca.getS_sexo());
        assertEquals(410.5, vaca.getN_ultimo_peso(), 0);
        assertEquals("LIB", new BsAnimal().consultaAnimal(CertificadoraTeste.LIVRE2, certificadora.db).getS_status_codigo());
        // The service holds no load files afterwards, so a successful import deletes the load it
        // took.
        assertTrue(certificadora.servico.arquivos().isEmpty());

        // A wrong stored password makes the login fail. The summary still comes back with zero
        // counts, followed by the service's error line.
        certificadora.usuario.setS_senha("errada");
        new BsUsuario().atualizar(certificadora.usuario, certificadora.db);
        assertTrue(importar().endsWith("Total de Animais Livres : 0\nERRO : Usuário e/ou senha inválidos\n"));
        // The four animals from the first import are still there, so a failed login does not clear
        // local data.
        assertEquals(4, new BsAnimal().listar(certificadora.db).size());
    }

    @Test
    public void mostraAsFalhasEImportaNaMesmaTelaMesmoDeixandoA() throws Exception {
        String nada = "Total de Criatório : 0\nTotal de Pasto/Lote : 0\nTotal de Animais Vivos  : 0\n"
                + "Total de Animais Livres : 0\n";
        DatacollectionMobile principal = Cenario.principal();
        Cenario.aba(principal, 1).findViewById(R.id.btnImportarWS).performClick();
        ActivityController<TelaImportarWs> tela = Robolectric.buildActivity(TelaImportarWs.class,
                shadowOf(principal).getNextStartedActivity()).setup();
        View botao = tela.get().findViewById(R.id.btnServico);

        // With the service down, the button answers with zero counts followed by a network-failure
        // line.
        certificadora.servico.parar();
        botao.performClick();
        assertEquals(nada + "ERRO : Falha de rede!", mensagem(esperarDialogo("Importação")));

        // a load whose breed is not a number: nothing of it is imported
        Path dados = Files.createTempFile("certificadora", ".txt");
        // Copies the shared test load with only the first breed value made non-numeric. The
        // original resource file is left unchanged for the other tests.
        Files.write(dados, new String(Files.readAllBytes(Paths.get("src/test/resources/certificadora.txt")),
                StandardCharsets.UTF_8).replaceFirst("raca=24", "raca=NE").getBytes(StandardCharsets.UTF_8));
        ServicoCertificadora outra = new ServicoCertificadora(dados.toString());
        outra.iniciar(443);
        try {
            botao.performClick();
            // The number-parsing error text is shown as is, and the zero counts show nothing from
            // the bad load was kept.
            assertEquals(nada + "ERRO : For input string: \"NE\"", mensagem(esperarDialogo("Importação")));
        } finally {
            outra.parar();
        }

        // on Wi-Fi only, and the user leaves the screen while the load goes in
        certificadora.servico.iniciar(443);
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is removed and only Wi-Fi reported connected, so the import must accept Wi-Fi as
        // a connection.
        shadowOf(rede).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(rede).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        botao.performClick();
        // The screen is stopped right after the click. The result dialog still appears and the
        // load still goes in.
        tela.pause().stop();
        assertEquals("Total de Criatório : 1\nTotal de Pasto/Lote : 1\nTotal de Animais Vivos  : 2\n"
                + "Total de Animais Livres : 2\n", mensagem(esperarDialogo("Importação")));
        // Four animals, two live and two free, confirm the full load went in after the earlier
        // failures left nothing behind.
        assertEquals(4, new BsAnimal().listar(certificadora.db).size());
    }
}

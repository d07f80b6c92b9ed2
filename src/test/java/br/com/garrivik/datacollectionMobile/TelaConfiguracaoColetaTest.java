/*
 * Tests the collection-defaults screen. Before each test, two users and farms 7 and 8 are stored
 * so the spinners can offer them; then the screen is opened and left to settle. One test sets
 * every field and reads back the saved configuration and the breeds and death causes marked as
 * used. The other walks through the validation messages and checks that nothing was written.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.AjudaConfiguracao.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaConfiguracaoColetaTest {

    /**
     * Both fields are set in abrir before each test.
     */
    private SQLiteDatabase db;
    private TelaConfiguracaoColeta tela;

    @Before
    public void abrir() {
        db = banco();
        for (String nome : new String[] {"ana", "joao"}) {
            UsuarioBean usuario = new UsuarioBean();
            usuario.setS_usuario(nome);
            new BsUsuario().salvar(usuario, db);
        }
        // Farm ids are set by hand, so 8 here is the id the default-farm spinner must save.
        for (int id = 7; id <= 8; id++) {
            CriatorioTraceBean criatorio = new CriatorioTraceBean();
            criatorio.set_id_criatorio_trace(id);
            criatorio.setS_nome_criatorio_trace("Fazenda " + id);
            new BsCriatorioTrace().inserir(criatorio, db);
        }

        Application app = RuntimeEnvironment.getApplication();
        tela = Robolectric.buildActivity(TelaConfiguracaoColeta.class,
                new Intent(app, TelaConfiguracaoColeta.class)).setup().get();
        // Waits for work the screen posted on creation before the tests touch its views.
        esperar();
    }

    @Test
    public void salvaOsPadroesDaColeta() {
        // One tap on the toggle is expected to leave the SISBOV default flag stored as "N".
        clicar(tela, R.id.toggleSisbov);
        selecionar(tela, R.id.spinner_conf_raca, "Brahman");
        selecionar(tela, R.id.spinner_conf_certificadora, "GR");
        selecionar(tela, R.id.spinner_conf_usuario, "joao");
        selecionar(tela, R.id.spinner_conf_criatorio, "Fazenda 8");
        digitar(tela, R.id.edtPesoMinConf, "20.5");
        digitar(tela, R.id.edtPesoMaxConf, "45");
        digitar(tela, R.id.edtPadraoContagem, "5");
        // Each button opens a list dialog; escolher picks an item by label, adding Gir to the
        // breeds used and Abate to the death causes used.
        clicar(tela, R.id.btn_raca_utilizado);
        escolher("Gir");
        clicar(tela, R.id.btn_causa_morte_utilizada);
        escolher("Abate");
        clicar(tela, R.id.btnColeta);

        assertEquals("Configuracão Salva com Sucesso !", mensagem());
        // Closing the confirmation with its neutral button is what finishes the screen.
        dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar();
        assertTrue(tela.isFinishing());
        ConfiguracaoBean conf = new BsConfiguracao().devolverConfiguracao(db);
        assertEquals("N", conf.getS_padraca_sisbov());
        assertEquals("Brahman", new BsRaca().getDescricao(conf.getId_raca(), db));
        assertEquals("GR", new BsCertificadora().consultar(conf.getId_certificadora(), db).getS_certificadora());
        assertEquals("joao", new BsUsuario().username(conf.getId_usuario(), db));
        assertEquals(8, conf.getId_criatorio_trace());
        assertEquals(20.5, conf.getN_peso_minimo(), 0);
        assertEquals(45, conf.getN_peso_maximo(), 0);
        // 20.5 and 45 are parsed as decimals, while the counting step is stored as the whole
        // number 5.
        assertEquals(5, conf.getN_icremento());
        // Nelore was the default the screen opened with, so it was marked used too.
        List<String> racas = new ArrayList<>();
        for (RacaBean raca : new BsRaca().counsultar(true, db)) racas.add(raca.getS_descricao());
        // Sorted because the order the breeds come back in is not part of what is checked.
        racas.sort(null);
        assertEquals(Arrays.asList("Brahman", "Gir", "Nelore"), racas);
        List<CausaMorteBean> causas = new BsCausaMorte().consultar(true, db);
        assertEquals(1, causas.size());
        assertEquals("Abate", causas.get(0).getS_descricao());
    }

    @Test
    public void recusaValoresErrados() {
        // Each row gives minimum weight, maximum weight, counting step and expected message; all
        // three fields are retyped every round, so one case does not carry into the next.
        String[][] casos = {
                {"", "45", "1", "O Peso Mínimo e Peso Máximo Não Pode Ser Vazio!"},
                {"45", "20", "1", "O Peso Mínimo Deve Ser Menor que o Peso Máximo!"},
                {"0", "20", "1", "O Peso Mínimo e Peso Máximo Não Pode Ser Igual o Menor Que Zero!"},
                {"10", "20", "", "O Nº Padrão de Contagem Não Pode ser Vazio!"},
                {".", "20", "1", "O Peso ou o Nº Padrão de Contagem Não é um Número Válido!"},
                {"10", "20", "0", "O Nº Padrão de Contagem Não Pode ser Zero!"},
        };
        for (String[] caso : casos) {
            digitar(tela, R.id.edtPesoMinConf, caso[0]);
            digitar(tela, R.id.edtPesoMaxConf, caso[1]);
            digitar(tela, R.id.edtPadraoContagem, caso[2]);
            clicar(tela, R.id.btnColeta);
            assertEquals(caso[3], mensagem());
        }
        // The weights left from the last case, 10 and 20, are valid, so fixing the step leaves
        // only the breed check to fail.
        digitar(tela, R.id.edtPadraoContagem, "1");
        clicar(tela, R.id.btn_raca_utilizado);
        // Nelore is the breed the screen opened with as default and already marked; choosing it in
        // the dialog unmarks it, so the default is no longer among the breeds used.
        escolher("Nelore");
        clicar(tela, R.id.btnColeta);
        assertEquals("A Raça Seleciona Como Padrão Não Está Selecionada nas Raças Utilizada !", mensagem());

        // Nothing was saved: the maximum weight is still 0 and no breed is marked used.
        assertEquals(0, new BsConfiguracao().devolverConfiguracao(db).getN_peso_maximo(), 0);
        assertEquals(0, new BsRaca().counsultar(true, db).size());
    }
}

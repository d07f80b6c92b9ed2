package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioWebservice;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;
import br.com.sfw.datacoolectionMobile.R;
import certificadora.ServicoCertificadora;

/**
 * Starts the certifier stand-in on this machine (port 443, the file host's fixed name mapped here
 * by the build's hosts file) with src/test/resources/certificadora.txt, and configures the app as
 * the Configurar tab would: user joao, farm 10 as the collection farm and as an active WS farm,
 * the configured certifier's URL pointed at the stand-in.
 */
class CertificadoraTeste {

    static final String VACA = "105500000000011", TOURO = "105500000000022",
            LIVRE = "105500000000033", LIVRE2 = "105500000000044";

    final ServicoCertificadora servico;
    final SQLiteDatabase db;
    final UsuarioBean usuario = new UsuarioBean();

    CertificadoraTeste() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new CriarBaseDeDados(app).fechar();
        db = new ComandosSql().abrirConexao(app);
        // Answers are read from this file.
        servico = new ServicoCertificadora("src/test/resources/certificadora.txt");
        // The URL below is built from porta(), so it follows the port asked here.
        servico.iniciar(443);

        usuario.setS_usuario("joao");
        usuario.setS_senha("segredo");
        new BsUsuario().inserir(usuario, db);
        // The id is read back from the only user in the freshly seeded database.
        usuario.set_id_usuario(new BsUsuario().consultar(db).get(0).get_id_usuario());
        BsConfiguracao bsConfiguracao = new BsConfiguracao();
        ConfiguracaoBean configuracao = bsConfiguracao.devolverConfiguracao(db);
        configuracao.setId_usuario(usuario.get_id_usuario());
        configuracao.setId_criatorio_trace(10);
        bsConfiguracao.atualizar(configuracao, db);
        // The certifier is the one the configuration already names.
        CertificadoraBean certificadora = new BsCertificadora().consultar(configuracao.getId_certificadora(), db);
        // The URL keeps the /sbc/rest/ path and its trailing slash.
        certificadora.setS_url("https://localhost:" + servico.porta() + "/sbc/rest/");
        new BsCertificadora().atualizar(certificadora, db);
        CriatorioWebserviceBean criatorio = new CriatorioWebserviceBean();
        criatorio.setId_criatorio_trace(10);
        criatorio.setS_criatorio("Fazenda Boa Vista");
        criatorio.setS_cnpj_cpf("12345678000190");
        // "S" makes this farm an active WS farm.
        criatorio.setS_ativo("S");
        new BsCriatorioWebservice().insere(criatorio, db);
    }

    /** Runs the main looper until an alert with this title shows (background work is real). */
    static AlertDialog esperarDialogo(String titulo) throws InterruptedException {
        // 400 rounds of a 50 ms sleep give about 20 s before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            // Checking isShowing skips an older, dismissed alert with the same title.
            if (dialogo != null && dialogo.isShowing() && titulo.equals(shadowOf(dialogo).getTitle().toString())) {
                return dialogo;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + titulo);
    }

    /** The dialog's message; the dialog is closed. */
    static String mensagem(AlertDialog dialogo) {
        // The message is still read after the dismiss.
        dialogo.dismiss();
        return shadowOf(dialogo).getMessage().toString();
    }

    /** Importar tab, "Importar WS", then its button; the summary it shows. */
    static String importar() throws InterruptedException {
        DatacollectionMobile principal = Cenario.principal();
        // Tab 1 is Importar. proxima fails unless TelaImportarWs was started.
        Cenario.aba(principal, 1).findViewById(R.id.btnImportarWS).performClick();
        Cenario.proxima(principal, TelaImportarWs.class).findViewById(R.id.btnServico).performClick();
        return mensagem(esperarDialogo("Importação"));
    }

    /** Exportar tab: the kind (spinner position), Exportar, "Webservices"; the alert that follows. */
    static AlertDialog exportar(View aba, int tipo, String titulo) throws InterruptedException {
        ((Spinner) aba.findViewById(R.id.spinner_exportar_tipo)).setSelection(tipo);
        aba.findViewById(R.id.btnExportar).performClick();
        // Item 1 of the chooser is "Webservices".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return esperarDialogo(titulo);
    }

    static View abaExportar() {
        // Tab 2 is Exportar, on a new main activity each call.
        return Cenario.aba(Cenario.principal(), 2);
    }

    void parar() {
        // The server stops before the database closes.
        servico.parar();
        db.close();
    }
}

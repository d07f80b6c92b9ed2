/*
 * Tests the user list screen and the user form it opens. Adding or editing starts TelaUsuario;
 * salvar fills and saves it, confirms the dialog and rebuilds the list screen from the intent the
 * form starts, so each step of the test works on a fresh list screen. Deleting is refused with a
 * dialog for a user linked to a collection and otherwise confirmed with a toast.
 */
package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.AjudaConfiguracao.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaConfiguracaoUsuarioTest {

    /**
     * Initialised per test instance, so each test method gets its own database from banco().
     */
    private SQLiteDatabase db = banco();

    /** Saves on TelaUsuario after the screen has been left and come back to. */
    private TelaConfiguracaoUsuario salvar(Activity lista, String nome) {
        Intent intent = shadowOf(lista).getNextStartedActivity();
        ActivityController<TelaUsuario> controle = Robolectric.buildActivity(TelaUsuario.class, intent).setup();
        controle.pause().stop().restart().resume();
        TelaUsuario tela = controle.get();
        digitar(tela, R.id.edtUsuario, nome);
        digitar(tela, R.id.edtSenha, "123");
        clicar(tela, R.id.btnSalvarUsuario);
        assertEquals("Usuário Salvo com Sucesso !", mensagem());
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();
        Intent volta = shadowOf(tela).getNextStartedActivity();
        // After saving, the form returns by starting the list screen again, and that intent is
        // used to build the new list.
        assertEquals(TelaConfiguracaoUsuario.class.getName(), volta.getComponent().getClassName());
        return Robolectric.buildActivity(TelaConfiguracaoUsuario.class, volta).setup().get();
    }

    /**
     * Checks that the list holds exactly these names in this order; with no names, it checks that
     * the list is empty.
     */
    private ListView lista(TelaConfiguracaoUsuario tela, String... nomes) {
        ListView lista = tela.getListView();
        assertEquals(nomes.length, lista.getAdapter().getCount());
        for (int i = 0; i < nomes.length; i++) assertEquals(nomes[i], lista.getAdapter().getItem(i));
        return lista;
    }

    private void opcao(TelaConfiguracaoUsuario tela, String nome, String opcao) {
        ListView lista = tela.getListView();
        // Taps the row with that name, then picks the option by label in the dialog that follows.
        shadowOf(lista).performItemClick(posicao(lista.getAdapter(), nome));
        escolher(opcao);
    }

    @Test
    public void cadastraEditaEApagaUsuarios() {
        Application app = RuntimeEnvironment.getApplication();
        TelaConfiguracaoUsuario tela = Robolectric.buildActivity(TelaConfiguracaoUsuario.class,
                new Intent(app, TelaConfiguracaoUsuario.class)).setup().get();
        lista(tela);
        clicar(tela, R.id.btAddUsuario);
        tela = salvar(tela, "ana");
        lista(tela, "ana");

        opcao(tela, "ana", "Editar");
        tela = salvar(tela, "ana maria");
        // Editing renames the existing row instead of adding one, as the count of one below
        // confirms.
        lista(tela, "ana maria");
        List<UsuarioBean> usuarios = new BsUsuario().consultar(db);
        assertEquals(1, usuarios.size());
        assertEquals("123", usuarios.get(0).getS_senha());

        clicar(tela, R.id.btAddUsuario);
        tela = salvar(tela, "bia");
        AnotacaoGeralBean anotacao = new AnotacaoGeralBean();
        anotacao.setD_coleta("2024-05-01");
        anotacao.setS_descricao("cerca");
        anotacao.setS_anotacao("arrumar");
        anotacao.setId_criatorio_trace(7);
        // Index 1 is taken as bia, the second user saved, so the note links to her.
        anotacao.setId_usuario(new BsUsuario().consultar(db).get(1).get_id_usuario());
        new BsAnotacaoGeral().salvarAnotacao(anotacao, db);
        // bia has a collection, so her delete is refused with a dialog; ana maria has none and is
        // deleted with a toast, leaving only bia.
        opcao(tela, "bia", "Apagar");
        assertEquals("Este Usuário contém Coletas Vinculadas!", mensagem());
        opcao(tela, "ana maria", "Apagar");
        assertEquals("Usuário Deletado!", ShadowToast.getTextOfLatestToast());
        lista(tela, "bia");
        assertEquals(1, new BsUsuario().consultar(db).size());
    }

    @Test
    public void exigeONome() {
        Application app = RuntimeEnvironment.getApplication();
        TelaUsuario tela = Robolectric.buildActivity(TelaUsuario.class,
                new Intent(app, TelaUsuario.class).putExtra("_id", 0)).setup().get();
        digitar(tela, R.id.edtSenha, "123");
        clicar(tela, R.id.btnSalvarUsuario);
        assertEquals("O Campo \"Usuário\" é Obrigatório !", mensagem());
        // The refused save stored no user.
        assertEquals(0, new BsUsuario().consultar(db).size());
    }
}

package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;

/** Shared steps of the configuration screens' tests. */
final class AjudaConfiguracao {

    /** The seeded database, as the main activity makes it, opened as the screens open it. */
    static SQLiteDatabase banco() {
        // Creating and closing leaves the seeded database on disk, and the open below then reaches
        // it the way the screens do.
        new CriarBaseDeDados(RuntimeEnvironment.getApplication()).fechar();
        return new ComandosSql().abrirConexao(RuntimeEnvironment.getApplication());
    }

    static void esperar() {
        // Runs what was posted to the main thread, so listeners and dialogs settle before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void digitar(Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    static void clicar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        esperar();
    }

    static AlertDialog dialogo() {
        esperar();
        // Null when no alert has shown, and then mensagem throws.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String mensagem() {
        return shadowOf(dialogo()).getMessage().toString();
    }

    static int posicao(Adapter adapter, String texto) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items match by their String.valueOf text, so a null item matches only "null".
            if (texto.equals(String.valueOf(adapter.getItem(i)))) return i;
        }
        // A missing text fails the test instead of selecting position -1.
        throw new AssertionError("sem " + texto);
    }

    /** Picks an item of a spinner or a list by its text. */
    static void selecionar(Activity tela, int id, String texto) {
        AdapterView<?> lista = (AdapterView<?>) tela.findViewById(id);
        lista.setSelection(posicao(lista.getAdapter(), texto));
        esperar();
    }

    /**
     * Scrolls to an item of the latest dialog's list and clicks it (ticks or unticks it in a
     * multi-choice one, whose rows take their ticks when shown).
     */
    static void escolher(String texto) {
        AlertDialog dialogo = dialogo();
        int i = posicao(dialogo.getListView().getAdapter(), texto);
        // Scrolling first makes the row exist before the click, so a multi-choice row shows its
        // tick.
        dialogo.getListView().setSelection(i);
        esperar();
        shadowOf(dialogo).clickOnItem(i);
        esperar();
    }
}

package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.shadows.ShadowAlertDialog;

/** Shared setup of the import and export tests: a load file, and waiting on the screens' threads. */
final class Carga {

    /** One line of a load file: n fields joined by |##|, given as index, value pairs. */
    static String linha(int n, Object... pares) {
        // Fields not given stay "". Pairs alternate an Integer index and a String value. For
        // example, linha(3, 1, "x") gives "|##|x|##|".
        String[] campos = new String[n];
        Arrays.fill(campos, "");
        for (int i = 0; i < pares.length; i += 2) campos[(Integer) pares[i]] = (String) pares[i + 1];
        return String.join("|##|", campos);
    }

    /** A .dca load file: a ZIP holding one ISO-8859-15 text file, named entrada, with these lines. */
    static void gravar(File dca, String entrada, String... linhas) throws Exception {
        dca.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dca))) {
            zip.putNextEntry(new ZipEntry(entrada));
            // Every line, the last included, ends in \n.
            zip.write((String.join("\n", linhas) + "\n").getBytes("ISO-8859-15"));
        }
    }

    /** Runs the main looper until the condition holds, while the screen's threads work (10 s at most). */
    static void esperar(BooleanSupplier condicao) throws InterruptedException {
        // 500 rounds of a 20 ms sleep give the 10 s ceiling. Running out of rounds does not fail
        // the test.
        for (int i = 0; i < 500 && !condicao.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more pass runs what the last piece of work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest alert once it has this title ("" when it never came). */
    static String mensagem(String titulo) throws InterruptedException {
        esperar(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && titulo.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The title is checked again because the loop may have ended by timing out.
        return d != null && titulo.equals(String.valueOf(shadowOf(d).getTitle())) ? String.valueOf(shadowOf(d).getMessage()) : "";
    }

    private Carga() {}
}

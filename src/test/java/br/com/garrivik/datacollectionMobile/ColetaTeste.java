/*
 * Builds the database that collection tests start from and offers steps for reading their screens.
 * base() stores a user, farm 7, its two lots and two animals in lot 10 through the app's own
 * business classes, points the configuration at them, and gives the app a GPS fix to read as last
 * known location. ok() reads and closes an alert, and linhas() lays a ListView out so its rows
 * exist as child views.
 */
package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.banco.CriarBaseDeDados;

/** Shared setup of the collection tests: the database with a user, a farm and its lots. */
class ColetaTeste {

    /** User 1, farm 7 with lots 10 ("Pasto A", two animals) and 20 ("Pasto B"), count step 5, GPS at -20.5/-54.6. */
    static SQLiteDatabase base() {
        Application app = RuntimeEnvironment.getApplication();
        new CriarBaseDeDados(app).fechar();
        SQLiteDatabase db = new ComandosSql().abrirConexao(app);
        UsuarioBean usuario = new UsuarioBean();
        usuario.setS_usuario("joao");
        new BsUsuario().inserir(usuario, db);
        CriatorioTraceBean criatorio = new CriatorioTraceBean();
        criatorio.set_id_criatorio_trace(7);
        criatorio.setS_nome_criatorio_trace("Fazenda");
        new BsCriatorioTrace().inserir(criatorio, db);
        lote(db, 10, "Pasto A");
        lote(db, 20, "Pasto B");
        // Animals 1 and 2 get sisbov 105000000000001 and 105000000000002, status code A and
        // pasture 10, so lot 20 stays empty.
        for (int i = 1; i <= 2; i++) {
            AnimalBean animal = new AnimalBean();
            animal.set_id_animal(i);
            animal.setS_codigo_sisbov("10500000000000" + i);
            animal.setS_status_codigo("A");
            animal.setId_pasto(10);
            new BsAnimal().inserir(animal, db);
        }
        BsConfiguracao bsConfiguracao = new BsConfiguracao();
        ConfiguracaoBean configuracao = bsConfiguracao.devolverConfiguracao(db);
        // User id 1 is set directly, taking joao to be stored as user 1.
        configuracao.setId_usuario(1);
        configuracao.setId_criatorio_trace(7);
        // The configuration is read, changed and written back, so fields not set here keep their
        // stored values.
        configuracao.setN_icremento(5);
        bsConfiguracao.atualizar(configuracao, db);

        // Fine location is granted and the GPS provider enabled with a last known fix, so code
        // reading the last known GPS location gets -20.5/-54.6 without waiting for an update.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-20.5);
        local.setLongitude(-54.6);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
        return db;
    }

    static void lote(SQLiteDatabase db, long id, String nome) {
        PastoLoteBean lote = new PastoLoteBean();
        lote.set_id_pasto_lote(id);
        // Every lot belongs to farm 7 and uses its name both as destination and as lot name.
        lote.setId_criatorio(7);
        lote.setS_nome_destino(nome);
        lote.setS_nome_lote(nome);
        new BsPastoLote().inserir(lote, db);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest AlertDialog, whose neutral button is then pressed. */
    static String ok() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, since pressing the button may close the dialog;
        // String.valueOf turns a null message into "null".
        String mensagem = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        return mensagem;
    }

    /** The rows a list screen shows, laid out. */
    static View[] linhas(ListView lista) {
        // A ListView creates row views only when measured and laid out; the exact 480 by 4000 size
        // lets it lay out rows until they fill 4000 pixels.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 4000);
        // Only rows laid out are children, so rows past the bottom are not returned.
        View[] linhas = new View[lista.getChildCount()];
        for (int i = 0; i < linhas.length; i++) linhas[i] = lista.getChildAt(i);
        return linhas;
    }
}

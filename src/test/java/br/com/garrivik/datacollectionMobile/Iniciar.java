/*
 * Launches the app the way the system would and prints its first screen. The launcher intent is
 * resolved from the package manager, that activity is built through setup, the main looper is
 * drained, and the view tree is searched for the pager, its tab titles and the buttons on the page
 * in view. It asserts nothing, so it fails only if a lookup or cast throws.
 */
package br.com.garrivik.datacollectionMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would (the application class, then the launcher activity that the
 * manifest names) and prints what the main screen shows. Not one of the tests; run it with
 * mvn -q test -Dtest=Iniciar
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the launcher intent is loaded by name; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> tipo = Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class);
        Activity tela = Robolectric.buildActivity(tipo, inicio).setup().get();
        // Draining the main looper runs work posted during setup, such as layout, before any view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Aplicação: " + app.getClass().getName());
        System.out.println("Tela inicial: " + tipo.getName() + " - " + tela.getTitle());
        // Takes the first ViewPager met in a depth-first walk from the window's decor view.
        ViewPager pager = (ViewPager) procurar(tela.getWindow().getDecorView(), ViewPager.class).get(0);
        List<CharSequence> abas = new ArrayList<CharSequence>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            abas.add(pager.getAdapter().getPageTitle(i));
        }
        System.out.println("Abas: " + abas);
        // the page shown is the one laid out where the pager has scrolled to
        for (int i = 0; i < pager.getChildCount(); i++) {
            View pagina = pager.getChildAt(i);
            // The pager's title strip is a child view too, so it is excluded even when its left
            // edge lines up with the scroll position.
            if (pagina.getLeft() == pager.getScrollX() && !(pagina instanceof android.support.v4.view.PagerTitleStrip)) {
                List<CharSequence> botoes = new ArrayList<CharSequence>();
                for (View b : procurar(pagina, Button.class)) {
                    botoes.add(((Button) b).getText());
                }
                System.out.println("Aba " + abas.get(pager.getCurrentItem()) + ", botões: " + botoes);
            }
        }
    }

    /**
     * Collects every view under v, v included, that is an instance of tipo, depth first in child
     * order, so a nested match comes after its ancestor.
     */
    private static List<View> procurar(View v, Class<?> tipo) {
        List<View> achados = new ArrayList<View>();
        if (tipo.isInstance(v)) {
            achados.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                achados.addAll(procurar(((ViewGroup) v).getChildAt(i), tipo));
            }
        }
        return achados;
    }
}

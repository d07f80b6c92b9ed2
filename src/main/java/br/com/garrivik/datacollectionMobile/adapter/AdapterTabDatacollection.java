/*
 * Supplies the five tabs of a ViewPager. getItem builds each tab's fragment and getPageTitle names
 * it, and both map positions 0 to 4 in the same order. getCount reports 5, which keeps the pager
 * from asking for any other position. Reordering a tab means changing the same case in both
 * switches.
 */
package br.com.garrivik.datacollectionMobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.garrivik.datacollectionMobile.TelaColeta;
import br.com.garrivik.datacollectionMobile.TelaConfiguracao;
import br.com.garrivik.datacollectionMobile.TelaExportar;
import br.com.garrivik.datacollectionMobile.TelaImportar;
import br.com.garrivik.datacollectionMobile.TelaRelatorio;

import java.util.Locale;

public class AdapterTabDatacollection extends FragmentPagerAdapter {

    public AdapterTabDatacollection(FragmentManager fm) {
        super(fm);
    }

    /**
     * Builds a new fragment on every call. FragmentPagerAdapter calls this only when the
     * FragmentManager holds no fragment for that position yet. Any position outside 0 to 4 gets
     * null.
     */
    @Override
    public Fragment getItem(int position) {

        // Retornar uma nova instância de fragmento para cada opção
        switch (position) {
            case 0: // Fragmento 0
                return new TelaColeta();
            case 1: // Fragmento 1
                return new TelaImportar();
            case 2: // Fragmento 2
                return new TelaExportar();
            case 3: // Fragmento 3
                return new TelaConfiguracao();
            case 4: // Fragmento 4
                return new TelaRelatorio();
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Locale l = Locale.getDefault();
        // Titles are fixed literals, and each must sit at the same position as its fragment in
        // getItem.
        switch (position) {
            case 0: // Fragmento 0
                return "Coletar";
            case 1: // Fragmento 1
                return "Importar";
            case 2: // Fragmento 2
                return "Exportar";
            case 3: // Fragmento 3
                return "Configurar";
            case 4: // Fragmento 4
                return "Relatório";			}

        return null;
    }

    /**
     * Must equal the number of cases in getItem and getPageTitle. A larger value would reach the
     * null return.
     */
    @Override
    public int getCount() {
        return 5;
    }

}

package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Dao.DsCausaMorte;

import java.util.List;

/**
 * Wraps death-cause data access in transactions. Some methods turn exceptions into null or false
 * results rather than letting them reach the caller. The list can be limited to active causes, and
 * atualizarLista saves a batch all-or-nothing.
 */
public class BsCausaMorte extends DsCausaMorte {

    public List<CausaMorteBean> consultar(boolean somenteAtivos, SQLiteDatabase db) {

        db.beginTransaction();
        try {

            List<CausaMorteBean> listaDados;

            if (somenteAtivos) {
                listaDados = super.listarAtivo(db);
            } else {
                listaDados = super.listar(db);
            }

            db.setTransactionSuccessful();
            return listaDados;

        } catch (Exception e) {
            e.printStackTrace();
            // Null, not an empty list, is the failure result, so callers must check for it.
            return null;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public CausaMorteBean consultar(long codigo, SQLiteDatabase db) {
        CausaMorteBean obj;
        db.beginTransaction();
        try {
            obj = super.consultar(codigo, db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            obj = null;
        } finally {
            db.endTransaction();
        }
        return obj;
    }

    public boolean atualizarLista(List<CausaMorteBean> listaDados, SQLiteDatabase db) {

        boolean retorno = false;

        try {
            db.beginTransaction();
            for (int i = 0; i < listaDados.size(); i++) {
                // Uses the inherited atualizar; its own transaction, if it opens one, nests inside
                // this one.
                retorno = atualizar(listaDados.get(i), db);
                if (!retorno) {
                    break;
                }
            }
            // Commits only if every item was updated. The first false stops the loop, and
            // endTransaction then rolls back the earlier updates. An empty list leaves retorno
            // false, so nothing commits and false is returned.
            if (retorno) {
                db.setTransactionSuccessful();
            }
            return retorno;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

}

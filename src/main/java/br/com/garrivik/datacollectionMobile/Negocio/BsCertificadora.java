/*
 * Thin transactional layer over certifier data access. Each method opens a transaction on the
 * caller's database, delegates to DsCertificadora, marks success and ends the transaction in
 * finally. Exceptions are not caught here, so they reach the caller after the transaction rolls
 * back.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Dao.DsCertificadora;

import java.util.List;

public class BsCertificadora extends DsCertificadora {

    public boolean inserir(CertificadoraBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.inserir(objeto, db);
            // The success mark is set even when the base insert returns false, so only an
            // exception causes a rollback; the boolean is simply passed back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    public boolean atualizar(CertificadoraBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.atualizar(objeto, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    public boolean deletar(CriatorioTraceBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.deletar(objeto, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    @Override
    public CertificadoraBean consultar(long codigo, SQLiteDatabase db) {
        CertificadoraBean obj;
        db.beginTransaction();
        try {
            obj = super.consultar(codigo, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return obj;
    }

    /**
     * Returns the full certifier list through the base listar, with no filter.
     */
    public List<CertificadoraBean> consultar(SQLiteDatabase db) {
        List<CertificadoraBean> listaPropriedade;
        db.beginTransaction();
        try {
            listaPropriedade = super.listar(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return listaPropriedade;
    }

}

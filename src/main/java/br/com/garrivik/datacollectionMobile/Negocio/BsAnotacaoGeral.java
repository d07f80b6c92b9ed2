/*
 * Wraps general-note data access in SQLite transactions on a database the caller supplies. After
 * each successful insert, update or delete it appends a row to the operations log through
 * BsOperacaoRealizada inside the same transaction, so the note and its log row commit or roll back
 * together. buscaData picks one of four queries depending on which date bounds are non-empty.
 * exportado flags a batch as sent. salvarAnotacao chooses insert or update from the note's id.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Dao.DsAnotacaoGeral;

import java.util.ArrayList;
import java.util.List;

public class BsAnotacaoGeral extends DsAnotacaoGeral {

    /**
     * One log writer, shared by every mutating method of this instance.
     */
    private BsOperacaoRealizada bsOpRealizada = new BsOperacaoRealizada();

    public boolean inserir(AnotacaoGeralBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        String nomeTable = "DCA_ANOTACAO_GERAL";
        String tipoOp = "insert";

        db.beginTransaction();
        try {
            retorno = super.inserir(objeto, db);
            // A log row is written only when the base insert reports success, so a failed insert
            // leaves nothing in the operations log.
            if (retorno) {
                bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada(
                        nomeTable, tipoOp, db), db);
            }
            // Reached only when neither call threw; after an exception, endTransaction runs
            // without this mark and discards both the note and its log row.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    public boolean atualizar(AnotacaoGeralBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        String nomeTable = "DCA_ANOTACAO_GERAL";
        // The log text carries the bean's getId_criatorio_trace(); for a value of 7 it reads
        // "update - ID coleta = 7".
        String tipoOp = "update - ID coleta = " + objeto.getId_criatorio_trace();
        db.beginTransaction();
        try {
            retorno = super.atualizar(objeto, db);
            if (retorno) {
                bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada(
                        nomeTable, tipoOp, db), db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    public boolean deletar(AnotacaoGeralBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        String nomeTable = "DCA_ANOTACAO_GERAL";
        String tipoOp = "delete - ID coleta = " + objeto.getId_criatorio_trace();
        db.beginTransaction();
        try {
            retorno = super.deletar(objeto, db);
            if (retorno) {
                bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada(
                        nomeTable, tipoOp, db), db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return retorno;
    }

    @Override
    public AnotacaoGeralBean consultar(long codigo, SQLiteDatabase db) {
        AnotacaoGeralBean obj;
        db.beginTransaction();
        try {
            obj = super.consultar(codigo, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return obj;
    }

    @Override
    public List<AnotacaoGeralBean> listar(SQLiteDatabase db) {
        List<AnotacaoGeralBean> lista;
        db.beginTransaction();
        try {
            lista = super.listar(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return lista;
    }

    public List<AnotacaoGeralBean> buscaData(String dataInicio, String dataFim, SQLiteDatabase db) {

        List<AnotacaoGeralBean> listaAnotacaoGeral;

        db.beginTransaction();
        try {

            // An empty string means no bound. With both dates set the range query runs, with one
            // set the open-ended query for that side runs, and with neither the full list runs. A
            // null date is not equal to "" and so counts as a set bound.
            if ((!"".equals(dataInicio)) && (!"".equals(dataFim))) {
                listaAnotacaoGeral = super.listar(dataInicio, dataFim, db);
            } else if ((!"".equals(dataInicio)) && "".equals(dataFim)) {
                listaAnotacaoGeral = super.listarDataInicio(dataInicio, db);
            } else if ("".equals(dataInicio) && (!"".equals(dataFim))) {
                listaAnotacaoGeral = super.listarDataFim(dataFim, db);
            } else {//dataInicio.equals("") && dataFim.equals("")
                listaAnotacaoGeral = super.listar(db);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return listaAnotacaoGeral;
    }

    /**
     * Sets each note's exported flag to "S" and saves it, all in one transaction. Any exception
     * discards every update made so far and returns false, though the beans in the list keep "S"
     * in memory. A row whose base update returns false is skipped without a log entry and does not
     * stop the loop.
     */
    public boolean exportado(List<AnotacaoGeralBean> listaAnotacaoGeral, SQLiteDatabase db) {

        db.beginTransaction();
        try {

            for (int i = 0; i < listaAnotacaoGeral.size(); i++) {

                listaAnotacaoGeral.get(i).setS_exportado("S");
                // Calls the base atualizar directly, not this class's, so no inner transaction
                // opens per item and the log row is written here instead.
                if (super.atualizar(listaAnotacaoGeral.get(i), db)) {
                    bsOpRealizada.inserir(
                            bsOpRealizada.popularOpRealizada("DCA_ANOTACAO_GERAL", "update - ID coleta = "
                                    + listaAnotacaoGeral.get(i).getId_criatorio_trace(), db), db);
                }

            }

            db.setTransactionSuccessful();
            // An empty list commits nothing and still returns true.
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public List<AnotacaoGeralBean> consultaData(String data, SQLiteDatabase db) {
        List<AnotacaoGeralBean> result = new ArrayList<AnotacaoGeralBean>();
        db.beginTransaction();
        try {
            result = super.listaData(data, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Log.i("DatacollectionMobile", "Tamanho da Lista na Bs" + result.size());
        return result;
    }

    /**
     * A non-zero id means the note already exists and is updated; id 0 means a new note, which is
     * inserted.
     */
    public boolean salvarAnotacao(AnotacaoGeralBean anotacao, SQLiteDatabase db){
        return (anotacao.get_id_anotacao_geral() != 0) ? atualizar(anotacao, db) : inserir(anotacao, db);
    }

}

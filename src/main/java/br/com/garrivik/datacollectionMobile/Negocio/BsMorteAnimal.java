/*
 * Business layer over DsMorteAnimal that runs each data-access call inside an SQLite transaction
 * on the caller's database. Insert, update, delete and export also write an audit entry through
 * BsOperacaoRealizada inside the same transaction, so a change and its log entry commit or roll
 * back together. salvarMorte chooses insert or update from the record id. buscaData chooses a date
 * query based on which bounds are empty.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMorteAnimal;

import java.util.ArrayList;
import java.util.List;

public class BsMorteAnimal extends DsMorteAnimal {

    private BsOperacaoRealizada bsOpRealizada = new BsOperacaoRealizada();

    public boolean inserir(MorteAnimalBean classMorteAnimal, SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // The audit entry is written only when the insert succeeds. On any exception the
            // method returns false after endTransaction rolls back the insert and any audit entry.
            boolean ok = super.inserir(classMorteAnimal, db);
            if(ok) {
                bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_MORTE_ANIMAL", "insert", db), db);
            }
            db.setTransactionSuccessful();
            return ok;
        }catch ( Exception exe){
            exe.printStackTrace();
            return false;
        }finally {
            db.endTransaction();
        }
    }

    public boolean atualizar(MorteAnimalBean object, SQLiteDatabase db) {
        boolean resultado  = false;
        db.beginTransaction();
        try{
            // Unlike deletar, this writes the audit entry whatever super.atualizar returns.
            // Exceptions are not caught: the finally block rolls back and the exception reaches
            // the caller.
            resultado = super.atualizar(object, db);
            bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_MORTE_ANIMAL", "update - ID coleta = " + object.getId_criatorio_trace(),db), db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return resultado ;
    }

    public boolean deletar(MorteAnimalBean object, SQLiteDatabase db) {
        boolean resultado  = false;
        db.beginTransaction();
        try{
            // An audit entry is written only when the delete succeeds, yet the transaction is
            // committed in both cases.
            resultado = super.deletar(object, db);
            if(resultado){
                bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_MORTE_ANIMAL", "delete - ID coleta = "+ object.getId_criatorio_trace(), db), db);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return resultado;
    }

    @Override
    public List<MorteAnimalBean> listar(SQLiteDatabase db) {
        List<MorteAnimalBean> morteAnimal;
        db.beginTransaction();
        try{
            // The read runs inside a transaction. If it throws, the transaction is rolled back and
            // the exception propagates to the caller.
            morteAnimal = super.listar(db);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
        return morteAnimal;
    }

    @Override
    public MorteAnimalBean consultar(long id, SQLiteDatabase db) {
        MorteAnimalBean   morteAnimal ;
        db.beginTransaction();
        try{
            // Same wrapping for the lookup by long id; the String overload below differs only in
            // the key type it passes to the DAO.
            morteAnimal = super.consultar(id, db);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
        return morteAnimal;
    }

    @Override
    public MorteAnimalBean consultar(String id, SQLiteDatabase db) {
        MorteAnimalBean   morteAnimal ;
        db.beginTransaction();
        try{
            morteAnimal = super.consultar(id, db);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
        return morteAnimal;
    }

    public List<MorteAnimalBean> buscaData(String dataInicio, String dataFim, SQLiteDatabase sqLiteDatabase, boolean flag_marcadoExportar) {
        List<MorteAnimalBean> morteSalvo = null;
        sqLiteDatabase.beginTransaction();
        try {
            // Empty strings mark a missing bound, but null is not equal to "", so null counts as
            // present. With dataInicio null and dataFim "", the second branch calls
            // listarDataInicio(null, ...). The last branch lists every record through
            // super.listar(db), which does not receive flag_marcadoExportar.
            if(!"".equals(dataInicio) && !"".equals(dataFim)) {
                morteSalvo = super.listar(dataInicio, dataFim, sqLiteDatabase, flag_marcadoExportar);
            }else if(!"".equals(dataInicio) && "".equals(dataFim)){
                morteSalvo = super.listarDataInicio(dataInicio, sqLiteDatabase, flag_marcadoExportar);
            }else if("".equals(dataInicio) && !"".equals(dataFim)){
                morteSalvo = super.listarDataFim(dataFim, sqLiteDatabase, flag_marcadoExportar);
            }else{
                morteSalvo = super.listar(sqLiteDatabase);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return morteSalvo;
    }

    public boolean exportado(List<MorteAnimalBean> listaExportado, SQLiteDatabase db) {
        boolean resultado = false;
        db.beginTransaction();
        try {
            for (int i = 0; i < listaExportado.size(); i++) {
                // The flag is set on the caller's own beans, so they keep "S" even if a later
                // failure rolls the batch back. super.atualizar is called rather than this class's
                // atualizar, which avoids a nested transaction and writes the audit entry only
                // after a successful update.
                listaExportado.get(i).setS_exportado("S");
                if (super.atualizar(listaExportado.get(i), db)) {
                    bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_MORTE_ANIMAL", "update - ID coleta = " + listaExportado.get(i).getId_criatorio_trace(),db), db);
                }
            }
            // An empty list commits nothing and returns true. Any exception skips
            // setTransactionSuccessful, so every update in the batch is rolled back and false is
            // returned.
            db.setTransactionSuccessful();
            resultado = true;
        }
        catch (Exception exe){
            resultado =false;
        }
        finally {
            db.endTransaction();
        }
        return resultado;
    }

    public boolean salvarMorte(MorteAnimalBean classMorteAnimal, SQLiteDatabase db){
        boolean resultado = false;
        long id  = 0;
        id = classMorteAnimal.get_id_morte_animal();
        Log.i("DatacollectionMobile", "Id da Morte Animal : " + classMorteAnimal.getId_causa_morte());
        // Id 0 means a new record, and any other value, negative included, goes to atualizar. Both
        // calls reach this class's overrides, so each opens its own transaction and writes an
        // audit entry.
        if(id != 0)
            resultado = atualizar(classMorteAnimal, db);
        else
            resultado = inserir(classMorteAnimal, db);
        return resultado;
    }

    public List<MorteAnimalBean> consultaData(String data, SQLiteDatabase db) {
        List<MorteAnimalBean> morteSalvo = new ArrayList<MorteAnimalBean>();
        db.beginTransaction();
        try{
            // The empty list created above is replaced by the DAO result. If listaData throws, the
            // exception propagates after rollback, so that empty list is never returned.
            morteSalvo = super.listaData(data, db);
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
        Log.i("DatacollectionMobile", "Voltei para a BsMorte");
        return morteSalvo;
    }

    public int totalColetado(String data, SQLiteDatabase db) {
        int total_de_morte;
        db.beginTransaction();
        try {
            // The count is read inside a transaction. An exception rolls it back and propagates
            // instead of returning a total.
            total_de_morte = super.totalDeMorte(data, db);
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
        return total_de_morte;
    }
}

/*
 * Saves genetic-improvement records and marks them exported, writing through three DAO instances
 * to a SQLite database that the caller supplies. A save writes the main row first. It then uses
 * the new id to write the linked data-collection row and one defect link for each listed defect.
 * Export looks up the data-collection row of each exported record, flags it and writes an audit
 * entry through BsOperacaoRealizada, all in one transaction.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDefeitoBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDatacollection;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoDefeito;
import br.com.garrivik.datacollectionMobile.Dao.DsMelhoramentoGenetico;
import br.com.garrivik.datacollectionMobile.WS.model.MelhoramentoGeneticoWS;

import java.util.List;

public class BsMelhoramentoGenetico extends DsMelhoramentoGenetico {

    private DsMelhoramentoDatacollection dsMLDatacollection = new DsMelhoramentoDatacollection();
    private DsMelhoramentoGenetico dsMLGenetico = new DsMelhoramentoGenetico();
    private DsMelhoramentoDefeito dsMLDefeito = new DsMelhoramentoDefeito();
    private BsOperacaoRealizada bsOpRealizada = new BsOperacaoRealizada();

    public boolean salvarMelhoramento(MelhoramentoGeneticoBean classMlGenetico, SQLiteDatabase db){
        long id = 0;
        boolean resultado = false;
        try{
            // No transaction is opened here, so the main row, the data row and the defect links
            // are written under whatever transaction the caller holds on db.
            id = dsMLGenetico.salvar(classMlGenetico, db);
            // A non-positive id skips the data row and defect links, and the method returns false.
            if(id > 0){
                // The id is stored on the bean before the loop because each defect link reads it
                // back through get_ID().
                classMlGenetico.set_ID(id);
                // The pending flag is set to "N" in memory before the data row is saved, so the
                // stored row carries that value.
                classMlGenetico.getMelhoramentoData().setS_PENDENTE("N");
                dsMLDatacollection.salvar(classMlGenetico.getMelhoramentoData(), db);
                // Each listed defect yields one link row that pairs its id with the new record id.
                // An empty list writes no links and the method still returns true.
                for(int i =0; i < classMlGenetico.getListaDefeito().size(); i++){
                    MelhoramentoDefeitoBean melhoramentoDefeito = new MelhoramentoDefeitoBean();
                    melhoramentoDefeito.setID_DEFEITO(classMlGenetico.getListaDefeito().get(i).get_ID());
                    melhoramentoDefeito.setID_MELHORAMENTO_GENETICO(classMlGenetico.get_ID());
                    dsMLDefeito.salvar(melhoramentoDefeito, db);
                }
                resultado = true;
            }
        } catch (Exception exe){
            Log.i("DatacollectionMobile", "Erro ao salvar o melhoramento genetico :  " + exe.getMessage());
            exe.printStackTrace();
        }
        return resultado;
    }

    public List<MelhoramentoGeneticoWS> buscaData(String dataInicio, String dataFim, SQLiteDatabase sqLiteDatabase, Boolean flag_marcadoExportar) {
        List<MelhoramentoGeneticoWS> melhoramentoGeneticoWSList;
        sqLiteDatabase.beginTransaction();
        try {
            // Dates and the export flag pass through unchanged. Nothing is caught here, so if
            // listarWS throws, endTransaction rolls back and the exception reaches the caller.
            melhoramentoGeneticoWSList = super.listarWS(dataInicio, dataFim, sqLiteDatabase, flag_marcadoExportar);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return melhoramentoGeneticoWSList;
    }

    public boolean exportado(List<MelhoramentoGeneticoWS> listaExportado, SQLiteDatabase db) {
        boolean resultado = false;
        db.beginTransaction();
        try {
            DsMelhoramentoDatacollection dsMLDatacollection = new DsMelhoramentoDatacollection();
            MelhoramentoDatacollectionBean melhoramentoDatacollectionBean;

            // An empty list commits nothing and returns true. Any exception skips
            // setTransactionSuccessful, so every flag set earlier in the loop is rolled back and
            // false is returned.
            for (int i = 0; i < listaExportado.size(); i++) {
                melhoramentoDatacollectionBean = dsMLDatacollection.consultar(listaExportado.get(i).
                        getId_melhoramento_datacollection(), db);

                melhoramentoDatacollectionBean.setS_EXPORTADO("S");

                // The audit entry is written only when the update reports success, and it cites
                // the record's criatorio trace id.
                if (dsMLDatacollection.atualizar(melhoramentoDatacollectionBean, db)) {
                    bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_MELHORAMENTO_GENETICO", "update - ID coleta = " + listaExportado.get(i).getId_criatorio_trace(),db), db);
                }
            }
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
}

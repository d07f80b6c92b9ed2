/*
 * Reads and updates the configuration record and derives values from it: the current user's name
 * and the two backup paths. gravarBackupTS and gravarBackupCEL read the record, change one field
 * and save it through atualizar. atualizar logs the change in the operations table within the same
 * transaction.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Dao.DsConfiguracao;

public class BsConfiguracao extends DsConfiguracao {

    private BsUsuario bsUsuario = new BsUsuario();

    public ConfiguracaoBean devolverConfiguracao(SQLiteDatabase db) {
        // On failure the caller gets this freshly built bean rather than null, so username and the
        // backup methods keep running on default fields.
        ConfiguracaoBean retorno = new ConfiguracaoBean();
        try {
            db.beginTransaction();
            retorno = super.consultar(db);
            db.setTransactionSuccessful();
            return retorno;
        } catch (Exception e) {
            Log.d("DatacollectionMobile", "ERRO devolverConfiguracao  : " + e.getMessage());
            return retorno;
        } finally {
            db.endTransaction();
        }
    }

    public String username(SQLiteDatabase db) {

        ConfiguracaoBean configuracao = devolverConfiguracao(db);

        // The user lookup runs after the configuration transaction has ended and uses the user id
        // stored in the configuration.
        return bsUsuario.username(configuracao.getId_usuario(), db);
    }

    /**
     * Atualiza a configuração e registra a operação realizada
     */
    public boolean atualizar(ConfiguracaoBean configuracao, SQLiteDatabase db) {

        db.beginTransaction();
        try {
            boolean retorno = super.atualizar(configuracao, db);
            BsOperacaoRealizada bsOp = new BsOperacaoRealizada();
            // The log row is written whatever the base update returned; only an exception rolls
            // back both.
            bsOp.inserir(bsOp.popularOpRealizada(
                            "DCA_CONFIGURACAO", "update",
                            db),
                    db);
            db.setTransactionSuccessful();
            return retorno;
        } finally {
            db.endTransaction();
        }

    }

    public boolean gravarBackupTS(SQLiteDatabase db, String caminho) {

        ConfiguracaoBean configuracao = devolverConfiguracao(db);
        // Only the TS backup path changes; every other field is saved back as it was read.
        configuracao.setS_backup_ts(caminho);

        return atualizar(configuracao, db);

    }

    public boolean gravarBackupCEL(SQLiteDatabase db, String caminho) {

        ConfiguracaoBean configuracao = devolverConfiguracao(db);
        configuracao.setS_backup_cel(caminho);

        return atualizar(configuracao, db);

    }

}

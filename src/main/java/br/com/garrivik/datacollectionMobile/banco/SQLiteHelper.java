package br.com.garrivik.datacollectionMobile.banco;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {

    private String[] scriptSQLCreate;

    SQLiteHelper(Context p_context, String p_nomeBanco, int p_versaoBanco, String[] p_scriptSQLCreate, String[] p_scriptSQLDelete) {
        super(p_context, p_nomeBanco, null, p_versaoBanco);
        Log.w("DatacollectionMobile", "versaoBanco: " + p_versaoBanco);

        // The delete script argument is not stored, so onUpgrade never drops tables.
        this.scriptSQLCreate = p_scriptSQLCreate;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("DatacollectionMobile", "Criando a base de dados");
        executarScript(scriptSQLCreate, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w("DatacollectionMobile", "Atualizando da versão " + oldVersion + " para " + newVersion);

        ScriptBaseDeDados script = new ScriptBaseDeDados();

        // Steps 2 to 8, 11 and 12 run for every version above oldVersion, in order, so an install
        // several versions behind gets each of them.
        if (oldVersion < 2) {
            executarScript(script.getAtualizarVersao2(), db);
        }
        if (oldVersion < 3) {
            executarScript(script.getAtualizarVersao3(), db);
        }
        if (oldVersion < 4) {
            executarScript(script.getAtualizarVersao4(), db);
        }
        if (oldVersion < 5) {
            executarScript(script.getAtualizarVersao5(), db);
        }
        if (oldVersion < 6) {
            executarScript(script.getAtualizarVersao6(), db);
        }
        if (oldVersion < 7) {
            executarScript(script.getAtualizarVersao7(), db);
        }
        if (oldVersion < 8) {
            executarScript(script.getAtualizarVersao8(), db);
        }

        // The other steps check for their own column rather than trusting oldVersion, so running
        // upgrades again does not add a column twice.
        if (!verificaColuna(db, "DCA_NASCIMENTO_ANIMAL", "S_CODIGO_RFID")) {
            executarScript(script.getAtualizarVersao9(), db);
        }

        if (!verificaColuna(db, "DCA_NASCIMENTO_ANIMAL", "S_CODIGO_PROPRIO")) {
            executarScript(script.getAtualizarVersao10(), db);
        }

        if(oldVersion<11){
            executarScript(script.getAtualizarVersao11(), db);
        }
        if (oldVersion<12){
            executarScript(script.getAtualizarVersao12(), db);
        }

        //ANOTACAO NASCIMENTO
        if(!verificaColuna(db, "DCA_NASCIMENTO_ANIMAL", "S_ANOTACAO_NASC")){
            executarScript(script.getAtualizarVersao13(),db);
        }

        //OSSATURA MELHORAMENTO
        if(!verificaColuna(db, "DCA_MELHORAMENTO_GENETICO", "N_OSSATURA")){
            executarScript(script.getAtualizarVersao14(),db);
        }

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Metodo responsável por executar um script sql
     *
     * @param script comandos sql a executar, em ordem
     * @param db base de dados onde os comandos sao executados
     */
    private void executarScript(final String[] script, SQLiteDatabase db) {
        // Runs the commands in array order, so later commands may depend on earlier ones. A
        // failing command throws and stops the rest.
        for (int i = 0; i < script.length; i++) {
            String cmd = script[i];
            Log.i("DatacollectionMobile", cmd);
            db.execSQL(cmd);
        }

    }

    private boolean verificaColuna(SQLiteDatabase db, String nomeTabela, String nomeColuna) {

        // The column check is a LIKE on the table's CREATE text, so any name that contains
        // nomeColuna as a substring also counts as present.
        Cursor res = db.rawQuery("select * from sqlite_master where name = '" + nomeTabela + "' and sql like '%" + nomeColuna + "%' ", null);

        if (res != null && res.moveToFirst()) {
            //Coluna existe
            res.close();
            return true;
        }

        //Coluna não existe
        res.close();
        return false;
    }

}

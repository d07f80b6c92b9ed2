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

        // Each step checks for its own column rather than trusting oldVersion, so running upgrades
        // again does not add a column twice.
        if (!verificaColuna(db, "DCA_NASCIMENTO_ANIMAL", "S_CODIGO_RFID")) {
            executarScript(script.getAtualizarVersao9(), db);
        }

        if (!verificaColuna(db, "DCA_NASCIMENTO_ANIMAL", "S_CODIGO_PROPRIO")) {
            executarScript(script.getAtualizarVersao10(), db);
        }

        // These two steps depend only on oldVersion, so jumping across several versions runs at
        // most one of them.
        if(oldVersion==10){
            executarScript(script.getAtualizarVersao11(), db);
        }else if (oldVersion==11){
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

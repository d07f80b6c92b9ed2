/*
 * Builds an SQLiteHelper from the name, version and scripts that ScriptBaseDeDados provides, then
 * opens a writable database straight away. Opening it causes the helper's create or upgrade step
 * to run, and the open handle is left in p_database for subclasses.
 */
package br.com.garrivik.datacollectionMobile.banco;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CriarBaseDeDados {

    ScriptBaseDeDados p_script = new ScriptBaseDeDados();
    //Classe responsável pela criação do banco e das tabelas.
    private SQLiteHelper dbHelper;
    protected SQLiteDatabase p_database;

    public CriarBaseDeDados(Context pContext) {
        super();
        this.dbHelper = new SQLiteHelper(pContext, p_script.getNomeBanco(), p_script.getVERSAO_BANCO(), p_script.getScript_Criar(), p_script.getScript_deletar());
        // getWritableDatabase runs onCreate on first use or onUpgrade when the version has risen,
        // before it returns. Any failure there escapes from this constructor.
        this.p_database = this.dbHelper.getWritableDatabase();
    }

    /**
     * Closes the database through the helper, which also closes the handle held in p_database.
     */
    public void fechar(){
        if (this.dbHelper != null)
            this.dbHelper.close();
    }

}

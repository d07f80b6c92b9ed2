/*
 * Wraps SQLiteDatabase insert, update, delete and query calls so that exceptions are caught and
 * logged under the tag "DatacollectionMobile" instead of reaching the caller. The caller passes in
 * the database and the table for every call, and the class holds no state. Lower-case methods
 * reduce the result to a boolean, while the capitalized Inserir and Atualizar return the raw row
 * id or row count. abrirConexao opens the "DataMobile" database and fechar closes it.
 */
package br.com.garrivik.datacollectionMobile.banco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ComandosSql {

    /**
     * insert returns -1 when it fails without throwing, so only a row id above 0 counts as
     * success. Both that -1 and a thrown exception end in false.
     */
    public boolean inserir(ContentValues valores, SQLiteDatabase DbDataMobile, String tabela)
    {
        try {
            long retorno = DbDataMobile.insert(tabela, "", valores);
            if (retorno > 0) {
                return true;
            } else
                return false;
        }
        catch (Exception Erro)
        {   Log.d("DatacollectionMobile","Erro ao inserir na tabela : "+tabela);
            return false;
        }
    }

    /**
     * The result can be a row id, -1 from insert's own failure, or 0 when an exception is caught.
     * A caller should treat any value of 0 or below as failure.
     */
    public long Inserir(ContentValues valores, SQLiteDatabase DbDataMobile, String tabela)
    {
        try {
            return DbDataMobile.insert(tabela, "", valores);
        }
        catch (Exception Erro)
        {   Log.d("DatacollectionMobile","Erro ao inserir na tabela : "+tabela);
            return 0;
        }

    }

    /**
     * A call that runs without error but matches no rows also returns false. A null where updates
     * every row in the table.
     */
    public boolean atualizar(ContentValues valores, String where ,String[] whereArgs, SQLiteDatabase DbDataMobile, String tabela)
    {
        try {
            long retorno = DbDataMobile.update(tabela, valores, where, whereArgs);
            Log.d("DatacollectionMobile","Atualizado com sucesso na tabela : "+tabela+" Retorno : "+retorno);

            if (retorno > 0) {
                return true;
            } else
                return false;
        }
        catch (Exception Erro)
        {
            Log.d("DatacollectionMobile","Erro ao Atualizar na tabela : "+tabela+" - ERRO : "+Erro.getMessage());
            return false;
        }
    }

    /**
     * Returns the number of rows changed. The value 0 means either that no row matched or that an
     * exception was caught, and the two cases cannot be told apart from the result.
     */
    public long Atualizar(ContentValues valores, String where ,String[] whereArgs, SQLiteDatabase DbDataMobile, String tabela)
    {
        try {
            return DbDataMobile.update(tabela, valores, where, whereArgs);
        }
        catch (Exception Erro)
        {   Log.d("DatacollectionMobile","Erro ao Atualizar na tabela : "+tabela+" - ERRO : "+Erro.getMessage());
            return 0;
        }
    }

    /**
     * The "Deletado com sucesso" message is logged even when 0 rows were deleted. Only a count
     * above 0 returns true.
     */
    public boolean deletar(String where, String[] whereArgs, SQLiteDatabase DbDataMobile, String tabela)
    {
        try {
            long retorno = DbDataMobile.delete(tabela, where, whereArgs);

            Log.d("DatacollectionMobile","Deletado com sucesso na tabela : "+tabela+" Retorno : "+retorno);

            if (retorno > 0) {
                return true;
            } else
                return false;
        }
        catch (Exception Erro)
        {   Log.d("DatacollectionMobile","Erro ao deletar na tabela : "+tabela+" - ERRO : "+Erro.getMessage());
            return false;
        }
    }

    /**
     * Reads every row of the table with no filter or ordering. The result is null if the query
     * throws, so callers must check for null and close the cursor they receive.
     */
    public static Cursor getCursor(SQLiteDatabase DbDataMobile, String tabela, String[] campos) {

        Cursor cursor = null;

        try {

            cursor = DbDataMobile.query(tabela, campos, null,null, null, null, null);

        }
        catch (Exception ex) {
            Log.d("DatacollectionMobile","Erro ao buscar na tabela : "+tabela+ " Erro :"+ex.toString());
        }
        return cursor;
    }

    /**
     * The first argument true asks for DISTINCT, so identical rows over the chosen columns come
     * back only once.
     */
    public static Cursor getCursor(SQLiteDatabase DbDataMobile, String tabela, String[] campos, String where,
                                   String[] whereArgs) {

        Cursor cursor = null;

        try {
            cursor = DbDataMobile.query(true, tabela, campos, where, whereArgs,
                    null,null, null, null);

        }
        catch (Exception ex) {
            Log.d("DatacollectionMobile","Erro ao buscar na tabela : "+tabela+ " Erro :"+ex.toString());
        }
        return cursor;
    }

    /**
     * Opens the "DataMobile" database in the app's private storage, creating it if needed. Any
     * failure is logged and returns null instead of throwing.
     */
    public SQLiteDatabase abrirConexao(Context localContext){

        Log.d("DatacollectionMobile","entrou na ComandosSql");

        SQLiteDatabase DbDataMobile = null; //inicializa a variavel de banco como nula
        try
        {
            DbDataMobile = localContext.openOrCreateDatabase("DataMobile", localContext.MODE_PRIVATE, null);// Abre a conexão

            Log.d("DatacollectionMobile","conctado ao banco com sucesso !!!!");

        }
        catch (Exception ERRO)
        {
            Log.d("DatacollectionMobile","Erro ao Abrir a base de dados Erro:"+ERRO.getMessage());
            DbDataMobile = null; //inicializa a variavel de banco como nula
        }
        return DbDataMobile; // retorna a instancia da conexão com o banco
    }

    /**
     * Does nothing for a null handle, so it is safe to call after abrirConexao has returned null.
     */
    public void fechar(SQLiteDatabase DbDataMobile) {
        if (DbDataMobile != null) {
            DbDataMobile.close();
        }
    }
}

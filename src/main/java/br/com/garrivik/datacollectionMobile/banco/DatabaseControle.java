package br.com.garrivik.datacollectionMobile.banco;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseControle extends ComandosSql{

    public SQLiteDatabase abrirConexao(SQLiteDatabase DbDataMobile, Context localContext)
    {
        if (DbDataMobile == null) {
            try {
                DbDataMobile = abrirConexao(localContext);
            }catch (Exception Erro){
                // This branch only runs when abrirConexao threw, and DbDataMobile is still null at
                // that point, so fechar closes nothing and the error is logged.
                Log.d("DatacollectionMobile","Erro ao Abrir a base de dados Erro:"+Erro.getMessage());
                fechar(DbDataMobile);
            }
        }
        return DbDataMobile;
    }

    public SQLiteDatabase fecharConexao(SQLiteDatabase DbDataMobile)
    {
        super.fechar(DbDataMobile);
        // Returns null so the caller can write conn = fecharConexao(conn) and the handle is not
        // reused once closed.
        return null;
    }


}

/*
 * Object-typed contract for turning a bean into column values and for saving, inserting, updating
 * or deleting it in a given database.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public interface DsManipulacao {

	ContentValues retornaValor(Object obj);

	boolean salvar(Object obj, SQLiteDatabase db);

	boolean inserir(Object obj, SQLiteDatabase db);

	boolean atualizar(Object obj, SQLiteDatabase db);

	boolean deletar(Object obj, SQLiteDatabase db);

}

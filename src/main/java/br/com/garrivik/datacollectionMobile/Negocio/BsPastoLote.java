/*
 * Wraps each inherited pasture/lot data method in its own SQLite transaction and commits once the
 * call returns. No method here catches, so any exception ends the transaction without a commit and
 * passes to the caller. Results are returned exactly as the data layer produces them.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Dao.DsPastoLote;

import java.util.List;

public class BsPastoLote extends DsPastoLote {

	public boolean inserir(PastoLoteBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.inserir(bean, database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}

	}

	public boolean atualizar(PastoLoteBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.atualizar(bean, database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}

	}

	public boolean deletar(PastoLoteBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.deletar(bean, database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Without an id this lists every record; the overload below fetches one record by id.
	 */
	public List<PastoLoteBean> consultar(SQLiteDatabase database) {
		database.beginTransaction();
		try {
			List<PastoLoteBean> b = super.listar(database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}
	}

	public PastoLoteBean consultar(long id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			PastoLoteBean b = super.consultar(id, database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Reads the record by id and returns its destination name. The getter is called directly on
	 * the lookup result, so a null result throws NullPointerException to the caller after the
	 * transaction ends uncommitted.
	 */
	public String getDescricao(long id_pastolote, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			String s_nome_destino = super.consultar(id_pastolote, database).getS_nome_destino();
			database.setTransactionSuccessful();
			return s_nome_destino;
		} finally {
			database.endTransaction();
		}

	}

}

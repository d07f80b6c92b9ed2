/*
 * Wraps breed queries and updates in SQLite transactions. Unlike the pasture class, every method
 * here catches exceptions and returns null, false or an empty string instead. counsultar chooses
 * the active-only listing or the full listing from isAtivo, and atualizarLista saves a batch
 * all-or-nothing.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Dao.DsRaca;

import java.util.List;

/**
 * Classe de negócio de racas
 */
public class BsRaca extends DsRaca {

	public List<RacaBean> counsultar(boolean isAtivo, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			List<RacaBean> b;
			if (isAtivo) {
				b = super.listarAtivo(database);
			} else {
				b = super.listar(database);
			}
			database.setTransactionSuccessful();
			return b;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}

	}

	public RacaBean consultar(long id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			RacaBean b = super.consultar(id, database);
			database.setTransactionSuccessful();
			return b;


		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}


	}

	/**
	 * Updates each breed through the inherited atualizar and stops at the first false. The
	 * transaction commits only when every update succeeded, so one failure discards all earlier
	 * ones. An empty list leaves b false, so nothing commits and false is returned.
	 */
	public boolean atualizarLista(List<RacaBean> lista, SQLiteDatabase database) {
		boolean b = false;
		try {
			database.beginTransaction();

			for (int i = 0; i < lista.size(); i++) {
				b = atualizar(lista.get(i), database);
				if (!b) {
					break;
				}
			}
			if (b == true) {
				database.setTransactionSuccessful();
			}
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return false;

		} finally {
			database.endTransaction();
		}


	}

	/**
	 * Returns "" when the lookup throws, including a null result reaching the getter, so callers
	 * cannot tell an unknown id from an empty description.
	 */
	public String getDescricao(long id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			String s_descricao = super.consultar(id, database).getS_descricao();
			database.setTransactionSuccessful();
			return s_descricao;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			database.endTransaction();
		}


	}

	/**
	 * Same fallback to "" for the breed code.
	 */
	public String getCodigoRaca(long id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			String s_codigo = super.consultar(id, database).getS_codigo();
			database.setTransactionSuccessful();
			return s_codigo;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			database.endTransaction();
		}

	}
}

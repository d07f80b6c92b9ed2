/*
 * Converts rows of the DCA_PASTO_LOTE table to PastoLoteBean objects and back for SQLite. Writes
 * go through retornaValor, which flattens a bean into ContentValues, and then to ComandosSql with
 * the table name. Reads build one bean per row with popularObjeto. salvar chooses insert or update
 * from the bean's id. listar narrows rows to the id_criatorio_trace of the stored configuration,
 * which it reloads on every call. Each public method takes the open database from the caller.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsPastoLote implements DsManipulacao {
	protected static final String p_tabela = "DCA_PASTO_LOTE";
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes funcoes = new Funcoes();
	/**
	 * Holds the configuration last read by listar; no other method reads this field.
	 */
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();

	public DsPastoLote() {

	}

	/**
	 * Copies all six columns, including _id, so the same values serve both insert and update;
	 * anything other than a PastoLoteBean fails in devolverPasto with a ClassCastException.
	 */
	@Override
	public ContentValues retornaValor(Object objeto) {
		ContentValues values = new ContentValues();
		PastoLoteBean tpl = devolverPasto(objeto);
		values.put("_id", tpl.get_id_pasto_lote());
		values.put("id_criatorio_trace", tpl.getId_criatorio());
		values.put("id_destino", tpl.getId_destino());
		values.put("id_lote", tpl.getId_lote());
		values.put("s_nome_destino", tpl.getS_nome_destino());
		values.put("s_nome_lote", tpl.getS_nome_lote());

		return values;
	}

	/**
	 * An id of 0 marks a new row: a bean with id 0 goes to inserir, while a bean with id 7 goes to
	 * atualizar, which matches the row whose _id is 7.
	 */
	@Override
	public boolean salvar(Object objeto, SQLiteDatabase db) {
		PastoLoteBean tpl = devolverPasto(objeto);
		if (tpl.get_id_pasto_lote() != 0) {
			return atualizar(tpl, db);
		}
		return inserir(tpl, db);
	}

	@Override
	public boolean inserir(Object objeto, SQLiteDatabase db) {
		PastoLoteBean tpl = devolverPasto(objeto);
		ContentValues values = retornaValor(tpl);
		return p_comando.inserir(values, db, p_tabela);
	}

	@Override
	public boolean atualizar(Object objeto, SQLiteDatabase db) {
		PastoLoteBean tpl = devolverPasto(objeto);
		ContentValues values = retornaValor(tpl);
		// The id is passed as a bound argument for the "_id=?" placeholder, so only the row whose
		// _id equals the bean's id is changed; deletar matches its row the same way.
		String[] valor = new String[1];
		valor[0] = String.valueOf(tpl.get_id_pasto_lote());
		return p_comando.atualizar(values, "_id=?", valor, db, p_tabela);
	}

	@Override
	public boolean deletar(Object objeto, SQLiteDatabase db) {
		PastoLoteBean pl = devolverPasto(objeto);
		String[] awhereArgs = new String[1];
		awhereArgs[0] = String.valueOf(pl.get_id_pasto_lote());
		return p_comando.deletar("_id=?", awhereArgs, db, p_tabela);
	}

	/**
	 * Empties the whole table, since there is no WHERE clause; any exception is logged and
	 * reported as false instead of being thrown.
	 */
	public boolean deletar(SQLiteDatabase db) {
		try {
			db.execSQL("DELETE FROM " + p_tabela);
			Log.d("DatacollectionMobile",
					"Deletado com sucesso na tabela : " + p_tabela);
			return true;
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao deletar na tabela : "
					+ p_tabela + " - ERRO : " + e.getMessage());
			return false;
		}
	}

	/**
	 * Looks up one row by id; when nothing matches, a newly constructed bean is returned instead
	 * of null, so callers cannot test for null to detect a miss.
	 */
	public PastoLoteBean consultar(long id, SQLiteDatabase db) {
		Cursor cursor = db.query(true, p_tabela,
				PastoLoteBean.colunas_dca_pasto_lote, "_id = " + id, null,
				null, null, null, null);
		PastoLoteBean tpl = new PastoLoteBean();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			tpl = popularObjeto(cursor);
		}
		cursor.close();
		return tpl;
	}

	/**
	 * Runs an unfiltered, unordered query and returns null if it throws SQLException; the caller
	 * owns the returned cursor and must close it.
	 */
	public Cursor getCursor(SQLiteDatabase db) {
		try {
			return db.query(p_tabela, PastoLoteBean.colunas_dca_pasto_lote,
					null, null, null, null, null);
		} catch (SQLException e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "
					+ p_tabela + " Erro :" + e.toString());
			return null;
		}
	}

	/**
	 * An exception while reading rows is logged, and the rows read up to that point are returned;
	 * the cursor is closed after the loop.
	 */
	public List<PastoLoteBean> listarTudo(SQLiteDatabase db) {
		Cursor c = getCursor(db);
		List<PastoLoteBean> lista = new ArrayList<PastoLoteBean>();
		PastoLoteBean itemDestino;
		try {
			if (c.moveToFirst()) {
				do {
					itemDestino = popularObjeto(c);
					lista.add(itemDestino);
					itemDestino = null;
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile",
					"erro na DsPasto : " + e.getMessage());
		}
		c.close();
		return lista;
	}

	public List<PastoLoteBean> listar(SQLiteDatabase db) {
		// The configuration is read from the database on each call, so a changed
		// id_criatorio_trace takes effect at the next listing.
		this.configuracao = bsConfiguracao.devolverConfiguracao(db);
		String[] valor = new String[1];
		valor[0] = String.valueOf(configuracao.getId_criatorio_trace());

		Cursor c = db.query(p_tabela, PastoLoteBean.colunas_dca_pasto_lote,
				"id_criatorio_trace=?", valor, null, null, null);
		List<PastoLoteBean> lista = new ArrayList<PastoLoteBean>();
		PastoLoteBean itemDestino;
		try {
			if (c.moveToFirst()) {
				do {
					itemDestino = popularObjeto(c);
					lista.add(itemDestino);
					itemDestino = null;
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile",
					"erro na DsPasto : " + e.getMessage());
		}
		c.close();
		return lista;
	}

	/**
	 * Reads only the current cursor row and never moves the cursor; each column index is looked up
	 * by its name through funcoes.indexColuna.
	 */
	public PastoLoteBean popularObjeto(Cursor c) {
		PastoLoteBean tpl = new PastoLoteBean();

		tpl.set_id_pasto_lote(c.getLong(funcoes.indexColuna(c,
				"_id")));
		tpl.setId_criatorio(c.getLong(funcoes.indexColuna(c,
				"id_criatorio_trace")));
		tpl.setId_destino(c.getLong(funcoes.indexColuna(c,
				"id_destino")));
		tpl.setId_lote(c.getLong(funcoes
				.indexColuna(c, "id_lote")));
		tpl.setS_nome_destino(c.getString(funcoes.indexColuna(c,
				"s_nome_destino")));
		tpl.setS_nome_lote(c.getString(funcoes.indexColuna(c,
				"s_nome_lote")));

		return tpl;
	}

	/**
	 * Casting with getClass().cast to the object's own class converts nothing; the outer cast does
	 * the type check, and a null argument throws NullPointerException at getClass().
	 */
	private PastoLoteBean devolverPasto(Object objeto) {
		return (PastoLoteBean) objeto.getClass().cast(objeto);
	}
}

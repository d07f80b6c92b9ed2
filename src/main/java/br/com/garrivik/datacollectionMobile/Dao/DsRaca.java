/*
 * Reads and updates rows of the DCA_RACA table, converting between cursor rows and RacaBean
 * objects. getCursor and listarAtivo supply the rows, and popularObjeto turns each row into a
 * bean. listar, listarAtivo and consultar collect those beans and close their own cursors. The
 * only write is atualizar, which rewrites the row matched by its _id through ComandosSql.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsRaca {
	protected static final String p_tabela = "DCA_RACA"; 
	protected Funcoes funcoes = new Funcoes();
	protected ComandosSql p_comando = new ComandosSql();
	
	public DsRaca() {}
	/**
	 * Sorts the rows by s_descricao; returns null if the query throws SQLException, and the caller
	 * must close the cursor.
	 */
	public Cursor getCursor(SQLiteDatabase db) {
		try {
			return db.query(p_tabela, RacaBean.colunas_dca_raca, null, null, null, null,  "s_descricao");
		} catch (SQLException e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela+ " Erro :" +e.toString());
			return null;
		}
	}
	
	/**
	 * Includes _id along with the four data columns, so an update also writes _id, with the same
	 * value the row is matched on.
	 */
	public ContentValues retornaValor(RacaBean objeto) {
		ContentValues values = new ContentValues();
		values.put("_id", objeto.get_id_raca());
		values.put("n_ordem", objeto.getN_ordem());
		values.put("s_codigo", objeto.getS_codigo());
		values.put("s_descricao", objeto.getS_descricao());
		values.put("s_utilizado", objeto.getS_utilizado());
		return values;
	}
	
	public boolean atualizar(RacaBean objeto, SQLiteDatabase db) {
		ContentValues values = retornaValor(objeto);
		String[] valor = new String[1];
		valor[0] = String.valueOf(objeto.get_id_raca());
		return p_comando.atualizar(values, "_id=?", valor, db, p_tabela);
	}
	
	public List<RacaBean> listar(SQLiteDatabase db) {
		Cursor c = getCursor(db);
		List<RacaBean> lista = new ArrayList<RacaBean>();
		RacaBean raca;
		if (c.moveToFirst()) {
			do {
				raca = popularObjeto(c);
				lista.add(raca);
				raca = null;
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}
	
	/**
	 * Errors while reading a column are logged and swallowed, so a bean is returned even when only
	 * some of its fields were filled.
	 */
	public RacaBean popularObjeto(Cursor c) {
		RacaBean raca = new RacaBean();
		try {
			raca.set_id_raca(c.getLong(funcoes.indexColuna(c,"_id")));
			raca.setN_ordem(c.getInt(funcoes.indexColuna(c,"n_ordem")));
			raca.setS_codigo(c.getString(funcoes.indexColuna(c,"s_codigo")));
			raca.setS_descricao(c.getString(funcoes.indexColuna(c,"s_descricao")));
			raca.setS_utilizado(c.getString(funcoes.indexColuna(c,"s_utilizado")));
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro Merda  " + e.getMessage());
		}
		return raca;
	}

	/**
	 * With no matching id, the result is a newly constructed RacaBean rather than null.
	 */
	public RacaBean consultar(long id, SQLiteDatabase db) {
		Cursor cursor = db.query(true, p_tabela, RacaBean.colunas_dca_raca,
				"_id = " + id, null, null, null, null, null);
		RacaBean tpl = new RacaBean();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			tpl = popularObjeto(cursor);
		}
		cursor.close();
		return tpl;
	}
	
	/**
	 * Keeps only rows whose s_utilizado is exactly 'S'. Unlike getCursor, this query requests no
	 * order, so rows come back in whatever order SQLite returns them.
	 */
	public List<RacaBean> listarAtivo(SQLiteDatabase db) {
		Cursor c = db.query(true, p_tabela, RacaBean.colunas_dca_raca,
				"s_utilizado = 'S' ", null, null, null, null, null);
		List<RacaBean> lista = new ArrayList<RacaBean>();
		RacaBean raca;
		if (c.moveToFirst()) {
			do {
				raca = popularObjeto(c);
				lista.add(raca);
				raca = null;
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}
}

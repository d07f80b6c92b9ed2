/*
 * Reads and updates death-cause records in the DCA_CAUSA_MORTE table. Rows become CausaMorteBean
 * objects through popularObjeto, and beans become column values through retornaValor. No insert or
 * delete exists here, so only existing rows are changed. listarAtivo narrows the rows that listar
 * returns to those marked in use.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsCausaMorte {

	private static final String p_tabela = "DCA_CAUSA_MORTE";
	protected Funcoes funcoes = new Funcoes();
	protected ComandosSql p_comando = new ComandosSql();

	public Cursor getCursor(SQLiteDatabase pBanco) {
		try {
			// Unfiltered query over every row. On SQLException it logs the error and returns null
			// instead of a cursor.
			return pBanco.query(p_tabela, CausaMorteBean.colunas_dca_causa_morte, null, null, null,
					null, null);
		} catch (SQLException e) {
			Log.d("DatacollectionMobile",
					"Erro ao buscar na tabela : " + p_tabela + " Erro :" + e.toString());
			return null;
		}
	}

	public List<CausaMorteBean> listar(SQLiteDatabase pBanco) {
		Cursor cursor = this.getCursor(pBanco);
		List<CausaMorteBean> lista = new ArrayList<CausaMorteBean>();
		// An empty table skips the loop and returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				CausaMorteBean causa = popularObjeto(cursor);
				lista.add(causa);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lista;
	}

	public CausaMorteBean popularObjeto(Cursor cursor) {
		CausaMorteBean causaMorte = new CausaMorteBean();
		// Columns are found by name, so any cursor passed here must include all six columns read
		// below.
		causaMorte.set_id_causa_morte(cursor.getLong(funcoes
				.indexColuna(cursor, "_id")));
		causaMorte.setN_codigo_sisbov(cursor.getInt(funcoes.indexColuna(
				cursor, "n_codigo_sisbov")));
		causaMorte.setS_ativo(cursor.getString(funcoes.indexColuna(cursor,
				"s_ativo")));
		causaMorte.setS_descricao(cursor.getString(funcoes.indexColuna(
				cursor, "s_descricao")));
		causaMorte.setS_tipo(cursor.getString(funcoes.indexColuna(cursor,
				"s_tipo")));
		causaMorte.setS_utilizado(cursor.getString(funcoes.indexColuna(
				cursor, "s_utilizado")));

		return causaMorte;

	}

	public ContentValues retornaValor(CausaMorteBean bean) {
		ContentValues values = new ContentValues();

		// _id is included, so the update also writes the key. The value is the same one bound in
		// the where clause, so the key does not change.
		values.put("_id", bean.get_id_causa_morte());
		values.put("n_codigo_sisbov", bean.getN_codigo_sisbov());
		values.put("s_ativo", bean.getS_ativo());
		values.put("s_descricao", bean.getS_descricao());
		values.put("s_tipo", bean.getS_tipo());
		values.put("s_utilizado", bean.getS_utilizado());
		return values;

	}

	public boolean atualizar(CausaMorteBean bean, SQLiteDatabase pBanco) {
		ContentValues values = this.retornaValor(bean);
		String[] params = new String[] { String.valueOf(bean
				.get_id_causa_morte()) };
		// Only the row whose _id matches the bean's id is rewritten, with every column taken from
		// the bean.
		return p_comando.atualizar(values, "_id=?", params, pBanco, p_tabela);
	}

	public CausaMorteBean consultar(long pCausaMorte, SQLiteDatabase pBanco) {
		Cursor cursor = pBanco.query(true, p_tabela,
				CausaMorteBean.colunas_dca_causa_morte, "_id = " + pCausaMorte,
				null, null, null, null, null);
		// When no row matches, the caller gets this empty bean rather than null.
		CausaMorteBean causaBean = new CausaMorteBean();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			causaBean = this.popularObjeto(cursor);
		}

		cursor.close();
		return causaBean;
	}
	
	
	
	
	public List<CausaMorteBean> listarAtivo(SQLiteDatabase pBanco) {
		
		// The filter is on s_utilizado equal to 'S'. s_ativo plays no part in choosing the rows.
		Cursor cursor = pBanco.query(true, p_tabela,
				CausaMorteBean.colunas_dca_causa_morte, "s_utilizado = 'S' ",
				null, null, null, null, null);
		List<CausaMorteBean> lista = new ArrayList<CausaMorteBean>();
		if (cursor.moveToFirst()) {
			do {
				CausaMorteBean causaMorte = popularObjeto(cursor);
				lista.add(causaMorte);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lista;
		
	}
}

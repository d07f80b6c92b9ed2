/*
 * Keeps the criatorio records of DCA_CRIATORIO_TRACE in SQLite and turns rows back into
 * CriatorioTraceBean objects. retornaValor builds the column values for inserir and atualizar,
 * including _id. salvar chooses between them by id, and popularObjeto converts the current row of
 * a cursor. Besides deleting one record by id, deletar(db) can empty the whole table, and listar
 * reads all rows through getCursor.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsCriatorioTrace implements DsManipulacao{

	private static final String p_tabela = "DCA_CRIATORIO_TRACE";
	protected ComandosSql p_comando = new ComandosSql();
	private Funcoes funcoes = new Funcoes();

	@Override
	public ContentValues retornaValor(final Object obj) {

		ContentValues dadosNovo = new ContentValues();

		final CriatorioTraceBean criatorioTraceBean = devolverCriatorio(obj);

		// _id is taken from the bean, so an insert stores the id the bean carries, and an update
		// writes back the same value it matches on.
		dadosNovo.put("_id", criatorioTraceBean.get_id_criatorio_trace());
		dadosNovo.put("d_validade", criatorioTraceBean.getD_validade());
		dadosNovo.put("d_validade_eras", criatorioTraceBean.getD_validade_eras());
		dadosNovo.put("n_cod_bnd", criatorioTraceBean.getN_cod_bnd());
		dadosNovo.put("S_CPF_CNPJ_PROD", criatorioTraceBean.getS_cnpj_cpf());
		dadosNovo.put("s_estado", criatorioTraceBean.getS_estado());
		dadosNovo.put("s_ie", criatorioTraceBean.getS_ie());
		dadosNovo.put("s_municipio", criatorioTraceBean.getS_municipio());
		dadosNovo.put("s_nirf_incra", criatorioTraceBean.getS_nirf_incra());
		dadosNovo.put("s_nome_criatorio_trace", criatorioTraceBean.getS_nome_criatorio_trace());
		dadosNovo.put("s_nome_produtor", criatorioTraceBean.getS_nome_produtor());
		dadosNovo.put("s_nome_propriedade", criatorioTraceBean.getS_nome_propriedade());
		dadosNovo.put("s_produtores", criatorioTraceBean.getS_produtores());
		dadosNovo.put("s_propriedade_eras", criatorioTraceBean.getS_propriedade_eras());
		dadosNovo.put("s_tipo_importacao", criatorioTraceBean.getS_tipo_importacao());

		return dadosNovo;
	}

	@Override
	public boolean salvar(Object obj, SQLiteDatabase db) {

		final CriatorioTraceBean criatorioTraceBean = devolverCriatorio(obj);

		// A bean with a non-zero id always takes the update path, which changes nothing when that
		// id is not already in the table. Because _id is written explicitly, imported rows should
		// be inserted with inserir directly. The given db is passed on to either path.
		return criatorioTraceBean.get_id_criatorio_trace() != 0 ? atualizar(criatorioTraceBean, db) : inserir(criatorioTraceBean, db);
	}

	@Override
	public boolean inserir(Object obj, SQLiteDatabase db) {

		final CriatorioTraceBean criatorioTraceBean = devolverCriatorio(obj);

		ContentValues dadosNovo = retornaValor(criatorioTraceBean);

		// Returns what ComandosSql.inserir reports for the values built by retornaValor, _id
		// included.
		return p_comando.inserir(dadosNovo, db, p_tabela);
	}

	@Override
	public boolean atualizar(Object obj, SQLiteDatabase db) {

		final CriatorioTraceBean criatorioTraceBean = devolverCriatorio(obj);

		ContentValues dadosNovo = retornaValor(criatorioTraceBean);

		// The where argument is the same id as the _id value being written, so the key of the
		// matched row does not change.
		String[] whereArgs = {String.valueOf(criatorioTraceBean.get_id_criatorio_trace())};

		return p_comando.atualizar(dadosNovo, "_id=?", whereArgs, db, p_tabela);
	}

	@Override
	public boolean deletar(Object obj, SQLiteDatabase db) {


		final CriatorioTraceBean criatorioTraceBean = devolverCriatorio(obj);

		// Only the bean id selects the row to delete; the other fields are ignored.
		String[] whereArgs = {String.valueOf(criatorioTraceBean.get_id_criatorio_trace())};

		return p_comando.deletar("_id=?", whereArgs, db, p_tabela);
	}

	/**
	 * Removes every row of the table with one unfiltered DELETE. It returns true only when execSQL
	 * raised nothing; any failure is logged and reported as false.
	 */
	public boolean deletar(SQLiteDatabase db) {

		boolean retorno = false;

		try {
			String sql = "DELETE FROM " + p_tabela;

			db.execSQL(sql);

			Log.d("DatacollectionMobile","Deletado com sucesso na tabela : " + p_tabela);

			retorno = true;

		} catch (Exception e) {

			Log.d("DatacollectionMobile","Erro ao deletar na tabela : " + p_tabela + " - ERRO : " + e.getMessage());

		}

		return retorno;
	}


	public CriatorioTraceBean consultar(long idCriatorioTrace, SQLiteDatabase db) {

		// The id is a long concatenated into the filter. When no row matches, a new empty bean is
		// returned rather than null.
		Cursor cursor = db.query(true, p_tabela,CriatorioTraceBean.colunas_dca_criatorio_trace, "_id = " + idCriatorioTrace, null, null, null, null, null);

		CriatorioTraceBean criatorioTraceBean = new CriatorioTraceBean();


		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			criatorioTraceBean = popularObjeto(cursor);
		}
		cursor.close();
		return criatorioTraceBean;
	}


	public Cursor getCursor(SQLiteDatabase db) {
		try {
			// The caller owns the returned cursor and must close it; a SQLException is logged and
			// yields null.
			return db.query(p_tabela, CriatorioTraceBean.colunas_dca_criatorio_trace, null, null, null,
					null, null);
		} catch (SQLException e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "
					+ p_tabela + " Erro :" + e.toString());
			return null;
		}

	}

	public List<CriatorioTraceBean> listar(SQLiteDatabase db) {
		Cursor c = getCursor(db);
		List<CriatorioTraceBean> listaCriatorio = new ArrayList<CriatorioTraceBean>();

		// An empty table skips the loop and yields an empty list; the cursor is closed before
		// returning.
		if (c.moveToFirst()) {
			do {
				CriatorioTraceBean criatorioTraceBean = popularObjeto(c);
				listaCriatorio.add(criatorioTraceBean);
			} while (c.moveToNext());
		}

		c.close();
		return listaCriatorio;
	}


	public CriatorioTraceBean popularObjeto(Cursor cursor) {

		CriatorioTraceBean criatorioTraceBean = new CriatorioTraceBean();

		// Each value is read from the row the cursor already points at, at the position
		// funcoes.indexColuna gives for that column name; the cursor is not moved.
		criatorioTraceBean.set_id_criatorio_trace(cursor.getLong(funcoes.indexColuna(cursor,"_id")));
		criatorioTraceBean.setD_validade(cursor.getString(funcoes.indexColuna(cursor,"d_validade")));
		criatorioTraceBean.setD_validade_eras(cursor.getString(funcoes.indexColuna(cursor,"d_validade_eras")));
		criatorioTraceBean.setN_cod_bnd((cursor.getInt(funcoes.indexColuna(cursor,"n_cod_bnd"))));
		criatorioTraceBean.setS_cnpj_cpf(cursor.getString(funcoes.indexColuna(cursor,"S_CPF_CNPJ_PROD")));
		criatorioTraceBean.setS_estado(cursor.getString(funcoes.indexColuna(cursor,"s_estado")));
		criatorioTraceBean.setS_ie(cursor.getString(funcoes.indexColuna(cursor,"s_ie")));
		criatorioTraceBean.setS_municipio(cursor.getString(funcoes.indexColuna(cursor,"s_municipio")));
		criatorioTraceBean.setS_nirf_incra(cursor.getString(funcoes.indexColuna(cursor,"s_nirf_incra")));
		criatorioTraceBean.setS_nome_criatorio_trace(cursor.getString(funcoes.indexColuna(cursor,"s_nome_criatorio_trace")));
		criatorioTraceBean.setS_nome_produtor(cursor.getString(funcoes.indexColuna(cursor,"s_nome_produtor")));
		criatorioTraceBean.setS_nome_propriedade(cursor.getString(funcoes.indexColuna(cursor,"s_nome_propriedade")));
		criatorioTraceBean.setS_produtores(cursor.getString(funcoes.indexColuna(cursor,"s_produtores")));
		criatorioTraceBean.setS_propriedade_eras(cursor.getString(funcoes.indexColuna(cursor,"s_propriedade_eras")));
		criatorioTraceBean.setS_tipo_importacao(cursor.getString(funcoes.indexColuna(cursor,"s_tipo_importacao")));


		return criatorioTraceBean;
	}

	private CriatorioTraceBean devolverCriatorio(Object obj) {

		// The explicit cast does the type check: another type throws ClassCastException and null
		// throws NullPointerException.
		return (CriatorioTraceBean) obj.getClass().cast(obj);
	}
}

/*
 * Maps CriatorioWebserviceBean objects to rows of DCA_CRIATORIO_WEBSERVICE and back through the
 * Object-typed DsManipulacao contract. Each write goes from devolverCriatorio, which casts the
 * argument, to retornaValor, which builds the column values, and then to the shared ComandosSql
 * helper. Reads query the caller's SQLiteDatabase and turn each cursor row into a new bean through
 * popularObjeto. The instance holds only its two helpers, and every method works on the database
 * handle passed in.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsCriatorioWebservice implements DsManipulacao {
	/**
	 * Helper that runs insert, update and delete on the named table; one is created per instance
	 * in the constructor.
	 */
	protected ComandosSql p_comando;
	/**
	 * Used only to find column indexes by name when a cursor row is read back into a bean.
	 */
	private Funcoes funcoes;
	protected final static String p_tabela = "DCA_CRIATORIO_WEBSERVICE";

	public DsCriatorioWebservice() {
		super();
		this.p_comando = new ComandosSql();
		funcoes = new Funcoes();
	}

	@Override
	public ContentValues retornaValor(Object obj) {

		// Only the four data columns are put; _id is left out, so an update built from these
		// values never rewrites the row key.
		ContentValues cValues = new ContentValues();
		CriatorioWebserviceBean criatorio = devolverCriatorio(obj);

		cValues.put("id_criatorio_trace", criatorio.getId_criatorio_trace());
		cValues.put("s_ativo", criatorio.getS_ativo());
		cValues.put("s_cnpj_cpf", criatorio.getS_cnpj_cpf());
		cValues.put("s_criatorio", criatorio.getS_criatorio());

		return cValues;
	}

	@Override
	public boolean salvar(Object obj, SQLiteDatabase db) {
		CriatorioWebserviceBean criatorio = devolverCriatorio(obj);
		// A zero id means the row has never been stored, so it is inserted; any other id updates
		// the row with that _id. Both calls receive the db argument.
		if (criatorio.get_id_criatorio_webservice() != 0)
			return atualizar(criatorio, db);
		else
			return inserir(criatorio, db);

	}

	@Override
	public boolean inserir(Object obj, SQLiteDatabase db) {
		CriatorioWebserviceBean criatorio = devolverCriatorio(obj);

		ContentValues inserirValues = retornaValor(criatorio);
		return p_comando.inserir(inserirValues, db, p_tabela);
	}

	@Override
	public boolean atualizar(Object obj, SQLiteDatabase db) {
		CriatorioWebserviceBean criatorio = devolverCriatorio(obj);

		ContentValues args = retornaValor(criatorio);
		// The row is chosen by _id as a bound argument; an id of 42 gives whereArgs {"42"}.
		String where = "_id=?";
		String[] whereArgs = new String[] { String.valueOf(criatorio.get_id_criatorio_webservice()) };
		return p_comando.atualizar(args, where, whereArgs, db, p_tabela);
	}

	@Override
	public boolean deletar(Object obj, SQLiteDatabase db) {
		String where = "_id=?";
		// The bean is needed only for its id, which becomes the single bound argument of the
		// delete.
		String[] whereArgs = new String[] { String.valueOf(devolverCriatorio(obj).get_id_criatorio_webservice()) };

		return p_comando.deletar(where, whereArgs, db, p_tabela);
	}

	public CriatorioWebserviceBean consultar(long id_criatorio, SQLiteDatabase db) {
		// Distinct query on one _id, with the id written straight into the selection text.
		Cursor c = db.query(true, p_tabela, CriatorioWebserviceBean.colunas_dca_criatorio_webservice, "_id = " + id_criatorio, null, null, null, null, null);
		// When no row matches, the caller gets this fresh bean with default fields rather than
		// null.
		CriatorioWebserviceBean criatorio = new CriatorioWebserviceBean();
		if (c.getCount() > 0) {
			c.moveToFirst();
			criatorio = popularObjeto(c);
		}
		Log.i("DatacollectionMobile", " Consulta WS + " + criatorio.getS_criatorio() + " ID - " + id_criatorio);
		c.close();
		return criatorio;
	}

	public Cursor getCursor(SQLiteDatabase db) {
		try {
			return db.query(p_tabela, CriatorioWebserviceBean.colunas_dca_criatorio_webservice, null, null, null, null, null);
		} catch (SQLException sqle) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + sqle.toString());
			return null;
		}
	}

	public List<CriatorioWebserviceBean> listarAtivo(SQLiteDatabase db) {

		// Keeps only rows whose s_ativo is exactly 'S', and the distinct flag collapses rows that
		// repeat across the selected columns.
		Cursor c = db.query(true, p_tabela, CriatorioWebserviceBean.colunas_dca_criatorio_webservice, "s_ativo = \'S\' ", null, null, null, null, null);
		List<CriatorioWebserviceBean> listaCriatorio = new ArrayList<CriatorioWebserviceBean>();
		// moveToFirst is false on an empty result, so the loop is skipped and an empty list is
		// returned.
		if (c.moveToFirst()) {
			do {
				CriatorioWebserviceBean co = popularObjeto(c);
				listaCriatorio.add(co);
			} while (c.moveToNext());
		}
		// The beans already hold copies of the values, so the cursor can be closed before
		// returning.
		c.close();
		return listaCriatorio;
	}

	public List<CriatorioWebserviceBean> listar(SQLiteDatabase db) {

		Cursor c = getCursor(db);
		List<CriatorioWebserviceBean> listaCriatorio = new ArrayList<CriatorioWebserviceBean>();
		if (c.moveToFirst()) {
			do {
				CriatorioWebserviceBean co = popularObjeto(c);
				listaCriatorio.add(co);
			} while (c.moveToNext());
		}
		c.close();
		return listaCriatorio;
	}

	/**
	 * Reads the cursor's current row, so the cursor must already sit on a row; each index is found
	 * by name, so the query must have selected all five columns.
	 */
	public CriatorioWebserviceBean popularObjeto(Cursor c) {

		CriatorioWebserviceBean criatorio = new CriatorioWebserviceBean();
		criatorio.set_id_criatorio_webservice(c.getLong(funcoes.indexColuna(c, "_id")));
		criatorio.setId_criatorio_trace(c.getLong(funcoes.indexColuna(c, "id_criatorio_trace")));
		criatorio.setS_ativo(c.getString(funcoes.indexColuna(c, "s_ativo")));
		criatorio.setS_cnpj_cpf(c.getString(funcoes.indexColuna(c, "s_cnpj_cpf")));
		criatorio.setS_criatorio(c.getString(funcoes.indexColuna(c, "s_criatorio")));

		return criatorio;

	}

	private CriatorioWebserviceBean devolverCriatorio(Object obj) {
		// getClass().cast returns obj itself; the outer cast throws ClassCastException for any
		// other type, and a null obj throws NullPointerException at getClass().
		return (CriatorioWebserviceBean) obj.getClass().cast(obj);
	}

}

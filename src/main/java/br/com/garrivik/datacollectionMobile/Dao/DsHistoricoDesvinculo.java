/*
 * Stores pairs of codigoBezerro and codigoMae codes, each with an export flag, in
 * DCA_HISTORICO_DESVINCULO_MAE. salvar chooses insert or update by id, retornaValor maps the three
 * data columns, and listar returns only rows not yet exported, each built by popularObjeto. Writes
 * go through the instance's ComandosSql helper, while listar uses its static getCursor.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.HistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsHistoricoDesvinculo {
	protected ComandosSql p_comando;
	protected final static String p_tabela = "DCA_HISTORICO_DESVINCULO_MAE";

	protected Funcoes funcoes;

	public DsHistoricoDesvinculo() {
		super();
		this.p_comando = new ComandosSql();
		this.funcoes = new Funcoes();
	}

	public ContentValues retornaValor(HistoricoDesvinculo desvinculo) {

		ContentValues cValues = new ContentValues();
		// Bean fields map to differently named columns: codigoBezerro goes to s_codigo_sisbov and
		// codigoMae to s_codigo_sisbov_mae; _id is never written.
		cValues.put("s_codigo_sisbov", desvinculo.getCodigoBezerro());
		cValues.put("s_codigo_sisbov_mae", desvinculo.getCodigoMae());
		cValues.put("s_exportado", desvinculo.getExportado());

		return cValues;
	}

	public boolean salvar(HistoricoDesvinculo desvinculo, SQLiteDatabase db) {
		// A zero id inserts a new row; any other id updates the row with that _id.
		if (desvinculo.get_id() != 0)
			return atualizar(desvinculo, db);
		else
			return inserir(desvinculo, db);
	}

	public boolean atualizar(HistoricoDesvinculo desvinculo, SQLiteDatabase db) {
		ContentValues args = retornaValor(desvinculo);
		String where = "_id=?";
		String[] whereArgs = new String[] { String.valueOf(desvinculo.get_id()) };
		return p_comando.atualizar(args, where, whereArgs, db, p_tabela);
	}

	public boolean inserir(HistoricoDesvinculo desvinculo, SQLiteDatabase db) {

		ContentValues inserirValues = retornaValor(desvinculo);
		return p_comando.inserir(inserirValues, db, p_tabela);
	}

	public boolean deletar(HistoricoDesvinculo desvinculo, SQLiteDatabase db) {

		String where = "_id=?";
		String[] whereArgs = new String[] { String.valueOf(desvinculo.get_id()) };
		return p_comando.deletar(where, whereArgs, db, p_tabela);
	}

	public List<HistoricoDesvinculo> listar(SQLiteDatabase db) {
		Cursor c = null;
		List<HistoricoDesvinculo> listaDesvinculo = new ArrayList<HistoricoDesvinculo>();
		
		try {
			// Only rows whose S_EXPORTADO equals "N" are read, with the flag passed as a bound
			// argument.
			String[] args = new String[]{"N"};
			c = ComandosSql.getCursor(db, p_tabela, HistoricoDesvinculo.colunas, " S_EXPORTADO = ?" , args);
			if (c.moveToFirst()) {
				do {
					HistoricoDesvinculo co = popularObjeto(c);
					listaDesvinculo.add(co);
				} while (c.moveToNext());
			}
			
		} finally {
			// The finally block closes the cursor even when mapping a row throws.
			c.close();
		}
		
		return listaDesvinculo;
	}

	private HistoricoDesvinculo popularObjeto(Cursor c) {
		HistoricoDesvinculo desvinculo = new HistoricoDesvinculo();

		// The cursor must sit on a row holding _id and the three data columns, each found by name.
		desvinculo.set_id(c.getLong(funcoes.indexColuna(c, "_id")));
		desvinculo.setCodigoBezerro(c.getString(funcoes.indexColuna(c, "s_codigo_sisbov")));
		desvinculo.setCodigoMae(c.getString(funcoes.indexColuna(c, "s_codigo_sisbov_mae")));
		desvinculo.setExportado(c.getString(funcoes.indexColuna(c, "s_exportado")));

		return desvinculo;
	}

}

/*
 * Reads and writes defect descriptions in DCA_DEFEITOS through DefeitoBean-typed methods, using
 * the same save, insert, update, delete and query steps as the other Ds classes but without
 * implementing DsManipulacao. Writes build ContentValues in retornaValor and hand them to
 * ComandosSql; reads map each cursor row to a new bean in popularObjeto.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsDefeito {
	protected ComandosSql p_comando;
	protected Funcoes funcoes;
	protected final static String p_tabela = "DCA_DEFEITOS";

	public DsDefeito() {
		p_comando = new ComandosSql();
		funcoes = new Funcoes();
	}

	public ContentValues retornaValor(DefeitoBean defeito) {

		ContentValues cValues = new ContentValues();
		// S_DESCRICAO is the only column written; _id stays out, so an update keeps the row key.
		cValues.put("S_DESCRICAO", defeito.getS_DESCRICAO());
		return cValues;
	}

	public boolean salvar(DefeitoBean defeito, SQLiteDatabase db) {
		// An id of 0 marks a bean that has not been stored, so it is inserted; any other id
		// updates the row with that _id.
		if (defeito.get_ID() != 0)
			return atualizar(defeito, db);
		else
			return inserir(defeito, db);
	}

	public boolean inserir(DefeitoBean defeito, SQLiteDatabase db) {
		ContentValues inserirValues = retornaValor(defeito);
		return p_comando.inserir(inserirValues, db, p_tabela);
	}

	public boolean atualizar(DefeitoBean defeito, SQLiteDatabase db) {

		ContentValues args = retornaValor(defeito);
		String where = "_id=?";
		String[] whereArgs = new String[] { String.valueOf(defeito.get_ID()) };
		return p_comando.atualizar(args, where, whereArgs, db, p_tabela);
	}

	public boolean deletar(DefeitoBean defeito, SQLiteDatabase db) {

		String where = "_id=?";
		String[] whereArgs = new String[] { String.valueOf(defeito.get_ID()) };
		return p_comando.deletar(where, whereArgs, db, p_tabela);
	}

	public DefeitoBean consultar(long id_defeito, SQLiteDatabase db) {
		// Distinct query on a single _id, with the id concatenated into the selection.
		Cursor c = db.query(true, p_tabela, DefeitoBean.colunas_dca_defeitos, "_id = " + id_defeito, null, null, null, null, null);
		// If no row matches, this empty bean is returned, never null.
		DefeitoBean defeito = new DefeitoBean();
		if (c.getCount() > 0) {
			c.moveToFirst();
			defeito = popularObjeto(c);

		}
		c.close();
		return defeito;
	}

	public List<DefeitoBean> listar(SQLiteDatabase db) {

		Cursor c = getCursor(db);
		List<DefeitoBean> listaDefeito = new ArrayList<DefeitoBean>();
		// An empty table leaves moveToFirst false and yields an empty list.
		if (c.moveToFirst()) {
			do {
				DefeitoBean co = popularObjeto(c);
				listaDefeito.add(co);
			} while (c.moveToNext());
		}
		c.close();
		return listaDefeito;
	}

	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cr = null;
		try {
			cr = db.query(p_tabela, DefeitoBean.colunas_dca_defeitos, null, null, null, null, null);

		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + e.toString());
		}
		return cr;
	}

	/**
	 * Expects the cursor on a row whose columns include _id and S_DESCRICAO.
	 */
	private DefeitoBean popularObjeto(Cursor c) {
		DefeitoBean defeito = new DefeitoBean();

		defeito.set_ID(c.getLong(funcoes.indexColuna(c, "_id")));
		defeito.setS_DESCRICAO(c.getString(funcoes.indexColuna(c, "S_DESCRICAO")));

		return defeito;
	}

}

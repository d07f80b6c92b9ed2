/*
 * Stores and reads rows of DCA_MELHORAMENTO_DEFEITO, each pairing an ID_DEFEITO with an
 * ID_MELHORAMENTO_GENETICO. Writes build ContentValues in retornaValor and pass them, with the
 * table name, to ComandosSql. Reads query the SQLiteDatabase directly and turn each cursor row
 * into a MelhoramentoDefeitoBean through popularObjeto. The caller supplies the open database on
 * every call, and the class keeps no state besides its helper instances.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDefeitoBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsMelhoramentoDefeito {

	protected static final String p_tabela = "DCA_MELHORAMENTO_DEFEITO";
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes funcoes = new Funcoes();

	
	// ################## METODOS GERAIS #####################
	public ContentValues retornaValor(MelhoramentoDefeitoBean ooObjeto) {
		// _id is left out of the values, so an update never rewrites the key and an insert does
		// not supply one.
		ContentValues valores = new ContentValues();
		valores.put("ID_DEFEITO", ooObjeto.getID_DEFEITO());
		valores.put("ID_MELHORAMENTO_GENETICO", ooObjeto.getID_MELHORAMENTO_GENETICO());
		return valores;
	}

	public boolean salvar(MelhoramentoDefeitoBean ooObjeto, SQLiteDatabase db) {
		// An _ID of 0 marks a bean not yet stored. A new bean with _ID 0 goes to inserir, while
		// one read back with _ID 7 goes to atualizar, which updates the row where _id is 7.
		return (ooObjeto.get_ID() != 0) ? atualizar(ooObjeto, db) : inserir(ooObjeto, db);
	}

	public boolean inserir(MelhoramentoDefeitoBean ooObjeto, SQLiteDatabase db) {
		boolean bRetorno;
		ContentValues valores = retornaValor(ooObjeto);
		bRetorno = p_comando.inserir(valores, db,p_tabela);
		return bRetorno;

	}

	public boolean atualizar(MelhoramentoDefeitoBean ooObjeto, SQLiteDatabase db) {
		boolean bRetorno;
		ContentValues valores = retornaValor(ooObjeto);
		String whereArgs[] = new String[]{String.valueOf(ooObjeto.get_ID())};
		bRetorno = p_comando.atualizar(valores, "_id=?", whereArgs, db,p_tabela);
		return bRetorno;

	}

	public boolean deletar(MelhoramentoDefeitoBean ooObjeto, SQLiteDatabase db) {
		boolean bRetorno;
		String whereArgs[] = new String[]{String.valueOf(ooObjeto.get_ID())};
		bRetorno = p_comando.deletar("_id=?", whereArgs, db,p_tabela);
		return bRetorno;
	}

	// ################## METODOS LISTAR #####################

	public MelhoramentoDefeitoBean consultar(long id , SQLiteDatabase db) {

		// The long id is concatenated into the filter rather than bound as a parameter, and the
		// query is distinct.
		Cursor c = db.query(true, p_tabela, MelhoramentoDefeitoBean.colunas_dca_melhoramento_defeito, "_id = " + id, null,
				null, null, null, null);

		MelhoramentoDefeitoBean beanMelhoramentoDefeito = new MelhoramentoDefeitoBean();

		// With no matching row the freshly built bean is returned instead of null, so callers get
		// default field values.
		if (c.getCount() > 0) {
			c.moveToFirst();
			beanMelhoramentoDefeito = popularObjeto(c);
		}
		
		c.close();

		return beanMelhoramentoDefeito;
	}
	public List<MelhoramentoDefeitoBean> listarPorMelhoramento(long id_melhoramento ,SQLiteDatabase db) {

		String where = "ID_MELHORAMENTO_GENETICO = " + id_melhoramento;
		Cursor cursor = db.query(true, p_tabela, MelhoramentoDefeitoBean.colunas_dca_melhoramento_defeito, where, null,
				null, null, null, null);
		
		List<MelhoramentoDefeitoBean> melhoramentoDefeitoList = new ArrayList<MelhoramentoDefeitoBean>();

		// moveToFirst is false for an empty result, which leaves the list empty.
		if (cursor.moveToFirst()) {
			do {
				melhoramentoDefeitoList.add(popularObjeto(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();

		return melhoramentoDefeitoList;

	}

	public List<MelhoramentoDefeitoBean> listar( SQLiteDatabase db) {
		List<MelhoramentoDefeitoBean> melhoramentolist = new ArrayList<MelhoramentoDefeitoBean>();
		
		Cursor cursor = getCursor(db);

		if (cursor.moveToFirst()) {
			do {
				melhoramentolist.add(popularObjeto(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();

		return melhoramentolist;

	}

	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query(p_tabela, MelhoramentoDefeitoBean.colunas_dca_melhoramento_defeito, null, null, null, null,
					null);
		} catch (Exception erro) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + erro.toString());
		}

		// The result is null when the query throws, and the error is only logged.
		return cursor;
	}


	/**
	 * Columns are located by name through Funcoes.indexColuna. If any read throws, the error is
	 * logged and the bean comes back with only the fields set before the failure.
	 */
	private MelhoramentoDefeitoBean popularObjeto(Cursor c) {
		MelhoramentoDefeitoBean beanMelhoramentoDefeito = new MelhoramentoDefeitoBean();
		try {
			beanMelhoramentoDefeito.set_ID(c.getLong(funcoes.indexColuna(c, "_id")));
			beanMelhoramentoDefeito.setID_DEFEITO(c.getLong(funcoes.indexColuna(c, "ID_DEFEITO")));
			beanMelhoramentoDefeito.setID_MELHORAMENTO_GENETICO(c.getLong(funcoes.indexColuna(c, "ID_MELHORAMENTO_GENETICO")));
		} catch (Exception erro) {
			Log.i("DatacollectionMobile", " ERRO Cursor !! " + erro.getMessage());
		}

		return beanMelhoramentoDefeito;
	}

}

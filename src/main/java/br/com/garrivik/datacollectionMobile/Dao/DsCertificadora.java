/*
 * Maps certifier records in the DCA_CERTIFICADORA table to CertificadoraBean objects and back. It
 * supports lookup by id, listing of all rows, and updates keyed on _id. inserir and deletar always
 * return false without touching the database, so salvar can only change rows that already exist.
 * popularObjeto reads each column by name, and retornaValor writes every column, including _id.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsCertificadora implements DsManipulacao{

	private static final String p_tabela = "DCA_CERTIFICADORA";
	
	protected ComandosSql p_comando = new ComandosSql();

	private Funcoes funcoes = new Funcoes();
	
	@Override
	public ContentValues retornaValor(Object pObjeto) {
		ContentValues values = new ContentValues();
		CertificadoraBean certificadora = devolverCertificadora(pObjeto);
		
		// _id is put with the same value that atualizar binds in its where clause, so the key is
		// rewritten unchanged.
		values.put("_id", certificadora.get_id_certificadora());
		values.put("s_certificadora", certificadora.getS_certificadora());
		values.put("s_senha_bnd", certificadora.getS_senha_bnd());
		values.put("s_usuario_bnd", certificadora.getS_usuario_bnd());
		values.put("s_url", certificadora.getS_url());
		
		return values;
	}

	/**
	 * A certifier with id 0 goes to inserir, which always returns false, so new rows are never
	 * created here. The given database is passed on.
	 */
	@Override
	public boolean salvar(Object pObjeto, SQLiteDatabase pBanco) {
		
		CertificadoraBean certificadora = devolverCertificadora(pObjeto);
		
		if(certificadora.get_id_certificadora() != 0){
			return this.atualizar(certificadora, pBanco);
		}else{
			return this.inserir(certificadora, pBanco);
		}
	}

	@Override
	public boolean inserir(Object pObject, SQLiteDatabase pBanco) {
		// pBanco and the bean are ignored; the result is always false.
		return false;
	}

	@Override
	public boolean atualizar(Object pObjeto, SQLiteDatabase pBanco) {
		CertificadoraBean certificadora = devolverCertificadora(pObjeto);
		ContentValues values = this.retornaValor(certificadora);
		// The id is bound as text to "_id=?". For example, id 3 updates only the row whose _id is
		// 3.
		String[] params = new String[] { String.valueOf(certificadora.get_id_certificadora()) };
		return p_comando.atualizar(values, "_id=?", params, pBanco, p_tabela);
	}

	@Override
	public boolean deletar(Object pObjeto, SQLiteDatabase pBanco) {
		
		// Nothing is removed, whatever object is passed.
		return false;
	}

	public CertificadoraBean consultar(long pCertificadora, SQLiteDatabase pBanco){
		// Distinct query for the row whose _id equals the given number. The number is concatenated
		// into the clause.
		Cursor cursor = pBanco.query(true, p_tabela, CertificadoraBean.colunas_dca_certificadora, "_id = " + pCertificadora  , null,null,null,null,null);
		// When no row matches, this empty bean is returned rather than null.
		CertificadoraBean certificadora = new CertificadoraBean();
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			certificadora = this.popularObjeto(cursor);
		}
		cursor.close();
		return certificadora;
	}
	
	public Cursor getCursor(SQLiteDatabase pBanco) {
		try {
			// Unfiltered query over all rows. On SQLException it logs the error and returns null.
			return pBanco.query(p_tabela, CertificadoraBean.colunas_dca_certificadora, null, null, null, null, null);
		} catch (SQLException e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + e.toString());
			return null;
		}
	}

	public List<CertificadoraBean> listar(SQLiteDatabase pBanco) {
		Cursor cursor = this.getCursor(pBanco);
		List<CertificadoraBean> lista = new ArrayList<CertificadoraBean>();
		// An empty table skips the loop and returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				CertificadoraBean certificadora =  this.popularObjeto(cursor);
				lista.add(certificadora);		 
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lista;
	}
	
	public CertificadoraBean popularObjeto(Cursor cursor) {
		CertificadoraBean certificadora = new CertificadoraBean();
		// Each column is found by name, so the cursor must include all five columns read here.
		certificadora.set_id_certificadora(cursor.getLong(funcoes.indexColuna(cursor, "_id")));
		certificadora.setS_certificadora(cursor.getString(funcoes.indexColuna(cursor, "s_certificadora")));
		certificadora.setS_senha_bnd(cursor.getString(funcoes.indexColuna(cursor, "s_senha_bnd")));
		certificadora.setS_usuario_bnd(cursor.getString(funcoes.indexColuna(cursor, "s_usuario_bnd")));
		certificadora.setS_url(cursor.getString(funcoes.indexColuna(cursor, "s_url")));
		return certificadora;

	}
	
	private CertificadoraBean devolverCertificadora(Object pObjeto) {
		// Acts as a plain cast to CertificadoraBean. Any other type throws ClassCastException, and
		// null fails at getClass.
		return (CertificadoraBean) pObjeto.getClass().cast(pObjeto);
	}

	
}

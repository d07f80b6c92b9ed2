/*
 * Stores entries that each hold an operation date, operation text, table name and user in
 * DCA_OPERACAO_REALIZADA, and reads them back. Only inserir writes to the table; atualizar,
 * deletar and salvar do nothing and return false, so new entries must go through inserir. Reads go
 * through getCursor and then popularObjeto for each row, mapping _id and the four stored fields.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.OperacaoRealizadaBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsOperacaoRealizada implements DsManipulacao {

	private static final String p_tabela = "DCA_OPERACAO_REALIZADA";	
	private Funcoes funcoes = new Funcoes();
	protected ComandosSql p_comando =  new ComandosSql();
	
	/**
	 * _id is not put, so an insert leaves the row key to the table.
	 */
	@Override
	public ContentValues retornaValor(Object objeto) {
		ContentValues contentvalues = new ContentValues();
		OperacaoRealizadaBean operacao = this.devolverOperacao(objeto);
		
		contentvalues.put("d_operacao", operacao.getD_operacao());
		contentvalues.put("s_operacao", operacao.getS_operacao());
		contentvalues.put("s_tabela", operacao.getS_tabela());
		contentvalues.put("s_usuario", operacao.getS_usuario());
				 
		return contentvalues;
	}

	@Override
	public boolean inserir(Object objeto, SQLiteDatabase db) 
	{
		Log.i("DatacollectionMobile"," Entrei na DsOpRealiza");
		ContentValues contentvalues = retornaValor(this.devolverOperacao(objeto));
	    
		// Returns the boolean from ComandosSql unchanged.
		return p_comando.inserir(contentvalues, db, p_tabela);
	}
	
	@Override
	public boolean atualizar(Object objeto, SQLiteDatabase db) {
		return false;
	}

	@Override
	public boolean deletar(Object objeto, SQLiteDatabase db) {
		return false;
	}
	
	/**
	 * Returns an open cursor over all rows, which the caller must close. An SQLException is logged
	 * and gives null.
	 */
	public Cursor getCursor(SQLiteDatabase db)
	{
		
		try {

			String[] colunasSelect = OperacaoRealizadaBean.colunas_dca_operacao_realizada;
			return db.query(p_tabela, colunasSelect, null, null, null,null,null);
		} 
		catch (SQLException e) 
		{      
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "+ p_tabela +" Erro :"+e.toString());        
	        return null;
	    }
	}
	
	public List<OperacaoRealizadaBean> listar(SQLiteDatabase db) {
   
		Cursor cursor = getCursor(db);
		OperacaoRealizadaBean operacao;
		List<OperacaoRealizadaBean>  lista = new ArrayList<OperacaoRealizadaBean>();
		if (cursor.moveToFirst()) {
			do {
			  operacao = popularObjeto(cursor);
			  lista.add(operacao);
			} while (cursor.moveToNext());
		  }
		cursor.close();
		
		return lista;
	}
	
	/**
	 * Finds columns by name through funcoes.indexColuna, and the cursor must already sit on a row.
	 */
	public OperacaoRealizadaBean popularObjeto(Cursor cursor)
	{
		OperacaoRealizadaBean operacao = new OperacaoRealizadaBean();		
		
		operacao.set_id_operacao_realizada(cursor.getLong(funcoes.indexColuna	(cursor, "_id")));
		operacao.setD_operacao(cursor.getString(funcoes.indexColuna(cursor, "d_operacao")));
		operacao.setS_operacao(cursor.getString(funcoes.indexColuna(cursor, "s_operacao")));
		operacao.setS_tabela(cursor.getString(funcoes.indexColuna(cursor, "s_tabela")));
		operacao.setS_usuario(cursor.getString(funcoes.indexColuna(cursor, "s_usuario")));
		
		
		return operacao;
	}
	
	private OperacaoRealizadaBean devolverOperacao(Object objeto)
	{
		// Throws ClassCastException when objeto is not an OperacaoRealizadaBean, and
		// NullPointerException when it is null.
		return (OperacaoRealizadaBean) objeto.getClass().cast(objeto);
	}

	@Override
	public boolean salvar(Object objeto, SQLiteDatabase sdb) 
	{
		// Não utilizado nesta classe
		return false;
	}
}

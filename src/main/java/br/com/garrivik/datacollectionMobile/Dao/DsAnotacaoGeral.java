/*
 * Stores and reads general notes in the DCA_ANOTACAO_GERAL table of the SQLite database passed to
 * each call, mapping between AnotacaoGeralBean objects and table rows. Writes go through
 * retornaValor to build the column values, which are then handed to ComandosSql with the table
 * name. Reads turn each cursor row into a bean with popularObjeto. The date-based queries first
 * reload the configuration into the shared configuracao field and keep only rows for its
 * id_criatorio_trace. The date-based lists catch failures inside their try blocks, log them, and
 * return whatever was collected up to that point.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsAnotacaoGeral implements DsManipulacao {

	
	/**
	 * Overwritten by each date-based query with the configuration read from the database at that
	 * moment. Its id_criatorio_trace restricts those queries, so a value kept from an earlier call
	 * is never relied on.
	 */
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();
	
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes  funcoes = new Funcoes();
	/**
	 * Shared by every query and write in this class, and also concatenated into the raw count
	 * query in totalUsuario.
	 */
	protected static final String p_tabela = "DCA_ANOTACAO_GERAL";

	@Override
	public ContentValues retornaValor(Object pObjeto) {
		ContentValues values = new ContentValues();
		AnotacaoGeralBean anotacaoBean = this.devolverAnotacaoGeral(pObjeto);
		
		// The bean's d_coleta value becomes the D_ANOTACAO column. _id is never put, so updates
		// built from these values leave a row's key unchanged.
		values.put("D_ANOTACAO", anotacaoBean.getD_coleta());
		values.put("id_criatorio_trace", anotacaoBean.getId_criatorio_trace());
		values.put("id_pasto_lote", anotacaoBean.getId_pasto_lote());
		values.put("id_usuario", anotacaoBean.getId_usuario());
	    
		values.put("s_exportado", anotacaoBean.getS_exportado());
		values.put("s_latitude", anotacaoBean.getS_latitude());
		values.put("s_longitude", anotacaoBean.getS_longitude());
		values.put("s_anotacao", anotacaoBean.getS_anotacao());
		values.put("s_descricao", anotacaoBean.getS_descricao());
		
		
		return values;
	}

	/**
	 * An id of 0 means the note was never stored, so it is inserted; any other id updates that
	 * row. The given database is passed on to inserir or atualizar.
	 */
	@Override
	public boolean salvar(Object pObjeto, SQLiteDatabase pBanco) {
		
		AnotacaoGeralBean anotacaoGeral = this.devolverAnotacaoGeral(pObjeto);
		if(anotacaoGeral.get_id_anotacao_geral() != 0){
			return this.atualizar(anotacaoGeral, pBanco);
		}else{
			return this.inserir(anotacaoGeral, pBanco);
		}
	}

	@Override
	public boolean inserir(Object pObjeto, SQLiteDatabase pBanco) {
		// The object is cast to AnotacaoGeralBean before the values are built, so any other type
		// fails here before the database is touched.
		ContentValues values = this.retornaValor(this.devolverAnotacaoGeral(pObjeto));
		return this.p_comando.inserir(values, pBanco, p_tabela);
	}

	@Override
	public boolean atualizar(Object pObjeto, SQLiteDatabase pBanco) {
		AnotacaoGeralBean anotacaoBean = this.devolverAnotacaoGeral(pObjeto);
		
		ContentValues values = this.retornaValor(anotacaoBean);
		 // The id is bound as text to the "_id=?" placeholder. For example, a bean with id 42
		 // updates only the row whose _id is 42.
		 String [] params = new String []{String.valueOf(anotacaoBean.get_id_anotacao_geral())};
		return p_comando.atualizar(values, "_id=?", params, pBanco,p_tabela);
	}

	@Override
	public boolean deletar(Object pObjeto, SQLiteDatabase pBanco) {
		AnotacaoGeralBean anotacaoBean = this.devolverAnotacaoGeral(pObjeto);
		 // Same key binding as atualizar: only the row with this bean's _id is removed, and the
		 // other fields of the bean are ignored.
		 String [] params = new String []{String.valueOf(anotacaoBean.get_id_anotacao_geral())};
		return this.p_comando.deletar("_id=?", params, pBanco, p_tabela);
	}
	
	public AnotacaoGeralBean consultar(long pAnotacaoGeral, SQLiteDatabase pBanco){
		// Distinct query for the single row whose _id equals the given number. The number is
		// written straight into the where clause, not bound as a parameter.
		Cursor cursor = pBanco.query(true, p_tabela, AnotacaoGeralBean.colunas_dca_anotacao_geral, "_id = " + pAnotacaoGeral  , null,null,null,null,null);
		// When no row matches, the caller gets this empty bean rather than null.
		AnotacaoGeralBean anotacao = new AnotacaoGeralBean();
		if(cursor.getCount() > 0){
		cursor.moveToFirst();
		anotacao = popularObjeto(cursor);
		}			
		cursor.close();
		return anotacao;
	}

	public Cursor getCursor(SQLiteDatabase pBanco) {
		try {
			// Unfiltered query over every row. On SQLException it logs the error and returns null
			// instead of a cursor.
			return pBanco.query(p_tabela, AnotacaoGeralBean.colunas_dca_anotacao_geral, null, null, null,
					null, null);
		} catch (SQLException e) {
			Log.d("DatacollectionMobile",
					"Erro ao buscar na tabela : " + p_tabela + " Erro :" + e.toString());
			return null;
		}
	}

	public List<AnotacaoGeralBean> listar(SQLiteDatabase pBanco) {
		Cursor cursor = this.getCursor(pBanco);
		List<AnotacaoGeralBean> lista = new ArrayList<AnotacaoGeralBean>();
		// moveToFirst is false on an empty table, so the loop is skipped and an empty list is
		// returned.
		if (cursor.moveToFirst()) {
			do {
				lista.add(popularObjeto(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lista;
	}
	
	public List<AnotacaoGeralBean> listar(String dataInicio, String dataFim,SQLiteDatabase pBanco) {
		List<AnotacaoGeralBean> lista = new ArrayList<AnotacaoGeralBean>();
		try {
			// The configuration is loaded inside the try, so a failure to load it is logged and an
			// empty list is returned.
			configuracao = bsConfiguracao.devolverConfiguracao(pBanco);

			String[] colunas = AnotacaoGeralBean.colunas_dca_anotacao_geral;
			String[] condicao = { dataInicio, dataFim, String.valueOf(configuracao.getId_criatorio_trace()) };

			// Both bounds are inclusive. Passing the same value as dataInicio and dataFim returns
			// only notes whose D_ANOTACAO equals it, and only for the configured
			// id_criatorio_trace.
			Cursor cursor = pBanco.query(true, p_tabela, colunas, "D_ANOTACAO>= ? AND D_ANOTACAO<= ? AND id_criatorio_trace=  ?", condicao, null,
					null, null, null);
			if (cursor.moveToFirst()) {
				do {
					lista.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			// Any failure is logged, and the rows added before it are still returned.
			Log.w("DatacollectionMobile", "Erro Ao consultar Anotacao Geral :  "	+ e.getMessage());
		}
		return lista;
	}
	
	
public List<AnotacaoGeralBean> listarDataInicio(String dataInicio, SQLiteDatabase pBanco) {
		
		List<AnotacaoGeralBean> lista = new ArrayList<AnotacaoGeralBean>();
		try {
			configuracao = bsConfiguracao.devolverConfiguracao(pBanco);

			String[] colunas = AnotacaoGeralBean.colunas_dca_anotacao_geral;
			String[] condicao = { dataInicio, String.valueOf(configuracao.getId_criatorio_trace()) };

			// Lower bound only: every note with D_ANOTACAO at or after dataInicio for the
			// configured id_criatorio_trace.
			Cursor cursor = pBanco.query(true, p_tabela, colunas,"D_ANOTACAO>= ? AND id_criatorio_trace=  ?", condicao, null,
					null, null, null);
			if (cursor.moveToFirst()) {
				do {
					lista.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			Log.w("DatacollectionMobile", "Erro listarDataInicio : "  + e.getMessage());
		}
		return lista;
}
	
public List<AnotacaoGeralBean> listarDataFim(String dataFim, SQLiteDatabase pBanco) {

		List<AnotacaoGeralBean> lista = new ArrayList<AnotacaoGeralBean>();
		try {
			configuracao = bsConfiguracao.devolverConfiguracao(pBanco);

			String[] colunas = AnotacaoGeralBean.colunas_dca_anotacao_geral;
			String[] condicao = { dataFim, String.valueOf(configuracao.getId_criatorio_trace()) };

			// Upper bound only: every note with D_ANOTACAO at or before dataFim for the configured
			// id_criatorio_trace.
			Cursor cursor = pBanco.query(true, p_tabela, colunas,"D_ANOTACAO<= ? AND id_criatorio_trace=  ?", condicao, null,
					null, null, null);
			if (cursor.moveToFirst()) {
				do {
					lista.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			Log.w("DatacollectionMobile", " ERRO listarDataFim " + e.getMessage());
		}
		return lista;
	}
	
	

	public AnotacaoGeralBean popularObjeto(Cursor cursor) {
		AnotacaoGeralBean dados = new AnotacaoGeralBean();
		// Each column is found by name through funcoes.indexColuna, so the cursor must contain
		// every column read below. The order of columns in the query does not matter.
		dados.set_id_anotacao_geral(cursor.getLong(funcoes
				.indexColuna(cursor, "_id")));
		dados.setD_coleta(cursor.getString(funcoes.indexColuna(cursor,
				"D_ANOTACAO")));
		dados.setId_criatorio_trace(cursor.getLong(funcoes.indexColuna(cursor,
				"id_criatorio_trace")));
		dados.setId_pasto_lote(cursor.getLong(funcoes.indexColuna(cursor,
				"id_pasto_lote")));
		dados.setId_usuario(cursor.getLong(funcoes.indexColuna(cursor,
				"id_usuario")));
		dados.setS_exportado(cursor.getString(funcoes.indexColuna(cursor,
				"s_exportado")));
		dados.setS_latitude(cursor.getString(funcoes.indexColuna(cursor,
				"s_latitude")));
		dados.setS_longitude(cursor.getString(funcoes.indexColuna(cursor,
				"s_longitude")));
		
		dados.setS_descricao(cursor.getString(funcoes.indexColuna(cursor,
				"s_descricao")));
		
		dados.setS_anotacao(cursor.getString(funcoes.indexColuna(cursor,
				"s_anotacao")));
	
		return dados;
	}

	private AnotacaoGeralBean devolverAnotacaoGeral(Object pObjeto) {
		// Casting through the object's own runtime class and then to AnotacaoGeralBean acts as a
		// plain cast. Any other type throws ClassCastException, and a null argument fails at
		// getClass.
		return (AnotacaoGeralBean) pObjeto.getClass().cast(pObjeto);
	}
	
	public int totalUsuario(long id_usuario, SQLiteDatabase pBanco) {
		// count(*) always yields exactly one row, so moveToFirst is called without checking its
		// result.
		Cursor cursor = pBanco.rawQuery( "select count(*) from " + p_tabela + " where id_usuario = " +  id_usuario, null );
		cursor.moveToFirst();
	    int total;
	    try {
	    	total= cursor.getInt(0);
	    } catch (NumberFormatException e) {
	    	cursor.close();
            return 0;
        }
	    cursor.close();
	    return total;
	}
	
	//Metodo GROUP BY para exibir data a data as coletas de um usuário
		public List<ListaColeta> listaColeta(String dataInicio, String dataFim, SQLiteDatabase pBanco){
			List<ListaColeta> pColeta = new ArrayList<ListaColeta>();
			try {
				
				configuracao = bsConfiguracao.devolverConfiguracao(pBanco);

				
				// Grouping by D_ANOTACAO with COUNT(1) yields one row per date with its number of
				// notes. For example, three notes on one date and one on another give two entries,
				// with totals 3 and 1.
				String[] campos = {"D_ANOTACAO" , "COUNT(1)"} ;
				String condicao = " D_ANOTACAO >= ? AND D_ANOTACAO<= ? AND id_criatorio_trace =?";
		        String[] dados = {dataInicio, dataFim, String.valueOf(configuracao.getId_criatorio_trace())};
				// Not distinct, because grouping already makes each D_ANOTACAO appear once. The
				// same inclusive bounds and id_criatorio_trace filter as listar apply.
				Cursor cursor =  pBanco.query(false,p_tabela, campos, condicao, dados, "D_ANOTACAO", null,null, null);
				
				Log.i("DatacollectionMobile","Total " + cursor.getCount());
				
				if (cursor.moveToFirst()){
					do {
						 ListaColeta coleta = new ListaColeta();
						 // Column 0 is the grouped date, reformatted by Funcoes.formataDataBr
						 // before being stored in the entry. Column 1 is that date's count.
						 coleta.setD_coleta(Funcoes.formataDataBr(cursor.getString(0)));
						 coleta.setN_total(cursor.getInt(1));
						 pColeta.add(coleta);
					} while (cursor.moveToNext());
				 }
                cursor.close();
				
			} catch (Exception e) {
				Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela +  " - ERRO : " + e.getMessage());
			}
			
			return pColeta;
		}
		
		
		public List<AnotacaoGeralBean> listaData(String pData, SQLiteDatabase pBanco){
			// Unlike the other date queries, the configuration is loaded outside the try block, so
			// a failure here reaches the caller instead of being logged.
			configuracao = bsConfiguracao.devolverConfiguracao(pBanco);

			List<AnotacaoGeralBean> lista = new ArrayList<AnotacaoGeralBean>();
			
			Log.i("DatacollectionMobile", "Data passa "  + pData );
			try {
				
				
				 String condicao = "D_ANOTACAO = ? AND id_criatorio_trace =?";
			     // pData goes through Funcoes.formataData before being compared for equality with
			     // D_ANOTACAO. The caller passes the date in whatever form formataData accepts.
			     String[] dados = {Funcoes.formataData(pData), String.valueOf(configuracao.getId_criatorio_trace())};
				 // Ordering by D_ANOTACAO has no visible effect, since every matched row has the
				 // same date.
				 Cursor cursor = pBanco.query(true,p_tabela, AnotacaoGeralBean.colunas_dca_anotacao_geral, condicao, dados, null, null,"D_ANOTACAO",null);
				 if (cursor.moveToFirst()){
					 do {
						 lista.add(popularObjeto(cursor));	
					} while (cursor.moveToNext());
				 }
				 cursor.close();
				
			} catch (Exception e) {
				Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela +  " - ERRO : " + e.getMessage());
			}
			Log.i("DatacollectionMobile", "Tamanho da Lista" + lista.size() );
			return lista;
			
		}

}

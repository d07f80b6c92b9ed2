/*
 * Each method wraps one inherited DsCriatorioTrace call in a transaction on the caller's database:
 * begin, delegate to super, mark successful, then end in finally. If the inherited call throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the work back. concatCriatorio
 * builds one string from every listed record id.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Dao.DsCriatorioTrace;

import java.util.List;

public class BsCriatorioTrace extends DsCriatorioTrace {

//	construtor vazio
	public BsCriatorioTrace() {
		super();
	}
	
	public boolean inserir(CriatorioTraceBean obj, SQLiteDatabase txDB) {
		boolean retorno = false;
		txDB.beginTransaction();
		try {
			retorno = super.inserir(obj, txDB);
			// Reached whenever super.inserir returns without throwing, so a false result is still
			// committed.
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return retorno;
	}
	
	public boolean atualizar(CriatorioTraceBean obj, SQLiteDatabase txDB) {
		boolean retorno = false;
		txDB.beginTransaction();
		try {
			retorno = super.atualizar(obj, txDB);
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return retorno;
	}
	
	public boolean deletar(CriatorioTraceBean obj, SQLiteDatabase txDB) {
		boolean retorno = false;
		txDB.beginTransaction();
		try {
			retorno = super.deletar(obj, txDB);
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return retorno;
	}

	/**
	 * This overload returns the whole list from listar, while the long overload below fetches a
	 * single record.
	 */
	public List<CriatorioTraceBean> consultar(SQLiteDatabase txDB) {
		List<CriatorioTraceBean> tabela = null;
		txDB.beginTransaction();
		try {
			tabela = super.listar(txDB);
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return tabela;
	}

	@Override
	public CriatorioTraceBean consultar(long obj, SQLiteDatabase txDB) {
		CriatorioTraceBean tabela = null;
		txDB.beginTransaction();
		try {
			tabela = super.consultar(obj, txDB);
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return tabela;
	}
	
	public String concatCriatorio (SQLiteDatabase txDB) {
		String concat = "";
		txDB.beginTransaction();
		
		try {
			List<CriatorioTraceBean> tabela = super.listar(txDB);
			// Ids 3, 7, 9 produce "3_7_9"; an empty list leaves concat at its initial value.
			for(int aux = 0; aux < tabela.size(); aux++){
				// The first id is written without a leading underscore, so separators fall only
				// between ids.
				if(aux == 0){
					concat = String.valueOf(tabela.get(aux).get_id_criatorio_trace());
				} else {
					concat += "_" + String.valueOf(tabela.get(aux).get_id_criatorio_trace());
				}				
			}		
			
			txDB.setTransactionSuccessful();
		} finally {
			txDB.endTransaction();
		}
		return concat;
	}
	
}

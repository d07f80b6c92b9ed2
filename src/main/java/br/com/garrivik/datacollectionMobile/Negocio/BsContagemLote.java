package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Dao.DsContagemLote;

import java.util.ArrayList;
import java.util.List;

/**
 * Business layer over DsContagemLote: each write runs in its own transaction together with its log
 * row in the operacoes realizadas table, so both commit or neither does.
 */
public class BsContagemLote extends DsContagemLote {

	private BsOperacaoRealizada bsOpRealizada = new BsOperacaoRealizada();


	public boolean inserir(ContagemLoteBean obj, SQLiteDatabase db) {
		boolean retorno = false;

		// A row is logged only when the base insert reports success; a false result still commits,
		// with nothing changed.
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// retorno de insercao na base
			retorno = super.inserir(obj, db);
			// se salvo com sucesso
			if (retorno) {
				// salva na tabela de operacoes realizadas
				bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CONTAGEM_LOTE", "insert", db), db);
			}

			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return retorno;
	}

	public boolean atualizar(ContagemLoteBean obj, SQLiteDatabase db) {
		boolean retorno = false;
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// retorna boolean da atualizacao e joga numa var
			retorno = super.atualizar(obj, db);
			// The log text carries the id_criatorio_trace value, e.g. "update - ID coleta = 7",
			// not the contagem's own id.
			if (retorno) {
				// salva na tabela de operacoes realizadas
				bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CONTAGEM_LOTE", 
						"update - ID coleta = " + obj.getId_criatorio_trace(), db), db);
			}
			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return retorno;
	}

	public boolean deletar(ContagemLoteBean obj, SQLiteDatabase db) {
		boolean retorno = false;
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// retorna boolean da delecao e joga numa var
			retorno = super.deletar(obj, db);
			if (retorno) {
				// Salva na tabela operacoes realizadas
				bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CONTAGEM_LOTE", 
						"delete - ID coleta = " + obj.getId_criatorio_trace(), db), db);
			}
			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return retorno;
	}

	@Override
	public List<ContagemLoteBean> listar(SQLiteDatabase db) {
		// Reads are also wrapped in a transaction; if the base query throws, endTransaction in
		// finally still runs and the exception propagates.
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		List<ContagemLoteBean> tabela = null;
		try {
			// retorna a lista de registro e adiciona na var
			tabela = super.listar(db);
			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return tabela;
	}

	@Override
	public ContagemLoteBean consultar(long obj, SQLiteDatabase db) {
		ContagemLoteBean tabela = null;
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// Retorna o objeto contagem de acordo com ID
			tabela = super.consultar(obj, db);
			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return tabela;
	}

	/**
	 * An empty string means "no bound": both set uses the range query, one set uses the start or
	 * end query, neither lists everything. A null argument counts as set, since only "" is tested.
	 */
	public List<ContagemLoteBean> buscaData(final String dtinicio, final String dtfim, SQLiteDatabase db) {
		List<ContagemLoteBean> tabela = null;

		db.beginTransaction();
		
		try {
			if(!"".equals(dtinicio) && !"".equals(dtfim)){
				tabela = super.listar(dtinicio, dtfim, db);
			} else if(!"".equals(dtinicio) && "".equals(dtfim)){
				tabela = super.listarDataInicio(dtinicio, db);
			} else if("".equals(dtinicio) && !"".equals(dtfim)){
				tabela = super.listarDataFim(dtfim, db);
			} else {
				tabela = super.listar(db);
			}
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return tabela;
	}
	
	/**
	 * Marks every bean as exported ("S") and logs each successful update, all in one transaction.
	 * Any exception rolls back every update and returns false; otherwise true, even when some
	 * update returned false. The beans in the list stay changed in memory after a rollback.
	 */
	public boolean exportado(List<ContagemLoteBean> tabela, SQLiteDatabase db) {
		boolean retorno = false;
		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		
		try {
			// An empty list commits an empty transaction and returns true; a null list throws
			// inside the try and returns false.
			int aux = 0;
			while (aux < tabela.size()) {
				
				tabela.get(aux).setS_exportado("S");
				retorno = super.atualizar(tabela.get(aux), db);
				
				if (retorno) {
					bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CONTAGEM_LOTE", 
							"update - ID coleta = " + tabela.get(aux).getId_criatorio_trace(), db), db);
				}
				
				aux++;
			}

			db.setTransactionSuccessful();		
		} catch(Exception e){
			return false;
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return true;
	}

	public boolean salvarContagem(ContagemLoteBean obj, SQLiteDatabase db){		
		// An id of 0 means the record is not stored yet, so it is inserted; any other id updates.
		if(obj.get_id_contagem_lote() != 0){
			return atualizar(obj, db);
		}
		else{
			return inserir(obj, db);
		}

	}
	
	public List<ContagemLoteBean> consultaData(final String data, SQLiteDatabase db){
		List<ContagemLoteBean> tabela = new ArrayList<ContagemLoteBean>();

		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			
			// Consulta das contagens de acordo com a data
			tabela = super.listaData(data, db);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		
		// Logs the list size; a null result from listaData would throw here, after the transaction
		// has closed.
		Log.i("DatacollectionMobile", "Tamanho da Lista na Bs" + tabela.size());
		
		return tabela;	
	}
}

package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Dao.DsCriatorioWebservice;

import java.util.List;

/**
 * Business layer over DsCriatorioWebservice: each write shares one transaction with its operacoes
 * realizadas log row.
 */
public class BsCriatorioWebservice extends DsCriatorioWebservice{

	private BsOperacaoRealizada bsOpRealizada;
	
	public BsCriatorioWebservice() {
		bsOpRealizada = new BsOperacaoRealizada();
	}
	
	// METODO QUE SALVA NO BANCO A INSERCAO
	public boolean insere(CriatorioWebserviceBean obj, SQLiteDatabase db) {
		boolean retorno = false;

		db.beginTransaction();
		try {
			retorno = super.inserir(obj, db);
			
			// The log row is written even when the base insert returns false, unlike
			// BsContagemLote, which logs only on success.
			bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CRIATORIO_WEBSERVICE", "insert", db), db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return retorno;
	}
	
	public boolean atualiza(CriatorioWebserviceBean obj, SQLiteDatabase db) {
		boolean retorno = false;

		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// retorno da atualização
			retorno = super.atualizar(obj, db);
			// grava na tabela de operações realizadas
			bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CRIATORIO_WEBSERVICE", "update", db), db);

			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return retorno;
	}
	
	public boolean deletar(CriatorioWebserviceBean obj, SQLiteDatabase db) {
		boolean retorno = false;

		db.beginTransaction(); // txDB.1 - INICIA O CONTROLADOR DE TRANSACOES
								// DO BANCO DE DADOS
		try {
			// retorno da deleção
			retorno = super.deletar(obj, db);
			// grava na tabela de operações realizadas
			bsOpRealizada.inserir(bsOpRealizada.popularOpRealizada("DCA_CRIATORIO_WEBSERVICE", "delete", db), db);

			db.setTransactionSuccessful(); // txDB.2 ATUALIZA STATUS DA
											// TRANSACAO PARA
											// SUCESSO
		} finally {
			db.endTransaction(); // txDB.3 - FINALIZA A TRANSACAO
		}
		return retorno;
	}

	// METODO PARA CONSULTAR NO BANCO
	public List<CriatorioWebserviceBean> consultar(String statusPesquisa, SQLiteDatabase db) {
		List<CriatorioWebserviceBean> tabela = null;
		db.beginTransaction();
		try {

			// Only "S" selects the active-only listing; any other value, including null, lists
			// everything.
			if("S".equals(statusPesquisa)){
				tabela = super.listarAtivo(db);
			} else {
				tabela = super.listar(db);
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return tabela;
	}

	@Override
	public CriatorioWebserviceBean consultar(long obj, SQLiteDatabase db) {
		CriatorioWebserviceBean tabela = null;
		db.beginTransaction();
		try {
			tabela = super.consultar(obj, db);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return tabela;
	}

	// METODO PARA SALVAR NO BANCO
	public boolean salvar(CriatorioWebserviceBean obj, SQLiteDatabase db) {
		Log.i("DatacollectionMobile", "Id Criatorio Ws "+obj.get_id_criatorio_webservice());
		// An id of 0 means not stored yet, so it is inserted; any other id updates.
		if(obj.get_id_criatorio_webservice() != 0){
			return atualiza(obj, db);
		}
		else{
			return insere(obj, db);
		}
	}
	
}

/*
 * Builds and stores operation-log rows. popularOpRealizada fills a bean with today's date, the
 * operation text, the table name and the configured username. inserir writes that bean in its own
 * transaction, which nests inside any transaction the caller has open.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.OperacaoRealizadaBean;
import br.com.garrivik.datacollectionMobile.Dao.DsOperacaoRealizada;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.List;

public class BsOperacaoRealizada extends DsOperacaoRealizada {
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();

	/**
	 * There is no catch here: an exception ends the transaction unmarked and reaches the caller,
	 * which in BsNascimentoAnimal rolls back the whole write.
	 */
	public boolean inserir(OperacaoRealizadaBean opRealizada, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.inserir(opRealizada, database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}
		
	}

	public List<OperacaoRealizadaBean> consultar(SQLiteDatabase database) {
		database.beginTransaction();
		try {
			List<OperacaoRealizadaBean> b = super.listar(database);
			database.setTransactionSuccessful();
			return b;
		} finally {
			database.endTransaction();
		}
		
	}

	public OperacaoRealizadaBean popularOpRealizada(String tabela, String operacao, SQLiteDatabase database) {
		OperacaoRealizadaBean opRealizada = new OperacaoRealizadaBean();

			// Only builds the bean; nothing is written until inserir is called.
			opRealizada.setD_operacao(Funcoes.getData("yyyy-MM-dd"));
			opRealizada.setS_operacao(operacao);
			opRealizada.setS_tabela(tabela);
			opRealizada.setS_usuario(bsConfiguracao.username(database));

		return opRealizada;
	}


}

/*
 * Maps the single configuration row of DCA_CONFIGURACAO between a ConfiguracaoBean and SQLite.
 * retornaValor turns a bean into ContentValues for atualizar, which rewrites the row whose _id
 * matches the bean. consultar reads the row with _id 1, and popularObjeto converts the cursor's
 * current row back into a bean. The interface's salvar, inserir and deletar return false and never
 * touch the database, so the row can only be changed once it already exists.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

public class DsConfiguracao implements DsManipulacao {
	protected static final String p_tabela = "DCA_CONFIGURACAO";
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes funcoes = new Funcoes();

	@Override
	public ContentValues retornaValor(final Object obj) {

		ContentValues dadosNovo = new ContentValues();

		final ConfiguracaoBean configuracaoBean = devolverCofiguracao(obj);

		// _id is never put, so an update built from these values leaves the row key as it is.
		dadosNovo.put("ID_CERTIFICADORA", configuracaoBean.getId_certificadora());
		dadosNovo.put("ID_CRIATORIO_TRACE", configuracaoBean.getId_criatorio_trace());
		dadosNovo.put("ID_USUARIO", configuracaoBean.getId_usuario());
		dadosNovo.put("N_INCREMENTO", configuracaoBean.getN_icremento());
		dadosNovo.put("N_PESO_MAXIMO", configuracaoBean.getN_peso_maximo());
		dadosNovo.put("N_PESO_MINIMO", configuracaoBean.getN_peso_minimo());
		dadosNovo.put("S_PADRAO_SISBOV", configuracaoBean.getS_padraca_sisbov());
		dadosNovo.put("ID_RACA", configuracaoBean.getId_raca());
		dadosNovo.put("S_BACKUP_TS", configuracaoBean.getS_backup_ts());
		dadosNovo.put("S_BACKUP_CEL", configuracaoBean.getS_backup_cel());

		return dadosNovo;
	}

	@Override
	public boolean salvar(Object obj, SQLiteDatabase db) {

		return false;
	}

	@Override
	public boolean inserir(Object obj, SQLiteDatabase db) {

		return false;
	}

	@Override
	public boolean atualizar(Object obj, SQLiteDatabase db) {
		boolean retorno = false;

		try {
			final ConfiguracaoBean configuracaoBean = devolverCofiguracao(obj);
			ContentValues dadosNovo = retornaValor(configuracaoBean);

			// The bean's own id selects the row; an id that matches no row makes the update change
			// nothing.
			String[] whereArgs = {String.valueOf(configuracaoBean.get_id_configuracao())};

			retorno = p_comando.atualizar(dadosNovo, "_id=?", whereArgs, db, p_tabela);
		} catch (Exception e){
			// Any failure is only logged at info level, and the method then returns false. This
			// includes a non-ConfiguracaoBean argument rejected in devolverCofiguracao.
			Log.i("DatacollectionMobile","Erro Ao Atualizar Configuracao : " + e.getMessage());
		}

		return retorno;
	}

	@Override
	public boolean deletar(Object obj, SQLiteDatabase db) {

		return false;
	}


	/**
	 ** Metodo: consultar
	 ** Descrição: Retorna a configuração de _id 1
	 */
	public ConfiguracaoBean consultar(SQLiteDatabase db) {
		ConfiguracaoBean configuracaoBean = new ConfiguracaoBean();
		try {
			// The filter is fixed to _id 1, so only that configuration row is ever read.
			Cursor cursor = db.query(true, p_tabela, ConfiguracaoBean.colunas_dca_configuracao, "_id = 1", null, null, null, null, null);

			// With no matching row the freshly constructed bean is returned unchanged, so callers
			// get a bean rather than null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				configuracaoBean = popularObjeto(cursor);
			}
			cursor.close();
		} catch (Exception e) {

			// A query failure is logged and the same default bean is returned.
			Log.i("DatacollectionMobile", "ERRO Consultar DsConfiguração : " + e.getMessage());

		}
		return configuracaoBean;
	}

	public ConfiguracaoBean popularObjeto(Cursor cursor) {

		Log.w("DatacollectionMobile","conf popular objeto");

		ConfiguracaoBean configuracaoBean = new ConfiguracaoBean();
		// Values come from the row the cursor already points at, and the cursor is not moved; each
		// one is read at the position funcoes.indexColuna gives for its column name.
		configuracaoBean.set_id_configuracao(cursor.getLong(funcoes.indexColuna(cursor, "_id")));
		configuracaoBean.setId_certificadora(cursor.getLong(funcoes.indexColuna(cursor, "ID_CERTIFICADORA")));
		configuracaoBean.setId_criatorio_trace(cursor.getLong(funcoes.indexColuna(cursor, "ID_CRIATORIO_TRACE")));
		configuracaoBean.setId_usuario(cursor.getLong(funcoes.indexColuna(cursor, "ID_USUARIO")));
		configuracaoBean.setN_icremento(cursor.getInt(funcoes.indexColuna(cursor, "N_INCREMENTO")));
		configuracaoBean.setN_peso_maximo(cursor.getDouble(funcoes.indexColuna(cursor, "N_PESO_MAXIMO")));
		configuracaoBean.setN_peso_minimo(cursor.getDouble(funcoes.indexColuna(cursor, "N_PESO_MINIMO")));
		configuracaoBean.setS_padraca_sisbov(cursor.getString(funcoes.indexColuna(cursor, "S_PADRAO_SISBOV")));
		configuracaoBean.setId_raca(cursor.getLong(funcoes.indexColuna(cursor, "ID_RACA")));
		configuracaoBean.setS_backup_ts(cursor.getString(funcoes.indexColuna(cursor, "S_BACKUP_TS")));
		configuracaoBean.setS_backup_cel(cursor.getString(funcoes.indexColuna(cursor, "S_BACKUP_CEL")));

		return configuracaoBean;
	}


	/**
	 ** Metodo: devolverCofiguracao
	 ** Descrição: Retorna o objeto recebido como configuração
	 */
	private ConfiguracaoBean devolverCofiguracao(Object obj) {
		// getClass().cast(obj) always succeeds, so the type check is done by the explicit cast.
		// Another type throws ClassCastException, and a null obj throws NullPointerException from
		// getClass.
		return (ConfiguracaoBean) obj.getClass().cast(obj);
	}


}

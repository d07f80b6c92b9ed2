/*
 * Holds a record of four Strings (s_operacao, s_tabela, s_usuario, d_operacao) plus its own id. It
 * also declares lower-case column names and a five-entry column array. The constructor sets each
 * string to "" and the id to 0, and the accessors store and return values as given. It neither
 * extends Coleta nor implements Serializable.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class OperacaoRealizadaBean {
	
	private long _id_operacao_realizada;
	private String s_operacao;
	private String s_tabela;
	private String s_usuario;
	private String d_operacao;
	
	public OperacaoRealizadaBean() {
		this._id_operacao_realizada = 0;
		this.s_operacao = "";
		this.s_tabela = "";
		this.s_usuario = "";
		this.d_operacao = "";
	}
	
	/**
	 * Puts _ID first and d_operacao second, which differs from the field order. Anything that
	 * reads columns by index from a projection built on this array gets d_operacao at index 1.
	 */
	public static String[] colunas_dca_operacao_realizada = new String[]{
		dca_operacao_realizada._ID, 
		dca_operacao_realizada.D_OPERACAO, 
		dca_operacao_realizada.S_OPERACAO, 
		dca_operacao_realizada.S_TABELA, 
		dca_operacao_realizada.S_USUARIO
	};
	
	public static final class dca_operacao_realizada implements BaseColumns {
		public static final String S_OPERACAO = "s_operacao";
		public static final String S_TABELA = "s_tabela";
		public static final String S_USUARIO = "s_usuario";
		public static final String D_OPERACAO = "d_operacao";
	}

	public long get_id_operacao_realizada() {
		return _id_operacao_realizada;
	}

	public void set_id_operacao_realizada(long _id_operacao_realizada) {
		this._id_operacao_realizada = _id_operacao_realizada;
	}

	public String getS_operacao() {
		return s_operacao;
	}

	public void setS_operacao(String s_operacao) {
		this.s_operacao = s_operacao;
	}

	public String getS_tabela() {
		return s_tabela;
	}

	public void setS_tabela(String s_tabela) {
		this.s_tabela = s_tabela;
	}

	public String getS_usuario() {
		return s_usuario;
	}

	public void setS_usuario(String s_usuario) {
		this.s_usuario = s_usuario;
	}

	public String getD_operacao() {
		return d_operacao;
	}

	public void setD_operacao(String d_operacao) {
		this.d_operacao = d_operacao;
	}
}

/*
 * Holds one row of the dca_causa_morte table: an id, s_descricao, an integer n_codigo_sisbov,
 * s_tipo, s_ativo and s_utilizado. The column projection and the column names sit alongside.
 * Unlike AnimalBean and CertificadoraBean, this class does not implement Serializable, so it
 * cannot be put into a Bundle as a serializable value.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class CausaMorteBean {

	/**
	 * s_utilizado has no initializer and starts as null, while the fields below start at "" or 0.
	 */
	private String s_utilizado;

	public String getS_utilizado() {
		return s_utilizado;
	}

	public void setS_utilizado(String s_utilizado) {
		this.s_utilizado = s_utilizado;
	}

	private long _id_causa_morte = 0;
	private String s_descricao = "";
	private int n_codigo_sisbov = 0;
	private String s_tipo = "";
	private String s_ativo = "";

	public long get_id_causa_morte() {
		return _id_causa_morte;
	}

	public void set_id_causa_morte(long _id_causa_morte) {
		this._id_causa_morte = _id_causa_morte;
	}

	public String getS_descricao() {
		return s_descricao;
	}

	public void setS_descricao(String s_descricao) {
		this.s_descricao = s_descricao;
	}

	public int getN_codigo_sisbov() {
		return n_codigo_sisbov;
	}

	public void setN_codigo_sisbov(int n_codigo_sisbov) {
		this.n_codigo_sisbov = n_codigo_sisbov;
	}

	public String getS_tipo() {
		return s_tipo;
	}

	public void setS_tipo(String s_tipo) {
		this.s_tipo = s_tipo;
	}

	public String getS_ativo() {
		return s_ativo;
	}

	public void setS_ativo(String s_ativo) {
		this.s_ativo = s_ativo;
	}

	/**
	 * Projection of _ID and the five named columns, with s_utilizado last; a cursor built from it
	 * follows this order, not the field order.
	 */
	public static String[] colunas_dca_causa_morte = new String[] {

	dca_causa_morte._ID,

	dca_causa_morte.N_CODIGO_SISBOV,

	dca_causa_morte.S_ATIVO,

	dca_causa_morte.S_DESCRICAO,

	dca_causa_morte.S_TIPO,

	dca_causa_morte.S_UTILIZADO };

	/**
	 * dca_causa_morte table
	 * 
	 */
	public static final class dca_causa_morte implements BaseColumns {

		public static final String S_UTILIZADO = "s_utilizado";
		public static final String S_DESCRICAO = "s_descricao";
		public static final String S_TIPO = "s_tipo";
		public static final String S_ATIVO = "s_ativo";
		public static final String N_CODIGO_SISBOV = "n_codigo_sisbov";

	}

}

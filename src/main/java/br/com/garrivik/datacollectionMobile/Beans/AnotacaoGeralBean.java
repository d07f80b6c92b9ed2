/*
 * Carries one general note: an id, s_descricao and s_anotacao, on top of d_coleta, the user,
 * coordinates, ids and export flag inherited from Coleta. colunas_dca_anotacao_geral lists _ID
 * plus each of those columns, taking the names from the nested dca_anotacao_geral class.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class AnotacaoGeralBean extends Coleta {

	private long _id_anotacao_geral = 0;
	private String s_descricao = "";
	private String s_anotacao = "";

	public long get_id_anotacao_geral() {
		return _id_anotacao_geral;
	}

	public void set_id_anotacao_geral(long _id_anotacao_geral) {
		this._id_anotacao_geral = _id_anotacao_geral;
	}

	public String getS_descricao() {
		return s_descricao;
	}

	public void setS_descricao(String s_descricao) {
		this.s_descricao = s_descricao;
	}

	public String getS_anotacao() {
		return s_anotacao;
	}

	public void setS_anotacao(String s_anotacao) {
		this.s_anotacao = s_anotacao;
	}

	public static String[] colunas_dca_anotacao_geral = new String[] {
			dca_anotacao_geral._ID, dca_anotacao_geral.D_COLETA,
			dca_anotacao_geral.ID_CRIATORIO_TRACE,
			dca_anotacao_geral.ID_PASTO_LOTE, dca_anotacao_geral.ID_USUARIO,
			dca_anotacao_geral.S_LATITUDE, dca_anotacao_geral.S_LONGITUDE,
			dca_anotacao_geral.S_ANOTACAO, dca_anotacao_geral.S_DESCRICAO,
			dca_anotacao_geral.S_EXPORTADO };

	public static final class dca_anotacao_geral implements BaseColumns {

		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		/**
		 * The inherited d_coleta value is kept under the column named D_ANOTACAO, in upper case
		 * and different from the field name, so queries must use this constant rather than
		 * "d_coleta".
		 */
		public static final String D_COLETA = "D_ANOTACAO";
		public static final String S_ANOTACAO = "s_anotacao";
		public static final String S_DESCRICAO = "s_descricao";
		public static final String S_LATITUDE = "s_latitude";
		public static final String S_LONGITUDE = "s_longitude";
		public static final String ID_PASTO_LOTE = "id_pasto_lote";
		public static final String ID_USUARIO = "id_usuario";
		public static final String S_EXPORTADO = "s_exportado";
	}
}

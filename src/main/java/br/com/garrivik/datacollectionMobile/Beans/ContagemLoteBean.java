/*
 * Adds a row key and the integer n_total to the inherited Coleta state, and names the columns of
 * the dca_contagem_lote table that these values map to.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class ContagemLoteBean extends Coleta{


	private long _id_contagem_lote;
	private int n_total;
	public long get_id_contagem_lote() {
		return _id_contagem_lote;
	}
	public void set_id_contagem_lote(long _id_contagem_lote) {
		this._id_contagem_lote = _id_contagem_lote;
	}
	public int getN_total() {
		return n_total;
	}
	public void setN_total(int n_total) {
		this.n_total = n_total;
	}
	
	/**
	 * A query using this projection returns columns in this order: _ID at index 0, D_COLETA at 1
	 * and S_EXPORTADO at 8.
	 */
	public static String[] colunas_dca_contagem_lote = { dca_contagem_lote._ID,
		dca_contagem_lote.D_COLETA,dca_contagem_lote.ID_CRIATORIO_TRACE,dca_contagem_lote.ID_PASTO_LOTE,
		dca_contagem_lote.ID_USUARIO,dca_contagem_lote.N_TOTAL,dca_contagem_lote.S_LATITUDE,dca_contagem_lote.S_LONGITUDE,
		dca_contagem_lote.S_EXPORTADO
	};
	
	public final static class dca_contagem_lote implements BaseColumns{
		
		/**
		 * The D_COLETA constant maps to the column d_contagem, not d_coleta.
		 */
		public static final String D_COLETA = "d_contagem";
		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		public static final String ID_PASTO_LOTE = "id_pasto_lote";
		public static final String ID_USUARIO = "id_usuario";
		public static final String N_TOTAL = "n_total";
		public static final String S_LATITUDE = "s_latitude";
		public static final String S_LONGITUDE = "s_longitude";
		public static final String S_EXPORTADO = "s_exportado";
		
	}
	
	
	
	
	
	
}

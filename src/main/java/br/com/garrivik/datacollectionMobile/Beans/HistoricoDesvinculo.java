/*
 * Pairs a codigoBezerro with a codigoMae plus an exportado flag, in a form used both by Gson and
 * as a table row: the SerializedName keys equal the column names s_codigo_sisbov and
 * s_codigo_sisbov_mae, so JSON keys and cursor columns share names. Every constructor sets all
 * four fields, so a field is null only when a null argument is passed.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoricoDesvinculo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Has no SerializedName, so Gson keys it as _id, the same name as the BaseColumns _ID column.
	 */
	private long _id;
	
	@SerializedName("s_codigo_sisbov")
	private String codigoBezerro ;
	@SerializedName("s_codigo_sisbov_mae")
	private String codigoMae;
	/**
	 * Has no SerializedName, so Gson keys it as exportado while the table column is s_exportado.
	 */
	private String exportado;
	public static String[] colunas = { DCA_HISTORICO_DESVINCULO_MAE._ID,
			DCA_HISTORICO_DESVINCULO_MAE.S_CODIGO_SISBOV,
			DCA_HISTORICO_DESVINCULO_MAE.S_CODIGO_SISBOV_MAE,
			DCA_HISTORICO_DESVINCULO_MAE.S_EXPORTADO
	};
	
	
	
	/**
	 * Builds a new, unsaved record: _id 0 and exportado "N".
	 */
	public HistoricoDesvinculo(String codigoBezerro, String codigoMae) {
		super();
		this._id = 0;
		this.codigoBezerro = codigoBezerro;
		this.codigoMae = codigoMae;
		this.exportado ="N";
	}

	public HistoricoDesvinculo(long _id, String codigoBezerro,
			String codigoMae, String exportado) {
		super();
		this._id = _id;
		this.codigoBezerro = codigoBezerro;
		this.codigoMae = codigoMae;
		this.exportado = exportado;
	}

	public HistoricoDesvinculo() {

		this._id = 0;
		this.codigoBezerro ="";
		this.codigoMae = "";
		this.exportado = "";
		
	}

	public long get_id() {
		return _id;
	}
	public void set_id(long _id) {
		this._id = _id;
	}
	public String getCodigoBezerro() {
		return codigoBezerro;
	}
	public void setCodigoBezerro(String codigoBezerro) {
		this.codigoBezerro = codigoBezerro;
	}
	public String getCodigoMae() {
		return codigoMae;
	}
	public void setCodigoMae(String codigoMae) {
		this.codigoMae = codigoMae;
	}

	public String getExportado() {
		return exportado;
	}

	public void setExportado(String exportado) {
		this.exportado = exportado;
	}
	
	public final static class DCA_HISTORICO_DESVINCULO_MAE implements BaseColumns{
		
		public static final String S_CODIGO_SISBOV = "s_codigo_sisbov";
		public static final String S_CODIGO_SISBOV_MAE = "s_codigo_sisbov_mae";
		public static final String S_EXPORTADO = "s_exportado";
	}
	
}

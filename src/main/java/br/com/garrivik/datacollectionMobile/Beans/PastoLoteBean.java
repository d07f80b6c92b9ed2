/*
 * Holds one pasture/lot row with destination and lot ids and names plus a breeding-site id, and
 * keeps the table's column names next to it so queries can select exactly these fields.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class PastoLoteBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The projection lists six columns in a fixed order, with the BaseColumns _ID first; any code
	 * that reads a cursor by position depends on this order.
	 */
	public static String[] colunas_dca_pasto_lote = { 
			dca_pasto_lote._ID, 
			dca_pasto_lote.ID_DESTINO, 
			dca_pasto_lote.ID_LOTE,
			dca_pasto_lote.S_NOME_DESTINO, 
			dca_pasto_lote.S_NOME_LOTE, 
			dca_pasto_lote.ID_CRIATORIO_TRACE}; 
	
		
	/* Dados trace */
	
	private long _id = 0;
	
	private long id_destino = 0;
	
	private long id_lote = 0;
	
	private String s_nome_destino = "";
	
	private String s_nome_lote = "";
	
	private long id_criatorio_trace = 0;
	
	/* Dados manipulador */
	
	private String ERRO = "";

	public long getId_criatorio_trace() {
		return id_criatorio_trace;
	}

	public void setId_criatorio_trace(long id_criatorio_trace) {
		this.id_criatorio_trace = id_criatorio_trace;
	}

	public String getERRO() {
		return ERRO;
	}

	public void setERRO(String eRRO) {
		ERRO = eRRO;
	}

	/**
	 * Alias of getId_criatorio_trace: both read the same id_criatorio_trace field, so either name
	 * returns the same value.
	 */
	public long getId_criatorio() {
		return id_criatorio_trace;
	}

	/**
	 * Writes the same field as setId_criatorio_trace, so a later call to either setter replaces
	 * the other's value.
	 */
	public void setId_criatorio(long id_criatorio) {
		this.id_criatorio_trace = id_criatorio;
	}

	/**
	 * The row key is kept in the field _id, which maps to the BaseColumns _ID column; 0 is its
	 * default before any value is set.
	 */
	public long get_id_pasto_lote() {
		return _id;
	}

	public void set_id_pasto_lote(long _id_pasto_lote) {
		this._id = _id_pasto_lote;
	}

	public long getId_destino() {
		return id_destino;
	}

	public void setId_destino(long id_destino) {
		this.id_destino = id_destino;
	}

	public long getId_lote() {
		return id_lote;
	}

	public void setId_lote(long id_lote) {
		this.id_lote = id_lote;
	}

	public String getS_nome_destino() {
		return s_nome_destino;
	}

	public void setS_nome_destino(String s_nome_destino) {
		this.s_nome_destino = s_nome_destino;
	}

	public String getS_nome_lote() {
		return s_nome_lote;
	}

	public void setS_nome_lote(String s_nome_lote) {
		this.s_nome_lote = s_nome_lote;
	}

	/**
	 * Column-name constants for the table. Implementing BaseColumns supplies _ID (and _COUNT),
	 * which is why only the other five names are declared here.
	 */
	public static final class dca_pasto_lote implements BaseColumns {

		// colunas tabela
		public static final String ID_DESTINO = "id_destino";

		public static final String ID_LOTE = "id_lote";

		public static final String S_NOME_DESTINO = "s_nome_destino";

		public static final String S_NOME_LOTE = "s_nome_lote";

		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
	}
	
}

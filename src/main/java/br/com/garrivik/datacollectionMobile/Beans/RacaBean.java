/*
 * Holds one breed row (description, code, sort order and a usage flag) and keeps its table's
 * column names alongside, so queries can select just these five fields.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class RacaBean {
	
	/**
	 * Column order here sets the positions in any cursor built from this projection, with the
	 * BaseColumns _ID first.
	 */
	public static String[] colunas_dca_raca = { 
		Dca_Raca._ID, 
		Dca_Raca.S_DESCRICAO, 
		Dca_Raca.S_CODIGO, 
		Dca_Raca.N_ORDEM,
		Dca_Raca.S_UTILIZADO 
	}; 
	
	
	/* Dados trace */
	private long _id_raca = 0;
	
	private String s_descricao = "";
	
	private String s_codigo = "";
	
	private int n_ordem = 0;
	
	/**
	 * Unlike the other text fields, this one has no initializer, so it stays null until it is set.
	 */
	private String s_utilizado;
	
	
	
	public String getS_utilizado() {
		return s_utilizado;
	}

	public void setS_utilizado(String s_utilizado) {
		this.s_utilizado = s_utilizado;
	}

	public long get_id_raca() {
		return _id_raca;
	}

	public void set_id_raca(long _id_raca) {
		this._id_raca = _id_raca;
	}

	public String getS_descricao() {
		return s_descricao;
	}

	public void setS_descricao(String s_descricao) {
		this.s_descricao = s_descricao;
	}

	public String getS_codigo() {
		return s_codigo;
	}

	public void setS_codigo(String s_codigo) {
		this.s_codigo = s_codigo;
	}

	public int getN_ordem() {
		return n_ordem;
	}

	public void setN_ordem(int n_ordem) {
		this.n_ordem = n_ordem;
	}

	/**
	 * Column-name constants for the breed table; _ID comes from BaseColumns, so only the four data
	 * columns are declared.
	 */
	public static final class Dca_Raca implements BaseColumns{
		
		// colunas tabela
		public static final String S_DESCRICAO = "s_descricao";
		
		public static final String S_CODIGO= "s_codigo";
		
		public static final String N_ORDEM = "n_ordem";
		
		public static final String S_UTILIZADO = "s_utilizado";
			
		
	}
}

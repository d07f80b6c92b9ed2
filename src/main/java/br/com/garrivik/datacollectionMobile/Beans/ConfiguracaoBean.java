/*
 * Holds one row of the configuration table as plain fields with getters and setters, and names
 * that table's columns in a static projection array and a nested constants class. No method here
 * reads or writes the database; callers fill an instance through the setters, and the column names
 * are exposed as constants for code that queries the table. Every field starts at 0, 0.0 or "", so
 * a fresh instance returns no null until a setter stores one.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class ConfiguracaoBean {

	private long _id_configuracao = 0;
	private String s_padrao_sisbov = "";
	private double n_peso_maximo = 0.0;
	private double n_peso_minimo = 0.0;
	private int n_icremento = 0;
	private long id_criatorio_trace = 0;
	private long id_usuario = 0;
	private long id_certificadora = 0;
	private long id_raca = 0;
	private String s_backup_ts = "";
	private String s_backup_cel = "";
	

	
	public String getS_backup_ts() {
		return s_backup_ts;
	}

	public void setS_backup_ts(String s_backup_ts) {
		this.s_backup_ts = s_backup_ts;
	}

	public String getS_backup_cel() {
		return s_backup_cel;
	}

	public void setS_backup_cel(String s_backup_cel) {
		this.s_backup_cel = s_backup_cel;
	}

	public String getS_padrao_sisbov() {
		return s_padrao_sisbov;
	}

	public void setS_padrao_sisbov(String s_padrao_sisbov) {
		this.s_padrao_sisbov = s_padrao_sisbov;
	}

	/**
	 * A SQLite query using this array as its projection returns columns in this order, so _ID is
	 * index 0, ID_CERTIFICADORA 1 and S_BACKUP_CEL 10; a new column needs an entry both here and
	 * in the constants class.
	 */
	public static String[] colunas_dca_configuracao = { dca_configuracao._ID,
			
			dca_configuracao.ID_CERTIFICADORA , 
			dca_configuracao.ID_CRIATORIO_TRACE,
			dca_configuracao.ID_USUARIO,
			dca_configuracao.N_ICREMENTO,
			dca_configuracao.N_PESO_MAXIMO,
			dca_configuracao.N_PESO_MINIMO,
			dca_configuracao.S_PADRAO_SISBOV,
			dca_configuracao.ID_RACA,
			dca_configuracao.S_BACKUP_TS,
			dca_configuracao.S_BACKUP_CEL
	};
	
	public final static class dca_configuracao implements BaseColumns{
		
		public static final String ID_CERTIFICADORA = "ID_CERTIFICADORA";
		public static final String ID_CRIATORIO_TRACE = "ID_CRIATORIO_TRACE";
		public static final String ID_USUARIO = "ID_USUARIO";
		/**
		 * The stored column name is N_INCREMENTO, spelled unlike the constant and the field, so
		 * code should refer to the column through this constant rather than a typed literal.
		 */
		public static final String N_ICREMENTO = "N_INCREMENTO";
		public static final String N_PESO_MAXIMO = "N_PESO_MAXIMO";
		public static final String N_PESO_MINIMO = "N_PESO_MINIMO";
		public static final String S_PADRAO_SISBOV = "S_PADRAO_SISBOV";	
		public static final String ID_RACA = "ID_RACA";
		public static final String S_BACKUP_TS = "S_BACKUP_TS";
		public static final String S_BACKUP_CEL = "S_BACKUP_CEL";

	}

	public long getId_raca() {
		return id_raca;
	}

	public void setId_raca(long id_raca) {
		this.id_raca = id_raca;
	}


	public long get_id_configuracao() {
		return _id_configuracao;
	}

	public void set_id_configuracao(long _id_configuracao) {
		this._id_configuracao = _id_configuracao;
	}

	/**
	 * Reads the same s_padrao_sisbov field as getS_padrao_sisbov, and the matching setter below
	 * writes it, so both accessor pairs share one value.
	 */
	public String getS_padraca_sisbov() {
		return s_padrao_sisbov;
	}

	public void setS_padraca_sisbov(String s_padraca_sisbov) {
		this.s_padrao_sisbov = s_padraca_sisbov;
	}

	public double getN_peso_maximo() {
		return n_peso_maximo;
	}

	public void setN_peso_maximo(double n_peso_maximo) {
		this.n_peso_maximo = n_peso_maximo;
	}

	public double getN_peso_minimo() {
		return n_peso_minimo;
	}

	public void setN_peso_minimo(double n_peso_minimo) {
		this.n_peso_minimo = n_peso_minimo;
	}

	public int getN_icremento() {
		return n_icremento;
	}

	public void setN_icremento(int n_icremento) {
		this.n_icremento = n_icremento;
	}

	public long getId_criatorio_trace() {
		return id_criatorio_trace;
	}

	public void setId_criatorio_trace(long id_criatorio_trace) {
		this.id_criatorio_trace = id_criatorio_trace;
	}

	public long getId_usuario() {
		return id_usuario;
	}

	public void setId_usuario(long id_usuario) {
		this.id_usuario = id_usuario;
	}

	public long getId_certificadora() {
		return id_certificadora;
	}

	public void setId_certificadora(long id_certificadora) {
		this.id_certificadora = id_certificadora;
	}
	

	
}

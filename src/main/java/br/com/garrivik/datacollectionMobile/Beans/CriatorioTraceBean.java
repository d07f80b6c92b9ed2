/*
 * Holds one row of the criatorio_trace table as String, int and long fields with getters and
 * setters, and names that table's columns in a static projection array and a nested constants
 * class. It implements Serializable, so an instance can be written and read back whole through
 * Java serialization. String fields start as "" and numbers as 0, so getters return no null until
 * a setter stores one. The ERRO field has accessors but no column, so it lives only on the object
 * and in its serialized form.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class CriatorioTraceBean implements Serializable {

	
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private long _id_criatorio_trace = 0;
	private String s_nome_criatorio_trace = "";
	private String s_nome_produtor = "";
	private String s_cnpj_cpf = "";
	private int n_cod_bnd = 0;
	private String s_nirf_incra = "";
	private String s_nome_propriedade = "";
	private String s_ie = "";
	private String s_municipio = "";
	private String s_estado = "";
	private String s_propriedade_eras = "";
	private String s_produtores = "";
	/**
	 * d_validade and d_validade_eras are kept as String, so this class does no date parsing or
	 * format check on them.
	 */
	private String d_validade = "";
	private String s_tipo_importacao = "";
	private String d_validade_eras = "";
	/**
	 * Has no entry in the column array or the constants class, so it is never part of a projection
	 * built from them.
	 */
	private String ERRO =  "";

	
	
	
	public long get_id_criatorio_trace() {
		return _id_criatorio_trace;
	}

	public void set_id_criatorio_trace(long _id_criatorio_trace) {
		this._id_criatorio_trace = _id_criatorio_trace;
	}

	public String getS_nome_criatorio_trace() {
		return s_nome_criatorio_trace;
	}

	public void setS_nome_criatorio_trace(String s_nome_criatorio_trace) {
		this.s_nome_criatorio_trace = s_nome_criatorio_trace;
	}

	public String getS_nome_produtor() {
		return s_nome_produtor;
	}

	public void setS_nome_produtor(String s_nome_produtor) {
		this.s_nome_produtor = s_nome_produtor;
	}

	public String getS_cnpj_cpf() {
		return s_cnpj_cpf;
	}

	public void setS_cnpj_cpf(String s_cnpj_cpf) {
		this.s_cnpj_cpf = s_cnpj_cpf;
	}

	public int getN_cod_bnd() {
		return n_cod_bnd;
	}

	public void setN_cod_bnd(int n_cod_bnd) {
		this.n_cod_bnd = n_cod_bnd;
	}

	public String getS_nirf_incra() {
		return s_nirf_incra;
	}

	public void setS_nirf_incra(String s_nirf_incra) {
		this.s_nirf_incra = s_nirf_incra;
	}

	public String getS_nome_propriedade() {
		return s_nome_propriedade;
	}

	public void setS_nome_propriedade(String s_nome_propriedade) {
		this.s_nome_propriedade = s_nome_propriedade;
	}

	public String getS_ie() {
		return s_ie;
	}

	public void setS_ie(String s_ie) {
		this.s_ie = s_ie;
	}

	public String getS_municipio() {
		return s_municipio;
	}

	public void setS_municipio(String s_municipio) {
		this.s_municipio = s_municipio;
	}

	public String getS_estado() {
		return s_estado;
	}

	public void setS_estado(String s_estado) {
		this.s_estado = s_estado;
	}

	public String getS_propriedade_eras() {
		return s_propriedade_eras;
	}

	public void setS_propriedade_eras(String s_propriedade_eras) {
		this.s_propriedade_eras = s_propriedade_eras;
	}

	public String getS_produtores() {
		return s_produtores;
	}

	public void setS_produtores(String s_produtores) {
		this.s_produtores = s_produtores;
	}

	public String getD_validade() {
		return d_validade;
	}

	public void setD_validade(String d_validade) {
		this.d_validade = d_validade;
	}

	public String getS_tipo_importacao() {
		return s_tipo_importacao;
	}

	public void setS_tipo_importacao(String s_tipo_importacao) {
		this.s_tipo_importacao = s_tipo_importacao;
	}

	public String getD_validade_eras() {
		return d_validade_eras;
	}

	public void setD_validade_eras(String d_validade_eras) {
		this.d_validade_eras = d_validade_eras;
	}

	public String getERRO() {
		return ERRO;
	}

	public void setERRO(String eRRO) {
		ERRO = eRRO;
	}


	/**
	 * Projection of 15 columns with _ID first; a SQLite query using it returns columns in this
	 * order, so D_VALIDADE is index 1 and S_TIPO_IMPORTACAO index 14. This order differs from the
	 * field order above, so cursor values must be mapped by column name or by this array, not by
	 * field position.
	 */
	public static String[] colunas_dca_criatorio_trace = { dca_criatorio_trace._ID,
		dca_criatorio_trace.D_VALIDADE,dca_criatorio_trace.D_VALIDADE_ERAS , 
		dca_criatorio_trace.N_COD_BND,dca_criatorio_trace.S_CNPJ_CPF,
		dca_criatorio_trace.S_ESTADO,dca_criatorio_trace.S_IE,dca_criatorio_trace.S_MUNICIPIO,
		dca_criatorio_trace.S_NIRF_INCRA,dca_criatorio_trace.S_NOME_CRIATORIO_TRACE,dca_criatorio_trace.S_NOME_PRODUTOR,
		dca_criatorio_trace.S_NOME_PROPRIEDADE,dca_criatorio_trace.S_PRODUTORES,dca_criatorio_trace.S_PROPRIEDADE_ERAS,
		dca_criatorio_trace.S_TIPO_IMPORTACAO
	};
	
	public final static class dca_criatorio_trace implements BaseColumns{
		
		public static final String S_NOME_CRIATORIO_TRACE = "s_nome_criatorio_trace";
		public static final String S_NOME_PRODUTOR = "s_nome_produtor";
		/**
		 * The s_cnpj_cpf field maps to the column S_CPF_CNPJ_PROD, whose name differs from both
		 * the field and the constant.
		 */
		public static final String S_CNPJ_CPF = "S_CPF_CNPJ_PROD";
		public static final String N_COD_BND = "n_cod_bnd";
		public static final String S_NIRF_INCRA = "s_nirf_incra";
		public static final String S_NOME_PROPRIEDADE = "s_nome_propriedade";
		public static final String S_IE = "s_ie";
		public static final String S_MUNICIPIO = "s_municipio";
		public static final String S_ESTADO = "s_estado";
		public static final String S_PROPRIEDADE_ERAS = "s_propriedade_eras";
		public static final String S_PRODUTORES = "s_produtores";
		public static final String D_VALIDADE = "d_validade";
		public static final String S_TIPO_IMPORTACAO = "s_tipo_importacao";
		public static final String D_VALIDADE_ERAS = "d_validade_eras";

	}
	
	
	
	
	
}

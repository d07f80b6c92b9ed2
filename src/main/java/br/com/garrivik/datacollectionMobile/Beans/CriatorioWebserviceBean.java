/*
 * Holds one row of the criatorio_webservice table, an id, a criatorio_trace id and three text
 * values, with getters and setters, and names its columns in a static projection and a nested
 * constants class. Fields start at 0 or "", so getters return no null until a setter stores one.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class CriatorioWebserviceBean {
	
	private long _id_criatorio_webservice = 0;
	/**
	 * Holds a criatorio_trace row id by value; nothing here checks that such a row exists.
	 */
	private long id_criatorio_trace = 0;
	private String s_criatorio = "";
	private String s_cnpj_cpf = "";
	private String s_ativo = "";
	

	
	
	
	public long getId_criatorio_trace() {
		return id_criatorio_trace;
	}

	public void setId_criatorio_trace(long id_criatorio_trace) {
		this.id_criatorio_trace = id_criatorio_trace;
	}

	/**
	 * With this array as the projection, SQLite returns _ID at index 0, ID_CRIATORIO_TRACE at 1,
	 * S_ATIVO at 2, S_CNPJ_CPF at 3 and S_CRIATORIO at 4.
	 */
	public static String[] colunas_dca_criatorio_webservice = { dca_criatorio_webservice._ID,
		dca_criatorio_webservice.ID_CRIATORIO_TRACE,dca_criatorio_webservice.S_ATIVO,dca_criatorio_webservice.S_CNPJ_CPF , 
		dca_criatorio_webservice.S_CRIATORIO
	};
	
	public final static class dca_criatorio_webservice implements BaseColumns{
		
		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		public static final String S_CRIATORIO = "s_criatorio";
		public static final String S_CNPJ_CPF = "s_cnpj_cpf";
		public static final String S_ATIVO = "s_ativo";
		
	}


	public long get_id_criatorio_webservice() {
		return _id_criatorio_webservice;
	}

	public void set_id_criatorio_webservice(long _id_criatorio_webservice) {
		this._id_criatorio_webservice = _id_criatorio_webservice;
	}

	public String getS_criatorio() {
		return s_criatorio;
	}

	public void setS_criatorio(String s_criatorio) {
		this.s_criatorio = s_criatorio;
	}

	public String getS_cnpj_cpf() {
		return s_cnpj_cpf;
	}

	public void setS_cnpj_cpf(String s_cnpj_cpf) {
		this.s_cnpj_cpf = s_cnpj_cpf;
	}

	public String getS_ativo() {
		return s_ativo;
	}

	public void setS_ativo(String s_ativo) {
		this.s_ativo = s_ativo;
	}
	
	
	
}

/*
 * Holds one locally stored user row (user name, password and trace text) and keeps its table's
 * column names alongside it. Serializable with a fixed serialVersionUID, so it can be passed whole
 * wherever Java serialization is used.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class UsuarioBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// campos tabela de usuarios
	public static String[] colunas_dca_usuario = { 
		dca_usuario._ID, 
		dca_usuario.S_USUARIO, 
		dca_usuario.S_SENHA, 
		dca_usuario.S_TRACE
	}; 


	/* Dados local */

	private long _id_usuario = 0;

	private String s_usuario = "";

	private String s_senha = "";

	private String s_trace = "";

	

	/**
	 * Key of the local row, mapped to the BaseColumns _ID column; it stays 0 until it is set.
	 */
	public long get_id_usuario() {
		return _id_usuario;
	}



	public void set_id_usuario(long _id_usuario) {
		this._id_usuario = _id_usuario;
	}



	public String getS_usuario() {
		return s_usuario;
	}



	public void setS_usuario(String s_usuario) {
		this.s_usuario = s_usuario;
	}



	public String getS_senha() {
		return s_senha;
	}



	public void setS_senha(String s_senha) {
		this.s_senha = s_senha;
	}



	public String getS_trace() {
		return s_trace;
	}



	public void setS_trace(String s_trace) {
		this.s_trace = s_trace;
	}



	/**
	 * Column-name constants for the user table; _ID is inherited from BaseColumns, so only the
	 * three text columns are declared.
	 */
	public static final class dca_usuario implements BaseColumns {

		// colunas tabela
		public static final String S_USUARIO = "s_usuario";

		public static final String S_SENHA = "s_senha";

		public static final String S_TRACE = "s_trace";
	}

}

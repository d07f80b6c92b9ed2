/*
 * Holds one row of the dca_certificadora table: an id, s_certificadora, the BND user name and
 * password, and s_url, each string starting as "". It is Serializable with a fixed
 * serialVersionUID, so a row can be passed in a Bundle or Intent extra. colunas_dca_certificadora
 * gives the query projection, and the nested class gives the column names.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class CertificadoraBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private long _id_certificadora = 0;
	private String s_certificadora = "";
	private String s_usuario_bnd = "";
	private String s_senha_bnd = "";
	private String s_url = "";
	
	

	public String getS_url() {
		return s_url;
	}

	public void setS_url(String s_url) {
		this.s_url = s_url;
	}

	public long get_id_certificadora() {
		return _id_certificadora;
	}

	public void set_id_certificadora(long _id_certificadora) {
		this._id_certificadora = _id_certificadora;
	}

	public String getS_certificadora() {
		return s_certificadora;
	}

	public void setS_certificadora(String s_certificadora) {
		this.s_certificadora = s_certificadora;
	}

	public String getS_usuario_bnd() {
		return s_usuario_bnd;
	}

	public void setS_usuario_bnd(String s_usuario_bnd) {
		this.s_usuario_bnd = s_usuario_bnd;
	}

	public String getS_senha_bnd() {
		return s_senha_bnd;
	}

	public void setS_senha_bnd(String s_senha_bnd) {
		this.s_senha_bnd = s_senha_bnd;
	}

	/**
	 * The trailing comma after S_URl is allowed in a Java array initializer and adds no element,
	 * so the projection has five names. Its order differs from the field order, with the password
	 * column before the user column.
	 */
	public static String[] colunas_dca_certificadora = new String[] { dca_certificadora._ID,
			dca_certificadora.S_CERTIFICADORA, dca_certificadora.S_SENHA_BND, dca_certificadora.S_USUARIO_BND, dca_certificadora.S_URl, };

	/**
	 * dca_certificadora table
	 * 
	 */
	public static final class dca_certificadora implements BaseColumns {

		public static final String S_CERTIFICADORA = "s_certificadora";
		public static final String S_SENHA_BND = "s_senha_bnd";
		public static final String S_USUARIO_BND = "s_usuario_bnd";
		public static final String S_URl = "s_url";

	}

}

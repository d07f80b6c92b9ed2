/*
 * Holds a record of its own id, a SISBOV code, a date string and a cause id, on top of whatever
 * Coleta carries. It also declares lower-case column names and an array of ten of them. Six of
 * those columns have no field declared in this class: d_coleta, id_criatorio_trace, id_usuario,
 * s_latitude, s_longitude and s_exportado.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class MorteAnimalBean extends Coleta implements Serializable {

	private static final long serialVersionUID = 1L;
	private long _id_morte_animal;
	private String s_codigo_sisbov;
	private String d_morte_animal;
	private long id_causa_morte;
	
	/**
	 * Runs Coleta's no-argument constructor first, then sets both strings to "" and both ids to 0.
	 */
	public MorteAnimalBean() {
		super();
		this._id_morte_animal = 0;
		this.s_codigo_sisbov = "";
		this.d_morte_animal = "";
		this.id_causa_morte = 0;
	}
	
	/**
	 * Shared by all callers because it is public, static and not final. It puts _ID first, then
	 * the columns with no field here, then this class's own columns.
	 */
	public static String[] colunas_dca_morte_animal = new String[]{
		dca_morte_animal._ID, 
		dca_morte_animal.D_COLETA,
		dca_morte_animal.ID_CRIATORIO_TRACE, 
		dca_morte_animal.ID_USUARIO,
		dca_morte_animal.S_LATITUDE,
		dca_morte_animal.S_LONGITUDE, 
		dca_morte_animal.S_CODIGO_SISBOV, 
		dca_morte_animal.D_MORTE_ANIMAL, 
		dca_morte_animal.ID_CAUSA_MORTE,
		dca_morte_animal.S_EXPORTADO
	};
	
	/**
	 * _ID comes from BaseColumns as "_id"; the other names are lower case and match their
	 * constants once lowered.
	 */
	public static final class dca_morte_animal implements BaseColumns {
		public static final String D_COLETA = "d_coleta";
		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		public static final String ID_USUARIO = "id_usuario";
		public static final String S_LATITUDE = "s_latitude";
		public static final String S_LONGITUDE = "s_longitude";
		public static final String S_CODIGO_SISBOV = "s_codigo_sisbov";
		public static final String D_MORTE_ANIMAL = "d_morte_animal";
		public static final String ID_CAUSA_MORTE = "id_causa_morte";
		public static final String S_EXPORTADO = "s_exportado";
	}

	public long get_id_morte_animal() {
		return _id_morte_animal;
	}

	public void set_id_morte_animal(long _id_morte_animal) {
		this._id_morte_animal = _id_morte_animal;
	}

	public String getS_codigo_sisbov() {
		return s_codigo_sisbov;
	}

	public void setS_codigo_sisbov(String s_codigo_sisbov) {
		this.s_codigo_sisbov = s_codigo_sisbov;
	}

	public String getD_morte_animal() {
		return d_morte_animal;
	}

	public void setD_morte_animal(String d_morte_animal) {
		this.d_morte_animal = d_morte_animal;
	}

	public long getId_causa_morte() {
		return id_causa_morte;
	}

	public void setId_causa_morte(long id_causa_morte) {
		this.id_causa_morte = id_causa_morte;
	}

}

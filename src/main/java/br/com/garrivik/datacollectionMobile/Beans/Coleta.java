/*
 * Base class holding the fields a collected record such as AnotacaoGeralBean inherits: d_coleta,
 * id_usuario, the coordinates, id_pasto_lote, id_criatorio_trace and s_exportado. Each field has a
 * plain getter and setter.
 */
package br.com.garrivik.datacollectionMobile.Beans;

public class Coleta {

	private String d_coleta = "";
	private long id_usuario = 0;
	private String s_latitude = "";
	private String s_longitude = "";
	private long id_pasto_lote = 0;
	
	private long id_criatorio_trace = 0;
	
	/**
	 * s_exportado starts as "N" rather than "", so a record built without calling its setter
	 * carries "N". The ids start at 0 and the other strings at "".
	 */
	private String s_exportado = "N";

	
	
	public String getS_exportado() {
		return s_exportado;
	}

	public void setS_exportado(String s_exportado) {
		this.s_exportado = s_exportado;
	}

	public long getId_pasto_lote() {
		return id_pasto_lote;
	}

	public void setId_pasto_lote(long id_pasto_lote) {
		this.id_pasto_lote = id_pasto_lote;
	}

	public long getId_criatorio_trace() {
		return id_criatorio_trace;
	}

	public void setId_criatorio_trace(long id_criatorio_trace) {
		this.id_criatorio_trace = id_criatorio_trace;
	}

	public String getD_coleta() {
		return d_coleta;
	}

	public void setD_coleta(String d_coleta) {
		this.d_coleta = d_coleta;
	}

	public long getId_usuario() {
		return id_usuario;
	}

	public void setId_usuario(long id_usuario) {
		this.id_usuario = id_usuario;
	}

	public String getS_latitude() {
		return s_latitude;
	}

	public void setS_latitude(String s_latitude) {
		this.s_latitude = s_latitude;
	}

	public String getS_longitude() {
		return s_longitude;
	}

	public void setS_longitude(String s_longitude) {
		this.s_longitude = s_longitude;
	}
}

/*
 * Holds a creatorio id and a username, set through the constructor and changed through the
 * setters.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

public class PlanilhaDados {

	private int IdCriatorio;
	private String Username;
	
	public PlanilhaDados(int IdCriatorio, String Username) {
		this.IdCriatorio = IdCriatorio;
		this.Username = Username;
	}
	
	public int getIdCriatorio() {
		return IdCriatorio;
	}
	public void setIdCriatorio(int idCriatorio) {
		IdCriatorio = idCriatorio;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}

}

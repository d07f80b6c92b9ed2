/*
 * Pairs the string d_coleta with the integer n_total, starting at "" and 0, so getD_coleta returns
 * no null until setD_coleta stores one.
 */
package br.com.garrivik.datacollectionMobile.Beans;

public class ListaColeta {
	
	private String d_coleta = "";
	private int n_total = 0;
	
	
	public String getD_coleta() {
		return d_coleta;
	}
	public void setD_coleta(String d_coleta) {
		this.d_coleta = d_coleta;
	}
	public int getN_total() {
		return n_total;
	}
	public void setN_total(int n_total) {
		this.n_total = n_total;
	}
	
	

}

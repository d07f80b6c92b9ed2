/*
 * Carries the outcome of saving a collection: a message plus two independent error flags, both
 * false and with an empty message until they are set.
 */
package br.com.garrivik.datacollectionMobile.Beans;

public class SalvarColetaBean {
	
	private String MENSAGEM = "";
	
	private boolean ERRO = false;
	
	private boolean ERRO_AUX = false;

	public boolean isERRO_AUX() {
		return ERRO_AUX;
	}

	public void setERRO_AUX(boolean eRRO_AUX) {
		ERRO_AUX = eRRO_AUX;
	}

	public String getMENSAGEM() {
		return MENSAGEM;
	}

	public void setMENSAGEM(String mENSAGEM) {
		MENSAGEM = mENSAGEM;
	}

	public boolean isERRO() {
		return ERRO;
	}

	public void setERRO(boolean eRRO) {
		ERRO = eRRO;
	}
	
}

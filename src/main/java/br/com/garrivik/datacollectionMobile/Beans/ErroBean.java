/*
 * Carries a message, an error flag, an integer tipo_erro and a list of further ErroBean entries,
 * so one instance can gather several errors.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import java.util.ArrayList;
import java.util.List;

public class ErroBean {

	private String MENSAGEM = "";
	private boolean ERRO = false;
	private int tipo_erro = 0;
	
	
	/**
	 * Starts empty rather than null; the getter returns this same list, so callers that add to it
	 * change this bean.
	 */
	private List<ErroBean> listaErro = new ArrayList<ErroBean>();
	
	
	
	public List<ErroBean> getListaErro() {
		return listaErro;
	}

	public void setListaErro(List<ErroBean> listaErro) {
		this.listaErro = listaErro;
	}

	public int getTipo_erro() {
		return tipo_erro;
	}

	public void setTipo_erro(int tipo_erro) {
		this.tipo_erro = tipo_erro;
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

/*
 * Contract a collection screen implements: validate, save, clear, connect.
 */
package br.com.garrivik.datacollectionMobile;

public interface ColetasDatacollection{
	boolean validarDados();
	void salvarColeta();
	void limparTela();	
	void abrirConexao();
}

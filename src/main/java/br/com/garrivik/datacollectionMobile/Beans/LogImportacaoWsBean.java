package br.com.garrivik.datacollectionMobile.Beans;

/**
 * Result of one web-service import: retorno stays true until a step fails, and then erro and tipo
 * tell what failed.
 */
public class LogImportacaoWsBean {

	/**
	 * erro and tipo start empty rather than null, so they can be read after a successful import
	 * without a null check.
	 */
	private String erro = "";
	private boolean retorno = true;
	private String tipo = "";
	/**
	 * Null until an import sets it.
	 */
	private ImportacaoBean importacaoBean = null;

	public String getErro() {
		return erro;
	}
	public void setErro(String erro) {
		this.erro = erro;
	}
	public boolean isRetorno() {
		return retorno;
	}
	public void setRetorno(boolean retorno) {
		this.retorno = retorno;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public ImportacaoBean getImportacaoBean() {
		return importacaoBean;
	}
	public void setImportacaoBean(ImportacaoBean importacaoBean) {
		this.importacaoBean = importacaoBean;
	}
}

package br.com.garrivik.datacollectionMobile.layout;

/**
 * One menu row: its text and the id of its icon drawable.
 */
public class ListaSimples {

	private String texto;
	/**
	 * The drawable resource id of the row's icon.
	 */
	private int imagem;

	/**
	 * Both values are set only here, since there are no setters.
	 */
	public ListaSimples(String texto, int imagem) {
		this.texto = texto;
		this.imagem = imagem;
	}

	public String getTexto() {
		return texto;
	}

	public int getImagem() {
		return imagem;
	}
}

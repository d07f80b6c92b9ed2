/*
 * Bundles four imported lists, two of AnimalBean, one of CriatorioTraceBean and one of
 * PastoLoteBean, and counts their combined size.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import java.util.List;

public class ImportacaoBean {
	
	private List<AnimalBean> listaAnimalLivre = null;
	private List<AnimalBean> ListaAnimalVivo = null;
	private List<CriatorioTraceBean> listaCriatorio = null;
	private List<PastoLoteBean> listaPastoLote = null;
	
	
	
	public List<AnimalBean> getListaAnimalVivo() {
		return ListaAnimalVivo;
	}
	public void setListaAnimalVivo(List<AnimalBean> listaAnimalVivo) {
		ListaAnimalVivo = listaAnimalVivo;
	}
	public List<AnimalBean> getListaAnimalLivre() {
		return listaAnimalLivre;
	}
	public void setListaAnimalLivre(List<AnimalBean> listaAnimalLivre) {
		this.listaAnimalLivre = listaAnimalLivre;
	}
	public List<CriatorioTraceBean> getListaCriatorio() {
		return listaCriatorio;
	}
	public void setListaCriatorio(List<CriatorioTraceBean> listaCriatorio) {
		this.listaCriatorio = listaCriatorio;
	}
	public List<PastoLoteBean> getListaPastoLote() {
		return listaPastoLote;
	}
	public void setListaPastoLote(List<PastoLoteBean> listaPastoLote) {
		this.listaPastoLote = listaPastoLote;
	}
	
	
	
	
	/**
	 * Adds the four list sizes, for example 3 + 5 + 2 + 1 = 11; every list must be set first,
	 * because all start null and a null list makes this throw NullPointerException.
	 */
	public int TotaldePassos(){
		
		int total = listaAnimalLivre.size() 
				    +ListaAnimalVivo.size()
					+listaCriatorio.size()
					+listaPastoLote.size()
					;
		
		return total;
	}
	

}

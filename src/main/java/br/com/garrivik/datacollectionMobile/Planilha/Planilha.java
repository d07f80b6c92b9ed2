/*
 * Declares what each spreadsheet type provides: the template file name, sheet titles, the first
 * data row, and methods to generate, import and name a sheet.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

public interface Planilha {
	String NOME_MODELO_EXCEL = "modeloDatacollection.xls";
	
	String Anotacao_Geral = "Anotação Geral";
	String Contagem_Lote = "Contagem de Lote";
	String Melhoramento_Genetico = "Melhoramento Genético";
	String Morte = "Morte Animal";
	String Nascimento = "Nascimento Animal";
	
	int LINHA_ANIMAL = 8;
	
	BsPoi gerarPlanilha() throws Exception;
	StringBuffer importarPlanilha(String path);
	PlanilhaDados getPlanilhaDados();
	String getNomeArquivo();
	
}

/*
 * Holds only shared static string constants and has no state or behaviour. They cover log words
 * and a tag, the app title, screen titles, labels for calf, father and mother, the S/N flag
 * values, and birth-type codes.
 */
package br.com.garrivik.datacollectionMobile.util;

/**
 * Define as variaveis globais do sistema 
 */
public class Datacollection {
	
	public final static String ERROR = "ERROR";
	public final static String WARNING = "WARNING";
	/**
	 * This tag text differs from the "DatacollectionMobile" tag that the service and socket code
	 * pass to Log.
	 */
	public final static String LOG = "Agrosoftware";

	public static final String TITULO_APP = "Datacollection Mobile";
	
	public static final String TELA_CONTAGEM_LOTE 			= "Contagem de Lote";
	public static final String TELA_IMPORTAR_ARQUIVO 		= "Importar Arquivo";	
	public static final String TELA_IMPORTAR_WS 			= "Importar Trace Sys";	
	public static final String TELA_NASCIMENTO				= "Nascimento Animal";	
	public static final String TELA_MORTE					= "Morte Animal";	
	public static final String TELA_CONSULTA_ANIMAL			= "Consulta Animal";
	public static final String TELA_ANOTACAO				= "Anotação do Lote";
	public static final String TELA_ESCORES					= "Escores";
	
	
	public static final String BEZERRO 	= "Bezerro";
	public static final String PAI 		= "Pai";
	public static final String MAE 		= "Mãe";
	
	/**
	 * Single-letter values used as yes/no flags.
	 */
	public static final String SIM = "S";
	public static final String NAO = "N";
	
	/**
	 * TIPO DE NASCIMENTO
	 */
	public static final String MAE_ADIANTADO 	= "MAE_ADIANTADA";
	/**
	 * From here on, each birth-type value is its constant's own name written as text.
	 */
	public static final String MAE_GEMEO 		= "MAE_GEMEO";
	public static final String MAE_COM_FILHOS 	= "MAE_COM_FILHOS";
	public static final String SEM_MAE 			= "SEM_MAE";
	public static final String NASCIMENTO_IDENT_7_DIAS = "NASCIMENTO_IDENT_7_DIAS";
	public static final String TRANSFENCIA_MAE 		   = "TRANSFENCIA_MAE";
}

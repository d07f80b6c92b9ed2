/*
 * Builds the general-notes export sheet from the template on external storage, using the date
 * range given at construction only to name the file. gerarPlanilha creates the fonts and styles,
 * then the breeder and column header blocks. Callers then call popularAnotacao once per note with
 * its row index, and each call looks up the pasture/lot name in the same database.
 * importarPlanilha and getPlanilhaDados return null.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.File;
import java.text.ParseException;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class PlanilhaAnotacaoGeral implements Planilha {
	/**
	 * Column widths in units of 1/256 of a character: 8000 is about 31 characters, and 30000 is
	 * about 117 for the note column.
	 */
	public static final short tamanho = 8000;
	public static final short tamanho_anotacao = 30000;

	private SQLiteDatabase database = null;
	
	private String dt_inicial="";
	private String dt_final = "";
	
	public PlanilhaAnotacaoGeral(SQLiteDatabase database, String dataInicial, String dataFinal) {
		this.database = database;
		dt_inicial = dataInicial;
		dt_final = dataFinal;
	}
	
	@Override
	public BsPoi gerarPlanilha() throws Exception {
		BsPlanilhaSimples simples = new BsPlanilhaSimples();
		
		// If the template cannot be opened, BsPoi falls back to a blank workbook with no
		// validation sheet.
		File arquivo = new File(Environment.getExternalStorageDirectory() + "/DatacollectionMobile/" + NOME_MODELO_EXCEL);
		BsPoi planilha = null;
		String[] cabecario = { "Pasto/Lote", "Data da Anotação", "Latitude",
				"Longitude", "Descrição" ,"Anotação"};
		
		planilha = new BsPoi(arquivo, Anotacao_Geral);
		// The order matters: criaFonte must set _fonte before getFonte is read, and every style
		// must exist before the header methods fetch them.
		planilha.criaFonte();
		planilha.criaEstiloCabecalho(planilha.getFonte());
		planilha.criaEstiloCabecalhoAmarelo(planilha.getFonte());
		// The black-fill style gets its own font with colour index 1 rather than the shared bold
		// font.
		planilha.criaEstiloCabecalhoBlack(planilha.criaFonte(1));
		planilha.criaEstiloConteudo(planilha.getFonte());
		planilha = simples.CabecarioCriatorio(database,planilha, tamanho);
		planilha = simples.cabecarioColeta(cabecario, planilha, tamanho);
		return planilha;
	}

	@Override
	public String getNomeArquivo() {
		
		// The slashes are stripped and the fields overwritten, so a value shaped like dd/MM/yyyy
		// becomes ddMMyyyy. Because replace finds nothing the second time, repeated calls return
		// the same name.
		dt_inicial = dt_inicial.replace("/", "");
		dt_final = dt_final.replace("/", "");		
		
		return "Planilha_Anotacao_Geral_" + dt_inicial + "_" + dt_final + ".xls";
	}

	@Override
	public StringBuffer importarPlanilha(String path) {
		return null;
	}
	

	@Override
	public PlanilhaDados getPlanilhaDados() {
		return 	null;
	}

	/**
	 * cont is the zero-based row index; rows 0–5 and 7 already hold header content written by
	 * gerarPlanilha.
	 */
	public BsPoi popularAnotacao(BsPoi planilha, AnotacaoGeralBean animal_anotacao_geral, int cont) {

		HSSFRow row = null;
		row = planilha.criaLinha(cont);
		
		PastoLoteBean bean = new BsPastoLote().consultar(animal_anotacao_geral.getId_pasto_lote(), database);
		planilha.criaCelulaString(row, 0, planilha.getEstiloConteudo(),bean.getS_nome_destino(), tamanho);
		
		try{
		// A date that cannot be parsed leaves this column as an empty string instead of failing
		// the row.
		planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(),Funcoes.formataDataBr(animal_anotacao_geral.getD_coleta()), tamanho);
		}catch (ParseException e) {
			planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(),"", tamanho);
		}
		planilha.criaCelulaString(row, 2, planilha.getEstiloConteudo(),animal_anotacao_geral.getS_latitude(), tamanho);
		planilha.criaCelulaString(row, 3, planilha.getEstiloConteudo(),animal_anotacao_geral.getS_longitude(), tamanho);
		planilha.criaCelulaString(row, 4, planilha.getEstiloConteudo(),animal_anotacao_geral.getS_descricao(), tamanho);
		// The note column alone uses the wider width, and since width is set per cell, every call
		// applies it again to column 5.
		planilha.criaCelulaString(row, 5, planilha.getEstiloConteudo(),animal_anotacao_geral.getS_anotacao(), tamanho_anotacao);
		
		return planilha;
	}

	
}

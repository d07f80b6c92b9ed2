/*
 * Writes the fixed header blocks of an exported sheet through BsPoi. The first is a breeder block
 * in rows 0–5, read from the breeder set in the configuration. The second is a column header row
 * at row 7, or at row 0 for the melhoramento variant. Each method returns the BsPoi it was given,
 * so callers chain them. Header and content styles must already be created on that BsPoi, because
 * the style getters are passed straight to cell creation.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class BsPlanilhaSimples {
	
	/**
	 * Reads the configuration, then the breeder by its id. Any exception, such as a failed lookup,
	 * is only logged, and the sheet is returned with whatever rows were written before it.
	 */
	protected BsPoi CabecarioCriatorio(SQLiteDatabase database,BsPoi planilha, short tamanho) {
		
		HSSFRow row = null;
		Log.i("DatacollectionMobile", "entrei na BsPlanilhaSimples");
		try {
			BsConfiguracao bg = new BsConfiguracao();
			ConfiguracaoBean bgConfig = bg.devolverConfiguracao(database);
			
			BsCriatorioTrace bs = new BsCriatorioTrace();
			CriatorioTraceBean _criatorio = bs.consultar(bgConfig.getId_criatorio_trace(), database);
			
			row = planilha.criaLinha(0);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "ID Criatório Trace Sys", tamanho);
			// The id and the BND code are written as numeric cells, with the column cast to short
			// to match criaCelulaNumeric.
			planilha.criaCelulaNumeric(row, (short)1, planilha.getEstiloConteudo(), _criatorio.get_id_criatorio_trace(), tamanho);
			row = planilha.criaLinha(1);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "Criatório", tamanho);
			planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(), _criatorio.getS_nome_criatorio_trace(), tamanho);
			row = planilha.criaLinha(2);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "Nome Do Produtor", tamanho);
			planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(), _criatorio.getS_nome_produtor(), tamanho);
			row = planilha.criaLinha(3);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "CPF/CNPJ Produtor", tamanho);
			planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(), _criatorio.getS_cnpj_cpf(), tamanho);
			row = planilha.criaLinha(4);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "Nome Da Propriedade", tamanho);
			planilha.criaCelulaString(row, 1, planilha.getEstiloConteudo(), _criatorio.getS_nome_propriedade(), tamanho);
			row = planilha.criaLinha(5);
			planilha.criaCelulaString(row, 0, planilha.getEstiloCabecalho(), "Código BND", tamanho);
			planilha.criaCelulaNumeric(row, (short)1, planilha.getEstiloConteudo(), _criatorio.getN_cod_bnd(), tamanho);
			
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "ERRO Ao Gerar  a Planilha :" + e.getMessage());


		}
		return planilha;
	}
	
	protected BsPoi cabecarioColeta(String[] cabecario, BsPoi planilha, short tamanho) {

		// Row 7 leaves row 6 blank below the six-row breeder block and sits directly above row 8,
		// the value of Planilha.LINHA_ANIMAL.
		HSSFRow row = planilha.criaLinha(7);

		int i = 0;
		for (i = 0; i < cabecario.length; i++) {
			planilha.criaCelulaString(row, i, planilha.getEstiloCabecalho(), cabecario[i].toString(), tamanho);
		}
		return planilha;

	}
	
	
	protected BsPoi cabecarioColetaMelhoramento(String[] cabecario, BsPoi planilha, short tamanho) {

		// Same loop as cabecarioColeta but at row 0, for sheets that have no breeder block.
		HSSFRow row = planilha.criaLinha(0);

		int i = 0;
		for (i = 0; i < cabecario.length; i++) {
			planilha.criaCelulaString(row, i, planilha.getEstiloCabecalho(), cabecario[i].toString(), tamanho);
		}
		return planilha;

	}
	
	protected BsPoi cabecarioColeta(String[] cabecario, BsPoi planilha, short tamanho,short tamanho2) {

		HSSFRow row = planilha.criaLinha(7);

		int i = 0;
		for (i = 0; i < cabecario.length; i++) {
			// Only the last header gets tamanho2. With 6 headers, columns 0–4 get tamanho and
			// column 5 gets tamanho2.
			if(cabecario.length - 1 == i)
			planilha.criaCelulaString(row, i, planilha.getEstiloCabecalho(), cabecario[i].toString(), tamanho2);
			else
			planilha.criaCelulaString(row, i, planilha.getEstiloCabecalho(), cabecario[i].toString(), tamanho);
		}
		return planilha;

	}

}

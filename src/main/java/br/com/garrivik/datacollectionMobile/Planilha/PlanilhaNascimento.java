/*
 * Builds a birth-record spreadsheet on an Apache POI workbook opened from a template file on
 * external storage. gerarPlanilha creates the workbook, its fonts and styles, the farm header and
 * a 23-column title row, then returns the BsPoi. Callers then add one row per birth record with
 * popularAnimal and summary rows with criaCabecalhoTotal and populaInfoTotais, each at a row index
 * they supply. popularAnimal also looks up the parents, breed and pasture/lot in the SQLite
 * database given to the constructor, and getNomeArquivo names the file from the two period dates.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class PlanilhaNascimento implements Planilha {

	/**
	 * Used by the farm header call and by every lookup in popularAnimal; this class never opens or
	 * closes it.
	 */
	private SQLiteDatabase database = null;
	private String dt_inicial;
	private String dt_final;

	/**
	 * Passed unchanged as the last argument of every header and cell call in this class.
	 */
	public final static short tamanho = 8000;

	public PlanilhaNascimento(SQLiteDatabase database, String dt_inicial,
			String dt_final) {
		this.database = database;
		this.dt_inicial = dt_inicial;
		this.dt_final = dt_final;
	}

	/**
	 * Opens the template path as a workbook with one sheet named "Nascimento Animal", builds the
	 * fonts and styles, then writes the farm header followed by the column titles; no data rows
	 * are added here.
	 */
	public BsPoi gerarPlanilha() throws Exception {
		BsPlanilhaSimples planilhaSimples = new BsPlanilhaSimples();
		File arq = new File(Environment.getExternalStorageDirectory()
				+ "/DatacollectionMobile/modeloDatacollection.xls");

		// The 23 titles follow the order in which popularAnimal writes cells, index 0 through 22,
		// so adding or moving a title means moving the matching cell index there as well.
		String[] cabec = { "C\u00f3digo Animal", "C\u00f3digo Manejo",
				"C\u00f3digo da M\u00e3e", "C\u00f3d. Manejo M\u00e3e",
				"C\u00f3d. Pr\u00f3prio M\u00e3e", "C\u00f3digo do Pai",
				"C\u00f3d. Manejo Pai", "Sexo",
				"Data Coleta", "Data Identifica\u00e7\u00e3o",
				"Data Nascimento", "Peso",
				"Latitude", "Longitude",
				"Ra\u00e7a", "Pasto/Lote",
				"Exportado para o Trace Sys", "RFID",
				"C\u00f3d. Pr\u00f3prio", "G\u00eameo",
				"Status do Umbigo", "Local de Nascimento",
				"Anota\u00e7\u00e3o do Nascimento" };

		BsPoi poi = new BsPoi(arq, "Nascimento Animal");

		// criaFonte() sets the font that getFonte() returns for the next style calls, while
		// criaFonte(1) builds a separate font used only by the black header style; all styles are
		// built before the header calls and before popularAnimal reads the content style.
		poi.criaFonte();
		poi.criaEstiloCabecalho(poi.getFonte());
		poi.criaEstiloCabecalhoAmarelo(poi.getFonte());
		poi.criaEstiloCabecalhoBlack(poi.criaFonte(1));
		poi.criaEstiloConteudo(poi.getFonte());

		// Each header step returns the BsPoi to keep using, and the reassignment carries it into
		// the next step.
		poi = planilhaSimples.CabecarioCriatorio(database, poi, tamanho);
		
		poi = planilhaSimples.cabecarioColeta(cabec, poi, tamanho);
		

		return poi;

	}

	/**
	 * Strips every slash from both dates and stores the result back in the fields, so later calls
	 * return the same name; for example "dd/mm/aaaa" for both dates gives
	 * "Planilha_Nascimento_ddmmaaaa_ddmmaaaa.xls".
	 */
	public String getNomeArquivo() {
		dt_inicial = dt_inicial.replace("/", "");
		dt_final = dt_final.replace("/", "");
		return "Planilha_Nascimento_" + dt_inicial + "_" + dt_final + ".xls";

	}

	/**
	 * Writes one record into row cont, one text cell per title in the order set by gerarPlanilha,
	 * all in the content style. Each lookup runs a new query, so a record with both parent codes
	 * set runs five: the mother twice, the father, the breed and the pasture/lot.
	 */
	public BsPoi popularAnimal(BsPoi poi, NascimentoAnimalBean animal, int cont) {
		AnimalBean bean;
		BsAnimal animaldao;

		HSSFRow row = poi.criaLinha(cont);
		poi.criaCelulaString(row, 0, poi.getEstiloConteudo(),
				animal.getS_codigo_sisbov(), tamanho);
		poi.criaCelulaString(row, 1, poi.getEstiloConteudo(),
				animal.getS_codigo_manejo(), tamanho);
		poi.criaCelulaString(row, 2, poi.getEstiloConteudo(),
				animal.getS_codigo_sisbov_mae(), tamanho);

		// An empty mother code leaves columns 3 and 4 blank and skips the query; otherwise the
		// mother is queried here for her manejo code and again below for her own code.
		if (!animal.getS_codigo_sisbov_mae().equals("")) {
			animaldao = new BsAnimal();
			bean = animaldao.consultar(animal.getS_codigo_sisbov_mae(),
					database);
			poi.criaCelulaString(row, 3, poi.getEstiloConteudo(),
					bean.getS_codigo_manejo(), tamanho);
		} else {
			poi.criaCelulaString(row, 3, poi.getEstiloConteudo(), "", tamanho);
		}

		if (!animal.getS_codigo_sisbov_mae().equals("")) {
			animaldao = new BsAnimal();
			bean = animaldao.consultar(animal.getS_codigo_sisbov_mae(),
					database);
			poi.criaCelulaString(row, 4, poi.getEstiloConteudo(),
					bean.getS_codigo_proprio(), tamanho);
		} else {
			poi.criaCelulaString(row, 4, poi.getEstiloConteudo(), "", tamanho);
		}

		poi.criaCelulaString(row, 5, poi.getEstiloConteudo(),
				animal.getS_codigo_sisbov_pai(), tamanho);

		// Same rule for the father, except that only his manejo code is looked up, into column 6.
		if (!animal.getS_codigo_sisbov_pai().equals("")) {
			animaldao = new BsAnimal();
			bean = animaldao.consultar(animal.getS_codigo_sisbov_pai(),
					database);
			poi.criaCelulaString(row, 6, poi.getEstiloConteudo(),
					bean.getS_codigo_manejo(), tamanho);
		} else {
			poi.criaCelulaString(row, 6, poi.getEstiloConteudo(), "", tamanho);
		}

		// Only "M" maps to "Macho"; every other value, including an empty one, is written as
		// "Fêmea".
		if (animal.getS_sexo().equals("M")) {
			poi.criaCelulaString(row, 7, poi.getEstiloConteudo(), "Macho",
					tamanho);
		} else {
			poi.criaCelulaString(row, 7, poi.getEstiloConteudo(), "Fêmea",
					tamanho);
		}

		// The three dates share one try block, so if any of them fails to format, all three
		// columns are rewritten as empty, including any that were already written.
		try {
			poi.criaCelulaString(row, 8, poi.getEstiloConteudo(),
					Funcoes.formataDataBr(animal.getD_coleta()), tamanho);
			poi.criaCelulaString(
					row,
					9,
					poi.getEstiloConteudo(),
					Funcoes.formataDataBr(animal.getD_identificacao()),
					tamanho);
			poi.criaCelulaString(row, 10, poi.getEstiloConteudo(),
					Funcoes.formataDataBr(animal.getD_nascimento()), tamanho);
		} catch (Exception e) {
			poi.criaCelulaString(row, 8, poi.getEstiloConteudo(), "", tamanho);
			poi.criaCelulaString(row, 9, poi.getEstiloConteudo(), "", tamanho);
			poi.criaCelulaString(row, 10, poi.getEstiloConteudo(), "", tamanho);
		}

		// Weight is stored as text produced by String.valueOf, not as a numeric cell.
		poi.criaCelulaString(row, 11, poi.getEstiloConteudo(),
				String.valueOf(animal.getN_peso()), tamanho);
		poi.criaCelulaString(row, 12, poi.getEstiloConteudo(),
				animal.getS_latitude(), tamanho);
		poi.criaCelulaString(row, 13, poi.getEstiloConteudo(),
				animal.getS_longitude(), tamanho);

		// The breed description and the pasture/lot name each come from a lookup by id, run for
		// every row.
		BsRaca bsraca = new BsRaca();
		RacaBean racaBean = bsraca.consultar(animal.getId_raca(), database);

		poi.criaCelulaString(row, 14, poi.getEstiloConteudo(),
				racaBean.getS_descricao(), tamanho);
		BsPastoLote bspasto = new BsPastoLote();
		PastoLoteBean pastoloteBean = bspasto.consultar(
				animal.getId_pasto_lote(), database);
		poi.criaCelulaString(row, 15, poi.getEstiloConteudo(),
				pastoloteBean.getS_nome_destino(), tamanho);

		// Only "S" prints "Sim"; any other value prints "Não".
		if (animal.getS_exportado().equals("S")) {
			poi.criaCelulaString(row, 16, poi.getEstiloConteudo(), "Sim",
					tamanho);
		} else {
			poi.criaCelulaString(row, 16, poi.getEstiloConteudo(), "Não",
					tamanho);
		}

		poi.criaCelulaString(row, 17, poi.getEstiloConteudo(),
				animal.getS_codigo_rfid(), tamanho);
		poi.criaCelulaString(row, 18, poi.getEstiloConteudo(),
				animal.getS_codigo_proprio(), tamanho);
		poi.criaCelulaString(row, 19, poi.getEstiloConteudo(),
				animal.getGemeo(), tamanho);

		// An empty code writes a single space, and "V", "S" and "G" map to their names; any other
		// code writes no cell in column 20. The birth-place block below follows the same pattern
		// for "M" and "P" in column 21.
		if (animal.getS_status_umbigo().equals("")) {
			poi.criaCelulaString(row, 20, poi.getEstiloConteudo(), " ", tamanho);
		} else if (animal.getS_status_umbigo().equals("V")) {
			poi.criaCelulaString(row, 20, poi.getEstiloConteudo(), "Verde",
					tamanho);
		} else if (animal.getS_status_umbigo().equals("S")) {
			poi.criaCelulaString(row, 20, poi.getEstiloConteudo(), "Seco",
					tamanho);
		} else if (animal.getS_status_umbigo().equals("G")) {
			poi.criaCelulaString(row, 20, poi.getEstiloConteudo(), "Grosso",
					tamanho);
		}

		if (animal.getS_local_nasc().equals("")) {
			poi.criaCelulaString(row, 21, poi.getEstiloConteudo(), " ", tamanho);
		} else if (animal.getS_local_nasc().equals("M")) {
			poi.criaCelulaString(row, 21, poi.getEstiloConteudo(),
					"Maternidade", tamanho);
		} else if (animal.getS_local_nasc().equals("P")) {
			poi.criaCelulaString(row, 21, poi.getEstiloConteudo(), "À Pasto",
					tamanho);
		}
		poi.criaCelulaString(row, 22, poi.getEstiloConteudo(),
				animal.getS_anotacao_nasc(), tamanho);

		return poi;

	}

	/**
	 * Writes the three titles of the totals table into row cont in the header style, matching the
	 * three columns that populaInfoTotais fills.
	 */
	public BsPoi criaCabecalhoTotal(BsPoi poi, int cont) {
		HSSFRow row = poi.criaLinha(cont);
		poi.criaCelulaString(row, 0, poi.getEstiloCabecalho(), "Informação",
				tamanho);
		poi.criaCelulaString(row, 1, poi.getEstiloCabecalho(), "Quantidade",
				tamanho);
		poi.criaCelulaString(row, 2, poi.getEstiloCabecalho(), "Porcentagem",
				tamanho);

		return poi;

	}

	/**
	 * Writes one totals row with the title in the header style in column 0, then the value and the
	 * percentage as text in the content style; the caller passes these strings already formatted,
	 * so nothing is computed here.
	 */
	public BsPoi populaInfoTotais(BsPoi poi, String titulo, String valor,
			String porcentagem, int cont) {
		HSSFRow row = poi.criaLinha(cont);
		poi.criaCelulaString(row, 0, poi.getEstiloCabecalho(), titulo, tamanho);
		poi.criaCelulaString(row, 1, poi.getEstiloConteudo(), valor, tamanho);
		poi.criaCelulaString(row, 2, poi.getEstiloConteudo(), porcentagem,
				tamanho);

		return poi;

	}

	@Override
	public PlanilhaDados getPlanilhaDados() {
		return null;
	}

	@Override
	public StringBuffer importarPlanilha(String path) {
		return null;
	}

}

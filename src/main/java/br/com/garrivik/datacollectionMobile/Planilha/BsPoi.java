/*
 * Extends BsPlanilha with named cell styles and typed helpers that read and write .xls cells. Each
 * criaEstilo method builds a style from a font and stores it in a field that its getter returns,
 * so it must run before cells use that style; until then the getter returns null. The readers
 * getBoolean, getNumero, getString and getData return the given default instead of throwing when
 * the cell is null or holds another type. isEmpty and validaCelula test a cell's content and type.
 * validaSexo and validaTipo accept fixed codes in any letter case.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import java.io.File;
import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;

public class BsPoi extends BsPlanilha {
	
	private HSSFCellStyle _estilo_cabecalho, _estilo_cabecalho_black, _estilo_conteudo, _estilo_cabecalho_amarelo, _estilo_cabecalho_esquerda;
	
	public BsPoi(File arquivo, String descricao) {
		super(arquivo, descricao);
	}
	
	public BsPoi(String descricao) {
		super(descricao);
	}
	
	public BsPoi(HSSFWorkbook workbook) {
		super(workbook);
	}

	public BsPoi() {
		super();
	}

	/**
	 * Counts as empty: a null cell, a blank cell, numeric 0, a whitespace-only string, boolean
	 * false, and error or formula cells. For example, numeric 3 is not empty, while the string "
	 * " is.
	 */
	public boolean isEmpty(HSSFCell celula) {

		boolean resultado = true;
		if (celula != null) {
			int tipo_celula = celula.getCellType();

			if (tipo_celula != Cell.CELL_TYPE_BLANK) {
				if (tipo_celula == Cell.CELL_TYPE_NUMERIC
						&& celula.getNumericCellValue() != 0) {
					resultado = false;
				} else if (tipo_celula == Cell.CELL_TYPE_STRING
						&& !celula.getStringCellValue().trim().equals("")) {
					resultado = false;
				} else if (tipo_celula == Cell.CELL_TYPE_BOOLEAN
						&& celula.getBooleanCellValue()) {
					resultado = false;
				} else if (tipo_celula != Cell.CELL_TYPE_NUMERIC
						&& tipo_celula != Cell.CELL_TYPE_STRING
						&& tipo_celula != Cell.CELL_TYPE_BOOLEAN
						&& tipo_celula != Cell.CELL_TYPE_ERROR
						&& tipo_celula != Cell.CELL_TYPE_FORMULA) {
					// any other cell type counts as filled
					resultado = false;
				}
			}
		}
		return resultado;
	}
	
	/**
	 * True only for a non-null cell whose stored type matches exactly, so a formula cell never
	 * matches the numeric type.
	 */
	public boolean validaCelula(HSSFCell celula, int tipo_celula) {

		boolean resultado = false;
		if (celula != null) {
			
			if (celula.getCellType() == tipo_celula) {
				resultado = true;
			} else {
				resultado = false;
			}
		}
		return resultado;
	}
	
	public boolean getBoolean(HSSFCell celula) {
		return getBoolean(celula, false);
	}

	/**
	 * The exception from a null cell or a type mismatch is swallowed and padrao is returned;
	 * getNumero on a string cell holding "12" gives the default 0.
	 */
	public boolean getBoolean(HSSFCell celula, boolean padrao) {
		try{
			padrao = celula.getBooleanCellValue();
		}catch (Exception e) {
		}
		return padrao;
	}
	
	public double getNumero(HSSFCell celula) {
		return getNumero(celula, 0);
	}

	public double getNumero(HSSFCell celula, double padrao) {
		try{
			padrao = celula.getNumericCellValue();
		}catch (Exception e) {
		}
		return padrao;
	}

	public String getString(HSSFCell celula) {
		return getString(celula, "");
	}

	public String getString(HSSFCell celula, String padrao) {
		try{
			padrao = celula.getStringCellValue();
		}catch (Exception e) {
		}
		return padrao;
	}

	public String getData(HSSFCell celula){
		return getData(celula, "");
	}
	
	public String getData(HSSFCell celula, String padrao){
		// A numeric cell is read as an Excel date serial and formatted dd/MM/yyyy, and a string
		// cell is returned as stored. Other types, such as blank or boolean, give "" rather than
		// padrao. A null cell throws on getCellType, which leads to padrao.
		SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
		String resultado = "";
		try{
			if(celula.getCellType() == Cell.CELL_TYPE_NUMERIC)
				resultado = s.format(celula.getDateCellValue());
			if(Cell.CELL_TYPE_STRING == celula.getCellType())
				resultado = getString(celula, padrao);
		}catch(Exception e) {
			resultado = padrao;	
		}
		return resultado;
	}

	public boolean validaSexo(String sexo) {
		// Accepts only "F" or "M", in either case.
		return sexo.equalsIgnoreCase("F") || sexo.equalsIgnoreCase("M");
	}
	
	public boolean validaTipo(String tipo) {
		return tipo.equalsIgnoreCase("BOV") || tipo.equalsIgnoreCase("BUB");
	}	

	public void criaEstiloCabecalho(HSSFFont fonte) {
		// The background and foreground get the same colour, so the fill looks the same whatever
		// the pattern shows.
		_estilo_cabecalho = super.criaEstilo(fonte, HSSFColor.PALE_BLUE.index, HSSFColor.PALE_BLUE.index);
	}
	
	public void criaEstiloCabecalhoAmarelo(HSSFFont fonte) {
		_estilo_cabecalho_amarelo = super.criaEstilo(fonte, HSSFColor.YELLOW.index, HSSFColor.YELLOW.index);
	}
	
	public void criaEstiloCabecalhoBlack(HSSFFont fonte) {
		_estilo_cabecalho_black = super.criaEstilo(fonte, HSSFColor.BLACK.index, HSSFColor.BLACK.index);
	}
	
	public void criaEstiloCabecalhoEsquerda(HSSFFont fonte) {
		_estilo_cabecalho_esquerda = super.criaEstilo(fonte, HSSFColor.LIGHT_GREEN.index, HSSFColor.LIGHT_GREEN.index);
		// Left alignment overrides the centring set by criaEstilo.
		_estilo_cabecalho_esquerda.setAlignment(HSSFCellStyle.ALIGN_LEFT);
	}
	
	public void criaEstiloConteudo(HSSFFont fonte) {
		_estilo_conteudo = super.criaEstilo(fonte, HSSFColor.GREY_25_PERCENT.index, HSSFColor.GREY_25_PERCENT.index);
	}
	
	public void criaCelulaString(HSSFRow posicao, int coluna, HSSFCellStyle estilo, String conteudo, short largura) {
		super.criaCelula(posicao, coluna, estilo, conteudo, largura, Cell.CELL_TYPE_STRING);
	}
	
	public void criaCelulaNumeric(HSSFRow posicao, short coluna, HSSFCellStyle estilo, double conteudo, short largura) {
		// The boxed double goes through toString and is parsed again in criaCelula; Double's
		// string form parses back to the same value.
		super.criaCelula(posicao, coluna, estilo, new Double(conteudo), largura, Cell.CELL_TYPE_NUMERIC);
	}
	
	public HSSFCellStyle getEstiloCabecalho() {
		return _estilo_cabecalho;
	}
	
	public HSSFCellStyle getEstiloCabecalhoAmarelo() {
		return _estilo_cabecalho_amarelo;
	}
	
	public HSSFCellStyle getEstiloCabecalhoBlack() {
		return _estilo_cabecalho_black;
	}
	public HSSFCellStyle getEstiloCabecalhoEsquerda() {
		return _estilo_cabecalho_esquerda;
	}

	public HSSFCellStyle getEstiloConteudo() {
		return _estilo_conteudo;
	}

}

/*
 * Holds an Apache POI HSSF (.xls) workbook with a main data sheet and an optional second sheet
 * that stores a string in row 0 and a numeric id in row 1, both in column 0. The constructors
 * create an empty workbook, open a template file (falling back to a blank one-sheet workbook on
 * read errors), or wrap an existing workbook. The style, font, row and cell helpers write to
 * _sheet, while the validation helpers write to _sheetValidacao. The no-argument and name
 * constructors leave _sheetValidacao null, as does the file fallback, so setValidador and
 * setIdPlanilha need a two-sheet source.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class BsPlanilha {

	HSSFWorkbook _workbook;
	HSSFSheet _sheet, _sheetValidacao;
	HSSFFont _fonte;

	/**
	 * Exceptions are only logged, so the fields can stay null, and the sheet gets POI's default
	 * name.
	 */
	public BsPlanilha() {
		try {
			_workbook = new HSSFWorkbook();
			_sheet = _workbook.createSheet();
		}catch (Exception e) {
			Log.i("DatacollectionMobile", "ERRO Planilha : " + e.getMessage()); 
		}
	}

	public BsPlanilha(String descricao) {
		_workbook = new HSSFWorkbook();
		_sheet = _workbook.createSheet(descricao);
	}

	public BsPlanilha(File arquivo, String descricao) {
		try{
			FileInputStream fis = new FileInputStream(arquivo);
			_workbook = new HSSFWorkbook(fis);
			
			// The first sheet is renamed before it is looked up by that name, so _sheet is always
			// the template's first sheet under the new title.
			_workbook.setSheetName(0, descricao);
			
			_sheet = _workbook.getSheet(descricao);
			// the second sheet of the template holds the validation data
			_sheetValidacao = _workbook.getSheetAt(1);
		} catch (FileNotFoundException fnfe) {
			// Both read failures give a blank one-sheet workbook with no validation sheet.
			_workbook = new HSSFWorkbook();
			_sheet = _workbook.createSheet(descricao);
		} catch (IOException ioe) {
			_workbook = new HSSFWorkbook();
			_sheet = _workbook.createSheet(descricao);
		}
	}

	public BsPlanilha(HSSFWorkbook workbook) {
		_workbook = workbook;
		_sheet = _workbook.getSheetAt(0);
		
		// Exactly two sheets are required; a workbook with three sheets leaves _sheetValidacao
		// null.
		if(workbook.getNumberOfSheets() == 2)
			_sheetValidacao = _workbook.getSheetAt(1);
	}
	
	/**
	 * Each call adds a new style to the workbook. With a solid foreground pattern, the frente
	 * colour is the one that shows as the fill.
	 */
	public HSSFCellStyle criaEstilo(HSSFFont fonte, short fundo, short frente) {
		HSSFCellStyle style = _workbook.createCellStyle();
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFont(fonte);

		style.setFillBackgroundColor(fundo);
		style.setFillForegroundColor(frente);
		style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setTopBorderColor(HSSFColor.BLACK.index);

		return style;
	}

	/**
	 * Stores the bold font in _fonte, which getFonte returns; until this runs, getFonte gives
	 * null.
	 */
	public void criaFonte() {
		_fonte = _workbook.createFont();
		_fonte.setColor(HSSFFont.COLOR_NORMAL);
		_fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	}

	/**
	 * Returns a separate bold font instead of storing it, with the int narrowed to a POI colour
	 * index.
	 */
	public HSSFFont criaFonte(int fonte_color) {
		HSSFFont font = _workbook.createFont();
		font.setColor((short) fonte_color);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

		return font;
	}

	public void criaCelula(HSSFRow posicao_row, int posicao_cell,
			HSSFCellStyle estilo, Object valor, short tamanho, int tipo) {
		HSSFCell cell = posicao_row.createCell(posicao_cell);
		// The value is converted through toString, so numeric, string and boolean types need a
		// non-null valor. For example, 12.5 becomes "12.5" and parses back to 12.5, while "abc"
		// throws NumberFormatException. The Boolean constructor gives true only for "true" in any
		// case, and false for any other text.
		cell.setCellType(tipo);
		
		if (tipo == HSSFCell.CELL_TYPE_NUMERIC )
			cell.setCellValue(new Double(valor.toString()));
		else if (tipo == HSSFCell.CELL_TYPE_STRING)
			cell.setCellValue(valor.toString());
		else if (tipo == HSSFCell.CELL_TYPE_BLANK)
			cell.setCellValue("");
		else if (tipo == HSSFCell.CELL_TYPE_BOOLEAN)
			cell.setCellValue(new Boolean(valor.toString()));
		else if (tipo == HSSFCell.CELL_TYPE_ERROR)
			cell.setCellValue("");

		// The width is set for every cell written, so the last cell placed in a column decides
		// that column's width. POI measures width in 1/256 of a character, so 8000 is about 31
		// characters.
		_sheet.setColumnWidth(posicao_cell, tamanho);
		cell.setCellStyle(estilo);
	}

	public void criaCelulaValidacao(HSSFRow posicao_row,
			HSSFCellStyle estilo, String validador) {
		// Always writes to column 0 of the validation sheet.
		HSSFCell cell = posicao_row.createCell(0);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(validador);

		_sheetValidacao.setColumnWidth(0, (short) 8000);
		cell.setCellStyle(estilo);
	}
	
	public void criaCelulaIdPlanilha(HSSFRow posicao_row,
			HSSFCellStyle estilo, int id_exportacao_planilha) {
		HSSFCell cell = posicao_row.createCell(0);
		cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		cell.setCellValue(id_exportacao_planilha);

		_sheetValidacao.setColumnWidth(0, (short) 8000);
		cell.setCellStyle(estilo);
	}

	public HSSFRow criaLinha(int posicao) {
		return _sheet.createRow(posicao);
	}

	public HSSFWorkbook getWorkbook() {
		return _workbook;
	}

	public HSSFSheet getSheet() {
		return _sheet;
	}
	
	public HSSFFont getFonte() {
		return _fonte;
	}
	
	public void setValidador(String data_convertida) {
		// createRow(0) replaces row 0 and uses the workbook's first cell style; _sheetValidacao
		// must not be null.
		criaCelulaValidacao(_sheetValidacao.createRow(0), _workbook.getCellStyleAt((short)0), data_convertida);
	}
	
	public String getValidador() {
		// Gives "" when the validation sheet, its row 0 or that row's cell 0 is missing.
		return (_sheetValidacao == null || _sheetValidacao.getRow(0) == null || _sheetValidacao.getRow(0).getCell(0) == null ? "" : _sheetValidacao.getRow(0).getCell(0).getStringCellValue());
	}
	
	public void setIdPlanilha(int id_exportacao_planilha) {
		criaCelulaIdPlanilha(_sheetValidacao.createRow(1), _workbook.getCellStyleAt((short)0), id_exportacao_planilha);
	}
	
	public int getIdPlanilha() {
		// The stored double is truncated to an int, so 42.0 gives 42; a missing sheet, row or cell
		// gives 0.
		return (_sheetValidacao == null || _sheetValidacao.getRow(1) == null || _sheetValidacao.getRow(1).getCell(0) == null ? 0 : (int)_sheetValidacao.getRow(1).getCell(0).getNumericCellValue());
	}

}

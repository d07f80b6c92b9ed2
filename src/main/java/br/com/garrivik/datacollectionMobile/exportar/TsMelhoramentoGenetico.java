package br.com.garrivik.datacollectionMobile.exportar;

import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes one export file per call under the DatacollectionMobile folder on external storage.
 * Fields are separated by "|##|" and each record ends with a newline.
 */
public class TsMelhoramentoGenetico {

	/**
	 * Returns true only when the header and every record have been written and the stream closed.
	 * An IOException makes it return false, and so does an empty list, for which no file is written.
	 */
	public boolean exportar(List<MelhoramentoGeneticoBean> _lstMelhoramentoGenetico,String _dataInicial,String _dataFinal ){
		boolean retorno = false;
		OutputStream ous = null;
		StringBuilder sLinhaArquivo = null;
		// The header's criatório id is read from the first record, so an empty list has none.
		if (_lstMelhoramentoGenetico.isEmpty()) return retorno;
		
		try {
			File root = new File(Environment.getExternalStorageDirectory()
					+ "/DatacollectionMobile");
			// mkdir() result is ignored. If the folder already exists, the FileOutputStream below
			// still opens the file.
			root.mkdir();
			File arq = new File(root, getNomeArquivo(_dataInicial,_dataFinal));
			// Opening with FileOutputStream truncates any earlier export with the same date range,
			// so re-exporting a period replaces the file.
			ous = new FileOutputStream(arq);
			
			////////////////////Montar Header//////////////////////////////////
			sLinhaArquivo = new StringBuilder();
			sLinhaArquivo.append("0|##|");										//tipo linha
			// The header takes the criatório id from the first element.
			sLinhaArquivo.append(_lstMelhoramentoGenetico.get(0).getMelhoramentoData().getID_CRIATORIO()+"|##|");						//Id criatório
			sLinhaArquivo.append(_dataInicial.toString()+"|##|");				//Data Inicial da exportação
			sLinhaArquivo.append(_dataFinal.toString()+"|##|");					//Data final da exportação
			sLinhaArquivo.append("Melhoramento Genetico\n");									//Tipo de exportacao
			// getBytes() uses the platform default charset, so accented text is written in that
			// encoding.
			ous.write(sLinhaArquivo.toString().getBytes());
			
			
			
			for( int i=0; i<_lstMelhoramentoGenetico.size(); i++){
				sLinhaArquivo = new StringBuilder();
				
				// "1" marks a detail record, as opposed to the "0" header.
				sLinhaArquivo.append(""+"1|##|");				
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getS_CODIGO_SISBOV()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getS_PASTO_LOTE()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getS_TIPO_ESCORES()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getD_COLETA()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getS_SEXO()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_CONFORMACAO()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_PRECOCIDADE()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_MUSCULATURA()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_UMBIGO()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_TEMPERAMENTO()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getN_ALTURA()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getN_CARACTERIZACAO_RACIAL()+"|##|");
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getN_PERIMETRO_ESCROTAL()+"|##|");
				// No separator follows this field, because each defect description added below
				// brings its own leading "|##|".
				sLinhaArquivo.append(_lstMelhoramentoGenetico.get(i).getMelhoramentoData().getS_GRUPO_MANEJO());
				
				// Records carry a variable number of trailing fields, one per defect. With no
				// defects the line ends at the grupo manejo field.
				for(int x=0; x<_lstMelhoramentoGenetico.get(i).getListaDefeito().size(); x++){
					sLinhaArquivo.append("|##|"+_lstMelhoramentoGenetico.get(i).getListaDefeito().get(x).getS_DESCRICAO());
				}
				sLinhaArquivo.append("\n");
				ous.write(sLinhaArquivo.toString().getBytes());
				
			}//fecha FOR
			ous.close();
			retorno = true;
		} catch (IOException e) {
			
		} finally {
			try { if (ous != null) ous.close(); } catch (IOException e) { }
		}

		return retorno;
	}
	
	/**
	 * Dates go into the name unchanged. For example, "01-02-2020" and "31-03-2020" give
	 * "melhoramento_genetico_01-02-2020_31-03-2020.dct".
	 */
	private String getNomeArquivo(String dataInicial, String dataFinal) {
		return "melhoramento_genetico" + "_" + dataInicial
				+ "_" + dataFinal + ".dct";
	}

}

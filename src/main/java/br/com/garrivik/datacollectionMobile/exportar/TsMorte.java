/*
 * Writes a list of animal death records to a text file in the DatacollectionMobile folder on
 * external storage. The file starts with a type 0 header holding the criatório id, both export
 * dates and the label Morte. Each record then becomes a type 1 line, with its fields joined by
 * |##| and the last one ending the line. The method returns true once every line is written and
 * the stream is closed; an IOException is logged and yields false.
 */
package br.com.garrivik.datacollectionMobile.exportar;

import android.os.Environment;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class TsMorte {

	/**
	 * An empty list still produces a file with only the header, because the criatório id comes
	 * from this parameter rather than from a record.
	 */
	public boolean exportar(List<MorteAnimalBean> _lstMorte,String _dataInicial,String _dataFinal, long idCriatorio ){
		boolean retorno = false;
		OutputStream ous = null;
		StringBuilder sLinhaArquivo = null;
		
		try {
			File root = new File(Environment.getExternalStorageDirectory()
					+ "/DatacollectionMobile");
			// The result of mkdir is ignored: an existing folder is fine, and a folder that could
			// not be made surfaces as an IOException from FileOutputStream.
			root.mkdir();
			File arq = new File(root, getNomeArquivo(_dataInicial,_dataFinal));
			ous = new FileOutputStream(arq);
			
			////////////////////Montar Header//////////////////////////////////
			sLinhaArquivo = new StringBuilder();
			sLinhaArquivo.append("0|##|");								//tipo linha
			sLinhaArquivo.append(idCriatorio+"|##|");						//Id criatório
			sLinhaArquivo.append(_dataInicial.toString()+"|##|");				//Data Inicial da exportação
			sLinhaArquivo.append(_dataFinal.toString()+"|##|");					//Data final da exportação
			sLinhaArquivo.append("Morte\n");												//Tipo de exportacao
			ous.write(sLinhaArquivo.toString().getBytes());
			
			
			
			for( int i=0; i<_lstMorte.size(); i++){
				sLinhaArquivo = new StringBuilder();
				
				sLinhaArquivo.append(""+"1|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getS_codigo_sisbov()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getD_coleta()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getD_morte_animal()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getS_latitude()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getS_longitude()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getId_causa_morte()+"|##|");
				sLinhaArquivo.append(_lstMorte.get(i).getId_criatorio_trace()+"\n");
				ous.write(sLinhaArquivo.toString().getBytes());
				
			}//fecha FOR
			ous.close();
			retorno = true;
		} catch (IOException e) {
			Log.i("DatacollectionMobile", "Erro para exportar : " +e.getMessage());
		} finally {
			try { if (ous != null) ous.close(); } catch (IOException e) { }
		}

		return retorno;
	}
	
	private String getNomeArquivo(String dataInicial, String dataFinal) {
		// Slashes would act as path separators inside File(root, name), so a dd/MM/yyyy value
		// becomes dd-MM-yyyy in the name, while the header keeps the dates as given.
		return "morte" + "_" + dataInicial.replace("/", "-")
				+ "_" + dataFinal.replace("/", "-") + ".dct";
	}

}

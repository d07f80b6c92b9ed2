/*
 * Writes a list of birth records to a .dct text file in the DatacollectionMobile folder on
 * external storage, in the same layout as the other exports. A type 0 header holds the criatório
 * id, both dates and the label Nascimento, and then each record gets its own type 1 line. Fields
 * are joined with |##|, so each record line has 22 fields and the last one ends in a newline. Any
 * IOException is swallowed and the method returns false; otherwise it returns true after closing
 * the file.
 */
package br.com.garrivik.datacollectionMobile.exportar;

import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class TsNascimento {

	/**
	 * An empty list yields a header-only file. String concatenation writes null field values as
	 * the text null, and getBytes uses the platform's default charset.
	 */
	public boolean exportar(List<NascimentoAnimalBean> _lstNascimento,String _dataInicial,String _dataFinal, long idCriatorio ){
		boolean retorno = false;
		OutputStream ous = null;
		StringBuilder sLinhaArquivo = null;
		
		try {
			File root = new File(Environment.getExternalStorageDirectory()
					+ "/DatacollectionMobile");
			root.mkdir();
			File arq = new File(root, getNomeArquivo(_dataInicial,_dataFinal));
			// FileOutputStream replaces any earlier file with the same name, so exporting the same
			// date range twice keeps only the latest file.
			ous = new FileOutputStream(arq);
			
			////////////////////Montar Header//////////////////////////////////
			sLinhaArquivo = new StringBuilder();
			sLinhaArquivo.append("0|##|");								//tipo linha
			sLinhaArquivo.append(idCriatorio+"|##|");						//Id criatório
			sLinhaArquivo.append(_dataInicial.toString()+"|##|");				//Data Inicial da exportação
			sLinhaArquivo.append(_dataFinal.toString()+"|##|");					//Data final da exportação
			sLinhaArquivo.append("Nascimento\n");												//Tipo de exportacao
			ous.write(sLinhaArquivo.toString().getBytes());
			
			
			
			for( int i=0; i<_lstNascimento.size(); i++){
				sLinhaArquivo = new StringBuilder();
			
				sLinhaArquivo.append(""+"1|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_sisbov()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_manejo()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_sisbov_mae()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_sisbov_pai()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_sexo()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getD_coleta()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getD_identificacao()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getD_nascimento()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getN_peso()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_latitude()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_longitude()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_raca()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getId_pasto_lote()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getId_criatorio_trace()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_flag_interlote()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_rfid()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_codigo_proprio()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getGemeo()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_status_umbigo()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_local_nasc()+"|##|");
				sLinhaArquivo.append(_lstNascimento.get(i).getS_anotacao_nasc()+"\n");
				ous.write(sLinhaArquivo.toString().getBytes());
				
			}//fecha FOR
			// Closing here, before setting the result, makes a failure to flush the last bytes
			// count as an IOException. The second close in finally then has no further effect, and
			// it also covers the paths that leave early.
			ous.close();
			retorno = true;
		} catch (IOException e) {
			
		} finally {
			try { if (ous != null) ous.close(); } catch (IOException e) { }
		}

		return retorno;
	}
	
	private String getNomeArquivo(String dataInicial, String dataFinal) {
		return "nascimento" + "_" + dataInicial
				+ "_" + dataFinal + ".dct";
	}

}

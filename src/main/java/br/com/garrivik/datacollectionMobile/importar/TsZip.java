package br.com.garrivik.datacollectionMobile.importar;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Classe que compacta e descompacta arquivos zip.
 * 
 */
public class TsZip {

	private List<String> listaArquivo = new ArrayList<String>();
	/**
	 * The path is fixed when the class loads, and every extraction writes here regardless of the
	 * argument.
	 */
	private static final String diretorioDestino = Environment.getExternalStorageDirectory() + "/DatacollectionMobile";

	/**
	 * Retorna a lista de aquivos que foram adicionados.
	 * 
	 * @return List<String>
	 */
	public List<String> getListaArquivo() {
		return listaArquivo;
	}

	/**
	 * Descompacta o arquivo compactado no diretório de destino.
	 * 
	 * @return boolean
	 */
	public boolean descompactar(String diretorio) throws Exception {

		int BUFFER = 4096;
		boolean descompactou = false;

		try {
			// Cria a pasta...
			new File(diretorioDestino).mkdir();

			FileInputStream arquivo = new FileInputStream(diretorio);

			ZipInputStream zippedStream = new ZipInputStream(new BufferedInputStream(arquivo));
			ZipEntry zipEntry = null;

			// Lê o arquivo e grava o arquivo no diretório criado anteriormente
			while ((zipEntry = zippedStream.getNextEntry()) != null) {

				String nomeArquivo = zipEntry.getName();

				File outputFile = new File(diretorioDestino + "/" + nomeArquivo);

				// Ignora entradas que apontam para fora do diretório de destino
				if (!outputFile.getCanonicalPath().startsWith(
						new File(diretorioDestino).getCanonicalPath() + File.separator)) {
					continue;
				}

				// Se exister o arquivo será deletado antes de ser gravado.
				if (outputFile.exists()) {
					outputFile.delete();
				}

				if (!zipEntry.isDirectory()) {
					int count;
					byte data[] = new byte[BUFFER];
					// the archive need not list a folder before the files inside it
					outputFile.getParentFile().mkdirs();
					FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, BUFFER);

					while ((count = zippedStream.read(data, 0, BUFFER)) != -1) {
						bufferedOutputStream.write(data, 0, count);
					}

					bufferedOutputStream.flush();
					bufferedOutputStream.close();
				} else {
					outputFile.mkdirs();
				}

				// Guarda o caminho do arquivo extraído na lista
				listaArquivo.add(outputFile.toString());
			}
			zippedStream.close();

			// a file that is not a ZIP reads as one without entries: there is nothing to import
			descompactou = !listaArquivo.isEmpty();

		} catch (IOException e) {
			Log.e("DatacollectionMobile",
					"Erro ao descompactar arquivo... (IOException): " + e.getMessage());
			e.printStackTrace();
			// Lança excessão com o tipo de erro
			throw e;
		} catch (Exception e) {
			Log.e("DatacollectionMobile","Erro ao descompactar arquivo... (Exception): " + e.getMessage());
			e.printStackTrace();
			// Lança excessão com o tipo de erro
			throw e;
		}

		return descompactou;
	}

	/**
	 * Compacta o arquivo informado no arquivo zip de destino.
	 * 
	 * @return boolean
	 */
	public boolean compactar(String arquivoCompactar, String arquivoZip) throws Exception {

		int BUFFER_SIZE = 8192;
		boolean compactou = false;

		try {

			File compactado = new File(arquivoZip);

			if (compactado.exists()) {
				compactado.delete();
			}

			FileOutputStream dest = new FileOutputStream(arquivoZip);

			java.util.zip.ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
			byte data[] = new byte[BUFFER_SIZE];

			String nomeArquivo = arquivoCompactar.substring(arquivoCompactar.lastIndexOf("/") + 1);

			FileInputStream fi = new FileInputStream(arquivoCompactar);

			BufferedInputStream origin = new BufferedInputStream(fi, BUFFER_SIZE);

			java.util.zip.ZipEntry entry = new ZipEntry(nomeArquivo);
			out.putNextEntry(entry);
			int count;

			while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
				out.write(data, 0, count);
			}
			origin.close();
			fi.close();

			out.flush();
			// finish writes the zip central directory. Without it, the archive cannot be read.
			out.finish();
			out.close();

			compactou = true;
		} catch (IOException e) {
			e.printStackTrace();
			// Lança excessão com o tipo de erro
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Lança excessão com o tipo de erro
			throw e;
		}
		return compactou;
	}

	/**
	 * Exclui os arquivos importado na lista.
	 * 
	 * @return boolean
	 */
	public boolean apagarLista() {

		boolean retorno = false;

		try {

			File arquivo;
			if (listaArquivo.size() > 0) {
				for (int i = 0; i < listaArquivo.size(); i++) {
					arquivo = new File(listaArquivo.get(i));
					arquivo.delete();
					Log.i("DatacollectionMobile", "Arquivo deletado com sucesso" + listaArquivo.get(i));
				}
				retorno = true;
			}
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "Erro ao deletar o arquivo : " + e.getMessage());
		}

		return retorno;

	}

}

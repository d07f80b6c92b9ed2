/*
 * Finds every file ending in ".dca", in any letter case, under external storage. arquivosDeCarga
 * lists the root's own matches, then ListarPasta walks each subfolder depth-first, calling
 * listarArquivo on a folder before descending into its children. All results go into one shared
 * list as two-element arrays of file name and full path, so a folder's files always come before
 * those of its subfolders.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/*
 * Classe que ira controlar a operação de pesquisa dos arquivos de importação (.dca) no sistema
 */
public class BsListarArquivos {
	
	
	public ArrayList<String[]> arquivosDeCarga() {
		
		File direotioRoot = Environment.getExternalStorageDirectory();
		Log.d("DatacollectionMobile", " DirInicial: " + direotioRoot.getAbsolutePath());
		Log.d("DatacollectionMobile", " DirName:    " + direotioRoot.getName());
		Log.d("DatacollectionMobile", " DirParent:  " + direotioRoot.getParent());

		ArrayList<String[]> array = new ArrayList<String[]>();

		listarArquivo(direotioRoot, array);
		// The folder walk appends to the same list the root's files went into, so root matches
		// come first.
		ListarPasta(direotioRoot,array);
		return array;

	}
	
	
	public void ListarPasta(File direotioRoot,ArrayList<String[]> array) {
		// listFiles returns null when the path is not a readable directory, which the check below
		// guards against.
		File[] files = direotioRoot.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return pathname.isDirectory();
			}
		});

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				Log.i("DatacollectionMobile", "Pasta -> " + files[i].toString());
				// The last "/" segment is the folder name; rejoining it with the parent gives the
				// same folder, which is then scanned and descended into.
				String[] st = files[i].toString().split("/");
				Log.i("DatacollectionMobile", "Arquivo :> " + st[st.length - 1]);
				File fil = new File(direotioRoot + "/" + st[st.length - 1]);
				listarArquivo(fil, array);
				ListarPasta(fil,array);
					
			}
		}

	}
	

	public void listarArquivo(File pasta, ArrayList<String[]> array) {

		Log.i("DatacollectionMobile", "Entrou buscar arquivo: " + pasta.toString());
		Log.i("DatacollectionMobile", "Entrou buscar arquivo path: " + pasta.getAbsolutePath());
		if (pasta != null) {
			File fDir = new File(pasta.toString());
			// Filter to ONLY show .dca files
			File[] files = fDir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					return file.getName().toLowerCase().endsWith(".dca");
				}
			});
			if (files != null) {

				for (int i = 0; i < files.length; i++) {
					String arquivoName = files[i].toString();
					String[] split = arquivoName.split("/");

					// Each entry holds the bare file name at index 0 and the full path at index 1.
					String[] arquivo = new String[] { split[split.length - 1], arquivoName };
					Log.i("DatacollectionMobile", "Split : " + split[split.length - 1]);
					array.add(arquivo);

					Log.i("DatacollectionMobile", "Arquivo : " + array.get(array.size() - 1));

				}
			}

		}

	}


	

}

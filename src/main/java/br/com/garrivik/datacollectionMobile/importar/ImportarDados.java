/*
 * Reads a pipe-and-hash delimited text file line by line and turns it into an ImportacaoBean
 * holding four lists. The first field of each line picks the record type: 0 sets the animal total,
 * 1 builds a criatorio bean, 2 a pasto/lote bean, 3 a live animal and 4 a free number, while any
 * other code is skipped. The add* helpers map fixed token positions onto beans. addAnimalVivo and
 * addNumeroLivre share the id_animal counter, so both kinds of animal are numbered together in
 * file order.
 */
package br.com.garrivik.datacollectionMobile.importar;

import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.ImportacaoBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ImportarDados {

	/**
	 * Set from field 4 of a type 0 record; the last such record wins, and a file without one
	 * leaves the previous value.
	 */
	private int totalAnimal = 0;
	/**
	 * Next id for an animal, starting at 1. lerArquivo never resets it, so a second call on the
	 * same instance keeps counting; records 3, 4, 3 get ids 1, 2, 3.
	 */
	private int id_animal = 1;

	public int getTotalAnimal() {
		return totalAnimal;
	}

	public void setTotalAnimal(int totalAnimal) {
		this.totalAnimal = totalAnimal;
	}

	/**
	 * Faz a leitura do arquivo.txt e preenche o Bean
	 * 
	 * @param caminhoArquivo
	 * @return ImportacaoBean
	 */
	public ImportacaoBean lerArquivo(String caminhoArquivo) throws Exception {

		// The bean is built with empty lists and returned. Any parse or IO error is logged as a
		// warning and thrown to the caller.
		System.gc();

		Log.i("DatacollectionMobile", "Entrei para ler um arquivo... ");

		ImportacaoBean importacaoBean = new ImportacaoBean();
		List<AnimalBean> listaAnimalVivo = new ArrayList<AnimalBean>();
		List<AnimalBean> listaAnimalLivre = new ArrayList<AnimalBean>();
		List<CriatorioTraceBean> listaCriatorio = new ArrayList<CriatorioTraceBean>();
		List<PastoLoteBean> listaPastoLote = new ArrayList<PastoLoteBean>();

		try {

			// Lê o arquivo com a codificação ISO-8859-15
			InputStreamReader arquivo = new InputStreamReader(
					new FileInputStream(new File(caminhoArquivo)),"ISO-8859-15");
			BufferedReader br = new BufferedReader(arquivo);

			String linha = null;

			while ((linha = br.readLine()) != null) {

				// The character classes match the literal four characters |##|. Limit -1 keeps
				// trailing empty fields, so the fixed indexes still exist when the last values are
				// blank. For example "2|##|10|##|5|##|Lote|##|Pasto|##|7" gives six tokens, with
				// tokens[0] = "2".
				String[] tokens = linha.split("[|][#][#][|]", -1);

				// An empty line splits to a single "" and matches no branch, so it is skipped like
				// an unknown code.
				if (tokens[0].equals("0")) {
					// Quantidade de animais
					this.setTotalAnimal(Integer.parseInt(tokens[4]));
				}
				else if (tokens[0].equals("1")) {

					// Adiciona dados do criatorio na lista
					CriatorioTraceBean criatorioTraceBean = addCriatorio(tokens);
					listaCriatorio.add(criatorioTraceBean);

				} else if (tokens[0].equals("2")) {

					// Adiciona dados do pasto/lote na lista
					PastoLoteBean pastoLote = addPastoLote(tokens);
					listaPastoLote.add(pastoLote);

				} else if (tokens[0].equals("3")) {

					AnimalBean animalVivo = addAnimalVivo(tokens);
					listaAnimalVivo.add(animalVivo);

				} else if (tokens[0].equals("4")) {

					AnimalBean animalLivre = addNumeroLivre(tokens);
					listaAnimalLivre.add(animalLivre);

				}
			}
			br.close();

			// The lists are attached only after the whole file is read; on any error the method
			// rethrows and the caller never gets a partial bean.
			importacaoBean.setListaAnimalLivre(listaAnimalLivre);
			importacaoBean.setListaAnimalVivo(listaAnimalVivo);
			importacaoBean.setListaCriatorio(listaCriatorio);
			importacaoBean.setListaPastoLote(listaPastoLote);

		} catch (Exception e) {
			// A malformed line throws NumberFormatException or ArrayIndexOutOfBoundsException and
			// aborts the whole import, not just that line.
			Log.w("DatacollectionMobile",
					"Erro ao ler o Arquivo : " + e.getMessage());
			throw e;
		}
		Log.i("DatacollectionMobile", "A Leitura foi finalizada... ");
		return importacaoBean;

	}

	/**
	 * Adiciona dados dos Animais Vivos
	 * 
	 * @param tokens
	 */
	private AnimalBean addAnimalVivo(String[] tokens) {

		// Needs at least 27 tokens, the highest index being 26. Tokens 23 to 25 must parse as long
		// and token 16 as double.
		AnimalBean animalVivo = new AnimalBean();

		animalVivo.set_id_animal(id_animal);
		animalVivo.setD_atualizacao(tokens[9]);
		animalVivo.setD_consulta_bnd(null);
		animalVivo.setD_identificacao(tokens[6]);
		animalVivo.setD_inclusao_bnd(tokens[8]);
		animalVivo.setD_inclusao_trace(tokens[7]);
		animalVivo.setD_liberacao_abate(null);
		animalVivo.setD_morte(null);
		animalVivo.setD_movimentacao(tokens[10]);
		animalVivo.setD_nascimento(tokens[5]);
		animalVivo.setD_ultima_pessagem(tokens[15]);
		animalVivo.setId_criatorio_trace(Long.parseLong(tokens[24]));
		animalVivo.setId_pasto(Long.parseLong(tokens[25]));
		animalVivo.setId_raca(Long.parseLong(tokens[23]));
		// The file stores weight in hundredths, so "45050" becomes 450.5.
		animalVivo.setN_ultimo_peso(Double.parseDouble(tokens[16]) / 100);
		animalVivo.setS_codigo_manejo(tokens[3]);
		animalVivo.setS_codigo_proprio(tokens[26]);
		animalVivo.setS_codigo_rfid(tokens[2]);
		animalVivo.setS_codigo_sisbov(tokens[1]);
		animalVivo.setS_codigo_sisbov_mae(tokens[21]);
		animalVivo.setS_codigo_sisbov_pai(tokens[22]);
		// A freshly imported live animal is always flagged "N", and its consultation, slaughter
		// and death dates stay null.
		animalVivo.setS_flag_bnd("N");
		animalVivo.setS_latitude(tokens[19]);
		animalVivo.setS_longitude(tokens[20]);
		animalVivo.setS_observacao(tokens[17]);
		animalVivo.setS_propriedade_identificacao(tokens[14]);
		animalVivo.setS_propriedade_nascimento(tokens[13]);
		animalVivo.setS_propriedade_origem(tokens[18]);
		animalVivo.setS_sexo(tokens[4]);
		animalVivo.setS_status_animal(tokens[11]);
		animalVivo.setS_status_codigo(tokens[12]);

		// Incremented after use, so the next animal of either type gets the following id.
		id_animal++;

		return animalVivo;
	}

	/**
	 * Adiciona o número livre
	 * 
	 * @param tokens
	 */
	private AnimalBean addNumeroLivre(String[] tokens) {

		AnimalBean animalLivre = new AnimalBean();

		// Reads only tokens 1, 3, 12 and 24, but the line still needs at least 25 fields, and
		// every date is set to null.
		animalLivre.set_id_animal(id_animal);
		animalLivre.setId_criatorio_trace(Long.parseLong(tokens[24]));
		animalLivre.setS_codigo_manejo(tokens[3]);
		animalLivre.setS_codigo_sisbov(tokens[1]);
		animalLivre.setS_status_codigo(tokens[12]);

		animalLivre.setD_atualizacao(null);
		animalLivre.setD_consulta_bnd(null);
		animalLivre.setD_identificacao(null);
		animalLivre.setD_inclusao_bnd(null);
		animalLivre.setD_inclusao_trace(null);
		animalLivre.setD_liberacao_abate(null);
		animalLivre.setD_morte(null);
		animalLivre.setD_movimentacao(null);
		animalLivre.setD_nascimento(null);
		animalLivre.setD_ultima_pessagem(null);

		id_animal++;
		
		return animalLivre;
	}

	/**
	 * Adiciona dados do Criatorio
	 * 
	 * @param tokens
	 */
	private CriatorioTraceBean addCriatorio(String[] tokens) {

		CriatorioTraceBean criatorioTraceBean = new CriatorioTraceBean();

		// Needs 15 tokens. Token 1 must parse as long and token 5 as int.
		criatorioTraceBean.set_id_criatorio_trace(Long.parseLong(tokens[1]));
		criatorioTraceBean.setD_validade(tokens[13]);
		criatorioTraceBean.setD_validade_eras(tokens[11]);
		criatorioTraceBean.setN_cod_bnd(Integer.parseInt(tokens[5]));
		criatorioTraceBean.setS_cnpj_cpf(tokens[4]);
		criatorioTraceBean.setS_estado(tokens[10]);
		criatorioTraceBean.setS_ie(tokens[8]);
		criatorioTraceBean.setS_municipio(tokens[9]);
		criatorioTraceBean.setS_nirf_incra(tokens[6]);
		criatorioTraceBean.setS_nome_criatorio_trace(tokens[2]);
		criatorioTraceBean.setS_nome_produtor(tokens[3]);
		criatorioTraceBean.setS_nome_propriedade(tokens[7]);
		criatorioTraceBean.setS_produtores(tokens[12]);
		criatorioTraceBean.setS_propriedade_eras(tokens[11]);
		criatorioTraceBean.setS_tipo_importacao(tokens[14]);

		return criatorioTraceBean;
	}

	/**
	 * Adiciona dados do Pasto
	 * 
	 * @param tokens
	 */

	private PastoLoteBean addPastoLote(String[] tokens) {

		PastoLoteBean pastoLoteBean = new PastoLoteBean();

		// Token 1 fills both the pasto/lote id and the destino id. The line needs 6 tokens, with
		// tokens 1, 2 and 5 numeric.
		pastoLoteBean.set_id_pasto_lote(Long.parseLong(tokens[1]));
		pastoLoteBean.setId_criatorio(Long.parseLong(tokens[5]));
		pastoLoteBean.setId_destino(Long.parseLong(tokens[1]));
		pastoLoteBean.setId_lote(Long.parseLong(tokens[2]));
		pastoLoteBean.setS_nome_destino(tokens[4]);
		pastoLoteBean.setS_nome_lote(tokens[3]);

		return pastoLoteBean;

	}

}

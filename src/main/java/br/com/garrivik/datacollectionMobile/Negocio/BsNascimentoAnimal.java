/*
 * Business layer for calf birth records in the device database. Each write (insert, update,
 * delete, export flag) runs inside an SQLite transaction, and when the inherited data method
 * reports success it adds an operation-log row through BsOperacaoRealizada in that same
 * transaction, so a log that throws rolls the write back. Reads wrap the inherited queries the
 * same way and turn exceptions into null, an empty list, 0 or true. The validation methods return
 * a BsErro, or a list of warnings, where null or an empty list means there is nothing to report.
 * Unlinking a calf from its mother clears the link on the birth and stores a HistoricoDesvinculo
 * row, which is later listed and flagged as exported.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.HistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.OperacaoRealizadaBean;
import br.com.garrivik.datacollectionMobile.Dao.DsHistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Dao.DsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Erro.BsErro;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

/**
 * BLL do Nascimento Animal
 */
public class BsNascimentoAnimal extends DsNascimentoAnimal {

	/**
	 * Window in days within which a recorded birth still counts the mother as a recent progenitor;
	 * verificarProgenitora and validarDadosMae compare it with getDiasNascimento.
	 */
	private static final int DIAS_PROGENITORA = 300;
	/**
	 * Shared by every write method to build and store the operation-log row.
	 */
	private BsOperacaoRealizada bsOpRealizada = new BsOperacaoRealizada();

	/**
	 * Returns the inherited insert result, or false when anything throws; in that case the
	 * transaction ends without being marked successful and nothing is kept.
	 */
	public boolean inserir(NascimentoAnimalBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.inserir(bean, database);
			if (b) {
				// The log is written only after a successful insert. BsOperacaoRealizada.inserir
				// opens its own transaction, which SQLiteDatabase nests inside this one, so the
				// log row and the birth commit or roll back together.
				OperacaoRealizadaBean opRealizada = bsOpRealizada.popularOpRealizada("DCA_NASCIMENTO_ANIMAL", "insert", database);
				bsOpRealizada.inserir(opRealizada, database);
			}
			database.setTransactionSuccessful();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Same pattern as inserir; the log text carries the birth id, so the log records which record
	 * changed.
	 */
	public boolean atualizar(NascimentoAnimalBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.atualizar(bean, database);
			if (b) {
				OperacaoRealizadaBean opRealizada = bsOpRealizada.popularOpRealizada("DCA_NASCIMENTO_ANIMAL", "update" + " - ID coleta = " + bean.get_id_nascimento_animal(), database);
				bsOpRealizada.inserir(opRealizada, database);
			}
			database.setTransactionSuccessful();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Same pattern for deletion; the id in the log text is read from the bean passed in.
	 */
	public boolean deletar(NascimentoAnimalBean bean, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			boolean b = super.deletar(bean, database);
			if (b) {
				OperacaoRealizadaBean opRealizada = bsOpRealizada.popularOpRealizada("DCA_NASCIMENTO_ANIMAL", "delete" + " - ID coleta = " + bean.get_id_nascimento_animal(), database);
				bsOpRealizada.inserir(opRealizada, database);
			}
			database.setTransactionSuccessful();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Returns null, not an empty list, when the query throws, so callers must tell the two apart.
	 */
	public List<NascimentoAnimalBean> listar(SQLiteDatabase database) {
		database.beginTransaction();
		try {
			List<NascimentoAnimalBean> list = super.listar(database);
			database.setTransactionSuccessful();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}

	}

	/**
	 * Lookup by numeric id; the String overload below is the one validaAnimal and the unlink
	 * methods call, with a code taken from getS_codigo_sisbov.
	 */
	public NascimentoAnimalBean consultar(long id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			NascimentoAnimalBean bean = super.consultar(id, database);
			database.setTransactionSuccessful();
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}
	}


	public NascimentoAnimalBean consultar(String id, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			NascimentoAnimalBean bean = super.consultar(id, database);
			database.setTransactionSuccessful();
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}
	}


	public List<NascimentoAnimalBean> listarMae(String codigo_mae, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			List<NascimentoAnimalBean> list = super.listarMae(codigo_mae, database);
			database.setTransactionSuccessful();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}
	}


	/**
	 * Flag para trazer apenas nascimentos não exportados
	 * */
	public List<NascimentoAnimalBean> buscaData(String inicio, String fim, SQLiteDatabase database, boolean isFlagExportado) {
		database.beginTransaction();
		try {
			List<NascimentoAnimalBean> list = null;
			// Chooses the query by which bounds are empty. With both given it lists the range,
			// with only inicio it lists from that date, and with only fim it lists up to that
			// date. With neither it returns the full listing, which ignores isFlagExportado. A
			// null bound is not equal to "" and so counts as given.
			if (!"".equals(inicio) && !"".equals(fim)) {
				list = super.listar(inicio, fim, database, isFlagExportado);
			} else if (!"".equals(inicio) && "".equals(fim)) {
				list = super.listarDataInicio(inicio, database, isFlagExportado);
			} else if ("".equals(inicio) && !"".equals(fim)) {
				list = super.listarDataFim(fim, database, isFlagExportado);
			} else {
				list = super.listar(database);
			}
			database.setTransactionSuccessful();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Each bean is set to "S" in memory before its update, so the objects passed in stay flagged
	 * even if the batch rolls back. Each successful update adds one log row, and any exception
	 * aborts the whole batch with false. An update that returns false does not stop the loop, and
	 * the result is still true.
	 */
	public boolean exportado(List<NascimentoAnimalBean> list, SQLiteDatabase database) {
		try {
			database.beginTransaction();

			for (int i = 0; i < list.size(); i++) {
				list.get(i).setS_exportado("S");

				boolean b = super.atualizar(list.get(i), database);
				if (b) {
					OperacaoRealizadaBean opRealizada = bsOpRealizada.popularOpRealizada("DCA_NASCIMENTO_ANIMAL", "update" + " - ID coleta = " + list.get(i).get_id_nascimento_animal(), database);
					bsOpRealizada.inserir(opRealizada, database);
				}
			}
			database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Lista os desvinculos registrados
	 * @param database Banco de dados
	 * @return Lista de desvinculos
	 */
	public List<HistoricoDesvinculo> listarDesvinculos(SQLiteDatabase database){
		// Runs without a transaction and yields an empty list rather than null on failure, unlike
		// the birth listings.
		try{
			DsHistoricoDesvinculo dsDesvinculo = new DsHistoricoDesvinculo();
			return dsDesvinculo.listar(database);
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<>();
	}


	/**
	 * Flags every unlink record as exported and saves it in one transaction; the result of salvar
	 * is not checked, so true means only that nothing threw.
	 */
	public boolean flagarDesvinculo(List<HistoricoDesvinculo> list, SQLiteDatabase database){
		try {
			DsHistoricoDesvinculo dsDesvinculo = new DsHistoricoDesvinculo();
			database.beginTransaction();
			for(HistoricoDesvinculo item :list){
				item.setExportado("S");
				dsDesvinculo.salvar(item, database);
			}
			database.setTransactionSuccessful();
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}finally {
			database.endTransaction();
		}

		return true;
	}


	/**
	 * An id of 0 marks a bean not yet stored, so it is inserted; any other id is updated. The
	 * result is the one from inserir or atualizar, each of which logs the operation.
	 */
	public boolean salvarNascimento(NascimentoAnimalBean bean, SQLiteDatabase database) {
		if (bean.get_id_nascimento_animal() != 0) {
			if (atualizar(bean, database)) {
				return true;
			} else {
				return false;
			}

		} else if (inserir(bean, database)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The empty list created first is replaced by the query result, or by null when the query
	 * throws.
	 */
	public List<NascimentoAnimalBean> consultaData(String d_nascimento, SQLiteDatabase database) {
		List<NascimentoAnimalBean> lista = new ArrayList<NascimentoAnimalBean>();
		database.beginTransaction();
		try {

			lista = super.listaData(d_nascimento, database);
			database.setTransactionSuccessful();
			return lista;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Counts births for the code; an exception yields 0, which validaAnimal reads as not yet
	 * collected.
	 */
	public int totalColetado(String codigo, SQLiteDatabase database) {
		database.beginTransaction();
		try {
			int retorno = super.totalDeNascimento(codigo, database);
			database.setTransactionSuccessful();
			return retorno;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Verifica se o animal é progenitora de um nascimento recente
	 * @param codigoSisbov Codigo Animal
	 * @param databaseConexao database
	 * @param idNascimentoEditado nascimento em edição, que não conta como outro bezerro (0 num novo)
	 * @return Instancia de nascimento do animal
	 */
	public NascimentoAnimalBean verificarProgenitora(String codigoSisbov, SQLiteDatabase databaseConexao, long idNascimentoEditado
	){
		DsNascimentoAnimal dsNascimentoAnimal = new DsNascimentoAnimal();
		List<NascimentoAnimalBean> listaNascimentos = new ArrayList<NascimentoAnimalBean>();
		try {
			// Uses a fresh DsNascimentoAnimal with no transaction of its own; an exception or an
			// empty list gives null.
			listaNascimentos = dsNascimentoAnimal.listaPorMae(codigoSisbov, databaseConexao);

			if(listaNascimentos.size() > 0){

				for (int i = 0; i < listaNascimentos.size(); i++) {
					// Returns the first birth in list order that is younger than DIAS_PROGENITORA
					// days and whose id differs from idNascimentoEditado. For example, with births
					// at 400 and 120 days and idNascimentoEditado 0, the 120-day birth is
					// returned; if that birth is the one being edited, the result is null.
					if (listaNascimentos.get(i).getDiasNascimento() < DIAS_PROGENITORA
							&& listaNascimentos.get(i).get_id_nascimento_animal() != idNascimentoEditado) {
						return listaNascimentos.get(i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



	//Validar

	public BsErro validaAnimal(String codigo, long criatorio_id, SQLiteDatabase database) {
		BsErro erro;
		// An empty code skips validation and yields null, meaning no error. An animal with status
		// "ATI" must have no collected birth yet, checked first, and must belong to criatorio_id.
		// Any other status passes only when a local birth with that code exists, has a non-zero id
		// and is not yet exported.
		if (!codigo.equals("")) {
			BsAnimal bsAnimal = new BsAnimal();
			AnimalBean animal = bsAnimal.consultaAnimal(codigo, database);
			if (animal.getS_status_codigo().equals("ATI")) {
				if (totalColetado(animal.getS_codigo_sisbov(), database) == 0) {
					if (animal.getId_criatorio_trace() != criatorio_id) {
						erro = new BsErro();
						erro.setErro("Brinco não Disponivel para este Criatório!");
						erro.setTipoErro("ERROR");
						return erro;
					}

				} else {
					erro = new BsErro();
					erro.setErro("Animal já Coletado!");
					erro.setTipoErro("ERROR");
					return erro;
				}
			} else {
				NascimentoAnimalBean nascimentoAnimal = consultar(animal.getS_codigo_sisbov(), database);
				if (nascimentoAnimal == null || nascimentoAnimal.get_id_nascimento_animal() == 0 || nascimentoAnimal.getS_exportado().equals("S")) {
					erro = new BsErro();
					erro.setErro("Código Animal Inválido Para Operação!");
					erro.setTipoErro("ERROR");
					return erro;
				}
			}
		}

		return null;
	}


	/**
	 * Checks run in order and the first that fails is returned: mother not found (id 0), mother in
	 * another criatório, mother not "F". An empty code skips every check and returns null.
	 */
	public BsErro validarMae(String mae, long criatorio_id, SQLiteDatabase database) {
		BsErro erro;
		AnimalBean animalMae;
		if (!mae.equals("")) {
			BsAnimal bsAnimal = new BsAnimal();
			animalMae = bsAnimal.consultar(mae, database);
			if (animalMae.get_id_animal() == 0) {
				erro = new BsErro();
				erro.setErro("Código da Mãe Não Encontrado ");
				erro.setTipoErro("ERROR");
				return erro;
			} else if (animalMae.getId_criatorio_trace() != criatorio_id) {
				erro = new BsErro();
				erro.setErro("Código da Mãe Não Pertence ao Criatório !");
				erro.setTipoErro("ERROR");
				return erro;
			} else if (!animalMae.getS_sexo().equals("F")) {
				erro = new BsErro();
				erro.setErro("A Mãe do Animal Deve ser Fêmea!");
				erro.setTipoErro("ERROR");
				return erro;
			}
		}
		return null;
	}

	/**
	 * Same order for the father, who must have sex "M".
	 */
	public BsErro validaPai(String pai, long criatorio_id, SQLiteDatabase database) {
		BsErro erro;
		AnimalBean pAnimal;
		if (!pai.equals("")) {
			BsAnimal bsAnimal = new BsAnimal();
			pAnimal = bsAnimal.consultar(pai, database);
			if (pAnimal.get_id_animal() == 0) {
				erro = new BsErro();
				erro.setErro("Código do Pai Não Encontrado ");
				erro.setTipoErro("ERROR");
				return erro;
			} else if (pAnimal.getId_criatorio_trace() != criatorio_id) {
				erro = new BsErro();
				erro.setErro("Código do Pai Não Pertence ao Criatório !");
				erro.setTipoErro("ERROR");
				return erro;
			} else if (!pAnimal.getS_sexo().equals("M")) {
				erro = new BsErro();
				erro.setErro("O Pai do Animal Deve ser Macho!");
				erro.setTipoErro("ERROR");
				return erro;
			}
		}
		return null;
	}

	/**
	 * Collects warnings instead of stopping at the first one. With no mother the only warning is
	 * SEM_MAE. Otherwise it adds TRANSFENCIA_MAE when her pasture differs from idPastoAtual, plus
	 * at most one of MAE_GEMEO or MAE_ADIANTADA from her recent birth. The detail holds that
	 * earlier birth's own code, the kind of code that desvincularBezerro and atualizarGemeo take.
	 */
	public List<BsErro> validarDadosMae(String codigoMae, String dataNascimentoNovoAnimal,long idPastoAtual,boolean isGemeo, SQLiteDatabase dbConexao, long idNascimentoEditado) {
		List<BsErro> listaWarnings = new ArrayList<BsErro>();
		BsErro erro;
		AnimalBean mae;
		NascimentoAnimalBean maeNascimento;

		/*Mãe informada*/
		if (!codigoMae.equals("")) {
			BsAnimal bsAnimal = new BsAnimal();
			mae = bsAnimal.consultaAnimal(codigoMae, dbConexao);

			//Verifica se a mãe não é do pasto atual
			if(mae.getId_pasto() != idPastoAtual){
				erro = new BsErro();
				erro.setErro("A mãe do bezerro não pertence ao pasto/lote informado.\n"+
						" Deseja realizar a movimentação interlote da mãe?");
				erro.setTipoErro("TRANSFENCIA_MAE");
				listaWarnings.add(erro);
			}



			//Verifica se a mãe já gerou um bezerro nos últimos 300 dias
			maeNascimento = verificarProgenitora(mae.getS_codigo_sisbov(), dbConexao, idNascimentoEditado);
			if(maeNascimento != null){
				if(maeNascimento.getDiasNascimento() < DIAS_PROGENITORA){
					// Rewrites the stored date from hyphenated year-month-day to day/month/year
					// with slashes before comparing it with the date typed for the new calf; a
					// result of 0 leads into the twin handling.
					int v = Funcoes.comparaDatas(maeNascimento.getD_nascimento().replaceAll("(\\d+)-(\\d+)-(\\d+)", "$3/$2/$1"), dataNascimentoNovoAnimal);
					if(v == 0){
						// If the earlier birth is not yet a twin and the new one is, the earlier
						// record is marked as a twin and saved with its own log row, and no
						// warning is added. Otherwise the mother is reported as already linked.
						if(!maeNascimento.isGemeo() && isGemeo){
							maeNascimento.setGemeo(true);
							atualizar(maeNascimento,dbConexao);
						}else{
							erro = new BsErro();
							erro.setErro("Vaca já vinculada.\nO que deseja fazer:");
							erro.setTipoErro("MAE_GEMEO");
							erro.setDetalhe(maeNascimento.getS_codigo_sisbov());
							listaWarnings.add(erro);
						}

					}else{
						erro = new BsErro();
						String mensagemErro = "";
						// If building the text throws, the warning is still added, with an empty
						// message.
						try {
							mensagemErro = " A vaca nº "+maeNascimento.getS_codigo_sisbov_mae()+" já foi vinculada a outro bezerro nascido à "+
									maeNascimento.getDiasNascimento()+" dias.\n"+
									" Dt. nascimento informado - "+dataNascimentoNovoAnimal+
									"\n Dt. nascimento da última coleta - "+Funcoes.formataDataBr(maeNascimento.getD_nascimento());
						} catch (Exception e) {
							e.printStackTrace();
						}
						erro.setErro(mensagemErro);
						erro.setTipoErro("MAE_ADIANTADA");
						erro.setDetalhe(maeNascimento.getS_codigo_sisbov());
						listaWarnings.add(erro);
					}
				}
			}
		}else{
			erro = new BsErro();
			erro.setErro("Mãe não informada! \nDeseja prosseguir com a inclusão do nascimento?");
			erro.setTipoErro("SEM_MAE");
			listaWarnings.add(erro);
		}

		return listaWarnings;
	}

	/**
	 * An exception returns true, so a failed check treats the RFID as already used and blocks its
	 * reuse.
	 */
	public boolean isRFIDUsado(String rfidInformado, SQLiteDatabase dbMobile) {
		dbMobile.beginTransaction();
		try {
			boolean rfidDepositado = super.totalNascimentoRFID(rfidInformado, dbMobile) > 0;
			dbMobile.setTransactionSuccessful();
			return rfidDepositado;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally {
			dbMobile.endTransaction();
		}
	}

	/**
	 * The calf update and the history row share one transaction, committed only when both are
	 * saved.
	 */
	public boolean desvincularBezerro(String codigoSisbovNascimento, SQLiteDatabase dbMobile) {
		// The lookup, the update (which logs itself) and the history row all nest in this outer
		// transaction. If consultar returns null, the first getter call throws and the method
		// returns false.
		dbMobile.beginTransaction();
		boolean resultado = false;
		try {
			//Consulta dados do nascimento
			NascimentoAnimalBean nascimentoBezerro = consultar(codigoSisbovNascimento,dbMobile);

			//Instancia objeto do histórico
			HistoricoDesvinculo historico = new HistoricoDesvinculo(nascimentoBezerro.getS_codigo_sisbov(),
					nascimentoBezerro.getS_codigo_sisbov_mae());

			//Limpa informações da vaca no bezerro
			nascimentoBezerro.setS_codigo_sisbov_mae("");
			// The history object was built before the mother code was cleared, so it keeps the
			// former mother; the twin flag is reset together with the link.
			nascimentoBezerro.setGemeo(false);

			resultado = atualizar(nascimentoBezerro,dbMobile);

			if(resultado){
				DsHistoricoDesvinculo dsHistoricoDesvinculo = new DsHistoricoDesvinculo();

				resultado = dsHistoricoDesvinculo.salvar(historico,dbMobile);
			}

			// If either write reported false, the transaction is left unmarked, so every nested
			// write rolls back and false is returned.
			if (resultado) {
				dbMobile.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbMobile.endTransaction();
		}
		return resultado;
	}

	/**
	 * Runs the same steps as desvincularBezerro for the given calf code.
	 */
	public boolean desvincularBezerros(String codigoSisbovBezerro, SQLiteDatabase dbMobile) {
		dbMobile.beginTransaction();
		boolean resultado = false;
		try {
			//Consulta dados do nascimento
			NascimentoAnimalBean nascimentoBezerro = consultar(codigoSisbovBezerro,dbMobile);

			//Instancia objeto do histórico
			HistoricoDesvinculo historico = new HistoricoDesvinculo(nascimentoBezerro.getS_codigo_sisbov(),
					nascimentoBezerro.getS_codigo_sisbov_mae());

			//Limpa informações da vaca no bezerro
			nascimentoBezerro.setS_codigo_sisbov_mae("");
			nascimentoBezerro.setGemeo(false);

			resultado = atualizar(nascimentoBezerro,dbMobile);

			if(resultado){
				DsHistoricoDesvinculo dsHistoricoDesvinculo = new DsHistoricoDesvinculo();

				resultado = dsHistoricoDesvinculo.salvar(historico,dbMobile);
			}

			if (resultado) {
				dbMobile.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbMobile.endTransaction();
		}
		return resultado;
	}

	/**
	 * Sets the twin flag and commits whatever atualizar returns, then returns that result; a null
	 * lookup throws and gives false.
	 */
	public boolean atualizarGemeo(String codigoSisbovNascimento, SQLiteDatabase dbMobile) {
		dbMobile.beginTransaction();
		boolean resultado = false;
		try {
			//Consulta dados do nascimento
			NascimentoAnimalBean nascimentoBezerro = consultar(codigoSisbovNascimento,dbMobile);

			nascimentoBezerro.setGemeo(true);

			resultado = atualizar(nascimentoBezerro,dbMobile);

			dbMobile.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbMobile.endTransaction();
		}
		return resultado;
	}

	/**
	 * As in isRFIDUsado, an error counts as already used.
	 */
	public boolean isCodigoProprioUsado(String codigoProprioInformado, SQLiteDatabase dbMobile) {
		dbMobile.beginTransaction();
		try {
			boolean codProprioDepositado = super.totalNascimentoCodProprio(codigoProprioInformado,dbMobile) > 0;

			dbMobile.setTransactionSuccessful();
			return codProprioDepositado;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally {
			dbMobile.endTransaction();
		}
	}
}

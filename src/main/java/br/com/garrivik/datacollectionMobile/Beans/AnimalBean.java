/*
 * Holds one animal's record as plain fields, names the columns of its table, and derives two
 * values from its stored date strings. getIdade parses d_nascimento and an end date with the
 * "yyyy-MM-dd" pattern. The end date is d_morte, or today's date from Funcoes.getData when no
 * death date is set. getIdade returns the age in whole 30-day months as text. getLiberacaoAbate
 * adds 40 days to d_movimentacao and 90 days to d_atualizacao through Funcoes, and returns one of
 * the two according to Funcoes.comparaData. The nested column class and colunas_dca_animal supply
 * the table's column names for queries.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementing Serializable lets a whole instance be put into a Bundle or Intent extra with the
 * standard serializable putters.
 */
public class AnimalBean implements Serializable {

	/**
	 * An explicit serialVersionUID keeps the stream identifier from being recomputed when members
	 * are added or changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These three fields have no initializer, so they start as null, while the string fields
	 * declared further down start as empty strings; callers must not assume a non-null latitude,
	 * longitude or ERRO.
	 */
	private String s_latitude;
	private String s_longitude;
	private String ERRO;

	public String getS_codigo_sisbov() {
		return s_codigo_sisbov;
	}

	public void setS_codigo_sisbov(String s_codigo_sisbov) {
		this.s_codigo_sisbov = s_codigo_sisbov;
	}

	public String getS_latitude() {
		return s_latitude;
	}

	public void setS_latitude(String s_latitude) {
		this.s_latitude = s_latitude;
	}

	public String getS_longitude() {
		return s_longitude;
	}

	public void setS_longitude(String s_longitude) {
		this.s_longitude = s_longitude;
	}

	public String getERRO() {
		return ERRO;
	}

	public void setERRO(String eRRO) {
		ERRO = eRRO;
	}

	public AnimalBean() {
	}

	/**
	 * _id_animal starts at 0 until a stored row's id is set; the other three ids take the long
	 * default of 0.
	 */
	private long _id_animal = 0;
	private long id_raca;
	private long id_criatorio_trace;
	private long id_pasto;

	public long getId_raca() {
		return id_raca;
	}

	public void setId_raca(long id_raca) {
		this.id_raca = id_raca;
	}

	public long getId_criatorio_trace() {
		return id_criatorio_trace;
	}

	public void setId_criatorio_trace(long id_criatorio_trace) {
		this.id_criatorio_trace = id_criatorio_trace;
	}

	public long getId_pasto() {
		return id_pasto;
	}

	public void setId_pasto(long id_pasto) {
		this.id_pasto = id_pasto;
	}

	public long get_id_animal() {
		return _id_animal;
	}

	public void set_id_animal(long _id_animal) {
		this._id_animal = _id_animal;
	}

	/**
	 * Every string below starts as "", so its getter returns empty rather than null until a setter
	 * stores null. getIdade handles d_morte both ways, treating "" like null. A d_nascimento left
	 * at "" makes its parse fail, so the age comes out "0".
	 */
	private String s_codigo_sisbov = "";
	private String s_codigo_rfid = "";
	private String s_codigo_manejo = "";
	private String s_sexo = "";
	private String d_nascimento = "";
	private String d_identificacao = "";
	private String d_inclusao_trace = "";
	private String d_inclusao_bnd = "";
	private String d_atualizacao = "";
	private String d_movimentacao = "";
	private String s_status_animal = "";
	private String s_status_codigo = "";
	private String s_propriedade_nascimento = "";
	private String s_propriedade_identificacao = "";
	private String d_ultima_pessagem = "";
	private double n_ultimo_peso = 0;
	private String s_codigo_proprio = "";
	private String s_observacao = "";
	private String d_morte = "";
	private String s_propriedade_origem = "";
	private String d_liberacao_abate = "";
	private String d_consulta_bnd = "";
	private String s_flag_bnd = "";
	private String s_codigo_sisbov_mae = "";
	private String s_codigo_sisbov_pai = "";

	public String getS_codigo_rfid() {
		return s_codigo_rfid;
	}

	public void setS_codigo_rfid(String s_codigo_rfid) {
		this.s_codigo_rfid = s_codigo_rfid;
	}

	public String getS_codigo_manejo() {
		return s_codigo_manejo;
	}

	public void setS_codigo_manejo(String s_codigo_manejo) {
		this.s_codigo_manejo = s_codigo_manejo;
	}

	public String getS_sexo() {
		return s_sexo;
	}

	public void setS_sexo(String s_sexo) {
		this.s_sexo = s_sexo;
	}

	public String getD_nascimento() {
		return d_nascimento;
	}

	public void setD_nascimento(String d_nascimento) {
		this.d_nascimento = d_nascimento;
	}

	public String getD_identificacao() {
		return d_identificacao;
	}

	public void setD_identificacao(String d_identificacao) {
		this.d_identificacao = d_identificacao;
	}

	public String getD_inclusao_trace() {
		return d_inclusao_trace;
	}

	public void setD_inclusao_trace(String d_inclusao_trace) {
		this.d_inclusao_trace = d_inclusao_trace;
	}

	public String getD_inclusao_bnd() {
		return d_inclusao_bnd;
	}

	public void setD_inclusao_bnd(String d_inclusao_bnd) {
		this.d_inclusao_bnd = d_inclusao_bnd;
	}

	public String getD_atualizacao() {
		return d_atualizacao;
	}

	public void setD_atualizacao(String d_atualizacao) {
		this.d_atualizacao = d_atualizacao;
	}

	public String getD_movimentacao() {
		return d_movimentacao;
	}

	public void setD_movimentacao(String d_movimentacao) {
		this.d_movimentacao = d_movimentacao;
	}

	public String getS_status_animal() {
		return s_status_animal;
	}

	public void setS_status_animal(String s_status_animal) {
		this.s_status_animal = s_status_animal;
	}

	public String getS_status_codigo() {
		return s_status_codigo;
	}

	public void setS_status_codigo(String s_status_codigo) {
		this.s_status_codigo = s_status_codigo;
	}

	public String getS_propriedade_nascimento() {
		return s_propriedade_nascimento;
	}

	public void setS_propriedade_nascimento(String s_propriedade_nascimento) {
		this.s_propriedade_nascimento = s_propriedade_nascimento;
	}

	public String getS_propriedade_identificacao() {
		return s_propriedade_identificacao;
	}

	public void setS_propriedade_identificacao(String s_propriedade_identificacao) {
		this.s_propriedade_identificacao = s_propriedade_identificacao;
	}

	public String getD_ultima_pessagem() {
		return d_ultima_pessagem;
	}

	public void setD_ultima_pessagem(String d_ultima_pessagem) {
		this.d_ultima_pessagem = d_ultima_pessagem;
	}

	public double getN_ultimo_peso() {
		return n_ultimo_peso;
	}

	public void setN_ultimo_peso(double n_ultimo_peso) {
		this.n_ultimo_peso = n_ultimo_peso;
	}

	public String getS_codigo_proprio() {
		return s_codigo_proprio;
	}

	public void setS_codigo_proprio(String s_codigo_proprio) {
		this.s_codigo_proprio = s_codigo_proprio;
	}

	public String getS_observacao() {
		return s_observacao;
	}

	public void setS_observacao(String s_observacao) {
		this.s_observacao = s_observacao;
	}

	public String getD_morte() {
		return d_morte;
	}

	public void setD_morte(String d_morte) {
		this.d_morte = d_morte;
	}

	public String getS_propriedade_origem() {
		return s_propriedade_origem;
	}

	public void setS_propriedade_origem(String s_propriedade_origem) {
		this.s_propriedade_origem = s_propriedade_origem;
	}

	public String getD_liberacao_abate() {
		return d_liberacao_abate;
	}

	public void setD_liberacao_abate(String d_liberacao_abate) {
		this.d_liberacao_abate = d_liberacao_abate;
	}

	public String getD_consulta_bnd() {
		return d_consulta_bnd;
	}

	public void setD_consulta_bnd(String d_consulta_bnd) {
		this.d_consulta_bnd = d_consulta_bnd;
	}

	public String getS_flag_bnd() {
		return s_flag_bnd;
	}

	public void setS_flag_bnd(String s_flag_bnd) {
		this.s_flag_bnd = s_flag_bnd;
	}

	public String getS_codigo_sisbov_mae() {
		return s_codigo_sisbov_mae;
	}

	public void setS_codigo_sisbov_mae(String s_codigo_sisbov_mae) {
		this.s_codigo_sisbov_mae = s_codigo_sisbov_mae;
	}

	public String getS_codigo_sisbov_pai() {
		return s_codigo_sisbov_pai;
	}

	public void setS_codigo_sisbov_pai(String s_codigo_sisbov_pai) {
		this.s_codigo_sisbov_pai = s_codigo_sisbov_pai;
	}

	/**
	 * Projection listing _ID and each column of the table in one fixed order, 31 names in all. A
	 * query given this array returns columns in this order, so code that reads cursor columns by
	 * position must change along with it. The array is static, so one instance is shared by every
	 * user of the class.
	 */
	public static String[] colunas_dca_animal = new String[] {
			Dca_Animal._ID,
			Dca_Animal.S_CODIGO_SISBOV,
			Dca_Animal.S_CODIGO_RFID,
			Dca_Animal.S_CODIGO_MANEJO,
			Dca_Animal.S_CODIGO_PROPRIO,
			Dca_Animal.S_CODIGO_SISBOV_MAE,
			Dca_Animal.S_CODIGO_SISBOV_PAI,
			Dca_Animal.S_FLAG_BND,
			Dca_Animal.S_LATITUDE,
			Dca_Animal.S_LONGITUDE,
			Dca_Animal.S_OBSERVACAO,
			Dca_Animal.S_PROPRIEDADE_IDENTIFICACAO,
			Dca_Animal.S_PROPRIEDADE_NASCIMENTO,
			Dca_Animal.S_PROPRIEDADE_ORIGEM,
			Dca_Animal.S_SEXO,
			Dca_Animal.S_STATUS_ANIMAL,
			Dca_Animal.S_STATUS_CODIGO,
			Dca_Animal.D_ATUALIZACAO,
			Dca_Animal.D_CONSULTA_BND,
			Dca_Animal.D_IDENTIFICACAO,
			Dca_Animal.D_INCLUSAO_BND,
			Dca_Animal.D_INCLUSAO_TRACE,
			Dca_Animal.D_LIBERACAO_ABATE,
			Dca_Animal.D_MORTE,
			Dca_Animal.D_MOVIMENTACAO,
			Dca_Animal.D_NASCIMENTO,
			Dca_Animal.D_ULTIMA_PESSAGEM,
			Dca_Animal.N_ULTIMO_PESO,
			Dca_Animal.ID_CRIATORIO_TRACE,
			Dca_Animal.ID_PASTO_LOTE, Dca_Animal.ID_RACA };

	/**
	 * Dca_Animal table
	 * 
	 */
	public static final class Dca_Animal implements BaseColumns {

		/**
		 * Implementing BaseColumns adds _ID ("_id") and _COUNT to these names. The prefixes follow
		 * the fields: s_ for text, d_ for dates held as text, n_ for the weight number and id_ for
		 * ids.
		 */
		public static final String S_CODIGO_SISBOV = "s_codigo_sisbov";
		public static final String S_CODIGO_RFID = "s_codigo_rfid";
		public static final String S_CODIGO_MANEJO = "s_codigo_manejo";
		public static final String S_CODIGO_PROPRIO = "s_codigo_proprio";
		public static final String S_CODIGO_SISBOV_MAE = "s_codigo_sisbov_mae";
		public static final String S_CODIGO_SISBOV_PAI = "s_codigo_sisbov_pai";
		public static final String S_PROPRIEDADE_IDENTIFICACAO = "s_propriedade_identificacao";
		public static final String S_PROPRIEDADE_NASCIMENTO = "s_propriedade_nascimento";
		public static final String S_PROPRIEDADE_ORIGEM = "s_propriedade_origem";
		public static final String S_SEXO = "s_sexo";
		public static final String S_STATUS_ANIMAL = "s_status_animal";
		public static final String S_STATUS_CODIGO = "s_status_codigo";
		public static final String S_OBSERVACAO = "s_observacao";
		public static final String S_FLAG_BND = "s_flag_bnd";
		public static final String N_ULTIMO_PESO = "n_ultimo_peso";
		public static final String D_NASCIMENTO = "d_nascimento";
		public static final String D_IDENTIFICACAO = "d_identificacao";
		public static final String D_INCLUSAO_TRACE = "d_inclusao_trace";
		public static final String D_INCLUSAO_BND = "d_inclusao_bnd";
		public static final String D_ULTIMA_PESSAGEM = "d_ultima_pessagem";
		public static final String D_MOVIMENTACAO = "d_movimentacao";
		public static final String D_ATUALIZACAO = "d_atualizacao";
		public static final String D_MORTE = "d_morte";
		public static final String D_LIBERACAO_ABATE = "d_liberacao_abate";
		public static final String D_CONSULTA_BND = "d_consulta_bnd";
		public static final String S_LATITUDE = "s_latitude";
		public static final String S_LONGITUDE = "s_longitude";
		public static final String ID_RACA = "id_raca";
		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		public static final String ID_PASTO_LOTE = "id_pasto_lote";

	}

	/**
	 * Returns the age in whole 30-day months as a string. The end date is d_morte when it holds a
	 * value, otherwise today's date formatted as yyyy-MM-dd. A parse failure, such as an empty
	 * d_nascimento or a d_morte in another pattern, is logged and leaves the result "0".
	 */
	public String getIdade() {
		
		String dataHoje;
		
		// Null and "" both fall back to today, so only a non-empty death date stops the age from
		// growing.
		if(getD_morte() != null){
			if(getD_morte().equals("")){
			dataHoje =	Funcoes.getData("yyyy-MM-dd");
			}else{
				dataHoje = getD_morte();
			}
		}else{
			dataHoje =	Funcoes.getData("yyyy-MM-dd");
		}
		
		String idade = "0";
		try {
			// meses
			DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
			// Both dates are parsed with the same pattern in the default time zone, so their
			// millisecond difference reflects the day count between them.
			Date dataNascimento = data.parse(d_nascimento);
			long diffInMs = new SimpleDateFormat("yyyy-MM-dd").parse(dataHoje).getTime()- dataNascimento.getTime();

			// 2.592E09 ms equivalem a 30 dias
			float mes = (float) (diffInMs / 2.592E09);
			Log.d("DatacollectionMobile", " Mes : " + mes);
			// mes keeps its fraction because the long is divided by a double constant. For
			// example, 100 days is 8.64E9 ms, giving about 3.33, which Funcoes.truncate turns into
			// the returned string. A death date earlier than birth gives a negative value.
			idade = Funcoes.truncate(mes);

		} catch (Exception e) {
			// Catching Exception stops parsing and truncation failures from propagating, so
			// callers get "0" instead; the getData calls above sit outside this try.
			Log.e("DatacollectionMobile", "Erro IDADE : " + e.getMessage());
		}

		return idade;
	}

	/**
	 * Chooses between two candidate dates, each computed by Funcoes.somarDiaParaData:
	 * d_movimentacao plus 40 days and d_atualizacao plus 90 days. When Funcoes.comparaData(dia40,
	 * dia90) returns 0 or 1, the 40-day date is returned. Any other result, negative values
	 * included, returns the 90-day date. Both inputs default to "", and how that case is handled
	 * rests with Funcoes.
	 */
	public String getLiberacaoAbate() {

		// pega a data da somatoria de 40 dias
		String dia40 = Funcoes.somarDiaParaData(d_movimentacao, 40);
		// inserindo a data dos 90
		String dia90 = Funcoes.somarDiaParaData(d_atualizacao, 90);

		int compara = Funcoes.comparaData(dia40, dia90);
		// valida
		if ((compara != 0) && (compara != 1)) {
			return dia90;
		} else {
			return dia40;
		}
	}

}

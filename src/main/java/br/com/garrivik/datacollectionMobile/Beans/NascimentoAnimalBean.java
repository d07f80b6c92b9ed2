/*
 * Holds 19 fields of its own on top of Coleta's, with lower-case column names and a 24-entry
 * column array. Most members are plain accessors. The gemeo flag is the first exception: it is
 * stored as a boolean but exposed both as a boolean and as an "S"/"N" String through overloads.
 * The second exception is three text getters that return "" in place of null. diasNascimento and
 * s_codigo_raca have no column in the array. Columns such as d_coleta, id_pasto_lote and
 * s_exportado have no field declared here.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class NascimentoAnimalBean extends Coleta implements Serializable {
    
    /**
     * Java throws InvalidClassException on reading a serialized stream whose value differs from
     * this one.
     */
    private static final long serialVersionUID = 3L;
    private long _id_nascimento_animal;
	private String s_codigo_sisbov;
	private String s_codigo_manejo;
	private String s_codigo_sisbov_mae;
	private String s_codigo_sisbov_pai;
	private String d_identificacao;
	/**
	 * The constructor does not set this field, so getS_codigo_raca returns null on a new bean,
	 * unlike the other code strings.
	 */
	private String s_codigo_raca;
	private String s_codigo_rfid;
	private String s_codigo_proprio;
	private String d_nascimento;
	private double n_peso;
	private long   id_raca;
	private String s_sexo;
	private String s_flag_interlote;
	/**
	 * Starts at 0; nothing in this class derives it from d_nascimento.
	 */
	private int diasNascimento;
	/**
	 * Stored as a boolean; the String overloads of getGemeo and setGemeo convert it to and from
	 * "S"/"N".
	 */
	private boolean gemeo;
	private String s_status_umbigo;
	private String s_local_nasc;
	private String s_anotacao_nasc;

	public String getS_codigo_raca() {
		return s_codigo_raca;
	}
	public void setS_codigo_raca(String s_codigo_raca) {
		this.s_codigo_raca = s_codigo_raca;
	}
	public String getS_flag_interlote() {
		return s_flag_interlote;
	}
	public void setS_flag_interlote(String s_flag_interlote) {
		this.s_flag_interlote = s_flag_interlote;
	}
	public String getS_sexo() {
		return s_sexo;
	}
	public void setS_sexo(String s_sexo) {
		this.s_sexo = s_sexo;
	}
	public long get_id_nascimento_animal() {
		return _id_nascimento_animal;
	}
	public void set_id_nascimento_animal(long _id_nascimento_animal) {
		this._id_nascimento_animal = _id_nascimento_animal;
	}
	public String getS_codigo_sisbov() {
		return s_codigo_sisbov;
	}
	public void setS_codigo_sisbov(String s_codigo_sisbov) {
		this.s_codigo_sisbov = s_codigo_sisbov;
	}
	public String getS_codigo_manejo() {
		return s_codigo_manejo;
	}
	public void setS_codigo_manejo(String s_codigo_manejo) {
		this.s_codigo_manejo = s_codigo_manejo;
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
	public String getD_identificacao() {
		return d_identificacao;
	}
	public void setD_identificacao(String d_identificacao) {
		this.d_identificacao = d_identificacao;
	}
	public String getD_nascimento() {
		return d_nascimento;
	}
	public void setD_nascimento(String d_nascimento) {
		this.d_nascimento = d_nascimento;
	}
	public double getN_peso() {
		return n_peso;
	}
	public void setN_peso(double n_peso) {
		this.n_peso = n_peso;
	}
	public long getId_raca() {
		return id_raca;
	}
	public void setId_raca(long id_raca) {
		this.id_raca = id_raca;
	}
    public int getDiasNascimento() {
        return diasNascimento;
    }
    public void setDiasNascimento(int diasNascimento) {
        this.diasNascimento = diasNascimento;
    }
	public String getS_codigo_rfid() {
		return s_codigo_rfid;
	}
	public void setS_codigo_rfid(String s_codigo_rfid) {
		this.s_codigo_rfid = s_codigo_rfid;
	}
	public String getS_codigo_proprio() {
		return s_codigo_proprio;
	}
	public void setS_codigo_proprio(String s_codigo_proprio) {
		this.s_codigo_proprio = s_codigo_proprio;
	}
	public boolean isGemeo() {
		return gemeo;
	}
	public void setGemeo(boolean gemeo) {
		this.gemeo = gemeo;
	}
	/**
	 * Returns "S" for true and "N" for false, the same letters as s_flag_interlote's default "N".
	 */
	public String getGemeo(){
		if (this.gemeo == true)
			return "S";
		else
			return "N";
	}
	/**
	 * Only the exact text "S" sets true; "N", "s", "" and any other text set false. A null
	 * argument throws NullPointerException because equals is called on it. setGemeo(getGemeo())
	 * leaves the flag unchanged.
	 */
	public void setGemeo(String gemeo){
		if (gemeo.equals("S"))
			this.gemeo = true;
		else
			this.gemeo = false;
	}

	/**
	 * Returns "" in place of null, so a value set to null still reads back as "". s_local_nasc and
	 * s_anotacao_nasc have the same guard, while the other getters return what is stored, null
	 * included.
	 */
	public String getS_status_umbigo() {
		if(s_status_umbigo != null) {
			return s_status_umbigo;
		}else
			return "";

	}
	public void setS_status_umbigo(String s_status_umbigo) {
		this.s_status_umbigo = s_status_umbigo;
	}
	public String getS_local_nasc() {
		if(s_local_nasc != null) {
			return s_local_nasc;
		}else
			return "";
	}
	public void setS_local_nasc(String s_local_nasc) {
		this.s_local_nasc = s_local_nasc;
	}
	public String getS_anotacao_nasc() {
		if(s_anotacao_nasc != null) {
			return s_anotacao_nasc;
		}else
			return "";
	}
	public void setS_anotacao_nasc(String s_anotacao_nasc) {
		this.s_anotacao_nasc = s_anotacao_nasc;
	}
	/**
	 * Runs Coleta's constructor first. It then sets s_flag_interlote to "N", gemeo to false, the
	 * numbers to 0, and every other String except s_codigo_raca to "".
	 */
	public NascimentoAnimalBean() {
		super();
		this._id_nascimento_animal = 0;
		this.s_codigo_sisbov = "";
		this.s_codigo_manejo = "";
		this.s_codigo_sisbov_mae = "";
		this.s_codigo_sisbov_pai = "";
		this.s_codigo_rfid = "";
		this.d_identificacao = "";
		this.d_nascimento = "";
		this.n_peso = 0;
		this.s_sexo = "";
		this.id_raca = 0;
		this.s_flag_interlote = "N";
		this.diasNascimento = 0;
		this.s_codigo_proprio = "";
		this.gemeo = false;
		this.s_status_umbigo = "";
		this.s_local_nasc = "";
		this.s_anotacao_nasc = "";
	}

	/**
	 * Public, static and not final, so it is shared and can be changed by any caller. The first
	 * seven entries name columns with no field in this class, and s_gemeo stands for the boolean
	 * gemeo field.
	 */
	public static String[] colunas_dca_nascimento_animal = new String[]{
		dca_nascimento_animal._ID, 
		dca_nascimento_animal.D_COLETA, 
		dca_nascimento_animal.ID_CRIATORIO_TRACE, 
		dca_nascimento_animal.ID_PASTO_LOTE, 
		dca_nascimento_animal.ID_USUARIO, 
		dca_nascimento_animal.S_LATITUDE, 
		dca_nascimento_animal.S_LONGITUDE, 
		dca_nascimento_animal.S_CODIGO_SISBOV,
		dca_nascimento_animal.S_CODIGO_MANEJO, 
		dca_nascimento_animal.S_CODIGO_SISBOV_MAE,
		dca_nascimento_animal.S_CODIGO_SISBOV_PAI,
		dca_nascimento_animal.D_IDENTIFICACAO,
		dca_nascimento_animal.D_NASCIMENTO,
		dca_nascimento_animal.N_PESO, 
		dca_nascimento_animal.ID_RACA, 
		dca_nascimento_animal.S_EXPORTADO, 
		dca_nascimento_animal.S_SEXO, 
		dca_nascimento_animal.S_FLAG_INTERLOTE,
		dca_nascimento_animal.S_CODIGO_RFID,
		dca_nascimento_animal.S_CODIGO_PROPRIO,
		dca_nascimento_animal.S_GEMEO,
		dca_nascimento_animal.S_STATUS_UMBIGO,
		dca_nascimento_animal.S_LOCAL_NASC,
		dca_nascimento_animal.S_ANOTACAO_NASC
	};
	
	/**
	 * _ID comes from BaseColumns as "_id"; every other name is its constant's name in lower case.
	 */
	public static final class dca_nascimento_animal implements BaseColumns {
		public static final String D_COLETA = "d_coleta";
		public static final String ID_CRIATORIO_TRACE = "id_criatorio_trace";
		public static final String ID_PASTO_LOTE = "id_pasto_lote";
		public static final String ID_USUARIO = "id_usuario";
		public static final String S_LATITUDE = "s_latitude";
		public static final String S_LONGITUDE = "s_longitude";
		public static final String S_CODIGO_SISBOV = "s_codigo_sisbov";
		public static final String S_CODIGO_MANEJO = "s_codigo_manejo";
		public static final String S_CODIGO_SISBOV_MAE = "s_codigo_sisbov_mae";
		public static final String S_CODIGO_SISBOV_PAI = "s_codigo_sisbov_pai";
		public static final String D_IDENTIFICACAO = "d_identificacao";
		public static final String D_NASCIMENTO = "d_nascimento";
		public static final String N_PESO = "n_peso";
		public static final String ID_RACA = "id_raca";
		public static final String S_EXPORTADO = "s_exportado";
		public static final String S_SEXO = "s_sexo";
		public static final String S_FLAG_INTERLOTE = "s_flag_interlote";
		public static final String S_CODIGO_RFID = "s_codigo_rfid";
		public static final String S_CODIGO_PROPRIO = "s_codigo_proprio";
		public static final String S_GEMEO = "s_gemeo";
		public static final String S_STATUS_UMBIGO = "s_status_umbigo";
		public static final String S_LOCAL_NASC = "s_local_nasc";
		public static final String S_ANOTACAO_NASC = "s_anotacao_nasc";
	}
}

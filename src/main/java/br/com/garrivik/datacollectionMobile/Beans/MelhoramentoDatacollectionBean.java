/*
 * Carries one record of 20 fields and the database column names that go with them. The nested
 * DCA_MELHORAMENTO_DATACOLLECTION class gives one column name per field. Each name is the same
 * text as its constant, and _ID is the "_id" that the class inherits from BaseColumns.
 * colunas_dca_melhoramento_datacollection gathers all 20 names in field order. The getters and
 * setters move values in and out with no checks. MelhoramentoGeneticoBean holds one instance of
 * this class inside each of its own records.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class MelhoramentoDatacollectionBean implements Serializable {

	/**
	 * Java compares this value when it reads a serialized instance back, and throws
	 * InvalidClassException if the stream carries a different one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 and keeps that value until set_ID assigns a real row id.
	 */
	private long _ID;
    private long ID_COLETA;
    private long ID_OPERACAO;
    private long ID_CRIATORIO;
    private String S_OPERACAO;
    private String S_CODIGO_SISBOV;
    private String S_CODIGO_MANEJO;
    private String S_CRIATORIO;
    private String S_SEXO;
    private String S_RACA;
    private String S_PASTO_LOTE;
    private String S_PENDENTE;
    /**
     * Both dates are kept as Strings and start empty; nothing in this class parses them or checks
     * their format.
     */
    private String D_NASCIMENTO;
    private String D_COLETA;
    private int    N_IDADE;
    /**
     * N_PESO is the only fractional measure here; age, height and N_PERIMETRO_ESCROTAL are whole
     * ints.
     */
    private double N_PESO;
    private int    N_ALTURA;
    private int    N_PERIMETRO_ESCROTAL;
    private String S_EXPORTADO;
    private String S_GRUPO_MANEJO;
    
    /**
     * Sets every String field to "" except S_CODIGO_MANEJO and S_CRIATORIO, which it does not
     * touch, so they start as null. ID_CRIATORIO is also skipped and keeps Java's default of 0.
     * Code that reads those two strings on a new bean must allow for null.
     */
    public MelhoramentoDatacollectionBean() {
        this._ID = 0;
        this.ID_COLETA = 0;
        this.ID_OPERACAO = 0;
        this.S_OPERACAO = "";
        this.S_CODIGO_SISBOV = "";
        this.S_SEXO = "";
        this.S_RACA = "";
        this.S_PASTO_LOTE = "";
        // New records start with S_PENDENTE "S" and S_EXPORTADO "N". This is the same one-letter
        // form that NascimentoAnimalBean.getGemeo uses for true and false.
        this.S_PENDENTE = "S";
        this.D_NASCIMENTO = "";
        this.D_COLETA = "";
        this.N_IDADE = 0;
        this.N_PESO = 0;
        this.N_ALTURA = 0;
        this.N_PERIMETRO_ESCROTAL = 0;
        this.S_EXPORTADO = "N";
        this.S_GRUPO_MANEJO = "";
    }
    
    /**
     * The array is public, static and not final, so every caller shares it and any of them can
     * reassign it or change an entry. Its order runs from _ID to S_GRUPO_MANEJO, the same as the
     * field order.
     */
    public static String[] colunas_dca_melhoramento_datacollection = new String[]{
		DCA_MELHORAMENTO_DATACOLLECTION._ID,
		DCA_MELHORAMENTO_DATACOLLECTION.ID_COLETA,
		DCA_MELHORAMENTO_DATACOLLECTION.ID_OPERACAO,
		DCA_MELHORAMENTO_DATACOLLECTION.ID_CRIATORIO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_OPERACAO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_CODIGO_SISBOV,
		DCA_MELHORAMENTO_DATACOLLECTION.S_CODIGO_MANEJO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_CRIATORIO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_SEXO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_RACA,
		DCA_MELHORAMENTO_DATACOLLECTION.S_PASTO_LOTE,
		DCA_MELHORAMENTO_DATACOLLECTION.S_PENDENTE,
		DCA_MELHORAMENTO_DATACOLLECTION.D_NASCIMENTO,
		DCA_MELHORAMENTO_DATACOLLECTION.D_COLETA,
		DCA_MELHORAMENTO_DATACOLLECTION.N_IDADE,
		DCA_MELHORAMENTO_DATACOLLECTION.N_PESO,
		DCA_MELHORAMENTO_DATACOLLECTION.N_ALTURA,
		DCA_MELHORAMENTO_DATACOLLECTION.N_PERIMETRO_ESCROTAL,
		DCA_MELHORAMENTO_DATACOLLECTION.S_EXPORTADO,
		DCA_MELHORAMENTO_DATACOLLECTION.S_GRUPO_MANEJO
	};
    
    /**
     * These column names are upper case and equal to their constant names, unlike the lower-case
     * names in MorteAnimalBean and NascimentoAnimalBean.
     */
    public static final class DCA_MELHORAMENTO_DATACOLLECTION implements BaseColumns {
		public static final String ID_COLETA = "ID_COLETA";
		public static final String ID_OPERACAO = "ID_OPERACAO";
		public static final String ID_CRIATORIO = "ID_CRIATORIO";
		public static final String S_OPERACAO = "S_OPERACAO";
		public static final String S_CODIGO_SISBOV = "S_CODIGO_SISBOV";
		public static final String S_CODIGO_MANEJO = "S_CODIGO_MANEJO";
		public static final String S_CRIATORIO = "S_CRIATORIO";
		public static final String S_SEXO = "S_SEXO";
		public static final String S_RACA = "S_RACA";
		public static final String S_PASTO_LOTE = "S_PASTO_LOTE";
		public static final String S_PENDENTE = "S_PENDENTE";
		public static final String D_NASCIMENTO = "D_NASCIMENTO";
		public static final String D_COLETA = "D_COLETA";
		public static final String N_IDADE = "N_IDADE";
		public static final String N_PESO = "N_PESO";
		public static final String N_ALTURA = "N_ALTURA";
		public static final String N_PERIMETRO_ESCROTAL = "N_PERIMETRO_ESCROTAL";
		public static final String S_EXPORTADO = "S_EXPORTADO";
		public static final String S_GRUPO_MANEJO = "S_GRUPO_MANEJO";
	}
	
	/**
	 * The accessors below store the argument exactly as given, null included, and do no copying or
	 * checking.
	 */
	public String getS_CODIGO_MANEJO() {
		return S_CODIGO_MANEJO;
	}
	
	public void setS_CODIGO_MANEJO(String s_CODIGO_MANEJO) {
		S_CODIGO_MANEJO = s_CODIGO_MANEJO;
	}
	
	public int getN_IDADE() {
		return N_IDADE;
	}
	
	public void setN_IDADE(int n_IDADE) {
		N_IDADE = n_IDADE;
	}
	
	public long getID_CRIATORIO() {
		return ID_CRIATORIO;
	}
	
	public void setID_CRIATORIO(long iD_CRIATORIO) {
		ID_CRIATORIO = iD_CRIATORIO;
	}
	
	public String getS_CRIATORIO() {
		return S_CRIATORIO;
	}
	
	public void setS_CRIATORIO(String s_CRIATORIO) {
		S_CRIATORIO = s_CRIATORIO;
	}

	public String getD_COLETA() {
		return D_COLETA;
	}
	
	public void setD_COLETA(String d_coleta) {
		D_COLETA = d_coleta;
	}
	
	public String getS_GRUPO_MANEJO() {
		return S_GRUPO_MANEJO;
	}

	public void setS_GRUPO_MANEJO(String s_GRUPO_MANEJO) {
		S_GRUPO_MANEJO = s_GRUPO_MANEJO;
	}
	
	public long get_ID() {
		return _ID;
	}

	public void set_ID(long _id) {
		_ID = _id;
	}

	public long getID_COLETA() {
		return ID_COLETA;
	}

	public void setID_COLETA(long iD_COLETA) {
		ID_COLETA = iD_COLETA;
	}

	public long getID_OPERACAO() {
		return ID_OPERACAO;
	}

	public void setID_OPERACAO(long iD_OPERACAO) {
		ID_OPERACAO = iD_OPERACAO;
	}

	public String getS_OPERACAO() {
		return S_OPERACAO;
	}

	public void setS_OPERACAO(String s_OPERACAO) {
		S_OPERACAO = s_OPERACAO;
	}

	public String getS_CODIGO_SISBOV() {
		return S_CODIGO_SISBOV;
	}

	public void setS_CODIGO_SISBOV(String s_CODIGO_SISBOV) {
		S_CODIGO_SISBOV = s_CODIGO_SISBOV;
	}

	public String getS_SEXO() {
		return S_SEXO;
	}

	public void setS_SEXO(String s_SEXO) {
		S_SEXO = s_SEXO;
	}

	public String getS_RACA() {
		return S_RACA;
	}

	public void setS_RACA(String s_RACA) {
		S_RACA = s_RACA;
	}

	public String getS_PASTO_LOTE() {
		return S_PASTO_LOTE;
	}

	public void setS_PASTO_LOTE(String s_PASTO_LOTE) {
		S_PASTO_LOTE = s_PASTO_LOTE;
	}

	public String getS_PENDENTE() {
		return S_PENDENTE;
	}

	public void setS_PENDENTE(String s_PENDENTE) {
		S_PENDENTE = s_PENDENTE;
	}

	public String getD_NASCIMENTO() {
		return D_NASCIMENTO;
	}

	public void setD_NASCIMENTO(String d_NASCIMENTO) {
		D_NASCIMENTO = d_NASCIMENTO;
	}

	public double getN_PESO() {
		return N_PESO;
	}

	public void setN_PESO(double n_PESO) {
		N_PESO = n_PESO;
	}

	public int getN_ALTURA() {
		return N_ALTURA;
	}

	public void setN_ALTURA(int n_ALTURA) {
		N_ALTURA = n_ALTURA;
	}

	public int getN_PERIMETRO_ESCROTAL() {
		return N_PERIMETRO_ESCROTAL;
	}

	public void setN_PERIMETRO_ESCROTAL(int n_PERIMETRO_ESCROTAL) {
		N_PERIMETRO_ESCROTAL = n_PERIMETRO_ESCROTAL;
	}

	public String getS_EXPORTADO() {
		return S_EXPORTADO;
	}

	public void setS_EXPORTADO(String s_EXPORTADO) {
		S_EXPORTADO = s_EXPORTADO;
	}	
	
}

/*
 * Holds one scoring record. It has its own _ID, a list of DefeitoBean entries, one nested
 * MelhoramentoDatacollectionBean, and a set of int scores with a score type and a collection date.
 * The column array names 13 columns. Two of them, ID_DEFEITO and ID_MELHORAMENTO_DATACOLLECTION,
 * have no matching field in this class. getTipoEscoresFlag turns the score type text into a
 * one-letter code.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MelhoramentoGeneticoBean implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
	private long _ID;
	
	/**
	 * A new empty list is made for each instance, so getListaDefeito returns a list rather than
	 * null unless setListaDefeito was given null. Serializing this bean needs every DefeitoBean in
	 * the list to be Serializable; otherwise Java throws NotSerializableException.
	 */
	private List<DefeitoBean> listaDefeito = new ArrayList<DefeitoBean>();
	
	/**
	 * Built when the bean is created, so each record starts with its own default collection record
	 * (S_PENDENTE "S", S_EXPORTADO "N"). setMelhoramentoData replaces the reference, so two beans
	 * given the same object share it.
	 */
	private MelhoramentoDatacollectionBean melhoramentoData = new MelhoramentoDatacollectionBean();
    private int N_CONFORMACAO;
    private int N_MUSCULATURA;
    private int N_PRECOCIDADE;
    private int N_UMBIGO;
    private String S_TIPO_ESCORES;
    private int N_CARACTERIZACAO_RACIAL;
    private int N_TEMPERAMENTO;
    /**
     * The constructor does not set D_COLETA, so it starts as null, while S_TIPO_ESCORES starts as
     * "" and every score starts at 0.
     */
    private String D_COLETA;
    private int N_OSSATURA;
    private int N_PELAGEM;
    
    public MelhoramentoGeneticoBean() {
        this.N_CONFORMACAO = 0;
        this.N_MUSCULATURA = 0;
        this.N_PRECOCIDADE = 0;
        this.N_UMBIGO = 0;
        this.S_TIPO_ESCORES = "";
        this.N_CARACTERIZACAO_RACIAL = 0;
        this.N_TEMPERAMENTO = 0;
        this.N_OSSATURA = 0;
        this.N_PELAGEM = 0;
    }
    
    public static String[] colunas_dca_melhoramento_genetico = new String[]{
		DCA_MELHORAMENTO_GENETICO._ID,
		DCA_MELHORAMENTO_GENETICO.ID_DEFEITO,
		DCA_MELHORAMENTO_GENETICO.ID_MELHORAMENTO_DATACOLLECTION,
		DCA_MELHORAMENTO_GENETICO.N_CONFORMACAO,
		DCA_MELHORAMENTO_GENETICO.N_MUSCULATURA,
		DCA_MELHORAMENTO_GENETICO.N_PRECOCIDADE,
		DCA_MELHORAMENTO_GENETICO.N_UMBIGO,
		DCA_MELHORAMENTO_GENETICO.S_TIPO_ESCORES,
		DCA_MELHORAMENTO_GENETICO.N_CARACTERIZACAO_RACIAL,
		DCA_MELHORAMENTO_GENETICO.N_TEMPERAMENTO,
		DCA_MELHORAMENTO_GENETICO.D_COLETA,
		DCA_MELHORAMENTO_GENETICO.N_OSSATURA,
		DCA_MELHORAMENTO_GENETICO.N_PELAGEM
	};
    
	public static final class DCA_MELHORAMENTO_GENETICO implements BaseColumns {
		/**
		 * The text is the same as the ID_DEFEITO column name in MelhoramentoDefeitoBean.
		 */
		public static final String ID_DEFEITO = "ID_DEFEITO";
		public static final String ID_MELHORAMENTO_DATACOLLECTION = "ID_MELHORAMENTO_DATACOLLECTION";
		public static final String N_CONFORMACAO = "N_CONFORMACAO";
		public static final String N_MUSCULATURA = "N_MUSCULATURA";
		public static final String N_PRECOCIDADE = "N_PRECOCIDADE";
		public static final String N_UMBIGO = "N_UMBIGO";
		public static final String S_TIPO_ESCORES = "S_TIPO_ESCORES";
		public static final String N_CARACTERIZACAO_RACIAL = "N_CARACTERIZACAO_RACIAL";
		public static final String N_TEMPERAMENTO = "N_TEMPERAMENTO";
		public static final String D_COLETA = "D_COLETA";
		public static final String N_OSSATURA = "N_OSSATURA";
		public static final String N_PELAGEM = "N_PELAGEM";
	}

	public String getD_COLETA() {
		return D_COLETA;
	}

	public void setD_COLETA(String d_coleta) {
		D_COLETA = d_coleta;
	}

	/**
	 * Returns the list held by the bean, not a copy, so anything a caller adds or removes changes
	 * this record.
	 */
	public List<DefeitoBean> getListaDefeito() {
		return listaDefeito;
	}
	
	public void setListaDefeito(List<DefeitoBean> listaDefeito) {
		this.listaDefeito = listaDefeito;
	}
	
	public long get_ID() {
		return _ID;
	}

	public void set_ID(long _id) {
		_ID = _id;
	}

	public MelhoramentoDatacollectionBean getMelhoramentoData() {
		return melhoramentoData;
	}

	public void setMelhoramentoData(MelhoramentoDatacollectionBean melhoramentoData) {
		this.melhoramentoData = melhoramentoData;
	}

	public int getN_CONFORMACAO() {
		return N_CONFORMACAO;
	}

	public void setN_CONFORMACAO(int n_CONFORMACAO) {
		N_CONFORMACAO = n_CONFORMACAO;
	}

	public int getN_MUSCULATURA() {
		return N_MUSCULATURA;
	}

	public void setN_MUSCULATURA(int n_MUSCULATURA) {
		N_MUSCULATURA = n_MUSCULATURA;
	}

	public int getN_PRECOCIDADE() {
		return N_PRECOCIDADE;
	}

	public void setN_PRECOCIDADE(int n_PRECOCIDADE) {
		N_PRECOCIDADE = n_PRECOCIDADE;
	}

	public int getN_UMBIGO() {
		return N_UMBIGO;
	}

	public void setN_UMBIGO(int n_UMBIGO) {
		N_UMBIGO = n_UMBIGO;
	}

	public String getS_TIPO_ESCORES() {
		return S_TIPO_ESCORES;
	}

	public void setS_TIPO_ESCORES(String s_TIPO_ESCORES) {
		S_TIPO_ESCORES = s_TIPO_ESCORES;
	}

	public int getN_CARACTERIZACAO_RACIAL() {
		return N_CARACTERIZACAO_RACIAL;
	}

	public void setN_CARACTERIZACAO_RACIAL(int n_CARACTERIZACAO_RACIAL) {
		N_CARACTERIZACAO_RACIAL = n_CARACTERIZACAO_RACIAL;
	}

	public int getN_TEMPERAMENTO() {
		return N_TEMPERAMENTO;
	}

	public void setN_TEMPERAMENTO(int n_TEMPERAMENTO) {
		N_TEMPERAMENTO = n_TEMPERAMENTO;
	}

	public int getN_OSSATURA() {
		return N_OSSATURA;
	}

	public void setN_OSSATURA(int n_OSSATURA) {
		N_OSSATURA = n_OSSATURA;
	}

	public int getN_PELAGEM() {
		return N_PELAGEM;
	}

	public void setN_PELAGEM(int n_PELAGEM) {
		N_PELAGEM = n_PELAGEM;
	}

	/**
	 * Matches exactly and is case-sensitive. "Sobreano" gives "S" and "Desmama" gives "D".
	 * Anything else gives "", including the constructor's "" and "sobreano". If S_TIPO_ESCORES was
	 * set to null, the first equals call throws NullPointerException.
	 */
	public String getTipoEscoresFlag(){
		if(getS_TIPO_ESCORES().equals("Sobreano"))
			return "S";
		else if(getS_TIPO_ESCORES().equals("Desmama"))
			return "D";
		else
			return "";
	}
	
}

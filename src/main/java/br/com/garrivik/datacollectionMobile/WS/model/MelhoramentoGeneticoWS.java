/*
 * Holds one genetic-improvement collection record in the shape Gson reads and writes: each field
 * is bound to a JSON key of the same name through @SerializedName, and the class is Serializable
 * so it can also be passed as a Java-serialized object. The no-argument constructor fills every
 * field with a non-null default. The full constructor sets most fields at once, and the rest are
 * reached only through the getters and setters. No method checks or converts any value, so scores,
 * dates and codes are stored exactly as given.
 */
package br.com.garrivik.datacollectionMobile.WS.model;

import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model para a coleta de melhoramento genetico
 */

public class MelhoramentoGeneticoWS implements Serializable{

    //Trace
    @SerializedName("id_criatorio_trace")
    private int id_criatorio_trace;

    //Codigo SISBOV
    @SerializedName("s_codigo_sisbov")
    private String s_codigo_sisbov;

    //Tipo de escores
    @SerializedName("s_tipo_escores")
    private String s_tipo_escores;

    //Data da coleta
    @SerializedName("d_coleta")
    private String d_coleta;

    //Score Conformacao
    @SerializedName("n_conformacao")
    private int n_conformacao;

    //Score Precocidade
    @SerializedName("n_precocidade")
    private int n_precocidade;

    //Score Musculatura
    @SerializedName("n_musculatura")
    private int n_musculatura;

    //Score Umbigo
    @SerializedName("n_umbigo")
    private int n_umbigo;

    //Score Temperamento
    @SerializedName("n_temperamento")
    private int n_temperamento;

    //Score Altura
    @SerializedName("n_altura")
    private int n_altura;

    //Score Caracterizacao Racial
    @SerializedName("n_caracterizacao_racial")
    private int n_caracterizacao_racial;

    //Perimetro Escrotal
    @SerializedName("n_perimetro_escrotal")
    private int n_perimetro_escrotal;

    //Sexo do animal
    @SerializedName("s_sexo")
    private String s_sexo;

    //Pasto / Lote
    @SerializedName("s_pasto_lote")
    private String s_pasto_lote;

    /**
     * Serialized under "id_melhoramento_datacollection" and kept separate from id_criatorio_trace;
     * it is 0 unless a constructor argument, a setter or the JSON sets it.
     */
    @SerializedName("id_melhoramento_datacollection")
    private int id_melhoramento_datacollection;

    //Grupo Manejo
    @SerializedName("s_grupo_manejo")
    private String s_grupo_manejo;

    //Score Ossatura
    @SerializedName("n_ossatura")
    private int n_ossatura;

    //Score Pelagem
    @SerializedName("n_pelagem")
    private int n_pelagem;

    //Lista de defeitos
    @SerializedName("lista_defeitos")
    private List<DefeitoBean> lista_defeitos;

    /**
     * Every String starts as "", every int as 0, and the defect list as a new empty ArrayList, so
     * a fresh object returns no nulls from its getters. Gson uses a no-argument constructor when
     * one exists, so a JSON key that is absent keeps its default here. A key sent as an explicit
     * JSON null still sets the field to null.
     */
    public MelhoramentoGeneticoWS(){
        this.id_criatorio_trace = 0;

        this.s_codigo_sisbov = "";

        this.s_tipo_escores = "";

        this.d_coleta = "";

        this.n_conformacao = 0;

        this.n_precocidade = 0;

        this.n_musculatura = 0;

        this.n_umbigo = 0;

        this.n_temperamento = 0;

        this.n_altura = 0;

        this.n_caracterizacao_racial = 0;

        this.n_perimetro_escrotal = 0;

        this.s_sexo = "";

        this.s_pasto_lote = "";

        this.id_melhoramento_datacollection = 0;

        this.s_grupo_manejo = "";

        this.n_ossatura = 0;

        this.n_pelagem = 0;

        this.lista_defeitos = new ArrayList<>();
    }

    /**
     * n_ossatura and n_pelagem have no parameter here, so they stay at Java's int default of 0
     * until setN_ossatura or setN_pelagem is called. String arguments and the list are stored as
     * passed, including null.
     */
    public MelhoramentoGeneticoWS(int id_criatorio_trace, String s_codigo_sisbov, String s_tipo_escores, String d_coleta,
                                  int n_conformacao, int n_precocidade, int n_musculatura,
                                  int n_umbigo, int n_temperamento, int n_altura,
                                  int n_caracterizacao_racial, int n_perimetro_escrotal,
                                  String s_sexo, String s_pasto_lote,
                                  int id_melhoramento_datacollection,String s_grupo_manejo, List<DefeitoBean> lista_defeitos) {

        this.id_criatorio_trace = id_criatorio_trace;

        this.s_codigo_sisbov = s_codigo_sisbov;

        this.s_tipo_escores = s_tipo_escores;

        this.d_coleta = d_coleta;

        this.n_conformacao = n_conformacao;

        this.n_precocidade = n_precocidade;

        this.n_musculatura = n_musculatura;

        this.n_umbigo = n_umbigo;

        this.n_temperamento = n_temperamento;

        this.n_altura = n_altura;

        this.n_caracterizacao_racial = n_caracterizacao_racial;

        this.n_perimetro_escrotal = n_perimetro_escrotal;

        this.s_sexo = s_sexo;

        this.s_pasto_lote = s_pasto_lote;

        this.id_melhoramento_datacollection = id_melhoramento_datacollection;

        this.s_grupo_manejo = s_grupo_manejo;

        // The caller's list object is kept, not copied, so adding to or clearing it later changes
        // this record's defects too.
        this.lista_defeitos = lista_defeitos;

    }

    public int getId_criatorio_trace() {
        return id_criatorio_trace;
    }

    public void setId_criatorio_trace(int id_criatorio_trace) {
        this.id_criatorio_trace = id_criatorio_trace;
    }

    public String getS_codigo_sisbov() {
        return s_codigo_sisbov;
    }

    public void setS_codigo_sisbov(String s_codigo_sisbov) {
        this.s_codigo_sisbov = s_codigo_sisbov;
    }

    public String getS_tipo_escores() {
        return s_tipo_escores;
    }

    public void setS_tipo_escores(String s_tipo_escores) {
        this.s_tipo_escores = s_tipo_escores;
    }

    public String getD_coleta() {
        return d_coleta;
    }

    public void setD_coleta(String d_coleta) {
        this.d_coleta = d_coleta;
    }

    public int getN_conformacao() {
        return n_conformacao;
    }

    public void setN_conformacao(int n_conformacao) {
        this.n_conformacao = n_conformacao;
    }

    public int getN_precocidade() {
        return n_precocidade;
    }

    public void setN_precocidade(int n_precocidade) {
        this.n_precocidade = n_precocidade;
    }

    public int getN_musculatura() {
        return n_musculatura;
    }

    public void setN_musculatura(int n_musculatura) {
        this.n_musculatura = n_musculatura;
    }

    public int getN_umbigo() {
        return n_umbigo;
    }

    public void setN_umbigo(int n_umbigo) {
        this.n_umbigo = n_umbigo;
    }

    public int getN_temperamento() {
        return n_temperamento;
    }

    public void setN_temperamento(int n_temperamento) {
        this.n_temperamento = n_temperamento;
    }

    public int getN_altura() {
        return n_altura;
    }

    public void setN_altura(int n_altura) {
        this.n_altura = n_altura;
    }

    public int getN_caracterizacao_racial() {
        return n_caracterizacao_racial;
    }

    public void setN_caracterizacao_racial(int n_caracterizacao_racial) {
        this.n_caracterizacao_racial = n_caracterizacao_racial;
    }

    public int getN_perimetro_escrotal() {
        return n_perimetro_escrotal;
    }

    public void setN_perimetro_escrotal(int n_perimetro_escrotal) {
        this.n_perimetro_escrotal = n_perimetro_escrotal;
    }

    public String getS_sexo() {
        return s_sexo;
    }

    public void setS_sexo(String s_sexo) {
        this.s_sexo = s_sexo;
    }

    public String getS_pasto_lote() {
        return s_pasto_lote;
    }

    public void setS_pasto_lote(String s_pasto_lote) {
        this.s_pasto_lote = s_pasto_lote;
    }

    public int getId_melhoramento_datacollection() {
        return id_melhoramento_datacollection;
    }

    public void setId_melhoramento_datacollection(int id_melhoramento_datacollection) {
        this.id_melhoramento_datacollection = id_melhoramento_datacollection;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record.
     */
    public List<DefeitoBean> getLista_defeitos() {
        return lista_defeitos;
    }

    /**
     * Stores the reference as given; passing null makes getLista_defeitos return null.
     */
    public void setLista_defeitos(List<DefeitoBean> lista_defeitos) {
        this.lista_defeitos = lista_defeitos;
    }

    public String getS_grupo_manejo() {
        return s_grupo_manejo;
    }

    public void setS_grupo_manejo(String s_grupo_manejo) {
        this.s_grupo_manejo = s_grupo_manejo;
    }

    /**
     * N_ossatura and N_pelagem can be set only through their setters, because the full constructor
     * leaves them out.
     */
    public int getN_ossatura() {
        return n_ossatura;
    }

    public void setN_ossatura(int n_ossatura) {
        this.n_ossatura = n_ossatura;
    }

    public int getN_pelagem() {
        return n_pelagem;
    }

    public void setN_pelagem(int n_pelagem) {
        this.n_pelagem = n_pelagem;
    }
}

/*
 * Holds the reply to an export: an operation id, a status string and a list of ErroWS entries,
 * each bound by Gson to its JSON key. isSucesso turns the status into a boolean.
 */
package br.com.garrivik.datacollectionMobile.WS.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model para o retorno da exportacao
 */


public class RetornoExportacao implements Serializable {

    //ID da Operacao
    @SerializedName("idOperacao")
    private int idOperacao;

    //Flag de sucesso ou erro
    @SerializedName("status")
    private String status;

    //Lista de erros
    @SerializedName("listaErros")
    private List<ErroWS> listaErros;

    /**
     * Defaults give a status of "", so isSucesso returns false instead of failing when no status
     * has been received.
     */
    public RetornoExportacao(){
        //ID Operacao
        this.idOperacao = 0;
        status = "";
        listaErros = new ArrayList<>();
    }

    public int getIdOperacao() {
        return idOperacao;
    }

    public void setIdOperacao(int idOperacao) {
        this.idOperacao = idOperacao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ErroWS> getListaErros() {
        return listaErros;
    }

    public void setListaErros(List<ErroWS> listaErros) {
        this.listaErros = listaErros;
    }

    /**
     * True only when status equals exactly "S" (case-sensitive, so "s" gives false). A null
     * status, set through setStatus(null) or a JSON null, makes equals throw NullPointerException.
     */
    public boolean isSucesso(){
        if(this.status.equals("S")) return true;
        else return false;
    }
}

package br.com.garrivik.datacollectionMobile.WS.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model de um erro da lista de erros do retorno da exportacao
 */
public class ErroWS implements Serializable {

    //Codigo do erro (enums/ErroTrace)
    @SerializedName("idErro")
    private String idErro;

    //Detalhe do erro, como o SISBOV do animal
    @SerializedName("detalhe")
    private String detalhe;

    public ErroWS(){
        // Gson uses this constructor, so a field missing from the JSON keeps "0" or the empty
        // detail.
        this.idErro = "0";
        this.detalhe = "";
    }

    public String getIdErro() {
        return idErro;
    }

    public void setIdErro(String idErro) {
        this.idErro = idErro;
    }

    public String getDetalhe() {
        return detalhe;
    }

    public void setDetalhe(String detalhe) {
        this.detalhe = detalhe;
    }
}

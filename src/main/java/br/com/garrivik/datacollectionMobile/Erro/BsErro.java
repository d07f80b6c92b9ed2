/*
 * Pairs an error message, with its type and detail, with the EditText it belongs to, so setaErro
 * can show that message on that field.
 */
package br.com.garrivik.datacollectionMobile.Erro;

import android.widget.EditText;

public class BsErro {

    private EditText edErro;
    private String Erro;
    private String tipoErro;
    private String detalhe;


    public EditText getEdErro() {
        return edErro;
    }

    public void setEdErro(EditText edErro) {
        this.edErro = edErro;
    }

    public String getErro() {
        return Erro;
    }

    public void setErro(String erro) {
        Erro = erro;
    }

    public String getTipoErro() {
        return tipoErro;
    }

    public void setTipoErro(String tipoErro) {
        this.tipoErro = tipoErro;
    }

    public String getDetalhe() {
        return detalhe;
    }

    public void setDetalhe(String detalhe) {
        this.detalhe = detalhe;
    }

    /**
     * Needs setEdErro to have been called first; setError shows the stored message on the field,
     * and a null message clears the indicator.
     */
    public void setaErro() {
        edErro.setError(Erro);
        edErro.setFocusable(true);
    }

}

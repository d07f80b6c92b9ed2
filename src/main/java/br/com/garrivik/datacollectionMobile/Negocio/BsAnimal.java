package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Dao.DsAnimal;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each DsAnimal call in its own transaction; the calls nest into any transaction the caller
 * already holds.
 */
public class BsAnimal extends DsAnimal {

    public boolean inserir(AnimalBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        // If super.inserir throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back.
        db.beginTransaction();
        try {
            retorno = super.inserir(objeto, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    public boolean atualizar(AnimalBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.atualizar(objeto, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    public boolean deletar(AnimalBean objeto, SQLiteDatabase db) {
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.deletar(objeto, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public AnimalBean consultar(long codigo, SQLiteDatabase db) {
        AnimalBean obj;
        db.beginTransaction();
        try{
            obj = super.consultar(codigo, db);
            db.setTransactionSuccessful();
            return obj;
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public List<AnimalBean> listar(SQLiteDatabase db) {
        List<AnimalBean> retorno;
        db.beginTransaction();
        try {
            retorno = super.listar(db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que verifica todas as ocorrências possíves para um animal
     * obedecendo a hierarquia sisbov, código manejo, código proprio e rfid
     * @param codigo Código a ser verificado se é sisbov, manejo, próprio ou rfid
     * @param db Instância do banco de dados
     * @return Retorna um AnimalBean com as informações atuais do animal
     */
    public AnimalBean consultar(String codigo, SQLiteDatabase db) {
        AnimalBean obj = new AnimalBean();
        db.beginTransaction();
        try{
            // Lookup order is sisbov, then manejo, then código próprio, then rfid; the first match
            // with a non-zero id wins.
            obj = super.consultarSisbov(codigo, db);
            // A manejo code is used only when exactly one animal has it, because an ambiguous code
            // must not pick an arbitrary animal.
            if((obj.get_id_animal() == 0)){
                if(totalManejo(codigo, db)){
                    obj = super.consultarManejo(codigo, db);
                }
            }
            // Runs when the sisbov lookup missed, or when manejo was skipped or missed.
            if(obj.get_id_animal() == 0){
                obj = super.consultarCodProprio(codigo, db);
            }
            if(obj.get_id_animal() == 0){
                obj = super.consultarRfid(codigo, db);
            }
            db.setTransactionSuccessful();
            return obj;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que retorna a lista com os animais pesquisados pelo código de manejo
     * @param codigoManejo Código de manejo a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna a lista com todos os animais (quantos tiverem) que tem o código de manejo informado
     */
    @Override
    public List<AnimalBean> listarManejo(String codigoManejo, SQLiteDatabase db) {
        List<AnimalBean> retorno = new ArrayList<AnimalBean>();
        db.beginTransaction();
        try {
            retorno = super.listarManejo(codigoManejo, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que retorna a quantidade de animais que possuem o código de manejo informado
     * @param codigoManejo Código de manejo a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna a quantidade de animias que tem o código de manejo informado
     */
    @Override
    public int quantidadeManejo(String codigoManejo, SQLiteDatabase db) {
        int retorno = -1;
        db.beginTransaction();
        try {
            retorno = super.quantidadeManejo(codigoManejo, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que retorna a quantidade de animais que possuem o código próprio informado
     * @param codigoProprio Código próprio a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna a quantidade de animias que tem o código próprio informado
     */
    public int quantidadeCodProprio(String codigoProprio, SQLiteDatabase db) {
        int retorno = -1;
        db.beginTransaction();
        try {
            retorno = super.totalAnimalCodProprio(codigoProprio, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que retorna a lista com os animais pesquisados pelo código próprio
     * @param codigoProprio Código próprio a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna a lista com todos os animais (quantos tiverem) que tem o código próprio informado
     */
    @Override
    public List<AnimalBean> listarCodProprio(String codigoProprio, SQLiteDatabase db) {
        List<AnimalBean> retorno = new ArrayList<AnimalBean>();
        db.beginTransaction();
        try {
            retorno = super.listarCodProprio(codigoProprio, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que verifica se um código é utilizado por apenas um animal
     * @param codigoManejo Código de manejo a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna true se o código de manejo informado foi utilizado apenas por um animail
     *         Retorna false caso contrário
     */
    public boolean totalManejo(String codigoManejo, SQLiteDatabase db) {
        // A count of 0 or of 2 or more both give false.
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.quantidadeManejo(codigoManejo, db) == 1;
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que verifica quantos animais estão cadastrados no pasto/lote
     * @param idPastoLote Código do pasto/lote a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna a quantidade de animais que estão cadastros no pasto/lote
     */
    public int totalAnimaisPastoLote(int idPastoLote, SQLiteDatabase db) {
        int retorno;
        db.beginTransaction();
        try {
            retorno = super.qtdeAnimaisPastoLote(idPastoLote, db);
            db.setTransactionSuccessful();
            return retorno;
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Método que valida e busca um animalBean
     * @param codAnimal Código do animal a ser pesquisado
     * @param db Instância do banco de dados
     * @return Retorna o animalBean encontrado, com o status atualizado;
     *         sem dados caso o código esteja vazio ou não seja encontrado
     */
    public AnimalBean consultaAnimal(String codAnimal, SQLiteDatabase db) {

        AnimalBean animal = new AnimalBean();

        // An empty code skips every lookup and returns a blank bean with id 0; a null code throws
        // here.
        if (!codAnimal.equals("")) {
            animal = consultar(codAnimal, db);
            if (animal.get_id_animal() != 0) {
                // For a live animal, a death record turns the status into "Morto", split by
                // whether the record was exported ("N" means pending).
                if (animal.getS_status_animal().equals("VI")) {
                    MorteAnimalBean morteAnimal = new BsMorteAnimal().consultar(animal.getS_codigo_sisbov(), db);
                    if(morteAnimal.get_id_morte_animal() != 0){
                        if (morteAnimal.getS_exportado().equals("N")) {
                            animal.setS_status_animal("Morto - Pendente de Envio");
                        } else {
                            animal.setS_status_animal("Morto - Enviado ao Trace Sys");
                        }
                    }
                } else {
                    // Only activated codes are enriched from the birth record; other statuses
                    // return as stored.
                    if (animal.getS_status_codigo().equals("ATI")) {
                        CriatorioTraceBean criatorioTrace = new BsCriatorioTrace().consultar(animal.getId_criatorio_trace(), db);
                        NascimentoAnimalBean nascimentoAnimal = new BsNascimentoAnimal().consultar(animal.getS_codigo_sisbov(), db);
                        // The birth record overwrites parents, sex, dates, last weight, breed and
                        // pasture on the returned bean only; nothing is saved.
                        if (nascimentoAnimal.get_id_nascimento_animal() != 0) {
                            animal.setS_codigo_sisbov_mae(nascimentoAnimal.getS_codigo_sisbov_mae());
                            animal.setS_codigo_sisbov_pai(nascimentoAnimal.getS_codigo_sisbov_pai());
                            animal.setS_sexo(nascimentoAnimal.getS_sexo());
                            animal.setD_identificacao(nascimentoAnimal.getD_identificacao());
                            animal.setD_nascimento(nascimentoAnimal.getD_nascimento());
                            animal.setD_ultima_pessagem(nascimentoAnimal.getD_coleta());
                            animal.setN_ultimo_peso(nascimentoAnimal.getN_peso());

                            animal.setId_raca(nascimentoAnimal.getId_raca());
                            animal.setId_pasto(nascimentoAnimal.getId_pasto_lote());

                            // All three property names come from the same creation site record.
                            animal.setS_propriedade_identificacao(criatorioTrace.getS_nome_criatorio_trace());
                            animal.setS_propriedade_nascimento(criatorioTrace.getS_nome_criatorio_trace());
                            animal.setS_propriedade_origem(criatorioTrace.getS_nome_criatorio_trace());
                            animal.setS_status_codigo("Usado");
                            Log.d("DatacollectionMobile", "Consulta 10");

                            if (nascimentoAnimal.getS_exportado().equals("N")) {
                                animal.setS_status_animal("Vivo - Pendente de Envio");
                            } else {
                                animal.setS_status_animal("Vivo - Enviado ao Trace Sys");
                            }
                        }
                    }
                }
            }
        }
        return animal;
    }

    /**
     * Método retorna o status do animal de acordo com sua abreviação
     */
    public String getStatus(String abreviacao){

        String status = abreviacao;

        if (abreviacao.equals("NAT")){
            status = "NÃO ATIVADO";
        } else if (abreviacao.equals("ATI")){
            status = "ATIVADO";
        } else if (abreviacao.equals("VEM")){
            status = "VENCIDO";
        } else if (abreviacao.equals("INC")){
            status = "INCLUÍDO NA BND";
        } else if (abreviacao.equals("SUS")){
            status = "SUSPENSO";
        } else if (abreviacao.equals("TSM")){
            status = "TRANSFERIDO SEM MOVIMENTAÇÃO";
        } else if (abreviacao.equals("TMP")){
            status = "TRANSFERIDO POR MOVIMENTAÇÃO";
        } else if (abreviacao.equals("RCM")){
            status = "RECEBIDO DE MOVIMENTAÇÃO";
        } else if (abreviacao.equals("RSM")){
            status = "RECEBIDO SEM MOVIMENTAÇÃO";
        } else if (abreviacao.equals("CMO")){
            status = "CANCELADO POR DESCONTINUIDADE DE CERTIFICAÇÃO";
        } else if (abreviacao.equals("CAB")){
            status = "CANCELADO POR ABANDONO DO SISTEMA";
        } else if (abreviacao.equals("CIN")){
            status = "CANCELADO POR INFRAÇÃO DAS NORMAS";
        } else if (abreviacao.equals("DIV")){
            status = "DESLIGAMENTO POR INVENTÁRIO";
        } else if (abreviacao.equals("CAD")){
            status = "CADASTRADO NO TRACE";
        } else if (abreviacao.equals("LIB")){
            status = "LIBERADO P/ USO";
        } else if (abreviacao.equals("VI")){
            status = "VIVO";
        } else if (abreviacao.equals("VE")){
            status = "VENDIDO";
        } else if (abreviacao.equals("MO")){
            status = "MORTO";
        } else if (abreviacao.equals("SD")){
            status = "SEM DADOS";
        }

        return status;

    }

    /**
     * Método para retornar o sexo do animal de acordo com sua abreviação
     */
    public String getSexo(String sexo){
        // Any value other than "M" or "F" gives "indefinido"; null throws.
        return (sexo.equals("M") ? "Macho" : sexo.equals("F") ? "Fêmea" : "indefinido");
    }

    /**
     * Returns "" for lengths under 15 and for null, since the exception is caught.
     */
    public String formatarCodigoRFID(String codigoRFID) {

        String codigoRFIDFormatado = "";

        try {

            // 15 characters split 3 + 12, e.g. "123456789012345" becomes "123 456789012345".
            if (codigoRFID.length() == 15) {
                codigoRFIDFormatado = codigoRFID.substring(0, 3) + " " + codigoRFID.substring(3, 15);
            } else if (codigoRFID.length() >= 16) {
                codigoRFIDFormatado = codigoRFID.substring((codigoRFID.length() - 15));
            }

        } catch (Exception e) {
            codigoRFIDFormatado = "";
            e.printStackTrace();
        }

        return codigoRFIDFormatado;

    }

    public boolean validaCodigoRFID(String codigoRFID) {

        boolean retorno = false;

        try {

            // Only length is checked; content is not validated and null gives false.
            if (codigoRFID.length() >= 15) {
                retorno = true;
            } else {
                retorno = false;
            }

        } catch (Exception e) {
            retorno = false;
            e.printStackTrace();
        }

        return retorno;

    }

    /**
     * On any error the RFID counts as used, so a failed check blocks reuse instead of allowing a
     * duplicate.
     */
    public boolean isRFIDUsado(String rfid, SQLiteDatabase db){
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.totalAnimalRFID(rfid, db) > 0;
            db.setTransactionSuccessful();
        } catch (Exception e){
            retorno = true;
            e.printStackTrace();
        } finally{
            db.endTransaction();
        }
        return retorno;
    }

    /**
     * As with RFID, an error counts the code as used.
     */
    public boolean isCodigoProprioUsado(String codigoProprio, SQLiteDatabase db){
        boolean retorno = false;
        db.beginTransaction();
        try {
            retorno = super.totalAnimalCodProprio(codigoProprio, db) > 0;
            db.setTransactionSuccessful();
        } catch (Exception e){
            retorno = true;
            e.printStackTrace();
        } finally{
            db.endTransaction();
        }
        return retorno;
    }
}

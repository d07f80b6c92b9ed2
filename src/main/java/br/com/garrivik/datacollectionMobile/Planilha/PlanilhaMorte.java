/*
 * Builds the animal-death spreadsheet export. gerarPlanilha opens the shared .xls template, sets
 * up styles, and writes the CabecarioCriatorio block plus nine column titles. popularAnimal then
 * writes one row per MorteAnimalBean, making three lookups in the held SQLiteDatabase to turn the
 * death record's codes into the animal's codes, the cause description and the pasture/lot name.
 * getNomeArquivo strips slashes from the stored dates to form the file name.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CausaMorteBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class PlanilhaMorte implements Planilha {

    public static final short tamanho = 8000;
    private String dt_inicial;
    private String dt_final;
    private SQLiteDatabase database = null;

    public PlanilhaMorte(SQLiteDatabase database, String dt_inicial, String dt_final) {
        this.database = database;
        this.dt_inicial = dt_inicial;
        this.dt_final = dt_final;

    }

    @Override
    public PlanilhaDados getPlanilhaDados() {
        return null;
    }

    @Override
    public StringBuffer importarPlanilha(String arquivo) {
        return null;
    }


    @Override
    public BsPoi gerarPlanilha() throws Exception {
        BsPlanilhaSimples ps = new BsPlanilhaSimples();
        File inputFilePath = new File(Environment.getExternalStorageDirectory() + "/DatacollectionMobile/modeloDatacollection.xls");
        String cabecalho[] = {"Código Animal", "Código Manejo", "Data da Morte", "Data da Coleta", "Causa Da Morte", "Pasto/Lote", "Latitude", "Longitude", "Exportado para o Trace Sys"};
        BsPoi bs = new BsPoi(inputFilePath, "Morte Animal");
        bs.criaFonte();
        bs.criaEstiloCabecalho(bs.getFonte());
        bs.criaEstiloCabecalhoAmarelo(bs.getFonte());
        bs.criaEstiloCabecalhoBlack(bs.criaFonte(1));
        bs.criaEstiloConteudo(bs.getFonte());
        bs = ps.cabecarioColeta(cabecalho, ps.CabecarioCriatorio(database, bs, tamanho), tamanho);
        return bs;
    }

    @Override
    public String getNomeArquivo() {
        // Replaces the stored dates with slash-free copies, so repeated calls give the same name.
        this.dt_inicial = this.dt_inicial.replace("/", "");
        this.dt_final = this.dt_final.replace("/", "");

        return "Planilha_Morte_" + this.dt_inicial + "_" + this.dt_final + ".xls";
    }

    public BsPoi popularAnimal(BsPoi bs, MorteAnimalBean morte, int i) {
        HSSFRow linha = bs.criaLinha(i);

        // The animal is found by the SISBOV code on the death record; columns 0 and 1 come from
        // that animal record.
        AnimalBean ab = new BsAnimal().consultar(morte.getS_codigo_sisbov(), database);
        bs.criaCelulaString(linha, 0, bs.getEstiloConteudo(), ab.getS_codigo_sisbov(), tamanho);
        bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), ab.getS_codigo_manejo(), tamanho);
        // Both dates share one try that catches any Exception, so a bad collection date also
        // blanks a death date that had already parsed.
        try {
            bs.criaCelulaString(linha, 2, bs.getEstiloConteudo(), Funcoes.formataDataBr(morte.getD_morte_animal()), tamanho);
            bs.criaCelulaString(linha, 3, bs.getEstiloConteudo(), Funcoes.formataDataBr(morte.getD_coleta()), tamanho);
        } catch (Exception e) {
            bs.criaCelulaString(linha, 2, bs.getEstiloConteudo(), "", tamanho);
            bs.criaCelulaString(linha, 3, bs.getEstiloConteudo(), "", tamanho);
        }
        // The cause id from the death record is resolved to its description for column 4.
        CausaMorteBean cm = new BsCausaMorte().consultar(morte.getId_causa_morte(), database);
        bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), cm.getS_descricao(), tamanho);

        // The pasture/lot comes from the animal's id_pasto, not from the death record.
        PastoLoteBean plb = new BsPastoLote().consultar(ab.getId_pasto(), database);
        bs.criaCelulaString(linha, 5, bs.getEstiloConteudo(), plb.getS_nome_destino(), tamanho);

        bs.criaCelulaString(linha, 6, bs.getEstiloConteudo(), morte.getS_latitude(), tamanho);
        bs.criaCelulaString(linha, 7, bs.getEstiloConteudo(), morte.getS_longitude(), tamanho);

        // Only "S" is written as "Sim"; any other flag value gives "Não" in column 8, under the
        // last header title.
        if (morte.getS_exportado().equals("S"))
            bs.criaCelulaString(linha, 8, bs.getEstiloConteudo(), "Sim", tamanho);
        else
            bs.criaCelulaString(linha, 8, bs.getEstiloConteudo(), "Não", tamanho);


        return bs;
    }

}

/*
 * Builds the lot-count spreadsheet export in two steps. gerarPlanilha opens the .xls template
 * under external storage, sets up fonts and styles on a BsPoi, and writes the header block from
 * CabecarioCriatorio plus six column titles. The caller then calls popularContagem once per
 * ContagemLoteBean to fill one row each, using the SQLiteDatabase held by the instance to resolve
 * the pasture/lot name and animal count. getNomeArquivo builds the output name from the date
 * range, while getPlanilhaDados and importarPlanilha return null here.
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Dao.DsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.File;
import java.text.ParseException;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class PlanilhaContagemDeLote implements Planilha {

    /**
     * Passed as the last argument of every header and cell write in this class.
     */
    public static final short tamanho = 8000;
    private String dt_inicial;
    private String dt_final;
    private SQLiteDatabase database = null;

    public PlanilhaContagemDeLote(SQLiteDatabase database, String dt_inicial, String dt_final) {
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
        // Template file resolved against the external storage root; every sheet class in this
        // package reads the same file.
        File inputFilePath = new File(Environment.getExternalStorageDirectory() + "/DatacollectionMobile/modeloDatacollection.xls");
        String cabecalho[] = {"Pasto/Lote", "Data da Contagem", "Total de Animais Coletados", "Total de Animais no Lote", "Latitude", "Longitude"};
        BsPoi bs = new BsPoi(inputFilePath, "Contagem de Lote");
        bs.criaFonte();
        bs.criaEstiloCabecalho(bs.getFonte());
        bs.criaEstiloCabecalhoAmarelo(bs.getFonte());
        // The black header style gets its own font from criaFonte(1), while the other styles use
        // bs.getFonte(), which is read after the criaFonte() call above.
        bs.criaEstiloCabecalhoBlack(bs.criaFonte(1));
        bs.criaEstiloConteudo(bs.getFonte());
        // The inner CabecarioCriatorio call runs first on bs, and its returned BsPoi goes to
        // cabecarioColeta with the titles; the final result replaces bs.
        bs = ps.cabecarioColeta(cabecalho, ps.CabecarioCriatorio(database, bs, tamanho), tamanho);
        return bs;
    }

    @Override
    public String getNomeArquivo() {
        // Overwrites the fields with slash-free values, so "a/b/c" becomes "abc"; a second call
        // returns the same name because no slashes remain.
        this.dt_inicial = this.dt_inicial.replace("/", "");
        this.dt_final = this.dt_final.replace("/", "");

        return "Planilha_Contagem_de_Lote_" + this.dt_inicial + "_" + this.dt_final + ".xls";
    }

    /**
     * Writes row i, which the caller picks so it falls below the header rows; cells 0 to 5 follow
     * the order of the cabecalho titles.
     */
    public BsPoi popularContagem(BsPoi bs, ContagemLoteBean item, int i) {
        HSSFRow linha = bs.criaLinha(i);

        PastoLoteBean plb = new BsPastoLote().consultar(item.getId_pasto_lote(), database);
        bs.criaCelulaString(linha, 0, bs.getEstiloConteudo(), plb.getS_nome_destino(), tamanho);
        try {
            // If formataDataBr throws ParseException, the date cell is written empty so the later
            // columns keep their positions.
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), Funcoes.formataDataBr(item.getD_coleta()), tamanho);
        } catch (ParseException e) {
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), "", tamanho);
        }
        bs.criaCelulaString(linha, 2, bs.getEstiloConteudo(), String.valueOf(item.getN_total()), tamanho);
        // Column 3 holds the animal count queried for this pasture/lot when the sheet is written,
        // not a value stored in the count record; the id is cast to int for the query.
        int total = new DsAnimal().qtdeAnimaisPastoLote((int) item.getId_pasto_lote(), database);
        bs.criaCelulaString(linha, 3, bs.getEstiloConteudo(), String.valueOf(total), tamanho);
        bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), item.getS_latitude(), tamanho);
        bs.criaCelulaString(linha, 5, bs.getEstiloConteudo(), item.getS_longitude(), tamanho);

        return bs;
    }

}

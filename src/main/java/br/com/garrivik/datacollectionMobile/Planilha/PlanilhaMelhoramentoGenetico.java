/*
 * Builds the genetic-improvement spreadsheet export, where tot_defeito sets the sheet width.
 * gerarPlanilha writes 15 fixed titles plus one "Defeito n" title per defect slot into the shared
 * template, without the creatorio header block the other sheets use. PopularMelhoramento then
 * writes one MelhoramentoGeneticoBean per row in the same column order, padding unused defect
 * slots with empty cells. PopularMelhoramentoOld writes a different, longer layout with sex, breed
 * and birth date, ending with the same defect padding. No database is used; all values come from
 * the bean and its getMelhoramentoData().
 */
package br.com.garrivik.datacollectionMobile.Planilha;

import android.os.Environment;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.File;
import java.text.ParseException;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class PlanilhaMelhoramentoGenetico implements Planilha {

    public static final short tamanho = 8000;
    public static final short tamanho_anotacao = 30000;
    private String dt_inicial;
    private String dt_final;
    /**
     * Number of defect columns. The header and both row writers read it, which keeps header and
     * rows the same width.
     */
    private int tot_defeito;

    public PlanilhaMelhoramentoGenetico(String dt_inicial, String dt_final, int tot_defeito) {
        this.dt_inicial = dt_inicial;
        this.dt_final = dt_final;
        this.tot_defeito = tot_defeito;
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

        // With tot_defeito = 3 the array holds 18 titles, and indices 15 to 17 become "Defeito 1"
        // to "Defeito 3". A negative value throws NegativeArraySizeException here, before the try.
        String cabecalho[] = new String[15 + tot_defeito];
        cabecalho[0] = "SISBOV";
        cabecalho[1] = "Data de Coleta";
        cabecalho[2] = "Conformação";
        cabecalho[3] = "Precocidade";
        cabecalho[4] = "Musculatura";
        cabecalho[5] = "Umbigo";
        cabecalho[6] = "Perímetro Escrotal";
        cabecalho[7] = "Altura";
        cabecalho[8] = "Caracterização Racial";
        cabecalho[9] = "Ossatura";
        cabecalho[10] = "Pelagem";
        cabecalho[11] = "Tipo";
        cabecalho[12] = "Peso";
        cabecalho[13] = "Id Lote";
        cabecalho[14] = "Grupo de Manejo";
        // k is incremented before it is used, so labels count from 1 while positions start at 15.
        // Any exception is only logged, and the header is still built with the array as it stands.
        try {
            int k = 0;
            int posicao = 15;
            while (k < tot_defeito) {
                k++;
                cabecalho[posicao] = "Defeito " + k;
                posicao++;
            }
        } catch (Exception e) {
            Log.i("DatacollectionMobile", "ERRO : " + e.getMessage());
        }


        BsPoi bs = new BsPoi(inputFilePath, "Melhoramento Genético");
        bs.criaFonte();
        bs.criaEstiloCabecalho(bs.getFonte());
        bs.criaEstiloCabecalhoAmarelo(bs.getFonte());
        bs.criaEstiloCabecalhoBlack(bs.criaFonte(1));
        bs.criaEstiloConteudo(bs.getFonte());
        // Titles go straight onto bs through cabecarioColetaMelhoramento, with no
        // CabecarioCriatorio step.
        bs = ps.cabecarioColetaMelhoramento(cabecalho, bs, tamanho);
        return bs;
    }

    @Override
    public String getNomeArquivo() {
        this.dt_inicial = this.dt_inicial.replace("/", "");
        this.dt_final = this.dt_final.replace("/", "");

        return "Melhoramento_Genetico_" + this.dt_inicial + "_" + this.dt_final + ".xls";
    }

    /**
     * Writes row i in header order: 0 SISBOV, 1 collection date, 2 to 4 scores, then colEC walks
     * columns 5 to 14 and continues into the defect columns from 15.
     */
    public BsPoi PopularMelhoramento(BsPoi bs, MelhoramentoGeneticoBean item, int i) {
        HSSFRow linha = bs.criaLinha(i);
        int colEC;
        // Some values come from getMelhoramentoData() and others straight from the item; the
        // header order decides where each one goes.
        bs.criaCelulaString(linha, 0, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_CODIGO_SISBOV(), tamanho);
        try {
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), Funcoes.formataDataBr(item.getMelhoramentoData().getD_COLETA()), tamanho);
        } catch (ParseException e) {
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), "", tamanho);
        }
        bs.criaCelulaString(linha, 2, bs.getEstiloConteudo(), String.valueOf(item.getN_CONFORMACAO()), tamanho);
        bs.criaCelulaString(linha, 3, bs.getEstiloConteudo(), String.valueOf(item.getN_PRECOCIDADE()), tamanho);
        bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), String.valueOf(item.getN_MUSCULATURA()), tamanho);
        colEC = 5;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_UMBIGO()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_PERIMETRO_ESCROTAL()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_ALTURA()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_CARACTERIZACAO_RACIAL()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_OSSATURA()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_PELAGEM()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getTipoEscoresFlag(), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_PESO()), tamanho);
        colEC++;
        // Column 13, titled "Id Lote", is always written as an empty cell.
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), "", tamanho);
        //Grupo de Manejo
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_GRUPO_MANEJO(), tamanho);

        // colEC is 15 here, the first defect column set up by gerarPlanilha.
        colEC++;
        // Fills exactly tot_defeito cells. With 3 slots and two defects, columns 15 and 16 get the
        // descriptions and 17 is empty. Defects beyond tot_defeito are not written.
        for (int j = 0; j < tot_defeito; j++) {
            if (j < item.getListaDefeito().size()) {
                bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getListaDefeito().get(j).getS_DESCRICAO(), tamanho);
            } else {
                bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), "", tamanho);
            }
            colEC++;
        }

        return bs;
    }

    /**
     * Older layout: 0 creatorio, 1 collection date, 2 SISBOV, 3 manejo code, 4 sex, 5 breed, 6
     * birth date, 7 weight, 8 height, 9 scrotal perimeter, 10 to 15 scores, 16 type flag, 17 grupo
     * de manejo, and defects from 18.
     */
    public BsPoi PopularMelhoramentoOld(BsPoi bs, MelhoramentoGeneticoBean item, int i) {

        HSSFRow linha = bs.criaLinha(i);

        bs.criaCelulaString(linha, 0, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_CRIATORIO(), tamanho);
        // Both dates share one try. If the birth date fails after the collection date parsed, the
        // catch writes empty text to columns 1 and 6.
        try {
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), Funcoes.formataDataBr(item.getMelhoramentoData().getD_COLETA()), tamanho);
            // Data de Nascimento
            bs.criaCelulaString(linha, 6, bs.getEstiloConteudo(), Funcoes.formataDataBr(item.getMelhoramentoData().getD_NASCIMENTO()), tamanho);
        } catch (ParseException e) {
            bs.criaCelulaString(linha, 1, bs.getEstiloConteudo(), "", tamanho);
            // Data de Nascimento
            bs.criaCelulaString(linha, 6, bs.getEstiloConteudo(), "", tamanho);
        }
        bs.criaCelulaString(linha, 2, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_CODIGO_SISBOV(), tamanho);
        bs.criaCelulaString(linha, 3, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_CODIGO_MANEJO(), tamanho);
        // "M" becomes "Macho" and "F" becomes "Fêmea"; any other code is written as "Indefinido".
        if (item.getMelhoramentoData().getS_SEXO().equals("M")) {
            bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), "Macho", tamanho);
        } else if (item.getMelhoramentoData().getS_SEXO().equals("F")) {
            bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), "Fêmea", tamanho);
        } else {
            bs.criaCelulaString(linha, 4, bs.getEstiloConteudo(), "Indefinido", tamanho);
        }
        bs.criaCelulaString(linha, 5, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_RACA(), tamanho);
        bs.criaCelulaString(linha, 7, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_PESO()), tamanho);
        bs.criaCelulaString(linha, 8, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_ALTURA()), tamanho);
        bs.criaCelulaString(linha, 9, bs.getEstiloConteudo(), String.valueOf(item.getMelhoramentoData().getN_PERIMETRO_ESCROTAL()), tamanho);
        int colEC = 10;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_CONFORMACAO()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_PRECOCIDADE()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_MUSCULATURA()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_UMBIGO()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_CARACTERIZACAO_RACIAL()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), String.valueOf(item.getN_TEMPERAMENTO()), tamanho);
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getTipoEscoresFlag(), tamanho);
        //Grupo de Manejo
        colEC++;
        bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getMelhoramentoData().getS_GRUPO_MANEJO(), tamanho);

        colEC++;
        // Same padding rule as PopularMelhoramento, but the defect slots start at column 18.
        for (int j = 0; j < tot_defeito; j++) {
            if (j < item.getListaDefeito().size()) {
                bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), item.getListaDefeito().get(j).getS_DESCRICAO(), tamanho);
            } else {
                bs.criaCelulaString(linha, colEC, bs.getEstiloConteudo(), "", tamanho);
            }
            colEC++;
        }

        return bs;
    }
}

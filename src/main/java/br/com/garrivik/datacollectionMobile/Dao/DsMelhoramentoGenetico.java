/*
 * Stores and reads rows of DCA_MELHORAMENTO_GENETICO, which hold integer scores, a score type, a
 * collection date D_COLETA and the id of a row in dca_melhoramento_datacollection. Writes follow
 * the same path as the other DAOs: retornaValor builds ContentValues and ComandosSql performs the
 * insert, update or delete. Reads rebuild each row into a MelhoramentoGeneticoBean or, for
 * listarWS, a MelhoramentoGeneticoWS. Each rebuilt row pulls in its defect links from
 * DsMelhoramentoDefeito, each defect from DsDefeito, and its linked datacollection record from
 * DsMelhoramentoDatacollection. The date-range listings first reload the configuration so they can
 * filter by its criatorio id.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDefeitoBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.WS.model.MelhoramentoGeneticoWS;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsMelhoramentoGenetico {

    protected static final String p_tabela = "DCA_MELHORAMENTO_GENETICO";
    protected ComandosSql p_comando = new ComandosSql();
    protected Funcoes funcoes = new Funcoes();
    /**
     * These helper DAOs are queried one or more times for every row that popularObjeto or
     * popularObjetoWS builds.
     */
    private DsDefeito dsDefeito = new DsDefeito();
    private DsMelhoramentoDefeito dsMlDefeito = new DsMelhoramentoDefeito();
    private DsMelhoramentoDatacollection dsMlDatacollection = new DsMelhoramentoDatacollection();
    /**
     * Replaced by a fresh configuration on each date-range listing, so it holds whatever
     * configuration the last such call read.
     */
    private ConfiguracaoBean configuracao = new ConfiguracaoBean();
    private BsConfiguracao bsConfiguracao = new BsConfiguracao();


    // ################## METODOS GERAIS #####################
    public ContentValues retornaValor(MelhoramentoGeneticoBean ooObjeto) {
        ContentValues valores = new ContentValues();
        // getMelhoramentoData must be set before saving. A null reference here throws
        // NullPointerException from retornaValor, and so from salvar, inserir and atualizar.
        valores.put("ID_MELHORAMENTO_DATACOLLECTION", ooObjeto.getMelhoramentoData().get_ID());
        valores.put("N_CARACTERIZACAO_RACIAL", ooObjeto.getN_CARACTERIZACAO_RACIAL());
        valores.put("N_CONFORMACAO", ooObjeto.getN_CONFORMACAO());
        valores.put("N_MUSCULATURA", ooObjeto.getN_MUSCULATURA());
        valores.put("N_PRECOCIDADE", ooObjeto.getN_PRECOCIDADE());
        valores.put("N_TEMPERAMENTO", ooObjeto.getN_TEMPERAMENTO());
        valores.put("N_UMBIGO", ooObjeto.getN_UMBIGO());
        valores.put("S_TIPO_ESCORES", ooObjeto.getS_TIPO_ESCORES());
        // The date is written as the bean holds it, while reads pass the column through
        // Funcoes.formataDataBr before setting it on the bean.
        valores.put("D_COLETA", ooObjeto.getD_COLETA());
        valores.put("N_OSSATURA", ooObjeto.getN_OSSATURA());
        valores.put("N_PELAGEM", ooObjeto.getN_PELAGEM());

        return valores;
    }

    public long salvar(MelhoramentoGeneticoBean ooObjeto, SQLiteDatabase db) {
        // Same rule as in DsMelhoramentoDefeito: a zero _ID inserts and any other value updates
        // the row with that _id. Here, though, the result is the long returned by
        // ComandosSql.Inserir or Atualizar.
        return (ooObjeto.get_ID() != 0) ? atualizar(ooObjeto, db) : inserir(ooObjeto, db);
    }

    public long inserir(MelhoramentoGeneticoBean ooObjeto, SQLiteDatabase db) {
        long bRetorno;
        ContentValues valores = retornaValor(ooObjeto);
        // Uses ComandosSql.Inserir, the long-returning variant, rather than the boolean inserir
        // used for defect links.
        bRetorno = p_comando.Inserir(valores, db, p_tabela);
        return bRetorno;

    }

    public long atualizar(MelhoramentoGeneticoBean ooObjeto, SQLiteDatabase db) {
        long bRetorno;
        ContentValues valores = retornaValor(ooObjeto);
        String whereArgs[] = new String[]{String.valueOf(ooObjeto.get_ID())};
        bRetorno = p_comando.Atualizar(valores, "_id=?", whereArgs, db, p_tabela);
        return bRetorno;

    }

    public boolean deletar(MelhoramentoGeneticoBean ooObjeto, SQLiteDatabase db) {
        boolean bRetorno;
        String whereArgs[] = new String[]{String.valueOf(ooObjeto.get_ID())};
        // Deletes by the bean's _ID only; the defect link rows in DCA_MELHORAMENTO_DEFEITO are not
        // touched here.
        bRetorno = p_comando.deletar("_id=?", whereArgs, db, p_tabela);
        return bRetorno;
    }

    // ################## METODOS LISTAR #####################


    public MelhoramentoGeneticoBean consultar(long id, SQLiteDatabase db) {

        // Distinct lookup by _id, with the id concatenated into the filter. When no row matches, a
        // default bean is returned instead of null.
        Cursor c = db.query(true, p_tabela, MelhoramentoGeneticoBean.colunas_dca_melhoramento_genetico, "_id = " + id, null,
                null, null, null, null);

        MelhoramentoGeneticoBean beanMelhoramento = new MelhoramentoGeneticoBean();

        if (c.getCount() > 0) {
            c.moveToFirst();
            // popularObjeto runs its own queries on db while c is still open.
            beanMelhoramento = popularObjeto(c, db);
        }

        c.close();

        return beanMelhoramento;
    }

    public List<MelhoramentoGeneticoBean> listar(SQLiteDatabase db) {
        List<MelhoramentoGeneticoBean> melhoramentolist = new ArrayList<MelhoramentoGeneticoBean>();

        Cursor cursor = getCursor(db);

        // Each row costs further calls. A row with 3 linked defects triggers listarPorMelhoramento
        // once, dsDefeito.consultar three times and dsMlDatacollection.consultar once.
        if (cursor.moveToFirst()) {
            do {
                melhoramentolist.add(popularObjeto(cursor, db));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return melhoramentolist;

    }

    public List<MelhoramentoGeneticoBean> listar(String dataHoraInicial, String dataHoraFinal, SQLiteDatabase db, Boolean somenteNaoExportados) {
        List<MelhoramentoGeneticoBean> melhoramentolist = new ArrayList<MelhoramentoGeneticoBean>();
        String where = "";
        try {

            // The criatorio id comes from the stored configuration, which is read again on every
            // call so a changed setting applies to the next listing.
            this.configuracao = bsConfiguracao.devolverConfiguracao(db);
            // Bound in order to the three placeholders: start date, end date, criatorio id. Both
            // date bounds are inclusive, so rows whose D_COLETA equals either end are kept.
            String[] where_args = new String[]{dataHoraInicial, dataHoraFinal, String.valueOf(configuracao.getId_criatorio_trace())};
            // somenteNaoExportados is a boxed Boolean, so passing null throws NullPointerException
            // on unboxing, which the catch below turns into an empty list. When true, only rows
            // whose datacollection record has s_exportado = 'N' qualify. When false, every record
            // of that criatorio qualifies.
            if (somenteNaoExportados)
                where = (new StringBuilder()).append("D_COLETA").append(" >= ? ").append("AND ").append("D_COLETA").append(" <= ? ")
                        .append("AND ID_MELHORAMENTO_DATACOLLECTION").append(" IN (select _id from dca_melhoramento_datacollection  where ID_CRIATORIO = ? ")
                        .append(" and s_exportado = 'N')").toString();
            else
                where = (new StringBuilder()).append("D_COLETA").append(" >= ? ").append("AND ").append("D_COLETA").append(" <= ? ")
                        .append("AND ID_MELHORAMENTO_DATACOLLECTION").append(" IN (select _id from dca_melhoramento_datacollection  where ID_CRIATORIO = ? ")
                        .append(")").toString();

            Cursor cursor = db.query(true, p_tabela, MelhoramentoGeneticoBean.colunas_dca_melhoramento_genetico, where, where_args,
                    null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    MelhoramentoGeneticoBean popularObjeto = this.popularObjeto(cursor, db);
                    melhoramentolist.add(popularObjeto);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception erro) {
            Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela + " - ERRO : " + erro.getMessage());
        }
        return melhoramentolist;
    }

    /**
     * Uses the same filter and the same parameter rules as the date-range listar, but each row
     * becomes a MelhoramentoGeneticoWS built by popularObjetoWS.
     */
    public List<MelhoramentoGeneticoWS> listarWS(String dataHoraInicial, String dataHoraFinal, SQLiteDatabase db, Boolean somenteNaoExportados) {
        List<MelhoramentoGeneticoWS> melhoramentolist = new ArrayList<MelhoramentoGeneticoWS>();
        String where = "";
        try {

            this.configuracao = bsConfiguracao.devolverConfiguracao(db);
            String[] where_args = new String[]{dataHoraInicial, dataHoraFinal, String.valueOf(configuracao.getId_criatorio_trace())};
            if (somenteNaoExportados)
                where = (new StringBuilder()).append("D_COLETA").append(" >= ? ").append("AND ").append("D_COLETA").append(" <= ? ")
                        .append("AND ID_MELHORAMENTO_DATACOLLECTION").append(" IN (select _id from dca_melhoramento_datacollection  where ID_CRIATORIO = ? ")
                        .append(" and s_exportado = 'N')").toString();
            else
                where = (new StringBuilder()).append("D_COLETA").append(" >= ? ").append("AND ").append("D_COLETA").append(" <= ? ")
                        .append("AND ID_MELHORAMENTO_DATACOLLECTION").append(" IN (select _id from dca_melhoramento_datacollection  where ID_CRIATORIO = ? ")
                        .append(")").toString();

            Cursor cursor = db.query(true, p_tabela, MelhoramentoGeneticoBean.colunas_dca_melhoramento_genetico, where, where_args,
                    null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    MelhoramentoGeneticoWS popularObjetoWS = this.popularObjetoWS(cursor, db);
                    melhoramentolist.add(popularObjetoWS);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception erro) {
            Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela + " - ERRO : " + erro.getMessage());
        }
        return melhoramentolist;
    }

    public Cursor getCursor(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Unfiltered query over every row. Null is returned, after logging, when it throws.
            cursor = db.query(p_tabela, MelhoramentoGeneticoBean.colunas_dca_melhoramento_genetico, null, null, null, null,
                    null);
        } catch (Exception erro) {
            Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + erro.toString());
        }

        return cursor;
    }

    /**
     * Builds the bean from the cursor's current row without moving the cursor. _id is read first
     * because the defect lookup needs it. Each link row from DsMelhoramentoDefeito gives an
     * ID_DEFEITO, which DsDefeito.consultar turns into a DefeitoBean that is added to the bean's
     * defect list. On any exception the error is logged and the bean is returned holding only the
     * fields set before the failure.
     */
    private MelhoramentoGeneticoBean popularObjeto(Cursor c, SQLiteDatabase db) {
        MelhoramentoGeneticoBean beanMelhoramento = new MelhoramentoGeneticoBean();
        try {
            beanMelhoramento.set_ID(c.getLong(funcoes.indexColuna(c, "_id")));
            List<MelhoramentoDefeitoBean> listDefeitos = dsMlDefeito.listarPorMelhoramento(beanMelhoramento.get_ID(), db);
            for (int i = 0; i < listDefeitos.size(); i++) {
                DefeitoBean defeito = dsDefeito.consultar(listDefeitos.get(i).getID_DEFEITO(), db);

                beanMelhoramento.getListaDefeito().add(defeito);
            }
            // The linked datacollection record is loaded whole and stored on the bean, where
            // retornaValor later reads its _ID when saving.
            long id_datacollection = c.getLong(funcoes.indexColuna(c, "ID_MELHORAMENTO_DATACOLLECTION"));
            beanMelhoramento.setMelhoramentoData(dsMlDatacollection.consultar(id_datacollection, db));
            beanMelhoramento.setN_CARACTERIZACAO_RACIAL(c.getInt(funcoes.indexColuna(c, "N_CARACTERIZACAO_RACIAL")));
            beanMelhoramento.setN_CONFORMACAO(c.getInt(funcoes.indexColuna(c, "N_CONFORMACAO")));
            beanMelhoramento.setN_MUSCULATURA(c.getInt(funcoes.indexColuna(c, "N_MUSCULATURA")));
            beanMelhoramento.setN_PRECOCIDADE(c.getInt(funcoes.indexColuna(c, "N_PRECOCIDADE")));
            beanMelhoramento.setN_TEMPERAMENTO(c.getInt(funcoes.indexColuna(c, "N_TEMPERAMENTO")));
            beanMelhoramento.setN_UMBIGO(c.getInt(funcoes.indexColuna(c, "N_UMBIGO")));
            beanMelhoramento.setS_TIPO_ESCORES(c.getString(funcoes.indexColuna(c, "S_TIPO_ESCORES")));
            beanMelhoramento.setD_COLETA(Funcoes.formataDataBr(c.getString(funcoes.indexColuna(c, "D_COLETA"))));
            beanMelhoramento.setN_OSSATURA(c.getInt(funcoes.indexColuna(c, "N_OSSATURA")));
            beanMelhoramento.setN_PELAGEM(c.getInt(funcoes.indexColuna(c, "N_PELAGEM")));

        } catch (Exception erro) {
            Log.i("DatacollectionMobile", "Erro: " + erro.getMessage());
            erro.printStackTrace();
        }

        return beanMelhoramento;
    }

    /**
     * Builds a flat export model. The scores, S_TIPO_ESCORES and D_COLETA come from this row. The
     * datacollection id, N_ALTURA, N_PERIMETRO_ESCROTAL, ID_CRIATORIO, S_CODIGO_SISBOV, S_SEXO,
     * S_PASTO_LOTE and S_GRUPO_MANEJO are copied from the linked datacollection record. This row's
     * own _id is used only to find its defects and is not stored on the model. Errors are handled
     * as in popularObjeto.
     */
    private MelhoramentoGeneticoWS popularObjetoWS(Cursor c, SQLiteDatabase db) {
        MelhoramentoGeneticoWS beanMelhoramento = new MelhoramentoGeneticoWS();
        try {
            List<MelhoramentoDefeitoBean> listDefeitos = dsMlDefeito.listarPorMelhoramento(c.getLong(funcoes.indexColuna(c, "_id")), db);
            for (int i = 0; i < listDefeitos.size(); i++) {
                DefeitoBean defeito = dsDefeito.consultar(listDefeitos.get(i).getID_DEFEITO(), db);

                beanMelhoramento.getLista_defeitos().add(defeito);
            }
            long id_datacollection = c.getLong(funcoes.indexColuna(c, "ID_MELHORAMENTO_DATACOLLECTION"));
            MelhoramentoDatacollectionBean datacollection = dsMlDatacollection.consultar(id_datacollection, db);
            // The long ids are narrowed to int here and for the criatorio below, so an id of
            // 2147483648 would become -2147483648.
            beanMelhoramento.setId_melhoramento_datacollection((int)datacollection.get_ID());
            beanMelhoramento.setN_altura(datacollection.getN_ALTURA());
            beanMelhoramento.setN_perimetro_escrotal(datacollection.getN_PERIMETRO_ESCROTAL());
            beanMelhoramento.setN_caracterizacao_racial(c.getInt(funcoes.indexColuna(c, "N_CARACTERIZACAO_RACIAL")));
            beanMelhoramento.setN_conformacao(c.getInt(funcoes.indexColuna(c, "N_CONFORMACAO")));
            beanMelhoramento.setN_musculatura(c.getInt(funcoes.indexColuna(c, "N_MUSCULATURA")));
            beanMelhoramento.setN_precocidade(c.getInt(funcoes.indexColuna(c, "N_PRECOCIDADE")));
            beanMelhoramento.setN_temperamento(c.getInt(funcoes.indexColuna(c, "N_TEMPERAMENTO")));
            beanMelhoramento.setN_umbigo(c.getInt(funcoes.indexColuna(c, "N_UMBIGO")));
            beanMelhoramento.setS_tipo_escores(c.getString(funcoes.indexColuna(c, "S_TIPO_ESCORES")));
            beanMelhoramento.setId_criatorio_trace((int) datacollection.getID_CRIATORIO());
            beanMelhoramento.setN_perimetro_escrotal(datacollection.getN_PERIMETRO_ESCROTAL());
            beanMelhoramento.setS_codigo_sisbov(datacollection.getS_CODIGO_SISBOV());
            beanMelhoramento.setS_sexo(datacollection.getS_SEXO());
            beanMelhoramento.setS_pasto_lote(datacollection.getS_PASTO_LOTE());
            beanMelhoramento.setS_grupo_manejo(datacollection.getS_GRUPO_MANEJO());
            // Same date conversion as popularObjeto, so both read paths carry D_COLETA in the same
            // form.
            beanMelhoramento.setD_coleta(Funcoes.formataDataBr(c.getString(funcoes.indexColuna(c, "D_COLETA"))));
            beanMelhoramento.setN_ossatura(c.getInt(funcoes.indexColuna(c, "N_OSSATURA")));
            beanMelhoramento.setN_pelagem(c.getInt(funcoes.indexColuna(c, "N_PELAGEM")));
        } catch (Exception erro) {
            Log.i("DatacollectionMobile", "Erro: " + erro.getMessage());
            erro.printStackTrace();
        }

        return beanMelhoramento;
    }


}

/*
 * Stores and reads lot-count records in DCA_CONTAGEM_LOTE. salvar picks inserir or atualizar by
 * the bean id, retornaValor builds the column values, and ComandosSql runs the statements. Reads
 * build beans row by row through popularObjeto. The date-filtered listings first reload the
 * configuration through BsConfiguracao into the shared configuracao field, then restrict their
 * query to its id_criatorio_trace. listaColeta returns per-date record counts instead of beans.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsContagemLote implements DsManipulacao {

    protected static final String p_tabela = "DCA_CONTAGEM_LOTE";
    protected ComandosSql p_comando = new ComandosSql();
    protected Funcoes funcoes = new Funcoes();

    /**
     * Overwritten by each date-filtered listing before its query, so it holds whatever
     * configuration the most recent call read.
     */
    private ConfiguracaoBean configuracao = new ConfiguracaoBean();
    private BsConfiguracao bsConfiguracao = new BsConfiguracao();


    @Override
    public ContentValues retornaValor(final Object obj) {

        ContentValues dadosNovo = new ContentValues();

        final ContagemLoteBean contagemLoteBean = devolverContagemLote(obj);

        // The bean's date goes into d_contagem. _id is not put, so an insert supplies no id and an
        // update keeps the row key.
        dadosNovo.put("d_contagem", contagemLoteBean.getD_coleta());
        dadosNovo.put("id_criatorio_trace", contagemLoteBean.getId_criatorio_trace());
        dadosNovo.put("id_pasto_lote", contagemLoteBean.getId_pasto_lote());
        dadosNovo.put("id_usuario", contagemLoteBean.getId_usuario());
        dadosNovo.put("n_total", contagemLoteBean.getN_total());
        dadosNovo.put("s_exportado", contagemLoteBean.getS_exportado());
        dadosNovo.put("s_latitude", contagemLoteBean.getS_latitude());
        dadosNovo.put("s_longitude", contagemLoteBean.getS_longitude());


        return dadosNovo;
    }

    @Override
    public boolean salvar(Object obj, SQLiteDatabase db) {

        final ContagemLoteBean contagemLoteBean = devolverContagemLote(obj);

        // An id of 0 means the row has not been stored yet and takes the insert path; any other id
        // is treated as an update. Both paths receive the given db.
        return contagemLoteBean.get_id_contagem_lote() != 0 ? atualizar(contagemLoteBean, db) : inserir(contagemLoteBean, db);
    }

    @Override
    public boolean inserir(Object obj, SQLiteDatabase db) {

        final ContagemLoteBean contagemLoteBean = devolverContagemLote(obj);
        ContentValues dadosNovo = retornaValor(contagemLoteBean);

         // Returns what ComandosSql.inserir reports; this method does not write any new id back
         // into the bean.
         return p_comando.inserir(dadosNovo, db, p_tabela);



    }

    @Override
    public boolean atualizar(Object obj, SQLiteDatabase db) {

        boolean retorno = false;

        final ContagemLoteBean contagemLoteBean = devolverContagemLote(obj);
        ContentValues dadosNovo = retornaValor(contagemLoteBean);

        // Rows are matched by the bean id; an id found in no row leaves the table unchanged.
        String[] whereArgs = {String.valueOf(contagemLoteBean.get_id_contagem_lote())};
        retorno = p_comando.atualizar(dadosNovo, "_id=?", whereArgs, db, p_tabela);

        return retorno;
    }

    @Override
    public boolean deletar(Object obj, SQLiteDatabase db) {

        final ContagemLoteBean contagemLoteBean = devolverContagemLote(obj);

        // Only the bean id is used to pick the row; the other fields of the bean are ignored.
        String[] whereArgs = {String.valueOf(contagemLoteBean.get_id_contagem_lote())};

        return p_comando.deletar("_id=?", whereArgs, db, p_tabela);
    }

    public ContagemLoteBean consultar(long idContagemLote, SQLiteDatabase db) {

        // The id is a long concatenated into the filter, so it needs no quoting. When no row is
        // found, the new empty bean is returned instead of null.
        Cursor cursor = db.query(true, p_tabela,ContagemLoteBean.colunas_dca_contagem_lote, "_id = " + idContagemLote, null, null, null, null, null);

        ContagemLoteBean contagemLoteBean = new ContagemLoteBean();


        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            contagemLoteBean = popularObjeto(cursor);
        }
        cursor.close();
        return contagemLoteBean;
    }


    public Cursor getCursor(SQLiteDatabase db) {
        try {
            // Returns a cursor over every row with the bean's column list, and the caller must
            // close it, as listar does. A SQLException is logged and gives null.
            return db.query(p_tabela, ContagemLoteBean.colunas_dca_contagem_lote, null, null, null,
                    null, null);
        } catch (SQLException e) {
            Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "
                    + p_tabela + " Erro :" + e.toString());
            return null;
        }

    }

    public List<ContagemLoteBean> listar(SQLiteDatabase db) {
        Cursor c = getCursor(db);
        List<ContagemLoteBean> listaContagemLoteBeans = new ArrayList<ContagemLoteBean>();

        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                final ContagemLoteBean contagemLoteBean = popularObjeto(c);
                listaContagemLoteBeans.add(contagemLoteBean);
            } while (c.moveToNext());
        }

        c.close();
        return listaContagemLoteBeans;
    }

    public List<ContagemLoteBean> listar(String dataInicio, String dataFim, SQLiteDatabase db) {

        List<ContagemLoteBean> listaContagemLoteBeans = new ArrayList<ContagemLoteBean>();

        try{
            configuracao = bsConfiguracao.devolverConfiguracao(db);

            // The order of params must follow the placeholders: start, end, then the criatorio id
            // from the configuration just read.
            final String[] params = new String[]{dataInicio, dataFim, String.valueOf(configuracao.getId_criatorio_trace())};

            // Both bounds are inclusive and are compared against the stored d_contagem values as
            // given. Callers must therefore pass dates in the same form the column holds.
            Cursor c = db.query(true, p_tabela,ContagemLoteBean.colunas_dca_contagem_lote,  "d_contagem" + ">= ? AND " + "d_contagem" + "<= ? AND " + "id_criatorio_trace" + "=  ?", params, null, null, null, null);


            if (c.moveToFirst()) {
                do {
                    final ContagemLoteBean contagemLoteBean = popularObjeto(c);
                    listaContagemLoteBeans.add(contagemLoteBean);
                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e){
            // Any failure is logged, and the list built so far is returned, which may be empty or
            // partial.
            Log.w("DatacollectionMobile"," ERRO listar DsContagemLote : " + e.getMessage());
        }

        return listaContagemLoteBeans;
    }

    public List<ContagemLoteBean> listarDataInicio(String dataInicio, SQLiteDatabase db) {

        List<ContagemLoteBean> listaContagemLoteBeans = new ArrayList<ContagemLoteBean>();

        try {

            configuracao = bsConfiguracao.devolverConfiguracao(db);

            final String[] params = new String[]{dataInicio,  String.valueOf(configuracao.getId_criatorio_trace())};

            // Lower bound only, inclusive, with the same criatorio filter; params hold the date
            // first and the criatorio id second.
            Cursor c = db.query(true, p_tabela, ContagemLoteBean.colunas_dca_contagem_lote, "d_contagem" + ">= ? AND  " + "id_criatorio_trace" + "=  ?", params, null, null, null, null);


            if (c.moveToFirst()) {
                do {
                    final ContagemLoteBean contagemLoteBean = popularObjeto(c);
                    listaContagemLoteBeans.add(contagemLoteBean);
                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e){
            Log.w("DatacollectionMobile","ERRO DsContagemLote listarDataInicio : " + e.getMessage());
        }

        return listaContagemLoteBeans;
    }

    public List<ContagemLoteBean> listarDataFim(String dataFim, SQLiteDatabase db) {

        List<ContagemLoteBean> listaContagemLoteBeans = new ArrayList<ContagemLoteBean>();

        try {

            configuracao = bsConfiguracao.devolverConfiguracao(db);

            final String[] params = new String[]{dataFim, String.valueOf(configuracao.getId_criatorio_trace())};

            // Upper bound only, inclusive, with the same criatorio filter and parameter order.
            Cursor c = db.query(true, p_tabela,ContagemLoteBean.colunas_dca_contagem_lote,  "d_contagem" + "<= ? AND " + "id_criatorio_trace" + "=  ?", params, null, null, null, null);

            if (c.moveToFirst()) {
                do {
                    final ContagemLoteBean contagemLoteBean = popularObjeto(c);
                    listaContagemLoteBeans.add(contagemLoteBean);
                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e){

            Log.w("DatacollectionMobile","ERRO DsContagemLote listarDataFim : " + e.getMessage());

        }

       return listaContagemLoteBeans;

    }


    public ContagemLoteBean popularObjeto(Cursor cursor) {

        ContagemLoteBean contagemLoteBean = new ContagemLoteBean();
        // Reads only the cursor's current row; the caller positions the cursor and advances it.
        contagemLoteBean.set_id_contagem_lote(cursor.getLong(funcoes.indexColuna(cursor,"_id")));
        contagemLoteBean.setD_coleta(cursor.getString(funcoes.indexColuna(cursor,"d_contagem")));
        contagemLoteBean.setId_criatorio_trace(cursor.getLong(funcoes.indexColuna(cursor,"id_criatorio_trace")));
        contagemLoteBean.setId_pasto_lote(cursor.getLong(funcoes.indexColuna(cursor,"id_pasto_lote")));
        contagemLoteBean.setId_usuario(cursor.getLong(funcoes.indexColuna(cursor,"id_usuario")));
        contagemLoteBean.setN_total(cursor.getInt(funcoes.indexColuna(cursor, "n_total")));
        contagemLoteBean.setS_exportado(cursor.getString(funcoes.indexColuna(cursor,"s_exportado")));
        contagemLoteBean.setS_latitude(cursor.getString(funcoes.indexColuna(cursor,"s_latitude")));
        contagemLoteBean.setS_longitude(cursor.getString(funcoes.indexColuna(cursor,"s_longitude")));

        return contagemLoteBean;
    }


    private ContagemLoteBean devolverContagemLote(Object obj) {

        // The explicit cast does the type check: another type throws ClassCastException and null
        // throws NullPointerException.
        return (ContagemLoteBean) obj.getClass().cast(obj);
    }

    public int totalUsuario(long id_usuario, SQLiteDatabase db) {
        int i = 0;
        // The user id is a long concatenated into the SQL. count(*) over no matching rows still
        // yields one row holding 0.
        String sql = "select count(*) from " + p_tabela + " where " + "id_usuario" +
                " = " + id_usuario;

        Cursor cursor = db.rawQuery(sql, null);

        // moveToFirst is not checked because this aggregate query always returns exactly one row.
        cursor.moveToFirst();

        try {
            i = cursor.getInt(0);
        } catch (NumberFormatException e) {
            cursor.close();
            return 0;
        }

        cursor.close();
        return  i;

    }

    public List<ListaColeta> listaColeta(String data_inicio, String data_fim, SQLiteDatabase db) {

        List<ListaColeta> lista = new ArrayList<ListaColeta>();

        try {
            configuracao = bsConfiguracao.devolverConfiguracao(db);

            // Grouping by d_contagem with COUNT(1) yields one row per distinct date, holding the
            // number of records on that date rather than the sum of n_total. For example, three
            // records on one date give one entry with total 3. No ORDER BY is given, so entries
            // come in whatever order SQLite returns.
            Cursor cursor = db.query(false, p_tabela,
                    new String[] { "D_CONTAGEM", "COUNT(1)" },
                    " D_CONTAGEM >= ? AND D_CONTAGEM"
                            +"<= ? AND " + "id_criatorio_trace" + " =? ", new String[] { data_inicio,
                            data_fim, String.valueOf(configuracao.getId_criatorio_trace()) },
                    "d_contagem", null, null, null);


            Log.i("DatacollectionMobile", "Total " + cursor.getCount());

            if (cursor.moveToFirst()) {
                do {
                    final ListaColeta listaColeta = new ListaColeta();

                    // Column 0 is the grouped date, passed through Funcoes.formataDataBr, and
                    // column 1 is the count.
                    listaColeta.setD_coleta(Funcoes.formataDataBr(cursor.getString(0)));
                    listaColeta.setN_total(cursor.getInt(1));

                    lista.add(listaColeta);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela + " - ERRO : " + e.getMessage());
        }
        return lista;
    }

    public List<ContagemLoteBean> listaData(String data_inicio, SQLiteDatabase db) {

        // Unlike the other listings, the configuration is read outside the try, so a failure there
        // reaches the caller instead of being logged.
        configuracao = bsConfiguracao.devolverConfiguracao(db);

        List<ContagemLoteBean> lista = new ArrayList<ContagemLoteBean>();

        Log.i("DatacollectionMobile","Data passa " + data_inicio);

        try {

            // The incoming date is converted with Funcoes.formataData before the equality match,
            // so callers pass it in the form that method accepts. Results are ordered by
            // d_contagem.
            Cursor cursor = db.query(true, p_tabela, ContagemLoteBean.colunas_dca_contagem_lote,  "d_contagem" + " = ? AND " + "id_criatorio_trace" + " =?", new String[] { Funcoes.formataData(data_inicio), String.valueOf(configuracao.getId_criatorio_trace()) }, null, null, "d_contagem", null);


            if (cursor.moveToFirst()) {
                do {
                    final ContagemLoteBean contagemLoteBean = popularObjeto(cursor);

                    lista.add(contagemLoteBean);

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            // A failure is logged and the list built so far is returned.
            Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela + " - ERRO : " + e.getMessage());
        }

        Log.i("DatacollectionMobile","Tamanho da Lista" + lista.size());

        return lista;
    }


}

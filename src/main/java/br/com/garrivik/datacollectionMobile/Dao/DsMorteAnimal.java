/*
 * Stores and reads animal-death records in the local SQLite table DCA_MORTE_ANIMAL. It turns
 * MorteAnimalBean objects into ContentValues for writes, and turns cursor rows back into beans for
 * reads. Writes enter through salvar, which picks inserir or atualizar; both build their values
 * with retornaValor and hand them to ComandosSql. Several list and grouping queries first load the
 * configuration through BsConfiguracao and keep only rows whose id_criatorio_trace matches it.
 * Every row read is converted by popularObjeto.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsMorteAnimal implements DsManipulacao{

	/**
	 * Table name used by every write and query in this class.
	 */
	protected static final String p_tabela = "DCA_MORTE_ANIMAL";	
	
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes funcoes = new Funcoes();
	/**
	 * Each filtered query reassigns this from BsConfiguracao, so it only holds whatever
	 * configuration the latest call loaded; no method reads it from an earlier call.
	 */
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao = new BsConfiguracao();
	
	@Override
	public ContentValues retornaValor(Object objeto) {
		MorteAnimalBean vo = devolverMorte(objeto);
		
		ContentValues values = new ContentValues();		
		values.put("d_coleta", vo.getD_coleta());
		values.put("id_criatorio_trace", Long.valueOf(vo.getId_criatorio_trace()));
		values.put("id_usuario", Long.valueOf(vo.getId_usuario()));
		values.put("s_exportado", vo.getS_exportado());
		values.put("s_latitude", vo.getS_latitude());
		values.put("s_longitude", vo.getS_longitude());
		values.put("d_morte_animal", vo.getD_morte_animal());
		values.put("id_causa_morte", Long.valueOf(vo.getId_causa_morte()));
		values.put("s_codigo_sisbov", vo.getS_codigo_sisbov());
		
		return values;
	}

	@Override
	public boolean salvar(Object objeto, SQLiteDatabase db) {
		MorteAnimalBean vo = devolverMorte(objeto);
		// an id of zero means the record has not been stored yet
		if(vo.get_id_morte_animal() != 0L)
			return atualizar(vo, db);
		else
			return inserir(vo, db);
	}

	@Override
	public boolean inserir(Object objeto, SQLiteDatabase db) {
		MorteAnimalBean vo = devolverMorte(objeto);		
		ContentValues valores = retornaValor(vo);		
		return this.p_comando.inserir(valores, db, DsMorteAnimal.p_tabela);
	}

	@Override
	public boolean atualizar(Object objeto, SQLiteDatabase db) {
		MorteAnimalBean vo = devolverMorte(objeto);		
		ContentValues valores = retornaValor(vo);
		
		String[] argumentos = new String[]{vo.get_id_morte_animal()+""};
		
		return this.p_comando.atualizar(valores, "_id=?" , argumentos, db, DsMorteAnimal.p_tabela);
	}

	@Override
	public boolean deletar(Object objeto, SQLiteDatabase db) {
		String[] argumentos = new String[]{devolverMorte(objeto).get_id_morte_animal()+""};
		
		return this.p_comando.deletar("_id=?" , argumentos, db, DsMorteAnimal.p_tabela);
	}
	
	/**
	 * Never returns null: when no row has this _id, the caller gets the newly constructed bean
	 * instead of a mapped one.
	 */
	public MorteAnimalBean consultar(long id, SQLiteDatabase db) {		
		Cursor cursor;
		cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal,
				"_id = "+id, null, null, null, null, null);
		
		MorteAnimalBean vo = new MorteAnimalBean();

		if (cursor.getCount() > 0) {
			// Only the first matching row is mapped; any further rows are ignored.
			cursor.moveToFirst();
			vo = popularObjeto(cursor);
		} 
		
		cursor.close();	
		return vo;
	}
	
	/**
	 * The SISBOV code is bound as a parameter. If several rows share the code, only the first row
	 * the query returns is used, and an unmatched code yields a freshly constructed bean.
	 */
	public MorteAnimalBean consultar(String sisbov, SQLiteDatabase db) {		
		Cursor cursor;
		cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal,
				"s_codigo_sisbov = ?", new String[]{sisbov}, null, null, null, null);
		
		MorteAnimalBean vo = new MorteAnimalBean();

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			vo = popularObjeto(cursor);
		} 
		
		cursor.close();	
		return vo;
	}
	
	/**
	 * Selects every row and bean column with no filter. On SQLException it logs and returns null.
	 */
	public Cursor getCursor(SQLiteDatabase db){
		Cursor c = null;
		try{
			c = db.query(DsMorteAnimal.p_tabela,
					MorteAnimalBean.colunas_dca_morte_animal, null, null, null, null, null);
		}catch(SQLException e){
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "+p_tabela+" Erro :" + e.toString());
		}
		
		return c;	
	}
	
	/**
	 * Maps every row of the table in cursor order; an empty table gives an empty list.
	 */
	public List<MorteAnimalBean> listar(SQLiteDatabase db) {		
		Cursor cursor =  getCursor(db);		
		List<MorteAnimalBean> listaRetorno = new ArrayList<MorteAnimalBean>();
		
		if ( cursor.moveToFirst()) {		
			do {
				listaRetorno.add(popularObjeto(cursor));
			} while (cursor.moveToNext());
		}		
		cursor.close();
		
		return listaRetorno;
	}
	
	/**
	 * Collects rows whose D_COLETA lies between both bounds inclusive, for the configured farm
	 * only. When s_exportado is true it also requires S_EXPORTADO = 'N'. For example, with a farm
	 * id of 7 the true branch binds start, end, "N", "7". The bound strings are compared against
	 * stored d_coleta values, so callers must pass them in the same format.
	 */
	public List<MorteAnimalBean> listar(String dataInicio, String datafim, SQLiteDatabase db, boolean s_exportado) {
		Cursor cursor;		
		List<MorteAnimalBean> listaRetorno = new ArrayList<MorteAnimalBean>();
		
		try{
			String codicao;
			String[] arg;
		
			configuracao = bsConfiguracao.devolverConfiguracao(db);
			if(s_exportado){				
				// The argument order must follow the placeholder order in codicao, since SQLite
				// binds them by position.
				arg = new String[]{dataInicio, datafim, "N", configuracao.getId_criatorio_trace()+""};
				
				Log.i ( "DatacollectionMobile", "Argumentos : "+arg[0]+" - "+arg[1]+" - "+arg[2]+" - "+arg[3]);
				codicao = " D_COLETA>= ? AND D_COLETA <= ?  AND S_EXPORTADO = ? AND  ID_CRIATORIO_TRACE = ?";
				Log.i ( "DatacollectionMobile", "codicao : "+codicao);
			}else{
				arg = new String[]{dataInicio, datafim, configuracao.getId_criatorio_trace()+""};
				
				Log.i ( "DatacollectionMobile", "Argumentos : "+arg[0]+" - "+arg[1]+" - "+arg[2]);
				codicao = " D_COLETA >= ? AND D_COLETA<= ?  AND ID_CRIATORIO_TRACE = ?";
				Log.i ( "DatacollectionMobile", "codicao : "+codicao);
			}	
			
			
			cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal,
					codicao, arg, null, null, null, null);
				
			if ( cursor.moveToFirst()) {		
				do {
					listaRetorno.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}	
			
			cursor.close();
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
		}
		
		return listaRetorno;
	}
	
	/**
	 * Same filtering as the range listing but with only an inclusive lower bound on D_COLETA, so
	 * the arrays hold two or three values depending on s_exportado.
	 */
	public List<MorteAnimalBean> listarDataInicio(String dataInicio, SQLiteDatabase db, boolean s_exportado) {
		Cursor cursor;		
		List<MorteAnimalBean> listaRetorno = new ArrayList<MorteAnimalBean>();
		
		try{
			String where;
			String[] argumentos;
			
			configuracao = bsConfiguracao.devolverConfiguracao(db);
			if(s_exportado){				
				
				argumentos = new String[] { dataInicio, "N", String.valueOf(configuracao.getId_criatorio_trace()) };
				where = " D_COLETA>= ? AND S_EXPORTADO = ? AND ID_CRIATORIO_TRACE = ? ";
				
			} else {
				
				argumentos = new String[] { dataInicio, String.valueOf(configuracao.getId_criatorio_trace()) };
				where = " D_COLETA>= ?  AND ID_CRIATORIO_TRACE =  ?";
			}
			
			cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal,
					where, argumentos, null, null, null, null);
				
			if ( cursor.moveToFirst()) {		
				do {
					listaRetorno.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}	
			
			cursor.close();
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
		}
		
		return listaRetorno;
	}
	
	/**
	 * Counterpart of listarDataInicio with only an inclusive upper bound on D_COLETA.
	 */
	public List<MorteAnimalBean> listarDataFim(String datafim, SQLiteDatabase db, boolean s_exportado) {
		Cursor cursor;		
		List<MorteAnimalBean> listaRetorno = new ArrayList<MorteAnimalBean>();
		
		try{		
			String where;
			String[] argumentos;
			
			configuracao = bsConfiguracao.devolverConfiguracao(db);
			if(s_exportado){				
				
				argumentos = new String[]{ datafim, "N", String.valueOf(configuracao.getId_criatorio_trace())};
				where = " D_COLETA<= ? AND S_EXPORTADO = ? AND ID_CRIATORIO_TRACE = ?";
			}else{
				
				argumentos = new String[] { datafim, String.valueOf(configuracao.getId_criatorio_trace()) };
				where = " D_COLETA<= ?  AND ID_CRIATORIO_TRACE = ? ";
			}	
			
			
			cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal,
					where, argumentos, null, null, null, null);
				
			if ( cursor.moveToFirst()) {		
				do {
					listaRetorno.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}	
			
			cursor.close();
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
		}
		
		return listaRetorno;
	}
	
	/**
	 * Reads the row the cursor currently points at, so the caller must have moved it onto a row
	 * first. Every column named here must be in the query's projection, which is why the row
	 * queries select MorteAnimalBean.colunas_dca_morte_animal.
	 */
	public MorteAnimalBean popularObjeto(Cursor cursor) {
		MorteAnimalBean vo = new MorteAnimalBean();
		
		vo.set_id_morte_animal(cursor.getLong(funcoes.indexColuna(cursor, "_id")));
		vo.setS_codigo_sisbov(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_sisbov")));
		vo.setD_coleta(cursor.getString(funcoes.indexColuna(cursor, "d_coleta")));
		vo.setId_criatorio_trace(cursor.getLong(funcoes.indexColuna(cursor, "id_criatorio_trace")));
		vo.setId_usuario(cursor.getLong(funcoes.indexColuna(cursor, "id_usuario")));
		vo.setS_exportado(cursor.getString(funcoes.indexColuna(cursor, "s_exportado")));		
		vo.setS_latitude(cursor.getString(funcoes.indexColuna(cursor, "s_latitude")));
		vo.setS_longitude(cursor.getString(funcoes.indexColuna(cursor, "s_longitude")));
		vo.setD_morte_animal(cursor.getString(funcoes.indexColuna(cursor, "d_morte_animal")));
		vo.setId_causa_morte(cursor.getLong(funcoes.indexColuna(cursor, "id_causa_morte")));
		
		return vo;
	}

	private MorteAnimalBean devolverMorte(Object objeto) {
		// Class.cast throws ClassCastException for any object that is not a MorteAnimalBean, and
		// passes null through as null.
		return MorteAnimalBean.class.cast(objeto);
	}
	
	/**
	 * Counts this user's rows across every farm; no configuration filter is applied here. count(*)
	 * always yields exactly one row, so moveToFirst has a row to read.
	 */
	public int totalUsuario(long id, SQLiteDatabase db){
		int total = 0;
		Cursor cursor;
		String sql = "select count(*) " +
				"from "+DsMorteAnimal.p_tabela+
				" where id_usuario = "+id;
		
		cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		
		try{
			total = cursor.getInt(0);
		}catch(NumberFormatException e){
			total = 0;
			cursor.close();
			return total;
		}
		
		cursor.close();
		return total;
	}
	
	/**
	 * Produces one entry per distinct collection date within the inclusive range for the
	 * configured farm, carrying how many rows fall on it. For example, three rows on one date and
	 * one on another give two entries with totals 3 and 1.
	 */
	public List<ListaColeta> listaColeta(String dataInicio, String dataFim, SQLiteDatabase db){
		List<ListaColeta> lista = new ArrayList<ListaColeta>();
		ListaColeta obeto;
		Cursor cursor;
		String[] colunas = new String[2];
		colunas[0] =  "D_COLETA";
		colunas[1] = "COUNT(1)";
		String[] argsWhere; 
		
		configuracao = bsConfiguracao.devolverConfiguracao(db);
		
		String where =  " D_COLETA >= ? AND D_COLETA<= ? AND  id_criatorio_trace = ?";
		
		
		argsWhere = new String[]{ dataInicio, dataFim, String.valueOf(configuracao.getId_criatorio_trace())};		
			
		try {
			cursor = db.query(false, DsMorteAnimal.p_tabela, colunas,
					where, argsWhere, "d_coleta",null, null, null);

			Log.i("DatacollectionMobile", "Total "+cursor.getCount());
			
			if ( cursor.moveToFirst()) {		
				do {
					obeto = new ListaColeta();
					// Index 0 and 1 follow the order of colunas: the date, reformatted by
					// Funcoes.formataDataBr, and then its count.
					obeto.setD_coleta(Funcoes.formataDataBr(cursor.getString(0)));
					obeto.setN_total(cursor.getInt(1));
					lista.add(obeto);
				} while (cursor.moveToNext());
			}
		
			cursor.close();
		
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
		}
		
		return lista;
	}

	/**
	 * Converts the given date with Funcoes.formataData to the stored format, matches D_COLETA
	 * exactly for the configured farm, and returns the rows ordered by s_codigo_sisbov.
	 */
	public  List<MorteAnimalBean> listaData(String data, SQLiteDatabase db ){
		String codicao;
		String[] argumentos;
		List<MorteAnimalBean> lista = new ArrayList<MorteAnimalBean>();
		Cursor cursor = null;
		
		
		try {
			configuracao = bsConfiguracao.devolverConfiguracao(db);
			
			String dataFormatada = Funcoes.formataData(data);
			Log.i("DatacollectionMobile", "Buscando Data = " +dataFormatada);
			codicao = " D_COLETA = ? and id_criatorio_trace=?";
			argumentos = new String[]{dataFormatada, String.valueOf(configuracao.getId_criatorio_trace())};
			cursor = db.query(true, DsMorteAnimal.p_tabela, MorteAnimalBean.colunas_dca_morte_animal, codicao,
					argumentos, null, null, "s_codigo_sisbov", null);
					
			if ( cursor.moveToFirst()) {		
				do {
					lista.add(popularObjeto(cursor));
				} while (cursor.moveToNext());
			}	
			
			cursor.close();
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
			// The cursor stays null if the failure happened before the query returned, hence the
			// check before closing it here.
			if (cursor != null) {
				cursor.close();
			}
		}
		
		Log.i("DatacollectionMobile", "Voltei para a Tela");
		return lista;
	}
	 
	/**
	 * Counts rows with this SISBOV code across all farms. COUNT always yields a single row, so the
	 * loop runs once, and 0 is returned if the query fails.
	 */
	public int totalDeMorte  (String sisbov, SQLiteDatabase db){

		String[] args = null;
		int total = 0;
		Cursor cursor;

		try
		{
			String[] colunas = new String[1];		
			colunas[0] = "COUNT(1)";
			String codicao = "s_codigo_sisbov =? ";
			args = new String[] {sisbov};

			cursor = db.query(false, DsMorteAnimal.p_tabela, colunas,codicao, args,
					null, null, null, null);
			
			Log.i("DatacollectionMobile", "Total "+cursor.getCount());
			
			if (cursor.moveToFirst()) {		
				do {
					total = cursor.getInt(0);
				} while (cursor.moveToNext());
			}
			cursor.close();
		
		}catch(Exception ex){
			Log.d("DatacollectionMobile", "Erro ao buscar : "+DsMorteAnimal.p_tabela+" - ERRO : " + ex.getMessage());
		}
		
		return total;
		
	}
}

/*
 * Maps animal birth records between NascimentoAnimalBean objects and the DCA_NASCIMENTO_ANIMAL
 * table through the DsManipulacao methods. Writes go from the bean through retornaValor to
 * ComandosSql, and salvar picks insert or update by the bean's id. Every read that returns beans
 * passes each row through popularObjeto, which also fills in the breed code. The date-based lists,
 * listaColeta and listaData first reload the configuration into the shared configuracao field and
 * then filter by its id_criatorio_trace. totalDeNascimento, totalNascimentoRFID and
 * totalNascimentoCodProprio log any exception and return 0.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsNascimentoAnimal implements DsManipulacao
{
	
	/**
	 * Table name used by every query and write in this class.
	 */
	protected static final String p_tabela = "DCA_NASCIMENTO_ANIMAL";	
	protected ComandosSql p_comando =  new ComandosSql();
	protected Funcoes funcoes = new Funcoes();
	/**
	 * Overwritten with the result of devolverConfiguracao by the date-filtered lists, listaColeta
	 * and listaData, so it holds whatever the last such call loaded and is shared by all calls on
	 * this instance.
	 */
	private ConfiguracaoBean configuracao = new ConfiguracaoBean();
	private BsConfiguracao bsConfiguracao =  new BsConfiguracao();
	

	/**
	 * Builds the column map that both insert and update use. _id is not put, so an update keeps
	 * the row's key and an insert leaves the key to the table. s_codigo_raca is not stored either,
	 * because popularObjeto rebuilds it from id_raca on every read. The keys must match the column
	 * names popularObjeto reads back.
	 */
	@Override
	public ContentValues retornaValor(Object objeto) 
	{		
		ContentValues contentvalues = new ContentValues();		
		NascimentoAnimalBean nascimento = this.devolverNascimento(objeto);
		
		contentvalues.put("d_coleta",nascimento.getD_coleta());
		contentvalues.put("id_criatorio_trace",nascimento.getId_criatorio_trace());
		contentvalues.put("id_pasto_lote",nascimento.getId_pasto_lote());
		contentvalues.put("id_usuario",nascimento.getId_usuario());
		contentvalues.put("s_exportado",nascimento.getS_exportado());
		contentvalues.put("s_latitude",nascimento.getS_latitude());
		contentvalues.put("s_longitude",nascimento.getS_longitude());
		contentvalues.put("s_codigo_manejo",nascimento.getS_codigo_manejo());
		contentvalues.put("s_codigo_sisbov",nascimento.getS_codigo_sisbov());
		contentvalues.put("s_codigo_sisbov_mae",nascimento.getS_codigo_sisbov_mae());
		contentvalues.put("s_codigo_sisbov_pai",nascimento.getS_codigo_sisbov_pai());
		contentvalues.put("d_identificacao",nascimento.getD_identificacao());
		contentvalues.put("d_nascimento",nascimento.getD_nascimento());
		contentvalues.put("n_peso",nascimento.getN_peso());
		contentvalues.put("id_raca",nascimento.getId_raca());
		contentvalues.put("s_sexo",nascimento.getS_sexo());
		contentvalues.put("s_flag_interlote",nascimento.getS_flag_interlote());
		contentvalues.put("s_codigo_rfid",nascimento.getS_codigo_rfid());
		contentvalues.put("s_codigo_proprio",nascimento.getS_codigo_proprio());
		contentvalues.put("s_gemeo",nascimento.getGemeo());
		contentvalues.put("s_status_umbigo",nascimento.getS_status_umbigo());
		contentvalues.put("s_local_nasc",nascimento.getS_local_nasc());
		contentvalues.put("s_anotacao_nasc",nascimento.getS_anotacao_nasc());
		
		return contentvalues;
	}

	@Override
	public boolean salvar(Object objeto,SQLiteDatabase db) {
		NascimentoAnimalBean nascimento = this.devolverNascimento(objeto);
		// An id of 0 means the bean was never stored, so it is inserted. Any other id updates the
		// row with that _id. The db argument is passed on to inserir or atualizar.
		return nascimento.get_id_nascimento_animal() != 0L ? atualizar(nascimento,db) : inserir(nascimento,db);
	}

	/**
	 * Performs one insert through ComandosSql and returns its boolean unchanged.
	 */
	@Override
	public boolean inserir(Object objeto,SQLiteDatabase db) 
	{			
		ContentValues contentValues = retornaValor(this.devolverNascimento(objeto));
		return p_comando.inserir(contentValues, db, p_tabela);
	}

	@Override
	public boolean atualizar(Object objeto,SQLiteDatabase db) 
	{
		NascimentoAnimalBean nascimento = this.devolverNascimento(objeto);
		ContentValues contentvalues = retornaValor(nascimento);
		// Binds the id as text to the _id=? placeholder, so id 42 becomes "42". Only the row with
		// that key is changed, and an id that matches no row changes nothing.
		String[] whereArgs = {String.valueOf(nascimento.get_id_nascimento_animal())};			
		String whereClause = "_id=?";
		
	    return p_comando.atualizar(contentvalues, whereClause, whereArgs, db, p_tabela);
	}

	@Override
	public boolean deletar(Object objeto,SQLiteDatabase db) 
	{
		// Deletes by _id only and ignores the other bean fields, so a bean that carries just the
		// id is enough.
		NascimentoAnimalBean nascimento = this.devolverNascimento(objeto);
		String whereClause = "_id=?";
		String[] strValores = {String.valueOf(nascimento.get_id_nascimento_animal())};
		
		return p_comando.deletar(whereClause, strValores, db, p_tabela);
	}

	public NascimentoAnimalBean consultar(long cod, SQLiteDatabase db) 
	{
		// Runs a distinct query with the id concatenated into the selection. Because cod is a
		// long, the text is always a plain number, for example "_id = 7".
		Cursor c = db.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal, "_id = " + cod, null, null, null, null, null);
		
		// Returned unchanged when no row matches, so callers get a bean from the no-argument
		// constructor and never null. When several rows match, only the first is used.
		NascimentoAnimalBean nascimentoAnimalBean = new NascimentoAnimalBean();
		if(c.getCount() > 0) 
		{
			c.moveToFirst();
			nascimentoAnimalBean = popularObjeto(c, db);
		}			
		
		c.close();
		return nascimentoAnimalBean;
	}
	
	public NascimentoAnimalBean consultar(String numero_sisbov, SQLiteDatabase db) 
	{
		// The code is bound as a parameter. Only the first matching row is read, and a code with
		// no row yields a bean from the no-argument constructor.
		Cursor c = db.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal, "s_codigo_sisbov = ?", new String[] {String.valueOf(numero_sisbov)}, null, null, null, null);
		
		NascimentoAnimalBean nascimentoAnimalBean = new NascimentoAnimalBean();
		if(c.getCount() > 0) 
		{
			c.moveToFirst();
			nascimentoAnimalBean = popularObjeto(c, db);
		}			
		
		c.close();
		return nascimentoAnimalBean;
	}
	
	public List<NascimentoAnimalBean> listarMae(String numero_sisbov_mae, SQLiteDatabase db) 
	{
		// Lists every birth whose mother SISBOV code equals the argument, in whatever order SQLite
		// returns them. An unknown code gives an empty list.
		Cursor cursor = db.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal, "s_codigo_sisbov_mae = ?", new String[] {String.valueOf(numero_sisbov_mae)}, null, null, null, null);

		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		if (cursor.moveToFirst()) 
		{
			do 
			{
			  lista.add(popularObjeto(cursor, db));
			} while (cursor.moveToNext());
		  }
		cursor.close();
		return lista;
	}

	/**
	 * Returns an open cursor over every row with the bean's column list, and the caller must close
	 * it. An SQLException is logged and turns into null.
	 */
	public Cursor getCursor(SQLiteDatabase db)
	{
		try {

			String[] colunasSelect = NascimentoAnimalBean.colunas_dca_nascimento_animal;
			return db.query(p_tabela, colunasSelect, null, null, null,null,null);
		} 
		catch (SQLException e) 
		{      
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "+ p_tabela +" Erro :"+e.toString());        
	        return null;
	    }
	}

	/**
	 * Takes the full-table cursor from getCursor, builds one bean per row with popularObjeto, then
	 * closes the cursor.
	 */
	public List<NascimentoAnimalBean> listar(SQLiteDatabase db) 
	{
		Cursor cursor = getCursor(db);
		NascimentoAnimalBean nascimento;
		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		if (cursor.moveToFirst()) {
			do {
			  nascimento = popularObjeto(cursor, db);
			  lista.add(nascimento);
			} while (cursor.moveToNext());
		  }
		cursor.close();
		return lista;		
	}
	
	/**
	 * Selects births whose D_COLETA lies in the inclusive range and whose id_criatorio_trace
	 * matches the configuration. The comparison is made on the stored text, so both bounds must
	 * use the same format as D_COLETA. Any exception is logged, and the rows gathered before it
	 * are returned, which may be none.
	 */
	public List<NascimentoAnimalBean> listar(String dt_inicio, String dt_fim, SQLiteDatabase database,boolean exportar)
	{ 
		String[] strValores;
		Cursor cursor;
		NascimentoAnimalBean nascimento;
		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		try {
			
			configuracao = bsConfiguracao.devolverConfiguracao(database);
			String whereClause;
			// With exportar, the filter adds S_EXPORTADO = 'N' so that only rows not yet marked
			// exported come back, and the argument array grows from three values to four to match
			// the placeholders in order.
			if (exportar) {
				
				strValores = new String[] {dt_inicio,dt_fim,"N",String.valueOf(configuracao.getId_criatorio_trace())}; 
				whereClause = " D_COLETA>= ? AND D_COLETA <= ?  AND S_EXPORTADO = ? AND ID_CRIATORIO_TRACE = ?"; 
			}else {
				strValores = new String[] {dt_inicio,dt_fim,String.valueOf(configuracao.getId_criatorio_trace())};
				whereClause = " D_COLETA >= ? AND D_COLETA<= ? AND ID_CRIATORIO_TRACE =  ?";
			}
			cursor = database.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal,whereClause, strValores, null, null, null, null);

			if(cursor.moveToFirst()) 
			{
				do 
				{					  
					nascimento = popularObjeto(cursor, database);
					lista.add(nascimento);

				} while (cursor.moveToNext());
			}		
			cursor.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return lista;
	}
	
	/**
	 * Works like the range listar but has only a lower bound, returning rows whose D_COLETA is at
	 * or after dt_inicio, with the same exportar and id_criatorio_trace filters.
	 */
	public List<NascimentoAnimalBean> listarDataInicio(String dt_inicio,  SQLiteDatabase database,boolean exportar)
	{ 
		
		String[] strValores;
		String whereClause;
		Cursor cursor;
		NascimentoAnimalBean nascimento;
		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		try {
			
			configuracao = bsConfiguracao.devolverConfiguracao(database);
			if (exportar) {
				strValores = new String[] {dt_inicio,"N",String.valueOf(configuracao.getId_criatorio_trace())}; 
				whereClause = " D_COLETA>= ? AND S_EXPORTADO = ? AND ID_CRIATORIO_TRACE = ?"; 
			}else {
				strValores = new String[] {dt_inicio,String.valueOf(configuracao.getId_criatorio_trace())}; 
				whereClause = " D_COLETA>= ?  AND ID_CRIATORIO_TRACE = ?"; 
			}

			cursor = database.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal,whereClause , strValores, null, null, null, null);

			if(cursor.moveToFirst()) 
			{
				do 
				{					  
					nascimento = popularObjeto(cursor, database);
					lista.add(nascimento);

				} while (cursor.moveToNext());
			}		
			cursor.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return lista;
	}
	
	/**
	 * Has only an upper bound, returning rows whose D_COLETA is at or before dt_fim, with the same
	 * exportar and id_criatorio_trace filters.
	 */
	public List<NascimentoAnimalBean> listarDataFim(String dt_fim,  SQLiteDatabase database,boolean exportar)
	{ 
		String whereClause;
		String[] strValores;
		Cursor cursor;
		NascimentoAnimalBean nascimento;
		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		try {
			
			configuracao = bsConfiguracao.devolverConfiguracao(database);
			if (exportar) 
			{
				strValores = new String[] {dt_fim,"N",String.valueOf(configuracao.getId_criatorio_trace())}; 
				whereClause = " D_COLETA<= ? AND S_EXPORTADO = ? AND ID_CRIATORIO_TRACE = ?"; 
			}
			else
			{
				strValores = new String[] {dt_fim,String.valueOf(configuracao.getId_criatorio_trace())};
				whereClause = " D_COLETA<= ? AND ID_CRIATORIO_TRACE = ? ";
			}
			cursor = database.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal,whereClause , strValores, null, null, null, null);

			if(cursor.moveToFirst()) 
			{
				do 
				{					  
					nascimento = popularObjeto(cursor, database);
					lista.add(nascimento);

				} while (cursor.moveToNext());
			}		
			cursor.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return lista;
	}
	
	/**
	 * Fills a bean from the cursor's current row and finds each column by name through
	 * funcoes.indexColuna. This lets it serve any query that selects these columns, including
	 * listaPorMae's query with its extra column. The cursor must already sit on a row. The breed
	 * code is fetched through BsRaca from id_raca once that field is set, so db must be open.
	 */
	public NascimentoAnimalBean popularObjeto(Cursor cursor,SQLiteDatabase db)
	{
		NascimentoAnimalBean nascimento = new NascimentoAnimalBean();		
		
		nascimento.set_id_nascimento_animal(cursor.getLong(funcoes.indexColuna	(cursor, "_id")));
		nascimento.setD_coleta(cursor.getString	(funcoes.indexColuna(cursor, "d_coleta")));
		nascimento.setId_criatorio_trace(cursor.getLong	(funcoes.indexColuna(cursor, "id_criatorio_trace")));
		nascimento.setId_pasto_lote(cursor.getLong(funcoes.indexColuna(cursor, "id_pasto_lote")));
		nascimento.setId_usuario(cursor.getLong(funcoes.indexColuna(cursor, "id_usuario")));
		nascimento.setS_exportado(cursor.getString(funcoes.indexColuna(cursor, "s_exportado")));
		nascimento.setS_latitude(cursor.getString(funcoes.indexColuna(cursor, "s_latitude")));
		nascimento.setS_longitude(cursor.getString(funcoes.indexColuna(cursor, "s_longitude")));
		nascimento.setS_codigo_sisbov(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_sisbov")));
		nascimento.setS_codigo_sisbov_mae(cursor.getString(funcoes.indexColuna(cursor,"s_codigo_sisbov_mae")));
		nascimento.setS_codigo_sisbov_pai(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_sisbov_pai")));
		nascimento.setS_codigo_manejo(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_manejo")));
		nascimento.setS_sexo(cursor.getString(funcoes.indexColuna(cursor, "s_sexo")));
		nascimento.setD_identificacao(cursor.getString(funcoes.indexColuna(cursor, "d_identificacao")));
		nascimento.setD_nascimento(cursor.getString(funcoes.indexColuna(cursor, "d_nascimento")));		
		nascimento.setN_peso(cursor.getDouble(funcoes.indexColuna(cursor, "n_peso")));
		nascimento.setId_raca(cursor.getLong(funcoes.indexColuna(cursor, "id_raca")));
		nascimento.setS_status_umbigo(cursor.getString(funcoes.indexColuna(cursor, "s_status_umbigo")));
		nascimento.setS_local_nasc(cursor.getString(funcoes.indexColuna(cursor, "s_local_nasc")));
		nascimento.setS_anotacao_nasc(cursor.getString(funcoes.indexColuna(cursor, "s_anotacao_nasc")));
		nascimento.setS_flag_interlote(cursor.getString(funcoes.indexColuna(cursor, "s_flag_interlote")));
		nascimento.setS_codigo_rfid(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_rfid")));
		nascimento.setS_codigo_proprio(cursor.getString(funcoes.indexColuna(cursor, "s_codigo_proprio")));
		BsRaca bsRaca = new BsRaca();
		String codigoRaca = bsRaca.getCodigoRaca(nascimento.getId_raca(),db);
		nascimento.setS_codigo_raca(codigoRaca);
		nascimento.setGemeo(cursor.getString(funcoes.indexColuna(cursor, "s_gemeo")));
		
		return nascimento;
	}
	
	private NascimentoAnimalBean devolverNascimento(Object objeto)
	{
		// The inner cast to the object's own class always succeeds for non-null input. The outer
		// cast throws ClassCastException if the object is not a NascimentoAnimalBean, and a null
		// objeto throws NullPointerException at getClass.
		return (NascimentoAnimalBean) objeto.getClass().cast(objeto);
	}
	
	public int totalUsuario(long id_usuario,SQLiteDatabase database) 
	{		
		int count = 0;
		// Counts every row recorded by this user across all id_criatorio_trace values. Since
		// id_usuario is a long, the concatenated SQL holds only a number.
		String selectQuery = "select count(*) from " + p_tabela + " where id_usuario = " + id_usuario;
		Cursor cursor = database.rawQuery(selectQuery, null);
		// A count(*) query without grouping always returns exactly one row, so moveToFirst lands
		// on it, and its value is 0 when nothing matches.
		cursor.moveToFirst();
		
		try 
		{
			count = cursor.getInt(0);
		} catch (NumberFormatException nfe) {
			cursor.close();
			return 0;
		}
		
		cursor.close();		
		return count;
	}
	
	/**
	 * Builds a per-date summary in which rows inside the inclusive range for the configured
	 * id_criatorio_trace are grouped by d_coleta and counted. For example, three births on one
	 * date and one on another give two ListaColeta entries with totals 3 and 1. Column 0 holds the
	 * date, passed through Funcoes.formataDataBr, and column 1 holds the count.
	 */
	public List<ListaColeta> listaColeta(String dataInicio,String DataFim,SQLiteDatabase database)
	{
		List<ListaColeta> listaColeta = new ArrayList<>();
		try {
			
			configuracao = bsConfiguracao.devolverConfiguracao(database);
			
			Cursor c = database.query(false, p_tabela, new String[] {"D_COLETA","COUNT(1)"}, 
					" D_COLETA >= ? AND D_COLETA<= ? AND id_criatorio_trace=?", 
					new String[] {dataInicio,DataFim,String.valueOf(configuracao.getId_criatorio_trace())},"d_coleta", null, null, null);

						
			Log.i("DatacollectionMobile","Total " + c.getCount());
			if (c.moveToFirst()) 
			{				
				 
			        do 
			        {
			        	ListaColeta coleta = new ListaColeta();
			        	coleta.setD_coleta(Funcoes.formataDataBr(c.getString(0)));
			        	coleta.setN_total(c.getInt(1));
			        	listaColeta.add(coleta);
					} while (c.moveToNext());									
				   }			
			
			c.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return listaColeta;
		
	}
	
	/**
	 * Converts dataColeta with Funcoes.formataData to match the stored D_COLETA and lists that
	 * day's births for the configured id_criatorio_trace, ordered by s_codigo_sisbov. The
	 * configuration is loaded before the try, so an exception there reaches the caller instead of
	 * being logged.
	 */
	public List<NascimentoAnimalBean> listaData(String dataColeta,SQLiteDatabase database)
	{
		configuracao = bsConfiguracao.devolverConfiguracao(database);
		String[] strValores;
		Cursor cursor;
		NascimentoAnimalBean nascimento;
		List<NascimentoAnimalBean>  lista = new ArrayList<NascimentoAnimalBean>();
		try {
					
			 strValores = new String[] {Funcoes.formataData(dataColeta),String.valueOf(configuracao.getId_criatorio_trace())}; 
			 String whereClause = " D_COLETA = ? AND id_criatorio_trace =?";
			cursor = database.query(true, p_tabela, NascimentoAnimalBean.colunas_dca_nascimento_animal,whereClause , strValores, null, null, "s_codigo_sisbov" , null);

			if(cursor.moveToFirst()) 
			{
				do 
				{					  
					nascimento = popularObjeto(cursor, database);
					lista.add(nascimento);
				} while (cursor.moveToNext());
			}		
			cursor.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
	
		return lista;
		
	}
	
	/**
	 * COUNT(1) without grouping yields a single row, so the loop runs once and total becomes the
	 * number of births with this SISBOV code across all id_criatorio_trace values. On an
	 * exception, total stays 0.
	 */
	public int totalDeNascimento(String codigoSisbov,SQLiteDatabase database) {
		int total = 0;
		
		try {
			
			Cursor c = database.query(false, p_tabela, new String[] {"COUNT(1)"}, 
					"s_codigo_sisbov =? ", 
					new String[] {codigoSisbov}, null, null, null, null);
						
			Log.i("DatacollectionMobile","Total " + c.getCount());
			if (c.moveToFirst()) 
			{
			        do 
			        {
			        	total = c.getInt(0);					  
					} while (c.moveToNext());									
				   }			
			c.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return total;
	}
	
	/**
	 * Performs the same single-row count as totalDeNascimento, matched on s_codigo_rfid.
	 */
	public int totalNascimentoRFID(String rfid,SQLiteDatabase database) {
		int total = 0;
		try {
			
			Cursor c = database.query(false,p_tabela, new String[] {"COUNT(1)"}, 
					"s_codigo_rfid =? ", 
					new String[] {rfid}, null, null, null, null);
			if (c.moveToFirst()) 
			{
			        do 
			        {
			        	total = c.getInt(0);					  
					} while (c.moveToNext());									
				   }			
			c.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return total;
	}
	
	/**
	 * Performs the same single-row count, matched on s_codigo_proprio, and returns 0 on an
	 * exception.
	 */
	public int totalNascimentoCodProprio(String codigoProprio,SQLiteDatabase database) {
		int total = 0;
		try {
			
			Cursor c = database.query(false,p_tabela, new String[] {"COUNT(1)"}, 
					"s_codigo_proprio =? ", 
					new String[] {codigoProprio}, null, null, null, null);
			if (c.moveToFirst()) 
			{
			        do 
			        {
			        	total = c.getInt(0);					  
					} while (c.moveToNext());									
				   }			
			c.close();
					
		} catch (Exception e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : "+ p_tabela +" - ERRO : " + e.getMessage());
		} 
		
		return total;
	}
	
	public List<NascimentoAnimalBean> listaPorMae(String codigoSisbovMae,SQLiteDatabase database) {
		
		// DIAS_NASCIMENTO: days elapsed between the birth date and today
		String selectQuery = " SELECT NAS.* ,strftime('%J','now') - strftime('%J',NAS.D_NASCIMENTO)"
				           + " DIAS_NASCIMENTO FROM "+ p_tabela +" NAS"
				           + " WHERE NAS.S_CODIGO_SISBOV_MAE = ? ";
				
		Cursor cursor = database.rawQuery(selectQuery, new String[] {codigoSisbovMae});
		
		List<NascimentoAnimalBean> lista = new ArrayList<NascimentoAnimalBean>();
		NascimentoAnimalBean bean = null;
		if (cursor.moveToFirst()) 
			{
				do
				{
				   bean = popularObjeto(cursor, database);
				   // DIAS_NASCIMENTO is a difference of Julian day numbers that can carry
				   // fractions, such as 30.6, and getInt reads it as whole days. It is set after
				   // popularObjeto because that method does not read this column.
				   bean.setDiasNascimento(cursor.getInt(funcoes.indexColuna(cursor, "DIAS_NASCIMENTO")));
				   lista.add(bean);
				}
			  while (cursor.moveToNext());
			}
		cursor.close();
		return lista;
	}
}

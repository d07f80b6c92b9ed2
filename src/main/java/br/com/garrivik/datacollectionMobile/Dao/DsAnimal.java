/*
 * Maps AnimalBean objects to and from rows of the DCA_ANIMAL SQLite table. Writes turn a bean into
 * ContentValues through retornaValor and pass them to ComandosSql with the table name, while reads
 * turn each cursor row back into a bean through poupularObjeto. The single-animal lookups by id,
 * SISBOV, handling code, RFID or own code return a new empty AnimalBean when nothing matches, and
 * the list variants collect every match. The class holds no connection: each call gets an open
 * SQLiteDatabase from the caller, and each method closes the cursors it opens, except getCursor,
 * which hands its cursor to the caller.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsAnimal implements DsManipulacao {

	/**
	 * Table name used by every query and by each ComandosSql call; protected so subclasses can
	 * reuse it.
	 */
	protected static final String p_tabela = "DCA_ANIMAL";

	protected ComandosSql p_comando = new ComandosSql();

	protected Funcoes funcoes = new Funcoes();

	/**
	 * Puts every column, so the same values serve both insert and update. _id goes in only when
	 * the animal has one: with id 0 the table makes the key.
	 */
	@Override
	public ContentValues retornaValor(Object objeto) {
		ContentValues _valores = new ContentValues();
		AnimalBean _obj = devolverAnimal(objeto);
		
		if (_obj.get_id_animal() != 0)
			_valores.put("_id", 				_obj.get_id_animal());
		_valores.put("d_atualizacao", 			_obj.getD_atualizacao());
		_valores.put("d_consulta_bnd", 			_obj.getD_consulta_bnd());
		_valores.put("d_identificacao", 		_obj.getD_identificacao());
	    _valores.put("d_inclusao_bnd", 			_obj.getD_inclusao_bnd());
		_valores.put("d_inclusao_trace", 		_obj.getD_inclusao_trace());
	    _valores.put("d_liberacao_abate", 		_obj.getD_liberacao_abate());
		_valores.put("d_morte", 				_obj.getD_morte());
		_valores.put("d_movimentacao", 			_obj.getD_movimentacao());
		_valores.put("d_nascimento", 			_obj.getD_nascimento());
        _valores.put("d_ultima_pessagem", 		_obj.getD_ultima_pessagem());        
        _valores.put("id_criatorio_trace", 	_obj.getId_criatorio_trace());
        _valores.put("id_pasto_lote", 			_obj.getId_pasto());
        _valores.put("id_raca", 				_obj.getId_raca());
        _valores.put("n_ultimo_peso", 			_obj.getN_ultimo_peso());
		_valores.put("s_codigo_manejo", 		_obj.getS_codigo_manejo());
        _valores.put("s_codigo_proprio", 		_obj.getS_codigo_proprio());
        _valores.put("s_codigo_rfid", 			_obj.getS_codigo_rfid());
        _valores.put("s_codigo_sisbov", 		_obj.getS_codigo_sisbov());
        _valores.put("s_codigo_sisbov_mae", 	_obj.getS_codigo_sisbov_mae());
        _valores.put("s_codigo_sisbov_pai", 	_obj.getS_codigo_sisbov_pai());
        _valores.put("s_flag_bnd", 				_obj.getS_flag_bnd());
        _valores.put("s_latitude", 				_obj.getS_latitude());
        _valores.put("s_longitude", 			_obj.getS_longitude());
        _valores.put("s_observacao", 			_obj.getS_observacao());
        _valores.put("s_propriedade_identificacao", 	_obj.getS_propriedade_identificacao());
        _valores.put("s_propriedade_nascimento", 		_obj.getS_propriedade_nascimento());
        _valores.put("s_propriedade_origem", 			_obj.getS_propriedade_origem());
        _valores.put("s_sexo", 							_obj.getS_sexo());
        _valores.put("s_status_animal", 				_obj.getS_status_animal());
        _valores.put("s_status_codigo", 				_obj.getS_status_codigo());
		
		return _valores;
	}

	/**
	 * An id of 0 means a new animal. Both branches get objDatabase.
	 */
	@Override
	public boolean salvar(Object objeto, SQLiteDatabase objDatabase) {
		AnimalBean _obj = devolverAnimal(objeto);
		return _obj.get_id_animal() != 0 ? atualizar(_obj, objDatabase) : inserir(
				_obj, objDatabase);
	}

	@Override
	public boolean inserir(Object objeto, SQLiteDatabase objDatabase) {
		// Any _id on the bean goes into the values, so a caller that uses inserir directly with a
		// nonzero id asks the table for that key.
		ContentValues valores = retornaValor(devolverAnimal(objeto));		
		return p_comando.inserir(valores, objDatabase, p_tabela);
	}

	@Override
	public boolean atualizar(Object objeto, SQLiteDatabase objDatabase) {

		AnimalBean _obj = devolverAnimal(objeto);
		ContentValues valores = retornaValor(_obj);

		// Matches the row by its key, bound as a string argument; the values also carry _id, so
		// the key is rewritten with the same value.
		String clausula = "_id=?";
		String[] argumentos = { String.valueOf(_obj.get_id_animal()) };

		return p_comando.atualizar(valores, clausula, argumentos,
				objDatabase, p_tabela);
	}

	@Override
	public boolean deletar(Object objeto, SQLiteDatabase objDatabase) {

		// With an id of 0 the clause is _id=0, so it removes a row only if one has that key.
		AnimalBean _obj = devolverAnimal(objeto);

		String clausula = "_id=?";
		String[] argumentos = { String.valueOf(_obj.get_id_animal()) };

		return p_comando.deletar(clausula, argumentos, objDatabase, p_tabela);
	}
	
	/**
	 * Removes every row in the table in one statement; any exception is logged and turned into
	 * false rather than thrown.
	 */
	public boolean deletar(SQLiteDatabase objDatabase) {
		boolean ok = false;
		try {
			String sql = "DELETE FROM " + p_tabela;
			objDatabase.execSQL(sql);
			Log.d("DatacollectionMobile",
					"Deletado com sucesso na tabela : " + p_tabela);
			ok = true;
		} catch (Exception _e) {
			Log.d("DatacollectionMobile", "Erro ao deletar na tabela : "
					+ p_tabela + " - ERRO : " + _e.getMessage());
			ok = false;
		}
		return ok;
	}

	/**
	 * The query uses distinct with no ordering, and the default bean comes back when there is no
	 * match, so callers test get_id_animal() for 0 to tell found from not found.
	 */
	public AnimalBean consultar(long id, SQLiteDatabase objDatabase) {			
		Cursor res = objDatabase.query(true, p_tabela, 
				AnimalBean.colunas_dca_animal, "_id = "
				+ id, null, null, null, null, null);			
		AnimalBean animalBean = new AnimalBean();
		if (res.getCount() > 0) {
			res.moveToFirst();
			animalBean = poupularObjeto(res);
		}		
		res.close();
		return animalBean;
	} 

	/**
	 * If several rows share the SISBOV code, only the first row the cursor returns is used; the
	 * value is bound as an argument, not concatenated.
	 */
	public AnimalBean consultarSisbov(String sisbov, SQLiteDatabase objDatabase) {			
		Cursor res = objDatabase.query(true, p_tabela, 
				AnimalBean.colunas_dca_animal, "s_codigo_sisbov = ?",
				new String[] { String.valueOf(sisbov) }, null, null, null, null);			
		AnimalBean animalBean = new AnimalBean();
		if (res.getCount() > 0) {
			res.moveToFirst();
			animalBean = poupularObjeto(res);
		}		
		res.close();
		return animalBean;
	}

	/**
	 * Returns the first row with this handling code; listarManejo returns every such row, and
	 * quantidadeManejo counts them.
	 */
	public AnimalBean consultarManejo(String codigo, SQLiteDatabase objDatabase) {
		Cursor res = objDatabase.query(true, p_tabela,
				AnimalBean.colunas_dca_animal,
				"s_codigo_manejo = ?", new String[] { String.valueOf(codigo) },
				null, null, null, null);

		AnimalBean animalBean = new AnimalBean();

		if (res.getCount() > 0) {
			res.moveToFirst();
			animalBean = poupularObjeto(res);
		}
		res.close();
		return animalBean;
	}

	public List<AnimalBean> listarManejo(String codigo, SQLiteDatabase objDatabase) {
		Cursor c = objDatabase.query(true, p_tabela,
				AnimalBean.colunas_dca_animal,
				"s_codigo_manejo = ?", new String[] { String.valueOf(codigo) },
				null, null, null, null);

		// On SQLException the trace is printed and an empty list returned; the finally block
		// closes the cursor on both paths.
		try {
			List<AnimalBean> listaAnimais = new ArrayList<AnimalBean>();

			if (c.moveToFirst()) {
				do {
					AnimalBean p = poupularObjeto(c);
					listaAnimais.add(p);
				} while (c.moveToNext());
			}
			return listaAnimais;
		} catch (SQLException _e) {
			_e.printStackTrace();
			return new ArrayList<AnimalBean>();
		} finally {
			c.close();
		}
	}	
	
	public AnimalBean consultarRfid(String rfid, SQLiteDatabase objDatabase) {
		Cursor res = objDatabase.query(true, p_tabela,
				AnimalBean.colunas_dca_animal,
				"s_codigo_rfid = ?", new String[] { String.valueOf(rfid) },
				null, null, null, null);
		AnimalBean animalBean = new AnimalBean();
		if (res.getCount() > 0) {
			res.moveToFirst();
			animalBean = poupularObjeto(res);			
		}
		res.close();
		return animalBean;
	}

	public AnimalBean consultarCodProprio(String codProprio, SQLiteDatabase objDatabase) {
		Cursor res = objDatabase.query(true, p_tabela,
				AnimalBean.colunas_dca_animal,
				"s_codigo_proprio = ?", new String[] { String.valueOf(codProprio) },
				null, null, null, null);

		AnimalBean animalBean = new AnimalBean();

		if (res.getCount() > 0) {
			res.moveToFirst();
			animalBean = poupularObjeto(res);
		}
		res.close();
		return animalBean;
	} 

	/**
	 * Same pattern as listarManejo but matches s_codigo_proprio, returning an empty list on
	 * SQLException and closing the cursor in finally.
	 */
	public List<AnimalBean> listarCodProprio(String codProprio, SQLiteDatabase objDatabase) {
		Cursor c = objDatabase.query(true, p_tabela,
				AnimalBean.colunas_dca_animal,
				"s_codigo_proprio = ?", new String[] { String.valueOf(codProprio) },
				null, null, null, null);

		try {
			List<AnimalBean> listaAnimais = new ArrayList<AnimalBean>();		

			if (c.moveToFirst()) {
				do {
					AnimalBean p = poupularObjeto(c);
					listaAnimais.add(p);
				} while (c.moveToNext());
			}
			return listaAnimais;
		} catch (SQLException _e) {
			_e.printStackTrace();
			return new ArrayList<AnimalBean>();
		} finally {
			c.close();
		}
	}	

	/**
	 * Returns an open cursor over every row with the bean's columns; the caller owns it and must
	 * close it. On SQLException it logs and returns null.
	 */
	public Cursor getCursor(SQLiteDatabase objDatabase) {
		try {						
			return objDatabase.query(p_tabela, AnimalBean.colunas_dca_animal,
					null, null, null, null, null);
		} catch (SQLException _e) {
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "
					+ p_tabela + " Erro :" + _e.toString());
			return null;
		}
	}

	/**
	 * Reads each row of getCursor in the cursor's order and closes the cursor after the loop.
	 */
	public List<AnimalBean> listar(SQLiteDatabase objDatabase) {	
		Cursor c = getCursor(objDatabase);
		List<AnimalBean> listaAnimal = new ArrayList<AnimalBean>();
		if (c.moveToFirst()) {
			do {
				AnimalBean animalBean = poupularObjeto(c);
				listaAnimal.add(animalBean);
			} while (c.moveToNext());
		}
	
		c.close();
		return listaAnimal;
	}
	
	public int quantidadeManejo(String codigo, SQLiteDatabase objDatabase) {

		// COUNT always yields exactly one row, even for no matches, so the moveToFirst and
		// getInt(0) below always find a value; for example, no matches gives 0.
		String _sql = "SELECT count(1) FROM " + p_tabela + " where s_codigo_manejo = ?";
		Log.i("DatacollectionMobile","Busca Manejo : " + _sql);
		Cursor c = objDatabase.rawQuery(_sql, new String[] { String.valueOf(codigo) });
		c.moveToFirst();
		int _qtde = c.getInt(0);
		c.close();

		return _qtde;
	}
	
	public int qtdeAnimaisPastoLote(int id_lote, SQLiteDatabase objDatabase) {

		// The lot id is an int concatenated into the SQL, so it needs no bound argument; the
		// result is the number of animals whose id_pasto_lote equals it.
		String _sql = "SELECT count(1) FROM " + p_tabela + " where id_pasto_lote = " + id_lote;

		Cursor c = objDatabase.rawQuery(_sql, null);
		c.moveToFirst();
		int _qtde = c.getInt(0);
		c.close();

		return _qtde;
	}

	public int totalAnimalRFID(String rfid, SQLiteDatabase objDatabase) {
		int total = 0;
		try {
			// COUNT(1) returns a single row, so the loop runs once and total ends as the match
			// count; on any exception the error is logged and 0 is returned.
			String[] colunas = new String[] { "COUNT(1)" };
			String where = "s_codigo_rfid = ? ";
			String[] value = new String[] { rfid };
			Cursor c = objDatabase.query(false, p_tabela, colunas, where, value,
					null, null, null, null);
			Log.i("DatacollectionMobile", "Total " + c.getCount());
			if (c.moveToFirst()){
				do {
					total =  c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception _e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela
					+ " - ERRO : " + _e.getMessage());
		}
		return total;
	}
	
	/**
	 * Same single-row COUNT as totalAnimalRFID, on s_codigo_proprio; errors are logged and leave
	 * total at 0.
	 */
	public int totalAnimalCodProprio(String codProprio, SQLiteDatabase objDatabase) {
		int total = 0;
		try {
			String[] colunas = new String[] { "COUNT(1)" };
			String where = "s_codigo_proprio = ? ";
			String[] value = new String[] { codProprio };
			Cursor c = objDatabase.query(false, p_tabela, colunas, where, value,
					null, null, null, null);
			if (c.moveToFirst()){
				do {
					total = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
		} catch (Exception _e) {
			Log.d("DatacollectionMobile", "Erro ao buscar : " + p_tabela
					+ " - ERRO : " + _e.getMessage());
		}
		return total;
	}

	/**
	 * Reads the row the cursor is on now, so callers must have moved it there first. Each position
	 * is looked up by column name through funcoes.indexColuna, which lets the row come from any
	 * projection holding these names, whatever their order.
	 */
	public AnimalBean poupularObjeto(Cursor _c) {

		AnimalBean animalBean = new AnimalBean();

		animalBean.set_id_animal(_c.getLong(funcoes.indexColuna(_c, "_id")));
		
		animalBean.setD_atualizacao(_c.getString(funcoes.indexColuna(_c, "d_atualizacao")));
		
		animalBean.setD_consulta_bnd(_c.getString(funcoes.indexColuna(_c, "d_consulta_bnd")));
			
		animalBean.setD_identificacao(_c.getString(funcoes.indexColuna(_c, "d_identificacao")));
			
		animalBean.setD_inclusao_bnd(_c.getString(funcoes.indexColuna(_c, "d_inclusao_bnd")));
			
		animalBean.setD_inclusao_trace(_c.getString(funcoes.indexColuna(_c, "d_inclusao_trace")));
			
		animalBean.setD_liberacao_abate(_c.getString(funcoes.indexColuna(_c, "d_liberacao_abate")));
			    
		animalBean.setD_morte(_c.getString(funcoes.indexColuna(_c, "d_morte")));
		
		animalBean.setD_movimentacao(_c.getString(funcoes.indexColuna(_c, "d_movimentacao")));
			  
		animalBean.setD_nascimento(_c.getString(funcoes.indexColuna(_c, "d_nascimento")));
		
		animalBean.setD_ultima_pessagem(_c.getString(funcoes.indexColuna(_c, "d_ultima_pessagem")));
		
		// Ids are read with getLong and the weight below with getDouble, matching the types of the
		// setters they feed.
		animalBean.setId_criatorio_trace(_c.getLong(funcoes.indexColuna(_c, "id_criatorio_trace")));
		
		// The column id_pasto_lote fills the bean's pasture id, the same pairing retornaValor uses
		// when writing, so a value saved and read back lands in the same field.
		animalBean.setId_pasto(_c.getLong(funcoes.indexColuna(_c, "id_pasto_lote")));
			
		animalBean.setId_raca(_c.getLong(funcoes.indexColuna(_c, "id_raca")));
		
        animalBean.setN_ultimo_peso(_c.getDouble(funcoes.indexColuna(_c, "n_ultimo_peso")));
          
        animalBean.setS_codigo_manejo(_c.getString(funcoes.indexColuna(_c, "s_codigo_manejo")));
			    
        animalBean.setS_codigo_proprio(_c.getString(funcoes.indexColuna(_c, "s_codigo_proprio")));
			
		animalBean.setS_codigo_rfid(_c.getString(funcoes.indexColuna(_c, "s_codigo_rfid")));
		
		animalBean.setS_codigo_sisbov(_c.getString(funcoes.indexColuna(_c, "s_codigo_sisbov")));
			    
		animalBean.setS_codigo_sisbov_mae(_c.getString(funcoes.indexColuna(_c, "s_codigo_sisbov_mae")));
		
		animalBean.setS_codigo_sisbov_pai(_c.getString(funcoes.indexColuna(_c, "s_codigo_sisbov_pai")));
		
		animalBean.setS_flag_bnd(_c.getString(funcoes.indexColuna(_c, "s_flag_bnd"))); 
		
		animalBean.setS_latitude(_c.getString(funcoes.indexColuna(_c, "s_latitude")));
		
		animalBean.setS_longitude(_c.getString(funcoes.indexColuna(_c, "s_longitude")));
		
		animalBean.setS_observacao(_c.getString(funcoes.indexColuna(_c, "s_observacao")));
		
		animalBean.setS_propriedade_identificacao(_c.getString(funcoes.indexColuna(_c, "s_propriedade_identificacao")));
		
		animalBean.setS_propriedade_nascimento(_c.getString(funcoes.indexColuna(_c, "s_propriedade_nascimento")));
		
		animalBean.setS_propriedade_origem(_c.getString(funcoes.indexColuna(_c, "s_propriedade_origem")));
		
		animalBean.setS_sexo(_c.getString(funcoes.indexColuna(_c, "s_sexo")));
		
		animalBean.setS_status_animal(_c.getString(funcoes.indexColuna(_c, "s_status_animal")));
		
		animalBean.setS_status_codigo(_c.getString(funcoes.indexColuna(_c, "s_status_codigo")));
		
		return animalBean;
	}
	
	/**
	 * getClass().cast returns objeto itself, so the real check is the cast to AnimalBean, which
	 * throws ClassCastException for any other type; a null objeto throws NullPointerException from
	 * getClass.
	 */
	private AnimalBean devolverAnimal(Object objeto) {
		return (AnimalBean) objeto.getClass().cast(objeto);
	}

}

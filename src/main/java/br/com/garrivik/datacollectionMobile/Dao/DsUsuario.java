/*
 * Stores and reads rows of the DCA_USUARIO table. It converts UsuarioBean objects to ContentValues
 * for ComandosSql and converts cursor rows back into beans. Writes take a generic Object, which
 * devolverUsuario casts, and reads return beans built by popularObjeto. The _id column is read
 * back but never placed in the written values: inserts do not supply it, and updates and deletes
 * use it only as the match key.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsUsuario implements DsManipulacao{
	private static final String p_tabela = "DCA_USUARIO";
	protected ComandosSql p_comando = new ComandosSql();
	protected Funcoes  funcoes = new Funcoes(); 
	
	/**
	 * Only the three text columns go in; because _id is left out, atualizar cannot change a row's
	 * id, and the row is matched through the whereArgs instead.
	 */
	@Override
	public ContentValues retornaValor(Object objeto) {
		ContentValues values = new ContentValues();
		UsuarioBean usuario = devolverUsuario(objeto);
		
		values.put("s_senha", usuario.getS_senha());
		values.put("s_trace", usuario.getS_trace());
		values.put("s_usuario", usuario.getS_usuario());
		
		return values;

	}

	@Override
	public boolean salvar(Object objeto,SQLiteDatabase con) {
		return false;
	}

	/**
	 * Logs each call, then inserts the values built by retornaValor.
	 */
	@Override
	public boolean inserir(Object objeto, SQLiteDatabase con) {
		Log.i("DatacollectionMobile", "Inserir da DsUsuario");
		ContentValues valores = retornaValor(devolverUsuario(objeto));
		return p_comando.inserir(valores,con,p_tabela);
	}

	@Override
	public boolean atualizar(Object objeto,SQLiteDatabase con) {
		UsuarioBean usuario = devolverUsuario(objeto);
		
		ContentValues valores = retornaValor(usuario);
		String[] valor = new String[1];
		valor[0] = String.valueOf(usuario.get_id_usuario());
		return p_comando.atualizar(valores, "_id=?", valor,con,p_tabela);
	}

	/**
	 * Removes only the row whose _id equals the bean's id, which is passed as the bound argument
	 * of "_id=?".
	 */
	@Override
	public boolean deletar(Object objeto,SQLiteDatabase con) {
		UsuarioBean usuario = devolverUsuario(objeto); 
		String[] awhereArgs = new String[1];
		awhereArgs[0] = String.valueOf(usuario.get_id_usuario());
		return p_comando.deletar("_id=?", awhereArgs, con,p_tabela);
	}
	
	/**
	 * A miss returns a newly constructed UsuarioBean rather than null; the query uses distinct and
	 * matches on _id.
	 */
	public UsuarioBean consultar(long id,SQLiteDatabase db){
		Cursor c = db.query(true, p_tabela, UsuarioBean.colunas_dca_usuario,"_id = "+id, null,null,null,null,null);
		UsuarioBean user = new UsuarioBean();
		if(c.getCount() > 0){
			c.moveToFirst();
	    	user = popularObjeto(c);
	    }
		c.close();
	    return user;
	}
	
	/**
	 * Runs the query with no filter and no sort; null is returned if it throws SQLException, and
	 * the caller must close the cursor.
	 */
	public Cursor getCursor(SQLiteDatabase db) {	
    	try {
    		return db.query(p_tabela, UsuarioBean.colunas_dca_usuario, null, null, null, null, null);
    	} catch (SQLException e) {
    		Log.d("DatacollectionMobile", "Erro ao buscar na tabela : "+p_tabela+" Erro :" +e.toString());
    		return null;
    	}
	}
	
	/**
	 * Copies every row from getCursor into a list in query order, then closes the cursor; an empty
	 * table yields an empty list.
	 */
	public List<UsuarioBean> listar(SQLiteDatabase db) {
		Cursor c = getCursor(db);
		List<UsuarioBean> lista = new ArrayList<UsuarioBean>();
		UsuarioBean usuario;
		if (c.moveToFirst()) {
			do {
				usuario = popularObjeto(c);
				lista.add(usuario);
				usuario = null;
			} while (c.moveToNext());
		}
		c.close();
		return lista;
	}
	
	/**
	 * Fills all four fields from the current row without moving the cursor, finding each column by
	 * name through funcoes.indexColuna.
	 */
	public UsuarioBean popularObjeto(Cursor c){
		UsuarioBean usuario = new UsuarioBean();
		
		usuario.set_id_usuario(c.getLong(funcoes.indexColuna(c,"_id")));
		usuario.setS_senha(c.getString(funcoes.indexColuna(c,"s_senha")));
		usuario.setS_trace(c.getString(funcoes.indexColuna(c,"s_trace")));
		usuario.setS_usuario(c.getString(funcoes.indexColuna(c,"s_usuario")));
		
		return usuario;
	}
	
	/**
	 * Throws ClassCastException for any object other than a UsuarioBean, and NullPointerException
	 * for null.
	 */
	private UsuarioBean devolverUsuario(Object objeto){
		return (UsuarioBean) objeto.getClass().cast(objeto);
	}
}

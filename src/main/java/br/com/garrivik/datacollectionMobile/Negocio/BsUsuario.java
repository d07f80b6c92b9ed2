/*
 * Wraps each user operation inherited from DsUsuario in an SQLite transaction on the caller's
 * database. The transaction is marked successful only when the inherited call returns without
 * throwing, so any exception makes endTransaction roll it back. salvar picks update or insert from
 * the bean's id. utilizado adds up the records that reference the user in four other data-access
 * classes and returns true only when none exist.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Dao.DsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Dao.DsContagemLote;
import br.com.garrivik.datacollectionMobile.Dao.DsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Dao.DsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Dao.DsUsuario;

import java.util.List;

public class BsUsuario extends DsUsuario{	

	public boolean inserir(UsuarioBean usuario, SQLiteDatabase banco) {
		Log.i("DatacollectionMobile", "Dentro do Inserir");
		banco.beginTransaction();
		try{
			
			boolean result = super.inserir(usuario, banco);
			// Reached only if the inherited call returned normally, so a false result is still
			// committed by the endTransaction in the finally block.
			banco.setTransactionSuccessful();
			return result;
			
		}finally{
			banco.endTransaction();
		}
		
	}
	
	public boolean atualizar(UsuarioBean usuario, SQLiteDatabase banco) {
		banco.beginTransaction();
		try{
			boolean result = super.atualizar(usuario, banco);
					banco.setTransactionSuccessful();
			return result;
			
		}finally{
			banco.endTransaction();
		}
	}
	
	public boolean deletar(UsuarioBean usuario, SQLiteDatabase banco) {
		banco.beginTransaction();
		try{
			boolean result = super.deletar(usuario, banco);
					banco.setTransactionSuccessful();
			return result;
			
		}finally{
			banco.endTransaction();
		}
	}
	
	public List<UsuarioBean> consultar(SQLiteDatabase banco) {
		banco.beginTransaction();
		try{
			List<UsuarioBean> result = super.listar(banco);
					banco.setTransactionSuccessful();
			return result;
			
		}finally{
			banco.endTransaction();
		}
	}
	
	@Override
	public UsuarioBean consultar(long id_usuario, SQLiteDatabase banco) {
		banco.beginTransaction();
		try{
			UsuarioBean result = super.consultar(id_usuario, banco);
					banco.setTransactionSuccessful();
			return result;
			
		}finally{
			banco.endTransaction();
		}
	}
	
	public String username(long id_usuario, SQLiteDatabase banco) {
		banco.beginTransaction();
		try{
			UsuarioBean result = super.consultar(id_usuario, banco);
					banco.setTransactionSuccessful();
			// The name is read from the bean before the finally block ends the transaction.
			return result.getS_usuario();
			
		}finally{
			banco.endTransaction();
		}
	}
	

	public boolean salvar(UsuarioBean usuario, SQLiteDatabase banco) {
		
		
		
		boolean sucesso;
		// An id of 0 marks a user not yet stored, so it is inserted; an id such as 15 is updated.
		if (usuario.get_id_usuario() != 0) {
			Log.i("DatacollectionMobile", "Entrei no Atualizar");
			sucesso = atualizar(usuario, banco);
		} else {
			Log.i("DatacollectionMobile", "Entrei no inserir");
			sucesso = inserir(usuario, banco);
		}
		return sucesso;
	}
	

	/**
	 * The four counts run outside any transaction, each through a newly created data-access
	 * object.
	 */
	public boolean utilizado(long id_usuario, SQLiteDatabase banco) {
		
		int total = 0;
		
		DsMorteAnimal dsMorte = new DsMorteAnimal();
		DsNascimentoAnimal dsNascimento = new DsNascimentoAnimal();
		DsAnotacaoGeral dsAnotacao = new DsAnotacaoGeral();
		DsContagemLote dsContagem = new DsContagemLote();
		
		total += dsMorte.totalUsuario(id_usuario, banco);
		total += dsNascimento.totalUsuario(id_usuario, banco);
		total += dsAnotacao.totalUsuario(id_usuario, banco);
		total += dsContagem.totalUsuario(id_usuario, banco);
		
		Log.i("DatacollectionMobile", "Total = "+total);
		
		// Returns true only when the sum is 0; counts of 0, 2, 0 and 1 give a total of 3 and a
		// result of false.
		return total > 0 ? false : true;
		
	}
	
	
	
	

	
}

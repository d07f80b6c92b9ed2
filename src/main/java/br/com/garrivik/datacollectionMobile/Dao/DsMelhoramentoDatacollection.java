/*
 * Persists MelhoramentoDatacollectionBean records, nineteen data columns plus _id, in
 * DCA_MELHORAMENTO_DATACOLLECTION. Writes flow from salvar, which chooses insert or update by id,
 * through retornaValor into ComandosSql. Reads come as beans from consultar and listar, or as raw
 * cursors from getCursor and getCursorPendente, which the caller owns and must close.
 * popularObjeto converts each row, reading the ID_ columns as long, N_IDADE, N_ALTURA and
 * N_PERIMETRO_ESCROTAL as int, N_PESO as double and the rest as strings.
 */
package br.com.garrivik.datacollectionMobile.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.util.ArrayList;
import java.util.List;

public class DsMelhoramentoDatacollection {
	protected ComandosSql p_comando;
	protected final static String p_tabela = "DCA_MELHORAMENTO_DATACOLLECTION";
	protected Funcoes funcoes;

	public DsMelhoramentoDatacollection() {
		p_comando = new ComandosSql();
		funcoes = new Funcoes();
	}

	public ContentValues retornaValor(MelhoramentoDatacollectionBean melhoramento) {

		ContentValues cValues = new ContentValues();
		// All nineteen data columns are written and _id is not, so an update keeps the row key;
		// D_COLETA and D_NASCIMENTO are read back as strings in popularObjeto.
		cValues.put("ID_COLETA", melhoramento.getID_COLETA());
		cValues.put("ID_CRIATORIO", melhoramento.getID_CRIATORIO());
		cValues.put("ID_OPERACAO", melhoramento.getID_OPERACAO());
		cValues.put("S_CRIATORIO", melhoramento.getS_CRIATORIO());
		cValues.put("S_CODIGO_SISBOV", melhoramento.getS_CODIGO_SISBOV());
		cValues.put("S_CODIGO_MANEJO", melhoramento.getS_CODIGO_MANEJO());
		cValues.put("S_OPERACAO", melhoramento.getS_OPERACAO());
		cValues.put("S_PASTO_LOTE", melhoramento.getS_PASTO_LOTE());
		cValues.put("S_PENDENTE", melhoramento.getS_PENDENTE());
		cValues.put("S_RACA", melhoramento.getS_RACA());
		cValues.put("S_SEXO", melhoramento.getS_SEXO());
		cValues.put("D_COLETA", melhoramento.getD_COLETA());
		cValues.put("D_NASCIMENTO", melhoramento.getD_NASCIMENTO());
		cValues.put("N_IDADE", melhoramento.getN_IDADE());
		cValues.put("N_ALTURA", melhoramento.getN_ALTURA());
		cValues.put("N_PERIMETRO_ESCROTAL", melhoramento.getN_PERIMETRO_ESCROTAL());
		cValues.put("N_PESO", melhoramento.getN_PESO());
		cValues.put("S_EXPORTADO", melhoramento.getS_EXPORTADO());
		cValues.put("S_GRUPO_MANEJO", melhoramento.getS_GRUPO_MANEJO());
		return cValues;
	}

	public boolean salvar(MelhoramentoDatacollectionBean melhoramento, SQLiteDatabase db) {
		// An id of 0 means the record was never stored, so it is inserted; any other id updates
		// the row with that _id.
		if (melhoramento.get_ID() != 0)
			return atualizar(melhoramento, db);
		else
			return inserir(melhoramento, db);
	}

	public boolean inserir(MelhoramentoDatacollectionBean melhoramento, SQLiteDatabase db) {
		ContentValues inserirValues = retornaValor(melhoramento);
		return p_comando.inserir(inserirValues, db, p_tabela);
	}

	public boolean atualizar(MelhoramentoDatacollectionBean melhoramento, SQLiteDatabase db) {

		ContentValues args = retornaValor(melhoramento);
		String where = "_id=?";
		// The id is bound as text, so id 7 updates only the row whose _id is 7.
		String[] whereArgs = new String[] { String.valueOf(melhoramento.get_ID()) };
		return p_comando.atualizar(args, where, whereArgs, db, p_tabela);
	}

	public boolean deletar(MelhoramentoDatacollectionBean melhoramento, SQLiteDatabase db) {

		String where = "_id=?";
		// Deletes by _id alone; the other bean fields play no part.
		String[] whereArgs = new String[] { String.valueOf(melhoramento.get_ID()) };
		return p_comando.deletar(where, whereArgs, db, p_tabela);
	}

	public MelhoramentoDatacollectionBean consultar(long id_col, SQLiteDatabase db) {
		// Distinct query on a single _id, with the id concatenated into the selection text.
		Cursor c = db.query(true, p_tabela, MelhoramentoDatacollectionBean.colunas_dca_melhoramento_datacollection, "_id = " + id_col, null, null, null, null, null);
		// When no row matches, the caller receives this empty bean instead of null.
		MelhoramentoDatacollectionBean melhoramento = new MelhoramentoDatacollectionBean();
		if (c.getCount() > 0) {
			c.moveToFirst();
			melhoramento = popularObjeto(c);

		}
		c.close();
		return melhoramento;
	}

	public List<MelhoramentoDatacollectionBean> listar(SQLiteDatabase db) {

		Cursor c = getCursor(db);
		List<MelhoramentoDatacollectionBean> listaMelhoramento = new ArrayList<MelhoramentoDatacollectionBean>();
		// An empty table leaves moveToFirst false, so an empty list comes back.
		if (c.moveToFirst()) {
			do {
				listaMelhoramento.add(popularObjeto(c));
			} while (c.moveToNext());
		}
		c.close();
		return listaMelhoramento;
	}

	public Cursor getCursor(SQLiteDatabase db) {
		Cursor cr = null;
		try {
			cr = db.query(p_tabela, MelhoramentoDatacollectionBean.colunas_dca_melhoramento_datacollection, null, null, null, null, null);

		} catch (Exception e) {
			// Errors are logged and swallowed, leaving cr null for the caller.
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " Erro :" + e.toString());

		}
		return cr;
	}

	public Cursor getCursorPendente(SQLiteDatabase db) {
		Cursor cr = null;
		try {
			// Only rows whose S_PENDENTE is "S" are returned, the value bound as an argument and
			// repeated rows removed by the distinct flag.
			String select = " S_PENDENTE = ? ";
			String[] args = new String[] { "S" };

			cr = db.query(true, p_tabela, MelhoramentoDatacollectionBean.colunas_dca_melhoramento_datacollection, select, args, null, null, null, null);

		} catch (Exception e) {
			// On any exception the failure is logged and null is returned.
			Log.d("DatacollectionMobile", "Erro ao buscar na tabela : " + p_tabela + " - ERRO : " + e.toString());

		}
		return cr;
	}
	
	private MelhoramentoDatacollectionBean popularObjeto(Cursor c) {
		MelhoramentoDatacollectionBean mel = new MelhoramentoDatacollectionBean();

		// Each index is looked up by column name, so the cursor must come from a query over this
		// table's full column list and already sit on a row.
		mel.set_ID(c.getLong(funcoes.indexColuna(c, "_id")));
		mel.setID_COLETA(c.getLong(funcoes.indexColuna(c, "ID_COLETA")));
		mel.setID_CRIATORIO(c.getLong(funcoes.indexColuna(c, "ID_CRIATORIO")));
		mel.setID_OPERACAO(c.getLong(funcoes.indexColuna(c, "ID_OPERACAO")));
		mel.setD_COLETA(c.getString(funcoes.indexColuna(c, "D_COLETA")));
		mel.setD_NASCIMENTO(c.getString(funcoes.indexColuna(c, "D_NASCIMENTO")));
		// These three measures are read with getInt, so they come back as whole numbers; only
		// N_PESO keeps decimals through getDouble below.
		mel.setN_IDADE(c.getInt(funcoes.indexColuna(c, "N_IDADE")));
		mel.setN_ALTURA(c.getInt(funcoes.indexColuna(c, "N_ALTURA")));
		mel.setN_PERIMETRO_ESCROTAL(c.getInt(funcoes.indexColuna(c, "N_PERIMETRO_ESCROTAL")));
		mel.setN_PESO(c.getDouble(funcoes.indexColuna(c, "N_PESO")));

		// The remaining text columns are copied as strings, including the S_PENDENTE flag that
		// getCursorPendente filters on.
		mel.setS_CODIGO_SISBOV(c.getString(funcoes.indexColuna(c, "S_CODIGO_SISBOV")));
		mel.setS_CODIGO_MANEJO(c.getString(funcoes.indexColuna(c, "S_CODIGO_MANEJO")));
		mel.setS_CRIATORIO(c.getString(funcoes.indexColuna(c, "S_CRIATORIO")));
		mel.setS_OPERACAO(c.getString(funcoes.indexColuna(c, "S_OPERACAO")));
		mel.setS_PASTO_LOTE(c.getString(funcoes.indexColuna(c, "S_PASTO_LOTE")));
		mel.setS_PENDENTE(c.getString(funcoes.indexColuna(c, "S_PENDENTE")));
		mel.setS_RACA(c.getString(funcoes.indexColuna(c, "S_RACA")));
		mel.setS_SEXO(c.getString(funcoes.indexColuna(c, "S_SEXO")));
		mel.setS_EXPORTADO(c.getString(funcoes.indexColuna(c, "S_EXPORTADO")));
		mel.setS_GRUPO_MANEJO(c.getString(funcoes.indexColuna(c, "S_GRUPO_MANEJO")));

		return mel;
	}

}

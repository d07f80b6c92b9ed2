/*
 * Fetches the collection summary for a date range from one of four local tables, chosen by a
 * label. buscaDataLista formats both dates with Funcoes.formataData, then picks the DAO whose
 * listaColeta matches the tipo and runs it inside a transaction on the caller's database.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.ListaColeta;
import br.com.garrivik.datacollectionMobile.Dao.DsAnotacaoGeral;
import br.com.garrivik.datacollectionMobile.Dao.DsContagemLote;
import br.com.garrivik.datacollectionMobile.Dao.DsMorteAnimal;
import br.com.garrivik.datacollectionMobile.Dao.DsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BsListaColeta {
/**
 * The tipo must match one of the four labels exactly, including case and accents; any other value
 * returns an empty list.
 */
public  List<ListaColeta> buscaDataLista(String dataIniString,String dataFinalFormatada, SQLiteDatabase banco, String tipo) {
		
		List<ListaColeta> list = new ArrayList<ListaColeta>();
		String dataInicioFormatada = dataIniString;
		// If formatting throws, the start date keeps its raw string and the end date keeps
		// whatever value it held, so the query still runs with unformatted text.
		try {
			dataInicioFormatada= Funcoes.formataData(dataIniString);
			dataFinalFormatada= Funcoes.formataData(dataFinalFormatada);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// A transaction wraps the read; if the DAO throws, endTransaction runs without success
		// being set and the exception propagates to the caller.
		banco.beginTransaction();
		try {
			if(tipo.equals("Nascimento")){
				DsNascimentoAnimal dsNasc = new DsNascimentoAnimal();
				list= dsNasc.listaColeta(dataInicioFormatada,dataFinalFormatada, banco);
			}else if(tipo.equals("Morte")){
				DsMorteAnimal dsMorte = new DsMorteAnimal();
				list= dsMorte.listaColeta(dataInicioFormatada,dataFinalFormatada, banco);
			}else if(tipo.equals("Contagem de Lote")){
				DsContagemLote dsLote= new DsContagemLote();
				list= dsLote.listaColeta(dataInicioFormatada,dataFinalFormatada, banco);
			}else if(tipo.equals("Anotação Geral")){
				DsAnotacaoGeral dsAnotacao = new DsAnotacaoGeral();
				list= dsAnotacao.listaColeta(dataInicioFormatada,dataFinalFormatada, banco);
			}
			
			// Logs each row's date and total only; the list is returned unchanged.
			for(int i=0;i<list.size();i++){
				Log.i("DatacollectionMobile", "Data " +list.get(i).getD_coleta() );
				Log.i("DatacollectionMobile", "Total "+list.get(i).getN_total() );
			}
			banco.setTransactionSuccessful();
		}
		
		finally {
			banco.endTransaction();
		}
		return list;
	}


}

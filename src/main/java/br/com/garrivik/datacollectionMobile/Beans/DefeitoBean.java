/*
 * Holds one DCA_DEFEITOS row, an id and a S_DESCRICAO string, and names its two columns; it is
 * Serializable with a fixed version so serialized instances stay readable.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

import java.io.Serializable;

public class DefeitoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long _ID  = 0;
	private String S_DESCRICAO = "";
	
	public long get_ID() {
		return _ID;
	}
	public void set_ID(long _ID) {
		this._ID = _ID;
	}
	public String getS_DESCRICAO() {
		return S_DESCRICAO;
	}
	public void setS_DESCRICAO(String s_DESCRICAO) {
		S_DESCRICAO = s_DESCRICAO;
	}
	
	
	
/**
 * Projection with _ID at index 0 and S_DESCRICAO at 1.
 */
public static String[] colunas_dca_defeitos = { DCA_DEFEITOS._ID,
		
		DCA_DEFEITOS.S_DESCRICAO
};

	
	public  final static class DCA_DEFEITOS implements BaseColumns{
		
		public static final String S_DESCRICAO = "S_DESCRICAO";

	}
	
	
	
	
}

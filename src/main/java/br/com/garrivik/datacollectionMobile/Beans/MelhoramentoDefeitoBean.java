/*
 * Holds a row of three ids: its own _ID, an ID_DEFEITO and an ID_MELHORAMENTO_GENETICO. It also
 * declares their column names and an array that lists the three. Unlike the other beans here, it
 * does not implement Serializable.
 */
package br.com.garrivik.datacollectionMobile.Beans;

import android.provider.BaseColumns;

public class MelhoramentoDefeitoBean {
    
    private long _ID;
    private long ID_DEFEITO;
    private long ID_MELHORAMENTO_GENETICO;
    
    public MelhoramentoDefeitoBean() {
        this._ID = 0;
        this.ID_DEFEITO = 0;
        this.ID_MELHORAMENTO_GENETICO = 0;
    }
    
    public static String[] colunas_dca_melhoramento_defeito = new String[]{
		DCA_MELHORAMENTO_DEFEITO._ID,
		DCA_MELHORAMENTO_DEFEITO.ID_DEFEITO,
		DCA_MELHORAMENTO_DEFEITO.ID_MELHORAMENTO_GENETICO
	};
    
    /**
     * This is an inner class with no static modifier, but its String fields are compile-time
     * constants, so the array above can still reach them through the class name.
     */
    public class DCA_MELHORAMENTO_DEFEITO implements BaseColumns {
		public static final String ID_DEFEITO = "ID_DEFEITO";
		public static final String ID_MELHORAMENTO_GENETICO = "ID_MELHORAMENTO_GENETICO";
	}

	public long get_ID() {
		return _ID;
	}

	public void set_ID(long _id) {
		_ID = _id;
	}

	public long getID_DEFEITO() {
		return ID_DEFEITO;
	}

	public void setID_DEFEITO(long iD_DEFEITO) {
		ID_DEFEITO = iD_DEFEITO;
	}

	public long getID_MELHORAMENTO_GENETICO() {
		return ID_MELHORAMENTO_GENETICO;
	}

	public void setID_MELHORAMENTO_GENETICO(long iD_MELHORAMENTO_GENETICO) {
		ID_MELHORAMENTO_GENETICO = iD_MELHORAMENTO_GENETICO;
	}

}

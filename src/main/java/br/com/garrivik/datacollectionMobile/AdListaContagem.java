/*
 * Feeds a list view with one row per lot count, reusing the annotation row layout. The first label
 * shows the pasture lot name, looked up in the given SQLite database by the count's lot id, and
 * the second label shows the count's total. getView inflates a new row on every call and never
 * reuses convertView. The lot lookup runs again each time a row is drawn.
 */
package br.com.garrivik.datacollectionMobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.ContagemLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning about not recycling row views, since getView inflates a new row every
 * time.
 */
@SuppressLint("ViewHolder")
public class AdListaContagem extends BaseAdapter{
/**
 * The constructor replaces this default with the caller's list; a null list makes getCount throw.
 */
private List<ContagemLoteBean> listaContagem = new ArrayList<ContagemLoteBean>();
private Context mContext;
/**
 * Scratch holder shared by every getView call; it holds the lot of the last row drawn.
 */
private PastoLoteBean pastoLote = new PastoLoteBean();
private BsPastoLote bsPastoLote = new BsPastoLote();
/**
 * Passed to each lot lookup. The adapter never opens or closes it, so the caller must keep it open
 * while the list is on screen.
 */
private SQLiteDatabase database;

	public AdListaContagem(Context c, SQLiteDatabase sqLiteDatabase, List<ContagemLoteBean> lista){
		this.mContext = c;
		this.database = sqLiteDatabase;
		this.listaContagem = lista;
	}

	@Override
	public int getCount() {
		return this.listaContagem.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listaContagem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself.
		return position;
	}

	@Override
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.i("DatacollectionMobile", "GetView!!!");

		try {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View linha = inflater.inflate(R.layout.linha_anotacao_contagem, null);

			TextView lblPastoLote = (TextView) linha.findViewById(R.id.lblPastoLoteLista);		
			try {
				this.pastoLote = this.bsPastoLote.consultar(this.listaContagem.get(position).getId_pasto_lote(), database);
			} catch (Exception e) {
				// A failed lookup leaves the lot blank, as a lot not found does, and the row is
				// still shown.
				this.pastoLote = new PastoLoteBean();
			}
			lblPastoLote.setText(this.pastoLote.getS_nome_destino());

			TextView lblData_Descricao = (TextView) linha.findViewById(R.id.lblData_Descricao_lista);
			// The description label is reused for the total, shown as text; for example, a total
			// of 42 shows "42".
			lblData_Descricao.setText(String.valueOf(this.listaContagem.get(position).getN_total()));
			
			return linha;
			
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "ERROR GetView - " + e.getMessage());
			// On any other error the row view is null, which the list cannot draw.
			return null;
		}
	}
}

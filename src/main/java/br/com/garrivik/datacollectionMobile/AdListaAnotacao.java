/*
 * Feeds a list view with one row per general annotation. Each row shows the name of the pasture
 * lot, looked up in the given SQLite database by the annotation's lot id, and the annotation's
 * description. getView inflates a new row on every call and never reuses convertView. The lot
 * lookup runs again each time a row is drawn.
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
import br.com.garrivik.datacollectionMobile.Beans.AnotacaoGeralBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning about not recycling row views, since getView inflates a new row every
 * time.
 */
@SuppressLint("ViewHolder")
public class AdListaAnotacao extends BaseAdapter{
/**
 * The constructor replaces this default with the caller's list. That list's order is the row order
 * and its size is the row count, so a null list makes getCount throw.
 */
private List<AnotacaoGeralBean> listaAnotacao = new ArrayList<AnotacaoGeralBean>();
private Context mContext;
/**
 * Scratch holder shared by every getView call; it holds the lot of the last row drawn, not the lot
 * of any particular position.
 */
private PastoLoteBean pastoLote = new PastoLoteBean();
private BsPastoLote bsPastoLote = new BsPastoLote();
/**
 * Passed to each lot lookup. The adapter never opens or closes it, so the caller must keep it open
 * while the list is on screen.
 */
private SQLiteDatabase database;

	public AdListaAnotacao(Context c, SQLiteDatabase sqLiteDatabase, List<AnotacaoGeralBean> lista){
		this.mContext = c;
		this.database = sqLiteDatabase;
		this.listaAnotacao = lista;
	}

	@Override
	public int getCount() {
		return this.listaAnotacao.size();
	}

	@Override
	public Object getItem(int position) {
		return listaAnotacao.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.i("DatacollectionMobile", "GetView!!!");

		try {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View linha = inflater.inflate(R.layout.linha_anotacao_contagem,null);

			TextView lblPastoLote = (TextView) linha.findViewById(R.id.lblPastoLoteLista);		
			try {
				// Queries the lot by the annotation's lot id, so scrolling back to a row repeats
				// the query.
				this.pastoLote = this.bsPastoLote.consultar(this.listaAnotacao.get(position).getId_pasto_lote(), database);
			} catch (Exception e) {
				// A failed lookup leaves the lot blank, as a lot not found does, and the row is
				// still shown.
				this.pastoLote = new PastoLoteBean();
			}
			lblPastoLote.setText(this.pastoLote.getS_nome_destino());

			TextView lblData_Descricao = (TextView) linha.findViewById(R.id.lblData_Descricao_lista);
			lblData_Descricao.setText(this.listaAnotacao.get(position).getS_descricao());
			
			return linha;
			
		} catch (Exception e) {
			Log.i("DatacollectionMobile", "ERROR GetView - " + e.getMessage());
			// Any other failure makes the row view null, which the list cannot draw.
			return null;
		}
	}
}

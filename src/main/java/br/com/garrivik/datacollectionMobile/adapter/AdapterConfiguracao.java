/*
 * Adapts a list of ListaSimples entries to the settings menu, one row per entry showing its icon
 * and text; getItem returns the entry itself and the item id is simply its position.
 */
package br.com.garrivik.datacollectionMobile.adapter;

import java.util.List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.garrivik.datacollectionMobile.layout.ListaSimples;
import br.com.sfw.datacoolectionMobile.R;

/**
 * Rows of the settings menu: the icon and the text of each ListaSimples.
 */
@SuppressLint("ViewHolder")
public class AdapterConfiguracao extends BaseAdapter {
	private List<ListaSimples> lista;
	private Context mContext;

	public AdapterConfiguracao(Context c, List<ListaSimples> lista) {
		this.mContext = c;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		// The list passed in is kept by reference, not copied, and an empty list yields no rows.
		return this.lista.size();
	}

	@Override
	public Object getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is ignored, which is why the
		// ViewHolder lint warning is suppressed.
		View linha = inflater.inflate(R.layout.linha_configuracao, parent, false);

		ImageView imgIcone = (ImageView) linha.findViewById(R.id.imgIconeConf);
		imgIcone.setImageResource(lista.get(position).getImagem());

		TextView lblTexto = (TextView) linha.findViewById(R.id.lblTextoConf);
		lblTexto.setText(lista.get(position).getTexto());

		return linha;
	}
}

/*
 * Public-field holder for the three text views and check box of one count row.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.widget.CheckBox;
import android.widget.TextView;

public class HolderListAdapterContagem {

	public TextView txtDtColeta;
	public TextView txtPasto;
	public TextView txtTotal;

	public CheckBox checkBox;

}

/*
 * Public-field holder for the three text views and check box of one annotation row.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.widget.CheckBox;
import android.widget.TextView;

public class HolderListAdapterAnotacao {

	public TextView txtDescricao;
	public TextView txtPasto;
	public TextView txtDataColeta;
	public CheckBox checkBox;

}

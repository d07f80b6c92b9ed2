/*
 * Public-field holder for the three text views and check box of one animal row.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.widget.CheckBox;
import android.widget.TextView;

public class HolderListAdapterAnimal {
	   
	public TextView txtSisbov;
		public TextView txtRaca;
		public TextView txtSexo;	
		public CheckBox checkBox;
	

	   
	 

}

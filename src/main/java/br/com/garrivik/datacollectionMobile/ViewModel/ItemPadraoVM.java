/*
 * Row model with one bound text value that starts as an empty string.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import gueei.binding.cursor.RowModel;
import gueei.binding.observables.StringObservable;

public class ItemPadraoVM  extends RowModel{
	
	public final StringObservable txtTexto = new StringObservable("");

}

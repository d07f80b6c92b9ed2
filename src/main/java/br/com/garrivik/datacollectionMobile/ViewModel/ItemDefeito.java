/*
 * Row model for one defect list item: a bound label, a checkbox state that starts unchecked, and
 * the DefeitoBean the row stands for, which subclasses can reach.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import br.com.garrivik.datacollectionMobile.Beans.DefeitoBean;

import gueei.binding.cursor.RowModel;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

public class ItemDefeito extends RowModel {

	public final StringObservable txtDefeito = new StringObservable("");
	public final BooleanObservable ckDefeito = new BooleanObservable(false);
	
	protected DefeitoBean defeito = new DefeitoBean();
	
	
}

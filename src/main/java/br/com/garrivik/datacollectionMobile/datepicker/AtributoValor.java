/*
 * Exposes a DatePicker's date to data binding as a Long of epoch milliseconds: the constructor
 * shows today's date and registers this object as the change listener, so each user change calls
 * notifyChanged, while doSetAttributeValue moves the picker to a given instant's date and get
 * reads it back.
 */
package br.com.garrivik.datacollectionMobile.datepicker;

import android.widget.DatePicker;

import gueei.binding.ViewAttribute;

import java.util.Calendar;

/**
 * O atributo 'valor';
 * 
 */
public class AtributoValor extends ViewAttribute<DatePicker, Long> implements DatePicker.OnDateChangedListener {

	public AtributoValor(DatePicker view, String nome) {
		super(Long.class, view, nome);
		Calendar calendario = Calendar.getInstance();
		this.getView().init(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH), this);
	}

	@Override
	public void onDateChanged(DatePicker view, int ano, int mes, int dia) {
		this.notifyChanged();
	}

	@Override
	protected void doSetAttributeValue(Object valor) {
		// A null value is ignored, and the picker keeps its current date.
		if (valor == null)
			return;
		Calendar calendario = Calendar.getInstance();
		calendario.setTimeInMillis((Long) valor);
		this.getView().updateDate(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public Long get() {
		Calendar calendario = Calendar.getInstance();
		// Only year, month and day are set, so the time of day stays that of the current moment.
		calendario.set(this.getView().getYear(), this.getView().getMonth(), this.getView().getDayOfMonth());
		return calendario.getTimeInMillis();
	}

}

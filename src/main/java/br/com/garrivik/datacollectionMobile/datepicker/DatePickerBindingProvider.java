package br.com.garrivik.datacollectionMobile.datepicker;

import android.view.View;
import android.widget.DatePicker;

import gueei.binding.ViewAttribute;
import gueei.binding.bindingProviders.BindingProvider;

/**
 * Informa o MVVM como fazer o bind do atributo 'valor' para um DatePicker;
 * 
 */
public class DatePickerBindingProvider extends BindingProvider {

	/**
	 * The unchecked cast is needed because AtributoValor is typed for DatePicker, while the caller
	 * asks for a generic view type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <Tv extends View> ViewAttribute<Tv, ?> createAttributeForView(View view, String nome) {
		// Returning null means this provider does not handle the view or attribute, so other
		// providers can be tried.
		if (!(view instanceof DatePicker))
			return null;
		if ("valor".equals(nome))
			return (ViewAttribute<Tv, ?>) new AtributoValor((DatePicker) view, "valor");
		return null;
	}

}

package br.com.garrivik.datacollectionMobile;

import br.com.garrivik.datacollectionMobile.datepicker.DatePickerBindingProvider;

import gueei.binding.DefaultKernel;
import gueei.binding.bindingProviders.BindingProvider;

import java.util.List;

/**
 * The binding kernel of the app: the library's own bindings plus the DatePicker's 'valor'
 * (DatePickerBindingProvider).
 */
public class NovoKernel extends DefaultKernel {

	@Override
	protected void registerProviders(List<BindingProvider> providers) {
		// The library's providers are registered first, and the DatePicker provider is added after
		// them without replacing any.
		super.registerProviders(providers);
		providers.add(new DatePickerBindingProvider());
	}
}

/*
 * Stand-in for the view-binding library gueei.binding: the kernel holds the binding providers
 * asked, newest first, to make a view's attribute. It registers the library's own bindings
 * (DefaultBindingProvider); an application extends it to register more.
 */
package gueei.binding;

import android.app.Application;
import android.view.View;

import gueei.binding.bindingProviders.BindingProvider;
import gueei.binding.bindingProviders.DefaultBindingProvider;

import java.util.ArrayList;
import java.util.List;

public class DefaultKernel {

    private final List<BindingProvider> providers = new ArrayList<BindingProvider>();

    public void init(Application application) {
        providers.clear();
        registerProviders(providers);
    }

    protected void registerProviders(List<BindingProvider> providers) {
        providers.add(new DefaultBindingProvider());
    }

    public ViewAttribute<?, ?> createAttribute(View view, String attributeName) {
        for (int i = providers.size() - 1; i >= 0; i--) {
            ViewAttribute<?, ?> atributo = providers.get(i).createAttributeForView(view, attributeName);
            if (atributo != null)
                return atributo;
        }
        throw new IllegalArgumentException("No binding '" + attributeName + "' for " + view.getClass().getName());
    }
}

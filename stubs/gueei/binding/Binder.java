/*
 * Stand-in for the view-binding library gueei.binding: builds the views of a res/xml layout by
 * class name (with the given context, so a Command's v.getContext() is the Activity) and binds the
 * attributes of NAMESPACE to the view model's public fields of the same names: an Observable field
 * both ways (the view follows it; a change made on the view is written back), any other value
 * (a Command, a collection) once. A value that is a resource reference (@xml/...) is passed as its
 * id.
 */
package gueei.binding;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates a layout by walking its XML, building each view by reflection and nesting it in the
 * last open ViewGroup, then binds the recorded NAMESPACE attributes to the view model's public
 * fields through the kernel that init stores, so init must run first. The library binds ordinary
 * res/layout resources through the platform inflater. This stub instead reads the layout with
 * getXml, so a layout passed here must be a res/xml resource.
 */
public class Binder {

    public static final String NAMESPACE = "http://www.gueei.com/android-binding/";

    private static DefaultKernel kernel;

    public static void init(Application application, DefaultKernel kernel) {
        kernel.init(application);
        Binder.kernel = kernel;
    }

    public static View inflateAndBind(Context context, int xmlLayoutId, Object viewModel) {
        BoundLayout layout = inflate(context, xmlLayoutId);
        layout.bind(viewModel);
        return layout.root;
    }

    /** Builds the views of a res/xml layout and keeps its binding attributes for bind(). */
    public static BoundLayout inflate(Context context, int xmlLayoutId) {
        XmlResourceParser parser = context.getResources().getXml(xmlLayoutId);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            BoundLayout layout = new BoundLayout();
            List<ViewGroup> pais = new ArrayList<ViewGroup>();
            int evento;
            while ((evento = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (evento == XmlPullParser.START_TAG) {
                    View view = createView(context, parser.getName(), attrs);
                    if (pais.isEmpty())
                        layout.root = view;
                    else
                        pais.get(pais.size() - 1).addView(view, pais.get(pais.size() - 1).generateLayoutParams(attrs));
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        if (!NAMESPACE.equals(parser.getAttributeNamespace(i)))
                            continue;
                        int recurso = parser.getAttributeResourceValue(i, 0);
                        layout.bindings.add(new Object[] { view, parser.getAttributeName(i),
                                recurso != 0 ? Integer.valueOf(recurso) : parser.getAttributeValue(i) });
                    }
                    pais.add(view instanceof ViewGroup ? (ViewGroup) view : null);
                } else if (evento == XmlPullParser.END_TAG) {
                    pais.remove(pais.size() - 1);
                }
            }
            return layout;
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate " + context.getResources().getResourceName(xmlLayoutId), e);
        } finally {
            parser.close();
        }
    }

    private static View createView(Context context, String nome, AttributeSet attrs) throws Exception {
        Class<?> classe;
        if (nome.indexOf('.') >= 0) {
            classe = Class.forName(nome);
        } else {
            try {
                classe = Class.forName("android.widget." + nome);
            } catch (ClassNotFoundException e) {
                classe = Class.forName("android.view." + nome);
            }
        }
        return (View) classe.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }

    /** The views of one inflated layout and their bindings, which can be bound again to another model. */
    public static class BoundLayout {
        public View root;
        private final List<Object[]> bindings = new ArrayList<Object[]>();
        private final List<Runnable> unbinders = new ArrayList<Runnable>();

        public void bind(Object viewModel) {
            if (kernel == null)
                throw new IllegalStateException("Binder.init was not called");
            unbind();
            for (Object[] b : bindings) {
                View view = (View) b[0];
                ViewAttribute<?, ?> atributo = kernel.createAttribute(view, (String) b[1]);
                Object valor = b[2] instanceof Integer ? b[2] : field(viewModel, (String) b[2]);
                if (valor instanceof Observable)
                    bindObservable(atributo, (Observable<?>) valor);
                else
                    atributo.setAttributeValue(valor);
            }
        }

        public void unbind() {
            for (Runnable r : unbinders)
                r.run();
            unbinders.clear();
        }

        @SuppressWarnings("unchecked")
        private void bindObservable(final ViewAttribute<?, ?> atributo, final Observable<?> modelo) {
            final boolean[] ocupado = { false };
            final Observer paraView = new Observer() {
                public void onChanged(Object source) {
                    if (ocupado[0])
                        return;
                    ocupado[0] = true;
                    try {
                        atributo.setAttributeValue(modelo.get());
                    } finally {
                        ocupado[0] = false;
                    }
                }
            };
            final Observer paraModelo = new Observer() {
                public void onChanged(Object source) {
                    if (ocupado[0])
                        return;
                    ocupado[0] = true;
                    try {
                        ((Observable<Object>) modelo).set(atributo.get());
                    } finally {
                        ocupado[0] = false;
                    }
                }
            };
            modelo.subscribe(paraView);
            atributo.subscribe(paraModelo);
            unbinders.add(new Runnable() {
                public void run() {
                    modelo.unsubscribe(paraView);
                    atributo.unsubscribe(paraModelo);
                }
            });
            paraView.onChanged(modelo);
        }

        private static Object field(Object viewModel, String nome) {
            try {
                return viewModel.getClass().getField(nome).get(viewModel);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No public field '" + nome + "' in " + viewModel.getClass().getName(), e);
            }
        }
    }
}

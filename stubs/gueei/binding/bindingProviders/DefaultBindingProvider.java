/*
 * Stand-in for the view-binding library gueei.binding: the library's own bindings.
 *   text          any TextView, shows the value as text (null shows "")
 *   checked       a CompoundButton (CheckBox), Boolean, both ways
 *   onClick       any View, a Command invoked with the clicked view
 *   itemSource    a ListView, the ObservableCollection it lists
 *   itemTemplate  a ListView, the res/xml layout of a row, bound to the row's item
 *   clickedItem   a ListView, the item last clicked
 *   onItemClicked a ListView, a Command invoked with the row view, after clickedItem is set
 */
package gueei.binding.bindingProviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import gueei.binding.Binder;
import gueei.binding.Command;
import gueei.binding.Observer;
import gueei.binding.ViewAttribute;
import gueei.binding.collections.ObservableCollection;

/**
 * Gives the onClick attribute for any view, text for a TextView, checked for a CompoundButton and
 * the four list names for a ListView. For any other name it answers null, so the kernel goes on to
 * an older provider. The library's own default provider handles many more names, such as
 * visibility.
 */
public class DefaultBindingProvider extends BindingProvider {

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> ViewAttribute<V, ?> createAttributeForView(View view, String nome) {
        ViewAttribute<?, ?> atributo = null;
        if ("onClick".equals(nome))
            atributo = new ClickAttribute(view);
        else if ("text".equals(nome) && view instanceof TextView)
            atributo = new TextAttribute((TextView) view);
        else if ("checked".equals(nome) && view instanceof CompoundButton)
            atributo = new CheckedAttribute((CompoundButton) view);
        else if (view instanceof ListView && ItemsAdapter.ATRIBUTOS.contains("," + nome + ","))
            atributo = new ListAttribute((ListView) view, nome);
        return (ViewAttribute<V, ?>) atributo;
    }

    static class ClickAttribute extends ViewAttribute<View, Command> {
        ClickAttribute(View view) {
            super(Command.class, view, "onClick");
        }

        @Override
        protected void doSetAttributeValue(final Object comando) {
            getView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (comando != null)
                        ((Command) comando).Invoke(v);
                }
            });
        }
    }

    static class TextAttribute extends ViewAttribute<TextView, Object> {
        TextAttribute(TextView view) {
            super(Object.class, view, "text");
        }

        @Override
        protected void doSetAttributeValue(Object valor) {
            getView().setText(valor == null ? "" : valor.toString());
        }

        @Override
        public Object get() {
            // Text changes on the view never call notifyChanged here, so a bound Observable never
            // receives what the user types. The library's text binding on an EditText writes such
            // edits back to the model.
            return getView().getText().toString();
        }
    }

    static class CheckedAttribute extends ViewAttribute<CompoundButton, Boolean> {
        CheckedAttribute(CompoundButton view) {
            super(Boolean.class, view, "checked");
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton botao, boolean marcado) {
                    notifyChanged();
                }
            });
        }

        @Override
        protected void doSetAttributeValue(Object valor) {
            getView().setChecked(Boolean.TRUE.equals(valor));
        }

        @Override
        public Boolean get() {
            return getView().isChecked();
        }
    }

    /** itemSource, itemTemplate, clickedItem and onItemClicked of one ListView share its ItemsAdapter. */
    static class ListAttribute extends ViewAttribute<ListView, Object> {
        private final ItemsAdapter adapter;

        ListAttribute(ListView view, String nome) {
            super(Object.class, view, nome);
            if (view.getAdapter() instanceof ItemsAdapter) {
                adapter = (ItemsAdapter) view.getAdapter();
            } else {
                adapter = new ItemsAdapter();
                view.setAdapter(adapter);
                view.setOnItemClickListener(adapter);
            }
            if ("clickedItem".equals(nome))
                adapter.clickedItem = this;
        }

        @Override
        protected void doSetAttributeValue(Object valor) {
            String nome = getAttributeName();
            if ("itemSource".equals(nome))
                adapter.setItems((ObservableCollection<?>) valor);
            else if ("itemTemplate".equals(nome))
                adapter.setTemplate((Integer) valor);
            else if ("onItemClicked".equals(nome))
                adapter.onItemClicked = (Command) valor;
        }

        @Override
        public Object get() {
            return adapter.clicked;
        }
    }

    static class ItemsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, Observer {
        static final String ATRIBUTOS = ",itemSource,itemTemplate,clickedItem,onItemClicked,";

        private ObservableCollection<?> items;
        private int template;
        ListAttribute clickedItem;
        Command onItemClicked;
        Object clicked;

        void setItems(ObservableCollection<?> novos) {
            if (items != null)
                items.unsubscribe(this);
            items = novos;
            if (items != null)
                items.subscribe(this);
            notifyDataSetChanged();
        }

        void setTemplate(int template) {
            this.template = template;
            notifyDataSetChanged();
        }

        public void onChanged(Object source) {
            notifyDataSetChanged();
        }

        public int getCount() {
            return items == null || template == 0 ? 0 : items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Binder.BoundLayout linha = convertView == null ? null : (Binder.BoundLayout) convertView.getTag();
            if (linha == null) {
                linha = Binder.inflate(parent.getContext(), template);
                linha.root.setTag(linha);
            }
            linha.bind(getItem(position));
            return linha.root;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clicked = getItem(position);
            if (clickedItem != null)
                clickedItem.notifyChanged();
            if (onItemClicked != null)
                onItemClicked.Invoke(view, parent, position, id);
        }
    }
}

// Stand-in for the SlimAdapter library (not served by any registry): the IViewInjector of one row,
// with the row's views looked up once and kept.
package net.idik.lib.slimadapter.viewinjector;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class DefaultViewInjector implements IViewInjector {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public DefaultViewInjector(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    @Override
    public IViewInjector text(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        return this;
    }

    @Override
    public IViewInjector visible(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public IViewInjector gone(int id) {
        findViewById(id).setVisibility(View.GONE);
        return this;
    }

    @Override
    public IViewInjector clicked(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    @Override
    public <V extends View> IViewInjector with(int id, Action<V> action) {
        action.action(this.<V>findViewById(id));
        return this;
    }
}

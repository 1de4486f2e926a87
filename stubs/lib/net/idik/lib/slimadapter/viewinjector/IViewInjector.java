// Stand-in for the SlimAdapter library (not served by any registry): only the members this app calls.
// Sets up the views of one row, found by id inside the row.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {

    IViewInjector text(int id, CharSequence text);

    IViewInjector visible(int id);

    IViewInjector gone(int id);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);

    interface Action<V extends View> {
        void action(V view);
    }
}

// Stand-in for the SlimAdapter library (not served by any registry): only the members this app calls.
// Binds one data item to its row through the row's IViewInjector.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {

    void onInject(T data, IViewInjector injector);
}

// Stand-in for the SlimAdapter library (not served by any registry): only the members this app calls.
// A RecyclerView adapter over a plain list: each registered layout + SlimInjector serves the items
// of the injector's data type (the first registration serves items of any other type). updateData
// keeps the given list itself, not a copy.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {

    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector<Object>> injectors = new ArrayList<>();
    private final List<Class<?>> dataTypes = new ArrayList<>();
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        layouts.add(layoutRes);
        injectors.add((SlimInjector<Object>) injector);
        dataTypes.add(dataTypeOf(injector));
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        for (int i = 0; i < dataTypes.size(); i++) {
            if (dataTypes.get(i) != null && dataTypes.get(i).isInstance(item)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new SlimViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        injectors.get(getItemViewType(position)).onInject(data.get(position), holder.injector);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The T of an injector written as an anonymous SlimInjector<T>, or null if it cannot be told.
     */
    private static Class<?> dataTypeOf(SlimInjector<?> injector) {
        for (Type type : injector.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
        }
        return null;
    }

    public static class SlimViewHolder extends RecyclerView.ViewHolder {

        final DefaultViewInjector injector;

        SlimViewHolder(View itemView) {
            super(itemView);
            injector = new DefaultViewInjector(itemView);
        }
    }
}

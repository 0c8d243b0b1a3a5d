// Replacement for com.zcx.helper.adapter.AppHolderAdapter (the app's helper framework, not served by
// any registry): a ListView/GridView adapter whose rows are holders of the class H given as the second
// type argument (at whatever level of the subclass it is given). A holder inflates resourceId(), gets
// its @BoundView fields bound, is told onCreated(...) once and load(...) for each row it shows.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zcx.helper.bound.BoundViewHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHolderAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public AppHolderAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public AppHolderAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            holder = newHolder();
            convertView = LayoutInflater.from(context).inflate(holder.resourceId(), parent, false);
            BoundViewHelper.boundView(holder, convertView);
            convertView.setTag(holder);
            holder.onCreated(context, convertView);
        } else {
            holder = (H) convertView.getTag();
        }
        holder.load(context, position, convertView, getItem(position));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private H newHolder() {
        // Each level's type arguments, resolved through those below it (e.g. GoodAttributeAdapter<T, H>).
        Map<Type, Type> known = new HashMap<>();
        for (Class<?> c = getClass(); c != AppHolderAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    known.put(vars[i], known.containsKey(args[i]) ? known.get(args[i]) : args[i]);
                }
            }
        }
        Type arg = known.get(AppHolderAdapter.class.getTypeParameters()[1]);
        Class<?> holderClass = (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(AppHolderAdapter.class);
            constructor.setAccessible(true);
            return (H) constructor.newInstance(this);
        } catch (Exception e) {
            throw new RuntimeException("holder of " + getClass().getName(), e);
        }
    }

    public static abstract class ViewHolder<T> {

        public AppHolderAdapter appHolderAdapter;
        /** The adapter's context. */
        public Object object;

        protected ViewHolder(AppHolderAdapter adapter) {
            this.appHolderAdapter = adapter;
            this.object = adapter.context;
        }

        protected abstract int resourceId();

        protected void onCreated(Context context, View itemView) {
        }

        protected abstract void load(Context context, int position, View itemView, T item);
    }
}

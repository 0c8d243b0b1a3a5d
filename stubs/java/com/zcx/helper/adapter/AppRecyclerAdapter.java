// Replacement for com.zcx.helper.adapter.AppRecyclerAdapter (the app's helper framework, not served by
// any registry): a RecyclerView adapter whose rows are drawn by the holder class registered for the
// row item's class. A holder inflates its resourceId(), gets its @BoundView fields bound and is
// loaded with load(position, item). L is the class of the list the adapter keeps.
package com.zcx.helper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.bound.BoundViewHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppRecyclerAdapter<L extends ArrayList<AppRecyclerAdapter.Item>> extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {

    protected Context context;
    /** The host the adapter was made with, handed on to the holders. */
    Object object;
    public RecyclerView.LayoutManager layoutManager;

    private final List<Class<?>> itemClasses = new ArrayList<Class<?>>();
    private final List<Class<?>> holderClasses = new ArrayList<Class<?>>();
    /** Each holder class's reuse(). */
    private final List<Boolean> reuses = new ArrayList<Boolean>();
    /** Items whose holder does not reuse: each keeps a view type, and so its view, of its own. */
    private final Map<Item, Integer> ownTypes = new IdentityHashMap<Item, Integer>();
    private L list;
    private boolean load;
    private boolean loading;

    public AppRecyclerAdapter(Context context) {
        this((Object) context);
    }

    public AppRecyclerAdapter(Object object) {
        this.object = object;
        if (object instanceof Context) {
            context = (Context) object;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else if (object instanceof View) {
            context = ((View) object).getContext();
        }
        list = newList();
    }

    /** Rows of itemClass (and its subclasses) are drawn by holderClass. */
    public void addItemHolder(Class<? extends Item> itemClass, Class<? extends ViewHolder> holderClass) {
        int index = itemClasses.indexOf(itemClass);
        boolean reuse;
        try {
            reuse = ((ViewHolder) Unsafe.allocate(holderClass)).reuse();
        } catch (Exception e) {
            throw new RuntimeException("holder " + holderClass.getName(), e);
        }
        if (index >= 0) {
            holderClasses.set(index, holderClass);
            reuses.set(index, reuse);
        } else {
            itemClasses.add(itemClass);
            holderClasses.add(holderClass);
            reuses.add(reuse);
        }
    }

    public L getList() {
        return list;
    }

    public void setList(List list) {
        if (list != this.list) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addList(List list) {
        if (list != null) {
            this.list.addAll(new ArrayList<Item>(list));
        }
        notifyDataSetChanged();
    }

    public void addItem(Item... items) {
        list.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    public void remove(Item item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /** Hands the items of the callback's item class to it: onItem(the index-th, or null) or onItemList(all). */
    public void getItem(GetItemCallBack callBack) {
        Class<?> type = Item.class;
        for (Class<?> c = callBack.getClass(); c != null && c != GetItemCallBack.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GetItemCallBack.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                type = arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType()
                        : arg instanceof Class ? (Class<?>) arg : Item.class;
                break;
            }
        }
        List<Item> found = new ArrayList<Item>();
        for (Item item : list) {
            if (type.isInstance(item)) {
                found.add(item);
            }
        }
        if (callBack.index >= 0) {
            callBack.onItem(callBack.index < found.size() ? found.get(callBack.index) : null);
        } else {
            callBack.onItemList(found);
        }
    }

    /** Keeps only the items of the callback's classes, then appends its new list. */
    public void keepItem(KeepItemCallBack callBack) {
        List<Class<? extends Item>> keep = Arrays.asList(callBack.getKeepItem());
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!keep.contains(list.get(i).getClass())) {
                list.remove(i);
            }
        }
        List<Item> news = callBack.getNewList();
        if (news != null) {
            list.addAll(news);
        }
        notifyDataSetChanged();
    }

    public LinearLayoutManager verticalLayoutManager(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager = manager;
        return manager;
    }

    public LinearLayoutManager horizontalLayoutManager(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager = manager;
        return manager;
    }

    /** A grid of spanCount columns; a row takes its item's span (1 when not set). */
    public GridLayoutManager gridLayoutManager(Context context, final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = position < list.size() ? list.get(position).span : 1;
                return span <= 0 ? 1 : Math.min(span, spanCount);
            }
        });
        layoutManager = manager;
        return manager;
    }

    /** true: when the last row is shown, onLoad() is called (once, until dismissLoad()). */
    public void setLoad(boolean load) {
        this.load = load;
        loading = false;
    }

    public void dismissLoad() {
        loading = false;
    }

    public void onLoad() {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (Class<?> c = list.get(position).getClass(); c != null; c = c.getSuperclass()) {
            int index = itemClasses.indexOf(c);
            if (index >= 0) {
                if (reuses.get(index)) {
                    return index;
                }
                Item item = list.get(position);
                if (!ownTypes.containsKey(item)) {
                    ownTypes.put(item, ownTypes.size() + 1);
                }
                return index + itemClasses.size() * ownTypes.get(item);
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType < 0) {
            return new Blank(this, context, new View(parent.getContext()));
        }
        Class<?> holderClass = holderClasses.get(viewType % itemClasses.size());
        try {
            // The layout is the holder's resourceId(), read from an instance made without running
            // its constructor (the constructor itself needs the inflated layout).
            int layout = ((ViewHolder) Unsafe.allocate(holderClass)).resourceId();
            View view = LayoutInflater.from(context).inflate(layout, parent, false);
            Constructor<?> constructor = holderClass.getDeclaredConstructor(AppRecyclerAdapter.class, Context.class, View.class);
            constructor.setAccessible(true);
            return (ViewHolder) constructor.newInstance(this, context, view);
        } catch (Exception e) {
            throw new RuntimeException("holder " + holderClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.load(position, list.get(position));
        if (load && !loading && position == list.size() - 1) {
            loading = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private L newList() {
        Class<?> c = getClass();
        while (c.getSuperclass() != AppRecyclerAdapter.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
            if (raw instanceof Class && ArrayList.class.isAssignableFrom((Class<?>) raw)) {
                try {
                    return (L) ((Class<?>) raw).newInstance();
                } catch (Exception e) {
                    Log.e("AppRecyclerAdapter", "list " + raw, e);
                }
            }
        }
        return (L) new ArrayList<Item>();
    }

    /** A row model (it travels in Intents); span is its width in a gridLayoutManager. */
    public static class Item implements Serializable {
        public int span;
    }

    /** A row holder: made by the adapter through the (AppRecyclerAdapter, Context, View) constructor. */
    public static abstract class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {

        public AppRecyclerAdapter adapter;
        public Context context;
        public Object object;

        public ViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.context = context;
            this.object = adapter.object == null ? context : adapter.object;
            BoundViewHelper.boundView(this, itemView);
        }

        public abstract int resourceId();

        public abstract void load(int position, T item);

        /** false: the row's view serves its own item only, and comes back to it when the list changes. */
        public boolean reuse() {
            return true;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <A extends AppRecyclerAdapter> A getAdapter(Class<A> adapterClass) {
            return (A) adapter;
        }
    }

    /** Hands items of its type argument to the caller (see getItem). */
    public static abstract class GetItemCallBack<T extends Item> {

        final int index;

        public GetItemCallBack() {
            this.index = -1;
        }

        public GetItemCallBack(int index) {
            this.index = index;
        }

        public void onItem(T item) {
        }

        public void onItemList(List<T> list) {
        }
    }

    public interface KeepItemCallBack {
        Class<? extends Item>[] getKeepItem();

        List<Item> getNewList();
    }

    /** The row of an item whose class has no holder: an empty view. */
    private static class Blank extends ViewHolder<Item> {
        Blank(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return 0;
        }

        @Override
        public void load(int position, Item item) {
        }
    }

    /** Makes an object without running a constructor (sun.misc.Unsafe, present on the JVM and on Android). */
    private static class Unsafe {
        private static Object unsafe;
        private static java.lang.reflect.Method allocate;

        static Object allocate(Class<?> c) throws Exception {
            if (allocate == null) {
                Class<?> u = Class.forName("sun.misc.Unsafe");
                Field f = u.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                unsafe = f.get(null);
                allocate = u.getMethod("allocateInstance", Class.class);
            }
            return allocate.invoke(unsafe, c);
        }
    }
}

/*
 * Renders a shop category list as a RecyclerView with four row kinds: top-level titles,
 * second-level titles with an "all" control, rows holding up to two child entries, and divider
 * rows. The constructor pairs each item class with its view holder, so the item objects a caller
 * adds decide which layout each row gets. Every clickable element ends in startAcitivty with an
 * id. Concrete subclasses implement that method, and the holders reach it by casting their adapter
 * back to ShopClassilyAdapter.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so the click target belongs to the screen that creates the adapter; the holders below
 * only pass ids up to startAcitivty.
 */
public abstract class ShopClassilyAdapter extends AppRecyclerAdapter {
    public ShopClassilyAdapter(Context context) {
        super(context);
        // Each addItemHolder call links one item class to the holder that inflates and binds it;
        // these four pairs cover the four item classes declared below.
        addItemHolder(TitleOneItem.class, TitleOneView.class);
        addItemHolder(TitleTwoItem.class, TitleTwoView.class);
        addItemHolder(ChildsItem.class, ChildsView.class);
        addItemHolder(DivisionItem.class, DivisionView.class);
    }

    /**
     * Of these fields, only title and id are read here: title is displayed and id is handed to
     * startAcitivty when the row is tapped.
     */
    public static class TitleOneItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String parenTid;
        public String title;
    }

    public static class TitleTwoItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String parenTid;
        public String title;
    }

    /**
     * ChildsView reads only indexes 0 and 1 of list, so one row shows at most two children and any
     * later entries are not displayed by that row.
     */
    public static class ChildsItem extends AppRecyclerAdapter.Item {
        public List<Child> list = new ArrayList<>();

        public static class Child implements Serializable {

            public String id;
            public String parenTid;
            public String title;
            /**
             * Links a child to a second-level title entry; the holders in this file read only the
             * child's id and title.
             */
            public ShopClassilyAdapter.TitleTwoItem titleTwoItem;
        }
    }

    /**
     * Carries no data; adding one makes the adapter place a DivisionView, a layout-only divider
     * row, at that position.
     */
    public static class DivisionItem extends AppRecyclerAdapter.Item {
    }

    /**
     * Binds a top-level title; the whole row is the click target.
     */
    public static class TitleOneView extends AppRecyclerAdapter.ViewHolder<TitleOneItem> {
        @BoundView(R.id.shop_classily_title_one)
        private TextView title;

        public TitleOneView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int i, final TitleOneItem titleOneItem) {
            title.setText(titleOneItem.title);
            // A new listener is set on every bind, so a recycled row opens the id of the item it
            // now shows rather than the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShopClassilyAdapter) adapter).startAcitivty(titleOneItem.id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_title_one;
        }
    }

    public static class TitleTwoView extends AppRecyclerAdapter.ViewHolder<TitleTwoItem> {
        @BoundView(R.id.shop_classily_title_one)
        private TextView title;
        @BoundView(R.id.shop_classily_title_all)
        private View all;

        public TitleTwoView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int i, final TitleTwoItem titleTwoItem) {
            title.setText(titleTwoItem.title);
            // Only the "all" view gets a listener, so here the title text itself does not lead to
            // startAcitivty.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShopClassilyAdapter) adapter).startAcitivty(titleTwoItem.id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_title_two;
        }
    }

    /**
     * Shows up to two child titles side by side, each opening its own child id when tapped.
     */
    public static class ChildsView extends AppRecyclerAdapter.ViewHolder<ChildsItem> {
        @BoundView(R.id.shop_classily_childs_title_1)
        private TextView title1;
        @BoundView(R.id.shop_classily_childs_title_2)
        private TextView title2;

        public ChildsView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int i, ChildsItem childsItem) {
            // On an empty list get(0) throws IndexOutOfBoundsException, and the catch hides the
            // slot. INVISIBLE rather than GONE keeps the slot's layout space.
            try {
                final ChildsItem.Child child = childsItem.list.get(0);
                title1.setText(child.title);
                // Visibility is restored here because a recycled holder may have hidden this slot
                // while showing a shorter list earlier.
                title1.setVisibility(View.VISIBLE);
                title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopClassilyAdapter) adapter).startAcitivty(child.id);
                    }
                });
            } catch (Exception e) {
                title1.setVisibility(View.INVISIBLE);
            }

            // Same pattern for the second slot: with one child, get(1) throws, so title2 is hidden
            // while title1 shows that single child.
            try {
                final ChildsItem.Child child = childsItem.list.get(1);
                title2.setText(child.title);
                title2.setVisibility(View.VISIBLE);
                title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopClassilyAdapter) adapter).startAcitivty(child.id);
                    }
                });
            } catch (Exception e) {
                title2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_childs;
        }
    }

    /**
     * load binds nothing; the inflated layout alone forms the divider.
     */
    public static class DivisionView extends AppRecyclerAdapter.ViewHolder<DivisionItem> {

        public DivisionView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int i, DivisionItem divisionItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_division;
        }
    }

    /**
     * Receives the id of the tapped top-level title, second-level title or child. What happens
     * with it is left to the subclass.
     */
    public abstract void startAcitivty(String id);
}

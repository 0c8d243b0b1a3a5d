/*
 * Recycler item list with two modes. In flat mode (isForm true), items are appended as they are.
 * In paired mode, GoodItem and ShopItem objects are packed two per GoodsItem or ShopsItem row.
 * add(object, last) does the packing and keeps the partly filled row in goodsItem or shopsItem
 * until it is flushed. form(isForm, onForm) switches the mode and rebuilds the contents inside a
 * UtilAsyHandler, either by unpacking GoodsItem rows or by repacking GoodItem entries. It then
 * replaces the contents in doComplete and calls onForm.finish.
 */
package com.lc.dsq.recycler;

import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.item.ShopItem;
import com.lc.dsq.recycler.item.ShopsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.util.UtilAsyHandler;

import java.util.ArrayList;
import java.util.List;

public class BaseArrayList extends ArrayList<AppRecyclerAdapter.Item> {

    /**
     * True means flat mode. The default, false, means paired mode.
     */
    private boolean isForm;

    /**
     * In paired mode, only GoodItem and ShopItem are accepted, and any other item type is ignored.
     * Example: adding GoodItem a, b and c with last set only on c fills one row with a and b. c
     * then finds that row full, appends it and starts a new row with c, which last appends, giving
     * rows [a,b] and [c].
     */
    public boolean add(AppRecyclerAdapter.Item object, boolean last) {
        if(isForm){
            this.add(object);
        }else{
            if(object instanceof GoodItem) {
                if(goodsItem == null) {
                    goodsItem = new GoodsItem();
                }
                // A full row is appended only when a third item arrives or last is passed, so it
                // stays pending until then.
                if(goodsItem.list.size() == 2) {
                    this.add(goodsItem);
                    goodsItem = new GoodsItem();
                }
                goodsItem.list.add(object);
                if(last) {
                    this.add(goodsItem);
                    // Clearing the pending row makes the next GoodItem start a new one.
                    goodsItem = null;
                }
            } else if(object instanceof ShopItem) {
                if(shopsItem == null) {
                    shopsItem = new ShopsItem();
                }
                if(shopsItem.list.size() == 2) {
                    this.add(shopsItem);
                    shopsItem = new ShopsItem();
                }
                shopsItem.list.add(object);
                if(last) {
                    this.add(shopsItem);
                    shopsItem = null;
                }
            }
        }
        // Returns false in every branch, unlike ArrayList.add.
        return false;
    }

    /**
     * The mode is set before the rebuild starts. Inside the handler, isForm is this parameter, so
     * it always equals the new mode.
     */
    public void form(boolean isForm, final OnForm onForm) {
        this.form(isForm);
        new UtilAsyHandler<List<AppRecyclerAdapter.Item>>() {
            @Override
            protected List<AppRecyclerAdapter.Item> doHandler() {
                BaseArrayList baseArrayList = new BaseArrayList();
                // A shallow clone. Entries that are not converted keep their place in it, and
                // converted entries are added after them by addAll.
                List<AppRecyclerAdapter.Item> list = (List<AppRecyclerAdapter.Item>) BaseArrayList.this.clone();
                if (isForm) {
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            // Entries that are not GoodsItem throw ClassCastException, are skipped
                            // by the empty catch and stay in list. A row holding one item is still
                            // removed and its first item added, and only the get(1) that follows
                            // throws.
                            GoodsItem goodsItem = (GoodsItem) BaseArrayList.this.get(i);
                            list.remove(goodsItem);
                            baseArrayList.add(goodsItem.list.get(0));
                            baseArrayList.add(goodsItem.list.get(1));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            // baseArrayList is new, so its isForm is false and this add packs. The
                            // last flag uses the index among all entries, so if the final entry is
                            // not a GoodItem, no row gets flushed here.
                            GoodItem goodsItem = (GoodItem) BaseArrayList.this.get(i);
                            list.remove(goodsItem);
                            baseArrayList.add(goodsItem, i == BaseArrayList.this.size() - 1);
                        } catch (Exception e) {
                        }
                    }
                    // Appends the row still pending after the loop, for example a single trailing
                    // GoodItem.
                    if (baseArrayList.goodsItem != null) {
                        baseArrayList.add(baseArrayList.goodsItem);
                        baseArrayList.goodsItem = null;
                    }
                }

                // Converted items end up after the untouched ones. For example, [Banner, Good,
                // Good] becomes [Banner, GoodsItem].
                list.addAll(baseArrayList);

                return list;
            }

            @Override
            protected void doComplete(List<AppRecyclerAdapter.Item> o) {
                // Contents are replaced only once the rebuilt list arrives. onForm must be
                // non-null because finish is called on it.
                BaseArrayList.this.clear();
                BaseArrayList.this.addAll(o);
                onForm.finish();
            }
        };
    }

    public void form(boolean isForm) {
        this.isForm = isForm;
    }

    /**
     * Row of GoodItem entries still being filled by add. It is null when no row is pending.
     */
    private GoodsItem goodsItem;

    private ShopsItem shopsItem;

    public interface OnForm {
        void finish();
    }
}

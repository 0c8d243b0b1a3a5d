// Replacement for com.zcx.helper.adapter.AppCarAdapter (the app's helper framework, not served by any
// registry): a shopping-cart list of shops (ShopItem), their goods (GoodItem) and a bottom row per
// shop (BottomItem). It keeps the selection (or, in delete mode, the delete marks) and adds the totals
// up in accounting(), telling the ShopCarCallBack.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AppCarAdapter extends AppRecyclerAdapter<ArrayList<AppRecyclerAdapter.Item>> {

    private boolean deleteType;
    private ShopCarCallBack shopCarCallBack;

    public AppCarAdapter(Context context) {
        super(context);
    }

    public void setShopCarCallBack(ShopCarCallBack shopCarCallBack) {
        this.shopCarCallBack = shopCarCallBack;
    }

    public boolean isDeleteType() {
        return deleteType;
    }

    /** A new list is added up at once (the confirm-order screen shows its total from this). */
    @Override
    public void setList(List list) {
        super.setList(list);
        accounting();
    }

    /** Switches between buying (selection) and delete mode. */
    public void deleteType(boolean deleteType) {
        this.deleteType = deleteType;
        if (shopCarCallBack != null) {
            shopCarCallBack.onDeleteTypeChange(deleteType);
        }
        accounting();
    }

    /** Selects (or marks for deletion) every good and shop. */
    public void selectAll(boolean select) {
        for (Item item : getList()) {
            if (item instanceof GoodItem) {
                mark((GoodItem) item, select);
            }
        }
        accounting();
    }

    public void shopSelect(ShopItem shopItem, boolean select) {
        for (GoodItem goodItem : shopItem.goods) {
            mark(goodItem, select);
        }
        accounting();
    }

    public void goodSelect(GoodItem goodItem, boolean select) {
        mark(goodItem, select);
        accounting();
    }

    /** The goods selected (or marked for deletion) and how many pieces they make. */
    public void getSelected(OnSelectedCallBack callBack) {
        List<GoodItem> selected = new ArrayList<GoodItem>();
        int count = 0;
        for (Item item : getList()) {
            if (item instanceof GoodItem && marked((GoodItem) item)) {
                selected.add((GoodItem) item);
                count += ((GoodItem) item).number;
            }
        }
        callBack.onSelected(selected, count);
    }

    public void deleteGood(GoodItem goodItem) {
        removeGood(goodItem);
        accounting();
    }

    public void deleteGood(List<GoodItem> goodItems) {
        for (GoodItem goodItem : new ArrayList<GoodItem>(goodItems)) {
            removeGood(goodItem);
        }
        accounting();
    }

    /** Removes the shop with its goods and its bottom row. */
    public void deleteShopItem(ShopItem shopItem) {
        getList().removeAll(shopItem.goods);
        getList().remove(shopItem.bottomItem);
        getList().remove(shopItem);
        accounting();
    }

    /**
     * Adds the totals up: each shop is selected when all its goods are, each bottom row (isTotal)
     * gets the price and pieces of its shop's selected goods; then the callback hears the total and
     * whether everything is selected, and the list is drawn again.
     */
    public void accounting() {
        float total = 0;
        for (Item item : getList()) {
            if (item instanceof ShopItem) {
                ShopItem shop = (ShopItem) item;
                boolean shopAll = !shop.goods.isEmpty();
                for (GoodItem goodItem : shop.goods) {
                    shopAll &= marked(goodItem);
                }
                if (deleteType) {
                    shop.isDelete = shopAll;
                } else {
                    shop.isSelect = shopAll;
                }
            } else if (item instanceof GoodItem) {
                GoodItem goodItem = (GoodItem) item;
                if (goodItem.isSelect) {
                    total += goodItem.price * goodItem.number;
                }
            }
        }
        boolean all = true;
        boolean any = false;
        for (Item item : getList()) {
            if (item instanceof GoodItem) {
                any = true;
                all &= marked((GoodItem) item);
            } else if (item instanceof BottomItem && ((BottomItem) item).isTotal && ((BottomItem) item).shopItem != null) {
                BottomItem bottom = (BottomItem) item;
                bottom.total = 0;
                bottom.count = 0;
                for (GoodItem goodItem : bottom.shopItem.goods) {
                    if (goodItem.isSelect) {
                        bottom.total += goodItem.price * goodItem.number;
                        bottom.count += goodItem.number;
                    }
                }
            }
        }
        notifyDataSetChanged();
        if (shopCarCallBack != null) {
            shopCarCallBack.onTotalChange(total);
            shopCarCallBack.onSelectAllChange(any && all);
            shopCarCallBack.onAccountingEnd();
        }
    }

    private void mark(GoodItem goodItem, boolean select) {
        if (deleteType) {
            goodItem.isDelete = select;
        } else {
            goodItem.isSelect = select;
        }
    }

    private boolean marked(GoodItem goodItem) {
        return deleteType ? goodItem.isDelete : goodItem.isSelect;
    }

    private void removeGood(GoodItem goodItem) {
        getList().remove(goodItem);
        ShopItem shop = goodItem.shopItem;
        if (shop != null) {
            shop.goods.remove(goodItem);
            if (shop.goods.isEmpty()) {
                getList().remove(shop.bottomItem);
                getList().remove(shop);
            }
        }
    }

    public static class ShopItem extends Item {
        public List<GoodItem> goods = new ArrayList<GoodItem>();
        public boolean isSelect;
        public boolean isDelete;
        public BottomItem bottomItem;
    }

    /** A good of the shop; made with its shop, it joins the shop's goods. */
    public static class GoodItem extends Item {
        public ShopItem shopItem;
        public int number;
        public float price;
        public boolean isSelect;
        public boolean isDelete;

        public GoodItem(ShopItem shopItem) {
            this.shopItem = shopItem;
            if (shopItem != null) {
                shopItem.goods.add(this);
            }
        }
    }

    /** The bottom row of a shop; isTotal: accounting() fills total and count. */
    public static class BottomItem extends Item {
        public ShopItem shopItem;
        public float total;
        public int count;
        public String shop_id;
        public boolean isTotal = true;

        public BottomItem(ShopItem shopItem) {
            this.shopItem = shopItem;
            if (shopItem != null) {
                shopItem.bottomItem = this;
            }
        }
    }

    public interface OnSelectedCallBack {
        void onSelected(List<GoodItem> list, int count);
    }

    public static abstract class ShopCarCallBack {
        protected void onDeleteTypeChange(boolean deleteType) {
        }

        protected void onSelectAllChange(boolean isAll) {
        }

        protected void onTotalChange(float total) {
        }

        protected void onAccountingEnd() {
        }
    }

    /** Holders of the cart rows: loaded with the adapter and whether it is in delete mode. */
    public static abstract class CarViewHolder<T extends Item> extends ViewHolder<T> {
        public CarViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, T item) {
            AppCarAdapter car = (AppCarAdapter) adapter;
            load(context, car, item, car.isDeleteType());
        }

        public abstract void load(Context context, AppCarAdapter adapter, T item, boolean isEdit);
    }

    public static abstract class ShopViewHolder<T extends ShopItem> extends CarViewHolder<T> {
        public ShopViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class GoodViewHolder<T extends GoodItem> extends CarViewHolder<T> {
        public GoodViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class BottomViewHolder<T extends BottomItem> extends CarViewHolder<T> {
        public BottomViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }
}

/*
 * Shopping-cart list adapter: each row type (empty placeholder, shop header, cart good, overflow
 * row, recommended goods) is mapped to its own view holder in the constructor. Every GoodView row
 * shares the adapter's two request objects, so each click handler fills the request's fields
 * immediately before execute and passes its GoodItem, which comes back to the callback as t. The
 * quantity request changes a line's count on the server and copies the requested count into the
 * item only on code 200. The attribute request opens one reused dialog, and after an edit it folds
 * the line into a matching line of the same shop. Rows switch between edit mode (checks bound to
 * isDelete, attribute editing) and normal mode (checks bound to isSelect, tap opens good details).
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.conn.MemberShoppingCartCartAttrGet;
import com.lc.dsq.conn.ShopCartChangenumGet;
import com.lc.dsq.dialog.GoodAttributeDialog;
import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.LikesView;
import com.lc.dsq.view.CheckView;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CarAdapter extends AppCarAdapter {

    private static long lastClickTime;

    public GoodAttributeDialog goodAttributeDialog;

    /**
     * Receives the attribute options for the tapped good, which arrives as t because GoodView
     * passes the GoodItem to execute.
     */
    public MemberShoppingCartCartAttrGet memberShoppingCartCartAttrGet = new MemberShoppingCartCartAttrGet(new AsyCallBack<List<GoodAttributeEntity>>() {
        @Override
        public void onSuccess(String toast, int type, final Object t, final List<GoodAttributeEntity> goodAttributeEntities) throws Exception {
            final GoodItem goodItem = (GoodItem) t;
            if (goodAttributeDialog == null) {
                // The dialog is created on first use with the adapter's context and reused for
                // every later edit, with addData replacing its content each time.
                goodAttributeDialog = new GoodAttributeDialog(context,null);
            }
            goodAttributeDialog.addData(t, goodAttributeEntities);
            goodAttributeDialog.show(new GoodAttributeDialog.OnEditCallBack() {
                @Override
                public void onEdit() {
                    // After an attribute edit, doHandler looks for another line of the same shop
                    // that now duplicates this one, and doComplete acts on the Boolean it returns.
                    new UtilAsyHandler<Boolean>(){
                        @Override
                        protected Boolean doHandler() {
                            List<AppCarAdapter.GoodItem> shops = goodItem.shopItem.goods;
                            for (int i = 0; i < shops.size(); i++) {
                                GoodItem goods = (GoodItem) shops.get(i);
                                // 如果不是同一条没删除的数据
                                if (!goodItem.equals(goods) && goods.id.equals(goodItem.id)) {
                                    // Example: line A (id 5, attr red, number 2) and edited line B
                                    // (id 5, now red, number 3); A becomes 5, true is returned and
                                    // B is deleted.
                                    if (goods.attr.equals(goodItem.attr)){
                                        goods.number += goodItem.number;
                                       // Stops at the first match, so at most one other line
                                       // absorbs the edited line's quantity.
                                       return true;
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        protected void doComplete(Boolean aBoolean) {
                            // On a merge the edited line is removed; otherwise the list is only
                            // redrawn to show the new attribute.
                            if (aBoolean){
                                deleteGood(goodItem);
                            }else {
                                notifyDataSetChanged();
                            }
                        }
                    };
                }
            });
        }

        @Override
        public void onFail(String erron, int type) throws Exception {
            UtilToast.show(erron);
        }
    });

    /**
     * Quantity-change request shared by all GoodView rows; the callback receives the GoodItem
     * passed to execute as t.
     */
    public ShopCartChangenumGet shopCartChangenumGet = new ShopCartChangenumGet(new AsyCallBack<ShopCartChangenumGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object t, ShopCartChangenumGet.Info info) throws Exception {
            // Only a 200 code applies the pending upGoodsNum to number; on any other code the row
            // keeps its old count, and accounting() runs only after a change.
            if (info.code == 200){
                ((GoodItem)t).number = ((GoodItem)t).upGoodsNum;
                notifyDataSetChanged();
                accounting();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The server's toast text is shown from onEnd, separate from the success branch.
            UtilToast.show(toast);
        }
    });

    /**
     * The base adapter picks the holder for each row by the class of the item added to it.
     */
    public CarAdapter(Context context) {
        super(context);
        addItemHolder(EmptyItem.class, EmptyView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(OverflowItem.class, OverflowView.class);
        addItemHolder(GoodsItem.class, LikesView.class);
    }

    public static class EmptyItem extends Item {
    }

    public static class EmptyView extends ViewHolder<EmptyItem> {
        @BoundView(R.id.asy_car_go_home)
        private TextView look;

        public EmptyView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, EmptyItem item) {
            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                        ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
                    } catch (Exception e) {

                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.view_asy_car_nothing;
        }
    }

    public static class ShopItem extends AppCarAdapter.ShopItem {

        public String shop_id;

        public String title;

    }

    public static class GoodItem extends AppCarAdapter.GoodItem {

        /**
         * Compared with other lines' id when merging after an attribute edit, and sent as the id
         * of the attribute request.
         */
        public String id;

        /**
         * Shown as the attribute text; the value "无属性" leaves the edit button without a click
         * listener.
         */
        public String attr;

        public String title;
        public String item_id;
        public String thumb_img;
        public String parenTid;
        public String cart_id;
        public String rebate_percentage;
        public String member_id;

        public String goods_id;

        /**
         * Pending count set by the minus or add handler before the request; it becomes number only
         * when the server answers 200.
         */
        private int upGoodsNum;

        public GoodItem(AppCarAdapter.ShopItem shopItem) {
            super(shopItem);
        }

    }

    public static class ShopView extends AppCarAdapter.ShopViewHolder<ShopItem> {

        @BoundView(R.id.car_shop_check)
        private CheckView check;

        @BoundView(R.id.car_shop_name)
        private TextView name;

        @BoundView(R.id.car_shop_check_layout)
        private View layout;

        public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final ShopItem shopItem, boolean isEdit) {
            name.setText(shopItem.title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the check first, then reports its new state to shopSelect, so the view
                    // and the selection call agree.
                    check.setCheck(!check.isCheck());
                    appCarAdapter.shopSelect(shopItem, check.isCheck());
                }
            });
            // In edit mode the check shows the delete mark, otherwise the purchase selection.
            check.setCheck(isEdit ? shopItem.isDelete : shopItem.isSelect, false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header outside the check layout opens the shop by shop_id.
                    ShopDetailsActivity.StartActivity(context,shopItem.shop_id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_shop;
        }
    }

    public static class GoodView extends AppCarAdapter.GoodViewHolder<GoodItem> {

        @BoundView(R.id.car_good_check_layout)
        private View layout;

        @BoundView(R.id.car_good_check)
        private CheckView check;

        @BoundView(R.id.car_good_image)
        private ImageView image;

        @BoundView(R.id.car_good_title)
        private TextView title;

        @BoundView(R.id.car_good_content)
        private TextView content;

        @BoundView(R.id.car_good_calculate)
        private View calculate;

        @BoundView(value = R.id.car_good_calculate_minus, isClick = true)
        private TextView minus;

        @BoundView(R.id.car_good_calculate_number)
        private TextView numbers;

        @BoundView(R.id.car_good_calculate_add)
        private View add;

        @BoundView(R.id.car_good_calculate_attribute)
        private TextView attribute;

        @BoundView(R.id.car_good_calculate_attribute_edit)
        private View edit;

        @BoundView(R.id.tv_price)
        private TextView tv_price;

        private CarAdapter carAdapter;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // GoodView can only be used with a CarAdapter, because it reaches the shared request
            // objects through this cast.
            carAdapter = (CarAdapter) adapter;
        }


        @Override
        public int resourceId() {
            return R.layout.item_car_good;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final GoodItem goodItem, boolean isEdit) {
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lower bound of one: with number 1 the check 0 > 0 fails and no request is
                    // sent; with number 3 the request asks for 2.
                    if (goodItem.number - 1 > 0) {
                        carAdapter.shopCartChangenumGet.setBaseGoodsNum(goodItem.number);
                        carAdapter.shopCartChangenumGet.setUpGoodsNum(goodItem.number -1);
                        goodItem.upGoodsNum = goodItem.number - 1;
                        carAdapter.shopCartChangenumGet.id = goodItem.cart_id;
                        // goods_num is sent as text, taken from the up count just set, e.g. 4
                        // becomes "4".
                        carAdapter.shopCartChangenumGet.goods_num = (carAdapter.shopCartChangenumGet.getUpGoodsNum()) + "";
                        // Passing goodItem makes it the t of the callback, which writes upGoodsNum
                        // into number on success.
                        carAdapter.shopCartChangenumGet.execute(context, goodItem);
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No upper bound is checked here; with number 2 the request asks for 3.
                    carAdapter.shopCartChangenumGet.setBaseGoodsNum(goodItem.number);
                    carAdapter.shopCartChangenumGet.setUpGoodsNum(goodItem.number + 1);
                    goodItem.upGoodsNum = goodItem.number + 1;
                    carAdapter.shopCartChangenumGet.id = goodItem.cart_id;
                    carAdapter.shopCartChangenumGet.goods_num = (carAdapter.shopCartChangenumGet.getUpGoodsNum()) + "";
                    carAdapter.shopCartChangenumGet.execute(context, goodItem);
                }
            });
            if (isEdit) {
                check.setCheck(goodItem.isDelete);
                calculate.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                attribute.setText("属性分类：" + goodItem.attr);

                // Attribute editing is offered only for goods that have attributes.
                edit.setOnClickListener(goodItem.attr.equals("无属性") ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carAdapter.memberShoppingCartCartAttrGet.id = goodItem.id;
                        carAdapter.memberShoppingCartCartAttrGet.execute(context, goodItem);
                    }
                });
                // Views are recycled, so the details listener set in normal mode must be cleared
                // here.
                itemView.setOnClickListener(null);
            } else {
                check.setCheck(goodItem.isSelect);
                calculate.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                content.setText("属性分类：" + goodItem.attr);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, "", goodItem.goods_id, goodItem.thumb_img);
                    }
                });
            }
            title.setText(goodItem.title);
            numbers.setText(goodItem.number + "");
            // price must be a numeric string, since it is parsed with Float.valueOf before
            // formatting.
            tv_price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(goodItem.price))));
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image);

            // Works in both modes; goodSelect receives the toggled state and decides which flag it
            // changes.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check.setCheck(!check.isCheck());
                    appCarAdapter.goodSelect(goodItem, check.isCheck());
                }
            });

            // Runs after the mode branches and sets the final check state for the current mode,
            // with false as the second argument.
            check.setCheck(isEdit ? goodItem.isDelete : goodItem.isSelect, false);
        }
    }

    /**
     * Row with no data; its holder only inflates a fixed layout and binds nothing.
     */
    public static class OverflowItem extends AppRecyclerAdapter.Item{

    }

    public static class OverflowView extends AppRecyclerAdapter.ViewHolder<OverflowItem> {

        public OverflowView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_details_overflow;
        }

        @Override
        public void load(int i, OverflowItem goodItem) {
        }
    }
}

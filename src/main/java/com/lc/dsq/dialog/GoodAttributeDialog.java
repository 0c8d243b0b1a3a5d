/*
 * Implements a bottom dialog where the user picks one attribute per specification group and a
 * quantity for a product, then adds it to the cart, edits a cart or order line, or starts a
 * purchase. Callers feed it through setSpecGoodsPrice, addData and reloadMenu, and
 * setSpecGoodsPrice must come before the attribute list reaches addData, because initSelectItem
 * reads specGoodsPrice and item_id. Each selection change rebuilds the "title:value" text, looks
 * up the matching spec combination by its sorted item ids, and re-requests activity data. That
 * response is cached in curActivityInfo, which then caps quantities and gates the buy checks. A
 * purchase runs limitBuyGet, local checks, login, myBalanceGet and memberAddressObtainGet, which
 * builds the order list and opens ConfirmOrderActivity; all requests share one user id set by
 * checkUserid.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ConfirmOrderActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.CarAdapter;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.GoodAttributeAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.conn.LimitBuyGet;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MemberShoppingCartCartUpdateGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopAddCartGet;
import com.lc.dsq.conn.ShopGoodsActivityGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.fragment.CarFragment;
import com.lc.dsq.fragment.GoodsInfoFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.utils.DsqMath;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.utils.LUtils;
import com.lc.dsq.view.CalculateView;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request objects are fields whose parameters are overwritten as selections change, so each
 * request sends whatever item_id, id and user_id were last written to it.
 */
public class GoodAttributeDialog extends BaseDialog implements View.OnClickListener {
    @BoundView(R.id.good_attribute_title)
    private TextView title;//标题
    @BoundView(R.id.good_attribute_image)
    private ImageView image;//图片
    @BoundView(R.id.good_attribute_price)
    private TextView price;//价钱
    @BoundView(R.id.good_attribute_attribute)
    private TextView attribute;//选择属性
    @BoundView(R.id.good_attribute_list_view)
    private ListView listView;//属性列表
    @BoundView(R.id.good_attribute_calculate)
    private CalculateView calculate;//计算
    @BoundView(R.id.good_attribute_add_car)
    private TextView add;//加入购物车
    @BoundView(R.id.good_attribute_buy)
    private TextView buy;//购买
    @BoundView(R.id.good_attribute_close)
    private View close;//关闭
    @BoundView(R.id.good_attribute_confirm)
    private View confirm;//确定
    @BoundView(R.id.good_attribute_rush)
    private TextView rush;//特价抢购
    @BoundView(R.id.good_attribute_exchange)
    private TextView exchange;//积分兑换
    /**
     * Hidden for tourism 3 and 6 titles, for order lines and for bargain goods, so the quantity
     * cannot be changed there.
     */
    @BoundView(R.id.good_attribute_calculate_layout)
    private View calculateLayout;
    /**
     * Hidden and replaced by ll_bargain when reloadMenu detects a bargain good.
     */
    @BoundView(R.id.ll_attr_price)
    private LinearLayout ll_attr_price;
    @BoundView(R.id.ll_bargain)
    private LinearLayout ll_bargain;
    /**
     * Shown only for tourism 5 goods whose is_full_gift is 1.
     */
    @BoundView(R.id.ll_youhuigou)
    private LinearLayout ll_youhuigou;
    @BoundView(R.id.tv_yhg)
    private TextView tv_yhg;

    /**
     * Cleared and refilled from every List passed to addData, then handed to the adapter.
     */
    private List<GoodAttributeEntity> firstList = new ArrayList<>();
    /**
     * Assigned while the Glide call's arguments are evaluated, so it holds the URL even when
     * loading throws; it becomes the ordered good's thumbnail.
     */
    private String currentImage;
    /**
     * Written on selection only while an order line is being edited, and copied into that line
     * when confirm is pressed.
     */
    private String currentAttr;
    /**
     * Must be set through addData before requestActity, the bargain or points branches of
     * reloadMenu, or the order build run, because those paths read it without a null check.
     */
    private GoodDetailsAdapter.TitleItem currentTitleItem;
    /**
     * Cart line being edited; while set, confirm sends a cart update, and its attr preselects
     * attributes.
     */
    private CarAdapter.GoodItem currentGoodItem;
    /**
     * Order line being edited; its attr takes precedence over a cart line's attr when
     * preselecting, and confirm only edits it locally.
     */
    private OrderGoodItem currentOrdeGoodItem;
    /**
     * Only its price and its presence are used; presence marks the ordered good with
     * limited_status 1.
     */
    private RushItem currentRushItem;

    /**
     * Spec combinations whose key is attribute item ids joined by "_" in ascending numeric order,
     * the format getSpecGoodsPrice builds to match against.
     */
    public List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice = new ArrayList<>();
    /**
     * Set only by show(OnEditCallBack); the calls to it sit inside try blocks.
     */
    private OnEditCallBack onEditCallBack;

    public GoodsInfoFragment goodsInfoFragment;

    /**
     * Only forwarded as the "id" extra to ConfirmOrderActivity.
     */
    public String id;
    /**
     * Comma-joined "title:value" pairs that go into the order as the good's attr.
     */
    public String showAttr = "";
    public String goods_id = "";
    /**
     * Last price handed to setPrice; the bargain deposit text is built from this field.
     */
    public String show_price = "";
    /**
     * Selected spec item id; an empty string makes initSelectItem return before any request is
     * sent.
     */
    public String item_id = "";
    public String spec_key = "";
    public String sku = "";
    /**
     * 1 marks a points good: prices get a points suffix instead of "¥", and freight uses the
     * points threshold.
     */
    public int integral_goods = 0;
    public Boolean isBargainThirty = false;
    /**
     * Set to 1 by the add button and 0 by the buy buttons, then copied into the title's
     * bargainInfo when the order is built.
     */
    public int bargain_thirty_op_type = 0;

    /**
     * Stores the values without touching the UI; the stored spec list and item_id take effect when
     * the next attribute list passes through addData.
     */
    public void setSpecGoodsPrice(GoodsInfoFragment goodsInfoFragment, List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice, String item_id) {
        this.goodsInfoFragment = goodsInfoFragment;
        this.specGoodsPrice = specGoodsPrice;
        this.item_id = item_id;
    }

    /**
     * Each argument is handled by its runtime type and argument order matters: a cart or order
     * item must come before the attribute List so its attr can preselect the matching values.
     */
    public void addData(Object... items) {
        for (int i = 0; i < items.length; i++) {
            Object item = items[i];
            if (item instanceof GoodDetailsAdapter.TitleItem) {
                // One chained assignment gives the title's id to currentTitleItem, goods_id and
                // the add-to-cart request.
                goods_id = shopAddCartGet.id = (currentTitleItem = (GoodDetailsAdapter.TitleItem) item).id;
                title.setText(currentTitleItem.title);
                show_price = currentTitleItem.price;
                setPrice(show_price);
                shopGoodsActivityGet.id = currentTitleItem.id;
                // Tourism 3 and 6 goods hide the quantity row.
                if (currentTitleItem.tourism == 3 || currentTitleItem.tourism == 6) {
                    calculateLayout.setVisibility(View.GONE);
                }
                if (currentTitleItem.novice_gift == 1) {//新人专享
                    // Clearing both calculator handlers, together with the isNoSelect checks in
                    // the calculator callback, keeps new-user items at their current count.
                    calculate.setOnAddClickNull();
                    calculate.setOnDelClickNull();
                }
            } else if (item instanceof String) {
                // Any String argument is treated as the image URL; a load failure is ignored.
                try {
                    GlideLoader.getInstance().get(item, currentImage = (String) item, image);
                } catch (Exception e) {

                }
            } else if (item instanceof RushItem) {
                // A rush item only overrides the displayed price.
                try {
                    currentRushItem = (RushItem) item;
                    show_price = currentRushItem.price;
                    setPrice(show_price);
                } catch (Exception e) {

                }
            } else if (item instanceof CarAdapter.GoodItem) {
                currentGoodItem = (CarAdapter.GoodItem) item;

                // The cart id and goods id are copied into the cart-update and add-to-cart
                // requests so a later confirm updates this line.
                memberShoppingCartCartUpdateGet.cart_id = (currentGoodItem = (CarAdapter.GoodItem) item).cart_id;
                shopAddCartGet.id = memberShoppingCartCartUpdateGet.id = goods_id = currentGoodItem.id;
                GlideLoader.getInstance().get(item, currentGoodItem.thumb_img, image);
                title.setText(currentGoodItem.title);
                // Float price becomes text by concatenation, e.g. 12.5f gives "12.5" and shows as
                // "¥12.5".
                show_price = "" + currentGoodItem.price;
                setPrice(show_price);
                attribute.setText("已选 " + currentGoodItem.attr);
                calculate.setNumber(currentGoodItem.number + "");
                // Editing mode: add and buy are hidden and confirm is shown instead.
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                // Seeds showAttr with the line's existing attributes before any reselection.
                showAttr = currentGoodItem.attr;

            } else if (item instanceof OrderGoodItem) {
                // An order line can only change attributes: the quantity row is hidden and confirm
                // edits the line locally.
                currentOrdeGoodItem = (OrderGoodItem) item;
                goods_id = currentOrdeGoodItem.goods_id;
                GlideLoader.getInstance().get(item, currentOrdeGoodItem.thumb_img, image);
                title.setText(currentOrdeGoodItem.title);
                show_price = "" + currentOrdeGoodItem.price;
                setPrice(show_price);
                attribute.setText("已选 " + currentOrdeGoodItem.attr);
                calculate.setNumber(currentOrdeGoodItem.number + "");
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                calculateLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
            } else if (item instanceof List) {
                // The incoming list replaces firstList; preselection flags are rewritten on the
                // list's own attribute objects before it is added.
                firstList.clear();
                List<GoodAttributeEntity> list = (List<GoodAttributeEntity>) item;

                // Any exception, such as a null attr, abandons preselection but the list is still
                // shown below.
                try {
                    // With neither a cart nor an order line, attrs stays empty and every flag
                    // keeps its delivered value.
                    String attrs[] = new String[0];
                    if (currentOrdeGoodItem != null) {
                        // attr is expected as "title:value" pairs joined by commas, e.g.
                        // "Color:Red,Size:L" splits into two segments compared by "Red" and "L".
                        attrs = currentOrdeGoodItem.attr.split(",");
                    } else if (currentGoodItem != null) {
                        attrs = currentGoodItem.attr.split(",");
                    }

                    for (int i1 = 0; i1 < list.size(); i1++) {
                        GoodAttributeEntity goodAttributeEntity = list.get(i1);
                        for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                            GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                            for (int i3 = 0; i3 < attrs.length; i3++) {
                                // Matching compares the value after the "title:" part exactly. A
                                // group stays as delivered when attrs is empty,
                                // because the inner loop never runs.
                                if (attrs[i3].substring(attrs[i3].indexOf(":") + 1).equals(attribute.attribute)) {
                                    // Every non-matching segment clears the flag until one
                                    // matches; for value "L" against "Color:Red,Size:L" it is set
                                    // false on the first segment, then true on the second and the
                                    // loop breaks.
                                    attribute.isSelect = true;
                                    break;
                                } else {
                                    attribute.isSelect = false;
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }
                firstList.addAll(list);
                goodAttributeAdapter.setList(firstList);

                // Recomputes the shown selection and sends the activity request for the current
                // item_id.
                initSelectItem();
            }

        }
    }


    /**
     * Used only to start sharing from the limit dialog; may be null.
     */
    private NormalGoodDetailsActivity ngdActivity;
    private GoodAttributeDialog goodAttributeDialog;
    private GoodAttributeAdapter goodAttributeAdapter;

    /**
     * Wires the adapter's selection callback and the calculator's plus and minus callbacks; every
     * action view reports to onClick.
     */
    public GoodAttributeDialog(Context dialogContext, NormalGoodDetailsActivity ngdActivity) {
        super(dialogContext);
        setContentView(R.layout.dialog_good_attribute);
        this.ngdActivity = ngdActivity;
        goodAttributeDialog = this;
        goodAttributeAdapter = new GoodAttributeAdapter<GoodAttributeEntity, GoodAttributeAdapter.ViewHolder>(getContext()) {
            @Override
            public void onSelected() {
                // doHandler builds the selection text and doComplete receives it to update the
                // views and requests.
                new UtilAsyHandler<String>() {
                    @Override
                    protected String doHandler() {
                        // Only the first selected attribute of each group is taken; groups
                        // Color=Red and Size=L give "Color:Red,Size:L," before trimming.
                        String str = "";

                        // 选中的属性
                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                            for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                                if (attribute.isSelect) {
                                    str += goodAttributeEntity.title + ":" + attribute.attribute + ",";
                                    break;
                                }
                            }
                        }

                        // 切割字符串
                        if (str.length() > 1) {
                            // Drops the trailing comma; with nothing selected the string stays
                            // empty.
                            str = str.substring(0, str.length() - 1);
                        }
                        return str;
                    }

                    @Override
                    protected void doComplete(String str) {
                        attribute.setText("已选 " + str);

                        // 选中规格
                        ShopGoodsDetailGet.SpecGoodsPrice specGoodsPrice = getSpecGoodsPrice();
                        // A match exists only when the sorted selected ids equal a combination
                        // key, so a partial selection usually leaves price and item_id unchanged.
                        if (specGoodsPrice != null) {
                            show_price = specGoodsPrice.price;
                            setPrice(show_price);
                            // The matched item id goes to item_id, the add-to-cart request and the
                            // activity request in one chain.
                            item_id = shopAddCartGet.item_id
                                    = shopGoodsActivityGet.item_id
                                    = specGoodsPrice.item_id;
                            spec_key = specGoodsPrice.key;
                            sku = specGoodsPrice.sku;
                            // Re-fetches activity data for the new combination; its onStart clears
                            // curActivityInfo, so inventory caps are absent until the reply
                            // arrives.
                            shopGoodsActivityGet.execute(context);
                        }

                        if (currentOrdeGoodItem != null) {
                            currentAttr = str;
                        }

                        // A comma-free string is always stored, so one chosen group out of two
                        // gives "Color:Red" and is kept; with several segments the text is stored
                        // only when every group has one.
                        if (!str.contains(",")) {
                            memberShoppingCartCartUpdateGet.attr = showAttr = str;
                        } else {
                            if (str.split(",").length == goodAttributeAdapter.getCount()) {
                                memberShoppingCartCartUpdateGet.attr = showAttr = str;
                            }
                        }
                    }
                };
            }
        };
        listView.setAdapter(goodAttributeAdapter);
        // sum is the count before the tap; each branch decides the new number the calculator
        // shows.
        calculate.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int sum) {
                // New-user items ignore taps.
                if (isNoSelect()) {
                    return;
                }

                // Any plus tap re-enables minus.
                calculate.setOnDelClickListener();
                // With spec groups and cached activity data, inventory caps the count; with
                // inventory 5, sum 4 becomes 5, sum 5 shows the maximum toast and disables plus,
                // sum 7 is reset to 5.
                if (goodAttributeAdapter.getCount() > 0) {
                    if (curActivityInfo != null) {
                        if (sum < curActivityInfo.inventory) {
                            calculate.setNumber((sum + 1) + "");
                        } else if (sum == curActivityInfo.inventory) {
                            UtilToast.show("已达到该商品最大数量");
                            calculate.setOnAddClickNull();
                        } else if (sum > curActivityInfo.inventory) {
                            UtilToast.show("已超过该商品最大数量");
                            calculate.setNumber("" + curActivityInfo.inventory);
                            calculate.setOnAddClickNull();
                        }
                    } else if (curActivityInfo == null) {
                        calculate.setNumber((sum + 1) + "");
                    }
                } else {
                    calculate.setNumber((sum + 1) + "");
                }
            }

            @Override
            public void delNum(int sum) {
                if (isNoSelect()) {
                    return;
                }

                // Any minus tap re-enables plus.
                calculate.setOnAddClickListener();
                // Zero inventory or missing activity data leaves only the lower bound of 1.
                if (curActivityInfo != null && curActivityInfo.inventory != 0) {
                    // Counts from 2 up to inventory drop by one; counts above inventory also drop
                    // by one through the else branch, e.g. inventory 3 and sum 6 gives 5.
                    if (sum <= curActivityInfo.inventory && sum != 0 && sum != 1) {
                        calculate.setNumber((sum - 1) + "");
                    } else {
                        // At 1 or below the count stays and minus is disabled, so the smallest
                        // count reached through minus is 1.
                        if (sum <= 1) {
                            UtilToast.show("数量不能再减少了");
                            calculate.setOnDelClickNull();
                        } else {
                            calculate.setNumber((sum - 1) + "");
                        }
                    }
                } else if (sum <= 1) {
                    UtilToast.show("数量不能再减少了");
                    calculate.setOnDelClickNull();
                } else {
                    calculate.setNumber((sum - 1) + "");
                }
            }
        });
        add.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rush.setOnClickListener(this);
        exchange.setOnClickListener(this);
    }

    /**
     * Anchors the window to the bottom of the screen and lets an outside touch cancel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_attribute_add_car:
                // For bargain goods, add sends the limit-buy request with op type 1 and no login
                // check, using the buy_num, item_id and user_id last written to limitBuyGet.
                if (isBargainThirty) {
                    bargain_thirty_op_type = 1;
                    limitBuyGet.goods_id = goods_id;
                    limitBuyGet.execute();
                } else {
                    calculate.setOnAddClickListener();
                    // The cart is only touched after login; the callback's token becomes every
                    // request's user id.
                    LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String token) {
                            checkUserid(token);
                            // 添加购物车开始
                            new UtilAsyHandler<String>() {
                                @Override
                                protected String doHandler() {
                                    // Goods without spec groups skip all checks and return null
                                    // here.
                                    if (goodAttributeAdapter.getCount() > 0) {
                                        // With groups but no cached activity data, the user is
                                        // asked to select attributes, as happens while an activity
                                        // request is still pending.
                                        if (curActivityInfo != null) {
                                            // Too large a count or zero inventory yields the
                                            // shortage message, which becomes the offline-store
                                            // message for non-points, non-bargain goods of tourism
                                            // 0 or 3.
                                            if (Integer.parseInt(calculate.getNubmer()) > curActivityInfo.inventory
                                                    || curActivityInfo.inventory == 0) {
                                                String strTip = "该商品数量不足";
                                                if (currentTitleItem != null
                                                        && !(integral_goods == 1)
                                                        && !isBargainThirty
                                                        && (currentTitleItem.tourism == 0
                                                        || currentTitleItem.tourism == 3)) {
                                                    strTip = "暂未开通线上服务，请前往实体店";
                                                }
                                                return strTip;
                                            } else if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                                return "请选择商品数量";
                                            }

                                            // Returns a prompt naming the first group with no
                                            // selected attribute.
                                            for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                                                GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                                                boolean flag = false;
                                                for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                                                    GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                                                    if (attribute.isSelect) {
                                                        // No break: the flag ends true if any attribute in
                                                        // the group is selected.
                                                        flag = attribute.isSelect;
                                                    }
                                                }

                                                if (!flag) {
                                                    return "请选择" + goodAttributeEntity.title;
                                                }
                                            }
                                        } else {
                                            return "请选择属性";
                                        }
                                    }
                                    // Null means every check passed.
                                    return null;
                                }

                                @Override
                                protected void doComplete(String str) {
                                    if (str == null) {
                                        // Count zero is rechecked because goods without groups
                                        // skipped the earlier check.
                                        if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                            UtilToast.show("请选择商品数量");
                                        } else {
                                            // A matched combination overrides item_id; otherwise
                                            // the value left by initSelectItem or onSelected is
                                            // sent.
                                            ShopGoodsDetailGet.SpecGoodsPrice specGoodsPrice = getSpecGoodsPrice();
                                            if (specGoodsPrice != null) {
                                                shopAddCartGet.item_id = specGoodsPrice.item_id;
                                            }
                                            // user_id here is read from stored preferences,
                                            // overwriting the token that checkUserid wrote.
                                            shopAddCartGet.user_id = BaseApplication.BasePreferences.readUid();
                                            shopAddCartGet.buy_num = calculate.getNubmer();
                                            shopAddCartGet.execute(getContext());
                                        }
                                    } else {
                                        // Only the exact shortage text resets the count to
                                        // inventory; that text is produced only when
                                        // curActivityInfo is non-null.
                                        if (str.equals("该商品数量不足")) {
                                            calculate.setNumber("" + curActivityInfo.inventory);
                                            UtilToast.show(str);
                                        } else {
                                            UtilToast.show(str);
                                        }
                                    }
                                }
                            };
                            //添加购物车结束
                            // 收集动态处理
                            try {
                                ((MyFragment.CallBakc) (BaseApplication.INSTANCE.getAppCallBack(MyFragment.class))).onMyCollectionGoods();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                break;
            case R.id.good_attribute_buy:
            // Buy, rush and exchange share one flow: the limit-buy result decides what happens next.
            case R.id.good_attribute_rush:
            case R.id.good_attribute_exchange:
                // Buy, rush and exchange all send the limit request after login; the rest of the
                // flow continues in limitBuyGet's callback.
                Log.e("立即购买", "哈哈");

                if (isBargainThirty) {
                    bargain_thirty_op_type = 0;
                }

                // 立即购买
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String token) {
                        checkUserid(token);
                        Log.e("旅游支付", goods_id + "///" + calculate.getNubmer() + "///" + item_id);
                        // The request carries the current goods id, the calculator count and the
                        // selected spec item.
                        limitBuyGet.goods_id = goods_id;
                        limitBuyGet.buy_num = calculate.getNubmer();
                        limitBuyGet.item_id = item_id;
                        limitBuyGet.execute();
                    }
                });

                break;
            case R.id.good_attribute_close:
                dismiss();
                break;
            case R.id.good_attribute_confirm:
                // The cart line's count is written before the zero check, so 0 is stored too.
                if (currentGoodItem != null) {
                    currentGoodItem.number = Integer.parseInt(calculate.getNubmer());
                }
                if (Integer.parseInt(calculate.getNubmer()) != 0) {
                    // An order line only receives the new attributes and the edit callback; no
                    // request is sent.
                    if (currentOrdeGoodItem != null) {
                        try {
                            currentOrdeGoodItem.attr = currentAttr;
                            onEditCallBack.onEdit();
                            dismiss();
                        } catch (Exception e) {
                        }
                    } else if (curActivityInfo == null) {
                        // 界面关闭
                        dismiss();
                    } else if (Integer.parseInt(calculate.getNubmer()) > curActivityInfo.inventory) {
                        UtilToast.show("改属性商品数量不足");
                    } else {
                        // 购物车编辑规格
                        memberShoppingCartCartUpdateGet.number = calculate.getNubmer();
                        // Cart edit path: the current count and the stored attr go to the server,
                        // and the outcome is handled in memberShoppingCartCartUpdateGet's
                        // callback.
                        memberShoppingCartCartUpdateGet.execute(getContext());
                    }

                    // Runs for every non-zero confirm, whichever branch ran above.
                    try {
                        ((MyFragment.CallBakc) (BaseApplication.INSTANCE.getAppCallBack(MyFragment.class))).onMyCollectionGoods();
                    } catch (Exception e) {
                    }

                } else {
                    UtilToast.show("请选择商品数量");
                }
                break;
        }
    }

    /*立即购买的参数与接口*/
    private LimitBuyGet limitBuyGet = new LimitBuyGet(new AsyCallBack<LimitBuyGet.Info>() {
        // type "-1" only shows the message and type "-2" opens a share dialog; any other type runs
        // the local checks and then the login, balance and address chain.
        @Override
        public void onSuccess(String toast, int type, LimitBuyGet.Info info) throws Exception {
            Log.e("商品限购", info.message);
            if (info.type.equals("-1")) {
                UtilToast.show(info.message);
            } else if (info.type.equals("-2")) {
                // Committing dismisses this dialog and calls the activity's share, but only when
                // an activity was supplied.
                new LimitPayShareDialog(getContext(), "很遗憾，已达到限款数量～",
                        "邀请好友成功注册可加购其他款") {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCommit() {
                        // 调用父页面的分享功能
                        if (ngdActivity != null) {
                            if (goodAttributeDialog != null)
                                goodAttributeDialog.dismiss();
                            ngdActivity.onShare();
                        }
                    }
                }.show();
            } else {
                // 防止重复点击
                if (LUtils.isFastClick()) {
                    return;
                }
                // 购买数量
                int buy_num = Integer.parseInt(calculate.getNubmer());
                // 属性为空，返回。
                if (isNotSelectAttribute()) {
                    return;
                }

                // Three cases: activity data cached; no activity data and no groups; or groups
                // without activity data, which re-requests it and asks the user to select.
                if (curActivityInfo != null) {
                    // Type "0" adds per-user limits: at most 20, and at most limit_num minus
                    // order_goods_num, e.g. limit 5 with 3 already ordered allows 2, so a count of
                    // 3 is refused.
                    if (info.type.equals("0")) {
                        // a.购买数量最多20份
                        if (buy_num > 20) {
                            UtilToast.show("最多可买20份");
                            return;
                        }

                        // b.购买数量超过个人限购数量，提示最多可买数量
                        int current_num = info.limit_num - info.order_goods_num;
                        if (buy_num > (current_num)) {
                            UtilToast.show("最多可买" + current_num + "份");
                            return;
                        }
                    }

                    calculate.setOnAddClickListener();
                    // On shortage the count is set to inventory before returning, e.g. inventory 3
                    // and count 5 becomes 3, so a second tap can pass.
                    if (buy_num > curActivityInfo.inventory
                            || curActivityInfo.inventory == 0) {
                        // 数量不足，设置为最大可购买数量
                        calculate.setNumber("" + curActivityInfo.inventory);
                        String strTip = "该商品数量不足";
                        if (currentTitleItem != null
                                && !(integral_goods == 1)
                                && !isBargainThirty
                                && (currentTitleItem.tourism == 0
                                || currentTitleItem.tourism == 3)) {
                            strTip = "暂未开通线上服务，请前往实体店";
                        }
                        UtilToast.show(strTip);
                        return;

                    } else if (goodAttributeAdapter.getCount() > 0) {
                        // 规格库存判断
                        ShopGoodsDetailGet.SpecGoodsPrice specGoodsPrice = getSpecGoodsPrice();
                        // Spec stock is checked only when the selection matches a combination.
                        if (specGoodsPrice != null) {
                            int store_count = 0;
                            try {
                                // An unparsable store_count stays 0, which counts as out of stock.
                                store_count = Integer.valueOf(specGoodsPrice.store_count);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (buy_num > store_count
                                    || store_count == 0) {
                                String strTip = "该商品数量不足";
                                if (currentTitleItem != null
                                        && !(integral_goods == 1)
                                        && !isBargainThirty
                                        && (currentTitleItem.tourism == 0
                                        || currentTitleItem.tourism == 3)) {
                                    strTip = "暂未开通线上服务，请前往实体店";
                                }
                                UtilToast.show(strTip);
                                return;
                            }
                        }
                    }
                    // 活动每人限购判断
                    if (curActivityInfo.activity_is_on == 1
                            && buy_num > curActivityInfo.buy_limit) {
                        // Reached only when the activity is on and the count exceeds buy_limit,
                        // e.g. buy_limit 2 with count 3.
                        UtilToast.show("每人限购数量" + curActivityInfo.buy_limit);
                        return;
                    }
                    // 购买数量判断
                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                        UtilToast.show("请选择商品数量");
                        return;
                    }
                    // 未登录，需要登录
                    LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                        // After login, the balance request starts the chain that ends in
                        // ConfirmOrderActivity.
                        @Override
                        public void login(String uid) {
                            checkUserid(uid);
                            // 用户余额，获取地址->计算订单，快递费，应付积分）-> 界面跳转
                            myBalanceGet.execute(getContext(), false);
                            // 收集动态处理
                            try {
                                ((MyFragment.CallBakc) (BaseApplication.INSTANCE.getAppCallBack(MyFragment.class))).onMyCollectionGoods();
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (curActivityInfo == null && goodAttributeAdapter.getCount() == 0) {
                    // 无规格商品
                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                        UtilToast.show("请选择商品数量");
                        return;
                    }

                    // Goods without groups or activity data only need a non-zero count before the
                    // same chain.
                    LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String token) {
                            checkUserid(token);
                            // 用户余额，获取地址->计算订单，快递费，应付积分）-> 界面跳转
                            myBalanceGet.execute(getContext(), false);
                            // 收集动态处理
                            try {
                                ((MyFragment.CallBakc) (BaseApplication.INSTANCE.getAppCallBack(MyFragment.class))).onMyCollectionGoods();
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // 规格活动信息未获取
                    shopGoodsActivityGet.execute(getContext());
                    // Re-requesting activity data lets a later tap reach the first branch once the
                    // reply has been cached.
                    UtilToast.show("请选择属性");
                }
            }
        }
    });

    /**
     * Stores the edit callback before showing, so cart and order edits can notify the caller.
     */
    public void show(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
        super.show();
    }

    /**
     * Re-enables plus so the next showing does not start with it disabled.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        calculate.setOnAddClickListener();
    }

    /*未选择规格*/
    public boolean isNotSelectAttribute() {
        // Stops at the first group with no selection and names it in the toast; returns false when
        // the adapter is missing or has no groups.
        if (goodAttributeAdapter != null) {
            if (goodAttributeAdapter.getCount() > 0) {
                boolean flag = false;
                String strTitle = "";
                // 选中的属性
                for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                    GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                    strTitle = goodAttributeEntity.title;
                    flag = false;
                    for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                        GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                        if (attribute.isSelect) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        break;
                    }
                }
                if (!flag) {
                    UtilToast.show("请选择" + strTitle);
                }
                return !flag;
            }
        }
        return false;
    }

    /**
     * Null while an activity request is in flight or before one succeeds; the quantity caps and
     * buy checks depend on it.
     */
    private ShopGoodsActivityGet.Info curActivityInfo;
    /*商品活动详情*/
    private ShopGoodsActivityGet shopGoodsActivityGet = new ShopGoodsActivityGet(new AsyCallBack<ShopGoodsActivityGet.Info>() {
        // Clearing on start makes stale inventory unusable while new data loads.
        @Override
        public void onStart(int what) throws Exception {
            // 请求开始时清空活动信息
            curActivityInfo = null;
        }

        @Override
        public void onSuccess(String toast, int what, ShopGoodsActivityGet.Info info) throws Exception {
            // The activity price replaces the display only while the activity is on.
            if (info.activity_is_on == 1) {
                show_price = info.price;
                setPrice(show_price);
            }

            if (goodsInfoFragment != null) {
                goodsInfoFragment.refreshGoodsActivity(info);
            }

            // 保存活动
            curActivityInfo = info;
            // 设置计算器为+可用
            calculate.setOnAddClickListener();
            // 购买数量不能超过库存
            if (info.inventory < Integer.parseInt(calculate.getNubmer())) {
                // Clamps the count to the new inventory, e.g. inventory 2 and count 4 gives 2.
                calculate.setNumber(info.inventory + "");
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }
    });

    /*提交修改的规格*/
    private MemberShoppingCartCartUpdateGet memberShoppingCartCartUpdateGet = new MemberShoppingCartCartUpdateGet(new AsyCallBack<MemberShoppingCartCartUpdateGet.Info>() {
        // On code 200 the line gets the new attr and the activity price; any exception skips the
        // rest of those updates, but the dialog still closes and the success toast still shows.
        @Override
        public void onSuccess(String toast, int what, MemberShoppingCartCartUpdateGet.Info info) throws Exception {
            if (info.code == 200) {
                try {
                    currentGoodItem.attr = memberShoppingCartCartUpdateGet.attr;
                    currentGoodItem.price = Float.valueOf(curActivityInfo.price);
                    onEditCallBack.onEdit();
                } catch (Exception e) {

                }
                dismiss();
                UtilToast.show("修改成功");
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /*加入购物车*/
    public ShopAddCartGet shopAddCartGet = new ShopAddCartGet(new AsyCallBack<ShopAddCartGet.Info>() {
        // On success the cart fragment, if registered, is refreshed with the stored uid; a missing
        // callback is only logged.
        @Override
        public void onSuccess(String toast, int what, ShopAddCartGet.Info info) throws Exception {
            if (info.code == 200) {
                dismiss();
                try {
                    ((CarFragment.CarCallBack) (BaseApplication.INSTANCE.getAppCallBack(CarFragment.class))).onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilToast.show("加入购物车成功");
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });
    /**
     * The balance item arrives as object and the address as orderConsigneeItem; the order list is
     * filled in a fixed order: address, shop, good, optional VIP port item, bottom, balance.
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int what, Object object, final OrderConsigneeItem orderConsigneeItem) throws Exception {
            new UtilAsyHandler() {
                // Filled in doHandler and read in doComplete.
                ShopGoodsComboListGet.Info currentInfo;

                @Override
                protected Object doHandler() {
                    // 商品订单
                    currentInfo = new ShopGoodsComboListGet.Info();

                    // 收货地址-----Data == list(0)
                    currentInfo.list.add(orderConsigneeItem);

                    // ======商品订单信息======
                    currentInfo.list.add(currentInfo.orderShopItem);

                    // 订单状态
                    currentInfo.orderShopItem.isSelect = true;
                    currentInfo.orderShopItem.status = "0";//待付款

                    // 店铺名
                    currentInfo.orderShopItem.title = currentTitleItem.shop_title;

                    // 商品价格
                    currentInfo.orderShopItem.price = Float.parseFloat(currentTitleItem.price);

                    // 传入商品标题补贴
                    currentInfo.orderShopItem.is_subsidy = currentTitleItem.is_subsidy;
                    currentInfo.orderShopItem.send_subsidy = currentTitleItem.send_subsidy;

                    // 店主会员ID
                    currentInfo.orderShopItem.shop_id = currentTitleItem.member_id;

                    // 店主地址
                    currentInfo.orderShopItem.shop_address = currentTitleItem.shop_address;

                    // Deduction caps default to the title's values and are replaced by the
                    // activity's when it is on.
                    double integral_max = currentTitleItem.integral_max;
                    double subsidy_max = currentTitleItem.subsidy_max;
                    int which_currency_max = currentTitleItem.which_currency_max;
                    // 活动开启时使用活动的抵扣上限
                    if (curActivityInfo != null
                            && curActivityInfo.activity_is_on == 1) {
                        // The per-unit caps are multiplied by the count below, e.g. integral_max
                        // 2.5 with count 3 gives "7.5".
                        integral_max = curActivityInfo.integral_max;
                        subsidy_max = curActivityInfo.subsidy_max;
                        which_currency_max = curActivityInfo.which_currency_max;
                    }

                    // 商城系统提交订单需要的字段传入(积分抵扣)
                    currentInfo.orderShopItem.integral_max = integral_max * Integer.parseInt(calculate.getNubmer()) + "";
                    // 补贴抵扣
                    currentInfo.orderShopItem.subsidy_max = subsidy_max * Integer.parseInt(calculate.getNubmer()) + "";
                    // 比例
                    currentInfo.orderShopItem.which_currency_max = which_currency_max * Integer.parseInt(calculate.getNubmer()) + "";
                    // 自贡币抵扣
                    currentInfo.orderShopItem.which_currency = currentTitleItem.which_currency + "";
                    currentInfo.orderShopItem.integral = currentTitleItem.integral + "";
                    currentInfo.orderShopItem.subsidy = currentTitleItem.subsidy + "";

                    currentInfo.orderShopItem.currency_switch_balance = currentTitleItem.currency_switch_balance + "";
                    currentInfo.orderShopItem.integral_switch_balance = currentTitleItem.integral_switch_balance + "";
                    currentInfo.orderShopItem.subsidy_switch_balance = currentTitleItem.subsidy_switch_balance + "";

                    currentInfo.orderShopItem.integral_goods = integral_goods;
                    // Both stay 0 if any parse below fails; when only the discount parse fails,
                    // price keeps its value.
                    double novice_price = (double) 0;
                    float price = (float) 0;//单价
                    try {
                        // The unit price is parsed back from the shown text: "¥12.50" gives 12.5,
                        // a points suffix is stripped the same way, and any other text gives 0.
                        String strPrice = GoodAttributeDialog.this.price.getText().toString();
                        if (strPrice.indexOf("¥") != -1) {
                            strPrice = strPrice.replace("¥", "");
                        } else if (strPrice.indexOf("积分") != -1) {
                            strPrice = strPrice.replace("积分", "");
                        } else {
                            strPrice = "0";
                        }

                        price = Float.valueOf(strPrice);
                        // The new-user price uses the title's deduction values, not the
                        // activity's.
                        novice_price = DsqMath.getNovicePrice(FloatCalculator.floatToDouble(price),
                                currentTitleItem.integral_max,
                                currentTitleItem.integral_switch_balance,
                                Double.valueOf(currentTitleItem.novice_gift_discount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    currentInfo.orderShopItem.novice_price = novice_price + "";
                    // 新人专享拓展内容
                    OrderExtendItem orderExtendItem = new OrderExtendItem();
                    // Extension fields are filled only for new-user items, plus is_vip for tourism
                    // 6.
                    if (currentTitleItem.novice_gift == 1) {
                        orderExtendItem.novice_gift = currentTitleItem.novice_gift;
                        orderExtendItem.novice_gift_discount = currentTitleItem.novice_gift_discount;
                        orderExtendItem.novice_price = novice_price + "";
                        orderExtendItem.integral_price = currentTitleItem.integral_price;
                        orderExtendItem.integral_max = currentTitleItem.integral_max;
                    }

                    if (currentTitleItem.tourism == 6) {// VIP
                        orderExtendItem.is_vip = currentTitleItem.is_vip;
                    }
                    currentInfo.orderShopItem.orderExtendItem = orderExtendItem;

                    // 商品选择清单
                    OrderGoodItem orderGoodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    // !!!默认是选中的
                    orderGoodItem.isSelect = true;
                    //  订单信息
                    // 1.标题
                    orderGoodItem.title = currentTitleItem.title;
                    // 2.店铺id
                    orderGoodItem.member_id = currentTitleItem.member_id;
                    // 3.父id
                    orderGoodItem.parenTid = currentTitleItem.parenTid;
                    // 3.商品ID
                    orderGoodItem.goods_id = currentTitleItem.id;
                    // 4.商品数量
                    orderGoodItem.number = Integer.parseInt(calculate.getNubmer());
                    // 5.商品单价
                    orderGoodItem.price = price;
                    // 6.商品图片
                    orderGoodItem.thumb_img = GoodAttributeDialog.this.currentImage;
                    // 6.商品图片 - 还有这个
                    orderGoodItem.picUrl = orderGoodItem.thumb_img;

                    // 返利比例
                    orderGoodItem.rebate_percentage = currentTitleItem.rebate_percentage;
                    // 运费
                    orderGoodItem.freight = Float.valueOf(currentTitleItem.freight);
                    // 规格总和字符串
                    orderGoodItem.attr = showAttr;

                    // 是否限时抢购
                    orderGoodItem.limited_status = currentRushItem != null ? 1 : 0;
                    // Spec id and key come from the last selection or from initSelectItem.
                    orderGoodItem.item_id = item_id;
                    orderGoodItem.spec_key = spec_key;

                    // 订单业务类型
                    orderGoodItem.prom_type = currentTitleItem.prom_type;
                    orderGoodItem.prom_id = currentTitleItem.prom_id;
                    // 旅游
                    orderGoodItem.tourism = currentTitleItem.tourism;
                    // 积分商品
                    orderGoodItem.integral_goods = currentTitleItem.integral_goods;
                    // 商品列表清单
                    currentInfo.list.add(orderGoodItem);

                    // ======底部信息======
                    if (currentTitleItem.tourism == 6) {// VIP
                        // VIP goods get an extra list item carrying the sku.
                        OrderPortItem orderPortItem = new OrderPortItem(orderGoodItem, sku);
                        currentInfo.list.add(orderPortItem);
                    }
                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);

                    // 添加默认数据

                    // 店主会员ID
                    orderBottomItem.shop_id = currentTitleItem.member_id;
                    // 运费
                    float f = 0;
                    // 积分商品与普通商城商品计算运费
                    if (integral_goods == 1) {
                        // 积分兑换
                        if (orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readIntegralFree())
                            f += 0;
                        else
                            f += Float.valueOf(currentTitleItem.freight);
                    } else if (orderGoodItem.tourism == 0) {
                        // 商城商品,计算运费
                        // 运费：商品单价 * 商品数量 < 包邮线
                        if (orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readFreight())
                            f += 0;
                        else
                            f += Float.valueOf(currentTitleItem.freight);
                    }

                    // 设置运费
                    orderBottomItem.freight = f;
                    // f is 0 when price times count reaches the free threshold (the points
                    // threshold for points goods, the store threshold for tourism 0); otherwise it
                    // is the title's freight, e.g. 30 times 2 against a threshold of 59 is free;
                    // other tourism types get 0.
                    orderBottomItem.const_freight = f;
                    // 支持旅游还是积分或是普通商品
                    orderBottomItem.integral_goods = GoodAttributeDialog.this.integral_goods;
                    orderBottomItem.tourism = currentTitleItem.tourism;

                    orderBottomItem.bargainInfo = currentTitleItem.bargainInfo;

                    // For bargain goods, the unit price, tail money and operation type are written
                    // onto the title's bargainInfo before it is passed on.
                    if (null != currentTitleItem.bargainInfo) {
                        currentTitleItem.bargainInfo.money = orderGoodItem.price;
                        currentTitleItem.bargainInfo.setTailMoney(currentTitleItem);
                        currentTitleItem.bargainInfo.bargain_thirty_op_type = bargain_thirty_op_type;
                    }

                    // 21.订单清单项目[底部]
                    currentInfo.list.add(orderBottomItem);
                    // 用户余额
                    currentInfo.list.add((AppRecyclerAdapter.Item) object);
                    // The built list lives in currentInfo; the return value is unused.
                    return null;
                }

                @Override
                protected void doComplete(Object result) {
                    // The count is read again from the calculator for the extra.
                    getContext().startActivity(
                            new Intent(getContext(), ConfirmOrderActivity.class)
                                    .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                                    .putExtra("id", id)
                                    .putExtra("count", Integer.parseInt(calculate.getNubmer()))
                                    .putExtra("integral_goods", integral_goods)
                                    .putExtra("shop_id", currentInfo.orderShopItem.shop_id)
                                    .putExtra("is_subsidy", currentInfo.orderShopItem.is_subsidy)
                                    .putExtra("send_subsidy", currentInfo.orderShopItem.send_subsidy)
                                    .putExtra("from_type", ConfirmOrderActivity.GOODS_DETAILS)
                    );
                }
            };
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Hides the loading indicator that the balance request showed.
            Http.getInstance().dismiss();
        }
    });
    /*用户余额，获取地址->计算订单，快递费，应付积分）-> 界面跳转*/
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            // The indicator stays up through the address request and is hidden only by a balance
            // failure or by the address request ending.
            Http.getInstance().show(getContext());
        }

        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            try {
                // An unparsable balance becomes 0 so the chain still continues.
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0;
            }
            // orderPublicItem is handed to the address request and ends up as the last entry of
            // the order list.
            memberAddressObtainGet.execute(getContext(), false, orderPublicItem);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /*请求商品活动*/
    public void requestActity() {
        // Requires currentTitleItem to be set, since its id is read directly.
        shopGoodsActivityGet.item_id = item_id;
        shopGoodsActivityGet.id = currentTitleItem.id;
        shopGoodsActivityGet.execute(getContext());
    }

    /**
     * The reply goes to the same callback as the buy buttons, so any type other than "-1" and "-2"
     * runs the full purchase checks.
     */
    public void requestLimitBuy() {
        limitBuyGet.goods_id = goods_id;
        limitBuyGet.execute(1);
    }

    /**
     * New-user items may not change quantity.
     */
    public boolean isNoSelect() {
        // 新人专享不能增减数量
        return (currentTitleItem != null && currentTitleItem.novice_gift == 1);
    }

    /*选中的那个规格*/
    public void initSelectItem() {
        // 选中规格
        Map<String, ShopGoodsDetailGet.SpecGoodsPrice> hashMap = new HashMap<>();
        // Only an empty item_id stops here; a null item_id continues, sends the request and
        // matches no combination.
        if (item_id != null && item_id.isEmpty()) {
            // 规格id为空直接返回
            return;
        }
        shopAddCartGet.item_id = shopGoodsActivityGet.item_id = item_id;

        // 获取规格活动
        shopGoodsActivityGet.execute(getContext());

        ShopGoodsDetailGet.SpecGoodsPrice matchedSpec = null;
        // 获取规格价格
        if (specGoodsPrice != null) {
            for (int i = 0; i < specGoodsPrice.size(); i++) {
                ShopGoodsDetailGet.SpecGoodsPrice item = specGoodsPrice.get(i);
                // The spec list is searched by item_id, not by key.
                if (item.item_id.equals(item_id)) {
                    matchedSpec = item;
                    break;
                }
            }
        }

        // spec_key and sku keep their previous values when no combination matches.
        if (matchedSpec != null) {
            String keys[] = matchedSpec.key.split("_");
            for (int j = 0; j < keys.length; j++) {
                hashMap.put(keys[j], matchedSpec);
            }
            spec_key = matchedSpec.key;
            sku = matchedSpec.sku;
        }

        // 规格显示
        String str = "";
        // No break here, so every selected attribute in a group is listed, unlike onSelected.
        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
            for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                if (attribute.isSelect) {
                    str += goodAttributeEntity.title + ":" + attribute.attribute + ",";
                }
            }
        }
        // 切割字符串
        if (str.length() > 1) {
            str = str.substring(0, str.length() - 1);
        }
        // The shown text and the cart-update attribute are both taken from this rebuild.
        showAttr = str;
        attribute.setText("已选 " + showAttr);
        memberShoppingCartCartUpdateGet.attr = showAttr;
    }

    /*返回规格属性*/
    public ShopGoodsDetailGet.SpecGoodsPrice getSpecGoodsPrice() {
        // 选中的属性
        List<Integer> arrayList = new ArrayList<>();
        // Takes the first selected attribute's item_id in each group; a non-numeric id throws.
        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
            for (int i2 = 0; i2 < goodAttributeEntity.list.size(); i2++) {
                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(i2);
                if (attribute.isSelect) {
                    arrayList.add(Integer.valueOf(attribute.item_id));
                    break;
                }
            }
        }
        // 选中规格
        if (arrayList != null && arrayList.size() > 0) {

            // Sorting numerically makes group order irrelevant: ids 12 and 5 give "5_12", while a
            // text sort would give "12_5".
            Collections.sort(arrayList, new Comparator<Integer>() {
                public int compare(Integer arg0, Integer arg1) {
                    return arg0.compareTo(arg1);
                }
            });

            String key = "";
            for (int i = 0; i < arrayList.size(); i++) {
                key += arrayList.get(i);
                if (i != arrayList.size() - 1) {
                    key += "_";
                }
            }

            // The key must equal a combination's key exactly, so missing groups give a shorter key
            // that matches nothing unless such a key exists.
            if (specGoodsPrice != null) {
                for (int i = 0; i < specGoodsPrice.size(); i++) {
                    ShopGoodsDetailGet.SpecGoodsPrice item = specGoodsPrice.get(i);
                    if (item.key.equals(key)) {
                        return item;
                    }
                }
            }
        }
        // Null when nothing is selected or no key matches.
        return null;
    }


    /**
     * Points and new-user flags are applied independently; of the bargain, kan, tourism 3 or 4, 5
     * and 6 cases only the first that holds is applied, and the new-user block runs last and can
     * override visibility.
     */
    public void reloadMenu(ShopGoodsViewGet2.Info info) {
        // integral_goods is set before setPrice so the price gets the points suffix.
        if (info.integral_goods == 1) {//积分商城
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.VISIBLE);

            integral_goods = info.integral_goods;
            show_price = currentTitleItem.price;
            setPrice(show_price);
        }

        // Bargain goods swap the price row for the deposit row and relabel add and buy, which then
        // send the limit request with op type 1 and 0.
        if (NormalGoodDetailsActivity.isBargainThirty(info)) {
            isBargainThirty = true;
            ll_attr_price.setVisibility(View.GONE);
            ll_bargain.setVisibility(View.VISIBLE);

            TextView tvBargainDeductionMoney = ll_bargain.findViewById(R.id.tv_bargain_deduction_money);
            tvBargainDeductionMoney.setText("付定金可抵扣 " + info.titleItem.bargainInfo.deduction_money + "元");
            // Without spec groups the deposit comes from the title price; otherwise setPrice
            // updates it on each selection.
            if (goodAttributeAdapter == null || goodAttributeAdapter.getCount() <= 0) {
                setBargainThirtyPrice(currentTitleItem.price);
            }

            add.setText("我要砍定金");
            add.setTextColor(getContext().getResources().getColor(R.color.white));
            add.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
            buy.setText("支付定金");
            buy.setBackgroundResource(R.drawable.shape_red_solid_corners);
            calculateLayout.setVisibility(View.GONE);
        } else if (info.kan == 0) {
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.GONE);
            rush.setVisibility(View.VISIBLE);
            // 特价抢购直接购买
            rush.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            rush.setText("立即购买");
        } else if (info.tourism == 3 ||
                info.tourism == 4) {//酒店
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.VISIBLE);
            /*左右两边数量隐藏*/
            calculate.setOnAddClickNull();
            calculate.setOnDelClickNull();
        } else if (info.tourism == 5) {//优惠购
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.VISIBLE);

            //显示优惠购活动
            if (info.is_full_gift == 1) {//是否开启优惠购
                ll_youhuigou.setVisibility(View.VISIBLE);
                tv_yhg.setText(info.full_gift_rule_txt);
            } else {
                ll_youhuigou.setVisibility(View.GONE);
            }

            /*左右两边数量隐藏*/
            calculate.setOnAddClickNull();
            calculate.setOnDelClickNull();

            exchange.setText("直接购买");
            exchange.setBackgroundColor(getContext().getResources().getColor(R.color.yellow));
            // Compares the shown text exactly, so it only matches when setPrice received "1.00".
            if (price.getText().toString().equals("¥1.00")) {
                tv_yhg.setText("每人限购1次");//直接这样写，不利用配置。
            }
        } else if (info.tourism == 6) {//VIP
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.VISIBLE);

            /*左右两边数量隐藏*/
            calculate.setOnAddClickNull();
            calculate.setOnDelClickNull();

            exchange.setText("立即开通");
        }

        // Runs after the chain, so it overrides the visibility and calculator changes made above.
        if (info.novice_gift == 1) {//新人专享
            add.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            exchange.setVisibility(View.VISIBLE);

            /*左右两边数量隐藏*/
            calculate.setOnAddClickNull();
            calculate.setOnDelClickNull();

            exchange.setText("立即购买");
            // buy_status "1" changes only the background colour; the button stays clickable.
            if (info.buy_status.equals("1")) {
                exchange.setBackgroundColor(getContext().getResources().getColor(R.color.s91));
            }
        }
    }

    /**
     * "9.90" shows as "¥9.90", or as "9.90" plus the points suffix when integral_goods is 1.
     */
    public void setPrice(String strPrice) {
        String curPrice = "¥" + strPrice;

        if (integral_goods == 1) {
            curPrice = strPrice + "积分";
        }

        price.setText(curPrice);

        // The deposit text uses the show_price field, not the parameter; every caller here passes
        // show_price.
        if (isBargainThirty) {
            setBargainThirtyPrice(show_price);
        }
    }

    public void setBargainThirtyPrice(String show_price) {
        TextView tvBargainMarketPrice = ll_bargain.findViewById(R.id.tv_bargain_market_price);
        tvBargainMarketPrice.setText(MoneyUtils.setMoneyAndSymbol4("定金:¥" + show_price));
    }

    /*检验限购数量*/
    public boolean checkLimitNum(int buyCount){
        if (currentTitleItem != null
                && currentTitleItem.buy_num > 0
                && buyCount > (currentTitleItem.buy_num - currentTitleItem.order_goods_num)){
            UtilToast.show("每人限购数量" + currentTitleItem.buy_num);
            return true;
        }
        return false;
    }
    /*检查用户ID*/
    public void checkUserid(String Uid) {
        // One id is written to all five requests so later calls run for the logged-in user.
        limitBuyGet.user_id = memberAddressObtainGet.user_id = memberShoppingCartCartUpdateGet.user_id = shopAddCartGet.user_id = myBalanceGet.user_id = Uid;
    }

    /**
     * Called after an order line is edited and after a cart update succeeds.
     */
    public interface OnEditCallBack {
        void onEdit();
    }
}

/*
 * Shows a life-circle package's detail and starts the order flow for it. onCreate reads goods_id
 * from the intent, and initData fires the favourite-status and detail requests; setData then fills
 * the banner, prices, subsidy lines, HTML description, validity dates and shop header. Submitting
 * runs a chain of requests, each started from the previous success callback: login check,
 * tourismSubmitPost, shopGoodsDetailGet, myBalanceGet, then memberAddressObtainGet. The last one
 * builds the order list and opens ConfirmOrderActivity. The request objects are field
 * initializers, so they already exist when onCreate calls initData.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.conn.LifeCircleGoodsDetailGet;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.TourismCollectPost;
import com.lc.dsq.conn.TourismSetCollectPost;
import com.lc.dsq.conn.TourismSubmitPost;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.recycler.item.TourismTimeItems;
import com.lc.dsq.utils.DsqMath;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.view.CycleTourismCircleDetailBanner;
import com.lc.dsq.view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：生活圈套餐详情界面
 */
public class LifeCircleDetailActivity extends BaseActivity {
    @BoundView(R.id.banner)
    private CycleTourismCircleDetailBanner banner;
    @BoundView(R.id.webview)
    private X5WebView webview;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_is_subsidy)
    private TextView tv_is_subsidy;
    @BoundView(R.id.tv_send_subsidy)
    private TextView tv_send_subsidy;
    @BoundView(R.id.describe2)
    private TextView describe2;
    @BoundView(R.id.tv_total_price)
    private TextView tv_total_price;
    @BoundView(R.id.tv_market_price)
    private TextView tv_market_price;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.ll_shop)
    private LinearLayout ll_shop;
    @BoundView(R.id.ll_back)
    private LinearLayout ll_back;
    @BoundView(R.id.iv_collect)
    private ImageView iv_collect;
    @BoundView(R.id.iv_shop_logo)
    private ImageView iv_shop_logo;
    @BoundView(R.id.lll_subsidy)
    private LinearLayout lll_subsidy;
    @BoundView(R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(R.id.tv_huiminbutie)
    private TextView tv_huiminbutie;
    @BoundView(R.id.ll_subsidy)
    private LinearLayout ll_subsidy;
    @BoundView(R.id.tv_shop_tile)
    private TextView tv_shop_tile;
    @BoundView(R.id.tv_time)
    private TextView tv_time;
    private List<String> imagesList = new ArrayList<>();
    /**
     * Comes from the "goods_id" intent extra and is sent as the id in the favourite, detail,
     * submit and goods-detail requests.
     */
    private String goods_id;
    /**
     * Holds the detail response's "id" value.
     */
    private String id;
    /**
     * Holds the detail response's "goods_id" value, not a shop's id.
     */
    private String shop_id;
    private String shopLogo;
    private String shopPhone;
    /**
     * Filled by shopGoodsDetailGet's success callback and read while the address callback builds
     * the order. The request chain guarantees it is set before that read.
     */
    private ShopGoodsDetailGet.Info shopGoodsDetailInfo;
    public List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice; //商品规格 对象 数组
    public String state = "0";
    public String status = "0";
    public String oldMoney = "0";
    private List<TourismTimeItems> list = new ArrayList<>();
    /**
     * Purchase quantity. It starts at 1 and is sent with the submit request, copied into the order
     * good item and passed to the confirm screen.
     */
    private int count = 1;
    private List<String> mDataList = new ArrayList<>();
    /**
     * The shop's member_id from the detail response. The shop row opens the store screen with it.
     */
    private String member_id;
    /**
     * Percentage from the detail response; setData applies it to the price to show the subsidy
     * that can be activated.
     */
    private double is_subsidy;
    /**
     * Percentage from the detail response; setData applies it to the price to show the subsidy
     * that can be earned.
     */
    private double send_subsidy;
    private String market_price;
    private String price;
    private Double totalPrice;
    /**
     * Unix seconds from the detail response. 0 means no validity range is shown.
     */
    private long end_time;
    private long start_time;
    /**
     * item_id and spec_key start empty and are copied unchanged into the OrderGoodItem as the spec
     * id and spec key.
     */
    public String item_id = "";
    public String spec_key = "";
    public int kan = -1;

    public boolean isGroup; //是否是团购商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_detail);
        ImmersionBar.with(this).init();
        // Must be read before initData, because every request there takes its id from goods_id.
        goods_id = getIntent().getStringExtra("goods_id");
        initData();
        setTitleName("套餐详情");
    }

    private void initData() {
        // Asks for the current favourite state first, so the heart icon reflects it while the
        // detail request is still loading.
        collectPost.id = goods_id;
        collectPost.execute();
        // Logs whatever user_id the detail request already holds. checkUserid sets it only after a
        // login through the submit button.
        Log.e("商品详情", "uid" + lifeCircleGoodsDetailGet.user_id);
        lifeCircleGoodsDetailGet.good_id = goods_id;
        lifeCircleGoodsDetailGet.execute();

        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the detail response had no shop member_id, member_id is still null and the
                // string "null" is passed as shop_id.
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", member_id + ""));
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the uid. checkUserid must run first so that the balance
                // and address requests later in the chain carry it; only then is the submit
                // request fired.
                LoginActivity.CheckLoginStartActivity(LifeCircleDetailActivity.this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String uid) {
                        Log.e("商品详情///",uid);
                         checkUserid(uid);
                        tourismSubmitPost.user_id=uid;
                        tourismSubmitPost.buy_num = count;
                        tourismSubmitPost.id = goods_id;
                        tourismSubmitPost.execute();
                    }
                });

            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the favourite on the server. The icon is refreshed only in the response
                // callback.
                setCollectPost.id = goods_id;
                setCollectPost.execute();
            }
        });

    }

    public LifeCircleGoodsDetailGet lifeCircleGoodsDetailGet = new LifeCircleGoodsDetailGet(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject object) throws Exception {
            super.onSuccess(toast, type, object);
            // Passes the whole response to setData, which checks the code and each key itself.
            setData(object);
        }
    });


    /**
     * 收藏
     */
    public TourismCollectPost collectPost = new TourismCollectPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject object) throws Exception {
            super.onSuccess(toast, type, object);
            // Only codes 100 and 200 change the icon; any other code leaves it as it was.
            if (object.optInt("code") == 100) { //未收藏
                iv_collect.setBackgroundResource(R.mipmap.heart_unselect_icon);
            } else if (object.optInt("code") == 200) { //收藏
                iv_collect.setBackgroundResource(R.mipmap.heart_yellow_select_icon);
            }
        }
    });

    /**
     * 收藏 设置
     */
    public TourismSetCollectPost setCollectPost = new TourismSetCollectPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject object) throws Exception {
            super.onSuccess(toast, type, object);
            // After a toggle, the message is shown and the status query is rerun, so the heart
            // follows the server state rather than guessing it.
            UtilToast.show(object.optString("message"));
            collectPost.id = goods_id;
            collectPost.execute();
        }
    });

    /**
     * 提交
     */
    public TourismSubmitPost tourismSubmitPost = new TourismSubmitPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject object) throws Exception {
            super.onSuccess(toast, type, object);
            // Only code 200 lets the order continue, by loading the full goods detail; any other
            // code just shows the server message.
            if (object.optInt("code") == 200) { //可以提交订单
                shopGoodsDetailGet.good_id = goods_id;
                shopGoodsDetailGet.execute();
            } else {
                UtilToast.show(object.optString("message"));
            }

        }
    });

    /**
     * 会员地址
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Closes the progress dialog that myBalanceGet opened in onStart, so the dialog spans
            // both the balance request and the address request.
            Http.getInstance().dismiss();
        }

        @Override
        public void onSuccess(String toast, int type, Object extra, OrderConsigneeItem orderConsigneeItem) throws Exception {
            // doHandler assembles the order list and doComplete then opens the confirm screen with
            // it. currentInfo is a field of the handler so that both steps see the same object.
            new UtilAsyHandler() {

                private ShopGoodsComboListGet.Info currentInfo;

                @Override
                protected Object doHandler() {
                    currentInfo = new ShopGoodsComboListGet.Info();
                    // The list order is consignee, shop item, goods item, an optional port item,
                    // the bottom summary and finally the public item with the balance. The confirm
                    // screen lays out rows in this order.
                    currentInfo.list.add(orderConsigneeItem);//操作完成把收货地址，和订单当作一个列表来写进布局

                    currentInfo.list.add(currentInfo.orderShopItem);
                    currentInfo.orderShopItem.isSelect = true;
                    currentInfo.orderShopItem.status = "0";//待付款
                    currentInfo.orderShopItem.title = shopGoodsDetailInfo.sData.title;
                    currentInfo.orderShopItem.price = Float.parseFloat(shopGoodsDetailInfo.sData.price);
                    currentInfo.orderShopItem.is_subsidy = shopGoodsDetailInfo.sData.is_subsidy;
                    currentInfo.orderShopItem.send_subsidy = shopGoodsDetailInfo.sData.send_subsidy;

                    currentInfo.orderShopItem.shop_id = shopGoodsDetailInfo.sData.member_id;// 订单提交店铺id
                    currentInfo.orderShopItem.shop_address = shopGoodsDetailInfo.sData.address;

                    // The currency, points and subsidy caps and conversion rates are copied as
                    // strings from the goods detail and its sData.
                    currentInfo.orderShopItem.which_currency_max = String.valueOf(shopGoodsDetailInfo.sData.which_currency_max);
                    currentInfo.orderShopItem.which_currency = shopGoodsDetailInfo.integral_switch_balance + "";
                    currentInfo.orderShopItem.integral = shopGoodsDetailInfo.integral + "";
                    currentInfo.orderShopItem.subsidy = shopGoodsDetailInfo.subsidy + "";
                    currentInfo.orderShopItem.currency_switch_balance = shopGoodsDetailInfo.currency_switch_balance + "";
                    currentInfo.orderShopItem.integral_switch_balance = shopGoodsDetailInfo.integral_switch_balance + "";
                    currentInfo.orderShopItem.subsidy_switch_balance = shopGoodsDetailInfo.subsidy_switch_balance + "";
                    currentInfo.orderShopItem.integral_max = shopGoodsDetailInfo.sData.integral_max + "";
                    currentInfo.orderShopItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max + "";
                    //新手商品价格计算
                    double novicePrice = 0;
                    // Strips a points marker or a ¥ sign from the price text before parsing it. If
                    // parsing fails, novicePrice stays 0 and is still written into the order.
                    try {
                        String price = shopGoodsDetailInfo.sData.price;
                        String substring1 = price;
                        if (price.indexOf("积分") != -1) {
                            substring1 = price.replace("积分", "");
                        }
                        String substring2 = substring1;
                        if (price.indexOf("¥") != -1) {
                            substring2 = price.replace("¥", "");
                        }
                        novicePrice = DsqMath.getNovicePrice(FloatCalculator.floatToDouble(Float.valueOf(substring2)), shopGoodsDetailInfo.sData.integral_max, shopGoodsDetailInfo.integral_switch_balance, Double.valueOf(shopGoodsDetailInfo.sData.novice_gift_discount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    currentInfo.orderShopItem.novice_price = novicePrice + "";
                    OrderExtendItem orderExtendItem = new OrderExtendItem();
                    // The extension item is filled only for novice-gift goods (novice_gift == 1);
                    // otherwise an empty OrderExtendItem is still attached.
                    if (shopGoodsDetailInfo.sData.novice_gift == 1) {
                        orderExtendItem.novice_gift = shopGoodsDetailInfo.sData.novice_gift;
                        orderExtendItem.novice_gift_discount = shopGoodsDetailInfo.sData.novice_gift_discount;
                        orderExtendItem.novice_price = novicePrice + "";
                        orderExtendItem.integral_price = shopGoodsDetailInfo.sData.integral_price;
                        orderExtendItem.integral_max = shopGoodsDetailInfo.sData.integral_max;
                        orderExtendItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max;
                    }
                    currentInfo.orderShopItem.orderExtendItem = orderExtendItem;

                    // The goods item is built on the shop item, which ties the line to its shop in
                    // the order.
                    final OrderGoodItem orderGoodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = shopGoodsDetailInfo.sData.title;
                    orderGoodItem.member_id = shopGoodsDetailInfo.sData.member_id;
                    orderGoodItem.parenTid = shopGoodsDetailInfo.sData.parenTid;
                    orderGoodItem.goods_id = shopGoodsDetailInfo.sData.id;
                    orderGoodItem.number = count;
                    orderGoodItem.price = Float.parseFloat(shopGoodsDetailInfo.sData.price);
                    // The thumbnail path from the server is relative, so it is prefixed with the
                    // shop host. picUrl reuses the full address.
                    orderGoodItem.thumb_img = "http://www.shop-host.example/" + shopGoodsDetailInfo.sData.thumb_img;
                    orderGoodItem.picUrl = orderGoodItem.thumb_img;
                    orderGoodItem.rebate_percentage = shopGoodsDetailInfo.sData.rebate_percentage;
                    orderGoodItem.freight = Float.valueOf(shopGoodsDetailInfo.sData.freight);
                    orderGoodItem.attr = shopGoodsDetailInfo.sData.goods_attr;//属性当作备注
                    orderGoodItem.limited_status = 0;
                    orderGoodItem.item_id = item_id;//商品规格id
                    orderGoodItem.spec_key = spec_key;//商品规格
                    orderGoodItem.prom_type = shopGoodsDetailInfo.sData.prom_type;
                    orderGoodItem.prom_id = shopGoodsDetailInfo.sData.prom_id;

                    orderGoodItem.tourism = shopGoodsDetailInfo.sData.tourism; //旅游
                    orderGoodItem.integral_goods = shopGoodsDetailInfo.sData.integral_goods; //积分商城
                    currentInfo.list.add(orderGoodItem);

                    // For tourism type 6, a port row is added using the SKU of the first spec
                    // price entry, so that list must hold at least one entry.
                    if (shopGoodsDetailInfo.sData.tourism == 6) {
                        OrderPortItem orderPortItem = new OrderPortItem(orderGoodItem, shopGoodsDetailInfo.specGoodsPrice.get(0).sku);
                        currentInfo.list.add(orderPortItem);
                    }

                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    orderBottomItem.shop_id = shopGoodsDetailInfo.sData.member_id; //店铺id

                    //判断是否免运费，非旅游商品未达到免邮金额时收取运费
                    orderBottomItem.freight = orderGoodItem.tourism == 0 && !(orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readFreight()) ?
                            Float.valueOf(shopGoodsDetailInfo.sData.freight) : 0;
                    // For example, with price 30, number 1 and a stored free-shipping threshold of
                    // 50, 30 is below 50, so a tourism == 0 good is charged sData.freight. Any
                    // non-zero tourism value gives 0. const_freight keeps this starting value.
                    orderBottomItem.const_freight = orderBottomItem.freight;

                    // The bottom item is never marked as a points-mall good here, matching the
                    // integral_goods extra of 0 sent to the confirm screen.
                    orderBottomItem.integral_goods = 0;  //积分商品
                    orderBottomItem.tourism = shopGoodsDetailInfo.sData.tourism;

                    orderBottomItem.bargainInfo = shopGoodsDetailInfo.sData.bargainInfo; //砍价
                    currentInfo.list.add(orderBottomItem);

                    // extra is the OrderPublicItem that myBalanceGet passed into
                    // memberAddressObtainGet.execute, so the cast holds for this chain.
                    currentInfo.list.add((AppRecyclerAdapter.Item) extra);

                    return null;
                }

                @Override
                protected void doComplete(Object result) {
                    // from_type GOODS_DETAILS tells ConfirmOrderActivity that the order came from
                    // a goods detail. The subsidy percentages and shop id travel beside the order
                    // list.
                    startActivity(new Intent(context, ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("count", count) //商品购买数量
                            .putExtra("integral_goods", 0)//积分字段传值
                            .putExtra("shop_id", currentInfo.orderShopItem.shop_id)
                            .putExtra("is_subsidy", currentInfo.orderShopItem.is_subsidy)
                            .putExtra("send_subsidy", currentInfo.orderShopItem.send_subsidy)
                            .putExtra("from_type", ConfirmOrderActivity.GOODS_DETAILS));
                }
            };
        }
    });

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            // Opens the progress dialog. It is closed by this request's onFail, or by the address
            // request's onEnd when the chain continues.
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            try {
                // A balance that cannot be parsed is treated as 0, so the order flow still
                // continues.
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0;
            }
            // Hands the balance item on as the extra, which reaches the address callback and
            // becomes the last row of the order list.
            memberAddressObtainGet.execute(context, false, orderPublicItem);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsDetailGet.Info info) throws Exception {
            // Keeps the goods detail for the address callback, then continues the chain with the
            // balance request.
            shopGoodsDetailInfo = info;
            myBalanceGet.execute(context, false);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        // Left empty, so this request's end does nothing further; the dialog is handled by the
        // later requests.
        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    /**
     * 保存用户id 并同步到各请求
     *
     * @param uid
     */
    public void checkUserid(String uid) {
        // Persists the uid and copies it into every request that needs it, so later steps in the
        // chain run as this user.
        BaseApplication.BasePreferences.saveUid(uid);
        myBalanceGet.user_id = uid;
        lifeCircleGoodsDetailGet.user_id = uid;
        tourismSubmitPost.user_id = uid;//提交订单
        memberAddressObtainGet.user_id = uid;
    }

    /**
     * A code of 400 shows the message and stops. Otherwise each view is updated only when its key
     * is present, so missing keys leave the layout defaults in place.
     */
    private void setData(JSONObject object) {
        if (object.optInt("code") == 400) {
            UtilToast.show(object.optString("message"));
            return;
        }
        if (object.has("data")) {
            JSONObject jsonObject = object.optJSONObject("data");
            if (jsonObject.has("picArr")) {

                JSONArray jsonArray = jsonObject.optJSONArray("picArr");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Image paths are relative and are prefixed with the shop host. The list is
                    // appended to and not cleared.
                    imagesList.add("http://www.shop-host.example/" + jsonArray.optString(i));
                }
                // The banner advances every 4000 ms.
                banner.setDelay(4000);
                banner.setData(imagesList, null);

            }

            if (jsonObject.has("price")) {
                price = jsonObject.optString("price");
                tv_price.setText("¥" + price);
                tv_total_price.setText("¥" + price);
                // Keeps the price as a number for totals, while the raw string is shown with a ¥
                // prefix.
                totalPrice = Double.valueOf(price);
            }

            if (jsonObject.has("is_subsidy") && jsonObject.has("send_subsidy")) {
                is_subsidy = jsonObject.optDouble("is_subsidy");
                send_subsidy = jsonObject.optDouble("send_subsidy");
                // Both percentages being 0 hides the whole subsidy block; otherwise each line is
                // set only when its own percentage is above 0.
                if (is_subsidy == 0 && send_subsidy == 0) {
                    lll_subsidy.setVisibility(View.GONE);
                } else {
                    lll_subsidy.setVisibility(View.VISIBLE);
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    if (send_subsidy > 0) {
                        // For example, send_subsidy 10 and price "50" give 10 / 100 * 50 = 5,
                        // shown as "5.00" by the #0.00 pattern.
                        tv_send_subsidy.setText("可获得" + decimalFormat.format(send_subsidy / 100 * Double.parseDouble(price)) + "补贴金");
                    }
                    if (is_subsidy > 0) {
                        tv_is_subsidy.setText("可激活" + decimalFormat.format(is_subsidy / 100 * Double.parseDouble(price)) + "补贴金");
                    }

                }
            }

            if (jsonObject.has("market_price")) {
                market_price = jsonObject.optString("market_price");
                tv_market_price.setText("¥" + market_price);
                // ORing in the flag keeps the existing paint flags and adds the strike-through, so
                // the market price reads as a crossed-out old price.
                tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //增加中划线
            }


            if (jsonObject.has("title")) {
                String title = jsonObject.optString("title");
                tv_title.setText(title);
            }
            if (jsonObject.has("content")) {
                String content = jsonObject.optString("content");
                // Wraps the description in a page with a viewport and an image-width rule, so the
                // HTML fits the screen.
                content = getHtmlData(content);
                if (!content.isEmpty()) {
                    // An empty description is never loaded, so the web view keeps its previous
                    // content.
                    webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    /**
                     * 去掉X5内核自带的滚动条
                     */
                    webview.setVerticalScrollBarEnabled(false); //设置竖滚动条不可用
                    webview.setHorizontalScrollBarEnabled(false); //设置横滚动条不可用
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setJavaScriptEnabled(true);

                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    // The single-column layout with overview mode fits wide content to the view
                    // width.
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setLoadWithOverviewMode(true);
                }
            }

            if (jsonObject.has("send_subsidy")) {
                String send_subsidy = jsonObject.optString("send_subsidy");

                // The second subsidy line is compared as raw text, so it is hidden only when the
                // value is exactly "0.00".
                if (!send_subsidy.equals("0.00")) {
                    ll_subsidy.setVisibility(View.VISIBLE);
                    tv_huiminbutie.setText("获取惠民补贴金" + send_subsidy);
                } else {
                    ll_subsidy.setVisibility(View.GONE);
                }

            }


            id = jsonObject.optString("id"); //商品规格ID
            shop_id = jsonObject.optString("goods_id"); //商品ID
            start_time = jsonObject.optLong("start_time");
            end_time = jsonObject.optLong("end_time");

            // Shown only when both times are non-zero. The server sends seconds, which are
            // multiplied by 1000 to get the milliseconds that Date expects.
            if (start_time != 0 && end_time != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String start_time_str = simpleDateFormat.format(new Date(start_time * 1000));
                String end_time_str = simpleDateFormat.format(new Date(end_time * 1000));
                tv_time.setText(start_time_str + "至" + end_time_str);
            }


            // The shop block sets the shop title and logo, and stores the phone and member_id for
            // later use.
            if (jsonObject.has("shop")) {
                JSONObject shopObject = jsonObject.optJSONObject("shop");
                if (shopObject.has("title")) {
                    String tv_shop_tile_str = shopObject.optString("title");
                    tv_shop_tile.setText(tv_shop_tile_str);
                }
                if (shopObject.has("logo")) {
                    shopLogo = shopObject.optString("logo");
                    // The logo path is relative, so it is loaded by Glide from the shop host.
                    GlideLoader.getInstance().get("http://www.shop-host.example/" + shopLogo, iv_shop_logo);
                }

                if (shopObject.has("phone")) {
                    shopPhone = shopObject.optString("phone");
                }
                if (shopObject.has("member_id")) {
                    member_id = shopObject.optString("member_id");
                }

            }


        }
    }

    /**
     * Adds a head with a device-width viewport and a style that caps images at 100% width, then
     * closes the body and html tags around the given fragment.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head><body style:'height:auto;max-width: 100%; width:auto;'>";
        return head + bodyHTML + "</body></html>";
    }

}

/*
 * Shows a tourism product's detail page and runs its booking flow up to order confirmation. The
 * detail response goes to setData, which fills the banner, prices, subsidy texts, HTML
 * description, shop block, month tabs with day grids, and the mini calendar. A popup built by
 * initPopwindow holds the day grid, a quantity stepper and a buy button. Buying chains the
 * requests in a fixed order: login check, then tourismSubmitPost, then shopGoodsDetailGet, then
 * myBalanceGet, then memberAddressObtainGet, which builds the order list and opens
 * ConfirmOrderActivity. The click handlers and the order builder share state: the selected day's
 * text in tv_pop_depart_time, count, price, and the per-month day lists.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.MiniCalendarSelectAdapter;
import com.lc.dsq.adapter.TourismDetailTimeSelectAdapter;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.TourismCircleDetailPost;
import com.lc.dsq.conn.TourismCollectPost;
import com.lc.dsq.conn.TourismSetCollectPost;
import com.lc.dsq.conn.TourismSubmitPost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.item.MiniCalendarItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.TourismTimeItem;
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
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourismCircleDetailActivity extends BaseActivity {


    @BoundView(R.id.banner)
    private CycleTourismCircleDetailBanner banner;

    @BoundView(R.id.ll_back)
    private LinearLayout ll_back;

    @BoundView(R.id.iv_collect)
    private ImageView iv_collect;

    @BoundView(R.id.ll_time)
    private LinearLayout ll_time;

    @BoundView(R.id.ll_shop)
    private LinearLayout ll_shop;

    @BoundView(R.id.iv_shop_logo)
    private ImageView iv_shop_logo;

    @BoundView(R.id.tv_shop_tile)
    private TextView tv_shop_tile;

    @BoundView(R.id.tv_des)
    private TextView tv_des;

    @BoundView(R.id.line)
    private View line;

    @BoundView(R.id.describe2)
    private TextView describe2;

    @BoundView(R.id.webview)
    private X5WebView webview;

    @BoundView(R.id.iv_submit)
    private ImageView iv_submit;
    @BoundView(R.id.tv_is_subsidy)
    private TextView tv_is_subsidy;
    @BoundView(R.id.ll_subsidy)
    private LinearLayout ll_subsidy;
    //可激活补贴金的比例(百分比)
    private double  is_subsidy;
    //可获得补贴金的比例(百分比)
    private double  send_subsidy;
    /**
     * Price text from the detail response. setData's subsidy lines and the stepper's total both
     * parse it with Double.parseDouble, so it must be a plain decimal.
     */
    private String  price;
    private String market_price;
    @BoundView(R.id.tv_send_subsidy)
    private TextView tv_send_subsidy;

    /**
     * Banner image URLs, each with the image host prefix added in setData. Entries are appended
     * and never cleared.
     */
    private List<String> imagesList = new ArrayList<>();

    /**
     * One entry per calendar month from the response, in response order. Tab position i and
     * list.get(i) refer to the same month.
     */
    private List<TourismTimeItems>list= new ArrayList<>();

    /**
     * Days of the month now shown in the popup grid, and the adapter's backing list. At first it
     * is filled with the first month's item objects. After a tab switch it is that month's own
     * list object, so select flags written here land on the items in list too.
     */
    private List<TourismTimeItem>itemList=new ArrayList<>();

    /**
     * Entries of the mini calendar. miniItemClick matches their date strings against the days in
     * itemList.
     */
    private List<MiniCalendarItem>miniCalendarItemList=new ArrayList<>();

    /**
     * Adapter for the popup day grid. It is rebuilt on each tab switch and refreshed after every
     * day click.
     */
    private TourismDetailTimeSelectAdapter adapter;

    @BoundView(R.id.tv_price)
    private TextView tv_price;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_market_price)
    private TextView tv_market_price;

    @BoundView(R.id.ll_phone)
    private LinearLayout ll_phone;

    //小日历
    @BoundView(R.id.mini_recycleview)
    private RecyclerView mini_recycleview;


    private View contentView;
    private RecyclerView recyclerview;
    private ImageView iv_pop_logo;
    private View v_close;
    private ImageView iv_close;
    private RelativeLayout rlclose;
    private TextView tv_pop_title;
    private TextView tv_pop_price;
    private TextView tv_pop_depart_time;
    private TextView tv_minus;
    private TextView tv_value;

    /**
     * Goods id from the launching intent. The detail, collect, set-collect, submit and goods
     * detail requests all use it.
     */
    private String goods_id;
    private String member_id;
    private String shopLogo;
    /**
     * Purchase quantity, starting at 1. The minus button stops at 1, and the value is passed to
     * submit, to the order item and to the confirm screen.
     */
    private int count = 1;
    private TextView tv_add;
    private TextView tv_single_price;
    private TextView tv_total_price;
    private TextView tv_buy_now;
    private String shopPhone;
    /**
     * price times count, rounded through the two-decimal format. It starts equal to the price when
     * setData runs.
     */
    private Double totalPrice;
    public String state = "0";
    public String status = "0";
    public String oldMoney = "0";

     /*分享*/
    private String imageUrl;
    private Bitmap default_share_img;
    private Bitmap share_img;
    private String share_img_url;
    private String share_link;
    private String share_title;
    private String share_desc;
    private String share_desc_appmessage;
    /**
     * id and shop_id come from the data object's "id" and "goods_id" keys. optString returns an
     * empty string when a key is absent.
     */
    private String id,shop_id,company_phone;

    public boolean isGroup;

    private List<String>mDataList=new ArrayList<>();

    /**
     * Set by shopGoodsDetailGet's success callback. The order builder in memberAddressObtainGet
     * reads it, so it must be set before that step runs.
     */
    private ShopGoodsDetailGet.Info shopGoodsDetailInfo;
    private RushItem rushItem;

    /**
     * item_id and spec_key are copied unchanged onto the order goods item when the order is built.
     */
    public String item_id = "";
    public String spec_key = "";
    public int kan = -1;
    public List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice;
    public boolean isFixation = false;

    private TabLayout tablayout;


    //获取旅游详情接口post
    public TourismCircleDetailPost tourismCircleDetailPost = new TourismCircleDetailPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            super.onSuccess(toast, type, t);
            Log.e("旅游详情",t.toString());
            setData(t);
        }
    });

    //获取收藏状态
    public TourismCollectPost collectPost = new TourismCollectPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            super.onSuccess(toast, type, t);
            if (t.optInt("code") == 100) {
                iv_collect.setBackgroundResource(R.mipmap.heart_unselect_icon);
            } else if (t.optInt("code") == 200) {
                iv_collect.setBackgroundResource(R.mipmap.heart_select_icon);
            }

        }
    });

    //设置收藏
    public TourismSetCollectPost setCollectPost = new TourismSetCollectPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            super.onSuccess(toast, type, t);
            UtilToast.show(t.optString("message"));
            collectPost.id = goods_id;
           collectPost.execute();
        }
    });

    /**
     * First server step of buying. Only code 200 moves on to the goods detail request; any other
     * code just shows the message.
     */
    public TourismSubmitPost tourismSubmitPost = new TourismSubmitPost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject t) throws Exception {
            super.onSuccess(toast, type, t);
                if (t.optInt("code") == 200) {
                    //调用商品详情接口，获取数据
                    shopGoodsDetailGet.good_id=goods_id;
                    shopGoodsDetailGet.execute();
                }else {
                    UtilToast.show(t.optString("message"));
                }


        }
    });

    //----会员的地址接口
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int type, Object publicItem, OrderConsigneeItem orderConsigneeItem) throws Exception {
            // doHandler builds the list and doComplete then starts the confirm screen with it. The
            // entries go in this order: consignee, shop item, goods item, optional port item,
            // bottom item, then the public balance item.
            new UtilAsyHandler() {
                private ShopGoodsComboListGet.Info currentInfo;

                @Override
                protected Object doHandler() {
                    currentInfo = new ShopGoodsComboListGet.Info();
                    currentInfo.list.add(orderConsigneeItem);
                    currentInfo.list.add(currentInfo.orderShopItem);
                    currentInfo.orderShopItem.isSelect = true;//店铺是否选中
                    currentInfo.orderShopItem.status = "0";//待付款
                    currentInfo.orderShopItem.title = shopGoodsDetailInfo.sData.title;
                    currentInfo.orderShopItem.price = Float.parseFloat(shopGoodsDetailInfo.sData.price);
                    currentInfo.orderShopItem.is_subsidy = shopGoodsDetailInfo.sData.is_subsidy;
                    currentInfo.orderShopItem.send_subsidy = shopGoodsDetailInfo.sData.send_subsidy;
                    currentInfo.orderShopItem.shop_id = shopGoodsDetailInfo.sData.member_id;
                    currentInfo.orderShopItem.shop_address = shopGoodsDetailInfo.sData.address;
                    currentInfo.orderShopItem.which_currency_max = String.valueOf(shopGoodsDetailInfo.sData.which_currency_max);
                    currentInfo.orderShopItem.which_currency = shopGoodsDetailInfo.integral_switch_balance + "";
                    currentInfo.orderShopItem.integral = shopGoodsDetailInfo.integral + "";
                    currentInfo.orderShopItem.subsidy = shopGoodsDetailInfo.subsidy + "";
                    currentInfo.orderShopItem.currency_switch_balance = shopGoodsDetailInfo.currency_switch_balance + "";
                    currentInfo.orderShopItem.integral_switch_balance = shopGoodsDetailInfo.integral_switch_balance + "";
                    currentInfo.orderShopItem.subsidy_switch_balance = shopGoodsDetailInfo.subsidy_switch_balance + "";
                    currentInfo.orderShopItem.integral_max = shopGoodsDetailInfo.sData.integral_max + "";
                    currentInfo.orderShopItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max + "";

                    // novice_price stays 0 if the price cannot be parsed. For "¥120" the yuan sign
                    // is removed and 120 is used. For "300积分" the points word is removed and 300
                    // is used. A price with neither marker falls back to integral_price "0", so 0
                    // is passed.
                    double novice_price = 0;
                    try {
                        String price = shopGoodsDetailInfo.sData.price;
                        String integral_price = "0";

                        if (price.indexOf("积分") != -1)
                            integral_price = price.replace("积分", "");//如果有“积分”就替换为空
                        novice_price = DsqMath.getNovicePrice(FloatCalculator.floatToDouble(Float.valueOf(price.indexOf("¥") != -1 ?
                                price.replace("¥", "") :
                                integral_price)), shopGoodsDetailInfo.sData.integral_max, shopGoodsDetailInfo.integral_switch_balance
                                , Double.valueOf(shopGoodsDetailInfo.sData.novice_gift_discount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    currentInfo.orderShopItem.novice_price = novice_price + "";


                    OrderExtendItem orderExtendItem = new OrderExtendItem();
                    // The novice gift fields are copied only when novice_gift is 1. Otherwise an
                    // empty OrderExtendItem is still attached.
                    if (shopGoodsDetailInfo.sData.novice_gift == 1) {
                        orderExtendItem.novice_gift = shopGoodsDetailInfo.sData.novice_gift;
                        orderExtendItem.novice_gift_discount = shopGoodsDetailInfo.sData.novice_gift_discount;
                        orderExtendItem.novice_price = novice_price + "";
                        orderExtendItem.integral_price = shopGoodsDetailInfo.sData.integral_price;
                        orderExtendItem.integral_max = shopGoodsDetailInfo.sData.integral_max;
                        orderExtendItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max;
                    }
                    currentInfo.orderShopItem.orderExtendItem = orderExtendItem;

                    OrderGoodItem orderGoodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = shopGoodsDetailInfo.sData.title;
                    orderGoodItem.member_id = shopGoodsDetailInfo.sData.member_id;
                    orderGoodItem.parenTid = shopGoodsDetailInfo.sData.parenTid;
                    orderGoodItem.goods_id = shopGoodsDetailInfo.sData.id;
                    // Quantity comes from the popup stepper through count.
                    orderGoodItem.number = count; //在这设置数量
                    orderGoodItem.price = Float.parseFloat(shopGoodsDetailInfo.sData.price);//在这设置价格
                    // The thumbnail path from the response is relative, so the image host prefix
                    // is added. The same URL is reused as picUrl.
                    orderGoodItem.thumb_img = "http://www.tourshop.example/"+shopGoodsDetailInfo.sData.thumb_img;
                    orderGoodItem.picUrl = orderGoodItem.thumb_img;
                    orderGoodItem.rebate_percentage = shopGoodsDetailInfo.sData.rebate_percentage;
                    orderGoodItem.freight = Float.valueOf(shopGoodsDetailInfo.sData.freight);//在这设置运费
                    orderGoodItem.attr = shopGoodsDetailInfo.sData.goods_attr;
                    orderGoodItem.limited_status = 0;
                    orderGoodItem.item_id = item_id;
                    orderGoodItem.spec_key = spec_key;
                    orderGoodItem.prom_type = shopGoodsDetailInfo.sData.prom_type;
                    orderGoodItem.prom_id = shopGoodsDetailInfo.sData.prom_id;
                    orderGoodItem.tourism = shopGoodsDetailInfo.sData.tourism;
                    orderGoodItem.integral_goods = shopGoodsDetailInfo.sData.integral_goods;
                    currentInfo.list.add(orderGoodItem);

                    // Tourism type 6 adds a port item built from the first spec's sku, so
                    // specGoodsPrice must hold at least one entry for that type.
                    if (shopGoodsDetailInfo.sData.tourism == 6) {
                        OrderPortItem orderPortItem = new OrderPortItem(orderGoodItem, shopGoodsDetailInfo.specGoodsPrice.get(0).sku);
                        currentInfo.list.add(orderPortItem);
                    }
                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    orderBottomItem.shop_id = shopGoodsDetailInfo.sData.member_id;
                    // Freight applies only to tourism type 0 when price times number is below the
                    // stored threshold. For example, with a threshold of 99: price 30 and number 2
                    // gives 60, so the goods freight is charged; price 50 and number 2 gives 100,
                    // so freight is 0. Any other tourism type gets 0.
                    float tourism_freight = ((orderGoodItem.tourism == 0) && !(orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readFreight())) ?
                            Float.valueOf(shopGoodsDetailInfo.sData.freight) : 0;
                    orderBottomItem.freight = tourism_freight;
                    orderBottomItem.const_freight = tourism_freight;
                    orderBottomItem.integral_goods = 0;
                    orderBottomItem.tourism = shopGoodsDetailInfo.sData.tourism;
                    orderBottomItem.bargainInfo = shopGoodsDetailInfo.sData.bargainInfo;
                    currentInfo.list.add(orderBottomItem);

                    // The public item carries the balance read by myBalanceGet.
                    currentInfo.list.add((AppRecyclerAdapter.Item) publicItem);

                    return null;
                }

                @Override
                protected void doComplete(Object o) {
                    // The chosen departure date is read from the popup text at launch time, and
                    // the whole built Info is passed as an extra.
                    startActivity(new Intent(context, ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("count", count)
                            .putExtra("integral_goods", 0)
                            .putExtra("shop_id", currentInfo.orderShopItem.shop_id)
                            .putExtra("is_subsidy", currentInfo.orderShopItem.is_subsidy)
                            .putExtra("send_subsidy", currentInfo.orderShopItem.send_subsidy)
                            .putExtra("tour_time",tv_pop_depart_time.getText().toString())
                            .putExtra("from_type", ConfirmOrderActivity.GOODS_DETAILS)
                    );
                }


            };


        }

        // Closes the progress dialog that myBalanceGet opened when it started.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * Third step of the chain. It opens the progress dialog, reads the member's balance into a
     * public order item, and hands that item to the address request.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }
        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();


            try {
                orderPublicItem.balance = Float.valueOf(info.balance);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A balance that cannot be parsed becomes 0, so the chain still goes on to the
                // address step.
                orderPublicItem.balance = 0;
            }
            memberAddressObtainGet.execute(context, false, orderPublicItem);
        }
        @Override
        public void onFail(String toast, int type) throws Exception {
            // On failure the address request never runs, so its onEnd will not close the dialog;
            // it is closed here instead.
            Http.getInstance().dismiss();
        }


    });


    /**
     * Second step of the chain. It stores the goods detail for the order builder and then asks for
     * the balance. On failure it only shows the toast and the chain stops.
     */
    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsDetailGet.Info info) throws Exception {
            shopGoodsDetailInfo = info;
            myBalanceGet.execute(context, false);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {


        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });



    /**
     * initPopwindow must run before initData. initData adds a listener to the popup's tablayout,
     * and setData writes to the popup's text views and recycler. The collect state is fetched
     * separately and does not wait for the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourism_circle_detail);
        ImmersionBar.with(this).init(); //刘海屏白色透明
        goods_id = getIntent().getStringExtra("goods_id");

        initPopwindow();
        initData();
        setTitleName("旅游详情");
        Log.e("旅游详情",goods_id);
        collectPost.id = goods_id;
        collectPost.execute();


    }

    /**
     * Sends the detail request, then wires the page listeners. Fields the listeners read, such as
     * member_id and shopPhone, are filled only when setData runs, and stay null until then.
     */
    private void initData() {
        tourismCircleDetailPost.goods_id = goods_id;
        tourismCircleDetailPost.execute();
        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,ToursimShopDetalGoodListActivity.class)
                .putExtra("member_id",member_id)
                .putExtra("title",tv_shop_tile.getText().toString())
                .putExtra("shop_logo",shopLogo)
                .putExtra("shop_phone",shopPhone));
            }
        });

        iv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrClosePopMenu(v);
            }
        });

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AffirmDialog(context,"是否拨打客服电话\n"+shopPhone) {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(shopPhone);//拨打电话
                    }
                }.show();
            }
        });

        // Switching month tabs points the day grid at that month's days. Selected text gets one
        // style and unselected text another.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {



            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom tab view is created on demand so that its text1 view exists and can
                // be styled.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(context, R.style.TabLayoutTextSize);
                int index = tab.getPosition();
                adapter.notifyDataSetChanged();
                // itemList now refers to the selected month's list object itself, so later select
                // changes write straight into list.
                itemList=list.get(index).list;
                adapter = new TourismDetailTimeSelectAdapter(itemList,context);
                // Seven columns put one week on each row of the day grid.
                GridLayoutManager layoutManager = new GridLayoutManager(TourismCircleDetailActivity.this, 7);
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.setAdapter(adapter);




            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(context,R.style.TabLayoutTextSize_two);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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
                setCollectPost.id=goods_id;
                setCollectPost.execute();
            }
        });

    }

    /**
     * Only opens the popup, anchored below the back button. The banner's auto-cycling stops while
     * the popup is open and restarts in the popup's dismiss listener.
     */
    private void openOrClosePopMenu(View v) {
        banner.setWheel(false);
        popupWindow.showAsDropDown(ll_back,0,0);
    }

    /**
     * Each block runs only if its key is present. The image list, month list, tabs and mini
     * calendar are appended to and never cleared, so running this twice would add duplicates.
     */
    private void setData(JSONObject t) {
        if (t.has("data")){
            JSONObject jsonObject=t.optJSONObject("data");
            if (jsonObject.has("picArr")){
                JSONArray jsonArray=jsonObject.optJSONArray("picArr");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    imagesList.add("http://www.tourshop.example/" +jsonArray.optString(i));
                }

                // Banner pages change every 4000 milliseconds.
                banner.setDelay(4000);
                banner.setData(imagesList, null);


            }
            //价格
            if (jsonObject.has("price")){
                // The same price appears on the page, in the popup header, as the unit price and
                // as the starting total for count 1. Double.valueOf throws if the price is not
                // numeric.
                price=jsonObject.optString("price");
                tv_price.setText("¥"+price);
                tv_pop_price.setText("¥"+price);
                tv_single_price.setText("¥"+price);
                tv_total_price.setText("¥"+price);
                totalPrice=Double.valueOf(price);

            }

            //补贴金字段的值
            if (jsonObject.has("is_subsidy")&&jsonObject.has("send_subsidy")){
                is_subsidy=jsonObject.optDouble("is_subsidy");
                send_subsidy=jsonObject.optDouble("send_subsidy");
                if (is_subsidy==0&&send_subsidy==0){
                    ll_subsidy.setVisibility(View.GONE);
                }else {
                    ll_subsidy.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (send_subsidy>0){
                        tv_send_subsidy.setText("可获得"+
                                df.format (send_subsidy/100.0 * Double.parseDouble(price))+"补贴金");
                    }
                    if (is_subsidy>0){
                        tv_is_subsidy.setText("可激活"+
                                df.format (is_subsidy/100.0 * Double.parseDouble(price))+"补贴金");
                    }

                }

                }

            //市场价
            if (jsonObject.has("market_price")){
                market_price=jsonObject.optString("market_price");
                tv_market_price.setText("¥"+market_price);
                // The strike-through flag is OR-ed into the existing flags so the other paint
                // flags stay set.
                tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//显示划线的市场价
            }

           //标题
            if (jsonObject.has("title")){
                String  title=jsonObject.optString("title");
                tv_title.setText(title);
                tv_pop_title.setText(title);
            }

            //详细内容
            if (jsonObject.has("describe2")){
                String describe2=jsonObject.optString("describe2");
                // An empty description leaves the web view unloaded and its settings untouched.
                if (!describe2.isEmpty()) {
                    // The wrapper adds a device-width viewport and caps image width at 100%, so
                    // large images fit the screen.
                    String htmlData=getHtmlData(describe2);
                    webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    webview.setVerticalScrollBarEnabled(false);
                    webview.setHorizontalScrollBarEnabled(false);
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setLoadWithOverviewMode(true);
                }
            }

            //弹框logo
            if (jsonObject.has("picUrl")){
                String logo=jsonObject.optString("picUrl");
                GlideLoader.getInstance().get("http://www.tourshop.example/"+logo,iv_pop_logo);
            }

         //旅游商品id
            id=jsonObject.optString("id");
            shop_id=jsonObject.optString("goods_id");
        }

        // Shop logo, phone and member_id are kept in fields for the shop-list launch and the call
        // dialog.
        if (t.has("shop_detail")){
            JSONObject shop_detail=t.optJSONObject("shop_detail");
            if (shop_detail.has("title")){
                String shop_title=shop_detail.optString("title");
                tv_shop_tile.setText(shop_title);
            }
            if (shop_detail.has("description")){
                String shop_des=shop_detail.optString("description");
                tv_des.setText(shop_des);

            }
            if (shop_detail.has("logo")){
                shopLogo=shop_detail.optString("logo");
                GlideLoader.getInstance().get("http://www.tourshop.example/"+shopLogo,iv_shop_logo);
            }
            if (shop_detail.has("phone")){
                shopPhone=shop_detail.optString("phone");
            }
            if (shop_detail.has("company_phone")){
                company_phone=shop_detail.optString("company_phone");
            }
            if (shop_detail.has("member_id")){
                member_id=shop_detail.optString("member_id");
            }
        }
        //时间数据处理
        if (t.has("calendar")){
            JSONArray calendarArray=t.optJSONArray("calendar");
            for (int i = 0; i <calendarArray.length() ; i++) {
                JSONObject jsonObject = calendarArray.optJSONObject(i);
                TourismTimeItems item = new TourismTimeItems(jsonObject);
                list.add(item);

            }
            itemList.addAll(list.get(0).list);

            adapter = new TourismDetailTimeSelectAdapter(itemList,context);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(adapter);


            for (int i = 0; i <list.size() ; i++) {
                tablayout.addTab(tablayout.newTab().setText(list.get(i).month+"月"));
            }
            // The first tab's text is given the selected style here so that it matches the styling
            // the listener applies.
            TabLayout.Tab tab = tablayout.getTabAt(0);

            if (tab.getCustomView() == null){
                // 自定义一个TabItemView的布局
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            // Tab被选中
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextAppearance(context,R.style.TabLayoutTextSize);




        }

        //小日历解析
        if (t.has("mini_calendar")){
            JSONArray miniCalendar=t.optJSONArray("mini_calendar");
            for (int i = 0; i <miniCalendar.length() ; i++) {
                JSONObject jsonObject = miniCalendar.optJSONObject(i);
                MiniCalendarItem miniCalendarItem = new MiniCalendarItem(jsonObject);
                miniCalendarItemList.add(miniCalendarItem);

            }
            MiniCalendarSelectAdapter miniCalendarSelectAdapter=new MiniCalendarSelectAdapter(miniCalendarItemList);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mini_recycleview.setLayoutManager(layoutManager);
            mini_recycleview.setAdapter(miniCalendarSelectAdapter);
        }



    }

    /**
     * Finds the mini calendar entry that was tapped. Each day of the current month is turned from
     * seconds to milliseconds and formatted as "MM-dd", then compared with that entry's date. A
     * matching day with ok not 0 clears selection in every month, becomes the only selected day,
     * and sets the departure text to "yyyy-MM-dd". Selectable days that do not match are cleared.
     * The grid is then refreshed and the popup opened, even if nothing matched.
     */
    public void miniItemClick(View view) {
        int i = mini_recycleview.getChildAdapterPosition(view);
        Log.e("获取值",miniCalendarItemList.get(i).date);
        for (int j = 0; j <itemList.size() ; j++) {
            // stamp is in seconds; multiplying by the long 1000L gives milliseconds without int
            // overflow.
            long stamp=itemList.get(j).stamp*1000L;
            SimpleDateFormat format=new SimpleDateFormat("MM-dd");
            Date date=new Date(stamp);

            if (format.format(date).equals(miniCalendarItemList.get(i).date)) {
                // Days with ok equal to 0 are never selected or cleared; they keep their select
                // value.
                if (itemList.get(j).ok!=0){
                for (int m=0;m<list.size();m++) {
                    for (int k = 0; k < list.get(m).list.size(); k++) {
                        list.get(m).list.get(k).select = "0";
                    }
                }
                    itemList.get(j).select = "1";
                long time = itemList.get(j).stamp * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date(time);
                String s = sdf.format(date1);
                tv_pop_depart_time.setText(s);
            }

        }else {
                if (itemList.get(j).ok!=0)
            itemList.get(j).select = "0";
        }
        }
        adapter.notifyDataSetChanged();
        openOrClosePopMenu(view);



    }


    /**
     * Handles a tap on a day in the popup grid. If the day's ok is 0, nothing changes. Otherwise
     * every month's days are cleared, only the tapped day is marked "1", and its date fills the
     * departure text that the buy button checks.
     */
    public void myItemClick(View v) {
        int position = recyclerview.getChildAdapterPosition(v);
        //先把所有的数据全部设为"0",成功添加再设置为"1"
        if ((itemList.get(position).ok)!=0){
            for (int m = 0; m <list.size() ; m++) {
                for (int j=0;j<list.get(m).list.size();j++){
                    list.get(m).list.get(j).select="0";
                }

            }
        }
        
        for (int i = 0; i <itemList.size() ; i++) {
            // The condition depends only on the tapped position, so on each pass the same day is
            // marked and the same text is written.
            if ((itemList.get(position).ok)!=0){

                if (position==i) {
                    itemList.get(i).select = "1";
                }else itemList.get(i).select="0";
                long time = itemList.get(position).stamp * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(time);
                String s = sdf.format(date);
                tv_pop_depart_time.setText(s);
            }

        }
        adapter.notifyDataSetChanged();






    }


    /**
     * Sets the opacity of the whole activity window, from 0 for transparent to 1 for opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Builds the booking popup once: full width, height fitted to its content, closing on an
     * outside touch. It also looks up the popup's views and wires the close, stepper, buy and
     * dismiss handlers.
     */
    private void initPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.tourism_detail_pop, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;


        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        //设置点击外部可以关闭弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        iv_pop_logo = contentView.findViewById(R.id.iv_pop_logo);
        v_close = contentView.findViewById(R.id.v_close);
        iv_close = contentView.findViewById(R.id.iv_close);
        rlclose = contentView.findViewById(R.id.rlclose);
        tv_pop_title = contentView.findViewById(R.id.tv_pop_title);
        tv_pop_price = contentView.findViewById(R.id.tv_pop_price);
        tv_pop_depart_time = contentView.findViewById(R.id.tv_pop_depart_time);
        tv_minus = contentView.findViewById(R.id.tv_minus);

        tv_value = contentView.findViewById(R.id.tv_value);
        tv_add = contentView.findViewById(R.id.tv_add);
        tv_single_price = contentView.findViewById(R.id.tv_single_price);
        tv_total_price = contentView.findViewById(R.id.tv_total_price);
        tv_buy_now = contentView.findViewById(R.id.tv_buy_now);
        recyclerview=contentView.findViewById(R.id.recyclerview);
        tablayout=contentView.findViewById(R.id.tablayout);
        // Both the close area and the close icon container simply dismiss the popup.
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rlclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_value.setText("" + count);

        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity floor is 1, so the minus button does nothing at 1.
                if (count == 1) return;
                count--;
                if (count > 0) {
                    tv_value.setText("" + count);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // The total is price times count in two-decimal form; for example "99.5" times
                    // 3 shows "¥298.50" and stores 298.5.
                    tv_total_price.setText("¥" + df.format(Double.parseDouble(price) * count));
                    totalPrice=Double.valueOf(df.format(Double.parseDouble(price) * count));

                }
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity has no upper limit here; each tap adds one and recomputes the total
                // the same way as the minus button.
                count++;
                tv_value.setText("" + count);
                DecimalFormat df = new DecimalFormat("#0.00");
                tv_total_price.setText("¥" + df.format(Double.parseDouble(price) * count));
                totalPrice=Double.valueOf(df.format(Double.parseDouble(price) * count));

            }
        });

        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The departure text stays empty until myItemClick or miniItemClick selects a
                // bookable day, so that text is the check for whether a date was chosen.
                if (tv_pop_depart_time.getText().toString().isEmpty()){
                    UtilToast.show("请选择时间");
                }else {


                    // The callback receives a logged-in user id. checkUserid stores it on the
                    // balance, submit and address requests before the submit request starts the
                    // chain.
                    LoginActivity.CheckLoginStartActivity(TourismCircleDetailActivity.this, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            Log.e("商品详情///",user_id);
                            checkUserid(user_id);
                                tourismSubmitPost.user_id = user_id;
                                tourismSubmitPost.buy_num = count;
                                tourismSubmitPost.id = goods_id;
                                tourismSubmitPost.execute();

                        }
                    });

                }
            }
        });
        // 为弹窗的关闭事件设置一个监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restarts banner cycling, which openOrClosePopMenu stopped, no matter how the popup
            // was closed.
            @Override
            public void onDismiss() {
                banner.setWheel(true);
            }

        });
    }
    /**
     * Wraps an HTML fragment in a page with a non-zoomable device-width viewport, and limits
     * images to the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width:100% !important; width:auto; height:auto;}</style>" +
                "</head><body style:'height:auto;max-width: 100%; width:auto;'>";
        return head + bodyHTML + "</body></html>";
    }
    /**
     * Saves the id in preferences and assigns it to the balance, submit and address requests, so
     * every later step of the buy chain runs for this user.
     */
    public void checkUserid(String user_id) {
        BaseApplication.BasePreferences.saveUid(user_id);
        myBalanceGet.user_id = tourismSubmitPost.user_id = memberAddressObtainGet.user_id = user_id;
    }







}

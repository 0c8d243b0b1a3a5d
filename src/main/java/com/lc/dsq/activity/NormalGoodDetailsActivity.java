/*
 * Shows one product's detail screen, with three tabbed fragments for the product, its description
 * and its reviews, and rebuilds the bottom purchase buttons to suit the kind of product. initView
 * reads the launch intent, which holds either a serialized RushItem or plain extras, and stores
 * id, price, item_id, kan and the rush status in fields. It then runs shopGoodsDetailGet, whose
 * success callback builds currentInfo, picks a button variant and sends the data to the fragments
 * through registered app callbacks. Most buy clicks open the fragment's spec dialog. The bargain
 * button instead chains myBalanceGet, memberAddressObtainGet and a background order builder, then
 * opens ConfirmOrderActivity. Sharing reuses text cached from the detail response and an image
 * loaded on a worker thread.
 */
package com.lc.dsq.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.adapter.ItemTitlePagerAdapter;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MemberCollectCollectCreatePost;
import com.lc.dsq.conn.MemberCollectShopsGet;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopGoodsActivityGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.dialog.CustomPopWindow;
import com.lc.dsq.dialog.GoodAttributeDialog;
import com.lc.dsq.dialog.NoviceGiftShareDialog;
import com.lc.dsq.dialog.ShareDialog;
import com.lc.dsq.dialog.ShopDetailsQrDialog;
import com.lc.dsq.fragment.CollectGoodFragment;
import com.lc.dsq.fragment.GoodsCommentFragment;
import com.lc.dsq.fragment.GoodsDetailFragment;
import com.lc.dsq.fragment.GoodsInfoFragment;
import com.lc.dsq.fragment.HomeFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.fragment.TourismDetailsFragment;
import com.lc.dsq.indicator.ColorTransitionPagerTitleView;
import com.lc.dsq.indicator.CommonNavigator;
import com.lc.dsq.indicator.CommonNavigatorAdapter;
import com.lc.dsq.indicator.IPagerIndicator;
import com.lc.dsq.indicator.IPagerTitleView;
import com.lc.dsq.indicator.LinePagerIndicator;
import com.lc.dsq.indicator.MagicIndicator;
import com.lc.dsq.indicator.SimplePagerTitleView;
import com.lc.dsq.indicator.ViewPagerHelper;
import com.lc.dsq.kotlin.UserUtil;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.utils.DSQGoodUtil;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class NormalGoodDetailsActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Its click goes through onClick, which opens CarActivity via startVerifyActivity;
     * reloadTourismUI hides it.
     */
    @BoundView(isClick = true, value = R.id.good_new_details_car)
    private LinearLayout addcar;//购物车引导
    /**
     * reloadTourismUI moves this block upward when the product is a tourism item.
     */
    @BoundView(R.id.normal_good_detail_anim)
    public LinearLayout animView;
    @BoundView(isClick = true, value = R.id.normal_good_detail_back)
    private LinearLayout back;//返回键
    /**
     * Most variant reload methods hide this button; its click goes through onClick, like the other
     * buy buttons.
     */
    @BoundView(isClick = true, value = R.id.new_goodcar_addcar)
    private TextView bottomAddCar;//底部拓展栏内容（加入购物车）
    @BoundView(isClick = true, value = R.id.new_gooddetails_buynow)
    private TextView bugnow;//底部拓展栏内容（立即购买）

    @BoundView(isClick = true, value = R.id.normal_good_detail_collection)
    private ViewGroup collection;//收藏

    /**
     * Cleared in shopGoodsActivityGet.onStart and replaced by the last successful activity
     * response.
     */
    private ShopGoodsActivityGet.Info curActivityInfo;

    /**
     * Stays null until the first successful detail response and is replaced by each later one;
     * click handlers and onShare read it.
     */
    public ShopGoodsViewGet2.Info currentInfo;
    /**
     * Bitmap loaded on each detail success; onShare falls back to it while share_img is null.
     */
    private Bitmap default_share_img;
    private GoodAttributeDialog goodAttributeDialog;
    private GoodDetailsAdapter goodDetailsAdapter;

    @BoundView(R.id.good_bottom_menu)
    private LinearLayout good_bottom_menu;//底部固定栏

    private GoodsCommentFragment goodsCommentFragment;//评价

    private GoodsDetailFragment goodsDetailFragment;//详情

    private GoodsInfoFragment goodsInfoFragment;//商品

    private HomeFragment homeFragment;

    public String id;

    private String imageUrl;

    public boolean isGroup;

    /**
     * Time of the last click that isFastClick accepted, in milliseconds since the epoch.
     */
    private long lastClickTime;

    private LinearLayoutManager layoutManager;

    @BoundView(isClick = true, value = R.id.iv_collection)
    private TextView mCollection;
    private CustomPopWindow mCustomPopWindow;
    @BoundView(isClick = true, value = R.id.frameLayout)
    private FrameLayout mFrameLayout;

    @BoundView(R.id.normal_good_detail_tabs)
    public MagicIndicator magicIndicator;//分页选项卡

    private FragmentManager manager;

    @BoundView(R.id.normal_good_detail_content)
    public NoScrollViewPager noScrollViewPager;//Fragment容器

    @BoundView(isClick = true, value = R.id.good_details_other)
    private LinearLayout other;
    /**
     * Comes from the "price" extra or from rushItem.price and is passed into
     * DSQGoodUtil.conversionInfo.
     */
    public String price;//商品价格

    private RushItem rushItem;

    /**
     * Single wide button used by the rush, bargain, voucher, points and novice variants; each
     * reload method overwrites its text, colour and sometimes its listener.
     */
    @BoundView(isClick = true, value = R.id.new_goodcar_buynow)
    private TextView rushbugnow;

    private ShareDialog shareDialog;
    private String share_desc;
    private String share_desc_appmessage;
    /**
     * Written by the download thread in returnBitMap and read on the UI thread in onShare;
     * volatile makes the thread's write visible to the reader.
     */
    private volatile Bitmap share_img;
    private String share_img_url;
    private String share_link;
    private String share_title;
    /**
     * Spec price list from the detail response, forwarded to GoodsInfoFragment together with state
     * and status.
     */
    public List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice;

    /**
     * The order must match mDataList and the title array in initView, because tab index i selects
     * fragmentList[i].
     */
    private List<AppV4Fragment> fragmentList = new ArrayList();//所有页面的Fragment
    /**
     * Derived in reloadRushUI from rushItem.state: "0" becomes "1" and "1" becomes "2"; non-rush
     * launches keep "0".
     */
    public String state = "0";
    /**
     * Rush status: "1" shows not started, "2" shows ended, "3" shows sold out, and "0" enables the
     * red exchange button; it comes from the "status" extra or from the flash time state.
     */
    public String status = "0";
    public String oldMoney = "0";

    /**
     * Tab titles read by the navigator adapter; getCount returns this list's size.
     */
    private List<String> mDataList = new ArrayList();

    /**
     * Both values are copied into the OrderGoodItem built for the bargain checkout.
     */
    public String item_id = "";
    public String spec_key = "";

    /**
     * Set from the "kan" extra, which defaults to -1 when absent; reloadBargainUI checks for 1 to
     * show the join-bargain button.
     */
    public int kan = -1;

    /**
     * Set to true in reloadRushUI when the rush item has a non-empty price and passed to
     * conversionInfo; no code here sets it back to false.
     */
    public boolean isFixation = false;

    /**
     * Set when the last detail request failed; onClick then shows toast_str and ignores the click,
     * the back button included, until a later request succeeds.
     */
    public boolean isFail = false;
    public String toast_str = "";

    /**
     * 接口
     */

    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {

        // Executed from onComplete after a share succeeds; none of these callbacks acts on the
        // response.
        @Override
        public void onEnd(String msg, int code) throws Exception {

        }

        @Override
        public void onFail(String msg, int code) throws Exception {

        }

        @Override
        public void onSuccess(String msg, int code, MemberShareCouponGet.Info info) throws Exception {
        }
    });

    /**
     * Main detail request. good_id must be set before each execute, and user_id is added after
     * login by the collection, QR and share paths and by GoodCollCallBack.onRefresh.
     */
    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        public void onSuccess(String str, int i, final ShopGoodsDetailGet.Info info) throws Exception {
            // The share fields are cached here so onShare can use them later without another
            // request.
            NormalGoodDetailsActivity.this.share_link = info.share_link;
            NormalGoodDetailsActivity.this.share_desc = info.share_desc;
            NormalGoodDetailsActivity.this.share_title = info.share_title;
            NormalGoodDetailsActivity.this.share_img_url = info.share_img_url;
            NormalGoodDetailsActivity.this.share_desc_appmessage = info.share_desc_appmessage;
            // The local fallback image is loaded first, then returnBitMap starts the download that
            // later fills share_img; its return value is ignored.
            NormalGoodDetailsActivity.this.default_share_img = ShareUtils.getShareLocalBitmap(NormalGoodDetailsActivity.this.context);
            NormalGoodDetailsActivity.this.returnBitMap(NormalGoodDetailsActivity.this.share_img_url);
            // conversionInfo merges the response with kan, isFixation, price and item_id, so
            // initView has to set these before the request runs.
            currentInfo = DSQGoodUtil.conversionInfo(info, kan, isFixation, price,item_id);
            imageUrl = "http://www.shop.example/" + info.sData.thumb_img;
            Log.e("wqq", "onSuccess: "+currentInfo.shq_goods );
            // A collect_status of "1" shows the good_details_nocollect image and any other value
            // shows good_details_collect; the collection click handler switches between the same
            // two images.
            if (currentInfo.collect_status.equals("1")) {
                ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_nocollect);
            } else {
                ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_collect);
            }
            // These values come from the activity instead of the response, so they are copied onto
            // the converted info here.
            currentInfo.imageUrl = imageUrl;
            currentInfo.rushItem = rushItem;
            currentInfo.titleItem.oldprice = oldMoney;
            NormalGoodDetailsActivity.this.currentInfo.titleItem.shop_address = currentInfo.shopItem.shop_address;
            NormalGoodDetailsActivity.this.currentInfo.shopItem.shop_address = currentInfo.shopItem.shop_address;
            specGoodsPrice = info.specGoodsPrice;

            // The footer goes first, so the variant methods below can overwrite its text. For
            // example, a points product with tourism 3 first gets "立即兑换", which reloadVouchersUI
            // then replaces with "立即购买".
            reloadFooterMenu();

            // Priority: a bargain info object wins, then kan 0 or 1, then the tourism codes. Only
            // one branch runs, and the novice-gift override below comes after it.
            if (isBargainThirty(currentInfo)) {
                reloadBargain1130UI();
            } else if (currentInfo.kan == 0 || currentInfo.kan == 1) {
                reloadBargainUI();
            } else {
                if (currentInfo.tourism == 1 || currentInfo.tourism == 2) {
                    // Tourism types 1 and 2 return here, which skips the novice-gift override and
                    // the fragment data push, because that layout replaces the pager with
                    // TourismDetailsFragment.
                    reloadTourismUI();
                    return;
                } else if (currentInfo.tourism == 3 || currentInfo.tourism == 4) {
                    reloadVouchersUI();
                }
                // These tourism checks are separate ifs on one value, so at most one of them
                // matches.
                if (currentInfo.tourism == 5) {
                    reloadWineVouchersUI();
                }

                if (currentInfo.tourism == 6) {
                    reloadBottomUI("立即开通", R.color.red);
                }
            }

            // Runs after the variant chosen above, so the novice-gift button text overrides it.
            if (currentInfo.novice_gift == 1) {
                reloadExclusiveUI(currentInfo.buy_status);
            }

            // The fragments receive data only when the callback's int argument is 0. Each fragment
            // is reached through the app callback registry, and the catch absorbs the exception
            // thrown when a fragment has not registered yet.
            if (i == 0) {
                try {
                    // isGroup and time are read only here, and only for launches made with the
                    // group StartActivity overload.
                    isGroup = getIntent().getBooleanExtra("isGroup", false);
                    if (isGroup) {
                        ((GoodsInfoFragment.CallBakc) getAppCallBack(GoodsInfoFragment.class)).isGroup(getIntent().getLongExtra("time", 0));
                    }
                    ((GoodsInfoFragment.CallBakc) getAppCallBack(GoodsInfoFragment.class)).onData(currentInfo, state, status, specGoodsPrice);
                    ((GoodsDetailFragment.CallBakc) getAppCallBack(GoodsDetailFragment.class)).onData(shopGoodsDetailGet.good_id);
                    ((GoodsCommentFragment.CallBakc) getAppCallBack(GoodsCommentFragment.class))
                            .onData(currentInfo.titleItem.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A success clears the failure flag, so onClick handles clicks again.
            isFail = false;
        }

        // The message is kept so that onClick can repeat it on every later click while isFail is
        // true.
        public void onFail(String str, int i) throws Exception {
            UtilToast.show(str);
            isFail = true;
            toast_str = str;
        }

        public void onEnd(String str, int i) throws Exception {
        }
    });

    private ShopGoodsActivityGet shopGoodsActivityGet = new ShopGoodsActivityGet(new AsyCallBack<ShopGoodsActivityGet.Info>() {

        @Override
        public void onStart(int what) throws Exception {
            // Clearing at the start means a failed request leaves curActivityInfo null, not
            // holding stale data.
            curActivityInfo = null;
        }

        @Override
        public void onEnd(String url, int what) throws Exception {
        }

        @Override
        public void onSuccess(String str, int i, ShopGoodsActivityGet.Info info) throws Exception {
            curActivityInfo = info;
            // Only prom_type "1" is handled. The rest of the branch needs rushItem to be non-null,
            // because it reads the times of the current rush item before replacing it.
            if (info.prom_type.equals("1")) {
                DSQTimeUtils.FlashTimeState flashTimeState = DSQTimeUtils.getFlashTimeState(rushItem.create_time, rushItem.end_time);
                // Maps the time state to the status codes that reloadRushUI shows: 2 becomes "1",
                // 1 becomes "2" and 3 becomes "3". Any other state leaves status unchanged.
                if (flashTimeState.state == 2) {
                    status = "1";
                } else if (flashTimeState.state == 1) {
                    status = "2";
                } else if (flashTimeState.state == 3) {
                    status = "3";
                }
                // The new item has state "0", so reloadRushUI sets state to "1" and takes its
                // price, thumbnail and item_id from this response.
                RushItem item = new RushItem();
                item.goods_id = shopGoodsActivityGet.id;
                item.thumb_img = imageUrl;
                item.price = info.price;
                item.item_id = shopGoodsActivityGet.item_id;
                item.state = "0";
                item.oldprice = info.market_price;
                rushItem = item;
                reloadRushUI();

                // Pushes the new state and status to the product fragment; the exception is
                // ignored when that fragment is not registered.
                try {
                    ((GoodsInfoFragment.CallBakc) getAppCallBack(GoodsInfoFragment.class)).onData(currentInfo, state, status,
                            specGoodsPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(String str, int i) throws Exception {

        }
    });


    /**
     * First step of the bargain checkout: the loading dialog opens here and closes in
     * memberAddressObtainGet.onEnd, or in onFail if this step fails.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String str, int i, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            // A balance that cannot be parsed falls back to 0, so the checkout still goes on.
            try {
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0f;
            }
            // The public item passed here comes back as the Object argument of
            // memberAddressObtainGet's success callback and is appended to the end of the order
            // list.
            memberAddressObtainGet.execute(context, false, orderPublicItem);
        }

        @Override
        public void onFail(String str, int i) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * Builds the confirm-order payload off the UI thread with UtilAsyHandler and opens
     * ConfirmOrderActivity once doComplete runs.
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String str, int i, Object o, OrderConsigneeItem orderConsigneeItem) throws Exception {
            new UtilAsyHandler() {
                private ShopGoodsComboListGet.Info currentInfo1;
                //把详情里的数据弄过来
                private GoodDetailsAdapter.TitleItem currentTitleItem = NormalGoodDetailsActivity.this.currentInfo.titleItem;

                @Override
                protected Object doHandler() {
                    currentInfo1 = new ShopGoodsComboListGet.Info();

                    // List order: consignee, shop header, goods item, bottom summary, then the
                    // balance item added last.
                    currentInfo1.list.add(orderConsigneeItem);

                    currentInfo1.list.add(currentInfo1.orderShopItem);
                    currentInfo1.orderShopItem.isSelect = true;
                    currentInfo1.orderShopItem.status = "0";//待付款
                    currentInfo1.orderShopItem.title = currentTitleItem.shop_title;
                    currentInfo1.orderShopItem.shop_id = currentTitleItem.member_id;
                    currentInfo1.orderShopItem.shop_address = currentTitleItem.shop_address;
                    // Multiplying by 1.0 turns the value into floating-point text, so an integral
                    // value 5 becomes "5.0"; the "* 1" on the next line keeps the original type.
                    currentInfo1.orderShopItem.integral_max = "" + 1.0 * currentTitleItem.integral_max;
                    currentInfo1.orderShopItem.which_currency_max = "" + currentTitleItem.which_currency_max * 1;
                    currentInfo1.orderShopItem.which_currency = "" + currentTitleItem.which_currency;
                    currentInfo1.orderShopItem.integral = "" + currentTitleItem.integral;
                    currentInfo1.orderShopItem.subsidy = "" + currentTitleItem.subsidy;
                    currentInfo1.orderShopItem.currency_switch_balance = "" + currentTitleItem.currency_switch_balance;
                    currentInfo1.orderShopItem.integral_switch_balance = "" + currentTitleItem.integral_switch_balance;
                    currentInfo1.orderShopItem.subsidy_switch_balance = "" + currentTitleItem.subsidy_switch_balance;
                    OrderGoodItem orderGoodItem = new OrderGoodItem(currentInfo1.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = currentTitleItem.title;
                    orderGoodItem.member_id = currentTitleItem.member_id;
                    orderGoodItem.parenTid = currentTitleItem.parenTid;
                    orderGoodItem.goods_id = currentTitleItem.id;
                    // The quantity is fixed at 1 here and is also sent as the "count" extra below.
                    orderGoodItem.number = 1;
                    // The price and freight strings must parse as floats, or Float.valueOf throws
                    // inside doHandler.
                    orderGoodItem.price = Float.valueOf(currentInfo.titleItem.price);
                    orderGoodItem.thumb_img = imageUrl;
                    orderGoodItem.picUrl = orderGoodItem.thumb_img;
                    orderGoodItem.rebate_percentage = currentTitleItem.rebate_percentage;
                    orderGoodItem.freight = Float.valueOf(currentTitleItem.freight);

                    orderGoodItem.attr = "";
                    orderGoodItem.limited_status = 0;
                    orderGoodItem.item_id = item_id;
                    orderGoodItem.spec_key = spec_key;
                    orderGoodItem.prom_type = currentTitleItem.prom_type;
                    orderGoodItem.prom_id = currentTitleItem.prom_id;
                    orderGoodItem.tourism = currentTitleItem.tourism;
                    orderGoodItem.integral_goods = currentTitleItem.integral_goods;

                    currentInfo1.list.add(orderGoodItem);


                    OrderBottomItem bottomItem = new OrderBottomItem(currentInfo1.orderShopItem);
                    bottomItem.shop_id = currentTitleItem.member_id;
                    // 未达到包邮金额时收取运费
                    Float f = 0f;

                    // Points goods are compared with the points free-shipping threshold, and other
                    // goods with tourism 0 with the normal threshold. Tourism goods keep f at 0.
                    if (currentInfo.integral_goods == 1) {
                        if (!(orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readIntegralFree())) {
                            f = Float.valueOf(currentTitleItem.freight);
                        }
                    } else {
                        if (orderGoodItem.tourism == 0) {
                            if (!(orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readFreight())) {
                                f = Float.valueOf(currentTitleItem.freight);
                            }
                        }
                    }


                    // The same value fills both freight and const_freight.
                    bottomItem.freight = f;
                    bottomItem.const_freight = f;
                    bottomItem.integral_goods = currentInfo.integral_goods;
                    bottomItem.tourism = orderGoodItem.tourism;
                    currentInfo1.list.add(bottomItem);
                    currentInfo1.list.add((AppRecyclerAdapter.Item) o);
                    return null;
                }

                @Override
                protected void doComplete(Object o) {
                    // doComplete runs after doHandler, so currentInfo1 is fully built. is_bargain
                    // is true only when currentInfo.kan is 1.
                    startActivity(new Intent(context, ConfirmOrderActivity.class).putExtra("MemberOrderOrderAffirmGet.Info", currentInfo1).putExtra("id", id).putExtra("count", 1).putExtra("integral_goods", currentInfo.integral_goods).putExtra("shop_id", currentInfo1.orderShopItem.shop_id).putExtra("is_bargain", currentInfo.kan == 1).putExtra("from_type", ConfirmOrderActivity.GOODS_DETAILS));
                }
            };
        }

        @Override
        public void onEnd(String str, int i) throws Exception {
            // Closes the loading dialog opened by myBalanceGet.onStart.
            Http.getInstance().dismiss();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_good_details);


        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page session; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化页面布局 如果是秒杀商品设置底部按钮（立即兑换）
    public void initView() {
        // Registers GoodCollCallBack as this activity's app callback, so other screens can call
        // onRefresh or onEnd on it.
        setAppCallBack(new GoodCollCallBack());
        fragmentList.add(goodsInfoFragment = new GoodsInfoFragment());
        fragmentList.add(goodsDetailFragment = new GoodsDetailFragment());
        fragmentList.add(goodsCommentFragment = new GoodsCommentFragment());

        mDataList.add("商品");
        mDataList.add("详情");
        mDataList.add("评价");

        noScrollViewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"}));
        // A limit of 3 keeps all three pages built, so switching tabs does not destroy a fragment.
        noScrollViewPager.setOffscreenPageLimit(3);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Each title view's click sets the pager page at the same index, and ViewPagerHelper.bind
        // keeps the indicator in step with swipes.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.s21));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.yellow));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noScrollViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.yellow));
                // The line height is scaled by the screen helper, not given in raw pixels.
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, noScrollViewPager);
        // Swiping is allowed here; reloadTourismUI turns it off.
        noScrollViewPager.setNoScroll(false);

        Intent intent = getIntent();
        // With a RushItem extra the flash-sale path is taken; otherwise the plain extras from the
        // other StartActivity overloads are read.
        rushItem = (RushItem) intent.getSerializableExtra("RushItem");
        if (rushItem != null) {

            // Status is overwritten only when the extra is present; otherwise it keeps "0".
            if (intent.getStringExtra("status") != null) {
                status = intent.getStringExtra("status");
            }

            Log.e("商品id1", rushItem.goods_id);
            shopGoodsDetailGet.good_id = rushItem.goods_id;
            // The rush buttons are configured before the request, so their state shows before any
            // response arrives.
            reloadRushUI();
        } else {
            imageUrl = intent.getStringExtra("thumb_img");
            item_id = intent.getStringExtra("item_id");
            shopGoodsDetailGet.good_id = intent.getStringExtra("id");
            price = intent.getStringExtra("price");
            // Extras missing from the chosen StartActivity overload come back null, or -1 for kan.
            kan = intent.getIntExtra("kan", -1);
            state = "0";
            bottomAddCar.setVisibility(View.VISIBLE);
            bugnow.setVisibility(View.VISIBLE);
            Log.e("商品id2", intent.getStringExtra("id") + imageUrl + "///" + item_id + "//" + price + "//" + kan);
            shopGoodsDetailGet.good_id = intent.getStringExtra("id");
        }

        // The single detail request; everything else on the screen is configured from its
        // callbacks.
        shopGoodsDetailGet.execute(this.context);
        // Asks the profile fragment to refresh its collected goods; the exception is ignored when
        // that fragment is not registered.
        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results so PermissionGen can call the matching @PermissionSuccess
        // method.
        PermissionGen.onRequestPermissionsResult(/*上下文*/this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after permission request 89 is granted: it takes the ShopItem at adapter position 0 and
     * dials its phone.
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.ShopItem>(0) {
            @Override
            public void onItem(GoodDetailsAdapter.ShopItem item) {
                UtilApp.call(item.phone);
            }
        });
    }

    /**
     * Each status branch replaces rushbugnow's listener, so later clicks show a toast and no
     * longer reach onClick; status "2" greys the button but keeps its text.
     */
    public void reloadRushUI() {
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("2")) {
                rushbugnow.setTextColor(getResources().getColor(R.color.s66));
                rushbugnow.setBackgroundColor(getResources().getColor(R.color.e5));
                rushbugnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilToast.show("本场已结束");
                    }
                });
            }
            if (status.equals("3")) {
                rushbugnow.setTextColor(getResources().getColor(R.color.s66));
                rushbugnow.setText("已抢光");
                rushbugnow.setBackgroundColor(getResources().getColor(R.color.e5));
                rushbugnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilToast.show("商品已抢光");
                    }
                });
            }
            if (status.equals("1")) {
                rushbugnow.setTextColor(getResources().getColor(R.color.s66));
                rushbugnow.setText("暂未开始");
                rushbugnow.setBackgroundColor(getResources().getColor(R.color.e5));
                rushbugnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilToast.show("本场未开始");
                    }
                });
            }
        }

        // rushItem must be non-null here, because its fields are read without a check.
        imageUrl = rushItem.thumb_img;
        price = rushItem.price;
        if (price != null && !price.equals("")) {
            isFixation = true;
        }
        item_id = rushItem.item_id;
        // Only states "0" and "1" change state; "3" sets id instead, and any other value leaves
        // state as it was.
        if (rushItem.state.equals("0")) {
            state = "1";
        } else if (rushItem.state.equals("1")) {
            state = "2";
        } else if (rushItem.state.equals("3")) {
            id = rushItem.id;
        }
        oldMoney = rushItem.oldprice;
        bottomAddCar.setVisibility(View.VISIBLE);
        bugnow.setVisibility(View.VISIBLE);
        // Only status "0" gives the red exchange button; the other codes keep the grey styling set
        // above.
        if (rushItem != null && status.equals("0")) {
            rushbugnow.setText("立即兑换");
            rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    //旅游详情
    public void reloadTourismUI() {

        // The tourism layout replaces the tabbed pager and the normal bottom bar with its own info
        // container and bottom menu.
        addcar.setVisibility(View.GONE);

        other.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.tv_title)).setText("旅游详情");

        noScrollViewPager.setNoScroll(true);
        // A zero duration makes the upward shift of 90 scaled units take effect at once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationY", -ScaleScreenHelperFactory.getInstance().getWidthHeight(90));
        animator.setDuration(0);
        animator.start();

        noScrollViewPager.setVisibility(View.GONE);

        good_bottom_menu.setVisibility(View.GONE);

        findViewById(R.id.tourism_bottom_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.tourism_info_layout).setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is built from currentInfo, so this must run after the detail response,
        // which is the only place that calls it.
        transaction.replace(R.id.tourism_info_layout, new TourismDetailsFragment(this.currentInfo));
        transaction.commit();

        findViewById(R.id.business_phone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String message = "\n" + currentInfo.shopItem.phone;
                new AffirmDialog(context, "是否拨打商家电话" + message) {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(currentInfo.shopItem.phone);
                    }
                }.show();
            }
        });

        findViewById(R.id.service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AffirmDialog(context, "是否拨打客服电话" + "\n" + "4001234567") {
                    @Override
                    public void onAffirm() {
                        UtilApp.call("4001234567");
                    }
                }.show();
            }
        });

        findViewById(R.id.tourism_reservation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reservation gets the product id and an empty item_id.
                startActivity(new Intent(NormalGoodDetailsActivity.this, TourismReserveActivity.class).putExtra("id", currentInfo.titleItem.id).putExtra("item_id", ""));
            }
        });
    }

    //券类商品详情
    public void reloadVouchersUI() {
        // Voucher products swap the two-button bar for the single red buy button; clicks still
        // reach onClick.
        bottomAddCar.setVisibility(View.GONE);
        bugnow.setVisibility(View.GONE);
        rushbugnow.setVisibility(View.VISIBLE);
        rushbugnow.setText("立即购买");
        rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
    }

    //葡萄酒券详情
    public void reloadWineVouchersUI() {
        // Same as the voucher layout, but with the yellow "直接购买" label.
        bottomAddCar.setVisibility(View.GONE);
        bugnow.setVisibility(View.GONE);
        rushbugnow.setVisibility(View.VISIBLE);
        rushbugnow.setText("直接购买");
        rushbugnow.setBackgroundColor(getResources().getColor(R.color.yellow));
    }

    /**
     * 重置底部菜单信息
     */
    public void reloadBottomUI(String text, int color) {
        // Generic single-button layout; the detail callback uses it for tourism 6 with the red
        // colour.
        bottomAddCar.setVisibility(View.GONE);
        bugnow.setVisibility(View.GONE);
        rushbugnow.setVisibility(View.VISIBLE);
        rushbugnow.setText(text);
        rushbugnow.setBackgroundColor(getResources().getColor(color));
    }

    //砍价30元
    public void reloadBargain1130UI() {
        // Only the labels change; both buttons stay visible and their clicks still go through
        // onClick.
        bottomAddCar.setText("我要砍定金");
        bugnow.setText("支付定金");
    }

    /**
     * 砍价状态 获取不同的按钮状态
     */
    public void reloadBargainUI() {
        // Entered when currentInfo.kan is 0 or 1, but the button is chosen by the activity field
        // kan taken from the launch intent.
        bottomAddCar.setVisibility(View.GONE);
        bugnow.setVisibility(View.GONE);
        if (kan == 1) {
            rushbugnow.setVisibility(View.VISIBLE);
            rushbugnow.setText("加入砍价单");
            rushbugnow.setBackgroundColor(getResources().getColor(R.color.yellow));
            rushbugnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            // Both requests get the logged-in user id before the balance request
                            // starts the checkout chain.
                            MyBalanceGet myBalanceGet = NormalGoodDetailsActivity.this.myBalanceGet;
                            memberAddressObtainGet.user_id = user_id;
                            myBalanceGet.user_id = user_id;
                            myBalanceGet.execute(context, false);

                            try {
                                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });

        } else {
            // Any kan other than 1 gets a buy button that opens the spec dialog directly.
            rushbugnow.setVisibility(View.VISIBLE);
            rushbugnow.setText("立即购买");
            rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
            rushbugnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    /**
     * 独家新人特权
     */
    public void reloadExclusiveUI(String buy_status) {
        bottomAddCar.setVisibility(View.GONE);
        bugnow.setVisibility(View.GONE);
        rushbugnow.setVisibility(View.VISIBLE);
        // A buy_status of "1" changes only the label; onClick then opens NoviceGiftShareDialog for
        // that state.
        if (buy_status.equals("1")) {
            rushbugnow.setText("分享新人特权");
        } else {
            rushbugnow.setText("立即购买");
        }

        rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
    }

    public static boolean isBargainThirty(ShopGoodsViewGet2.Info currentInfo) {
        // True only when each link in the chain is non-null; a null info or title item returns
        // false.
        if (currentInfo != null && currentInfo.titleItem != null && currentInfo.titleItem.bargainInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Handles the clicks of the views bound with isClick, unless a reload method has replaced a
     * button's listener.
     */
    public void onClick(View v) {
        if (isFail) {
            UtilToast.show(toast_str);
            return;
        }
        switch (v.getId()) {
            case R.id.good_details_other:
                showPopupWindow();
                break;
            case R.id.normal_good_detail_back:
                finish();
                break;
            case R.id.normal_good_detail_shop:
                // A shq_goods of "1" opens the life-circle store screen; any other value opens the
                // regular shop page.
                if (currentInfo.shq_goods.equals("1")) {
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", currentInfo.titleItem.member_id));
                } else {
                    ShopDetailsActivity.StartActivity(context, currentInfo.titleItem.member_id);
                }
                break;
            case R.id.normal_good_detail_collection:
                // Collection needs a login. The user id is stored for later detail requests, and a
                // registered shop-detail screen is told to refresh.
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(final String user_id) {
                        try {
                            shopGoodsDetailGet.user_id = user_id;
                            ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(user_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Toggles on the current status: "1" removes the product from the
                        // collection and anything else adds it. Both status and icon change only
                        // on a code 200 response.
                        if (currentInfo.collect_status.equals("1")) {
                            new MemberCollectShopsGet(currentInfo.titleItem.id, new AsyCallBack<MemberCollectShopsGet.Info>() {
                                public void onSuccess(String toast, int type, MemberCollectShopsGet.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("取消收藏");
                                        currentInfo.collect_status = "0";
                                        ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_collect);
                                        refresh();
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }

                                public void onFail(String toast, int type) throws Exception {
                                    UtilToast.show("请检查网络连接");
                                }
                            }).execute(context);
                        } else {
                            new MemberCollectCollectCreatePost(currentInfo.titleItem.id, "1", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");
                                        currentInfo.collect_status = "1";
                                        ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_nocollect);
                                        refresh();
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }

                                public void onFail(String toast, int type) throws Exception {
                                    UtilToast.show("请检查网络连接");
                                }
                            }).execute(context);
                        }
                    }

                    // Refreshes the profile and collected-goods lists when they are registered,
                    // ignoring the exception otherwise.
                    private void refresh() {
                        try {
                            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                        } catch (Exception e) {

                        }
                        try {
                            ((CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class)).refresh();
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case R.id.new_gooddetails_buynow://直接购买
                // The three buy buttons share this rule: a novice-gift product with buy_status "1"
                // opens the share dialog, and everything else opens the spec dialog.
                if (currentInfo != null && currentInfo.novice_gift == 1 && currentInfo.buy_status.equals("1")) {
                    new NoviceGiftShareDialog(context).show();
                } else {
                    //调用购买方法
                    showDialog();
                }
                break;
            case R.id.good_new_details_car:
                startVerifyActivity(CarActivity.class);
                break;
            case R.id.normal_good_detail_kefu:
                new AffirmDialog(context, "是否拨打客服电话") {
                    @Override
                    public void onAffirm() {
                        // The dialog asks about customer service, but the number dialled is the
                        // shop phone from currentInfo.
                        UtilApp.call(currentInfo.shopItem.phone);
                    }
                }.show();
                break;
            case R.id.new_goodcar_addcar:
                if (currentInfo != null && currentInfo.novice_gift == 1 && currentInfo.buy_status.equals("1")) {
                    new NoviceGiftShareDialog(context).show();
                } else {
                    //调用购买方法
                    showDialog();
                }
                break;
            case R.id.new_goodcar_buynow:
                if (currentInfo != null && currentInfo.novice_gift == 1 && currentInfo.buy_status.equals("1")) {
                    new NoviceGiftShareDialog(context).show();
                } else {
                    //调用购买方法
                    showDialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        // The popup is dropped below the "other" button, 20 px lower, and can be dismissed by
        // touching outside it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_view, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(other, 0, 20);

    }

    private void handleLogic(View contentView) {
        // Each menu action first dismisses the popup, then switches on the id of the tapped row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {//记得PopupWindows消失
                    mCustomPopWindow.dissmiss();
                }
                int id = v.getId();
                switch (id) {
                    case R.id.rl_shouye:
                        try {
                            // Keeps NavigationActivity in the activity stack and asks it to show
                            // home; the exception is ignored when it is not registered.
                            BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                            ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.rl_fenxiang:
                        onShare();
                        break;
                    case R.id.rl_erweima:
                        // Logged-in users get a QR dialog for the product link. Otherwise the
                        // login callback only reloads the detail request with the user id, so the
                        // QR needs a second tap.
                        if (UserUtil.Companion.isLogin()) {
                            new ShopDetailsQrDialog(NormalGoodDetailsActivity.this, DSQShareUtil.getGoodsDetail(rushItem != null ? rushItem.goods_id : getIntent().getStringExtra("id")), 0).show();
                        } else {
                            LoginActivity.CheckLoginStartActivity(NormalGoodDetailsActivity.this, new LoginActivity.LoginCallBack() {
                                public void login(String user_id) {
                                    shopGoodsDetailGet.good_id = rushItem != null ? rushItem.goods_id : getIntent().getStringExtra("id");
                                    shopGoodsDetailGet.user_id = user_id;
                                    shopGoodsDetailGet.execute();
                                }
                            });
                        }
                        break;
                }
            }
        };
        contentView.findViewById(R.id.rl_shouye).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_fenxiang).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_erweima).setOnClickListener(listener);
    }

    private void showDialog() {
        // Every purchase outside the bargain path goes through GoodsInfoFragment's spec dialog.
        goodsInfoFragment.showDialog();
    }

    public static void StartActivity(Context context, String price, String id, String img) {
        // Plain launch: sets price, id and thumbnail; kan stays -1 and item_id is null.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("price", price).putExtra("id", id).putExtra("thumb_img", img));
    }

    public static void StartActivity(Context context, String id, String item_id) {
        // Launch with an item_id; price and thumbnail are empty strings.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("price", "").putExtra("id", id).putExtra("thumb_img", "").putExtra("item_id", item_id));
    }


    /**
     * 砍价三十元
     */
    public static void StartActivity(Context context, String price, String id, String thumb_img, int kan) {
        // Bargain launch: adds kan, which the detail callback and reloadBargainUI read.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("price", price).putExtra("id", id).putExtra("thumb_img", thumb_img).putExtra("kan", kan));
    }

    /**
     * 限时抢购
     *
     * @param time     传入时间戳
     */
    public static void StartActivity(Context context, RushItem rushItem, boolean isGroup, long time) {
        // Flash-sale launch used for group buys; isGroup and time are read only in the detail
        // success callback.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("RushItem", rushItem).putExtra("isGroup", isGroup).putExtra("time", time));
    }

    public static void StartActivity(Context context, RushItem rushItem) {
        // Flash-sale launch without a status, so status stays "0".
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("RushItem", rushItem));
    }


    public static void StartActivity(Context context, String id) {
        // The price, thumbnail and item_id extras are absent here and are read back as null.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("id", id));
    }

    public static void StartActivity(Context context, RushItem rushItem, String status) {
        // Flash-sale launch that fixes the initial status shown by reloadRushUI.
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("RushItem", rushItem).putExtra("status", status));
    }

    /**
     * Lets other screens act on this page after registration in initView: onRefresh reloads the
     * details for a user, and onEnd marks the sale as ended.
     */
    public class GoodCollCallBack implements AppCallBack {
        public void onRefresh(String user_id) {
            NormalGoodDetailsActivity.this.shopGoodsDetailGet.user_id = user_id;
            // Reloads with the user id, so the collect status and buttons are rebuilt by the
            // success callback.
            NormalGoodDetailsActivity.this.shopGoodsDetailGet.execute(NormalGoodDetailsActivity.this.context, false);
        }

        public void onEnd() {
            // Same styling and toast as status "2" in reloadRushUI, applied without changing
            // status.
            NormalGoodDetailsActivity.this.rushbugnow.setTextColor(NormalGoodDetailsActivity.this.getResources().getColor(R.color.s66));
            NormalGoodDetailsActivity.this.rushbugnow.setBackgroundColor(NormalGoodDetailsActivity.this.getResources().getColor(R.color.e5));
            NormalGoodDetailsActivity.this.rushbugnow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UtilToast.show("本场已结束");
                }
            });
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A successful share also runs the share coupon request.
        UtilToast.show("分享成功");
        memberShareCouponGet.execute(false);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("分享取消");
    }

    /**
     * Accepts a click only when at least 1000 ms have passed since the last accepted one. For
     * example, clicks at 0, 600 and 1200 ms return false, true and false; the 600 ms click does
     * not update the timestamp.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public void reloadFooterMenu() {
        // Only points goods change the footer: one exchange button, with the shop entry hidden.
        if (currentInfo != null && currentInfo.integral_goods == 1) {
            bottomAddCar.setVisibility(View.GONE);
            bugnow.setVisibility(View.GONE);
            rushbugnow.setVisibility(View.VISIBLE);
            findViewById(R.id.normal_good_detail_shop).setVisibility(View.GONE);
            // A rush item with a status other than "0" keeps the label and colour set by
            // reloadRushUI.
            if (rushItem != null) {
                if (status.equals("0")) {
                    rushbugnow.setText("立即兑换");
                    rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } else {
                rushbugnow.setText("立即兑换");
                rushbugnow.setBackgroundColor(getResources().getColor(R.color.red));
            }

            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // The button takes 520/720 of the screen width; on a 1080 px wide display that is 780
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x * 520 / 720, LinearLayout.LayoutParams.MATCH_PARENT);
            rushbugnow.setLayoutParams(params);
        }
    }

    /**
     * Downloads the image on a new thread into share_img and returns the field's value at call
     * time, not the new download; onShare reads the field later.
     */
    public Bitmap returnBitMap(final String url) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed or null URL leaves share_img unchanged.
                    return;
                }

                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        // decodeStream returns null for data it cannot decode, so share_img can
                        // become null even when the download succeeds.
                        share_img = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a network error the previous image is cleared, so onShare uses
                    // default_share_img.
                    share_img = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();


        return share_img;
    }

    public void onShare() {

        String id = "";
        if (rushItem != null) {
            id = rushItem.goods_id;
        } else {
            id = getIntent().getStringExtra("id");
        }

        // Without a login the share is not started; the login callback only reloads the details
        // with the user id.
        if (!UserUtil.Companion.isLogin()) {
            LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                @Override
                public void login(String user_id) {
                    shopGoodsDetailGet.good_id = rushItem != null ? rushItem.goods_id : getIntent().getStringExtra("id");
                    shopGoodsDetailGet.user_id = user_id;
                    shopGoodsDetailGet.execute();
                }
            });
        } else {
            // Novice-gift products share the new-user package configuration instead of the
            // product.
            if (currentInfo != null && currentInfo.novice_gift == 1) {
                //分享新人特权
                new ShareUtils().sharePop(this, ShareUtils.getNewPackageConfig(context));
            } else {
                // A non-null share_title acts as the flag for all cached share data; without it
                // the app name, a fixed text and the generic goods link are used.
                String title = getResources().getString(R.string.app_name);
                if (share_title != null) {
                    title = share_title;
                }

                String text = "这有一款购物类APP";
                if (share_title != null) {
                    text = share_desc_appmessage;
                }

                String link = DSQShareUtil.getGoodsDetail(shopGoodsDetailGet.good_id);

                if (share_title != null) {
                    link = share_link;
                }
                if (share_title != null) {
                    // Uses the downloaded image when the worker thread has set it, otherwise the
                    // local default bitmap.
                    Bitmap bitmap = share_img;
                    if (share_img == null) {
                        bitmap = default_share_img;
                    }

                    // The same text is passed as both description arguments.
                    new ShareUtils().sharePop(this, bitmap, title, text, text, link);
                } else {
                    // Without cached share data, the share uses a remote logo image URL instead of
                    // a bitmap.
                    new ShareUtils().sharePop(this, "http://www.shop.example/logo_79.png", title, text, text, link);
                }
            }
        }
    }
}

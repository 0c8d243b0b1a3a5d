/*
 * Shows one store's detail page as a single scrolling list, opened either with a shop id or with a
 * voucher's RushItem. In shop mode onCreate sends SaleShopInfoGet and DiscountPayRulePost with the
 * shop id. In voucher mode it first sends ShopGoodsDetailGet by good id, builds currentInfo from
 * the reply, and only then sends SaleShopInfoGet, so reloadUI can read currentInfo's banner
 * images. reloadUI turns the shop reply into an ordered list of row items for the adapter;
 * selectMenu searches that list to jump to a section, and the scroll listener uses mShouldScroll
 * and mToPosition to finish jumps to rows below the screen. The pay buttons, popup menu and rush
 * dialog act only after a login check and read curInfo or currentInfo, which the request callbacks
 * fill.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.conn.DiscountPayRulePost;
import com.lc.dsq.conn.SaleShopInfoGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.dialog.CustomPopWindow;
import com.lc.dsq.dialog.GoodAttributeDialog;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.LCSBusinessItem;
import com.lc.dsq.recycler.item.LCSDiscountTitleItem;
import com.lc.dsq.recycler.item.LCSEvaluateFoodItem;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.recycler.item.LCSHotRecommendItem;
import com.lc.dsq.recycler.item.LCSInfoItem;
import com.lc.dsq.recycler.item.LCSRecommendFoodItem;
import com.lc.dsq.recycler.item.LCSSetMealTitleItem;
import com.lc.dsq.recycler.item.LCSSetMealsItem;
import com.lc.dsq.recycler.item.LCSSwitchItem;
import com.lc.dsq.recycler.item.LCSVouchersItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.utils.DSQGoodUtil;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * onClick below handles the two pay buttons by view id; popup rows and list rows get their own
 * listeners.
 */
public class LifeCircleStoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds every section row; onCreate turns off pull-refresh and load-more, so it acts as a
     * plain scrolling list.
     */
    @BoundView(value = R.id.lcs_recyclerview)
    private XRecyclerView lcs_recyclerview;

    /**
     * Owns the row list that reloadUI replaces as a whole and that selectMenu searches by row
     * type.
     */
    private LifeCircleStoreAdapper lifeCircleStoreAdapper;
    /**
     * Kept so the popup's click listener can dismiss it before acting; it stays null until
     * showPopupWindow first runs.
     */
    private CustomPopWindow mCustomPopWindow;
    //标记是否需要滑动
    private boolean mShouldScroll;
    //新目标项
    private int mToPosition;

    /**
     * Sent to the pay page as its note; the discount rule callback empties it when the rule and
     * its explanation are both blank.
     */
    private String buy_tips = "买单说明";

    /**
     * Its label, set by the shop info callback, later decides pay_way_type when the pay page is
     * opened.
     */
    @BoundView(isClick = true, value = R.id.tv_pred_pay)
    private TextView tv_pred_pay;


    @BoundView(isClick = true, value = R.id.tv_rainbow_card_pay)
    private TextView tv_rainbow_card_pay;

    /**
     * Only set in voucher mode, where it is the key for the goods detail request.
     */
    public String good_id = "";
    /**
     * In shop mode this comes from the intent; in voucher mode it is taken from the detail reply's
     * shop member_id. It is copied into several rows and into the pay extras.
     */
    public String shop_id = "";

    /**
     * 流程  根据good_id 获取shop id   根据shop id获取店铺详情数据
     * 店铺详情数据 用于表头展示
     * 对店铺数据列表进行展示
     */
    public String shop_title = "";
    /**
     * In voucher mode price and item_id come from the intent and the RushItem; both go to
     * DSQGoodUtil.conversionInfo, and item_id also goes to the spec dialog.
     */
    public String price = "";
    public String item_id = "";

    /**
     * The two values of from_type; any value other than VOUCHERS_TYPE takes the shop path in
     * onCreate.
     */
    public static int SHOP_TYPE = 1;   //商铺
    public static int VOUCHERS_TYPE = 2;   //抵用券

    /**
     * onCreate overwrites this from the intent, falling back to SHOP_TYPE when the extra is
     * absent.
     */
    public int from_type = 0;
    /**
     * Built in the goods detail callback and later handed to the spec dialog as its picture.
     */
    public String imageUrl = "";

    /**
     * The shop info reply drives the whole page: it rebuilds the list, then shows the pay button
     * with one of two labels.
     */
    private SaleShopInfoGet saleShopInfoGet = new SaleShopInfoGet(new AsyCallBack<SaleShopInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SaleShopInfoGet.Info info) throws Exception {
            // reloadUI runs first because it stores curInfo, which the pay button handlers read as
            // soon as the button is visible.
            reloadUI(info);
            tv_pred_pay.setVisibility(View.VISIBLE);
            // A shop gets the subsidy label if it has a queuing ticket category above zero or a
            // subsidy flag of 1. For example, category 0 with flag 1 still gets the subsidy label,
            // while category 0 with flag 0 gets the online label.
            if (info.shopInfo.queuing_ticket_category > 0 || info.shopInfo.is_huimin_subsidy == 1) {
                tv_pred_pay.setText("惠民补贴买单");
            }else {
                tv_pred_pay.setText("在线买单");
            }
        }

        // The pay button is only made visible on success; a failure just shows the server's
        // message.
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });


    /**
     * sData 结构
     * shop  店铺信息
     */
    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        // Runs only in voucher mode. It turns the goods detail into the same model used elsewhere
        // and then chains to the shop info request.
        @Override
        public void onSuccess(String toast, int type, ShopGoodsDetailGet.Info info) throws Exception {
            // currentInfo built here is later read by reloadUI's voucher branch, by onRush and by
            // showDialog.
            currentInfo = DSQGoodUtil.conversionInfo(info, -1, true, price, item_id);
            // The thumbnail path from the reply is joined to a fixed host prefix to form a full
            // image address.
            imageUrl = "http://www.lifecircle.example/" + info.sData.thumb_img;
            currentInfo.imageUrl = imageUrl;
            // Attaching the RushItem lets onRush read the flash sale's start and end times from
            // the info row's goodInfo.
            currentInfo.rushItem = rushItem;
            currentInfo.titleItem.shop_address = currentInfo.shopItem.shop_address;
            currentInfo.shopItem.shop_address = currentInfo.shopItem.shop_address;
            // Kept for the spec dialog, which gets it when first built in showDialog.
            specGoodsPrice = info.specGoodsPrice;
            // The shop info request is sent only when the reply includes a shop; without one the
            // list is never built.
            if (info.sData != null && info.sData.shop != null) {
                shop_id = info.sData.shop.member_id;
                // The request's shop id is taken from the RushItem passed in the intent, while the
                // page's shop_id comes from the reply.
                saleShopInfoGet.shop_id = rushItem.member_id;
                // Coordinates are sent only when both stored values are non-empty; otherwise the
                // request's lat and lng fields are left as they were.
                if (!BaseApplication.BasePreferences.readLatitude().isEmpty() && !BaseApplication.BasePreferences.readLongitude().isEmpty()) {
                    saleShopInfoGet.lat = BaseApplication.BasePreferences.readLatitude();
                    saleShopInfoGet.lng = BaseApplication.BasePreferences.readLongitude();
                }

                // Sent from here so that currentInfo already exists when reloadUI later reads its
                // advert list.
                saleShopInfoGet.execute();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * Set only in voucher mode from the intent extra; in shop mode it stays null.
     */
    private RushItem rushItem;
    /**
     * Spec price rows from the goods detail reply, passed to GoodAttributeDialog.
     */
    public List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice;

    /**
     * Goods model for voucher mode, built from the detail reply; it is null in shop mode.
     */
    public ShopGoodsViewGet2.Info currentInfo;
    /**
     * Last shop info reply; stored by reloadUI and read by the share, pay and card pay handlers.
     */
    private SaleShopInfoGet.Info curInfo;
    /**
     * Discount rule reply, forwarded to the pay page; it stays null in voucher mode and when the
     * rule request fails.
     */
    public DiscountPayRulePost.Info curDRInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_store);
        setTitleName("店铺详情");

        // The adapter is attached before any data arrives; rows appear only when reloadUI calls
        // setList.
        lifeCircleStoreAdapper = new LifeCircleStoreAdapper(this);
        lcs_recyclerview.setAdapter(lifeCircleStoreAdapper);
        lcs_recyclerview.setLoadingMoreEnabled(false);
        lcs_recyclerview.setPullRefreshEnabled(false);
        // The adapter supplies the layout manager, cast here to LinearLayoutManager.
        lcs_recyclerview.setLayoutManager((LinearLayoutManager) lifeCircleStoreAdapper.verticalLayoutManager(context));
        lifeCircleStoreAdapper.setOnItemClickCallBack(new LifeCircleStoreAdapper.OnItemClickCallBack() {
            @Override
            public void onGroupBuySwicth(int position, LCSSetMealsItem item) {

            }

            @Override
            public void onSelectMenu(int position) {
                // Positions 0 to 3 map to vouchers, evaluations, business intro and the discount
                // title row; see selectMenu.
                selectMenu(position);
            }

            @Override
            public void onInfoMove(View view) {
                showPopupWindow(view);
            }

            @Override
            public void onRush(LCSInfoItem item) {
                // State 1 means the sale is running and opens the spec dialog, 2 means not started
                // and 3 means ended; any other state does nothing.
                switch (DSQTimeUtils.getFlashTimeState(item.goodInfo.rushItem.headItem.start_time, item.goodInfo.rushItem.headItem.end_time).state) {
                    case 1://活动进行中
                        showDialog();
                        break;
                    case 2://活动未开始
                        UtilToast.show("活动未开始");
                        break;
                    case 3://活动已结束
                        UtilToast.show("活动已结束");
                        break;
                }
            }

            @Override
            public void onLCSGoodsItem(LCSGoodsItem goodsItem) {
            }
        });
        //滚动停止后继续移动到目标位置
        lcs_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a jump to a row below the screen, the first scroll brings the row into
                // view. When it settles, the flag is cleared and the move is repeated, so the row
                // lines up at the top. The flag comes back only if that call sets it again.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(lcs_recyclerview, mToPosition);
                }
            }

        });

        // Any exception while reading extras or starting requests is only printed, and the list is
        // left empty.
        try {
            from_type = getIntent().getIntExtra("from_type", SHOP_TYPE);
            //传递过来的如果是抵用券详情
            if (from_type == VOUCHERS_TYPE) {
                setTitleName("抵用券详情");
                // In voucher mode the page needs good_id, price and the serialized RushItem, all
                // sent by StartVouchersActivity.
                good_id = getIntent().getStringExtra("good_id");
                price = getIntent().getStringExtra("price");
                rushItem = (RushItem) getIntent().getSerializableExtra("RushItem");
                item_id = rushItem.item_id;
                //先获取good_id下的商品详情
                shopGoodsDetailGet.good_id = good_id;
                // Only the goods detail request starts here; its callback starts the shop info
                // request.
                shopGoodsDetailGet.execute();
            } else {//传递过来的是店铺数据
                shop_id = getIntent().getStringExtra("shop_id");
                // An empty shop id shows an error toast and sends no request.
                if (!shop_id.isEmpty()) {
                    saleShopInfoGet.shop_id = shop_id;
                    if (!BaseApplication.BasePreferences.readLatitude().isEmpty() && !BaseApplication.BasePreferences.readLongitude().isEmpty()) {
                        saleShopInfoGet.lat = BaseApplication.BasePreferences.readLatitude();
                        saleShopInfoGet.lng = BaseApplication.BasePreferences.readLongitude();
                    }
                    saleShopInfoGet.execute();
                    discountPayRulePost.shop_id = shop_id;
                    // The discount rule request is sent only in shop mode, so buy_tips keeps its
                    // default in voucher mode.
                    discountPayRulePost.execute(false);
                } else {
                    UtilToast.show("店铺ID错误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面数据
     *
     * @param info
     */
    public void reloadUI(SaleShopInfoGet.Info info) {
        // curInfo is stored even when shopInfo is null; in that case the row list is left as it
        // was.
        curInfo = info;
        if (info.shopInfo == null)
            return;
        shop_title = curInfo.shopInfo.title;
        // Rows are added in a fixed order: info header, switch tabs, vouchers, discount title and
        // discounts, set meal title and set meals, recommended food, evaluations, business intro,
        // hot recommend title, then recommended stores. selectMenu finds sections by these row
        // types.
        BaseArrayList list = new BaseArrayList();
        LCSInfoItem item = new LCSInfoItem();
        item.video_url = info.shopInfo.video_url;
        item.logo = info.shopInfo.logo;
        // In voucher mode the banner comes from currentInfo's advert list, copied into a String
        // array.
        if (from_type == VOUCHERS_TYPE) {
            if (currentInfo.advertItem != null && currentInfo.advertItem.list.size() > 0) {
                String[] lunbo = new String[currentInfo.advertItem.list.size()];
                for (int i = 0; i < currentInfo.advertItem.list.size(); i++) {
                    lunbo[i] = currentInfo.advertItem.list.get(i);
                }
                item.banner_app = lunbo;
            }
        } else {
            // In shop mode, an empty (non-null) banner array is replaced by a one-element array
            // holding the logo, if the logo is non-empty. A null array stays null.
            item.banner_app = info.shopInfo.banner_app;
            if (item.banner_app != null && item.banner_app.length == 0) {
                if (item.logo != null && !item.logo.isEmpty()) {
                    String[] lunbo = new String[1];
                    lunbo[0] = item.logo;
                    item.banner_app = lunbo;
                }
            }
        }

        item.arrival_time = info.shopInfo.arrival_time;
        item.collect = info.shopInfo.collect;
        item.member_id = info.shopInfo.member_id;
        item.shopInfo = info.shopInfo;
        item.shop_id = shop_id;
        item.goodInfo = currentInfo;
        list.add(item);
        // The switch row receives the counts of shown goods and discounts.
        list.add(new LCSSwitchItem(info.showGoodsItems.size(), info.discounts.size()));
        if (info.showGoodsItems != null && info.showGoodsItems.size() > 0) {
            LCSVouchersItem vouchersItem = new LCSVouchersItem();
            vouchersItem.goodsItems = info.goodsItems;
            vouchersItem.goods_list_num = info.goods_list_num;
            vouchersItem.showGoodsItems = info.showGoodsItems;
            list.add(vouchersItem);
        }

        if (info.discounts != null && info.discounts.size() > 0) {
            list.add(new LCSDiscountTitleItem());
            // Discount entries are added directly as rows, right after their title row.
            list.addAll(info.discounts);
        }
        if (info.setmeals != null && info.setmeals.size() > 0) {
            list.add(new LCSSetMealTitleItem());
            list.addAll(info.setmeals);
        }
        if (info.recommendItems != null && info.recommendItems.size() > 0) {
            LCSRecommendFoodItem recommendFoodItem = new LCSRecommendFoodItem();
            recommendFoodItem.recommendItems = info.recommendItems;
            recommendFoodItem.shop_id = shop_id;
            list.add(recommendFoodItem);
        }
        // The evaluation and business rows are always added, so once the list is built selectMenu
        // always finds them for tabs 1 and 2.
        LCSEvaluateFoodItem evaluateFoodItem = new LCSEvaluateFoodItem();
        evaluateFoodItem.shop_id = shop_id;
        evaluateFoodItem.evaluateItems = info.evaluateItems;
        evaluateFoodItem.evaluateTags = info.evaluateTags;
        list.add(evaluateFoodItem);
        LCSBusinessItem businessItem = new LCSBusinessItem();
        businessItem.remarks = info.shopInfo.remarks;
        businessItem.business_hours = info.shopInfo.business_hours;
        businessItem.shop_id = shop_id;
        businessItem.shop_branch_num = info.shop_branch_num;
        list.add(businessItem);
        // The hot recommend title row is added even when there are no recommended stores.
        list.add(new LCSHotRecommendItem());
        if (info.recommendStoreItems != null) {
            for (int i = 0; i < info.recommendStoreItems.size(); i++) {
                list.add(info.recommendStoreItems.get(i));
            }
        }

        // setList replaces the whole list, so each shop info reply rebuilds the page from scratch.
        lifeCircleStoreAdapper.setList(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded to the adapter, which owns the row views.
        lifeCircleStoreAdapper.onPause();
    }

    private void showPopupWindow(View view) {
        //加载popupWindow布局View
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_lcs_view, null);
        // Listeners are wired on the inflated view before the popup is built and shown around it.
        handleLogic(contentView);
        //popupWindow弹出以及其他一些参数设置
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(280, 390)//显示大小
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(view, 0, 20);

    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        // One listener serves all four popup rows; it dismisses the popup first, then acts on the
        // clicked row's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.rl_msg://消息
                        // Messages open only through the login check callback.
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String where) {
                                //跳转消息页面
                                startVerifyActivity(MessageListActivity.class);
                            }
                        });
                        break;
                    case R.id.rl_cs://客服
                        UtilApp.call("");
                        break;
                    // Finishes this page and the listed activities, then asks the navigation
                    // callback to show its "my" tab. Any failure is printed and ignored.
                    case R.id.rl_my://首页
                        //跳转首页
                        LifeCircleStoreActivity.this.finish();
                        try {
                            BaseApplication.INSTANCE.finishActivity(SearchActivity.class);
                            BaseApplication.INSTANCE.finishActivity(SearchResultActivity.class);
                            BaseApplication.INSTANCE.finishActivity(LifeCircleActivity.class);
                            BaseApplication.INSTANCE.finishActivity(LifeCircleHomeActivity.class);
                            BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
                            BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
                            BaseApplication.INSTANCE.finishActivity(NewFreeEatActivity.class);
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onMy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rl_fenxiang://分享
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String where) {
                                // The share title is the shop title, with "--" and the description
                                // added when the description is non-empty. For example, title A
                                // with description B gives A--B.
                                String m_title = curInfo.shopInfo.title;
                                String m_detailed = curInfo.shopInfo.description;

                                String title = m_title;
                                if(!TextUtils.isEmpty(m_detailed)){
                                    title = m_title+"--"+m_detailed;
                                }
                                String url =  curInfo.shopInfo.share;

                                Bitmap thumb = ShareUtils.getShareLocalBitmap(context);

                                ShareUtils shareUtil = new ShareUtils();
                                shareUtil.sharePop(LifeCircleStoreActivity.this,thumb,m_title,m_detailed, title, url);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        // The four row ids must exist in the popup layout, because each is looked up and given the
        // listener.
        contentView.findViewById(R.id.rl_msg).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_cs).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_my).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_fenxiang).setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pred_pay:
                // The pay page opens only after a login check. Nothing happens when the shop
                // belongs to the current user.
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String where) {
                        if (DSQUtils.isMyShop(curInfo.shopInfo.member_id)) {
                            return;
                        }
                        LifeCirclePayActivity.ExtraModel model = new LifeCirclePayActivity.ExtraModel();
                        model.shop_id = shop_id;
                        model.shop_title = shop_title;
                        // The extras take the card discount, card flag and queuing category from
                        // the shop reply, and the card user flag from stored preferences.
                        model.shop_discount = curInfo.shopInfo.show_rainbowcard_discount;
                        model.node = buy_tips;
                        model.curDRInfo = curDRInfo;
                        model.is_rainbowcard = curInfo.shopInfo.is_rainbowcard;
                        model.is_huimin = curInfo.shopInfo.queuing_ticket_category;
                        model.is_rainbowcard_user = BaseApplication.BasePreferences.readRainbow();
                        // The mode follows the button label set by the shop callback: the online
                        // label gives PAY_WAY_ONLINE, and the subsidy label, or any other text,
                        // gives PAY_WAY_HUIMIN.
                        if (tv_pred_pay.getText().equals("在线买单")){
                            model.pay_way_type = LifeCirclePayActivity.PAY_WAY_ONLINE;
                        } else {
                            model.pay_way_type = LifeCirclePayActivity.PAY_WAY_HUIMIN;
                        }

                        LifeCirclePayActivity.StartActivity(context, model);
                        Log.e("购买信息", shop_id + "//" + shop_title + "//" + model.pay_way_type);
                    }
                });
                break;
            case R.id.tv_rainbow_card_pay:
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String where) {
                        // Card members go to card payment with the shop's id, title and card
                        // discount; everyone else is sent to the member center.
                        if (BaseApplication.BasePreferences.readRainbow()) {
                            Intent it = new Intent(context, RainbowCardPayActivity.class);
                            it.putExtra("shop_id", shop_id);
                            it.putExtra("shop_title", shop_title);
                            it.putExtra("show_rainbowcard_discount", curInfo.shopInfo.show_rainbowcard_discount);
                            startActivity(it);
                        } else {
                            Intent it = new Intent(context, RainbowMemberCenterActivity.class);
                            startActivity(it);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Stores the shop's discount rules for the pay page; a failed request leaves curDRInfo unset.
     */
    private DiscountPayRulePost discountPayRulePost = new DiscountPayRulePost(new AsyCallBack<DiscountPayRulePost.Info>() {
        @Override
        public void onSuccess(String s, int i, DiscountPayRulePost.Info info) throws Exception {
            curDRInfo = info;
            // buy_tips is cleared only when both the explanation and the rule are blank; otherwise
            // the default note stays.
            if (DSQUtils.isNullStr(curDRInfo.discount_explain) && DSQUtils.isNullStr(curDRInfo.discount_rule)) {
                buy_tips = "";
            }
        }

        @Override
        public void onEnd(String s, int i) throws Exception {

        }

        @Override
        public void onFail(String s, int i) throws Exception {

        }
    });

    /**
     * Finds the first row of the chosen section's type and scrolls to its list index plus one. For
     * example, with the info, switch and voucher rows at indexes 0, 1 and 2, tab 0 targets
     * position 3.
     */
    public void selectMenu(int position) {
        int index = -1;
        switch (position) {
            case 0://团购券
                for (int i = 0; i < lifeCircleStoreAdapper.getList().size(); i++) {
                    if (lifeCircleStoreAdapper.getList().get(i) instanceof LCSVouchersItem) {
                        index = i + 1;
                        break;
                    }
                }
                break;
            case 1://评价
                for (int i = 0; i < lifeCircleStoreAdapper.getList().size(); i++) {
                    if (lifeCircleStoreAdapper.getList().get(i) instanceof LCSEvaluateFoodItem) {
                        index = i + 1;
                        break;
                    }
                }
                break;
            case 2://商家简介
                for (int i = 0; i < lifeCircleStoreAdapper.getList().size(); i++) {
                    if (lifeCircleStoreAdapper.getList().get(i) instanceof LCSBusinessItem) {
                        index = i + 1;
                        break;
                    }
                }
                break;
            // Tab 3 looks for the discount title row, which exists only when there are discounts.
            case 3://优惠套餐
                for (int i = 0; i < lifeCircleStoreAdapper.getList().size(); i++) {
                    if (lifeCircleStoreAdapper.getList().get(i) instanceof LCSDiscountTitleItem) {
                        index = i + 1;
                        break;
                    }
                }
                break;
        }
        if (index != -1) {
            smoothMoveToPosition(lcs_recyclerview, index);
        } else {
            // When no matching row exists, index is -1, so this scrolls to position 0, the top of
            // the list.
            smoothMoveToPosition(lcs_recyclerview, index + 1);
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(XRecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // There are three cases. A target above the screen is scrolled to directly. A target on
        // screen is scrolled by its child's top offset. A target below the screen is first brought
        // into view, and the scroll listener then calls this method again.
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑动后不可见，跳转位置在firstItem之前)
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（滑动后不可见，跳转位置在lastItem 之前）
            int movePosition = position - firstItem;
            // Guards the child lookup so getChildAt is only called with an index inside the
            // visible children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged 控制再次调用当前方法，从而移动到指定位置
            mRecyclerView.smoothScrollToPosition(position);
            // Saved for the scroll listener, which repeats the move to this position once
            // scrolling stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Opens the page in shop mode; only the shop id is placed in the intent.
     */
    public static void StartShopActivity(Context context, int type, String shop_name, String shop_id) {
        Intent intent = new Intent(context, LifeCircleStoreActivity.class);
        intent.putExtra("from_type", LifeCircleStoreActivity.SHOP_TYPE);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }

    /**
     * Opens the page in voucher mode; the whole RushItem travels as a serializable extra, and
     * onCreate reads item_id from it.
     */
    public static void StartVouchersActivity(Context context, RushItem item) {
        Intent intent = new Intent(context, LifeCircleStoreActivity.class);
        intent.putExtra("from_type", LifeCircleStoreActivity.VOUCHERS_TYPE);
        intent.putExtra("good_id", item.id);
        intent.putExtra("price", item.price);
        intent.putExtra("RushItem", item);
        context.startActivity(intent);
    }

    /**
     * Built once on the first rush click and reused after that.
     */
    private GoodAttributeDialog goodAttributeDialog;

    private void showDialog() { // 判断是否是自己店铺的商品
        // A user cannot buy goods from a shop whose member id matches the stored user id; a toast
        // is shown and the dialog stays closed.
        if (currentInfo.titleItem.member_id != null && currentInfo.titleItem.member_id.equals(BaseApplication.BasePreferences.readUid())) {
            UtilToast.show("您不能购买自己店铺的商品");
            return;
        }

        // The first call sets spec prices, attributes, image and RushItem; every call after that
        // only refreshes the menu from currentInfo and shows the dialog.
        if (goodAttributeDialog == null) {
            goodAttributeDialog = new GoodAttributeDialog(LifeCircleStoreActivity.this, null);
            goodAttributeDialog.setSpecGoodsPrice(null, specGoodsPrice, item_id);
            goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, imageUrl, rushItem);
            goodAttributeDialog.requestActity();
        }

        goodAttributeDialog.reloadMenu(currentInfo);
        goodAttributeDialog.show();
    }
}

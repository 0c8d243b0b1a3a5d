/*
 * Fills a goods detail page from one loaded goods record and keeps that page in step with later
 * promotion updates. The CallBakc registered through setAppCallBack receives the data. Its isGroup
 * method stores a group-buy countdown. Its onData method stores the record, the spec list and two
 * status strings, then picks a layout by status: "0" for normal or group-buy, "1" for a timed sale
 * and "2" for a daily deal. onData also starts timers, a coupon request and the web detail child
 * fragment. Click handlers, showDialog and refreshGoodsActivity read the fields that onData sets,
 * so onData must run before they do.
 */
package com.lc.dsq.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ComboActivity;
import com.lc.dsq.activity.EvaluateMoreActivity;
import com.lc.dsq.activity.GalleryActivity;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MemberActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopClassilyActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.adapter.GoodDetailsComboAdapter;
import com.lc.dsq.adapter.GoodEvaluateAdapter;
import com.lc.dsq.adapter.NewGoodShopAdapter;
import com.lc.dsq.conn.CouponCouponListGet;
import com.lc.dsq.conn.GoodParameterGet;
import com.lc.dsq.conn.MemberLevelGet;
import com.lc.dsq.conn.ShopGoodsActivityGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.dialog.GoodAttributeDialog;
import com.lc.dsq.dialog.GoodParameterDialog;
import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.utils.DSQGoodUtil;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.CommodityVoucherDialog;
import com.lc.dsq.view.CountDownThreeView;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.GoodAdvertView;
import com.lc.dsq.view.LineTextview;
import com.lc.dsq.view.MoneyUtils;
import com.lc.dsq.view.SlideDetailsLayout;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements the click listener for every view bound with isClick = true. It also listens to the
 * slide layout, so that opening the lower detail pane can lock the host's pager.
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    @BoundView(R.id.good_details_good_distributionrush)
    private LinearLayout rushgoodbg;
    @BoundView(isClick = true, value = R.id.good_details_ll_title_paramater)
    private LinearLayout good_details_ll_title_paramater;
    @BoundView(R.id.good_details_good_distribution)
    private TextView distribution;
    @BoundView(isClick = true, value = R.id.good_details_ll_title_coupon)
    private LinearLayout title_coupon;
    @BoundView(isClick = true, value = R.id.good_details_ll_title_attribute)
    private LinearLayout title_attribute;
    @BoundView(isClick = true, value = R.id.good_detail_info_shop_introduce)
    private LinearLayout shop_introduce;
    @BoundView(R.id.good_details_info_rushbg)
    private LinearLayout rushbg;
    @BoundView(R.id.tip_over)
    private TextView tip_over;
    @BoundView(R.id.rl_money)
    private RelativeLayout rl_money;
    @BoundView(R.id.good_details_good_day_money)
    private TextView dayMOney;
    @BoundView(R.id.good_details_good_money)
    private TextView money;
    @BoundView(R.id.good_details_good_sales)
    private TextView sales;
    @BoundView(R.id.tv_freight)
    private TextView tv_freight;
    @BoundView(R.id.good_details_good_sale_num)
    private TextView sales_num;
    @BoundView(R.id.promotion)
    private TextView promotion;// 促 销
    @BoundView(R.id.original_price)
    private LineTextview original_price;// 指导价
    @BoundView(R.id.slide_scroll_view)
    private SlideDetailsLayout sv_switch;
    @BoundView(R.id.iv_bac)
    private ImageView iv_bac;
    @BoundView(R.id.address)
    private TextView address;
    @BoundView(isClick = true, value = R.id.ll_gotoshop)
    private LinearLayout ll_gotoshop;// 进店逛一逛
    @BoundView(R.id.rl_go_store)
    private RelativeLayout rl_go_store;
    @BoundView(R.id.ll_all_lable)
    private LinearLayout ll_all_lable;
    @BoundView(R.id.rl_black_card)
    private RelativeLayout rl_black_card;
    @BoundView(R.id.coupon_tips)
    private TextView coupon_tips;// 优惠券 的标语
    @BoundView(isClick = true, value = R.id.good_details_ll_combo_is)
    private LinearLayout comboBg;
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.good_details_combo_recyclerview)
    private RecyclerView CombRecyclerView;
    @BoundView(R.id.good_details_introduce)
    private AppAdaptGrid introduceoRecyclerView;

    @BoundView(R.id.good_details_tv_evaluate_title)
    private TextView evaluateTitle;
    @BoundView(R.id.good_details_iv_evaluate_image)
    private ImageView nickPic;
    @BoundView(R.id.reply)
    private TextView reply;
    @BoundView(R.id.reply_time)
    private TextView reply_time;
    @BoundView(R.id.good_details_tv_evaluate_content)
    private TextView evaluateContent;
    @BoundView(R.id.good_details_tv_evaluate_time_attribute)
    private TextView timeAttribute;
    @BoundView(R.id.good_details_evaluate_number)
    private TextView evaluateNumber;
    @BoundView(R.id.good_details_ev_evaluate_start)
    private EvaluateStartView start;
    @BoundView(R.id.good_detail_tv_shopname)
    private TextView shopName;
    @BoundView(R.id.good_detail_tv_shopdis)
    private TextView shopDescription;
    @BoundView(isClick = true, value = R.id.good_detail_iv_shoppic)
    private ImageView shoplogo;
    @BoundView(isClick = true, value = R.id.good_paramater)
    private TextView good_paramater;//商品参数
    @BoundView(R.id.tv_discount)
    private TextView tv_discount;//优惠类型
    @BoundView(R.id.tv_is_subsidy)
    private TextView tv_is_subsidy; //活动补贴文本显示
    @BoundView(R.id.tv_send_subsidy)
    private TextView tv_send_subsidy;//日常补贴文本显示
    @BoundView(R.id.lll_subsidy)
    private LinearLayout lll_subsidy;//补贴布局

    @BoundView(R.id.tv_jiesheng)
    private TextView tv_jiesheng;

    @BoundView(R.id.rebate)
    private TextView rebate;

    @BoundView(R.id.rebate_ll)
    private LinearLayout rebate_ll;

    @BoundView(R.id.ll_reply)
    private ViewGroup ll_reply;

    @BoundView(R.id.ll_label_daijinzhi)
    private LinearLayout ll_label_daijinzhi; //补贴布局

    @BoundView(R.id.ll_label_jifen)
    private LinearLayout ll_label_jifen; //补贴布局

    @BoundView(R.id.tv_first_ratio)
    private TextView tv_first_ratio;//二级比例

    @BoundView(R.id.tv_second_ratio)
    private TextView tv_second_ratio;//三级比例

    @BoundView(R.id.tv_group)
    private TextView tv_group;//拼团

    @BoundView(R.id.tv_seckill)
    private TextView tv_seckill;//秒杀
    @BoundView(R.id.tv_label_daijinzhi)
    private TextView tv_label_daijinzhi;

    @BoundView(R.id.tv_label_jifen)
    private TextView tv_label_jifen;
    @BoundView(isClick = true, value = R.id.good_detail_ll_ckfl)
    private LinearLayout ckfl;
    @BoundView(isClick = true, value = R.id.good_detail_ll_jrdp)
    private LinearLayout jrdp;
    @BoundView(R.id.good_detail_ll_pj)
    private LinearLayout pj;

    @BoundView(isClick = true, value = R.id.good_details_ll_combo)
    private LinearLayout combo;
    @BoundView(isClick = true, value = R.id.good_details_evaluate_evaluate)
    private LinearLayout evaluate;
    @BoundView(isClick = true, value = R.id.good_details_evaluate_photo_evaluate)
    private LinearLayout photo_evaluate;
    @BoundView(isClick = true, value = R.id.good_details_ll_evaluate_layout)
    private LinearLayout evaluate_layou;
    @BoundView(isClick = true, value = R.id.good_details_pull_up)
    private LinearLayout pull_up;

    @BoundView(R.id.ll_exclusive)
    private LinearLayout ll_exclusive;

    @BoundView(R.id.ll_bargain)
    private LinearLayout ll_bargain;

    @BoundView(R.id.good_details_good_advert)
    private GoodAdvertView goodAdvertView;

    @BoundView(R.id.good_detail_info_oldprice)
    private TextView rushOldPrice; // 参与秒杀价

    @BoundView(R.id.good_detail_info_rushprice)
    private TextView rushprice;

    @BoundView(R.id.good_detail_info_normalprice)
    private LinearLayout normalprice; // 正常显示

    /**
     * The host, cast from the attaching context in onAttach. Attaching to any other activity type
     * throws ClassCastException.
     */
    public NormalGoodDetailsActivity activity;

    /**
     * Set to true only by CallBakc.isGroup and never cleared in this class. When true, onData
     * takes the group-buy layout for status "0", and showDialog hands activity.id to the spec
     * dialog.
     */
    public boolean isGroup = false; // 是否拼团

    /**
     * Shown in fl_content when the parameter tab is chosen. It gets its spec page arguments lazily
     * on first display in switchFragment.
     */
    public GoodsConfigFragment goodsConfigFragment; // 商品参数

    /**
     * Shown first in fl_content. Each onData branch gives it the signed detail page arguments
     * before committing the replace transaction.
     */
    public GoodsInfoWebFragment goodsInfoWebFragment; // 商品详情
    /**
     * Spec and stock rows from onData, handed to the spec dialog. When null or empty,
     * reloadFreightSaleNume hides the attribute row.
     */
    private List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice; // 库存，规格组
    /**
     * Built once, on the first call to showDialog. Later calls only refresh it through reloadMenu,
     * so the data passed in at construction stays from that first call.
     */
    private GoodAttributeDialog goodAttributeDialog;
    private GoodDetailsComboAdapter goodDetailsComboAdapter;

    /**
     * Remaining seconds shared by both countdown timers. Each tick decrements it, instead of using
     * millisUntilFinished. isGroup or onDownTime set it.
     */
    private long time;
    /**
     * At most one timer is kept. Each path that starts a timer cancels the previous one first, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * The record from the latest onData. Clicks, showDialog, switchFragment, refreshGoodsActivity
     * and reloadTourismUI dereference it without a null check, so they assume onData has already
     * run.
     */
    private ShopGoodsViewGet2.Info currentInfo;
    /**
     * Percentage parsed from titleItem.send_subsidy in the normal branch. onData turns it into a
     * bonus amount against the price.
     */
    private double send_subsidy;//额外补贴
    /**
     * Percentage parsed from titleItem.is_subsidy. It is applied to the price the same way as
     * send_subsidy.
     */
    private double is_subsidy;//补贴活动

    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goods_detail; // 商品详情
    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goods_config; // 商品参数
    /**
     * 0 while the web detail tab is shown, 1 for the parameter tab. Clicking the tab that is
     * already active does nothing.
     */
    private int nowIndex = 0;
    /**
     * The child fragment currently in fl_content. switchFragment hides it. onData uses it in
     * replace, so after a tab switch a later onData re-shows the parameter tab.
     */
    private AppV4Fragment nowFragment; // 标识当前显示的，便于隐藏

    //通过fragment管理器，管理多个fragment
    private FragmentManager fragmentManager;

    private List<AppV4Fragment> fragmentList = new ArrayList<>();
    private FragmentTransaction fragmentTransaction;

    @BoundView(R.id.good_details_good_scrollview)
    private ScrollView scrollView;

    /**
     * Second status from onData. The attribute click refuses to open the spec dialog on "1" (not
     * started), "2" (ended) or "3" (sold out). The timed-sale branch also reads it for its tip
     * texts.
     */
    private String Status_2;

    @BoundView(R.id.count_down)
    private CountDownThreeView count_down; // 秒杀倒计时显示

    @BoundView(R.id.tv_second)
    private TextView tv_second; // 秒杀倒计时秒

    @BoundView(R.id.tv_minute)
    private TextView tv_minute; // 秒杀倒计时分

    @BoundView(R.id.tv_hour)
    private TextView tv_hour; // 秒杀倒计时小时

    @BoundView(R.id.tv_left)
    private TextView tv_left; // 秒杀距离

    @BoundView(R.id.tv_fracture)
    private TextView tv_fracture;

    @BoundView(R.id.ll_time)
    private LinearLayout ll_time; // 秒杀倒计时显示

    @BoundView(isClick = true, value = R.id.btn_open_member)
    private Button btn_open_member; // 立即开通超级会员

    @BoundView(isClick = true, value = R.id.ll_coopbus)
    private LinearLayout ll_coopbus; // 合作商

    @BoundView(R.id.ll_ig_base_info)
    private LinearLayout ll_ig_base_info; // 积分商品信息


    /**
     * Stores the host activity as soon as the fragment attaches. The fragment later reads its id,
     * item_id, animView, noScrollViewPager and currentInfo fields.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (NormalGoodDetailsActivity) context;

    }

    /**
     * Wires the page once its views exist. It registers the data callback, shows the free-shipping
     * threshold read from preferences, and sets up the horizontal combo list. It also creates both
     * child fragments, with the web detail fragment as the one to show first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setAppCallBack(new CallBakc());

        tv_freight.setText("满" + BaseApplication.BasePreferences.readFreight() + "元包邮");

        CombRecyclerView.setAdapter(goodDetailsComboAdapter = new GoodDetailsComboAdapter(getContext()));
        CombRecyclerView.setLayoutManager(goodDetailsComboAdapter.horizontalLayoutManager(getContext()));
        // Both lists are made non-focusable so they do not take focus inside the enclosing
        // ScrollView. Together with the posted scroll below, this keeps the page opened at the
        // top.
        CombRecyclerView.setFocusable(false);
        recyclerView.setFocusable(false);
        //注册监听事件
        sv_switch.setOnSlideDetailsListener(this);
        goodsConfigFragment = new GoodsConfigFragment(); // 商品参数
        goodsInfoWebFragment = new GoodsInfoWebFragment(); // 商品详情

        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();

        good_details_ll_title_paramater.setVisibility(View.GONE);

        // The scroll is posted so it runs after the pending layout pass, when the full content
        // height is known.
        scrollView.post(new Runnable() {

            @Override

            public void run() {

                // 滚动到顶部
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }

        });

    }

    /**
     * 页面销毁后，定时器不会自动销毁，还一直走。。。
     * 加上代码，边不会再走了
     */
    @Override
    public void onDestroy() {
        // A CountDownTimer keeps posting ticks after the page is gone. Cancelling it stops further
        // writes to the destroyed views.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles taps on every view marked isClick. Most branches read currentInfo, so they rely on
     * onData having run.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open_member: // 立即开通

                startActivity(new Intent(getContext(), MemberActivity.class));

                break;
            case R.id.good_detail_iv_shoppic: // 进入店铺 logo
                // Only a known shop id opens the shop page.
                if (currentInfo.titleItem.member_id != null) {
                    ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id);
                }
                break;
            case R.id.good_detail_ll_ckfl:// 查看分类
                if (currentInfo.titleItem.member_id != null) {
                    getContext().startActivity(new Intent(getContext(), ShopClassilyActivity.class).putExtra("shop_id", currentInfo.titleItem.member_id));
                }

                break;
            case R.id.good_detail_ll_jrdp: // 逛店铺
                // Goods marked shq_goods "1" open the life-circle store. The break inside the if
                // skips the generic shop page. Every other case falls through to
                // ShopDetailsActivity.
                if (currentInfo.titleItem.member_id != null && currentInfo.shq_goods.equals("1")) {
                    getActivity().startActivity(new Intent(getActivity(), LifeCircleStoreActivity.class).putExtra("shop_id", currentInfo.titleItem.member_id));
                    break;
                }
                ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id); // 逛店铺
                break;
            // Both the review header and the review body open the full review list for this goods
            // item.
            case R.id.good_details_evaluate_evaluate:
            case R.id.good_details_ll_evaluate_layout:
                if (currentInfo.titleItem != null) {
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class).putExtra("TitleItem", currentInfo.titleItem));
                }
                break;
            case R.id.good_details_evaluate_photo_evaluate:
                if (currentInfo.titleItem != null) {
                    // Same screen as the plain review list. The extra boolean "type" set to true
                    // distinguishes this entry point.
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class).putExtra("TitleItem", currentInfo.titleItem).putExtra("type", true));
                }
                break;
            case R.id.good_details_ll_combo:
                // Needs both the goods record and the combo data, because ComboActivity receives
                // both.
                if (currentInfo.titleItem != null && currentInfo.comboItem != null) {
                    getContext().startActivity(new Intent(getContext(), ComboActivity.class).putExtra("TitleItem", currentInfo.titleItem).
                            putExtra("ComboItem", currentInfo.comboItem));
                }
                break;
            case R.id.good_details_ll_title_attribute: // 属性 规格
                // The three checks cover the sold-out and not-running states. Status_2 values of
                // null, "0" or anything else go on to the spec dialog.
                if ("2".equals(Status_2)) {
                    UtilToast.show("活动已结束");
                    return;
                }
                if ("1".equals(Status_2)) {
                    UtilToast.show("活动未开始");
                    return;
                }
                if ("3".equals(Status_2)) {
                    UtilToast.show("商品已抢光");
                    return;
                }

                showDialog();
                break;
            case R.id.good_details_ll_title_coupon:
                if (currentInfo.titleItem != null) {

                    // The coupon dialog runs only after a login check. couponInfo is filled only
                    // by the coupon request started in the normal non-group and timed-sale
                    // branches. After a group-buy or daily-deal load it stays null, so the toast
                    // is shown.
                    LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String uid) {
                            if (couponInfo != null && couponInfo.list != null && couponInfo.list.size() > 0) {
                                new CommodityVoucherDialog(getActivity(), couponInfo).show();
                            } else {
                                UtilToast.show("暂无可用优惠券");
                            }
                        }
                    });
                }
                break;
            case R.id.good_details_pull_up:
                // Opens the lower detail pane. The slide layout then reports OPEN to
                // onStatucChanged.
                sv_switch.smoothOpen(true);
                break;

            case R.id.good_paramater: //商品参数
                // Reuses the single request object. Only the goods id changes per call, and the
                // response opens GoodParameterDialog.
                goodParameterGet.id = currentInfo.titleItem.id;
                goodParameterGet.execute();
                break;

            case R.id.ll_coopbus: // 合作商 点击H5

                // Opens a hybrid web page for partner merchants. It only appears for hotel goods
                // that have an activity (see reloadTourismUI).
                startActivity(new Intent(getContext(), HybridWebActivity.class).putExtra("url", "http://www.mall.example/mobile/activity_cooper_business.html?title=合作商家"));

                break;

            case R.id.ll_goods_config: // 商品参数

                // The first child of each tab is expected to be a TextView. Its colour marks the
                // active tab.
                if (nowIndex != 1) {
                    nowIndex = 1;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                    // switchFragment compares against nowFragment, so nowFragment must only be
                    // updated after the call. Updating it first would make the switch a no-op.
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;

            case R.id.ll_goods_detail: // 图文详情
                // Mirror of the parameter tab. It restores the web detail fragment and swaps the
                // two tab colours back.
                if (nowIndex != 0) {

                    nowIndex = 0;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;
                }
                break;
            // Same routing as the store entry above: shq_goods "1" goes to the life-circle store,
            // everything else to the shop details.
            case R.id.ll_gotoshop: // 逛店铺
                if (currentInfo.titleItem.member_id != null && currentInfo.shq_goods.equals("1")) {
                    getActivity().startActivity(new Intent(getActivity(), LifeCircleStoreActivity.class).putExtra("shop_id", currentInfo.titleItem.member_id));
                    break;
                }
                ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id); // 逛店铺
                break;
        }
    }

    /**
     * 规格选择
     */
    public void showDialog() {
        // 商品不能购买自己店铺的商品
        if (currentInfo.titleItem.member_id != null && currentInfo.titleItem.member_id.equals(BaseApplication.BasePreferences.readUid())) {
            // The buyer cannot open the spec dialog for goods whose shop id equals the stored
            // login uid.
            UtilToast.show("您不能购买自己店铺的商品");
            return;
        }

        // Creation order matters. The group id is set before setSpecGoodsPrice, and the goods data
        // is added before requestActity, which all happens only on the first call.
        if (goodAttributeDialog == null) {
            goodAttributeDialog = new GoodAttributeDialog(getContext(), activity);

            if (isGroup) goodAttributeDialog.id = activity.id;
            goodAttributeDialog.setSpecGoodsPrice(this, specGoodsPrice, activity.item_id);

            goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, currentInfo.imageUrl, currentInfo.rushItem);

            goodAttributeDialog.requestActity();
        }

        // Runs on every call, so the dialog menu reflects the latest currentInfo even though the
        // dialog itself is reused.
        goodAttributeDialog.reloadMenu(currentInfo);

        goodAttributeDialog.setCanceledOnTouchOutside(true);

        goodAttributeDialog.show();
    }

    /**
     * Receives the goods data for this page, registered in onActivityCreated. isGroup must be
     * called before onData for the group-buy countdown to get a non-zero time.
     */
    public class CallBakc implements AppCallBack {

        /**
         * The time is taken as seconds: the group branch of onData multiplies it by 1000 for the
         * timer.
         */
        public void isGroup(Long time) { // 是否开启拼团
            isGroup = true;
            GoodsInfoFragment.this.time = time;
        }

        /**
         * Shows the tip that marks the activity as over, without touching any other view.
         */
        public void onEnd() {
            tip_over.setVisibility(View.VISIBLE);
        }

        /**
         * status picks the layout and status2 is kept for click checks. All three values are
         * stored before any view work, so later clicks see the data even if a branch fails
         * partway.
         */
        public void onData(final ShopGoodsViewGet2.Info info, String status, String status2, List<ShopGoodsDetailGet.SpecGoodsPrice> specGoodsPrice) {

            Status_2 = status2;
            currentInfo = info;
            GoodsInfoFragment.this.specGoodsPrice = specGoodsPrice;

            if (info.advertItem != null) {

                // The carousel gets the advert image list. The click listener below maps a tapped
                // image back to its position for the gallery.
                goodAdvertView.setItemList(info.advertItem.list);

                goodAdvertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<String>() {
                    @Override
                    public void onCarouselItemClick(String item) throws Exception {

                        // Read from currentInfo at click time, so a later onData changes the list
                        // seen by old listeners.
                        List<String> list = currentInfo.advertItem.list;

                        List<BaskItem> baskItemList = new ArrayList<>();

                        boolean isHas = false;

                        int index = -1;

                        // The whole list is converted for the gallery. index ends on the last
                        // equal entry because the loop never breaks. For example, for [a, b, a]
                        // and a tap on a, index is 2.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(item)) {
                                isHas = true;
                                index = i;
                            }

                            BaskItem baskItem = new BaskItem();
                            baskItem.image = list.get(i);

                            baskItemList.add(baskItem);
                        }

                        // An empty image string or an image not in the list opens nothing.
                        if (isHas && !item.isEmpty()) {

                            // The ArrayList of Serializable BaskItem objects is passed through the
                            // Intent, together with the start position.
                            getContext().startActivity(new Intent(getContext(), GalleryActivity.class).putExtra("images", (Serializable) baskItemList).putExtra("position", index));
                        }

                    }
                });
            }


            // Any non-zero rebate, including a negative one, shows the row. Only exactly 0 hides
            // it.
            if (info.titleItem.rebate != 0) {
                rebate_ll.setVisibility(View.VISIBLE);

                // The percentage is applied to the price as parsed. For example, rebate 5 and
                // price "99.9" give 5 × 99.9 × 0.01 = 4.995 points.
                rebate.setText("惠民" + info.titleItem.rebate + "%最多赠送" + UtilFormat.getInstance().formatPrice(info.titleItem.rebate * Double.parseDouble(info.titleItem.price) * 0.01) + "积分");
            } else {
                rebate_ll.setVisibility(View.GONE);
            }

            // save_money is inserted into HTML as is and rendered big and red by Html.fromHtml.
            tv_jiesheng.setText(Html.fromHtml("最多节省<font color='red'><big>" +
                    info.titleItem.save_money + "</big></font>元"));

            // Only the exact string "0" hides the points subsidy row, so "0.00" would still show
            // it. The else branch sets the text without changing visibility.
            if (info.titleItem.subtraction.equals("0")) {

                ll_label_jifen.setVisibility(View.GONE);
            } else {

                tv_label_jifen.setText(Html.fromHtml("补贴<font color='red'><big>" +
                        info.titleItem.subtraction + "</big></font>积分"));
            }

            // Only the exact string "0.00" hides the voucher row, so "0" would still show it.
            if (info.titleItem.coupon.equals("0.00")) {
                ll_label_daijinzhi.setVisibility(View.GONE);
            } else {
                tv_label_daijinzhi.setText(Html.fromHtml("补贴<font color='red'><big>" +
                        info.titleItem.coupon + "</big></font>代金值"));
            }

            // Status "0" is a regular sale. Inside it, isGroup decides between the group-buy
            // layout and the normal layout.
            if (status.equals("0")) { // 正常  不是 限时
                if (info.titleItem != null) {
                    if (isGroup) {  // 拼团活动
                        rushbg.setVisibility(View.VISIBLE);
                        tv_seckill.setVisibility(View.GONE);
                        tv_group.setVisibility(View.VISIBLE);
                        ll_time.setVisibility(View.VISIBLE);
                        // The group countdown writes straight into tv_hour, tv_minute and
                        // tv_second, so the three-part countdown view stays hidden.
                        count_down.setVisibility(View.GONE);

                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // With a time of 0 or less, this branch sets up no price, title or web
                        // detail fragment. Only the labels above change.
                        if (time > 0) {

                            // Total length is time seconds, ticking every second.
                            countDownTimer = new CountDownTimer(time * 1000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    // Formats the field value after the decrement. For example,
                                    // 3725 becomes 3724, which shows as 01:02:04: 3724/3600 is 1,
                                    // 3724/60%60 is 2 and 3724%60 is 4. Hours are not capped at
                                    // 24.
                                    time--;

                                    String str_second = time % 60 + ""; // 秒
                                    String str_minute = time / 60 % 60 + ""; // 分钟
                                    String str_hour = time / 3600 + ""; // 小时
                                    // Each part is zero-padded to two digits when it has one
                                    // digit, so 4 becomes "04".
                                    if (str_second.length() == 1) {
                                        str_second = "0" + str_second;
                                    }
                                    if (str_minute.length() == 1) {
                                        str_minute = "0" + str_minute;
                                    }
                                    if (str_hour.length() == 1) {
                                        str_hour = "0" + str_hour;
                                    }

                                    tv_hour.setText(str_hour + "");
                                    tv_minute.setText(str_minute + "");
                                    tv_second.setText(str_second + "");
                                }

                                public void onFinish() {

                                }
                            }.start();

                            normalprice.setVisibility(View.VISIBLE);

                            distribution.setText(info.titleItem.title.toString().trim());
                            money.setText(MoneyUtils.setMoneyAndSymbol("¥" + info.titleItem.price));
                            rushprice.setText(MoneyUtils.setMoneyAndSymbol2("¥" + info.titleItem.price));
                            // The normal price row is hidden because the group price is shown in
                            // the rush area.
                            rl_money.setVisibility(View.GONE);
                            address.setVisibility(View.GONE);
                            reloadFreightSaleNume(info);
                            try {
                                // The strike-through bit is ORed into the existing paint flags, so
                                // other flags are kept. Any exception here is swallowed, and only
                                // the old price text is lost.
                                rushOldPrice.getPaint().setFlags(rushOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                rushOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                                rushOldPrice.setText("¥" + info.titleItem.market_price);
                            } catch (Exception e) {
                            }

                            if (info.titleItem.type.equals("1")) {
                                ((TextView) rushgoodbg.getChildAt(0)).setText( info.titleItem.title.toString().trim());
                            } else {
                                ((TextView) rushgoodbg.getChildAt(0)).setText( info.titleItem.title.toString().trim());
                            }
                            ((TextView) rushgoodbg.getChildAt(1)).setText("快递: " + info.titleItem.freight + "元    销量: " + info.titleItem.sale_number);


                            // The detail page address is the goods id plus a signature. The
                            // signature is computed over a TreeMap, so parameters reach DSQUtils
                            // in sorted key order.
                            Bundle bundle = new Bundle();
                            String url = "http://www.mall.example/index.php/interfaces/config/goods_view?id=" +
                                    info.titleItem.id;
                            TreeMap treeMap = new TreeMap();
                            treeMap.put("id", info.titleItem.id);
                            bundle.putString("str", url + DSQUtils.getWebSignature(treeMap));
                            // The arguments are set before the transaction commits.
                            // commitAllowingStateLoss lets this run even after state was saved, at
                            // the cost of the transaction being lost on restore.
                            goodsInfoWebFragment.setArguments(bundle);
                            fragmentManager.beginTransaction().
                                    replace(R.id.fl_content, nowFragment).  // 一开始就要显示的页面
                                    commitAllowingStateLoss();
                        }
                    } else {
                        normalprice.setVisibility(View.VISIBLE);
                        original_price.setText(info.titleItem.market_price);// 指导价
                        // An empty promotion text hides the promotion label. Any other value is
                        // shown as is.
                        if (info.titleItem.promotion_y.equals("")) {
                            promotion.setVisibility(View.GONE);
                        } else {
                            promotion.setText(info.titleItem.promotion_y);
                        }
                        address.setVisibility(View.GONE);
                        money.setText(MoneyUtils.setMoneyAndSymbol("¥" + info.titleItem.price));

                        // Both strings must parse as doubles, or onData throws
                        // NumberFormatException here.
                        is_subsidy = Double.parseDouble(info.titleItem.is_subsidy);//活动补贴额度
                        send_subsidy = Double.parseDouble(info.titleItem.send_subsidy);//送出的补贴
                        if (is_subsidy == 0 && send_subsidy == 0) {
                            lll_subsidy.setVisibility(View.GONE);
                        } else {
                            lll_subsidy.setVisibility(View.VISIBLE);
                            // Worked example: is_subsidy "5" and price "200" give 5/100×200 = 10,
                            // shown as "10.00". Only positive values get text.
                            DecimalFormat df = new DecimalFormat("#0.00");
                            if (send_subsidy > 0) {
                                tv_send_subsidy.setText("可获得" + df.format((send_subsidy / 100) * Double.parseDouble(info.titleItem.price)) + "补贴金");
                            }
                            if (is_subsidy > 0) {
                                tv_is_subsidy.setText("可激活" + df.format((is_subsidy / 100) * Double.parseDouble(info.titleItem.price)) + "补贴金");
                            }
                        }

                        if (info.titleItem.type.equals("1")) {
                            distribution.setText(info.titleItem.title.toString().trim());
                        } else {
                            distribution.setText(info.titleItem.title.toString().trim());
                        }
                        // Sets freight, sales, distribution ratios and the original price. It also
                        // hides the attribute row when there are no specs.
                        reloadFreightSaleNume(info); //重新加载 单价 折扣比率

                        // Points goods swap the normal price block for the points block.
                        if (currentInfo.integral_goods == 1) {
                            normalprice.setVisibility(View.GONE);
                            reloadIntegrallGoods(info);
                        }

                        // 判断是否是砍价商品
                        if (NormalGoodDetailsActivity.isBargainThirty(info)) {
                            reloadBargain1130(info);
                        } else {
                            reloadTourismUI(info);
                        }

                        // For novice gift goods, the exclusive price block replaces the money row.
                        if (info.novice_gift == 1) {
                            reloadExclusiveUI(info);
                        }


                        // Starts at page 1 for this shop, category and goods. The response fills
                        // couponInfo and the coupon teaser text.
                        couponCouponListGet.page = 1;
                        couponCouponListGet.shop_id = currentInfo.titleItem.member_id;
                        couponCouponListGet.type_id = currentInfo.titleItem.parenTid;
                        couponCouponListGet.goods_id= currentInfo.titleItem.id;
                        couponCouponListGet.execute();

                        Bundle bundle = new Bundle();
                        String url = "http://www.mall.example/index.php/interfaces/config/goods_view?id=" +
                                info.titleItem.id;
                        TreeMap treeMap = new TreeMap();
                        treeMap.put("id", info.titleItem.id);
                        bundle.putString("str", url + DSQUtils.getWebSignature(treeMap));
                        goodsInfoWebFragment.setArguments(bundle);
                        fragmentManager.beginTransaction().
                                replace(R.id.fl_content, nowFragment).  // 用于显示 web 商品详情
                                commitAllowingStateLoss();
                    }
                }
            } else if (status.equals("1")) { //限时
                if (info.titleItem != null) {

                    // "2" shows the over tip and "1" changes the lead text. refreshDownTimeTips
                    // below may overwrite tv_left again.
                    if ("2".equals(Status_2)) {
                        tip_over.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(Status_2)) {
                        tv_left.setText("距离开始还剩");
                    }
                    rushbg.setVisibility(View.VISIBLE);
                    normalprice.setVisibility(View.VISIBLE);
                    // 标题
                    distribution.setText(info.titleItem.title.toString().trim());
                    money.setText(MoneyUtils.setMoneyAndSymbol("¥" + info.titleItem.price));
                    rushprice.setText(MoneyUtils.setMoneyAndSymbol2("¥" + info.titleItem.price));
                    rl_money.setVisibility(View.GONE);
                    address.setVisibility(View.GONE);// 提取地址
                    promotion.setText(info.titleItem.promotion_y);
                    reloadFreightSaleNume(info);
                    try {
                        rushOldPrice.getPaint().setFlags(rushOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        rushOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                        rushOldPrice.setText("¥" + info.titleItem.market_price);
                    } catch (Exception e) {
                    }

                    // For points goods, the price texts built above are rebuilt with a points
                    // suffix instead of the currency sign.
                    if (currentInfo.integral_goods == 1) {
                        money.setText(MoneyUtils.setMoneyAndSymbol(info.titleItem.price) + "积分");
                        rushprice.setText(MoneyUtils.setMoneyAndSymbol2(info.titleItem.price) + "积分");
                        rushOldPrice.setText(info.titleItem.market_price + "积分");
                    }
                    if (info.titleItem.type.equals("1")) {
                        ((TextView) rushgoodbg.getChildAt(0)).setText( info.titleItem.title.toString().trim());
                    } else {
                        ((TextView) rushgoodbg.getChildAt(0)).setText( info.titleItem.title.toString().trim());
                    }
                    ((TextView) rushgoodbg.getChildAt(1)).setText("快递: " + info.titleItem.freight + "元    销量: " + info.titleItem.sale_number);

                    couponCouponListGet.page = 1;
                    couponCouponListGet.shop_id = currentInfo.titleItem.member_id;
                    couponCouponListGet.type_id = currentInfo.titleItem.parenTid;
                    couponCouponListGet.goods_id= currentInfo.titleItem.id;
                    couponCouponListGet.execute();

                    Bundle bundle = new Bundle();
                    String url = "http://www.mall.example/index.php/interfaces/config/goods_view?id=" +
                            info.titleItem.id;
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("id", info.titleItem.id);
                    bundle.putString("str", url + DSQUtils.getWebSignature(treeMap));
                    goodsInfoWebFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().
                            replace(R.id.fl_content, nowFragment).  // 一开始就要显示的页面
                            commitAllowingStateLoss();

                    // The start and end times from the rush head item give c_time. onDownTime
                    // treats c_time as seconds, and state picks the lead text.
                    DSQTimeUtils.FlashTimeState timeState = DSQTimeUtils.getFlashTimeState(info.rushItem.headItem.start_time, info.rushItem.headItem.end_time);

                    onDownTime(timeState.c_time);

                    DSQGoodUtil.refreshDownTimeTips(timeState.state, tv_left);

                }
            } else if (status.equals("2")) { // 每日化单
                if (info.titleItem != null) {
                    dayMOney.setVisibility(View.VISIBLE);
                    normalprice.setVisibility(View.VISIBLE);
                    dayMOney.setText(info.titleItem.oldprice);
                    try {
                        dayMOney.getPaint().setFlags(dayMOney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
                        dayMOney.getPaint().setAntiAlias(true);//抗锯齿
                    } catch (Exception e) {
                    }
                    if (info.titleItem.type.equals("1")) {
                        // Only type "1" titles are indented by eight spaces.
                        distribution.setText("        " + info.titleItem.title.toString().trim());
                    } else {
                        distribution.setText(info.titleItem.title.toString().trim());
                    }
                    money.setText(MoneyUtils.setMoneyAndSymbol("¥" + info.titleItem.price));
                    sales.setText("快递: " + info.titleItem.freight + "元");
                    sales_num.setText("销量:" + info.titleItem.sale_number);

                    // Unlike reloadFreightSaleNume, these ratios are shown even when zero.
                    tv_first_ratio.setText("二级比例" + info.titleItem.first_ratio + "%");
                    tv_second_ratio.setText("三级比例" + info.titleItem.second_ratio + "%");
                    Bundle bundle = new Bundle();
                    String url = "http://www.mall.example/index.php/interfaces/config/goods_view?id=" + info.titleItem.id;
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("id", info.titleItem.id);
                    bundle.putString("str", url +DSQUtils.getWebSignature(treeMap));
                    goodsInfoWebFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().
                            replace(R.id.fl_content, nowFragment).  // 一开始就要显示的页面
                            commitAllowingStateLoss();
                }
            }
            // A review block needs a non-null item with a non-empty id. Without one, the whole
            // block is hidden.
            if (info.evaluateItem != null && !info.evaluateItem.id.equals("")) {
                pj.setVisibility(View.VISIBLE);
                //商品评论 评论详情
                evaluateNumber.setText("商品评价(" + info.evaluateItem.evaluate + ")");
                GlideLoader.getInstance().get(getContext(), info.evaluateItem.avatar, nickPic);
                evaluateTitle.setText(info.evaluateItem.nickname);
                //评论星级
                start.setSelect(info.evaluateItem.grade - 1);
                evaluateContent.setText(info.evaluateItem.content);
                // A null or empty attribute is shown as 无.
                timeAttribute.setText(info.evaluateItem.create_time + " 属性类别：" + (info.evaluateItem.attr == null || info.evaluateItem.attr.equals("") ? "无" : info.evaluateItem.attr));

                GoodEvaluateAdapter adapter = new GoodEvaluateAdapter(getContext());
                recyclerView.setAdapter(adapter);
                // Review pictures are laid out four per row.
                recyclerView.setLayoutManager(adapter.gridLayoutManager(getContext(), 4));
                adapter.setList(info.evaluateItem.picArr);

                // reply must be non-null. A non-empty reply reveals the reply row, and an empty
                // one leaves the row as it was.
                if (!info.evaluateItem.reply.equals("")) {
                    ll_reply.setVisibility(View.VISIBLE);
                    reply.setText(info.evaluateItem.reply);
                    reply_time.setText(info.evaluateItem.reply_time);
                }

            } else {
                //暂时隐藏无商品评价模块
                pj.setVisibility(View.GONE);
            }
            // Shop logo, name and description are set only when shop data came with the goods.
            if (info.shopItem != null) {
                GlideLoader.getInstance().get(getContext(), info.shopItem.logo, shoplogo);
                shopName.setText(info.shopItem.title);
                shopDescription.setText(info.shopItem.description);
            }
            // The combo row is shown only when combo data exists, and its adapter gets that list.
            if (info.comboItem != null) {
                comboBg.setVisibility(View.VISIBLE);
                goodDetailsComboAdapter.setList(info.comboItem.list);
            } else comboBg.setVisibility(View.GONE);

            // info.goods must be non-null because size() is called on it. An adapter is built only
            // when the list has entries.
            if (info.goods.size() == 0) {
                shop_introduce.setVisibility(View.GONE);
            } else {
                shop_introduce.setVisibility(View.GONE);
                introduceoRecyclerView.setAdapter(newGoodShopAdapter = new NewGoodShopAdapter(getContext(), info.goods));
            }
            // Posted again so the page returns to the top once the newly filled content has been
            // laid out.
            scrollView.post(new Runnable() {

                @Override

                public void run() {

                    // 滚动到顶部
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }

            });
        }
    }

    /**
     * Adapter for the shop's other goods, created in onData when that list is non-empty.
     */
    private NewGoodShopAdapter newGoodShopAdapter;
    /**
     * Last coupon response, read by the coupon row click. It stays null until a coupon request
     * succeeds.
     */
    private CouponCouponListGet.Info couponInfo;

    /**
     * 切换fragment
     * 有就显示 没有就添加添加
     *
     * @param from 隐藏
     * @param to   要显示
     */
    private void switchFragment(AppV4Fragment from, AppV4Fragment to) {

        // The caller updates nowFragment only after this call, so this guard skips a switch to the
        // fragment that is already shown.
        if (nowFragment != to) {

            fragmentTransaction = fragmentManager.beginTransaction();

            //先判断是否被add过
            if (!to.isAdded()) {
                // The web detail fragment already received its arguments in onData, so it is added
                // as is.
                if (to.equals(goodsInfoWebFragment)) {
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment；添加下一个到Activity中；
                } else {
                    // The parameter fragment gets its signed spec page address built from
                    // currentInfo on first display. This needs onData to have run.
                    Bundle bundle = new Bundle();

                    String url = "http://www.mall.example/index.php/interfaces/config/goods_spec?id=" + currentInfo.titleItem.id;
                    TreeMap treeMap = new TreeMap();
                    treeMap.put("id", currentInfo.titleItem.id);

                    bundle.putString("str", url + DSQUtils.getWebSignature(treeMap));
                    to.setArguments(bundle);

                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment；添加下一个到Activity中；
                }
            } else {

                // Both fragments are already in the container, so only their visibility swaps.
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                Log.e("switchFragment: ", "ssssssssss");

            }
        }

    }

    /**
     * One gallery image. It is Serializable so that the whole list can travel in an Intent extra.
     */
    public static class BaskItem extends AppRecyclerAdapter.Item implements Serializable {
        public String image;
    }

    /**
     * OPEN locks the host pager and moves animView up. Any other status unlocks the pager and
     * moves the view back.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {


        if (status == SlideDetailsLayout.Status.OPEN) {
            Log.e("onStatucChanged: ", "图文详情");

            activity.noScrollViewPager.setNoScroll(true); // 静止viewpager滑动

            setAni(activity.animView, 0);

        } else {
            Log.e("onStatucChanged: ", "商品详情");

            activity.noScrollViewPager.setNoScroll(false); // 恢复viewpager滑动
            setAni(activity.animView, 1);
        }

    }

    // 通过改变anim的translationY控制上下滑动
    public void setAni(View view, int index) {
        // index 0 animates translationY to minus the scaled height for 90. Any other index
        // animates it back to the scaled 0. Both targets are absolute, so repeating the same index
        // causes no extra movement, and each animation lasts 300 ms.
        if (index == 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", -ScaleScreenHelperFactory.getInstance().getWidthHeight(90));
            anim.setDuration(300);
            anim.start();
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", ScaleScreenHelperFactory.getInstance().getWidthHeight(0));
            anim.setDuration(300);
            anim.start();
        }
    }

    /**
     * Refreshes the shared rows for freight, sales, rebate, distribution ratios, the original
     * price and the attribute row. The normal, group and timed branches of onData call it.
     */
    public void reloadFreightSaleNume(ShopGoodsViewGet2.Info info) {
        if (info.titleItem.rebate != 0) {
            rebate_ll.setVisibility(View.GONE);
            rebate.setText("惠民" + info.titleItem.rebate + "%最多赠送" + UtilFormat.getInstance().formatPrice(info.titleItem.rebate * Double.parseDouble(info.titleItem.price) * 0.01) + "积分");
        } else {
            rebate_ll.setVisibility(View.GONE);
        }
        sales.setText("快递: " + info.titleItem.freight + "元");

        // freight must parse as a double. A value of 0 or less makes the free-shipping label
        // INVISIBLE, which keeps its space in the layout.
        if (Double.valueOf(info.titleItem.freight) <= 0) {
            tv_freight.setVisibility(View.INVISIBLE);
        }

        sales_num.setText("销量:" + info.titleItem.sale_number);
        // The ratios are parsed with Integer.valueOf, so a value like "5.0" throws
        // NumberFormatException. A value of 0 or less makes the label INVISIBLE.
        if (Integer.valueOf(info.titleItem.first_ratio) > 0) {
            tv_first_ratio.setVisibility(View.VISIBLE);
            tv_first_ratio.setText("二级比例" + info.titleItem.first_ratio + "%");
        } else {
            tv_first_ratio.setVisibility(View.INVISIBLE);
        }

        if (Integer.valueOf(info.titleItem.second_ratio) > 0) {
            tv_second_ratio.setVisibility(View.VISIBLE);
            tv_second_ratio.setText("三级比例" + info.titleItem.second_ratio + "%");
        } else {
            tv_second_ratio.setVisibility(View.INVISIBLE);
        }

        original_price.setText("¥" + info.titleItem.market_price);

        // The condition reduces to null or empty. Either one hides the attribute row, so goods
        // without specs offer no spec choice there.
        if (specGoodsPrice == null || (specGoodsPrice != null) && (specGoodsPrice.size() == 0)) {

            title_attribute.setVisibility(View.GONE);
        }
    }

    /**
     * Takes seconds, cancels any running timer, and starts a new one only for a positive value.
     * For 0 or less, the count_down view keeps its last text.
     */
    public void onDownTime(long time) {
        this.time = time;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (this.time > 0) {
            countDownTimer = new CountDownTimer(this.time * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Counts the shared field down once per tick. The formatting and zero-padding
                    // follow the group timer, for example 59 shows as 00:00:59.
                    GoodsInfoFragment.this.time--;

                    String str_second = GoodsInfoFragment.this.time % 60 + ""; // 秒
                    String str_minute = GoodsInfoFragment.this.time / 60 % 60 + ""; // 分钟
                    String str_hour = GoodsInfoFragment.this.time / 3600 + ""; // 小时
                    if (str_second.length() == 1) {
                        str_second = "0" + str_second;
                    }
                    if (str_minute.length() == 1) {
                        str_minute = "0" + str_minute;
                    }
                    if (str_hour.length() == 1) {
                        str_hour = "0" + str_hour;
                    }
                    // Sends the padded hour, minute and second to the three-part view, with an
                    // empty first argument.
                    count_down.onTime("", str_hour + "", str_minute + "", str_second + "");
                }

                public void onFinish() {

                }
            };

            countDownTimer.start();
        }

    }


    /**
     * Applies a promotion update after the page has loaded. activity_is_on 1 shows the rush area
     * and restarts the countdown. Anything else shows the normal money row and stops the timer. It
     * reads currentInfo, so it needs onData first.
     */
    public void refreshGoodsActivity(ShopGoodsActivityGet.Info info) {


        if (info.activity_is_on == 1) { // 活动商品
            // Visibility changes only when it differs, so repeated updates do not toggle views
            // that are already right.
            if (rl_money.getVisibility() == View.VISIBLE) {
                rl_money.setVisibility(View.GONE);
            }
            if (rushbg.getVisibility() == View.GONE) {
                rushbg.setVisibility(View.VISIBLE);
            }
            DSQTimeUtils.FlashTimeState timeState = DSQTimeUtils.getFlashTimeState(info.start_time, info.end_time);

            onDownTime(timeState.c_time);

            DSQGoodUtil.refreshDownTimeTips(timeState.state, tv_left);

        } else {
            if (rl_money.getVisibility() == View.GONE) {
                rl_money.setVisibility(View.VISIBLE);
            }
            if (rushbg.getVisibility() == View.VISIBLE) {
                rushbg.setVisibility(View.GONE);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        }
        // The prices are overwritten in both cases, in the rush area as well as the normal row.
        money.setText(MoneyUtils.setMoneyAndSymbol("¥" + info.price));

        rushprice.setText(MoneyUtils.setMoneyAndSymbol2("¥" + info.price));

        original_price.setText("¥" + info.market_price);
        rushOldPrice.setText("¥" + info.market_price);

        // Points goods replace the currency texts just set with points texts.
        if (currentInfo.integral_goods == 1) {
            money.setText(MoneyUtils.setMoneyAndSymbol(info.price) + "积分");
            rushprice.setText(MoneyUtils.setMoneyAndSymbol2(info.price) + "积分");
            rushOldPrice.setText(info.market_price + "积分");
        }

        if (currentInfo.novice_gift == 1) {
            reloadExclusiveActivityUI(info);
        }


        // The promotion id and type are written back into the host activity's record, so the
        // host's copy carries them.
        if(activity != null){
            if(activity.currentInfo != null && activity.currentInfo.titleItem != null){

                activity.currentInfo.titleItem.prom_id = info.prom_id; // 活动商品 id
                activity.currentInfo.titleItem.prom_type = info.prom_type;
            }

        }


    }

    /*
     * 积分商品数据重置
     */
    public void reloadIntegrallGoods(final ShopGoodsViewGet2.Info info) {
        // Shows the points goods block and fills its own sub-views, looked up by id inside
        // ll_ig_base_info. It also hides the go-to-store and label rows. Any exception is printed
        // and stops the filling where it happened.
        try {
            if (ll_ig_base_info != null) {

                ll_ig_base_info.setVisibility(View.VISIBLE);
                LineTextview tv_ig_original_price = ll_ig_base_info.findViewById(R.id.tv_ig_original_price);
                TextView tv_ig_good_money = ll_ig_base_info.findViewById(R.id.tv_ig_good_money);
                TextView tv_ig_distribution = ll_ig_base_info.findViewById(R.id.tv_ig_distribution);
                TextView tv_ig_promotion = ll_ig_base_info.findViewById(R.id.tv_ig_promotion);
                TextView tv_courier_fees = ll_ig_base_info.findViewById(R.id.tv_courier_fees);
                TextView tv_sales = ll_ig_base_info.findViewById(R.id.tv_sales);
                TextView tv_l2_proportion = ll_ig_base_info.findViewById(R.id.tv_l2_proportion);
                TextView tv_l3_proportion = ll_ig_base_info.findViewById(R.id.tv_l3_proportion);
                // The points block's original price is always hidden.
                tv_ig_original_price.setVisibility(View.GONE);

                tv_ig_good_money.setText(info.titleItem.price + "积分");
                tv_ig_distribution.setText( info.titleItem.title.toString().trim());
                tv_ig_promotion.setText(info.titleItem.promotion_y);
                tv_courier_fees.setText("快递:" + info.titleItem.freight + "元");
                tv_sales.setText("销量:" + info.titleItem.sale_number);
                tv_l2_proportion.setText("二级比例" + info.titleItem.first_ratio + "%");
                tv_l3_proportion.setText("三级比例" + info.titleItem.second_ratio + "%");
                String level_name = info.titleItem.level_name;
                String discount_price = info.titleItem.discount_price;
                rl_go_store.setVisibility(View.GONE);
                ll_all_lable.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Hides the parameter, attribute and free-shipping rows. reloadTourismUI calls this for
     * tourism types 3 and 4.
     */
    public void reloadVouchers(ShopGoodsViewGet2.Info info) {
        try {
            good_details_ll_title_paramater.setVisibility(View.GONE); // 商品参数和数量
            title_attribute.setVisibility(View.GONE); // 属性
            tv_freight.setVisibility(View.GONE); // 是否满足包邮条件

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only when bargain data is present. It then replaces the normal price block with the
     * bargain block, showing the deposit, the member price and the tail payment details.
     */
    public void reloadBargain1130(ShopGoodsViewGet2.Info info) {
        if (info != null && info.titleItem != null && info.titleItem.bargainInfo != null) {
            normalprice.setVisibility(View.GONE);
            ll_bargain.setVisibility(View.VISIBLE);

            TextView tv_bargain_price = ll_bargain.findViewById(R.id.tv_bargain_price);
            TextView tv_bargain_market_price = ll_bargain.findViewById(R.id.tv_bargain_market_price);
            TextView tv_bargain_deduction_money = ll_bargain.findViewById(R.id.tv_bargain_deduction_money);
            TextView tv_bargain_tail_money_time = ll_bargain.findViewById(R.id.tv_bargain_tail_money_time);
            TextView tv_bargain_tail_money_mode = ll_bargain.findViewById(R.id.tv_bargain_tail_money_mode);
            TextView tv_bargain_title = ll_bargain.findViewById(R.id.tv_bargain_title);

            // The deposit line uses the goods price, and the member price line uses the market
            // price.
            tv_bargain_price.setText(MoneyUtils.setMoneyAndSymbol3("定金：¥" + info.titleItem.price));
            tv_bargain_market_price.setText("惠民价：¥" + info.titleItem.market_price);
            tv_bargain_deduction_money.setText("参与砍价支付更少定金，支付定金抵扣" + info.titleItem.bargainInfo.deduction_money + "元");
            tv_bargain_tail_money_time.setText("支付尾款时间：" + info.titleItem.bargainInfo.tail_money_time);
            tv_bargain_tail_money_mode.setText("支付尾款方式：" + info.titleItem.bargainInfo.tail_money_mode);
            tv_bargain_title.setText(info.titleItem.title);
        }
    }

    @Override
    protected int layoutId() {
        // The layout that supplies every view bound by @BoundView in this class.
        return R.layout.fragment_goods_info;
    }

    /**
     * A single request object, reused for every parameter click. Its response opens the parameter
     * dialog.
     */
    private GoodParameterGet goodParameterGet = new GoodParameterGet(new AsyCallBack<GoodParameterGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, GoodParameterGet.Info info) throws Exception {
            GoodParameterDialog dialog = new GoodParameterDialog(getContext(), info.getData());
            dialog.show();
        }
    });


    /**
     * The coupon list request, reused with new fields on each load.
     */
    private CouponCouponListGet couponCouponListGet = new CouponCouponListGet(new AsyCallBack<CouponCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CouponCouponListGet.Info info) throws Exception {
            try {
                // The response is stored first, even when the list is empty, so the coupon row
                // click can decide on a non-null list.
                couponInfo = info;
                if (info.list.size() > 0) {
                    String couponText = "";
                    for (int i = 0; i < info.list.size(); i++) {
                        CouponItem item = (CouponItem) info.list.get(i);
                        // At most two coupons are described, and the loop breaks when i reaches 2.
                        // Each amount is cast to int, so 99.9 shows as 99.
                        if (i < 2) {
                            couponText += "满" + (int) item.actual_price + "元减"
                                    + "<font color='red'><big>"
                                    + (int) item.virtual_price + "</big></font>券";
                        } else break;

                        // A comma goes only after the first entry, and only when a second entry
                        // exists. Example: coupons (100, 10) and (200, 30) give
                        // 满100元减10券,满200元减30券, with the amounts shown big and red.
                        if (i != info.list.size() - 1 && i != 1) couponText += ",";
                    }

                    // The text is rendered through Html.fromHtml so the font tags take effect.
                    if (coupon_tips != null) {
                        coupon_tips.setText(Html.fromHtml(couponText));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    private MemberLevelGet memberLevelGet = new MemberLevelGet(new AsyCallBack<MemberLevelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberLevelGet.Info info) throws Exception {
            String name = info.name;
        }
    });

    /**
     * Adjusts rows by tourism type. Types 3 and 4 hide the ticket-irrelevant rows through
     * reloadVouchers, type 5 with an activity shows the partner entry, and types 1, 2 and 6 change
     * nothing in the switch.
     */
    public void reloadTourismUI(final ShopGoodsViewGet2.Info info) {
        switch (currentInfo.tourism) {//商品类型
            case 1: //默认普通商品
            case 2: //通用票务

                break;

            case 3: //演出票务
            case 4: //门票票务
                reloadVouchers(info);
                break;

            case 5: //酒店住宿
                if (currentInfo.titleItem.activity != null) {
                    ll_coopbus.setVisibility(View.VISIBLE);
                }
                break;

            case 6: //到店商品
                break;

        }
        // Types 3 to 6 hide the freight and sales line.
        if (currentInfo.tourism == 3 || currentInfo.tourism == 4
                || currentInfo.tourism == 5 || currentInfo.tourism == 6) {
            sales.setVisibility(View.GONE);
        }
        // Only type 0 keeps the free-shipping label, and shows it only when freight is above 0.
        // Every other type, including 1 and 2, hides it with GONE.
        if (currentInfo.tourism == 0) {
            if (Double.valueOf(info.titleItem.freight) <= 0)
                tv_freight.setVisibility(View.INVISIBLE);
            else
                tv_freight.setVisibility(View.VISIBLE);
        } else {
            tv_freight.setVisibility(View.GONE);
        }
    }

    /**
     * 商品内容没有新手礼包 但是秒杀活动存在
     * 替换成秒杀价
     *
     * @param info
     */
    public void reloadExclusiveActivityUI(final ShopGoodsActivityGet.Info info) {
        // Shows the exclusive block and hides both the normal money row and the coupon row.
        if (ll_exclusive != null) {

            ll_exclusive.setVisibility(View.VISIBLE);
            rl_money.setVisibility(View.GONE);
            title_coupon.setVisibility(View.GONE);

        }
    }

    /**
     * 重新加载 商品新人专享 新手专享
     */
    public void reloadExclusiveUI(final ShopGoodsViewGet2.Info info) {
        // Replaces the money row with the novice price block, filled from sub-views found by id
        // inside ll_exclusive.
        if (ll_exclusive != null) {
            rl_money.setVisibility(View.GONE);
            ll_exclusive.setVisibility(View.VISIBLE);

            TextView tv_exc_price = ll_exclusive.findViewById(R.id.tv_exc_price); // 3.1特惠价格
            TextView tv_exc_origina_price = ll_exclusive.findViewById(R.id.tv_exc_origina_price); // 3.2 原价
            TextView tv_exc_tips = ll_exclusive.findViewById(R.id.tv_exc_tips); // 3.3 标签
            RelativeLayout rl_exc_tips_left = ll_exclusive.findViewById(R.id.rl_exc_tips_left); // 3.4 标签背景

            // Example: novice_price "9.9" with integral_max 20 gives ¥9.9+20现金积分. With
            // integral_max 0, only ¥9.9 is shown.
            String money = "¥" + info.titleItem.novice_price;
            tv_exc_price.setText(MoneyUtils.setMoneyExclusive(

                    info.titleItem.integral_max > 0 ? money + "+" + info.titleItem.integral_max + "现金积分" : money, false));

            tv_exc_origina_price.setText("原价:¥" + info.titleItem.price);

            String tips = "";

            // integral_price must parse as a double. A positive value starts the tips with the
            // deduction text.
            if (Double.valueOf(info.titleItem.integral_price) > 0) {
                tips = "积分抵扣" + info.titleItem.integral_price + "元";
            }

            if (tips.length() > 0) {
                tips += ",";
            }

            // The discount is shown only when strictly between 0 and 10. Example: integral_price
            // "5" and discount "8.5" give 积分抵扣5元,下单立享8.5折.
            if (Float.valueOf(info.titleItem.novice_gift_discount) > 0 && Float.valueOf(info.titleItem.novice_gift_discount) < 10) {
                tips += "下单立享" + info.titleItem.novice_gift_discount + "折";
            }

            // Empty tips make the tag and its background INVISIBLE, so the row keeps its height.
            if (tips.length() > 0) {
                tv_exc_tips.setVisibility(View.VISIBLE);
                rl_exc_tips_left.setVisibility(View.VISIBLE);
                tv_exc_tips.setText(tips);
            } else {
                tv_exc_tips.setVisibility(View.INVISIBLE);
                rl_exc_tips_left.setVisibility(View.INVISIBLE);
            }


        }

    }
}

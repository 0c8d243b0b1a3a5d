/*
 * Drives a user account screen that shows the profile, order counters, balances, membership state,
 * a recent-logistics list and a grid of shortcut entries. onActivityCreated sets up the list and
 * then calls reloadUI. reloadUI copies the stored uid into each request object, switches between
 * the logged-in and logged-out layouts, and fires the profile and sign-in requests. The profile
 * callback fills most views, chains the logistics request and updates the rainbow-card and
 * business sections. onResume and the CallBakc hooks re-run the profile request. onClick routes
 * taps using shared state that the callbacks leave behind: myListInfo, siginInfo, singnInPopup and
 * isRCExpand.
 */
package com.lc.dsq.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.AptitudeHomeActivity;
import com.lc.dsq.activity.BalanceActivity;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.activity.BrowsingHistoryActivity;
import com.lc.dsq.activity.BuyGoodsActivity;
import com.lc.dsq.activity.CommissionListActivity;
import com.lc.dsq.activity.ExtMyQRcodeActivity;
import com.lc.dsq.activity.HuiminJinActivity;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.IntegralActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MessageListActivity;
import com.lc.dsq.activity.MyBargainingActivity;
import com.lc.dsq.activity.MyCollectActivity;
import com.lc.dsq.activity.MyCouponsV2Activity;
import com.lc.dsq.activity.MyEvaluationActivity;
import com.lc.dsq.activity.MyIncomeActivity;
import com.lc.dsq.activity.MyOrderActivity;
import com.lc.dsq.activity.MyRefuelGoldActivity;
import com.lc.dsq.activity.MyTeamV2Activity;
import com.lc.dsq.activity.MyWalletActivity;
import com.lc.dsq.activity.PersonalInfoActivity;
import com.lc.dsq.activity.RainbowMemberCenterActivity;
import com.lc.dsq.activity.SettingActivity;
import com.lc.dsq.activity.SnowMaleActivty;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.VipRenewalUpgradeActivity;
import com.lc.dsq.activity.WineExchangeActivity;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.adapter.MyCenterLogisticsAdapter;
import com.lc.dsq.conn.ExtensionMyQrCodePost;
import com.lc.dsq.conn.GetInSignPost;
import com.lc.dsq.conn.GetRefundAmountGet;
import com.lc.dsq.conn.MemberMyListAsyGet;
import com.lc.dsq.conn.MemberOrderGetExpressOrderPost;
import com.lc.dsq.conn.NewSingSingPost;
import com.lc.dsq.conn.SingGetDaysPost;
import com.lc.dsq.dialog.OpenRainbowCardTipsDialog;
import com.lc.dsq.kotlin.UserUtil;
import com.lc.dsq.popup.SingnInPopup;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DisplayUtil;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.HomeAdvertView;
import com.lc.dsq.view.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.util.UtilToast;

import java.util.List;

import org.json.JSONObject;

/**
 * A single onClick switch handles every tappable view of this screen. The ids it handles match the
 * fields below whose BoundView annotation sets isClick.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tapping the avatar opens personal info when logged in, or login otherwise. CallBakc.onAvatar
     * and the profile callback both load the image into it.
     */
    @BoundView(isClick = true, value = R.id.my_avatar)
    private ImageView avatar;
    @BoundView(isClick = true, value = R.id.my_order_barter)
    private ViewGroup barter;
    @BoundView(isClick = true, value = R.id.mycenter_check_in)
    private RelativeLayout mycenter_check_in;
    @BoundView(isClick = true, value = R.id.my_order_delivery)
    private ViewGroup delivery;
    @BoundView(isClick = true, value = R.id.my_distribution)
    private View distribution;
    @BoundView(isClick = true, value = R.id.distribution)
    private View distribution2;
    @BoundView(isClick = true, value = R.id.my_distributionorder)
    private View distributionOrder;
    @BoundView(isClick = true, value = R.id.my_order_evaluate)
    private ViewGroup evaluate;
    @BoundView(isClick = true, value = R.id.my_evaluation)
    private ViewGroup evaluation;
    @BoundView(isClick = true, value = R.id.my_collect_good)
    private ViewGroup good;
    @BoundView(isClick = true, value = R.id.my_browsing_history)
    private ViewGroup history;
    @BoundView(isClick = true, value = R.id.my_collect_shop)
    private ViewGroup shop;
    @BoundView(isClick = true, value = R.id.my_integral)
    private View integral;
    /**
     * Unread dot. It is shown only when the profile's is_read equals "2" and is always hidden in
     * the logged-out layout.
     */
    @BoundView(R.id.is_read)
    private ImageView is_read;
    /**
     * Update-tip marker. It uses INVISIBLE rather than GONE so that its space in the layout stays
     * reserved.
     */
    @BoundView(R.id.is_setting)
    private ImageView is_setting;
    @BoundView(R.id.my_level)
    private TextView level;
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;

    /**
     * Created anew on every logged-in reloadUI and null before that. showPopup dereferences it, so
     * the check-in row, which is visible only in the logged-in layout, is the path that reaches
     * it.
     */
    private SingnInPopup singnInPopup;

    @BoundView(isClick = true, value = R.id.my_distributinzz)
    private View teamEntry;

    @BoundView(R.id.my_dis_layout)
    private LinearLayout my_dis_layout;
    @BoundView(R.id.ll_my_center_tool)
    private LinearLayout ll_my_center_tool;


    @BoundView(isClick = true, value = R.id.mycenter_tool_08)
    private LinearLayout mycenter_tool_08;
    @BoundView(isClick = true, value = R.id.mycenter_tool_01)
    private LinearLayout mycenter_tool_01;
    @BoundView(isClick = true, value = R.id.mycenter_tool_02)
    private LinearLayout mycenter_tool_02;
    @BoundView(isClick = true, value = R.id.mycenter_tool_03)
    private LinearLayout mycenter_tool_03;
    @BoundView(isClick = true, value = R.id.mycenter_tool_04)
    private LinearLayout mycenter_tool_04;
    @BoundView(isClick = true, value = R.id.mycenter_tool_05)
    private LinearLayout mycenter_tool_05;
    @BoundView(isClick = true, value = R.id.mycenter_tool_06)
    private LinearLayout mycenter_tool_06;
    @BoundView(isClick = true, value = R.id.mycenter_tool_07)
    private LinearLayout mycenter_tool_07;

    @BoundView(isClick = true, value = R.id.mycenter_tool_09)
    private LinearLayout mycenter_tool_09;

    @BoundView(isClick = true, value = R.id.mycenter_tool_10)
    private LinearLayout mycenter_tool_10;

    @BoundView(isClick = true, value = R.id.mycenter_tool_refuel)
    private LinearLayout mycenter_tool_refuel;

    @BoundView(isClick = true, value = R.id.mycenter_tool_chh)
    private LinearLayout mycenter_tool_chh;

    @BoundView(R.id.iv_huiyuandengji)
    private ImageView iv_huiyuandengji;
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(isClick = true, value = R.id.tv_renew)
    private TextView tv_renew;

    /**
     * Refreshes on every return to the screen. Logged in with an empty user_id on the profile
     * request means reloadUI never copied a uid in, so the full reload runs. Otherwise only the
     * profile is re-requested, with the id it already holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("memberMyListAsyGet", memberMyListAsyGet.user_id + "///");
        boolean is_login = UserUtil.Companion.isLogin();
        if (is_login) {
            // An empty id here, e.g. right after logging in elsewhere, needs reloadUI to copy the
            // uid into all four request objects before anything is executed.
            if (memberMyListAsyGet.user_id.isEmpty()) {
                Log.e("memberMyListAsyGet", "isEmpty");
                reloadUI();
            } else {
                Log.e("memberMyListAsyGet", "noEmpty");
                memberMyListAsyGet.execute(false);
            }
            // The dot flags live in preferences and other screens may change them, so they are
            // re-read on each resume.
            reloadDot();
        } else {
            Log.e("memberMyListAsyGet", "noLogin");
            // Logged out but still holding a uid from an earlier session: reloadUI switches the
            // views to the logged-out layout.
            if (!memberMyListAsyGet.user_id.isEmpty()) {
                reloadUI();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my;
    }

    @BoundView(isClick = true, value = R.id.ll_my_wallet_card)
    private LinearLayout ll_my_wallet_card;
    @BoundView(R.id.iv_my_wallet_card_dot)
    private ImageView iv_my_wallet_card_dot;
    @BoundView(R.id.iv_integral_dot)
    private ImageView iv_integral_dot;

    @BoundView(isClick = true, value = R.id.tv_my_wallet_card)
    private TextView tv_my_wallet_card;

    @BoundView(R.id.tv_chaozhi)
    private TextView tv_chaozhi;

    @BoundView(R.id.tv_hmbt_jin)
    private TextView tv_hmbt_jin;

    @BoundView(R.id.coupon)
    private TextView tv_coupon;
    @BoundView(R.id.integral)
    private TextView tv_integral;
    @BoundView(isClick = true, value = R.id.ll_hmbt_jin)
    private LinearLayout ll_hmbt_coupon;

    @BoundView(isClick = true, value = R.id.ll_chaozhi)
    private LinearLayout ll_chaozhi;

    /**
     * initUI must run before reloadUI, because the profile callback chains the logistics request,
     * whose callback writes into logisticsAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar is drawn with dark icons over the titleBar_view placeholder.
        ImmersionBar.with(this)
                .statusBarView(titleBar_view)
                .statusBarDarkFont(true).init();

        initUI();
        reloadUI();
    }

    @BoundView(R.id.rl_avatar)
    private RelativeLayout rl_avatar;
    @BoundView(R.id.my_nackname)
    private TextView nackname;
    @BoundView(R.id.tv_not_login)
    private TextView tv_not_login;

    @BoundView(isClick = true, value = R.id.rl_login)
    private RelativeLayout rl_login;

    @BoundView(R.id.ll_blackvip)
    private LinearLayout ll_blackvip;
    @BoundView(R.id.ll_login)
    private LinearLayout ll_login;
    @BoundView(R.id.iv_level)
    private RoundedImageView iv_level;
    @BoundView(R.id.rl_personal_cneter_advert)
    private RelativeLayout rl_personal_cneter_advert;
    @BoundView(R.id.personal_cneter_advert)
    private HomeAdvertView personal_cneter_advert;

    @BoundView(isClick = true, value = R.id.my_order)
    private View order;

    @BoundView(isClick = true, value = R.id.my_order_payment)
    private ViewGroup payment;

    @BoundView(isClick = true, value = R.id.my_order_take)
    private ViewGroup take;

    @BoundView(isClick = true, value = R.id.my_setting)
    private View setting;
    @BoundView(isClick = true, value = R.id.my_setting_layout)
    private RelativeLayout my_setting_layout;

    @BoundView(isClick = true, value = R.id.my_wallet)
    private LinearLayout myWallet;
    @BoundView(isClick = true, value = R.id.my_qrcode)
    private LinearLayout my_qrcode;

    @BoundView(R.id.titleBar_view)
    private View titleBar_view;

    @BoundView(isClick = true, value = R.id.my_message)
    private View message;

    @BoundView(R.id.xr_logistics)
    private XRecyclerView xr_logistics;

    /**
     * Created in initUI. It is filled only by the logistics callback, so it must exist before any
     * profile request completes.
     */
    private MyCenterLogisticsAdapter logisticsAdapter;

    @BoundView(isClick = true, value = R.id.ll_more_orders)
    private LinearLayout ll_more_orders;
    /**
     * Header background, chosen in the profile callback from the level name. A level that matches
     * no case keeps whatever background was set before.
     */
    @BoundView(R.id.mr_rlbg)
    private ViewGroup rlIvbg;

    /**
     * Latest sign-in state. It is null until getInSignGet succeeds. The check-in click reads
     * is_sign from it, and a successful sign-in sets is_sign to "1".
     */
    private GetInSignPost.Info siginInfo;

    /**
     * True while the rainbow card is in its expanded position. It flips at the start of each
     * animation, not at the end.
     */
    public boolean isRCExpand = false;

    @BoundView(isClick = true, value = R.id.iv_gc_banner)
    private ImageView iv_gc_banner;
    @BoundView(R.id.iv_gc_icon)
    private ImageView iv_gc_icon;
    @BoundView(R.id.tv_gc_state)
    private TextView tv_gc_state;
    @BoundView(isClick = true, value = R.id.tv_gc_look_privilege)
    private TextView tv_gc_look_privilege;
    @BoundView(R.id.rl_gc_banner)
    private RelativeLayout rl_gc_banner;

    @BoundView(R.id.rainbow_card_bg)
    private ImageView rainbow_card_bg;

    @BoundView(R.id.toll_menu3)
    private LinearLayout toll_menu3;

    @BoundView(R.id.iv_grade_picurl)
    RoundImageView iv_grade_picurl;

    /**
     * One-time setup of the logistics list and of shortcut entries whose state does not depend on
     * the profile.
     */
    public void initUI() {
        xr_logistics.setPullRefreshEnabled(false);
        // The adapter is kept in a field so the logistics callback can replace its list later.
        xr_logistics.setAdapter(logisticsAdapter = new MyCenterLogisticsAdapter(MyFragment.this));
        xr_logistics.setLayoutManager((LinearLayoutManager) logisticsAdapter.verticalLayoutManager(getActivity()));

        mycenter_tool_06.setVisibility(View.GONE);//我的免单先关闭
        mycenter_tool_06.setOnClickListener(null);
        // The underline flag is OR-ed into the existing paint flags so that anti-alias and other
        // flags already set stay in place.
        tv_renew.getPaint().setFlags(tv_renew.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @BoundView(isClick = true, value = R.id.rainbow_card)
    private FrameLayout rainbow_card;

    /**
     * Re-syncs the screen with the stored login state. It can run many times: from
     * onActivityCreated, onResume and after login.
     */
    public void reloadUI() {
        // All four request objects carry their own user or member id. They must be set before
        // execution, because later calls such as onResume, onSwitch and the chained logistics
        // request reuse these stored ids.
        String uid = BaseApplication.BasePreferences.readUid();
        memberMyListAsyGet.user_id = uid;
        getInSignGet.member_id = uid;
        singGetDaysPost.member_id = uid;
        memberOrderGetExpressOrderPost.user_id = uid;

        boolean is_login = UserUtil.Companion.isLogin();
        if (is_login) {
            ll_login.setVisibility(View.VISIBLE);
            message.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            tv_not_login.setVisibility(View.GONE);
            mycenter_check_in.setVisibility(View.VISIBLE);
            Log.e("memberMyListAsyGet", memberMyListAsyGet.user_id);
            // The profile request runs with the activity as context. The trailing arguments are
            // passed through unchanged from every call site that uses this form.
            memberMyListAsyGet.execute(getActivity(), false, -100);
            // Installs the hooks through which other screens push avatar, nickname and reload
            // events into this fragment.
            setAppCallBack(new CallBakc());
            // A fresh popup per reload. The dismiss listener does nothing.
            singnInPopup = new SingnInPopup(getContext());
            singnInPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            // The sign-in state and sign-day requests both run without a context.
            getInSignGet.execute(false);
            singGetDaysPost.execute(false);

            // Reads the same preference flag that onSwitch reads.
            is_setting.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
            reloadDot();
        } else {
            ll_login.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            is_read.setVisibility(View.GONE);
            rl_login.setVisibility(View.VISIBLE);
            tv_not_login.setVisibility(View.VISIBLE);

            mycenter_check_in.setVisibility(View.GONE);
        }
    }

    /**
     * Each dot mirrors one boolean in preferences: true gives VISIBLE, false gives GONE. Click
     * handlers clear a flag and then call this to refresh.
     */
    public void reloadDot() {
        iv_my_wallet_card_dot.setVisibility(BaseApplication.BasePreferences.readHuiminDot() ? View.VISIBLE : View.GONE);
        iv_integral_dot.setVisibility(BaseApplication.BasePreferences.readChangeIntegral() ? View.VISIBLE : View.GONE);
    }

    /**
     * Last successful profile. It stays null until the first profile response, and every click
     * handler that reads it checks for null first.
     */
    private MemberMyListAsyGet.Info myListInfo;
    private GetRefundAmountGet getRefundAmountGet = new GetRefundAmountGet(new AsyCallBack<GetRefundAmountGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, GetRefundAmountGet.Info info) throws Exception {
            super.onSuccess(toast, type, info);
        }
    });

    /**
     * Profile request. On success it stores the info, starts the logistics request and fills the
     * header, counters, badges, balances, adverts, membership row, business menu and rainbow card.
     * onFail is empty, so on failure the views keep their previous values.
     */
    private MemberMyListAsyGet memberMyListAsyGet = new MemberMyListAsyGet(new AsyCallBack<MemberMyListAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, final MemberMyListAsyGet.Info info) throws Exception {
            Log.e("memberMyListAsyGet", "请求接口/" + info.advertItemList.size() + "//" + info.avatar + "info.rainbow" + info.rainbow);
            Log.e("memberMyListAsyGet", "请求接口/" + info.grade_picUrl);
            // The chained logistics request uses the user_id set by reloadUI. It is only started
            // after a profile success.
            memberOrderGetExpressOrderPost.execute(false);
            myListInfo = info;
            GlideLoader.getInstance().get(getContext(), info.avatar, avatar);
            // The grade image is requested only for a non-empty URL, so an empty value leaves the
            // previous image in place.
            if (!info.grade_picUrl.isEmpty()) {
                GlideLoader.getInstance().get(info.grade_picUrl, iv_grade_picurl);
            }
            // A rainbow value of 1 gives the avatar the rainbow ring; any other value gives the
            // plain frame.
            if (info.rainbow == 1) {
                rl_avatar.setBackgroundResource(R.drawable.rainbow_headbg);
            } else {
                rl_avatar.setBackgroundResource(R.drawable.shape_mypic);
            }
            // Caches the avatar URL in preferences.
            BaseApplication.BasePreferences.saveAvatar(info.avatar);

            // Only the exact string "2" shows the unread dot.
            if (info.is_read.equals("2")) {
                is_read.setVisibility(View.VISIBLE);
            } else {
                is_read.setVisibility(View.GONE);
            }
            Log.e("会员等级", info.level);

            // The fallback label is used for null or empty nicknames. The counters that follow
            // expect numeric strings: the goods entry shows collect_goods plus collect_shop, e.g.
            // "3" and "2" give "5". Integer.parseInt throws NumberFormatException on a non-numeric
            // value, and that ends the callback before anything below it runs.
            if (info.nickname != null && !info.nickname.isEmpty()) {
                nackname.setText(info.nickname);
            } else {
                nackname.setText("购物用户");
            }

            ((TextView) good.getChildAt(0)).setText("" + (Integer.parseInt(info.collect_goods) + Integer.parseInt(info.collect_shop)));
            ((TextView) shop.getChildAt(0)).setText(info.collect_shop);
            ((TextView) history.getChildAt(0)).setText(info.browse_record);
            ((TextView) evaluation.getChildAt(0)).setText(info.evaluate_num);

            // 角标在第一个子布局的第二个子视图里，数字是角标的第一个子视图
            if (info.obligation.equals("0")) {
                ((ViewGroup) payment.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) payment.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) payment.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.obligation);
            }

            // Same badge pattern as payment: the exact string "0" hides the badge, and any other
            // value, e.g. "12", is shown as given.
            if (info.sending.equals("0")) {
                ((ViewGroup) delivery.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) delivery.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) delivery.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.sending);
            }

            if (info.receiving.equals("0")) {
                ((ViewGroup) take.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) take.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) take.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.receiving);
            }

            if (info.evaluate.equals("0")) {
                ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.evaluate);
            }

            if (info.exchange.equals("0")) {
                ((ViewGroup) barter.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) barter.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) barter.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.exchange);
            }


            // Maps the nine level names, one through nine, to their header backgrounds. A null,
            // empty or unlisted level skips the switch.
            if (info.level != null && !info.level.isEmpty()) {
                switch (info.level) {
                    case "一级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_1);
                        break;
                    case "二级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_2);
                        break;
                    case "三级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_3);
                        break;
                    case "四级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_4);
                        break;
                    case "五级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_5);
                        break;
                    case "六级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_6);
                        break;
                    case "七级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_7);
                        break;
                    case "八级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_8);
                        break;
                    case "九级会员":
                        rlIvbg.setBackgroundResource(R.mipmap.mylevel_bg_9);
                        break;
                }
            }

            // Points and balance are shown exactly as the server strings give them.
            tv_integral.setText(info.integral);
            tv_chaozhi.setText(info.balance);
            Log.e("memberMyListAsyGet ", "1加载数据" + info.advertItemList.size());
            Log.e("memberMyListAsyGet ", "2加载数据" + info.which_currency);
            Log.e("memberMyListAsyGet ", "3加载数据" + info.advertItemList.size());
            // The wallet card entry shows the free-coupon count string.
            tv_my_wallet_card.setText(info.free_coupon_count);
            tv_hmbt_jin.setText(info.subsidy); //汇民补贴金
            Log.e("我的界面 ", "加载数据" + info.browse_record);

            // The advert carousel is shown only for a non-empty list. A tap passes the item's skip
            // type and link to the shared banner handler.
            if (info.advertItemList != null && info.advertItemList.size() > 0) {
                rl_personal_cneter_advert.setVisibility(View.VISIBLE);
                personal_cneter_advert.setItemList(info.advertItemList);
                personal_cneter_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeAdapter.BannerItem.Banner>() {
                    @Override
                    public void onCarouselItemClick(HomeAdapter.BannerItem.Banner item) throws Exception {
                        DsqAdapterUtil.onClickBanner(getContext(), item.skip_type, item.linkUrl);
                    }
                });
            } else {
                rl_personal_cneter_advert.setVisibility(View.GONE);
            }

            // The vip icon is a relative path. The site base address is prefixed here, and an
            // empty path skips loading.
            if (!info.vip_icon.isEmpty()) {
                GlideLoader.getInstance().get("http://www.shopmall.example/" + info.vip_icon, iv_level);
            }

            // vip_status "0" hides the membership row. "1" shows the expiry date with a
            // renew/upgrade link. Any other value, e.g. "2", shows the expired text with a renew
            // link.
            if (info.vip_status.equals("0")) {
                ll_blackvip.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_renew.setVisibility(View.GONE);

            } else if (info.vip_status.equals("1")) {
                ll_blackvip.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText("会员权益" + info.vip_data + "到期 ");
                tv_renew.setVisibility(View.VISIBLE);
                tv_renew.setText("续费/升级");
            } else {
                ll_blackvip.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText("会员权益已到期 ");
                tv_renew.setText("续费");
                tv_renew.setVisibility(View.VISIBLE);
            }
            //判断是否为商家
            showBusiness(info.is_salesman > 0);

            //彩虹卡
            if (info.rainbow == 1) {
                // The rainbow flag is persisted on every profile success: true only when rainbow
                // is exactly 1.
                BaseApplication.BasePreferences.saveRainbow(true);
            } else {
                BaseApplication.BasePreferences.saveRainbow(false);
            }
            // Runs last, after all other views are filled.
            reloadRainbowUI(info);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Sign-in state request. Its only effect is to store the result for the check-in click; onEnd
     * and onFail do nothing.
     */
    private GetInSignPost getInSignGet = new GetInSignPost(new AsyCallBack<GetInSignPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, GetInSignPost.Info info) throws Exception {
            siginInfo = info;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Sign-day request, run from reloadUI and onSwitch. None of its callbacks change this screen.
     */
    private SingGetDaysPost singGetDaysPost = new SingGetDaysPost(new AsyCallBack<SingGetDaysPost.Info>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onSuccess(String toast, int type, SingGetDaysPost.Info info) throws Exception {

        }
    });

    /**
     * Performs the sign-in when the user taps check-in before signing.
     */
    private NewSingSingPost newSingSingPost = new NewSingSingPost(new AsyCallBack<NewSingSingPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, NewSingSingPost.Info info) throws Exception {
            // Marks the cached state as signed, so the next tap only toggles the popup instead of
            // posting again. Without a cached state nothing is marked.
            if (siginInfo != null) {
                siginInfo.is_sign = "1";
            }
        }

        // onEnd shows the popup after both success and failure.
        @Override
        public void onEnd(String toast, int whot) throws Exception {
            showPopup();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Recent-logistics request, started only from the profile callback.
     */
    private MemberOrderGetExpressOrderPost memberOrderGetExpressOrderPost = new MemberOrderGetExpressOrderPost(new AsyCallBack<MemberOrderGetExpressOrderPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberOrderGetExpressOrderPost.Info info) throws Exception {
            // The raw cast hands the response list to the adapter's setList.
            logisticsAdapter.setList((List) info.list);
            // 列表高度按每条物流 55dp 计算
            int itemHeight = DSQUtils.dip2px(getContext(), 55.0F);
            // Height is item count times 55dp in pixels. On a 3x screen that is 165px per row, so
            // 4 rows give 660px, and an empty list gives height 0.
            ViewGroup.LayoutParams layoutParams = xr_logistics.getLayoutParams();
            layoutParams.height = itemHeight * info.list.size();
            xr_logistics.setLayoutParams(layoutParams);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Most entries go through startVerifyActivity. The order tabs, the store page and the rainbow
     * privilege link start activities directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login://点击登录
                onLogin();
                break;
            case R.id.my_setting_layout:
            case R.id.my_setting:
                startVerifyActivity(SettingActivity.class);
                break;
            // Login is checked here, not by the layout, because the avatar is tappable in both
            // states.
            case R.id.my_avatar://个人信息点击
                boolean isLogin = UserUtil.Companion.isLogin();
                if (isLogin) {
                    startVerifyActivity(PersonalInfoActivity.class);
                } else {
                    onLogin();
                }
                break;

            case R.id.my_wallet:
                startVerifyActivity(MyWalletActivity.class);

                break;
            // Clears the balance-change flag before the dots are redrawn.
            case R.id.ll_chaozhi: //我的超值
                startVerifyActivity(BalanceActivity.class);
                BaseApplication.BasePreferences.saveChangeBalance(false); //将气泡转为false
                reloadDot();
                break;
            case R.id.ll_my_wallet_card:
                startVerifyActivity(MyCouponsV2Activity.class);
                break;
            // Clearing the points flag makes reloadDot hide iv_integral_dot.
            case R.id.my_integral: //积分
                startVerifyActivity(IntegralActivity.class);
                BaseApplication.BasePreferences.saveChangeIntegral(false); //将气泡转为false
                reloadDot();
                break;
            case R.id.ll_hmbt_jin:
                startVerifyActivity(HuiminJinActivity.class);
                break;

            case R.id.my_browsing_history:
                startVerifyActivity(BrowsingHistoryActivity.class);
                break;

            case R.id.my_collect_good:
                // The "type" extra picks the collection tab. tool_02 sends true, tool_03 sends
                // false, and the shop entry sends no extra.
                startVerifyActivity(MyCollectActivity.class, new Intent().putExtra("type", true));
                break;

            case R.id.my_collect_shop:
                startVerifyActivity(MyCollectActivity.class);
                break;

            // Already signed in, with is_sign equal to "1": only the popup is toggled. Otherwise,
            // or when the state is not yet loaded, a sign-in is posted and its onEnd shows the
            // popup.
            case R.id.mycenter_check_in:
                if (siginInfo != null && siginInfo.is_sign != null && siginInfo.is_sign.equals("1")) {
                    showPopup();
                } else {
                    newSingSingPost.execute(getContext());
                }
                break;

            case R.id.my_order_payment:
                // Order list tabs are chosen by a string type: "0" payment, "1" delivery, "2"
                // receipt, "3" evaluate, "6" exchange, and "all" for the full list.
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "0"));
                break;

            case R.id.my_order_delivery:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "1"));
                break;

            case R.id.my_order_take:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "2"));
                break;

            case R.id.my_order_evaluate:

                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "3"));
                break;

            case R.id.my_order_barter:

                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "6"));
                break;

            case R.id.my_evaluation:
                // Passes the cached avatar and nickname, or nulls when no profile has loaded yet.
                startVerifyActivity(MyEvaluationActivity.class, new Intent().putExtra("avatar", myListInfo == null ? null : myListInfo.avatar).putExtra("nickname", myListInfo == null ? null : myListInfo.nickname));
                break;

            case R.id.my_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "all"));
                break;

            case R.id.my_distribution:
                startVerifyActivity(MyIncomeActivity.class);
                break;

            case R.id.my_distributionorder:
                startVerifyActivity(CommissionListActivity.class);
                break;

            case R.id.my_message:
                startVerifyActivity(MessageListActivity.class);
                break;

            case R.id.my_qrcode:
                // The QR code entry first asks the server for the user's code. Whether the QR
                // screen or the rainbow-card prompt opens is decided in that request's callback.
                extensionMyQrCodePost.execute(getActivity());
                break;


            case R.id.my_distributinzz:
                startVerifyActivity(MyTeamV2Activity.class);
                break;

            case R.id.ll_more_orders:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "all"));

                break;

            case R.id.mycenter_tool_01:
                startVerifyActivity(MyEvaluationActivity.class, new Intent().putExtra("avatar", myListInfo == null ? null : myListInfo.avatar).putExtra("nickname", myListInfo == null ? null : myListInfo.nickname));

                break;
            case R.id.mycenter_tool_09:
                // Opens the web container with hidden_title=1 appended to the page address. This
                // entry skips startVerifyActivity.
                String url = "http://www.shopmall.example/mobile/shop_data_coupon.html" + "?hidden_title=1";
                startActivity(new Intent(getContext(), HybridWebActivity.class).putExtra("url", url));
                break;


            case R.id.mycenter_tool_02:
                startVerifyActivity(MyCollectActivity.class, new Intent().putExtra("type", true));
                break;

            case R.id.mycenter_tool_03:
                startVerifyActivity(MyCollectActivity.class, new Intent().putExtra("type", false));
                break;

            case R.id.mycenter_tool_04:
                startVerifyActivity(BrowsingHistoryActivity.class);
                break;

            case R.id.mycenter_tool_05:
                // Started through the context, without the verification wrapper.
                getContext().startActivity(new Intent(getContext(), TogooActivity.class));
                break;

            case R.id.mycenter_tool_06:
                UtilToast.show("暂未开放");
                break;

            case R.id.mycenter_tool_07://雪人男
                startVerifyActivity(SnowMaleActivty.class);

                break;
            case R.id.mycenter_tool_08:
                startVerifyActivity(MyBargainingActivity.class);
                break;

            case R.id.mycenter_tool_10: // 酒类
                startVerifyActivity(WineExchangeActivity.class);
                break;

            case R.id.mycenter_tool_refuel:
                startVerifyActivity(MyRefuelGoldActivity.class);
                break;


            // Slides the rainbow card by animating its bottom margin over 300 ms. When expanded it
            // goes from 0 to minus 120dp, otherwise back from minus 120dp to 0. On a 3x screen
            // that is 0 to -360px.
            case R.id.rainbow_card://彩虹卡
                if (isRCExpand) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -(DisplayUtil.dp2px(getContext(), 120)));
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Each frame builds new RelativeLayout params from the card's current
                            // ones and sets only the bottom margin to the animated value.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rainbow_card.getLayoutParams());
                            lp.setMargins(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
                            rainbow_card.setLayoutParams(lp);
                        }
                    });
                    valueAnimator.start();
                } else {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(-(DisplayUtil.dp2px(getContext(), 120)), 0);
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rainbow_card.getLayoutParams());
                            lp.setMargins(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
                            rainbow_card.setLayoutParams(lp);
                        }
                    });
                    valueAnimator.start();
                }
                // The flag flips as soon as the animation starts, so a second tap during the 300
                // ms starts the opposite animation immediately.
                isRCExpand = !isRCExpand;
                break;
            case R.id.tv_gc_look_privilege://本地彩虹权益
                startActivity(new Intent(getContext(), RainbowMemberCenterActivity.class));
                break;
            case R.id.tv_renew:
                // Rainbow members (rainbow equal to 1) go to the upgrade/renewal screen. Everyone
                // else, including the case where the profile is not loaded, goes to the member
                // center.
                if (myListInfo != null && myListInfo.rainbow == 1) { //彩虹升级续费
                    startVerifyActivity(VipRenewalUpgradeActivity.class);
                } else {
                    startVerifyActivity(RainbowMemberCenterActivity.class);
                }
                break;
            case R.id.mycenter_tool_chh:
                // A shop_status of "1" opens the goods screen and passes that status along. A
                // missing profile or any other status opens the qualification screen.
                if(myListInfo != null && myListInfo.shop_status.equals("1")){ //有店铺
                    startVerifyActivity(BuyGoodsActivity.class, new Intent().putExtra("shop_status", myListInfo.shop_status));
                }else{
                    startVerifyActivity(AptitudeHomeActivity.class);
                }
                break;
        }
    }

    /**
     * Refreshes the update tip and the sign-in data. It reuses the member ids that the last
     * reloadUI stored and does not reload the profile.
     */
    public void onSwitch() {
        is_setting.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
        getInSignGet.execute(false);
        singGetDaysPost.execute(false);
    }

    /**
     * Toggles the sign-in popup. When not showing, it registers the popup with the host activity,
     * which must be a BaseActivity, requests the month's sign data, and shows it at the top-left
     * of ll_layout.
     */
    public void showPopup() {
        if (singnInPopup.isShowing()) {
            singnInPopup.dismiss();
        } else {
            ((BaseActivity) getActivity()).setPopupWindow(singnInPopup);
            singnInPopup.getMonthSign();
            singnInPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0); // 设置菜单显示的位置
        }
    }

    /**
     * After a successful login the whole screen is re-synced through reloadUI.
     */
    public void onLogin() {
        LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
            @Override
            public void login(String user_id) {
                reloadUI();
            }
        });
    }

    /**
     * Hooks installed by reloadUI through setAppCallBack. They let other screens update the avatar
     * and nickname or trigger a profile reload here.
     */
    public class CallBakc implements AppCallBack {

        public void onAvatar(String imageUrl) {
            GlideLoader.getInstance().get(getContext(), imageUrl, avatar);
        }


        public void onNickname(String nickname) {
            MyFragment.this.nackname.setText(nickname);
        }

        /**
         * Uses the id supplied by the login event instead of the stored uid.
         */
        public void onLOginFinish(String user_id) {
            memberMyListAsyGet.user_id = user_id;
            Log.e("my_list1", memberMyListAsyGet.user_id);
            memberMyListAsyGet.execute(getActivity(), false, -100);
        }

        /**
         * Re-reads the stored uid before reloading, so the collection counters reflect the current
         * user.
         */
        public void onMyCollectionGoods() {
            memberMyListAsyGet.user_id = BaseApplication.BasePreferences.readUid();
            Log.e("my_list2", memberMyListAsyGet.user_id);
            memberMyListAsyGet.execute(getActivity(), false, -100);
        }

        /**
         * Re-runs the profile request with whatever user_id it already holds, using the
         * no-argument form.
         */
        public void refresh() {
            Log.e("my_list3", memberMyListAsyGet.user_id);
            memberMyListAsyGet.execute();
        }
    }


    /**
     * The business menu is shown when the profile's is_salesman is greater than 0 and hidden
     * otherwise.
     */
    public void showBusiness(boolean isOpen) {
        if (isOpen) {
            toll_menu3.setVisibility(View.VISIBLE);
        } else {
            toll_menu3.setVisibility(View.GONE);
        }

    }

    //彩虹卡ui
    public void reloadRainbowUI(MemberMyListAsyGet.Info item) {
        // Only the first entry of rainbow_card_show is used. An empty list, or an empty picUrl,
        // leaves the card views as they were.
        if (item.rainbow_card_show.size() > 0) {
            BannerItem bannerItem = item.rainbow_card_show.get(0);
            String picUrl = bannerItem.picUrl;
            if (!TextUtils.isEmpty(picUrl)) {//顶部有广告图，就直接展示广告图
                GlideLoader.getInstance().get(picUrl, rainbow_card_bg);
                iv_gc_icon.setVisibility(View.INVISIBLE);
                tv_gc_state.setVisibility(View.INVISIBLE);
                tv_gc_look_privilege.setText("");
                iv_gc_banner.setVisibility(View.INVISIBLE);

                // The whole banner container becomes the tap target and sends the entry's skip
                // type and link to the shared banner handler.
                rl_gc_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DsqAdapterUtil.onClickBanner(getContext(), bannerItem.skip_type, bannerItem.linkUrl); //点击顶部广告图
                    }
                });
            }
        }
    }

    /**
     * QR code request. Its result decides whether the user may open the QR screen.
     */
    private ExtensionMyQrCodePost extensionMyQrCodePost = new ExtensionMyQrCodePost(new AsyCallBack<JSONObject>() {
        @Override
        public void onSuccess(String toast, int type, JSONObject object) throws Exception {
            // optString returns an empty string when userName is absent, so a missing field takes
            // the same path as an empty one.
            String mqrcode = object.optJSONObject("data").optString("userName");
            Log.e("邀请码", mqrcode);
            // An empty code shows a dialog whose confirm button opens the rainbow member center. A
            // non-empty code opens the QR screen through startVerifyActivity.
            if (mqrcode.isEmpty()) {
                new OpenRainbowCardTipsDialog(getActivity(), "请先开通彩虹卡", "去开通", "取消") {
                    @Override
                    public void onCommit() {
                        startActivity(new Intent(getContext(), RainbowMemberCenterActivity.class));
                    }

                    @Override
                    public void onCancel() {

                    }
                }.show();
            } else {//走实名校验
                startVerifyActivity(ExtMyQRcodeActivity.class);
            }


        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });
}

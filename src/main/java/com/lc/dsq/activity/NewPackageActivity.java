/*
 * Shows the new-user gift package screen. It loads the package's home-page data, fills the people
 * and cash counters and a two-column goods grid, and switches the red-envelope area between its
 * unopened and opened looks by gift_integral_status. Tapping iv_kai goes through the login check
 * and reloads with clickType; if the package is still unopened on that load, a NewPackageDialog
 * appears, and its completion runs integralGet, which reloads the page and shows the opened look.
 * A Handler-driven runnable alternates a banner every five seconds with randomly built masked
 * numbers and amounts until onDestroy removes it.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.NewPackageAdapter;
import com.lc.dsq.conn.NoviceHomePageGet;
import com.lc.dsq.conn.NoviceIntegralGet;
import com.lc.dsq.dialog.NewPackageDialog;
import com.lc.dsq.dialog.NewPackageRuleDialog;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.LUtils;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewPackageActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.iv_kai)
    private ImageView iv_kai;
    @BoundView(isClick = true, value = R.id.iv_rule)
    private ImageView iv_rule;
    @BoundView(isClick = true, value = R.id.iv_share)
    private ImageView iv_share;
    @BoundView(R.id.ll_kaihou)
    private LinearLayout ll_kaihou;
    @BoundView(R.id.iv_hongbao)
    private ImageView iv_hongbao;
    @BoundView(isClick = true, value = R.id.ll_repurchase)
    private LinearLayout ll_repurchase;
    @BoundView(R.id.tv_people)
    private TextView tv_people;
    @BoundView(R.id.tv_cash)
    private TextView tv_cash;
    @BoundView(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @BoundView(R.id.tv_banner)
    private TextView tv_banner;
    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private NewPackageAdapter adapter;
    private Handler handler;
    /**
     * Banner phase flag: when true the next pass shows tv_banner, when false the next pass hides
     * it and writes fresh text, so new text is always set while the banner is hidden.
     */
    private boolean isShow = false;
    /**
     * Two-digit prefixes for the banner; the runnable indexes this list with nextInt(3), so it
     * must hold at least three entries.
     */
    private List<String> phoneNum = new ArrayList<>();
    /**
     * Passed to execute on the first load and on pull-to-refresh; because it differs from
     * clickType, those loads never open the gift dialog.
     */
    private int defultType = 0;//默认，不会做任何操作

    /**
     * Passed to execute from the iv_kai login callback; onSuccess compares the callback's type
     * against it to decide whether the dialog may open.
     */
    private int clickType = 1;//点击红包的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpackage);
        handler = new Handler();
        initRefreshLayout();
        homePageGet.execute(defultType);

        // Filled before the runnable is first posted, because the first pass starts with isShow
        // false and so reads phoneNum straight away.
        phoneNum.add("13");
        phoneNum.add("15");
        phoneNum.add("18");


        // Removing pending callbacks before posting keeps a single self-rescheduling chain rather
        // than two running side by side.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    /**
     * Each pass flips the banner and reposts itself 5000 ms later. Example: with isShow false, a
     * pass drawing index 1, digit 7, 4821 and 37 hides the banner and sets "157****4821获得37元红包";
     * the pass five seconds later makes that text visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {

                if (isShow) {
                    tv_banner.setVisibility(View.VISIBLE);
                    isShow = false;
                } else {
                    tv_banner.setVisibility(View.GONE);
                    isShow = true;

                    Random rand = new Random();
                    int randomIndex = rand.nextInt(3); // 生成0到2之间的随机整数
                    int thirdDigit = rand.nextInt(10); // 生成0到9之间的随机整数
                    // Offsetting by 1000 keeps the tail at exactly four digits, matching the
                    // masked number format.
                    int lastFourDigits = rand.nextInt(9000) + 1000; // 生成1000到9999之间的随机整数
                    int money = rand.nextInt(96) + 5; // 生成5到100之间的随机整数
                    tv_banner.setText(phoneNum.get(randomIndex) + thirdDigit + "****" + lastFourDigits + "获得" + money + "元红包");
                }

                // If anything earlier in the pass throws, this repost is skipped and the banner
                // cycle stops.
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs only from the dialog's completion callback. On success it reloads the home page with no
     * type argument and, without waiting for that reply, switches the envelope to its opened look.
     */
    private NoviceIntegralGet integralGet = new NoviceIntegralGet(new AsyCallBack<NoviceIntegralGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, NoviceIntegralGet.Info info) throws Exception {

            //跟首页请求一样
            homePageGet.user_id = BaseApplication.BasePreferences.readUid();
            homePageGet.execute();

            iv_hongbao.setBackgroundResource(R.mipmap.kaihou_hongbao);
            ll_kaihou.setVisibility(View.VISIBLE);
            iv_kai.setVisibility(View.GONE);
        }
    });

    private NoviceHomePageGet.Info baseInfo;
    private String gift_integral_status;
    /**
     * Loads the page data; onEnd stops both the refresh and load-more indicators so a
     * pull-to-refresh does not stay spinning after the reply.
     */
    private NoviceHomePageGet homePageGet = new NoviceHomePageGet(new AsyCallBack<NoviceHomePageGet.Info>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }

        @Override
        public void onSuccess(String toast, int type, final NoviceHomePageGet.Info info) throws Exception {
            // Kept for the rule dialog; every read here uses dataBeans.get(0), so the reply must
            // contain at least one entry.
            baseInfo = info;
            tv_people.setText(info.dataBeans.get(0).gift_integral_num);
            tv_cash.setText(info.dataBeans.get(0).gift_integral + "");

            adapter = new NewPackageAdapter(info.dataBeans.get(0).goodsBeans);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(NewPackageActivity.this, 2));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The listener captures this reply's info, so positions map onto the same
                    // goodsBeans list the adapter was built from.
                    NormalGoodDetailsActivity.StartActivity(context, info.dataBeans.get(0).goodsBeans.get(position).id);
                }
            });

            gift_integral_status = info.dataBeans.get(0).gift_integral_status;
            // Status "1" means already opened; any other value keeps the unopened look and offers
            // the dialog only when this load was started with clickType.
            if (gift_integral_status.equals("1")) {
                iv_hongbao.setBackgroundResource(R.mipmap.kaihou_hongbao);
                ll_kaihou.setVisibility(View.VISIBLE);
                iv_kai.setVisibility(View.GONE);
            } else {
                if (type == clickType) {
                    final NewPackageDialog dialog = new NewPackageDialog(NewPackageActivity.this);
                    dialog.show();
                    dialog.setOnPlatformListener(new NewPackageDialog.OnPlatformListener() {
                        @Override
                        public void onComplete() {
                            integralGet.user_id = BaseApplication.BasePreferences.readUid();
                            integralGet.execute();
                            Log.e("llq", "onComplete");
                        }
                    });
                }
            }
        }
    });

    private void initRefreshLayout() {
        // This is a static field on ClassicsFooter, so the loading text applies to every footer
        // created afterwards, not just this one.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载";
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setProgressResource(R.drawable.circle_loading);
        refreshLayout.setRefreshFooter(footer);
        // Load-more stays off, so onLoadmore is left empty and only pull-to-refresh reloads, again
        // with defultType.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                homePageGet.execute(defultType);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showSharePop();
                // Dims the window to half opacity while the share popup is open.
                LUtils.backgroundAlpha(NewPackageActivity.this, 0.5f);
                break;
            case R.id.iv_kai:
                // The login callback supplies user_id and reloads with clickType, which is what
                // lets an unopened package open the dialog.
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String user_id) {
                        homePageGet.user_id = user_id;
                        homePageGet.execute(clickType);
                    }
                });
                break;
            case R.id.ll_repurchase:
                startVerifyActivity(TwoIntegralShopActivity.class);
                break;
            case R.id.iv_rule:
                // Reads baseInfo, so it does nothing until a home-page load has succeeded.
                if (baseInfo != null) {
                    new NewPackageRuleDialog(this, baseInfo.dataBeans.get(0).novice_gift_rule).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner loop so it no longer touches this activity's views once it is
        // destroyed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void showSharePop() {
        ShareUtils shareUtils = new ShareUtils();
        // The share image is decoded from resources on every share tap.
        Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fenxiang_hongbao);
        new ShareUtils().sharePop(this, shareBitmap, "新人专属礼包，错过等一年！", "你的朋友“大商圈”给你送私房钱啦，新用户注册即可领取2~100元的专属红包，快打开大商圈APP领取吧！",
                "新人专属礼包，错过等一年！", DSQShareUtil.getNewPackageShare());
    }
}

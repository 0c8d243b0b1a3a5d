/*
 * Shows the details of one gas station. The station id and title come from the intent, and a
 * detail request is sent with the longitude and latitude saved in preferences. A successful reply
 * fills the recycler with the returned list and keeps its first entry as baseInfo. Pull-to-refresh
 * sends the same request, and the request's onEnd stops the spinner. The dropdown menu (messages,
 * customer service, my page, share) and the refuel button both read baseInfo, so they depend on at
 * least one successful load.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GasStationDetailAdapter;
import com.lc.dsq.conn.GasStationDetailGet;
import com.lc.dsq.dialog.CustomPopWindow;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;

/****
 * 加油优惠详情
 */
public class GasStationDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created live detail screen.
     */
    public static GasStationDetailActivity instance;

    @BoundView(R.id.tv_titleName)
    private TextView tv_titleName;

    @BoundView(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;

    @BoundView(value = R.id.tv_oil,isClick = true)
    private TextView tv_oil;

    private String shopId;

    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasstationdetail);
        instance=this;
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this screen, so a newer detail screen
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void initRecyclerView() {
        shopId = getIntent().getStringExtra("shopId");
        String titleName = getIntent().getStringExtra("titleName");
        tv_titleName.setText(titleName);

        // With no shopId no request is sent, so the list stays empty and baseInfo stays null.
        if (shopId!=null){
            detailGet.shop_id = shopId;
            detailGet.lng = BaseApplication.BasePreferences.readLongitude();
            detailGet.lat = BaseApplication.BasePreferences.readLatitude();
            detailGet.execute();
        }

    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No request runs here, so onEnd would never fire; the refresh has to be finished
                // by hand or the header keeps spinning.
                if (shopId == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                detailGet.shop_id = shopId;
                detailGet.lng = BaseApplication.BasePreferences.readLongitude();
                detailGet.lat = BaseApplication.BasePreferences.readLatitude();
                detailGet.execute();

            }
        });
    }

    /**
     * Built when the activity is constructed, before any view exists; its callbacks only run after
     * execute, which is first called in onCreate once the layout is set.
     */
    private GasStationDetailGet detailGet = new GasStationDetailGet(new AsyCallBack<GasStationDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GasStationDetailGet.Info info) throws Exception {

            // The first entry supplies the station-wide fields (service phone, share title,
            // description and URL, member_id) used by the menu and the pay button. The adapter
            // gets the whole list.
            baseInfo =info.dataBeans.get(0);
            GasStationDetailAdapter gasStationListAdapter =new GasStationDetailAdapter(info.dataBeans);
            recyclerView.setAdapter(gasStationListAdapter);
            // A new adapter replaces the old one on every successful load, including each refresh.
            recyclerView.setLayoutManager(new LinearLayoutManager(GasStationDetailActivity.this));

        }
        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // The refresh is finished here rather than in onSuccess, so the spinner stops however
            // the request ends.
            refreshLayout.finishRefresh();
        }
    });

    // 弹出菜单弹框
    public void showPopupWindow(View anchorView) {

        // The layout is inflated with no parent, and the window's size is given explicitly in the
        // builder below. handleLogic runs before create so the rows already have their listeners
        // when the window shows.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_lcs_view, null);
        handleLogic(contentView);
        // The built window is kept so the row listener can dismiss it before it acts.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(280, 390)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dismiss
                .create()
                .showAsDropDown(anchorView, 0, 20);
    }

    /**
     * Null until the first successful detail load.
     */
    private GasStationDetailGet.DataBean baseInfo;

    private void handleLogic(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is closed first, so it never stays open over the screen that the chosen
                // row opens.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.rl_msg:
                        // The message list is opened from the login callback, so it is reached
                        // only through the login check.
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String TOKEN) {
                                startVerifyActivity(MessageListActivity.class);
                            }
                        });
                        break;
                    case R.id.rl_cs:
                        // 客服
                        UtilApp.call(baseInfo.kefu);
                        break;
                    case R.id.rl_my:
                        // This screen finishes first, then the station list and refuel gold
                        // screens are closed, and the navigation callback is told to switch to its
                        // my page. Any exception in those steps is printed and ignored, and this
                        // screen is still finished.
                        finish();
                        try {
                            BaseApplication.INSTANCE.finishActivity(GasStationListActivity.class);
                            BaseApplication.INSTANCE.finishActivity(MyRefuelGoldActivity.class);
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onMy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.rl_fenxiang:
                        // 分享
                        String share_title1 = baseInfo.title;
                        String share_description1=baseInfo.description;
                        String share_content_title="";
                        // The share text is the title alone when the description is empty;
                        // otherwise both are joined with "--", so title "A" and description "B"
                        // give "A--B".
                        if (TextUtils.isEmpty(share_description1)) {
                            share_content_title=share_title1;
                        } else {
                            share_content_title = share_title1 + "--" + share_description1;
                        }
                        String share_url = baseInfo.share;
                        Bitmap shareLocalBitmap = ShareUtils.getShareLocalBitmap(context);
                        ShareUtils shareUtils = new ShareUtils();
                        shareUtils.sharePop(GasStationDetailActivity.this, shareLocalBitmap, share_title1, share_description1, share_content_title, share_url);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.rl_msg).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_cs).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_my).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_fenxiang).setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_oil:
                // Tapping pay does nothing until details have loaded, because the payment screen
                // needs this station's member_id.
                if (baseInfo != null) {
                    OfflinePaymentActivity.startActivity(context,null,baseInfo.member_id,OfflinePaymentActivity.FROM_REFUEL);
                }
                break;

        }
    }
}

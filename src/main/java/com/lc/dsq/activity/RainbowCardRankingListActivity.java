/*
 * Shows a promotion ranking list fetched by one reusable request object: onCreate fires it first,
 * and each tab change or login fires it again after setting its type or user id. The success
 * callback replaces the whole list and, depending on login state, shows either the user's rank
 * line or the login button. The title's right button opens a prize popup, and the other buttons
 * open sharing or the user's promotion page.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RainbowCardRankingListAdapter;
import com.lc.dsq.conn.RainbowCardRankingListGet;
import com.lc.dsq.kotlin.UserUtil;
import com.lc.dsq.popup.RCPrizePopup;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class RainbowCardRankingListActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    @BoundView(isClick = true, value = R.id.iv_login)
    private ImageView iv_login;
    @BoundView(isClick = true, value = R.id.iv_share)
    private ImageView iv_share;
    @BoundView(isClick = true, value = R.id.iv_detail)
    private ImageView iv_detail;
    @BoundView(isClick = true, value = R.id.tv_type1)
    private TextView tv_type1;
    @BoundView(isClick = true, value = R.id.tv_type2)
    private TextView tv_type2;
    @BoundView(isClick = true, value = R.id.tv_type3)
    private TextView tv_type3;
    @BoundView(R.id.tv_tips)
    private TextView tv_tips;

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    private RainbowCardRankingListAdapter adapter;
    private RCPrizePopup rcPrizePopup;
    @BoundView(R.id.ll_info)
    private LinearLayout ll_info;

    /**
     * Shared by onCreate, the login callback and switchBut; the type and user_id set on this one
     * object stay set, so a reload after login keeps the chosen tab and a tab change after login
     * keeps the user id.
     */
    RainbowCardRankingListGet rainbowCardRankingListGet = new RainbowCardRankingListGet(new AsyCallBack<RainbowCardRankingListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, RainbowCardRankingListGet.Info info) throws Exception {
            // Replaces rather than appends, since paging is turned off and each response carries
            // the whole list.
            adapter.setList((List) info.ranking_list);
            // Login state is read on every response, so the reload after login switches the views
            // over.
            if (UserUtil.Companion.isLogin()) {
                ll_info.setVisibility(View.VISIBLE);
                // For example, rownum 5 and cnt 12 reads as ranked 5th with 12 people promoted.
                tv_tips.setText("您当前排名第" + info.rownum + "名，推广" + info.cnt + "人");
                iv_login.setVisibility(View.GONE);
            } else {
                ll_info.setVisibility(View.GONE);
                iv_login.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {}

        // Failures and completion are ignored, so a failed reload leaves the previous list and
        // views on screen.
        @Override
        public void onFail(String toast, int what) throws Exception {}
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_ranking_list);
        setTitleName("排行榜");
        setRightName("奖品");

        adapter = new RainbowCardRankingListAdapter(context);
        recycler_view.setAdapter(adapter);
        // The adapter supplies its own vertical layout manager; the cast requires it to be a
        // LinearLayoutManager.
        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(context));
        // Paging and pull-to-refresh are both off, so the list changes only through tab switches
        // or login.
        recycler_view.setLoadingMoreEnabled(false);
        recycler_view.setPullRefreshEnabled(false);

        // Built once here so that onRightClick can reuse the same popup.
        rcPrizePopup = new RCPrizePopup(context);
        rainbowCardRankingListGet.execute();
    }

    /**
     * Index of the highlighted tab, 1 to 3; starting at 1 means tapping the first tab before any
     * other sends no request.
     */
    public int cur_index = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail:
                startActivity(new Intent(this, RainbowCardMyPromoteActivity.class));
                break;
            case R.id.iv_login:
                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String id) {
                        // The list is reloaded for the logged-in user so the rank line appears and
                        // the login button hides.
                        rainbowCardRankingListGet.user_id = id;
                        rainbowCardRankingListGet.execute();
                    }
                });
                break;
            case R.id.iv_share:
                new ShareUtils().sharePopOfImageUrl(this, ShareUtils.getRankingListConfig(context));
                break;
            case R.id.tv_type1:
                switchBut(1);
                break;
            case R.id.tv_type2:
                switchBut(2);
                break;
            case R.id.tv_type3:
                switchBut(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        // A popup that is already showing is dismissed and shown again at offset 0,0 over
        // ll_layout, so each tap ends with it visible.
        if (rcPrizePopup != null) {
            if (rcPrizePopup.isShowing()) {
                rcPrizePopup.dismiss();
            }
            rcPrizePopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void switchBut(int index) {
        // Tapping the current tab does nothing, so no repeat request is sent.
        if (cur_index != index) {
            cur_index = index;
            // All three tabs are reset to the plain white look before the chosen one gets the
            // orange look, leaving just one highlighted.
            tv_type1.setTextColor(Color.parseColor("#ffffff"));
            tv_type1.setBackgroundResource(R.mipmap.btn_moren);
            tv_type2.setTextColor(Color.parseColor("#ffffff"));
            tv_type2.setBackgroundResource(R.mipmap.btn_moren);
            tv_type3.setTextColor(Color.parseColor("#ffffff"));
            tv_type3.setBackgroundResource(R.mipmap.btn_moren);
            switch (index) {
                case 1:
                    tv_type1.setTextColor(Color.parseColor("#e97700"));
                    tv_type1.setBackgroundResource(R.mipmap.btn_xuanzong);
                    break;
                case 2:
                    tv_type2.setTextColor(Color.parseColor("#e97700"));
                    tv_type2.setBackgroundResource(R.mipmap.btn_xuanzong);
                    break;
                case 3:
                    tv_type3.setTextColor(Color.parseColor("#e97700"));
                    tv_type3.setBackgroundResource(R.mipmap.btn_xuanzong);
                    break;
            }
            // The tab index becomes the request's type string, so tab 2 sends "2"; the shared
            // request object is then run again.
            rainbowCardRankingListGet.type = index + "";
            rainbowCardRankingListGet.execute();
        }
    }
}

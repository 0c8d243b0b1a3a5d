/*
 * Shows the user's distribution dashboard: a header with avatar, name, commission figures and team
 * size, a horizontal strip of top-reward items, and two vertical product lists. onCreate fills the
 * header from intent extras, sets up the three lists, then sends DistributionIndexPost for the
 * header and both product lists and NewsXSLListGet for the reward strip. Rows on the page open the
 * commission details, the team page or the full goods list.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.DistributionAdapter;
import com.lc.dsq.adapter.XSLAdapter;
import com.lc.dsq.conn.DistributionIndexPost;
import com.lc.dsq.conn.NewsXSLListGet;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class NewMyDistributionActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.my_avatar)
    private RoundedImageView my_avatar;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.tv_amount)
    private TextView tv_amount;
    @BoundView(R.id.tv_expect)
    private TextView tv_expect;
    @BoundView(R.id.tv_team_number)
    private TextView tv_team_number;
    @BoundView(R.id.tv_team_num)
    private TextView tv_team_num;

    @BoundView(isClick = true, value = R.id.rl_commission_list)
    private RelativeLayout rl_commission_list;
    @BoundView(isClick = true, value = R.id.rl_my_team)
    private RelativeLayout rl_my_team;
    @BoundView(isClick = true, value = R.id.rl_bangfanli)
    private LinearLayout rl_bangfanli;

    @BoundView(R.id.rv_xuanshang)
    private RecyclerView rv_xuanshang;//最高悬赏

    @BoundView(R.id.recycler_bangfanli)
    private XRecyclerView recycler_bangfanli;//帮返利专享
    @BoundView(R.id.recycler_gift_bag)
    private XRecyclerView recycler_gift_bag;//礼包推荐
    @BoundView(R.id.ll_gift_bag)
    private LinearLayout ll_gift_bag;

    private XSLAdapter xslAdapter;//最高悬赏适配器
    /**
     * Nickname passed in by the caller; it stays on screen until the index response overwrites it.
     */
    private String username;

    private DistributionAdapter bangfenliAdapter;//帮返利专享适配器
    private DistributionAdapter githbagAdapter;//礼包推荐适配器


    private DistributionIndexPost distributionIndexPost = new DistributionIndexPost(new AsyCallBack<DistributionIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, DistributionIndexPost.Info info) throws Exception {

            // Header fields are written only when the response carries an agent; without one, the
            // values taken from the intent extras stay.
            if (info.agent != null) {
                GlideLoader.getInstance().get(context, info.agent.avatar, my_avatar);//头像
                tv_username.setText(info.agent.nickname);//姓名
                if (info.statistics != null) {
                    tv_amount.setText(info.statistics.end);//累计佣金
                }
                // Joins level, current and allowed team size, so level_name "金牌", team_num 5 and
                // power_number 10 give "金牌会员 5/10人".
                tv_team_num.setText(info.agent.level_name + "会员 " + info.team_num + "/" + info.agent.power_number + "人");
            }
            if (info.statistics != null) {
                tv_expect.setText(info.statistics.estimate);
            }
            tv_team_number.setText(info.team_num + "人");
            // Items are added to the adapter set up in onCreate, not swapped for a new list.
            bangfenliAdapter.addList(info.distribution_goods);
            // The gift-bag section is hidden when level_goods is empty, and its rows are added
            // only otherwise.
            if (info.level_goods.size() > 0) {
                ll_gift_bag.setVisibility(View.VISIBLE);
                githbagAdapter.addList((List) info.level_goods);
            } else {
                ll_gift_bag.setVisibility(View.GONE);
            }
        }

        // On failure nothing changes: the header keeps what the extras supplied and the lists stay
        // as they were.
        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    private NewsXSLListGet xslListGet = new NewsXSLListGet(new AsyCallBack<NewsXSLListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, NewsXSLListGet.Info info) throws Exception {
            // Each response replaces the whole reward list.
            xslAdapter.setList((List) info.xslItems);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_distribution);

        // The extras let the header show the avatar and name before the network reply, and null or
        // empty values are skipped.
        String avatar = getIntent().getStringExtra("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            GlideLoader.getInstance().get(context, avatar, my_avatar);
        }

        username = getIntent().getStringExtra("nickname");
        if (username != null && !username.isEmpty()) {
            tv_username.setText(username);
        }
        setTitleName("我的分销");
        //最高悬赏
        xslAdapter = new XSLAdapter(context);
        rv_xuanshang.setAdapter(xslAdapter);

        // The adapter supplies its own horizontal layout manager for this strip.
        rv_xuanshang.setLayoutManager(xslAdapter.horizontalLayoutManager(context));
        // Both requests are sent before the two vertical adapters below are created; their
        // callbacks read bangfenliAdapter and githbagAdapter when the results arrive.
        distributionIndexPost.execute(true);
        xslListGet.execute(false);

        // Paging is off and the loading listener does nothing, so this list holds only what the
        // index response returned.
        recycler_bangfanli.setLoadingMoreEnabled(false);//帮返利专享
        //初始化recycler_bangfanli
        bangfenliAdapter = new DistributionAdapter(this);
        recycler_bangfanli.setAdapter(bangfenliAdapter);
        recycler_bangfanli.setLayoutManager((LinearLayoutManager) bangfenliAdapter.verticalLayoutManager(this));
        recycler_bangfanli.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        recycler_bangfanli.setNestedScrollingEnabled(false);


        // Set up the same way as the list above, with its own adapter for the level goods.
        recycler_gift_bag.setLoadingMoreEnabled(false);//礼包推荐
        //初始化recycler_gift_bag
        githbagAdapter = new DistributionAdapter(this);
        recycler_gift_bag.setAdapter(githbagAdapter);
        recycler_gift_bag.setLayoutManager((LinearLayoutManager) githbagAdapter.verticalLayoutManager(this));
        recycler_gift_bag.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        recycler_gift_bag.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commission_list://累计佣金明细
                startVerifyActivity(CommissionListActivity.class);
                break;
            case R.id.rl_my_team://我的团队
                startVerifyActivity(MyTeamActivity.class);
                break;
            // Unlike the two rows above, this one opens GoodListActivity directly instead of going
            // through startVerifyActivity.
            case R.id.rl_bangfanli://帮返利专享
                Intent intent  = new Intent(context, GoodListActivity.class);
                context.startActivity(intent);
                break;

        }
    }
}

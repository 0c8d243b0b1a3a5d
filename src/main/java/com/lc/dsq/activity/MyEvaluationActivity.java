/*
 * Lists the user's own evaluations under the avatar and nickname passed in the launching Intent,
 * paging through one shared MemberEvaluatePost. Its page field is incremented before each
 * load-more and stepped back if that load fails, so a retry asks for the same page. Responses with
 * request code 1 append to the adapter and all others replace it. The write button opens the order
 * list with type "3", and tapping an item opens that goods' detail page.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyEvaluationAdapter;
import com.lc.dsq.conn.MemberEvaluatePost;
import com.lc.dsq.recycler.item.MyEvaluateItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class MyEvaluationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    @BoundView(R.id.ri_avatar)
    public RoundedImageView ri_avatar;
    @BoundView(R.id.tv_username)
    public TextView tv_username;
    @BoundView(value = R.id.tv_writing, isClick = true)
    public TextView tv_writing;

    /**
     * Extras that are missing or empty leave these at "", so Glide and the adapter never receive
     * null.
     */
    public String avatar = "";
    public String nickname = "";

    public MyEvaluationAdapter adapter;
    public MemberEvaluatePost.Info currentInfo;

    private MemberEvaluatePost memberEvaluatePost = new MemberEvaluatePost(new AsyCallBack<MemberEvaluatePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberEvaluatePost.Info info) throws Exception {
            currentInfo = info;
            // Load-more executes with code 1, while refresh and the first load use the default
            // call and replace the list.
            if (type == 1) {
                adapter.addList((List) info.list);
            } else {
                adapter.setList((List) info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Undoes the increment from onLoadMore: page 2 becomes 3, the request fails, and page
            // returns to 2 so the next load-more retries page 3.
            if (type == 1) {
                MyEvaluationActivity.this.memberEvaluatePost.page--;
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped here, since the same callback serves refresh and
            // load-more.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ativity_myevaluation);

        String one = getIntent().getStringExtra("avatar");
        if (one != null && !one.isEmpty()) {
            avatar = one;
        }

        String two = getIntent().getStringExtra("nickname");
        if (two != null && !two.isEmpty()) {
            nickname = two;
        }

        setTitleName("我的评价");
        GlideLoader.getInstance().get(context, avatar, ri_avatar);
        tv_username.setText(nickname);

        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new MyEvaluationAdapter(context, avatar, nickname));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberEvaluatePost.page = 1;
                memberEvaluatePost.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                if (currentInfo != null) {
                    // With total 12, current_page 1 and per_page 10, 12 > 10 so page 2 is fetched;
                    // after page 2, 12 > 20 fails and only the indicators are stopped.
                    if (currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                        memberEvaluatePost.page++;
                        memberEvaluatePost.execute(context, false, 1);
                    } else {
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        adapter.setOnItemClickListener(new MyEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyEvaluateItem item) {
                NormalGoodDetailsActivity.StartActivity(context, "", item.goods_id, item.thumb_img);
            }
        });

        // The first load runs only after the adapter exists, so the callback always has a list to
        // fill.
        memberEvaluatePost.page = 1;
        memberEvaluatePost.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_writing:
                startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "3"));
                break;
        }
    }
}

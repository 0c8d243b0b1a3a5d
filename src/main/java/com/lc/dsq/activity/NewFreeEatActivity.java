/*
 * Lists free-eat entries in an XRecyclerView by chaining two requests. NewFreeEatIndexGet fills
 * the adapter with the first list, and its onEnd always starts FreeEatSeachGet, whose rows are
 * appended. Pull to refresh reruns the chain from page 1, and load more fetches the next search
 * page only while the last reply reports more rows. searchInfo holds the latest search reply for
 * that paging check, and the search onEnd stops both the refresh and load-more indicators.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.FreeEatAdapter;
import com.lc.dsq.conn.FreeEatSeachGet;
import com.lc.dsq.conn.NewFreeEatIndexGet;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class NewFreeEatActivity extends BaseActivity implements View.OnClickListener {

    public FreeEatAdapter adapter;
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;
    @BoundView(isClick = true, value = R.id.rl_search)
    private RelativeLayout rl_search;
    @BoundView(isClick = true, value = R.id.rl_share)
    private RelativeLayout rl_share;
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    @BoundView(isClick = true, value = R.id.float_carp)
    private ImageView float_carp;
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    public FreeEatSeachGet.Info searchInfo;
    private NewFreeEatIndexGet newFreeEatIndexGet = new NewFreeEatIndexGet(new AsyCallBack<NewFreeEatIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, NewFreeEatIndexGet.Info info) throws Exception {
            // setList replaces the adapter contents, which is how a refresh drops earlier pages.
            adapter.setList(info.list);

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // On failure the list is emptied, yet onEnd still runs the search request.
            adapter.setList(new ArrayList());
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // onEnd runs after success or failure, so the search always follows the index request.
            // Its page was reset to 1 beforehand by init or onRefresh.
            freeEatSearchGet.execute();
        }
    });
    private FreeEatSeachGet freeEatSearchGet = new FreeEatSeachGet(new AsyCallBack<FreeEatSeachGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, FreeEatSeachGet.Info info) throws Exception {
            searchInfo = info;

            // addList appends, so the search rows follow the index rows and each further page
            // lands below the last.
            adapter.addList((List) info.list);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped because this callback finishes either a refresh or a
            // load-more.
            recycler_view.refreshComplete();
            recycler_view.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_free_eat);
        init();
        // init runs first so that the adapter exists and the search request has its page and
        // coordinates before the chain starts.
        newFreeEatIndexGet.execute();
    }

    public boolean isClickItem=false;

    public void init() {
        adapter = new FreeEatAdapter(this);
        recycler_view.setAdapter(adapter);


        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(this));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                freeEatSearchGet.page = 1;
                newFreeEatIndexGet.execute();
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds per_page × current_page. For example, total
                // 25, per_page 10 and current_page 2 give 20 < 25, so page 3 is requested. At
                // current_page 3 the product is 30 ≥ 25, so loading stops.
                if (searchInfo != null && searchInfo.total > searchInfo.per_page * searchInfo.current_page) {
                    freeEatSearchGet.page = searchInfo.current_page + 1;
                    freeEatSearchGet.execute(context, false, 1);
                } else {
                    // With nothing left to load, no request will end the indicators, so they are
                    // stopped here.
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });
        freeEatSearchGet.page = 1;
        // The coordinates are read once here, and later refreshes and pages reuse these values.
        freeEatSearchGet.lat = BaseApplication.BasePreferences.readLatitude();
        freeEatSearchGet.lng = BaseApplication.BasePreferences.readLongitude();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(this, FreeEatSearchActivity.class));
                break;
            case R.id.rl_share:
                String freeEatShare = DSQShareUtil.getFreeEatShare();
                new ShareUtils().sharePop(this, "http://www.shop-circle.example/free_eat_white.png"
                                                     ,
                        "免费去哪吃？商圈帮你选！", "到大商圈合作商家线上支付，消费满100返100，再送100元代金值，还有意想不到的100元加油卡。数量有限、先到先得，快来抢购吧！", "免费去哪吃？商圈帮你选！", freeEatShare);
                break;
            case R.id.float_carp:
                startActivity(new Intent(this, HybridWebActivity.class)
                        .putExtra("url", "http://www.shop-circle.example/mobile/double_twelve_illustrate.html?hidden_title=1"));
                break;
        }
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
    }


}

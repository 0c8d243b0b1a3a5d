/*
 * Lists goods in a two-column staggered grid with pull-to-refresh and load-more. type_id and title
 * come from the intent and are sent with the page number on every request. Each response is
 * appended to the list that the adapter displays. A refresh clears that list and asks for page 1
 * again, and load-more asks for the next page. Both act after a one-second delay and stop their
 * spinners as soon as the request is started, not when it answers.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.ProgressStyle;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleMoreDetalGoodListAdapter;
import com.lc.dsq.adapter.NewLivingCircleShopAdapter;
import com.lc.dsq.conn.SearchLifeCircleGoodsListPost;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class LifeCircleSearchGoodListActivity extends BaseActivity {
    private LifeCircleMoreDetalGoodListAdapter adapter;
    private NewLivingCircleShopAdapter shopAdapter;

    private XRecyclerView recyclerView;

    /**
     * The page sent with the next request; a refresh resets it to 1 and each load-more adds one.
     */
    private int page = 1;
    private String type_id;
    private String title;

    //请求店铺商品列表
    public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();


    private SearchLifeCircleGoodsListPost shopGet = new SearchLifeCircleGoodsListPost(new AsyCallBack<SearchLifeCircleGoodsListPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, SearchLifeCircleGoodsListPost.Info info) throws Exception {
            adapter.notifyDataSetChanged();
            // Results are appended, never replaced; only the refresh path clears earlier pages.
            list.addAll(info.list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_search_good_list);
        ImmersionBar.with(this).init();

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        type_id = getIntent().getStringExtra("type_id");
        title = getIntent().getStringExtra("title");
        // The same title is shown as the screen title and sent to the server as the search text.
        setTitleName(title);

        //1、获取需要操作的RecyclerView控件
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);

        //2、创建Adapater
        adapter = new LifeCircleMoreDetalGoodListAdapter(context, list);

        //3、设置Adapter和布局管理器
        recyclerView.setAdapter(adapter);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);


        // The first page is requested before the refresh and load-more listeners are attached.
        initData(page, type_id, title);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        //设置下拉刷新样式。
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置加载更多样式。
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //在这里实现下拉刷新内容加载。
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Clearing and notifying before the request prevents the page-1 results
                        // from stacking under the old items.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        initData(page, type_id, title);
                        // Runs right after execute returns, so the spinner stops before the
                        // response arrives.
                        recyclerView.refreshComplete();
                    }
                }, 1000);            //refresh data here
            }

            //在这里实现加载更多(分页加载)功能。
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page is increased with no check against a total, so load-more keeps
                        // asking for further pages.
                        page++;
                        initData(page, type_id, title);
                        recyclerView.loadMoreComplete();
                    }
                }, 1000);  //load more data here
            }
        });
    }


    /**
     * Sets all three query fields on each call because shopGet is one request object reused across
     * pages.
     */
    private void initData(int page, String type_id, String title) {
        shopGet.type_id = type_id;
        shopGet.title = title;
        shopGet.page = page;
        shopGet.execute();
    }
}

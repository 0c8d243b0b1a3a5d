/*
 * Loads shop categories first. On success, the category item becomes a list row, is loaded into
 * the floating ClassilyTabView, and page 1 of shops is requested. Choosing a category sets type_id
 * and reloads from page 1. Results with type 0 replace the list while keeping the category row,
 * and other results are appended. Paging uses total, per_page and current_page from the last
 * response, and the floating tab shows only once the first visible position is past 1.
 */
package com.lc.dsq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.FindShopAdapter;
import com.lc.dsq.conn.DiscoverShopGoodsListGet;
import com.lc.dsq.conn.DiscoverShopTypeListGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.util.List;

public class FindShopActivity extends BaseActivity {

    /**
     * The layout manager is kept so the scroll listeners can read the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    @BoundView(R.id.find_shop_classily_tab)
    private ClassilyTabView classilyTabView;
    @BoundView(R.id.find_shop_recycyler_view)
    private XRecyclerView recyclerView;
    private FindShopAdapter adapter;
    /**
     * currentInfo holds the latest page response. It is null until the first success, and
     * load-more treats null as having no further pages.
     */
    private DiscoverShopGoodsListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_find_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发现好店");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new FindShopAdapter(this.context));
        // The cast gives access to findFirstVisibleItemPosition for the scroll listeners.
        recyclerView.setLayoutManager(linearLayoutManager=(LinearLayoutManager) adapter.verticalLayoutManager(this.context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh resets to page 1. The trailing 0, like the 1 used by load-more, selects
                // the replace or append branch in onSuccess.
                discoverShopGoodsListGet.page = 1;
                discoverShopGoodsListGet.execute(context, false, 0);

            }

            @Override
            public void onLoadMore() {
                // More pages exist only while total > per_page*current_page. With total 25 and
                // per_page 10, page 2 gives 20 < 25, so page 3 is requested; at page 3, 30 >= 25,
                // so loading stops.
                if (currentInfo == null || currentInfo.total <= currentInfo.per_page * currentInfo.current_page) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                } else {
                    discoverShopGoodsListGet.page = (currentInfo.current_page + 1);
                    discoverShopGoodsListGet.execute(context, false, 1);
                }
            }
        });
        // API 23 and above uses View.OnScrollChangeListener, and older versions use
        // RecyclerView.OnScrollListener with the same visibility rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // INVISIBLE hides the tab but keeps its layout space, so the content does not
                    // shift as it toggles.
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition()>1?View.VISIBLE:View.INVISIBLE);
                }
            });
        }else{

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition()>1?View.VISIBLE:View.INVISIBLE);
                }
            });

        }
        // Shops are not requested here; that waits until the categories arrive.
        discoverShopTypeListGet.execute(context,false);
    }

    private DiscoverShopTypeListGet discoverShopTypeListGet = new DiscoverShopTypeListGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String toast, int type, ClassilyTabItem item) throws Exception {
            // The callback is attached before the item is added, so the in-list row and the tab
            // view share one click handler.
            item.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    // A new category restarts paging at page 1 with the new type_id.
                    discoverShopGoodsListGet.type_id = item.id;
                    discoverShopGoodsListGet.page = 1;
                    discoverShopGoodsListGet.execute(context,0);

                }
            };
            // The same item object goes into both the adapter and the floating tab view.
            adapter.addItem(item);
            classilyTabView.load(item);
            discoverShopGoodsListGet.page = 1;
            discoverShopGoodsListGet.execute(context, false);
        }

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(FindShopActivity.this.context);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }

    });
    /**
     * Every request shows the Http progress dialog on start and dismisses it on end.
     */
    private DiscoverShopGoodsListGet discoverShopGoodsListGet = new DiscoverShopGoodsListGet(new AsyCallBack<DiscoverShopGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, final DiscoverShopGoodsListGet.Info info) throws Exception {

            // The response is stored before branching so the next load-more check uses the newest
            // page numbers.
            currentInfo = info;
            if (type == 0) {
                // keepItem keeps ClassilyTabItem rows and replaces everything else with info.list.
                adapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack(){
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{ClassilyTabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else {
                // Load-more appends the new page after the existing rows.
                adapter.addList(info.list);
            }
        }

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(FindShopActivity.this.context);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
            // Both indicators are stopped after every request ends, whether it was a refresh or a
            // load-more.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

    });

}

/*
 * Shows a hot-sale category list: a paged RecyclerView whose header rows (banner, first-level tabs
 * and second-level tabs) stay in place while the rows below change with the chosen category. One
 * request, hotMarketMarketListGet, serves the first load, pull-to-refresh and tab switches (what
 * 0) as well as load-more (what 1); its id and page are set before each execute. A floating copy
 * of the first-level tabs appears once the list has scrolled past its first two positions.
 * StartActivity supplies the title and id extras that onAsyLayoutInit reads.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HotTypeListAdapter;
import com.lc.dsq.conn.HotMarketMarketListGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.ClassilyTabView;
import com.lc.dsq.view.ClassilyTwoTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 热卖分类列表
 */
public class HotTypeActivity extends BaseActivity
{

    private HotTypeListAdapter adapter;

    @BoundView(R.id.hot_type_recycler_view)
    private XRecyclerView recyclerView;
    /**
     * 滚动后显示的悬浮分类标签
     */
    @BoundView(R.id.hot_type_classily_tab)
    private ClassilyTabView classilyTabView;

    /**
     * Kept so both scroll listeners can ask for the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * The latest response of either kind. onLoadMore reads its paging fields, and it is null until
     * the first success.
     */
    private HotMarketMarketListGet.Info currentInfo;

    private HotMarketMarketListGet hotMarketMarketListGet = new HotMarketMarketListGet((new AsyCallBack<HotMarketMarketListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final HotMarketMarketListGet.Info info) throws Exception {
            currentInfo = info;
            // what is 0 for execute(context) and execute(context, false); only load-more passes 1.
            if (what == 0) {
                hotMarketMarketListGet.isShow = true;
                // Each ClassilyTabItem in the response gets the click callback and is also loaded
                // into the floating tab view, so taps on either bar take the same path.
                for (int i = 0; i < info.list.size(); i++) {
                    AppRecyclerAdapter.Item item = info.list.get(i);
                    if (item instanceof ClassilyTabItem) {
                        ClassilyTabItem tabItem = (ClassilyTabItem) item;
                        tabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(final ClassilyItem classilyItem) {
                                // Going back to page 1 makes the new category start from its first
                                // page; the result comes back with what 0, so it replaces the
                                // non-header rows.
                                hotMarketMarketListGet.page = 1;
                                hotMarketMarketListGet.id = classilyItem.id;
                                hotMarketMarketListGet.execute(context);
                                // Finds the second-level tab row in the adapter, fills it with the
                                // chosen category's children and rebinds its click callback on
                                // every first-level tap.
                                adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<HotTypeListAdapter.ClassilyTabTwoItem>(0) {
                                    @Override
                                    public void onItem(HotTypeListAdapter.ClassilyTabTwoItem item) {
                                        item.classilyTwoTabView.load(classilyItem.list);
                                        item.classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(ClassilyItem item) {
                                                hotMarketMarketListGet.page = 1;
                                                hotMarketMarketListGet.id = item.id;
                                                hotMarketMarketListGet.execute(context);
                                            }
                                        });
                                    }
                                });
                            }
                        };
                        classilyTabView.load(tabItem);
                    }
                }
                /*保留头部条目，其余替换为新列表*/
                adapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{HotTypeListAdapter.HotBannerItem.class, ClassilyTabItem.class, HotTypeListAdapter.ClassilyTabTwoItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            }else{
                //加载更多
                adapter.addList(info.list);
            }
        }
        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Stops both indicators whatever the result, including on load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_type);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName(getIntent().getStringExtra("title"));

        // The category id from the intent is used for the first request and for refreshes until a
        // tab is chosen.
        hotMarketMarketListGet.id = getIntent().getStringExtra("id");

        recyclerView.setAdapter(adapter = new HotTypeListAdapter(context));
        // The cast assumes verticalLayoutManager returns a LinearLayoutManager.
        recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                hotMarketMarketListGet.page = 1;
                hotMarketMarketListGet.execute(context, false);
            }
            @Override
            public void onLoadMore() {
                // More pages exist while total > per_page × current_page. For example, total 25
                // with per_page 10 at page 2 gives 25 > 20, so page 3 is requested; at page 3 it
                // gives 25 > 30, which is false. what 1 sends the result to addList.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    hotMarketMarketListGet.page = currentInfo.current_page + 1;
                    hotMarketMarketListGet.execute(context, false, 1);
                } else {
                    // With no further page, the indicators are stopped here, because no request
                    // runs that would reach onEnd.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23; older devices use RecyclerView's
        // scroll listener with the same visibility rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Visible once the first visible position is 2 or more; otherwise INVISIBLE,
                    // which keeps its layout space.
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        else
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });

        classilyTabView.showPopup(false);

        /*获取热卖列表*/
        hotMarketMarketListGet.execute(context);
    }

     /**
      * Puts the title and id extras that onAsyLayoutInit reads back.
      */
     public static void StartActivity(Context context, String title, String id)
     {
         context.startActivity(new Intent(context, HotTypeActivity.class).putExtra("title", title).putExtra("id", id));
     }
}

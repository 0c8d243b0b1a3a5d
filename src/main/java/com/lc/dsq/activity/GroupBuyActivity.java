/*
 * Shows group-buy items for a category chosen in a tab strip. The category request runs first. Its
 * success callback fills ClassilyTabView and attaches a click handler that sets class_id on the
 * GroupBuyGet request and reloads page 1. That request replaces the list for what 0 and appends
 * for a load-more, and refresh and load-more reuse the same request object.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GroupBuyAdapter;
import com.lc.dsq.conn.GetCouponListGet;
import com.lc.dsq.conn.GroupBuyGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

/**
 * @项目名称: DSQ
 * @类的注释: 团购分类页面
 */
public class GroupBuyActivity extends BaseActivity {

    /**
     * The progress dialog stays up from onStart until onEnd, whether the request succeeds or
     * fails.
     */
    private GetCouponListGet goodsTypeLeftListGet = new GetCouponListGet(new AsyCallBack<ClassilyTabItem>() {

        @Override
        public void onStart(int what) throws Exception {

            Http.getInstance().show(context);

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
        }

        @Override
        public void onSuccess(String toast, int what, Object object, ClassilyTabItem info) throws Exception {

            // Tapping a category changes class_id and reloads from the first page.
            info.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {

                    groupBuyGet.class_id = item.id;
                    groupBuyGet.page = 1;
                    groupBuyGet.execute(context, false);

                }
            };

            // The first category starts out selected, so an empty category list would throw here.
            classilyTabView.load(info, info.list.get(0).id);

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });


    private GroupBuyGet groupBuyGet = new GroupBuyGet(new AsyCallBack<GroupBuyGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GroupBuyGet.Info info) throws Exception {
            // Refresh and category taps send no request code and replace the list. Load-more
            // passes 1 and appends.
            if (what == 0) {
                groupBuyAdapter.setList(info.list);
            } else {
                groupBuyAdapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int what, Object object) throws Exception {
            UtilToast.show("请检查您的网络");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both spinners are cleared after every request, whatever the result.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @BoundView(R.id.classily_tab)
    private ClassilyTabView classilyTabView;

    @BoundView(R.id.recycler_view)
    private XRecyclerView recyclerView;

    private GroupBuyAdapter groupBuyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_group_buy);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("团购");
        // The category request is sent before the adapter is created, so the adapter is assigned
        // on the main thread before any later callback uses it.
        goodsTypeLeftListGet.execute();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(groupBuyAdapter = new GroupBuyAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                groupBuyGet.page = 1;
                groupBuyGet.execute(context, false);

            }

            @Override
            public void onLoadMore() {

                // The page number goes up before the request is sent and is not rolled back if it
                // fails, so a failed load-more skips that page on the next try.
                groupBuyGet.page++;
                groupBuyGet.execute(context, false, 1);

            }
        });
    }
}

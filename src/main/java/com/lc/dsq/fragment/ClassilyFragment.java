/*
 * Shows a category screen with three parts: a top tab strip loaded from classilyTopGet or from
 * cached JSON, a left list of categories, and a right three-column grid whose current section
 * title floats in includeView. Picking a left entry or a tab with an empty id asks for the
 * recommendation list; any other id asks for the right list of that id. Each of those requests
 * gets a new callback stamped with a serial, so only the newest reply fills the grid.
 * onActivityCreated registers with EventBus, starts the tab request, builds both adapters,
 * requests the left list and then loads the cached tabs. A FenLeiEventBusBean event re-runs the
 * tab request, and onDestroyView unregisters.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.adapter.ClassilyLeftAdapter;
import com.lc.dsq.adapter.ClassilyRightAdapter;
import com.lc.dsq.bean.FenLeiEventBusBean;
import com.lc.dsq.conn.ClassilyTopGet;
import com.lc.dsq.conn.GoodsTypeLeftListGet;
import com.lc.dsq.conn.GoodsTypeRecommendListGet;
import com.lc.dsq.conn.GoodsTypeRightListGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.utils.AppRecyclerFlotageManage2;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ClassilyFragment extends BaseFragment {
    @BoundView(R.id.titleBar_view)
    private View titleBar_view;

    @BoundView(R.id.classily_search)
    private View search;

    @BoundView(R.id.classilt_tab_view)
    private ClassilyTabView classilt_tab_view;

    @BoundView(R.id.classily_list_view)
    private ListView classilyListView;
    private ClassilyLeftAdapter classilyLeftAdapter;

    @BoundView(R.id.classily_recycler_view)
    private RecyclerView recyclerView;
    private ClassilyRightAdapter classilyRightAdapter;

    @BoundView(R.id.classily_include_view)
    private View includeView;

    /**
     * Holds the tab JSON: the value returned by addDataCache after a tab reply, or the string read
     * back under the same key in loadCache.
     */
    private String cache_json_data;


    private int position = 0;

    /**
     * Keeps the title of the current section pinned in includeView while the grid scrolls.
     */
    private AppRecyclerFlotageManage2 appRecyclerFlotageManage = new AppRecyclerFlotageManage2() {
        @Override
        protected void onViewChange(AppRecyclerAdapter.Item item, View view) {
            // Only TitleItem rows carry a title. For any other item the cast throws before
            // setText, the exception is swallowed and the pinned text stays as it was.
            try {
                TextView title = (TextView) view.findViewById(R.id.item_classily_right_title);
                title.setText(((ClassilyRightAdapter.TitleItem) item).title);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Grows by one each time latestOnlyCallBack is called. A reply is applied only while its stamp
     * still equals this value.
     */
    private int rightRequestSerial;

    /**
     * Shared by the recommendation and right-list requests; only the reply to the latest request
     * reaches it and fills the grid. handler() runs after setList so the floating header matches
     * the new items.
     */
    private AsyCallBack<List<AppRecyclerAdapter.Item>> asyCallBack = new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int what, List<AppRecyclerAdapter.Item> items) throws Exception {
            classilyRightAdapter.setList(items);
            appRecyclerFlotageManage.handler();
        }
    };

    /**
     * Example: tapping A stamps serial 1 and tapping B stamps serial 2. If A's reply arrives after
     * B's request was made, 1 != 2 and it is dropped, while B's reply passes. Only onSuccess is
     * guarded; the other callback methods keep their defaults.
     */
    private AsyCallBack<List<AppRecyclerAdapter.Item>> latestOnlyCallBack() {
        final int serial = ++rightRequestSerial;
        return new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
            @Override
            public void onSuccess(String toast, int what, List<AppRecyclerAdapter.Item> items) throws Exception {
                if (serial == rightRequestSerial) {
                    asyCallBack.onSuccess(toast, what, items);
                }
            }
        };
    }

    /**
     * Both click handlers replace this object, and the one below, with a new instance that has a
     * serial-guarded callback before each execute.
     */
    private GoodsTypeRecommendListGet goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(asyCallBack);
    private GoodsTypeRightListGet goodsTypeRightListGet = new GoodsTypeRightListGet(asyCallBack);

    /**
     * Fills the left list and selects its first entry with isClick false. This relies on the reply
     * holding at least one entry, because get(0) is called without a size check.
     */
    private GoodsTypeLeftListGet goodsTypeLeftListGet = new GoodsTypeLeftListGet(new AsyCallBack<GoodsTypeLeftListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GoodsTypeLeftListGet.Info info) throws Exception {
            classilyLeftAdapter.setList(info.list);
            classilyLeftAdapter.selectItem(info.list.get(0), false);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    private ClassilyTopGet classilyTopGet = new ClassilyTopGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String toast, int what, Object o, ClassilyTabItem classilyTabItem) throws Exception {
            // Stores the raw tab JSON under "goods_type/left_list", the key loadCache reads, so
            // the next launch can draw the tabs before the network replies.
            cache_json_data = BaseApplication.dbManager.addDataCache("goods_type/left_list", classilyTabItem.json_data);
            Log.e("商品分类左侧", classilyTabItem.json_data);

            // Set on the item before load so the tab view has the click handler when it builds the
            // tabs. Tab clicks take the same empty-id versus id split as the left list.
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    if (item.id.equals("")) {
                        goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(latestOnlyCallBack());
                        goodsTypeRecommendListGet.execute(getActivity());
                    } else {
                        // The id is set on a new request object before each execute.
                        goodsTypeRightListGet = new GoodsTypeRightListGet(latestOnlyCallBack());
                        goodsTypeRightListGet.id = item.id;
                        goodsTypeRightListGet.execute(getActivity());
                    }
                }
            };

            // Preselects list entry FenLeiEventBusBean.position + 1. For example, position 0
            // selects entry 1, so the list needs at least position + 2 entries.
            classilt_tab_view.load(classilyTabItem, classilyTabItem.list.get(FenLeiEventBusBean.position + 1).id);
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 注册EventBus
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).statusBarView(titleBar_view).statusBarDarkFont(true).init();
        // The tab request runs asynchronously. The left adapter, the grid adapter and the tab view
        // must all exist before replies arrive, and they are set up further down in this method.
        classilyTopGet.execute(false);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(SearchActivity.class);
            }
        });

        // An empty id means the recommendation list. Otherwise a right-list request carries the
        // item id, and isClick is passed on to execute.
        classilyListView.setAdapter(classilyLeftAdapter = new ClassilyLeftAdapter(getActivity(), new ClassilyLeftAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(GoodsTypeLeftListGet.GoodsType item, boolean isClick) {
                if (item.id.equals("")) {
                    goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(latestOnlyCallBack());
                    goodsTypeRecommendListGet.execute(getActivity(), isClick);
                } else {
                    goodsTypeRightListGet = new GoodsTypeRightListGet(latestOnlyCallBack());
                    goodsTypeRightListGet.id = item.id;
                    goodsTypeRightListGet.execute(getActivity(), isClick);
                }
            }
        }));

        recyclerView.setAdapter(classilyRightAdapter = new ClassilyRightAdapter(getActivity()));
        // Grid of 3 columns built by the adapter's own helper.
        recyclerView.setLayoutManager(classilyRightAdapter.gridLayoutManager(getActivity(), 3));
        // Binds includeView as the floating view for TitleItem rows. This must come after the
        // adapter is set, because handler() in the shared callback depends on it.
        appRecyclerFlotageManage.init(recyclerView, classilyRightAdapter).boundViewItem(ClassilyRightAdapter.TitleItem.class, includeView);

        goodsTypeLeftListGet.execute(getActivity(), false, -100);

        // Runs after the tab request has started, so cached tabs can show while it is pending. A
        // later network reply reloads the tab view.
        loadCache();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onActivityCreated, so events are not delivered to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_classily;
    }

    /**
     * A null or empty cache is skipped. A parse error or a list too short for the preselect index
     * is caught and printed, which leaves the tab view unchanged.
     */
    public void loadCache() {
        try {
            cache_json_data = BaseApplication.dbManager.getDataCache("goods_type/left_list");
            if (cache_json_data != null && !cache_json_data.isEmpty()) {
                ClassilyTabItem classilyTabItem = new ClassilyTabItem(new JSONArray(cache_json_data));
                classilt_tab_view.load(classilyTabItem, classilyTabItem.list.get(FenLeiEventBusBean.position + 1).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取EventBus之间的联系
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(FenLeiEventBusBean event) {
        // 调接口
        classilyTopGet.execute(false);
    }

}

/*
 * Runs a two-level category browser: a tab strip, a left list of goods types, and a right grid
 * that shows the items of the selected type. On start it issues the tab and left-list requests,
 * then fills the tab strip from the copy cached in the local database. The tab reply overwrites
 * that cache. Selecting a tab or a left item issues either a recommend request (empty id) or a
 * right-list request (that id). All of those replies go through latestOnlyCallBack, so only the
 * newest request updates the grid. A pinned header above the grid mirrors the section title
 * currently at the top.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ClassilyLeftAdapter;
import com.lc.dsq.adapter.ClassilyRightAdapter;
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

import org.json.JSONArray;

public class ClassilyActivity extends BaseActivity {

    @BoundView(R.id.classilt_tab_view)
    private ClassilyTabView classilt_tab_view;
    @BoundView(R.id.classily_list_view)
    private ListView classilyListView;
    @BoundView(R.id.classily_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.classily_search)
    private View search;
    @BoundView(R.id.title_back)
    private LinearLayout title_back;
    @BoundView(R.id.classily_include_view)
    private View includeView;
    private ClassilyLeftAdapter classilyLeftAdapter;
    private ClassilyRightAdapter classilyRightAdapter;

    private String cache_json_data;

    /**
     * Keeps includeView pinned over the grid as a floating section header. When the tracked item
     * changes, its title is copied into the header's title view.
     */
    private AppRecyclerFlotageManage2 appRecyclerFlotageManage = new AppRecyclerFlotageManage2() {

        @Override
        protected void onViewChange(AppRecyclerAdapter.Item item, View view) {
            // The cast fails for any item that is not a TitleItem. The exception is swallowed, so
            // the header simply keeps its previous text.
            try {
                ((TextView) view.findViewById(R.id.item_classily_right_title)).setText(((ClassilyRightAdapter.TitleItem) item).title);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Incremented once per grid request; the newest value marks the only request whose reply may
     * be shown.
     */
    private int rightRequestSerial;

    /**
     * The recommend request and the right-list request share this callback; only the reply to
     * the latest request reaches it and fills the grid.
     */
    private AsyCallBack<List<AppRecyclerAdapter.Item>> asyCallBack = new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> items) throws Exception {
            classilyRightAdapter.setList(items);
            appRecyclerFlotageManage.handler();
        }
    };

    /**
     * Each call takes the next serial and captures it in the returned callback, which forwards to
     * asyCallBack only if no newer request was made since. Example: tapping A takes serial 1, then
     * tapping B takes serial 2. If A's reply arrives late, 1 != 2 and it is dropped; B's reply
     * matches 2 and fills the grid.
     */
    private AsyCallBack<List<AppRecyclerAdapter.Item>> latestOnlyCallBack() {
        final int serial = ++rightRequestSerial;
        return new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
            @Override
            public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> items) throws Exception {
                if (serial == rightRequestSerial) {
                    asyCallBack.onSuccess(toast, type, items);
                }
            }
        };
    }

    private GoodsTypeRecommendListGet goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(asyCallBack);
    private GoodsTypeRightListGet goodsTypeRightListGet = new GoodsTypeRightListGet(asyCallBack);


    private GoodsTypeLeftListGet goodsTypeLeftListGet = new GoodsTypeLeftListGet(new AsyCallBack<GoodsTypeLeftListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, GoodsTypeLeftListGet.Info info) throws Exception {
            classilyLeftAdapter.setList(info.list);
            // Preselects the first goods type without the select flag. An empty list would throw
            // at get(0).
            classilyLeftAdapter.selectItem(info.list.get(0), false);
        }
    });

    private ClassilyTopGet classilyTopGet = new ClassilyTopGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String toast, int type, Object o, final ClassilyTabItem classilyTabItem) throws Exception {
            // Saves the raw tab JSON under "goods_type/left_list", the same key loadCache reads,
            // so the next launch can show these tabs before the network replies.
            cache_json_data = BaseApplication.dbManager.addDataCache("goods_type/left_list", classilyTabItem.json_data);
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    // An empty id marks the recommend tab. Every other tab requests its own items
                    // by id. Each branch creates a fresh request so it carries its own serial.
                    if (item.id.equals("")) {
                        goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(latestOnlyCallBack());
                        goodsTypeRecommendListGet.execute(ClassilyActivity.this.context);
                    } else {
                        goodsTypeRightListGet = new GoodsTypeRightListGet(latestOnlyCallBack());
                        goodsTypeRightListGet.id = item.id;
                        goodsTypeRightListGet.execute(ClassilyActivity.this.context);
                    }
                }
            };
            // Opens the strip on the first tab's id. An empty list would throw at get(0).
            classilt_tab_view.load(classilyTabItem, classilyTabItem.list.get(0).id);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classily);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    public void init() {
        classilyTopGet.execute(false);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(SearchActivity.class);
            }
        });
        // Same routing as the tab callback, except the left adapter's select flag is passed
        // through to execute.
        classilyListView.setAdapter(classilyLeftAdapter = new ClassilyLeftAdapter(context, new ClassilyLeftAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(GoodsTypeLeftListGet.GoodsType item, boolean seletc) {
                if (item.id.equals("")) {
                    goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(latestOnlyCallBack());
                    goodsTypeRecommendListGet.execute(ClassilyActivity.this.context, seletc);
                } else {
                    goodsTypeRightListGet = new GoodsTypeRightListGet(latestOnlyCallBack());
                    goodsTypeRightListGet.id = item.id;
                    goodsTypeRightListGet.execute(ClassilyActivity.this.context, seletc);
                }
            }
        }));

        recyclerView.setAdapter(classilyRightAdapter = new ClassilyRightAdapter(context));
        // Lays the right adapter out as a three-column grid.
        recyclerView.setLayoutManager(classilyRightAdapter.gridLayoutManager(context, 3));
        // Binds TitleItem rows to includeView so that view acts as the floating title for the
        // section in view.
        appRecyclerFlotageManage.init(recyclerView, classilyRightAdapter).boundViewItem(ClassilyRightAdapter.TitleItem.class, includeView);


        goodsTypeLeftListGet.execute(context, false, -100);

        // Runs after the requests are issued. Whichever of the cache load and the tab reply fills
        // the strip last decides what it shows.
        loadCache();
    }


    /**
     * Any failure here (nothing cached, bad JSON, an empty tab list) is printed and ignored,
     * leaving the strip as it was.
     */
    public void loadCache() {
        try {
            cache_json_data = BaseApplication.dbManager.getDataCache("goods_type/left_list");
            if (cache_json_data != null && !cache_json_data.isEmpty()) {
                ClassilyTabItem classilyTabItem = new ClassilyTabItem(new JSONArray(cache_json_data));
                classilt_tab_view.load(classilyTabItem, classilyTabItem.list.get(0).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

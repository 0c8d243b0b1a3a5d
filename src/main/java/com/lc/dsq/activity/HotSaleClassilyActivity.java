/*
 * Shows one category's hot-sale ranking: a strip of first-level tabs, a second-level tab header
 * inside the list, and the goods below it. onAsyLayoutInit sets up the list and header, then
 * requests the tab data for the HotSaleItem passed in the intent. When the tabs arrive they get a
 * click callback: picking a first-level tab loads its children into the header and fetches goods
 * by that tab's id, and picking a second-level tab fetches goods by its own id. Both paths share
 * hotSaleGoodsListGet and overwrite its parenTid before each execute.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HotSaleAdapter;
import com.lc.dsq.adapter.HotSaleClassilyAdapter;
import com.lc.dsq.conn.HotSaleGoodsListGet;
import com.lc.dsq.conn.HotSaleTypeListGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.ClassilyTabView;
import com.lc.dsq.view.ClassilyTwoTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

/**
 * 热卖榜单-分类
 */
public class HotSaleClassilyActivity extends BaseActivity
{
    @BoundView(R.id.hot_sale_classily_tab)
    private ClassilyTabView classilyTabView;

    @BoundView(R.id.hot_sale_classily_recycler_view)
    private XRecyclerView recyclerView;

    /**
     * Created in onAsyLayoutInit and added as the list header; the tab callbacks use it, so they
     * rely on layout init having run first.
     */
    private ClassilyTwoTabView classilyTwoTabView;

    private HotSaleClassilyAdapter hotSaleClassilyAdapter;

    /**
     * Loads the first-level tabs. It shows the loading dialog when it starts and dismisses it on
     * failure; on success the goods request closes it instead.
     */
    private HotSaleTypeListGet hotSaleTypeListGet = new HotSaleTypeListGet(new AsyCallBack<ClassilyTabItem>()
    {
        @Override
        public void onStart(int what) throws Exception
        {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int what, Object object, ClassilyTabItem item) throws Exception
        {
            // The callback is set on the item before the item is passed to classilyTabView.load,
            // so the view receives it together with the data.
            item.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack()
            {
                @Override
                public void onItemClick(ClassilyItem item)
                {
                    classilyTwoTabView.load(item.list);
                    hotSaleGoodsListGet.parenTid = item.id;
                    hotSaleGoodsListGet.execute(context);
                }
            };
            // The response's extra object is cast to String; any other type would throw
            // ClassCastException here.
            classilyTabView.load(item, (String) object);
        }

        @Override
        public void onFail(String toast, int what) throws Exception
        {
            Http.getInstance().dismiss();
        }
    });

    private HotSaleGoodsListGet hotSaleGoodsListGet = new HotSaleGoodsListGet(new AsyCallBack<HotSaleGoodsListGet.Info>()
    {
        @Override
        public void onSuccess(String toast, int what, HotSaleGoodsListGet.Info info) throws Exception
        {
            // The adapter's list is replaced rather than appended, so switching tabs shows only
            // the newly chosen category's goods.
            hotSaleClassilyAdapter.setList(info.list);
            // An empty result shows the empty-state view keyed to this request class.
            if (info.list.size() == 0)
                AsyActivityView.nothing(context, HotSaleGoodsListGet.class);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception
        {
            // Stops both list indicators and closes the loading dialog that the tab request
            // opened.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            Http.getInstance().dismiss();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_sale_classily);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState)
    {
        setTitleName("热卖榜");

        recyclerView.addHeaderView(classilyTwoTabView = new ClassilyTwoTabView(this));
        classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack()
        {
            @Override
            public void onItemClick(ClassilyItem item)
            {
                hotSaleGoodsListGet.parenTid = item.id;
                hotSaleGoodsListGet.execute(context);
            }
        });
        // Pull-to-refresh is turned off and no loading listener is set, so goods load only on tab
        // clicks.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(hotSaleClassilyAdapter = new HotSaleClassilyAdapter(this));
        hotSaleClassilyAdapter.setType(0);

        // Requires a Serializable "HotSaleItem" extra in the intent; if it is missing, reading .id
        // throws NullPointerException.
        hotSaleTypeListGet.execute(this, false, ((HotSaleAdapter.HotSaleItem) getIntent().getSerializableExtra("HotSaleItem")).id);
    }
}

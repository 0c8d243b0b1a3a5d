/*
 * Shows a four-column grid of brands filtered by an initial-letter range and by the type_id from
 * the launching intent. Five letter-range tabs, with A-E selected first, set the letter filter and
 * reload page 1. Pull-to-refresh reloads page 1 under the current filter. Load-more requests the
 * next page while the last response allows it. All requests share one BrandBrandIndexGet, so
 * letter, type_id and page set on it carry over to later calls.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BrandAdapter;
import com.lc.dsq.conn.BrandBrandIndexGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class BrandsListActivity extends BaseActivity {

    @BoundView(R.id.brands_list_classily_tab)
    private ClassilyTabView classilyTabView;
    @BoundView(R.id.brands_list_recycler_view)
    private XRecyclerView xRecyclerView;
    private BrandAdapter brandAdapter;
    /**
     * Last response; its current_page and total gate load-more.
     */
    private BrandBrandIndexGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_brands_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("品牌街");

        classilyTabView.showPopup(false);
        classilyTabView.load(createTab());

        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                brandBrandIndexGet.page = 1;
                brandBrandIndexGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page only while current_page is below total. Current_page 2
                // with total 5 asks for page 3; at current_page 5 it stops. In that case the
                // indicators are cleared here, since no request will reach onEnd.
                if (currentInfo != null && currentInfo.current_page < currentInfo.total) {
                    brandBrandIndexGet.page = currentInfo.current_page + 1;
                    brandBrandIndexGet.execute(context, false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        xRecyclerView.setAdapter(brandAdapter = new BrandAdapter(context));

        // 初始化
        brandBrandIndexGet.letter = "A,B,C,D,E";
        // Set once here; tab clicks change only letter and page, so this type filter stays on
        // every later request.
        brandBrandIndexGet.type_id = getIntent().getStringExtra("type_id");
        // The initial letter filter matches item1, the tab marked selected in createTab.
        brandBrandIndexGet.execute(context);
    }

    private BrandBrandIndexGet brandBrandIndexGet = new BrandBrandIndexGet(new AsyCallBack<BrandBrandIndexGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, BrandBrandIndexGet.Info info) throws Exception {
            currentInfo = info;
            // 0 replaces the grid; any other value, as sent by load-more, appends.
            if (what == 0) {
                brandAdapter.setList(info.list);
            } else {
                brandAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    // 首字母
    private ClassilyTabItem createTab() {
        // Each item's id is the comma-separated letter list sent as the request's letter filter;
        // its title is the tab label.
        ClassilyTabItem classilyTabItem = new ClassilyTabItem();

        // 第一个
        ClassilyItem item1 = new ClassilyItem();
        item1.isSelect = true;
        item1.id = "A,B,C,D,E";
        item1.title = "A-E";
        classilyTabItem.list.add(item1);

        // 第二个
        ClassilyItem item2 = new ClassilyItem();
        item2.id = "F,G,H,I,J";
        item2.title = "F-J";
        classilyTabItem.list.add(item2);

        // 第三个
        ClassilyItem item3 = new ClassilyItem();
        item3.id = "K,L,M,N,O";
        item3.title = "K-O";
        classilyTabItem.list.add(item3);

        // 第四个
        ClassilyItem item4 = new ClassilyItem();
        item4.id = "P,Q,R,S,T";
        item4.title = "P-T";
        classilyTabItem.list.add(item4);

        // 第五个
        ClassilyItem item5 = new ClassilyItem();
        item5.id = "U,V,W,X,Y,Z";
        item5.title = "U-Z";
        classilyTabItem.list.add(item5);

        // 切换首字母后从第一页重新加载
        classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem item) {
                brandBrandIndexGet.letter = item.id;
                // Resetting page to 1 keeps a new letter range from starting at the previous
                // range's page.
                brandBrandIndexGet.page = 1;
                brandBrandIndexGet.execute(context);
            }
        };
        return classilyTabItem;
    }

}

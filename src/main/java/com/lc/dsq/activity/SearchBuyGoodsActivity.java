/*
 * Lists goods in a two-column grid with three sort tabs and a keyword search, all driving one
 * shared request object. Taps and the search button write page, title, sale_number and price into
 * shopApplyGoodsListPost and run it, while pull-to-refresh and load-more reuse whatever those
 * fields already hold. The callback keeps the returned page info in currentInfo, which load-more
 * reads to pick the next page. A what of 0 replaces the list and 1 appends to it. onClickMenu only
 * repaints the tab labels and arrows to match menu_index and b_asc.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BuyGoodsAdapter;
import com.lc.dsq.conn.ShopApplyGoodsListPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SearchBuyGoodsActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.iv_menu_02)
    private ImageView iv_menu_02;
    @BoundView(R.id.iv_menu_03)
    private ImageView iv_menu_03;
    @BoundView(isClick = true,value = R.id.ll_menu_01)
    private LinearLayout ll_menu_01;
    @BoundView(isClick = true,value = R.id.ll_menu_02)
    private LinearLayout ll_menu_02;
    @BoundView(isClick = true,value = R.id.ll_menu_03)
    private LinearLayout ll_menu_03;
    @BoundView(R.id.tv_menu_01)
    private TextView tv_menu_01;
    @BoundView(R.id.tv_menu_02)
    private TextView tv_menu_02;
    @BoundView(R.id.tv_menu_03)
    private TextView tv_menu_03;
    @BoundView(R.id.goods_recyclerview)
    private XRecyclerView goods_recyclerview;
    @BoundView(R.id.search_view)
    private EditText search_view;//搜索文本框
    @BoundView(isClick = true,value = R.id.search_ll)
    private LinearLayout search_ll;//搜索按钮

    /**
     * Active tab: 0 sends no sort key, 1 sorts by sale_number and 2 sorts by price.
     */
    private int menu_index = 0;
    /**
     * Sort direction of the active tab, shared by tabs 1 and 2. Moving from one of these tabs to
     * the other resets it, so a direction never carries over between them.
     */
    private boolean b_asc = false;
    private BuyGoodsAdapter buyGoodsAdapter;
    private String class_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_buy_goods);
        // Paints tab 0 as active before any data arrives; b_asc has no effect on tab 0.
        onClickMenu(menu_index,b_asc);
        // class_id must reach the request before the first execute below. It is null when the
        // intent has no such extra.
        shopApplyGoodsListPost.class_id = class_id = getIntent().getStringExtra("class_id");
        buyGoodsAdapter = new BuyGoodsAdapter(this);
        goods_recyclerview.setAdapter(buyGoodsAdapter);
        goods_recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        goods_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with the current sort and keyword, and what 0 makes
                // the callback replace the list.
                shopApplyGoodsListPost.page = 1;
                shopApplyGoodsListPost.execute(context,false,0);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page only while current_page is below total. For example,
                // current_page 2 with total 5 sends page 3 with what 1, so the results are
                // appended. Otherwise both spinners are stopped here, since no request will end
                // them.
                if (currentInfo !=null && currentInfo.current_page<currentInfo.total)
                {
                    shopApplyGoodsListPost.page = currentInfo.current_page + 1;
                    shopApplyGoodsListPost.execute(context,false,1);
                }else {
                    goods_recyclerview.loadMoreComplete();
                    goods_recyclerview.refreshComplete();
                }
            }
        });
        // The first load runs after the adapter is set, because the callback writes into
        // buyGoodsAdapter.
        shopApplyGoodsListPost.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_menu_01:
                menu_index = 0;
                onClickMenu(menu_index,b_asc);
                shopApplyGoodsListPost.page = 1;
                shopApplyGoodsListPost.sale_number = "";
                shopApplyGoodsListPost.price = "";
                shopApplyGoodsListPost.execute();
                break;
            case R.id.ll_menu_02:
                // The first tap on the sales tab sorts descending, and each further tap flips the
                // direction: desc, asc, desc.
                if (menu_index==1)
                {
                    b_asc = !b_asc;
                }else {
                    menu_index = 1;
                    b_asc = false;
                }
                onClickMenu(menu_index,b_asc);
                shopApplyGoodsListPost.page = 1;
                if (b_asc)
                {
                    shopApplyGoodsListPost.sale_number = "asc";
                }else {
                    shopApplyGoodsListPost.sale_number = "desc";
                }
                // Only one sort key is sent at a time, so the price order is cleared.
                shopApplyGoodsListPost.price = "";
                shopApplyGoodsListPost.execute();
                break;
            case R.id.ll_menu_03:
                // Unlike the sales tab, the price tab starts ascending on its first tap and then
                // toggles.
                if (menu_index==2)
                {
                    b_asc = !b_asc;
                }else {
                    menu_index = 2;
                    b_asc = true;
                }
                onClickMenu(menu_index,b_asc);
                shopApplyGoodsListPost.page = 1;
                shopApplyGoodsListPost.sale_number = "";
                if (b_asc)
                {
                    shopApplyGoodsListPost.price = "asc";
                }else {
                    shopApplyGoodsListPost.price = "desc";
                }
                shopApplyGoodsListPost.execute();
                break;
            case R.id.search_ll:
                // The keyword stays in title, so later sort taps, refreshes and pages keep
                // filtering by it. An empty box sends an empty title.
                String keyword = search_view.getText().toString();
                shopApplyGoodsListPost.page = 1;
                shopApplyGoodsListPost.title = keyword;
                shopApplyGoodsListPost.sale_number = "";
                shopApplyGoodsListPost.price = "";
                shopApplyGoodsListPost.execute();
                // Tab 0 becomes the active tab, so a later tap on a sort tab starts afresh.
                menu_index = 0;
                onClickMenu(menu_index,b_asc);
                break;
        }
    }
    /**
     * Last page info from the server, null until the first success. While it is null, load-more
     * only stops the spinners.
     */
    private ShopApplyGoodsListPost.Info currentInfo;
    /**
     * Built as a field initializer, so it already exists when onCreate sets class_id and runs it.
     */
    private ShopApplyGoodsListPost shopApplyGoodsListPost = new ShopApplyGoodsListPost(new AsyCallBack<ShopApplyGoodsListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopApplyGoodsListPost.Info info) throws Exception {
            currentInfo = info;
            if (what==0)
            {
                buyGoodsAdapter.setList(info.list);
            }else {
                buyGoodsAdapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // Shows the message that came back with the failed request.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped because the same callback serves refresh, load-more and
            // tab taps.
            goods_recyclerview.loadMoreComplete();
            goods_recyclerview.refreshComplete();
        }
    });
    /**
     * Resets all three labels to the normal color and both arrows to the neutral icon, then
     * highlights tab i. For tabs 1 and 2 it also shows the arrow for b, where true means
     * ascending. An i outside 0 to 2 leaves every tab unhighlighted.
     */
    public void onClickMenu(int i,boolean b)
    {
        tv_menu_01.setTextColor(getResources().getColor(R.color.s33));
        tv_menu_02.setTextColor(getResources().getColor(R.color.s33));
        tv_menu_03.setTextColor(getResources().getColor(R.color.s33));
        iv_menu_02.setBackgroundResource(R.mipmap.buy_goods_switch_not);
        iv_menu_03.setBackgroundResource(R.mipmap.buy_goods_switch_not);

        if (i==0)
        {
            tv_menu_01.setTextColor(getResources().getColor(R.color.e7));
        }else if (i==1)
        {
            tv_menu_02.setTextColor(getResources().getColor(R.color.e7));
            if (b)
            {
                iv_menu_02.setBackgroundResource(R.mipmap.buy_goods_asc);
            }else {
                iv_menu_02.setBackgroundResource(R.mipmap.buy_goods_desc);
            }
        }else if (i==2)
        {
            tv_menu_03.setTextColor(getResources().getColor(R.color.e7));
            if (b)
            {
                iv_menu_03.setBackgroundResource(R.mipmap.buy_goods_asc);
            }else {
                iv_menu_03.setBackgroundResource(R.mipmap.buy_goods_desc);
            }
        }
    }
}

/*
 * Lists integral goods by category. onCreate requests the category list through
 * goodsTypeLeftListGet, whose success handler prepends a "recommended" entry with id "0", loads
 * the tab view with that entry selected, and makes tab clicks reload goods for the chosen class_id
 * from page 1. integralGoodsListPost is shared state: tab clicks, pull-to-refresh and load-more
 * set its page and class_id before each execute, and its results feed V2IntegralShopAdapter.
 * Clicking an exchange item opens NormalGoodDetailsActivity.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.conn.GetCouponListGet;
import com.lc.dsq.conn.IntegralGoodsListPost;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class ISClassificationActivity extends BaseActivity {

    private V2IntegralShopAdapter adapter;

    @BoundView(R.id.classily_tab)
    private ClassilyTabView classily_tab;

    @BoundView(R.id.goods_recyclerview)
    private XRecyclerView goods_recyclerview;

    /**
     * On success, page 1 goes to adapter.addList and any other page to adapter.setList; onEnd
     * stops both the refresh and load-more indicators after success or failure.
     */
    public IntegralGoodsListPost integralGoodsListPost = new IntegralGoodsListPost(new AsyCallBack<IntegralGoodsListPost.Info>() {

        @Override
        public void onSuccess(String toast, int page, IntegralGoodsListPost.Info info) throws Exception {
            if (page == 1) {
                adapter.addList(info.goods);
            }else{
                adapter.setList(info.goods);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            goods_recyclerview.refreshComplete();
            goods_recyclerview.loadMoreComplete();
        }

    });

    /**
     * onStart shows the shared Http progress dialog and onEnd dismisses it, so the dialog closes
     * on success or failure.
     */
    private GetCouponListGet goodsTypeLeftListGet = new GetCouponListGet(new AsyCallBack<ClassilyTabItem>() {

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int what, Object info, ClassilyTabItem classilyTabItem) throws Exception {
            // The click handler is attached before the tab view is loaded, so it is in place for
            // any click.
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {

                @Override
                public void onItemClick(ClassilyItem item) {
                    // Resetting page to 1 makes a newly chosen class start from its first page.
                    integralGoodsListPost.page = 1;
                    integralGoodsListPost.class_id = item.id;
                    integralGoodsListPost.execute(context,false);
                }
            };

            // This entry goes in front of the server categories and its id "0" is the one selected
            // initially.
            ClassilyItem classilyMenuItem = new ClassilyItem();
            classilyMenuItem.id = "0";
            classilyMenuItem.parenTid = "";
            classilyMenuItem.title = "推荐分类";
            classilyTabItem.list.add(0, classilyMenuItem);

            classily_tab.load(classilyTabItem, classilyTabItem.list.get(0).id);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_classification);
        
        setTitleName("兑换分类");
        //商品分类左侧数据网络
        goodsTypeLeftListGet.execute(false);

        goods_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapter = new V2IntegralShopAdapter(this);

        // Only exchange item clicks act; flash-sale, menu and record callbacks are empty.
        adapter.setOnItemClickCallBack(new V2IntegralShopAdapter.OnItemClickCallBack() {
            @Override
            public void onExchangeItemClick(ISExchangeChildItem isExchangeChildItem) {

                NormalGoodDetailsActivity.StartActivity(ISClassificationActivity.this.context, isExchangeChildItem.price, isExchangeChildItem.goods_id, isExchangeChildItem.picUrl);
            }

            @Override
            public void onFlashSaleItemClick(ISFlashSaleChildItem mFlashSaleChildItem) {

            }

            @Override
            public void onFlashSaleTitleMoveClick() {

            }

            @Override
            public void onMenuClick(int position) {

            }

            @Override
            public void onRecordView(int position, ISRecordItem isRecordItem) {

            }
        });

        goods_recyclerview.setAdapter(adapter);
        goods_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh keeps the current class_id and restarts from page 1.
                integralGoodsListPost.page = 1;
                integralGoodsListPost.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // Load-more increments page before executing, so two load-mores after a refresh
                // request page 3; this call passes an extra argument 1 that refresh does not.
                integralGoodsListPost.page +=1;
                integralGoodsListPost.execute(context,false,1);
            }

        });
    }

}

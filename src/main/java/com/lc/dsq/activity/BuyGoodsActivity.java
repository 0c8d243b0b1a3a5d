/*
 * Lists purchasable goods in a two-column grid, filtered by a category tab bar, with search and
 * sharing. The category request runs first: its result fills the tab bar and installs a click
 * handler that sets the category id and loads page one of the goods. Pull-to-refresh and load-more
 * reuse the same goods request object, whose class_id and page fields carry the current filter and
 * page between calls. Search is gated by shop_status, which is read from the launching intent.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BuyGoodsAdapter;
import com.lc.dsq.conn.BuyGoodsClassilyGet;
import com.lc.dsq.conn.ShopApplyGoodsListPost;
import com.lc.dsq.dialog.BuyGoodsNoPermDialog;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class BuyGoodsActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.rl_search)
    private RelativeLayout rl_search;
    @BoundView(R.id.goods_recyclerview)
    private XRecyclerView goods_recyclerview;
    private BuyGoodsAdapter buyGoodsAdapter;
    @BoundView(R.id.classily_tab)
    private ClassilyTabView classily_tab;

    /**
     * Parsed from the "shop_status" string extra. A value of 0 blocks search with a dialog; any
     * other value allows it.
     */
    public int shop_status = 0;//是否拿货权限 0无 1有

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_goods);
        setTitleName("采好货");
        classily_tab.showPopup(false);
        setRightImage(R.mipmap.xsqg_fx_04);
        try{
            // A missing extra or non-numeric text throws NumberFormatException, and both cases
            // fall back to 0.
            shop_status = Integer.valueOf(getIntent().getStringExtra("shop_status"));
        }catch (NumberFormatException e){
            e.printStackTrace();
            shop_status = 0;
        }

        buyGoodsAdapter = new BuyGoodsAdapter(this);
        goods_recyclerview.setAdapter(buyGoodsAdapter);
        goods_recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        goods_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopApplyGoodsListPost.page = 1;
                shopApplyGoodsListPost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Stops when there is no response yet or current_page has reached total. Otherwise
                // it requests the next page as type 1; for example, page 1 with total 3 asks for
                // page 2.
                if (currentInfo == null || currentInfo.current_page >= currentInfo.total) {
                    goods_recyclerview.loadMoreComplete();
                    goods_recyclerview.refreshComplete();
                } else {
                    shopApplyGoodsListPost.page = currentInfo.current_page + 1;
                    shopApplyGoodsListPost.execute(context, false, 1);
                }
            }
        });
        buyGoodsClassilyGet.execute();
    }

    @Override
    public void onRightClick(View view) {
        new ShareUtils().sharePop(this,ShareUtils.getBuyGoods(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                // Without permission the dialog is shown, and neither of its buttons does anything
                // further.
                if (shop_status == 0){
                    new BuyGoodsNoPermDialog(context){

                        @Override
                        public void onLeftBut() {

                        }

                        @Override
                        public void onRightBut() {

                        }
                    }.show();
                }else {
                    // Search opens within the category currently selected in the tab bar.
                    startActivity(new Intent(this,SearchBuyGoodsActivity.class)
                            .putExtra("class_id",shopApplyGoodsListPost.class_id));
                }
                break;
        }
    }

    private BuyGoodsClassilyGet buyGoodsClassilyGet=new BuyGoodsClassilyGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, ClassilyTabItem info) throws Exception {
            // Clicking a tab resets paging to page 1 and reloads with the default execute call.
            // The class_id stays set, so refresh, load-more and search all use it.
            info.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem info) {
                    shopApplyGoodsListPost.class_id = info.id;
                    shopApplyGoodsListPost.page = 1;
                    shopApplyGoodsListPost.execute();
                }
            };
            // Loads the tabs with the first category's id as the selection. This requires at least
            // one category, because get(0) throws on an empty list.
            classily_tab.load(info, info.list.get(0).id);
        }
    });


    private ShopApplyGoodsListPost.Info currentInfo;
    private ShopApplyGoodsListPost shopApplyGoodsListPost = new ShopApplyGoodsListPost(new AsyCallBack<ShopApplyGoodsListPost.Info>(){

        @Override
        public void onSuccess(String toast, int type, ShopApplyGoodsListPost.Info info) throws Exception {
            // Stored for onLoadMore's bounds check. Type 0 replaces the grid, and type 1 appends
            // to it.
            currentInfo = info;
            if(type == 0){
                buyGoodsAdapter.setList(info.list);
            }else {
                buyGoodsAdapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failure only shows the server message; the grid keeps its current items.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String function, int type) throws Exception {
            // Both indicators are stopped, whichever action started the request.
            goods_recyclerview.loadMoreComplete();
            goods_recyclerview.refreshComplete();
        }
    });
}

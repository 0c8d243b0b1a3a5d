/*
 * Fetches the bargain goods list once when the screen opens and shows it in a RecyclerView with a
 * gray one-pixel divider. The adapter and layout manager are created inside the success callback,
 * so the list stays empty until the response arrives. Tapping the tv_kan child of a row opens the
 * normal goods detail screen for that row's id.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BargainGoodsAdapter;
import com.lc.dsq.conn.BargainGoodsListGet;
import com.lc.dsq.view.CustomTitleView;
import com.lc.dsq.view.DividerDecoration;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/*
砍价--砍价商品
 */
public class BargainGoodsActivity extends CustomTitleView {

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargaingoods);
        setTitleName("砍价商品");
        initData();
    }
    /**
     * A field initializer, so the request exists before onCreate calls initData; by the time the
     * callback runs, recyclerView is already bound.
     */
    private BargainGoodsListGet goodsListGet = new BargainGoodsListGet(new AsyCallBack<BargainGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final BargainGoodsListGet.Info info) throws Exception {
            BargainGoodsAdapter adapter = new BargainGoodsAdapter(info.dataBeans);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(BargainGoodsActivity.this));
            recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#8e8e8e"),1));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same info.dataBeans list the adapter was built
                    // from, reached through the captured final info.
                    BargainGoodsListGet.DataBean dataBean = info.dataBeans.get(position);
                    if (view.getId()==R.id.tv_kan){
                        NormalGoodDetailsActivity.StartActivity(context, dataBean.id);
                    }
                }
            });
        }
    });

    private void initData() {
        goodsListGet.execute();
    }
}

/*
 * Shows one merchant's page: a header with the shop logo and name, a tap-to-call shop row, and
 * that merchant's goods in a two-column staggered grid with pull-to-refresh and load-more.
 * onCreate reads member_id, title, shop_logo and shop_phone from the Intent, fills the header, and
 * wires the call and back buttons. initData then attaches the adapter and requests page 1. Each
 * request puts member_id and the page on one shared post object. The success callback appends that
 * page's goods to the adapter's list, or toasts that there is no more data.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ToursimShopDetalGoodListAdapter;
import com.lc.dsq.conn.ToursimShopDetailGoodsListPost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：商家详情列表
 */

public class ToursimShopDetalGoodListActivity extends BaseActivity {

    @BoundView(R.id.ll_back)
    LinearLayout ll_back;
    @BoundView(R.id.tv_des)
    TextView tv_des;
    @BoundView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BoundView(R.id.tv_shop_tile)
    TextView tv_shop_tile;
    @BoundView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;
    private String member_id;
    private String title;
    private String shop_logo;
    private String shop_phone;
    @BoundView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private ToursimShopDetalGoodListAdapter adpter;
    private int page = 1;
    public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(ToursimShopDetalGoodListActivity.this).init();
        setContentView(R.layout.activity_toursim_shop_detal_good_list);
        member_id = getIntent().getStringExtra("member_id");
        title = getIntent().getStringExtra("title");
        shop_logo = getIntent().getStringExtra("shop_logo");
        shop_phone = getIntent().getStringExtra("shop_phone");
        // The Intent's shop_logo is appended to a fixed base address to form the image address
        // loaded into the header logo.
        GlideLoader.getInstance().get("http://www.mall-host.example/" + shop_logo,iv_shop_logo);
        tv_shop_tile.setText(title);
        // The shop title fills both the header name and the description text.
        tv_des.setText(title);
        adpter = new ToursimShopDetalGoodListAdapter(this, list);
        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the phone number on its own line. Only onAffirm places the
                // call, so dismissing the dialog dials nothing.
                new AffirmDialog(context, "是否拨打客服电话" + "\n" + shop_phone) {

                    @Override
                    public void onAffirm() {
                        UtilApp.call(shop_phone);
                    }
                }.show();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        setTitleName("商家主页");
    }

    private void initData() {

        recyclerview.setAdapter(adpter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);

        getList(member_id, page);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, the list is cleared and page reset to 1 before the
                // request, so a refresh replaces the grid with page 1. The refresh indicator stops
                // once the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adpter.notifyDataSetChanged();
                        page = 1;
                        recyclerview.scrollToPosition(0);
                        getList(member_id, page);
                        recyclerview.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before requesting, so each load-more asks for
                        // the page after the last requested one, whether or not that earlier page
                        // returned goods.
                        page++;
                    Log.e("数据", page + "///");
                        getList(member_id, page);
                        recyclerview.loadMoreComplete();

                    }
                }, 1000);

            }
        });

    }

    ToursimShopDetailGoodsListPost toursimShopDetailGoodsListPost = new ToursimShopDetailGoodsListPost(new AsyCallBack<ToursimShopDetailGoodsListPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, ToursimShopDetailGoodsListPost.Info info) throws Exception {
            super.onSuccess(toast, type, info);
            // An empty page adds nothing and shows the no-more-data toast; the adapter is notified
            // in both cases.
            if (info.list.size()>0){
                ToursimShopDetalGoodListActivity.this.list.addAll(info.list);
            }else {
                UtilToast.show("没有更多数据了");
            }
            adpter.notifyDataSetChanged();


        }

    });

    private void getList(String member_id, int page) {
        toursimShopDetailGoodsListPost.member_id = member_id;
        toursimShopDetailGoodsListPost.page = page;
        toursimShopDetailGoodsListPost.execute();
    }


}

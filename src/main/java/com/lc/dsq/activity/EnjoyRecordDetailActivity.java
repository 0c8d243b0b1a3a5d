/*
 * Shows the detail records for one shop in a pull-to-refresh list, with the shop's title and a
 * count in a header. onCreate reads the "shopId" extra, sets up a vertical XRecyclerView with its
 * adapter, and then sends an EnjoyRecordDetail request for page 1. The request's callback stores
 * the response. On page 0 it replaces the list and fills the header, and on any other page it
 * appends. Pulling down re-sends page 1 with the same shop id, and pushAction lets other code do
 * the same.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.EnjoyRecordDetailAdapter;
import com.lc.dsq.conn.EnjoyRecordDetail;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class EnjoyRecordDetailActivity extends BaseActivity {

    private LinearLayout mBack;
    private TextView mShopName, mShopNumber;
    private String shopIdDetail;
    @BoundView(R.id.enjoy_record_detail_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private EnjoyRecordDetailAdapter enjoyRecordAdapter;
    private EnjoyRecordDetail.Info enjoyRecordDetailInfo;
    /**
     * Built when the activity is constructed, but its callback writes to the adapter and the two
     * header TextViews. Those are assigned in onCreate before the first execute call, so that
     * order has to be kept.
     */
    private EnjoyRecordDetail enjoyRecordDetail = new EnjoyRecordDetail(new AsyCallBack<EnjoyRecordDetail.Info>() {
        @Override
        public void onSuccess(String toast, int page, Object function, EnjoyRecordDetail.Info info) throws Exception {
            enjoyRecordDetailInfo = info;
            // The callback's page argument picks the branch: 0 replaces the list and refreshes the
            // header, and any other value appends to the list.
            if (page == 0) {
                enjoyRecordAdapter.setList(info.list);

                mShopName.setText(enjoyRecordDetailInfo.shop_title);
                mShopNumber.setText(enjoyRecordDetailInfo.num);

                // An empty first page shows the shared empty-state view for this request type.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, EnjoyRecordDetail.class);
                }
            } else {
                enjoyRecordAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            // Both the refresh indicator and the load-more indicator are stopped, so neither
            // spinner stays on screen after the request ends.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int page) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoy_record_detail);

        mBack = findViewById(R.id.ll_back);
        initClick();
        Bundle bundle = getIntent().getExtras();
        // Needs the launching intent to carry extras with a String under "shopId". With no extras,
        // bundle is null and this line throws.
        shopIdDetail = (String) bundle.get("shopId");

        mShopName = findViewById(R.id.tv_detail_shop_name);
        mShopNumber = findViewById(R.id.tv_detail_shop_num);

        enjoyRecordAdapter = new EnjoyRecordDetailAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(enjoyRecordAdapter);

        // The page and shop id must be set before execute, because the request object keeps them
        // between calls.
        enjoyRecordDetail.page = 1;
        enjoyRecordDetail.shop_id = shopIdDetail;
        enjoyRecordDetail.execute(context, false);

        // Load-more is turned off, so the empty onLoadMore below never runs and paging beyond the
        // first response does not happen.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here, because shop_id still holds the value set in
                // onCreate.
                enjoyRecordDetail.page = 1;
                enjoyRecordDetail.execute(context, false);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Repeats the initial request for page 1 of the stored shop id. The request field is set when
     * the activity is constructed, so the null check passes once the instance exists.
     */
    public void pushAction() {
        if (enjoyRecordDetail != null) {
            enjoyRecordDetail.page = 1;
            enjoyRecordDetail.shop_id = shopIdDetail;
            enjoyRecordDetail.execute(context, false);
        }
    }
}

/*
 * Shows the transaction records of one stored-value card. onCreate reads the card id, shop name
 * and balance from the launching intent, wires the list and fires the first request. The shared
 * MyStoredValueCardDetail request's callback either replaces the list and fills the header (what
 * 0) or appends a page (what 1). Pull-to-refresh, pushAction and the consumption screen's
 * ChangeMoneyCallBack all reset to page 1 and request again. The last response is kept so
 * load-more can work out the next page. The request is a field initializer, so it already exists
 * when onCreate first uses it.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyStoreValueCardDetailAdapter;
import com.lc.dsq.conn.MyStoredValueCardDetail;
import com.lc.dsq.recycler.item.MyStoreValueCardDetailItem;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 我的储值卡明细
 */
public class MyStoreValueCardDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLlBack;
    @BoundView(R.id.tv_shop_name)
    private TextView mShopName;
    @BoundView(R.id.tv_shop_money)
    private TextView mShopMoney;
    @BoundView(R.id.store_value_card_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private MyStoreValueCardDetailAdapter adapter;

    private String shopId;
    private String shopName, shopIdOne, shopAmount;
    /**
     * Last response received. onLoadMore reads its paging fields; it stays null until the first
     * success.
     */
    private MyStoredValueCardDetail.Info myStoredValueCardDetail;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_value_card_detail);
        mLlBack = findViewById(R.id.ll_back);
        // Needs an intent with extras, since getExtras() returns null otherwise and this line
        // would throw. Each value must be a String or absent.
        shopId = (String) getIntent().getExtras().get("shopId");
        shopName = (String) getIntent().getExtras().get("shopName");
        shopAmount = (String) getIntent().getExtras().get("shopAmount");
        shopIdOne = (String) getIntent().getExtras().get("shopIdOne");
        Log.e("wqq", "onCreate: "+shopIdOne );
        adapter = new MyStoreValueCardDetailAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);

        // The card id sent is shopId, not shopIdOne.
        myStoredValueCard.card_id = shopId;
        myStoredValueCard.execute(context, false);

        // Registered under the ChangeMoneyCallBack class. When that callback fires, the list
        // reloads from page 1 so new records and totals show up.
        BaseApplication.INSTANCE.addAppCallBack(StoreValueCardConsumptionActivity.ChangeMoneyCallBack.class, new StoreValueCardConsumptionActivity.ChangeMoneyCallBack() {
            @Override
            public void onSucceed() {
                myStoredValueCard.page = 1;
                myStoredValueCard.card_id = shopId;
                myStoredValueCard.execute(context, false);
            }
        });
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyStoreValueCardDetailActivity.this.finish();
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                myStoredValueCard.page = 1;
                myStoredValueCard.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Requests more only while records remain. For example, total 25, current_page 2,
                // per_page 10 gives 25 > 20, so page 3 is requested. With current_page 3, 25 > 30
                // is false. It is also false before the first response arrives.
                if (myStoredValueCardDetail != null && myStoredValueCardDetail.total > myStoredValueCardDetail.current_page * myStoredValueCardDetail.per_page){
                    myStoredValueCard.page = myStoredValueCardDetail.current_page + 1;
                    // The extra 1 reaches the callback as what, which makes onSuccess append
                    // instead of replace.
                    myStoredValueCard.execute(context, false, 1);
                }else {
                    // No request is made here, so onEnd will not run. Both indicators must be
                    // stopped directly or the spinner stays visible.
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Reloads page 1 for the same card. The null check covers a call made before the field is set.
     */
    public void pushAction() {
        if (myStoredValueCard != null) {
            myStoredValueCard.page = 1;
            myStoredValueCard.card_id = shopId;
            myStoredValueCard.execute(context, false);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 我的储值卡明细
     */
    private MyStoredValueCardDetail myStoredValueCard = new MyStoredValueCardDetail(new AsyCallBack<MyStoredValueCardDetail.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, MyStoredValueCardDetail.Info info) throws Exception {
            // Stored before branching so that both replace and append responses update the paging
            // state.
            myStoredValueCardDetail = info;
            if (what == 0) {
                MyStoreValueCardDetailItem sale = (MyStoreValueCardDetailItem) getIntent().getSerializableExtra("MyStoreValueCardDetailAdapter.MyStoreValueCardDetailItem");
                adapter.setList(info.list);
                mShopMoney.setText(shopAmount);
                mShopName.setText(shopName);
                // On an empty first page, the empty-state view registered for this request class
                // is shown.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, MyStoredValueCardDetail.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after success or failure alike, so both refresh and load-more indicators stop
            // whichever one started the request.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }

    });

}

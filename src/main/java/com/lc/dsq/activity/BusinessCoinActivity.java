/*
 * Shows a business-coin screen: a header with the balance, yesterday's figure and a total, plus
 * withdraw and transfer buttons, above a paged list of coin records. The three figure requests run
 * as a chain in which each success starts the next. The record request drives the list through
 * type 0 (replace) and type 1 (append) results. Paging runs through the adapter's own onLoad hook
 * rather than XRecyclerView's, and CoinCallBack reloads both the balance chain and page one.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergralAdapter;
import com.lc.dsq.conn.AllCoinGet;
import com.lc.dsq.conn.BusinessCoinGet;
import com.lc.dsq.conn.CoinRecordGet;
import com.lc.dsq.conn.MemberOrderOrderRefundRecordGet;
import com.lc.dsq.conn.YesterdayCoinGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class BusinessCoinActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These header fields are assigned in onAsyLayoutInit, and every response handler that writes
     * to them relies on that having run.
     */
    private TextView balance;
    private TextView coin;
    private TextView yesterday;
    private TextView withdraw;
    private TextView tv_transfer;
    private IntergralAdapter adapter;
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private View view;

    /**
     * Paging state of the latest record response. It is null until the first response arrives, and
     * while it is null no further pages are loaded.
     */
    private CoinRecordGet.Info currentInfo;
    private BusinessCoinGet businessCoinGet=new BusinessCoinGet(new AsyCallBack<BusinessCoinGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, BusinessCoinGet.Info info) throws Exception {
            balance.setText(info.coin);
            // The next request starts only after the balance is shown, so yesterday's figure and
            // then the total load in order.
            yesterdayCoinGet.execute();
        }
    });
    private YesterdayCoinGet yesterdayCoinGet=new YesterdayCoinGet(new AsyCallBack<YesterdayCoinGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, YesterdayCoinGet.Info info) throws Exception {
            yesterday.setText(info.data);
            allCoinGet.execute();
        }
    });
    private AllCoinGet allCoinGet=new AllCoinGet(new AsyCallBack<AllCoinGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, AllCoinGet.Info info) throws Exception {
            coin.setText(info.data);
        }
    });
    private CoinRecordGet coinRecordGet=new CoinRecordGet(new AsyCallBack<CoinRecordGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, CoinRecordGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 comes from refresh and CoinCallBack. It replaces the list, makes the header
            // visible and re-runs the balance chain with the false flag. Type 1 comes from paging
            // and appends to the list.
            if (type == 0) {
                businessCoinGet.execute(false);
                adapter.setList(info.list);
                view.setVisibility(View.VISIBLE);
                if (info.list.size()==0) {
                    AsyActivityView.nothing(context, MemberOrderOrderRefundRecordGet.class);
                }
            }else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String function, int type) throws Exception {
            // Stops both the pull-to-refresh indicator and the adapter's load footer once the
            // request ends.
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_business_coin);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setAppCallBack(new CoinCallBack());
        setTitleName("商圈币");
        setRightName("说明");
        recyclerView.setAdapter(adapter = new IntergralAdapter(this,1) {
            @Override
            public void onLoad() {
                // Another page is requested only while total exceeds per_page × current_page. For
                // example, with total 25 and per_page 10, page 2 gives 20 < 25, so page 3 is
                // fetched; at page 3, 30 ≥ 25 ends loading.
                if(currentInfo==null||currentInfo.total<= currentInfo.per_page*currentInfo.current_page){
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                }else {
                    // The page field persists on the request object, so it must be set before each
                    // execute.
                    coinRecordGet.page = currentInfo.current_page+1;
                    coinRecordGet.execute(context,false,1);
                }
            }
        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // XRecyclerView's own load-more is switched off. The adapter's onLoad above does the
        // paging, which is why onLoadMore below stays empty.
        recyclerView.setLoadingMoreEnabled(false);
        // The header is inflated without a parent and passed through the screen scaler before
        // being added. Its text views are then looked up inside it.
        recyclerView.addHeaderView(view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(this).inflate(R.layout.head_business,null)));
        balance= (TextView) view.findViewById(R.id.balance);
        coin= (TextView) view.findViewById(R.id.coin);
        yesterday= (TextView) view.findViewById(R.id.yesterday);
        withdraw= (TextView) view.findViewById(R.id.withdraw);
        tv_transfer = (TextView) view.findViewById(R.id.tv_transfer);
        // The withdraw button gets a listener only when the config flag is set; otherwise it is
        // hidden.
        if(DSQCongfig.isWithdrawMoney){
            withdraw.setOnClickListener(this);
        }else{
            withdraw.setVisibility(View.GONE);
        }
        tv_transfer.setOnClickListener(this);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with type 0, so the result replaces the list.
                coinRecordGet.page=1;
                coinRecordGet.execute(context,false, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Both requests start independently here. Each type-0 record result starts the balance
        // chain again.
        businessCoinGet.execute();
        coinRecordGet.execute();
    }

    @Override
    public void onRightClick(View view) {
        startVerifyActivity(CoinRegulationsActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_transfer:
                // Both screens receive the balance exactly as currently displayed. The transfer
                // screen gets its type as the String "2", while the withdraw screen gets the int
                // 2.
                startVerifyActivity(TransferActivity.class,new Intent().putExtra("type","2").putExtra("balance",balance.getText().toString()));
                break;
            case R.id.withdraw:
                startVerifyActivity(IntegrealBalanceActivity.class, new Intent().putExtra("balance", balance.getText().toString()).putExtra("type",2));
                break;
        }
    }

    public class CoinCallBack implements AppCallBack {
        /**
         * Reloads the balance chain and page 1 of the records as a replacing (type 0) result.
         */
        public void refresh() {
            businessCoinGet.execute();
            coinRecordGet.page=1;
            coinRecordGet.execute(context,false, 0);
        }
    }
}

/*
 * Shows the user's points summary in a header above a paged list of point records. Layout init
 * starts the total-points request and the first records request. Each summary request starts the
 * next one when it succeeds: total, then usable points, then yesterday's earnings, then expected
 * income. The records callback keeps the latest page info in currentInfo, and the adapter's onLoad
 * reads it to decide whether to fetch the next page. The live instance is kept in a static field,
 * and reload() and the app callback re-run the requests.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergralAdapter;
import com.lc.dsq.conn.AllIntegralGet;
import com.lc.dsq.conn.AnticipatedIncomeGet;
import com.lc.dsq.conn.IntegralGet;
import com.lc.dsq.conn.IntergralRecordGet;
import com.lc.dsq.conn.MemberOrderOrderRefundRecordGet;
import com.lc.dsq.conn.YesterdayIntegralGet;
import com.lc.dsq.dialog.ValueDialog;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.text.DecimalFormat;

/**
 * 积分
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the newest instance and cleared in onDestroy while it still points here.
     */
    public static IntegralActivity getInstans;
    private  TextView my_all_integral,my_useful_integral,yesterday;
    private TextView tv_withdraw,tv_transfer,tv_value,tv_expect;
    private TextView tv_expect_speedup;
    private ImageView iv_jinejilu;
    private View view;
    private LinearLayout ll_item03;
    private TextView tv_shuoming;
    /**
     * Replaced by a new instance in reload(), so anything holding the old adapter stops receiving
     * list updates.
     */
    private IntergralAdapter adapter;

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    /**
     * Last page info returned for the records. It is null until the first success, and while it is
     * null onLoad only stops the loading indicators.
     */
    private IntergralRecordGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_integral_home);
        getInstans = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getInstans == this) {
            getInstans = null;
        }
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setAppCallBack(new IntegralCallBack());
        setTitleName("积分");
        setRightName("说明");
        // The summary TextViews below are looked up inside this inflated, screen-scaled header
        // rather than the activity layout, so they scroll with the list.
        recyclerView.addHeaderView(view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(this).inflate(R.layout.head_record,null)));
        my_all_integral = (TextView) view.findViewById(R.id.my_all_integral);
        my_useful_integral = (TextView) view.findViewById(R.id.my_useful_integral);
        yesterday = (TextView) view.findViewById(R.id.yesterday);
        tv_withdraw = (TextView)view.findViewById(R.id.tv_withdraw);
        tv_transfer = (TextView)view.findViewById(R.id.tv_transfer);
        tv_value = (TextView)view.findViewById(R.id.tv_value);
        tv_expect=view.findViewById(R.id.tv_expect);
        tv_expect_speedup=view.findViewById(R.id.tv_expect_speedup);
        tv_expect_speedup.setOnClickListener(this);
        ll_item03=view.findViewById(R.id.ll_item03);
        ll_item03.setOnClickListener(this);
        // The withdraw button is only wired up when the config flag is set; otherwise it is
        // removed from the layout with GONE.
        if(DSQCongfig.isWithdrawMoney){
            tv_withdraw.setOnClickListener(this);
        }else{
            tv_withdraw.setVisibility(View.GONE);
        }
        tv_transfer.setOnClickListener(this);
        tv_value.setOnClickListener(this);
        recyclerView.setAdapter(adapter = new IntergralAdapter(this,2) {
            @Override
            public void onLoad() {

                // More pages exist while total exceeds per_page * current_page. With total 25 and
                // per_page 10: after page 2, 25 > 20, so page 3 is requested with type 1, which
                // appends. After page 3, 25 > 30 fails and loading stops.
                if(currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page){
                    intergralRecordGet.page = currentInfo.current_page + 1;
                    intergralRecordGet.execute(context,false,1);
                }else{
                    recyclerView.refreshComplete();
                    adapter.dismissLoad();
                }
            }
        });
        // Paging goes only through the adapter's onLoad: the adapter's own load trigger is
        // enabled, while XRecyclerView's built-in load-more is disabled below and its onLoadMore
        // is left empty.
        adapter.setLoad(true);

        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh resets to page 1 and uses type 0, so the success callback
                // replaces the list instead of appending.
                intergralRecordGet.page = 1;
                intergralRecordGet.execute(context,false,0);
            }

            @Override
            public void onLoadMore() {

            }
        });

        allIntegralGet.execute();
        intergralRecordGet.execute();
    }

    @Override
    public void onRightClick(View v) {

        startActivity(new Intent(this,IntegralRegulationActivity.class).putExtra("type","1"));
    }

    private AllIntegralGet allIntegralGet = new AllIntegralGet(new AsyCallBack<AllIntegralGet.Info>(){
       @Override
        public void onSuccess(String toast, int type, AllIntegralGet.Info info) throws Exception {

           // The pattern keeps at least one integer digit and two decimals. Its trailing space is
           // copied as a literal suffix, so 1234.5 becomes "1234.50 ".
           String s = new DecimalFormat("###############0.00 ")
                       .format(info.data);

           my_all_integral.setText(s);

           // Next link of the header chain; usable points are only requested after the total has
           // been shown.
           integralGet.execute();
       }
    });

    private String integral;
    private int percent;

    private IntegralGet integralGet = new IntegralGet(new AsyCallBack<IntegralGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, IntegralGet.Info info) throws Exception {
            // Kept for ValueDialog. Until this request succeeds, the dialog receives percent 0 and
            // a null integral.
            percent = info.percent;
            integral = info.integral;
            my_useful_integral.setText(info.integral);
            yesterdayIntegralGet.execute(); //获取昨日积分收益
        }
    });

    private YesterdayIntegralGet yesterdayIntegralGet = new YesterdayIntegralGet(new AsyCallBack<YesterdayIntegralGet.Info>(){
        @Override
        public void onSuccess(String toast, int type, YesterdayIntegralGet.Info info) throws Exception {
            yesterday.setText(info.data);
            anticipatedIncomeGet.execute();
        }
    });

    private IntergralRecordGet intergralRecordGet = new IntergralRecordGet(new AsyCallBack<IntergralRecordGet.Info>(){
       @Override
        public void onSuccess(String toast, int type, Object o, IntergralRecordGet.Info info) throws Exception {
           // Updated for both replace and append responses, so the next onLoad pages from the most
           // recent page.
           currentInfo = info;
           if(type == 0){
               // A type-0 response also re-requests the total without a dialog. Through the
               // success chain, that re-runs the usable, yesterday and expected requests too.
               allIntegralGet.execute(false);
               adapter.setList(info.list);
               view.setVisibility(View.VISIBLE);
               if(info.list.size() == 0){
                   AsyActivityView.nothing(context, MemberOrderOrderRefundRecordGet.class);
               }
           }else{
               adapter.addList(info.list);
           }
       }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, so the refresh spinner and the adapter's load footer
            // always stop.
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_withdraw:
                // The balance passed on is the label's current text, so it reflects the last
                // successful usable-points response.
                startVerifyActivity(IntegrealBalanceActivity.class,new Intent().putExtra("balance",my_useful_integral.getText().toString()).putExtra("type",1));
                break;
            case R.id.tv_transfer:
                startVerifyActivity(TransferActivity.class,new Intent().putExtra("type","1").putExtra("balance",my_useful_integral.getText().toString()));
                break;
            case R.id.tv_value:
                new ValueDialog(this, percent, integral).show();
                break;

            case R.id.tv_expect_speedup:
                startActivity(new Intent(this,MyOrderActivity.class).putExtra("type","3"));
                break;
            case R.id.ll_item03:
               startVerifyActivity(ExpectedIntegralActivity.class,new Intent());
                break;
        }
    }
    /**
     * Re-runs the header requests and installs a fresh adapter with the same paging rule. The
     * records request then refills it from currentInfo's next request.
     */
    public void  reload(){
        allIntegralGet.execute();
        yesterdayIntegralGet.execute();
        anticipatedIncomeGet.execute();
        recyclerView.setAdapter(adapter = new IntergralAdapter(this,2) {
            @Override
            public void onLoad() {

                if(currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page){
                    intergralRecordGet.page = currentInfo.current_page + 1;
                    intergralRecordGet.execute(context,false,1);
                }else{
                    recyclerView.refreshComplete();
                    adapter.dismissLoad();
                }
            }
        });
        intergralRecordGet.execute();
    }
    /**
     * Registered in onAsyLayoutInit. refresh() fires all five requests directly instead of relying
     * on the success chain.
     */
    public class IntegralCallBack implements AppCallBack {
        public void refresh() {
            allIntegralGet.execute();
            integralGet.execute();
            yesterdayIntegralGet.execute();
            intergralRecordGet.execute();
            anticipatedIncomeGet.execute();
        }
    }
    /**
     * Double类型格式化为保留2位小数的字符串
     * @param number
     */
    public static String formatFloatNumber(Double number) {
        // Null gives an empty string and zero gives "0.00". Any other value gets two decimals, for
        // example 3.456 becomes "3.46" and -0.5 becomes "-0.50".
        if(number != null){
            if(number != 0){
                DecimalFormat df = new DecimalFormat("#######0.00");
                return df.format(number);
            }else{
                return "0.00";
            }
        }else{
            return "";
        }
    }
    /**
     * 预期积分
     */
    public AnticipatedIncomeGet anticipatedIncomeGet=new  AnticipatedIncomeGet(new AsyCallBack<AnticipatedIncomeGet.Info>(){
        @Override
        public void onSuccess(String toast, int type, AnticipatedIncomeGet.Info t) throws Exception {
            tv_expect.setText(t.data);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

}

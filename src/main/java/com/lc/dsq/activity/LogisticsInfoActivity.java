/*
 * Shows the tracking details of one shipment, with a header (product picture, item count and a
 * three-row status block) above a list of tracking entries. The layout is set asynchronously, and
 * all setup happens in onAsyLayoutInit once the views exist. The tracking number and carrier value
 * come from the intent and are copied into the LogisticsGet request before it runs. The request's
 * callback fills the header rows, reveals the header and hands the entries to the adapter, so the
 * header stays hidden unless a response with code "200" arrives.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LogisticInfoAdapter;
import com.lc.dsq.conn.LogisticsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

/*
 * 物流详情
 * */
public class LogisticsInfoActivity extends BaseActivity {
    /**
     * List that holds the inflated header as its first item and the tracking entries below it;
     * refresh and load-more are turned off, so it is filled once.
     */
    @BoundView(R.id.logisitics_recyclerview)
    private XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LogisticInfoAdapter adapter;
    /**
     * Item-count label inside the header layout, filled by the header binding step.
     */
    @BoundView(R.id.head_logistics_tv_count)
    private TextView count;
    @BoundView(R.id.head_logistics_iv)
    private ImageView iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_logistics_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("物流详情");
        linearLayoutManager = new LinearLayoutManager(this);
        // Both gestures are disabled because the page shows a single response with no paging or
        // reload.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        {
            // The header is inflated without a parent, then scaled and bound, so count, iv, list
            // and headView point into this view only after the boundView call.
            ViewGroup viewGroup = (ViewGroup) this.getLayoutInflater().inflate(R.layout.logistics_head, null);
            viewGroup = ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
            viewGroup = (ViewGroup) BoundViewHelper.boundView(this, viewGroup);
            recyclerView.addHeaderView(viewGroup);
            try {
                // Picture URL and item count are optional extras; the empty catch means any
                // failure here leaves the header's default picture and text instead of ending
                // setup. A missing "number" extra falls back to 0 and reads "共0件商品".
                GlideLoader.getInstance().get(context,getIntent().getStringExtra("picUrl"),iv);
                count.setText("共"+getIntent().getIntExtra("number",0)+"件商品");
            }catch (Exception e){
            }

        }
        // Needs the header binding above; it stays hidden until a successful response reveals it.
        headView.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(adapter = new LogisticInfoAdapter(this));

        // Both extras must be non-empty before a query is sent; if either is empty only a toast is
        // shown and the page keeps its empty list.
        logisticsGet.express_number = getIntent().getStringExtra("express_number");
        logisticsGet.express_value = getIntent().getStringExtra("express_value");
        if (logisticsGet.express_number.isEmpty() || logisticsGet.express_value.isEmpty()){
            UtilToast.show("快递单号失效！");
        }else {
            logisticsGet.execute(this);
        }
    }

    /**
     * Status block in the header; its children are addressed by position: 0 is the state row, 1
     * the carrier row, 2 the number row.
     */
    @BoundView(R.id.head_logistics_ll_list)
    private ViewGroup list;
    @BoundView(R.id.head_logistics_rl)
    private ViewGroup headView;
    /*查询物流信息*/
    private LogisticsGet logisticsGet = new LogisticsGet(new AsyCallBack<LogisticsGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, LogisticsGet.Info info) throws Exception {
            // Only code "200" counts as success; any other code shows the server's toast and
            // leaves the header hidden.
            if (info.code.equals("200")) {
                UtilToast.show("查询成功");
                ((TextView) list.getChildAt(1)).setText("承运公司 :" + info.com + "快递");
                ((TextView) list.getChildAt(2)).setText("运单编号 :" + info.nu );
                // State codes "0" to "7" each map to one label; any other value leaves row 0 with
                // its layout text.
                if (info.state.equals("0")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :在途中");
                }else if (info.state.equals("1")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已揽收");
                }else if (info.state.equals("2")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :疑难");
                }else if (info.state.equals("3")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已签收");
                }else if (info.state.equals("4")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退签");
                }else if (info.state.equals("5")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :同城派送中");
                }else if (info.state.equals("6")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退回");
                }else if (info.state.equals("7")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :转单");
                }
                headView.setVisibility(View.VISIBLE);
                // The entries are passed to the adapter only on success, after the header is made
                // visible.
                adapter.setList(info.list);
            } else {
                UtilToast.show(toast);
            }
        }
    });



}

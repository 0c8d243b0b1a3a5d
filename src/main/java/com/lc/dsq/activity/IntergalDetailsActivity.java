/*
 * Lists point transactions under three tabs: all, income and expense. Choosing a tab sets asyType,
 * highlights that tab and requests page 1 with type 0, which replaces the list. Pull-to-refresh
 * repeats page 1 for the current tab. Load-more asks for the next page only while current_info
 * shows remaining records, and those results are appended. The tab bar becomes visible once any
 * request ends.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntegralDetailsAdapter;
import com.lc.dsq.conn.IntegralDetailsListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class IntergalDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.intergaldetails_xrecyclerview)
    private XRecyclerView recyclerView;

    private IntegralDetailsAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    @BoundView(isClick = true, value = R.id.intergaldetails_tab_all)
    private ViewGroup all;
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_obtain)
    private ViewGroup obtain;
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_expend)
    private ViewGroup expend;

    @BoundView(R.id.intergaldetails_tab)
    private View tabView;

    /**
     * 0全部，1收入，2支出
     */
    private int asyType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_intergal_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("积分明细");
        setRightName("积分规则");
        // Highlights the "all" tab and starts a page-1 request with a dialog; the same request is
        // issued again at the end of this method.
        this.onClick(all);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new IntegralDetailsAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each case reassigns asyType to the value it already has. In every case the
                // result is a page-1, type-0 request for the current tab without a dialog.
                switch (asyType){
                    case 0:
                        asyType = 0;
                        detailsGet.type = asyType + "";
                        detailsGet.page = "1";
                        detailsGet.execute(context,false,0);
                        break;
                    case 1:
                        detailsGet.page = "1";
                        asyType = 1;
                        detailsGet.type = asyType + "";
                        detailsGet.execute(context,false,0);
                        break;
                    case 2:
                        detailsGet.page = "1";
                        asyType = 2;
                        detailsGet.type = asyType + "";
                        detailsGet.execute(context,false,0);
                        break;
                }
            }

            @Override
            public void onLoadMore() {

                // With total 45, current_page 2 and per_page 20, 45 > 40, so page 3 is fetched and
                // appended. When the check fails, both spinners are stopped instead.
                if(current_info != null && current_info.total > current_info.current_page * current_info.per_page){
                    detailsGet.type = asyType + "";
                    detailsGet.page = (current_info.current_page + 1) + "";
                    detailsGet.execute(context,false,1);
                }else{
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

        detailsGet.type = asyType + "";
        detailsGet.page = "1";
        detailsGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {

        startActivity(new Intent(this,IntegralRegulationActivity.class).putExtra("type","1"));
    }

    /**
     * Page info from the last response, replaced on every success. While it is null, load-more
     * only stops the spinners.
     */
    private IntegralDetailsListGet.Info current_info;

    private IntegralDetailsListGet detailsGet = new IntegralDetailsListGet(new AsyCallBack<IntegralDetailsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, IntegralDetailsListGet.Info info) throws Exception {

            current_info = info;
            // Request type 0 (tab change, refresh, first load) replaces the list; any other type
            // appends.
            if(type == 0){
                adapter.setList(info.list);
                if(info.list.size() == 0){
                    AsyActivityView.nothing(context, IntegralDetailsListGet.class);
                }
            }else{
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after every request, so both spinners stop, and the tab bar, hidden until then,
            // is shown.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.intergaldetails_tab_all:
                checkId(R.id.intergaldetails_tab_all);
                break;
            case R.id.intergaldetails_tab_obtain:
                checkId(R.id.intergaldetails_tab_obtain);
                break;
            case R.id.intergaldetails_tab_expend:
                checkId(R.id.intergaldetails_tab_expend);
                break;
        }
    }

    /**
     * Clears all three tabs first, so exactly one tab is highlighted once a known id is chosen.
     * The request is then sent with a dialog, page 1 and type 0.
     */
    private void checkId(int id){

        setTab(all,false);
        setTab(obtain,false);
        setTab(expend,false);

        switch (id){
            case R.id.intergaldetails_tab_all:
                setTab(all,true);
                asyType = 0;
                detailsGet.type = asyType + "";
                detailsGet.page = "1";
                detailsGet.execute(context,true,0);
                break;
            case R.id.intergaldetails_tab_obtain:
                setTab(obtain,true);
                detailsGet.page = "1";
                asyType = 1;
                detailsGet.type = asyType + "";
                detailsGet.execute(context,true,0);
                break;
            case R.id.intergaldetails_tab_expend:
                setTab(expend,true);
                detailsGet.page = "1";
                asyType = 2;
                detailsGet.type = asyType + "";
                detailsGet.execute(context,true,0);
                break;
        }
    }

    /**
     * Expects child 0 to be a TextView and child 1 to be the underline. Any exception is
     * swallowed, so a different layout leaves the tab unstyled without an error.
     */
    private void setTab(ViewGroup viewGroup, boolean isFocuse){

        try{
            if(isFocuse){
                ((TextView)viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            }else{
                ((TextView)viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        }catch (Exception e){

        }
    }
}

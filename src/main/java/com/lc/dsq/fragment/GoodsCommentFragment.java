/*
 * Shows a product's reviews in an XRecyclerView with five filter tabs, inside
 * NormalGoodDetailsActivity. The host hands over the goods id through CallBakc.onData, which
 * stores it on the shared ShopGoodsEvaluateComboListGet request and selects the "all" tab. onClick
 * clears every tab and filter, sets one filter and fetches page 1. The callback keeps the latest
 * response in currentInfo, which load-more reads to decide whether another page exists. First-page
 * responses also rewrite the tab counts.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.EvaluateMoreAdapter;
import com.lc.dsq.conn.ShopGoodsEvaluateComboListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class GoodsCommentFragment extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.good_comment_rec)
    private XRecyclerView recyclerView;

    @BoundView(isClick = true,value = R.id.evaluate_more_fine)
    private RelativeLayout fine;

    @BoundView(isClick = true,value = R.id.evaluate_more_medium)
    private RelativeLayout medium;

    @BoundView(isClick = true,value = R.id.evaluate_more_inferior)
    private RelativeLayout inferior;

    @BoundView(isClick = true,value = R.id.evaluate_more_bask)
    private RelativeLayout bask;

    @BoundView(isClick = true,value = R.id.evaluate_more_all)
    private RelativeLayout all;

    @BoundView(value = R.id.evaluate_more_bar)
    private View bar;

    private EvaluateMoreAdapter evaluateMoreAdapter;
    public NormalGoodDetailsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be NormalGoodDetailsActivity; attaching to any other host
        // throws ClassCastException.
        activity=(NormalGoodDetailsActivity)context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());
        // The adapter exists before any request is sent, so onSuccess can call setList or addList
        // without a null check.
        recyclerView.setAdapter(evaluateMoreAdapter = new EvaluateMoreAdapter(getContext()));
        recyclerView.setLayoutManager(evaluateMoreAdapter.verticalLayoutManager(getContext()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current grade and img filter and only goes back to page 1.
                shopGoodsEvaluateComboListGet.page = 1;
                shopGoodsEvaluateComboListGet.execute(getContext(),false);
            }

            @Override
            public void onLoadMore() {
                // Another page exists only while total is larger than the rows already covered.
                // With total 25, per_page 10 and current_page 2, 25 > 20, so page 3 is requested.
                // At current_page 3, 25 > 30 fails and only the spinners stop. Before the first
                // response currentInfo is null, so nothing loads.
                if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                    shopGoodsEvaluateComboListGet.page = currentInfo.current_page + 1;
                    // The extra argument 1 marks this as a load-more. onSuccess sends any what
                    // other than 0 to addList instead of replacing the list.
                    shopGoodsEvaluateComboListGet.execute(getContext(),false,1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    private ShopGoodsEvaluateComboListGet.Info currentInfo;
    public ShopGoodsEvaluateComboListGet shopGoodsEvaluateComboListGet = new ShopGoodsEvaluateComboListGet(new AsyCallBack<ShopGoodsEvaluateComboListGet.Info>(){

        @Override
        public void onSuccess(String toast, int what, ShopGoodsEvaluateComboListGet.Info info) throws Exception {
            // currentInfo is replaced on every success, so the load-more check always uses the
            // paging numbers of the most recent page.
            bar.setVisibility(View.VISIBLE);
            currentInfo=info;
            // Only first-page responses (what 0) rewrite the five tab labels with their counts and
            // replace the list. An empty first page also shows the empty-state view.
            if (what==0){
                ((TextView)all.getChildAt(0)).setText("全部评价\n("+info.all_count+")");
                ((TextView)fine.getChildAt(0)).setText("好评\n("+info.good_count+")");
                ((TextView)medium.getChildAt(0)).setText("中评\n("+info.centre_count+")");
                ((TextView)inferior.getChildAt(0)).setText("差评\n("+info.bad_count+")");
                ((TextView)bask.getChildAt(0)).setText("晒单\n("+info.img_count+")");
                evaluateMoreAdapter.setList(info.list);
                if (info.list.size()==0){
                    AsyActivityView.nothing(getContext(),ShopGoodsEvaluateComboListGet.class);
                }
            }else {
                evaluateMoreAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * Child 0 of each tab is its label and child 1 its underline. true colours both with e7; false
     * restores s72 text and an eight0 underline.
     */
    public void setTab(RelativeLayout layout,boolean is){
        if (is){
            ((TextView)layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
            layout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            return;
        }
        ((TextView)layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        layout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
    }


    @Override
    public void onClick(View view) {

        // All five tabs are cleared and both filters reset before one tab is picked. As a result,
        // only one tab is highlighted, and each request carries at most one of grade or img.
        setTab(all,false);
        setTab(fine,false);
        setTab(medium,false);
        setTab(inferior,false);
        setTab(bask,false);
        shopGoodsEvaluateComboListGet.page=1;
        shopGoodsEvaluateComboListGet.grade="";
        shopGoodsEvaluateComboListGet.img="";
        switch (view.getId()){

            case  R.id.evaluate_more_all:
                setTab(all,true);
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;

            case R.id.evaluate_more_bask:
                setTab(bask,true);
                shopGoodsEvaluateComboListGet.img="true";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;

            case R.id.evaluate_more_fine:
                setTab(fine,true);
                // The fine, medium and inferior tabs send grade 4, 3 and 2. The bask tab filters
                // by img instead of grade.
                shopGoodsEvaluateComboListGet.grade="4";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;

            case R.id.evaluate_more_inferior:
                setTab(inferior,true);
                shopGoodsEvaluateComboListGet.grade="2";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;

            case R.id.evaluate_more_medium:
                setTab(medium,true);
                shopGoodsEvaluateComboListGet.grade="3";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_comment;
    }


    public class CallBakc implements AppCallBack {

        public void onData(String id){
            // goods_id must be set before onClick(all), because that call runs the full reset and
            // immediately fetches the unfiltered first page for this id.
            shopGoodsEvaluateComboListGet.goods_id=id;
            Log.e("onData: ", id);
            onClick(all);
        }
    }


}

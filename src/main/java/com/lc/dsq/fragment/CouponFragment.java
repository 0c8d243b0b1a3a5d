/*
 * Shows the user's coupons under three tabs (unused, used history and expired), all backed by one
 * CouponListGet request with different status and time filters. Tapping a tab restyles the tabs,
 * resets to page 1 and reloads. Pull-to-refresh reloads page 1, and scrolling down fetches the
 * next page while the last reply reports more items. Each reply rewrites the three tab counts and
 * is kept in currentInfo for paging and for restoring the counts after a failure.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CouponAdapter;
import com.lc.dsq.conn.CouponListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.jetbrains.annotations.Nullable;

public class CouponFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.coupon_tab)
    private View tabView;
    @BoundView(value = R.id.coupon_tab_unuse, isClick = true)
    private ViewGroup unuse;
    @BoundView(value = R.id.coupon_tab_stale, isClick = true)
    private ViewGroup stale;

    @BoundView(isClick = true, value = R.id.coupon_tab_usedhistory)
    private ViewGroup usedhistory;

    @BoundView(R.id.coupon_xrecyclerview)
    private XRecyclerView xRecyclerView;
    /**
     * The host activity, captured in onCreate and used for inflating, the adapter and the
     * requests.
     */
    private Context mContext;
    private CouponAdapter adapter;
    /**
     * The last successful reply, or null before the first one; onLoadMore and onFail rely on it.
     */
    private CouponListGet.Info currentInfo;
    private CouponListGet couponlist = new CouponListGet(new AsyCallBack<CouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, CouponListGet.Info info) throws Exception {
            // Each tab's first child is its label TextView, and the label gets the count from the
            // reply's stat block.
            TextView unuse_text = (TextView) unuse.getChildAt(0);
            unuse_text.setText("未使用(" + info.stat.unused + ")");
            TextView history_text = (TextView) usedhistory.getChildAt(0);
            history_text.setText("使用记录(" + info.stat.been_used + ")");
            TextView stale_text = (TextView) stale.getChildAt(0);
            stale_text.setText("已过期(" + info.stat.stale + ")");
            currentInfo = info;
            // A what of 0 replaces the list, and any other what appends a page. A replaced list
            // that comes back empty shows the empty-state view for this request.
            if (what == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(getActivity(), CouponListGet.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // nothing loaded yet, so there are no counts to show
            if (currentInfo == null) {
                return;
            }
            TextView unuse_text = (TextView) unuse.getChildAt(0);
            unuse_text.setText("未使用(" + currentInfo.stat.unused + ")");
            TextView history_text = (TextView) usedhistory.getChildAt(0);
            history_text.setText("使用记录(" + currentInfo.stat.been_used + ")");
            TextView stale_text = (TextView) stale.getChildAt(0);
            stale_text.setText("已过期(" + currentInfo.stat.stale + ")");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The tab row is shown once the first request finishes, whether it succeeded or
            // failed, and both list indicators are stopped.
            tabView.setVisibility(View.VISIBLE);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with the activity context and no parent.
        return inflater.from(mContext).inflate(R.layout.fragment_coupon, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before onClick(unuse) runs below, because onClick and the success
        // callback both use it.
        adapter = new CouponAdapter(mContext);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(mContext));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                couponlist.page = 1;
                couponlist.execute(mContext, false);
            }

            @Override
            public void onLoadMore() {
                // Another page is fetched only if items remain beyond the pages loaded so far. For
                // example, total 25 with current_page 2 and per_page 10 gives 25 > 20, so page 3
                // is requested. With total 20 it stops the indicators instead.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    couponlist.page = currentInfo.current_page + 1;
                    // The last argument is 1, and onSuccess appends for any what other than 0.
                    couponlist.execute(mContext, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        // Selects the unused tab and loads its first page as the starting view.
        onClick(unuse);
    }

    @Override
    public void onClick(View view) {
        // All three tabs are set to the plain style first, then the clicked one is set to the
        // selected style, so only one tab stays highlighted.
        setTab(unuse, false);
        setTab(usedhistory, false);
        setTab(stale, false);
        setTab((ViewGroup) view, true);
        switch (view.getId()) {
            // Used history is requested with status "1" and time "0", and the adapter is put in
            // mode 1.
            case R.id.coupon_tab_usedhistory: {

                setTab(usedhistory, true);
                adapter.setUnused(1);
                couponlist.page = 1;
                couponlist.status = "1";
                couponlist.time = "0";
                couponlist.execute(this);
                break;
            }
            // Unused coupons are requested with status "0" and time "0", and the adapter is put in
            // mode 0.
            case R.id.coupon_tab_unuse: {
                adapter.setUnused(0);
                couponlist.page = 1;

                couponlist.status = "0";

                couponlist.time = "0";
                couponlist.execute(this);
                break;
            }
            // Expired coupons are requested with status "0" and time "1", and the adapter is put
            // in mode 2.
            case R.id.coupon_tab_stale: {
                setTab(stale, true);
                adapter.setUnused(2);
                couponlist.page = 1;
                couponlist.status = "0";
                couponlist.time = "1";
                couponlist.execute(this);
                break;
            }
        }
    }

    /**
     * Styles a tab's first child TextView as selected or plain; any exception raised while doing
     * so is dropped.
     */
    private void setTab(ViewGroup viewGroup, boolean isSelect) {

        try {
            TextView textView = (TextView) viewGroup.getChildAt(0);

            if (isSelect) {
                textView.setTextColor(getResources().getColor(R.color.e7));

                textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
            } else {

                textView.setTextColor(getResources().getColor(R.color.s72));

                textView.setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }
}

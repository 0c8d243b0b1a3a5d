/*
 * Shows the user's coupon codes in one pull-to-refresh list that switches between six tabs, and
 * lets a code be given away to a phone number. onActivityCreated labels the tabs, builds the
 * adapter and the loading listener, then selects the unused tab through onClick. onClick styles
 * the tabs, sets the query filters and adapter.type, and sends page 1. Five tabs page through
 * couponlist with status and expire filters; the given tab pages through virtualGiveOrReceivePost
 * instead. Both requests write the shared total_page and adapter, so each result is applied only
 * while its tab is still current.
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
import com.lc.dsq.adapter.CouponCodeAdapter;
import com.lc.dsq.conn.CouponCodeListGet;
import com.lc.dsq.conn.VirtualGiveOrReceivePost;
import com.lc.dsq.conn.VirtualGivePost;
import com.lc.dsq.dialog.GiveSuccessDialog;
import com.lc.dsq.recycler.item.CouponCodeItem;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @describe 优惠券
 */

public class VoucherFragment extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.coupon_tab)
    private View tabView;

    @BoundView(value = R.id.coupon_xrecyclerview)
    private XRecyclerView xRecyclerView;

    /**
     * The isClick tabs are the views onClick switches on; each keeps its label TextView as child
     * 0, which initTab and setTab rely on.
     */
    @BoundView(isClick = true, value = R.id.coupon_tab_unuse)
    private ViewGroup unuse;//未使用

    @BoundView(isClick = true, value = R.id.coupon_tab_usedhistory)
    private ViewGroup usedhistory;//使用记录

    @BoundView(isClick = true, value = R.id.coupon_tab_give)
    private ViewGroup coupon_tab_give;//已赠送

    @BoundView(isClick = true, value = R.id.coupon_tab_stale)
    private ViewGroup stale;//已过期

    @BoundView(isClick = true, value = R.id.coupon_tab_stale_one)
    private ViewGroup staleOne;//退款、售后

    @BoundView(isClick = true, value = R.id.coupon_tab_evaluate)
    private ViewGroup evaluate;//待评价

    /**
     * Created in onActivityCreated; onClick and every list callback write to it, so it has to
     * exist before the first onClick.
     */
    private CouponCodeAdapter adapter;
    /**
     * Activity captured in onCreate, used to inflate the layout, build the adapter and send list
     * requests.
     */
    private Context mContext;

    /**
     * Shared by both list requests and set only by the one that belongs to the current tab.
     * onLoadMore compares it against the page of that request.
     */
    public int total_page = 1;
    /**
     * Current tab, set in onClick: 0 unused, 1 used history, 2 given, 3 expired, 4
     * refund/after-sale, 5 to evaluate.
     */
    public int tab_index = 0;
    /**
     * Lists coupon codes for every tab except the given one; onClick sets its status and expire
     * filters and resets page before each first-page request.
     */
    private CouponCodeListGet couponlist = new CouponCodeListGet(new AsyCallBack<CouponCodeListGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, CouponCodeListGet.Info info) throws Exception {
            // Each request carries the tab it was sent for; a late answer for another tab is dropped.
            if (!Integer.valueOf(tab_index).equals(o))
                return;
            total_page = info.total_page;
            // Type 0 comes from onClick and onRefresh and replaces the list, showing the empty
            // view when no item comes back; type 1 comes from onLoadMore and appends.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0)
                    AsyActivityView.nothing(getActivity(), CouponCodeListGet.class);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            // Runs after either kind of request, so both the refresh and the load-more spinners
            // are stopped whichever one was active.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed load-more gives its page back so the next load-more asks for it again.
            if (type == 1 && couponlist.page > 1)
                couponlist.page--;
        }
    });

    /**
     * Pages the given-away codes for tab 2 with a page counter of its own, separate from
     * couponlist's.
     */
    private VirtualGiveOrReceivePost virtualGiveOrReceivePost = new VirtualGiveOrReceivePost(new AsyCallBack<VirtualGiveOrReceivePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, VirtualGiveOrReceivePost.Info info) throws Exception {
            // Results count only while the given tab is showing; unlike couponlist, an empty first
            // page shows no empty view here.
            if (tab_index != 2)
                return;
            total_page = info.total_page;
            if (type == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Same roll-back as couponlist: a failed load-more that had raised page to 4 returns
            // it to 3.
            if (type == 1 && virtualGiveOrReceivePost.page > 1)
                virtualGiveOrReceivePost.page--;
        }
    });

    /**
     * Gives one coupon code to a phone number; onItemGive fills virtual_id and tel before
     * executing.
     */
    private VirtualGivePost virtualGivePost = new VirtualGivePost(new AsyCallBack<VirtualGivePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, VirtualGivePost.Info info) throws Exception {
            if (info.code == 200) {
                List items = adapter.getList();
                // Walks backwards so a removal never shifts an index not yet visited: for ids [a,
                // b, a] and virtual_id a, index 2 and then index 0 are removed, leaving [b].
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (((CouponCodeItem) items.get(i)).id.equals(virtualGivePost.virtual_id))
                        items.remove(i);
                }
                adapter.notifyDataSetChanged();
                new GiveSuccessDialog(getContext()).show();
            }
        }

        @Override
        public void onFail(String msg, int status) throws Exception {
            // Shows the failure message and leaves the list as it was.
            UtilToast.show(msg);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_voucher, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTab();
        // The adapter is built here, before onClick(unuse) below, because onClick writes
        // adapter.type and the list callbacks fill it.
        xRecyclerView.setAdapter(adapter = new CouponCodeAdapter(mContext));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(mContext));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts page 1 of whichever request backs the current tab, keeping the
                // filters onClick last set; couponlist is sent as type 0 so its result replaces
                // the list.
                if (tab_index == 2) {
                    virtualGiveOrReceivePost.page = 1;
                    virtualGiveOrReceivePost.execute(mContext, false);
                } else {
                    couponlist.page = 1;
                    couponlist.execute(mContext, false, 0, tab_index);
                }
            }

            @Override
            public void onLoadMore() {
                // the give tab pages through its own request
                int currentPage = tab_index == 2 ? virtualGiveOrReceivePost.page : couponlist.page;
                // total_page comes from the last applied result. Example: total_page 3 and page 2
                // sends page 3 as type 1; at page 3 nothing is sent, so both spinners are stopped
                // here because no onEnd will follow.
                if (total_page > currentPage) {
                    if (tab_index == 2) {
                        virtualGiveOrReceivePost.page++;
                        virtualGiveOrReceivePost.execute(mContext, false, 1);
                    } else {
                        couponlist.page++;
                        couponlist.execute(mContext, false, 1, tab_index);
                    }
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        adapter.setOnItemClickCallBack(new CouponCodeAdapter.OnItemClickCallBack() {

            @Override
            public void onItemGive(String virtual_id, String tel) {
                // Both the code id and the phone number must be non-empty; otherwise the tap sends
                // nothing.
                if ((virtual_id != null && !virtual_id.isEmpty()) && (tel != null && !tel.isEmpty())) {
                    virtualGivePost.virtual_id = virtual_id;
                    virtualGivePost.tel = tel;
                    virtualGivePost.execute();
                }
            }
        });
        // Selects the first tab, which highlights it and loads its first page.
        onClick(unuse);

    }

    /**
     * Writes each tab's label into its child 0 and shows the tab strip.
     */
    public void initTab() {
        ((TextView) unuse.getChildAt(0)).setText("未使用");
        ((TextView) usedhistory.getChildAt(0)).setText("使用记录");
        ((TextView) coupon_tab_give.getChildAt(0)).setText("已赠送");
        ((TextView) stale.getChildAt(0)).setText("已过期");
        ((TextView) staleOne.getChildAt(0)).setText("退款/售后");
        ((TextView) evaluate.getChildAt(0)).setText("待评价");
        tabView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // All six tabs are drawn unselected first, then the clicked one is highlighted.
        setTab(unuse, false);
        setTab(usedhistory, false);
        setTab(coupon_tab_give, false);
        setTab(stale, false);
        setTab(staleOne, false);
        setTab(evaluate, false);
        setTab((ViewGroup) v, true);
        // Each case sets filters, resets page to 1, sends a type 0 request tagged with the tab's
        // index and sets adapter.type. adapter.type uses its own numbering, for example the given
        // tab is tab_index 2 but adapter.type 5.
        switch (v.getId()) {
            case R.id.coupon_tab_unuse:
                couponlist.expire = "";
                couponlist.status = "0";
                couponlist.page = 1;
                couponlist.execute(getActivity(), false, 0, 0);
                adapter.type = 0;
                tab_index = 0;
                break;
            case R.id.coupon_tab_usedhistory:
                setTab(usedhistory, true);
                couponlist.status = "1";
                couponlist.expire = "";
                couponlist.page = 1;
                couponlist.execute(getActivity(), false, 0, 1);
                adapter.type = 1;
                tab_index = 1;
                break;
            case R.id.coupon_tab_give:
                setTab(coupon_tab_give, true);
                virtualGiveOrReceivePost.page = 1;
                // The given tab sends its own request and leaves couponlist's filters as they
                // were.
                virtualGiveOrReceivePost.execute(this);
                adapter.type = 5;
                tab_index = 2;
                break;
            case R.id.coupon_tab_stale:
                setTab(stale, true);
                // The expired tab is the one case that filters by expire and clears status.
                couponlist.status = "";
                couponlist.expire = "1";
                couponlist.page = 1;
                couponlist.execute(getActivity(), false, 0, 3);
                adapter.type = 2;
                tab_index = 3;
                break;
            case R.id.coupon_tab_stale_one:
                setTab(staleOne, true);
                couponlist.status = "2";
                couponlist.expire = "";
                couponlist.page = 1;
                couponlist.execute(getActivity(), false, 0, 4);
                adapter.type = 3;
                tab_index = 4;
                break;
            case R.id.coupon_tab_evaluate:
                setTab(evaluate, true);
                couponlist.status = "3";
                couponlist.expire = "";
                couponlist.page = 1;
                couponlist.execute(getActivity(), false, 0, 5);
                adapter.type = 4;
                tab_index = 5;
                break;
        }
    }

    /**
     * Selected tabs get color e7 on the layered drawable; unselected tabs get color s72 on a plain
     * eight0 background.
     */
    private void setTab(ViewGroup vg, boolean selected) {
        try {
            TextView textView = (TextView) vg.getChildAt(0);
            if (selected) {
                textView.setTextColor(getResources().getColor(R.color.e7));
                textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
            } else {
                textView.setTextColor(getResources().getColor(R.color.s72));
                textView.setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception ignored) {
        }
    }
}

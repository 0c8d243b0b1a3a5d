/*
 * Shows the red packets (coupons) that can be used on an order and lets the list be refreshed and
 * paged. The order total comes from the OrderBottomItem passed in the Intent, and the first page
 * loads once the layout is ready. On each response, currentInfo is stored and the adapter list is
 * either replaced or appended. The caller's OnUsePacketCallBack is held in a static field from
 * StartActivity until onDestroy.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.UsePacketAdapter;
import com.lc.dsq.conn.MemberOrderRedPacketListGet;
import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class UsePacketActivity extends BaseActivity {
    @BoundView(R.id.user_packet_recycler_view)
    private XRecyclerView recyclerView;
    /**
     * Paging state from the last response; onLoadMore compares its counts to decide whether
     * another page exists.
     */
    private MemberOrderRedPacketListGet.Info currentInfo;

    private UsePacketAdapter usePacketAdapter;
    private MemberOrderRedPacketListGet memberOrderRedPacketListGet = new MemberOrderRedPacketListGet(new AsyCallBack<MemberOrderRedPacketListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderRedPacketListGet.Info info) throws Exception {
            currentInfo = info;
            // Refresh and the first load replace the list. The load-more call passes 1 as its
            // extra argument, and that value selects the append branch here.
            if (type == 0) {
                usePacketAdapter.setList(info.list);
            } else {
                usePacketAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String json, int what) throws Exception {
            // Runs after every request, whether it succeeded or failed, so both the
            // pull-to-refresh and load-more spinners always stop.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_use_packet);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("使用红包");
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setAdapter(usePacketAdapter = new UsePacketAdapter(context));
        recyclerView.setLayoutManager(usePacketAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderRedPacketListGet.page = 1;
                memberOrderRedPacketListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when every item is already loaded, for example total 25, current_page 3,
                // per_page 10 gives 25 <= 30. It also stops before the first response arrives,
                // when currentInfo is null.
                if (currentInfo == null || currentInfo.total <= currentInfo.current_page * currentInfo.per_page) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    return;
                }
                memberOrderRedPacketListGet.page = currentInfo.current_page + 1;
                memberOrderRedPacketListGet.execute(context, false, 1);
            }
        });

        // The activity must be started through StartActivity, because a missing extra leaves
        // orderBottomItem null and the next line throws.
        OrderBottomItem orderBottomItem = (OrderBottomItem) getIntent().getSerializableExtra("OrderBottomItem");
        memberOrderRedPacketListGet.price = orderBottomItem.total;
        memberOrderRedPacketListGet.execute(context);
    }

    @Override
    protected void onDestroy() {
        // Clears the static callback so the caller is not kept alive after this screen closes.
        OnUsePacketCallBack = null;
        super.onDestroy();
    }

    public static void StartActivity(Context activity, OrderBottomItem orderBottomItem, OnUsePacketCallBack onUsePacketCallBack) {
        // The callback is static because it cannot travel inside the Intent. Starting a second
        // instance replaces the callback of the first.
        OnUsePacketCallBack = onUsePacketCallBack;
        activity.startActivity(new Intent(activity, UsePacketActivity.class).putExtra("OrderBottomItem", orderBottomItem));
    }

    public static OnUsePacketCallBack OnUsePacketCallBack;

    public interface OnUsePacketCallBack {
        void onUsePacket(CouponItem couponItem);
    }
}

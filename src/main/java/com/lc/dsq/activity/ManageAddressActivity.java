/*
 * Lists the member's saved delivery addresses in a list with pages, and reports the current list
 * to a callback of AddressSelectionActivity. Setup happens in onAsyLayoutInit, where the list is
 * taken from the intent if one came with it and fetched otherwise. Pull-to-refresh reloads page 1
 * and replaces the list. Load-more asks for the next page while current_page * per_page is below
 * total, and appends it. currentInfo is shared state holding the latest paging numbers and a copy
 * of the adapter's list.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.MemberAddressIndexGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 管理收货地址
 */
public class ManageAddressActivity extends BaseActivity {
    @BoundView(R.id.manage_address_recycler_view)
    private XRecyclerView xRecyclerView;
    private ManageAddressAdapter adapter;
    private MemberAddressIndexGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_manage_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择收货地址");

        // Registers ManagerCallBack so another screen can trigger a page-1 reload of this list.
        setAppCallBack(new ManagerCallBack());

        // 尝试读取传入的地址数据
        try {
            // A missing or wrong-typed extra leaves currentInfo null, and the list is then fetched
            // below.
            currentInfo = (MemberAddressIndexGet.Info) getIntent().getSerializableExtra("MemberAddressIndexGet.Info");
        } catch (Exception e) {
            // no op
        }

        xRecyclerView.setAdapter(adapter = new ManageAddressAdapter(this) {
            @Override
            public void onListChange(AreaItem areaItem, AreaItem saveTextView) {
                // Forwards the two area items from the adapter to the selection screen together
                // with the current list.
                updateAddressSelection(areaItem, saveTextView);
            }
        });
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                memberAddressIndexGet.pager = 1;
                memberAddressIndexGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // 加载更多回调
                if (currentInfo != null && (currentInfo.current_page * currentInfo.per_page < currentInfo.total)) {
                    memberAddressIndexGet.pager = currentInfo.current_page + 1;
                    memberAddressIndexGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        if (currentInfo == null) {
            memberAddressIndexGet.execute(this);
        } else {
            adapter.setList(currentInfo.list);
        }
    }

    private MemberAddressIndexGet memberAddressIndexGet = new MemberAddressIndexGet(new AsyCallBack<MemberAddressIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressIndexGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the list and pushes it to the selection screen with no area items.
            // Type 1, used by load more, only appends.
            if (type == 0) {
                adapter.setList(info.list);
                updateAddressSelection(null, null);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Closes both loading indicators once the request ends.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    public void updateAddressSelection(final ManageAddressAdapter.AreaItem provinceAreaItem, final ManageAddressAdapter.AreaItem cityAreaItem) {
        try {
            // Stores a clone of the adapter's list, so later adapter changes don't alter the list
            // handed over.
            currentInfo.list = (List) adapter.getList().clone();
            AddressSelectionActivity.AddressSelectionCallBack addressSelectionCallBack = (AddressSelectionActivity.AddressSelectionCallBack) getAppCallBack(AddressSelectionActivity.class);
            // Any exception here, such as currentInfo still being null, is swallowed, and the
            // selection screen is then not updated.
            addressSelectionCallBack.onNewInfo(currentInfo, provinceAreaItem, cityAreaItem);
        } catch (Exception e) {
            // no op
        }
    }

    // 添加地址
    @Override
    public void onRightClick(View v) {
        // Opens the address editor in add mode.
        startActivity(new Intent(this, AddEditAddressActivity.class).putExtra("isAdd", true));
    }

    public class ManagerCallBack implements AppCallBack {
        /**
         * Resets to page 1 and reloads the list.
         */
        public void onRefresh() {
            memberAddressIndexGet.pager = 1;
            memberAddressIndexGet.execute(context);
        }
    }
}

/*
 * Lets the user pick a delivery address from a paged list and hands the choice back to whoever
 * opened the screen. A caller registers an AddressCallBack through StartActivity, and that
 * callback is kept in a static field until onDestroy clears it. The list is filled by
 * MemberAddressIndexGet: refresh replaces the adapter's contents and load-more appends the next
 * page. currentInfo keeps the latest paging data and is also forwarded to ManageAddressActivity.
 * Choices arrive in one of two ways: the confirm button reports the checked item, and
 * AddressSelectionCallBack reports items pushed back through the app callback.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.AddressSelectionAdapter;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.MemberAddressIndexGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class AddressSelectionActivity extends BaseActivity {
    @BoundView(R.id.address_selection_recycler_view)
    private XRecyclerView xRecyclerView;
    private AddressSelectionAdapter adapter;
    @BoundView(R.id.tv_confirm)
    private TextView tv_confirm;
    /**
     * Static so that StartActivity can set it before the activity instance exists. Only one caller
     * can be waiting at a time, and it is cleared in onDestroy.
     */
    public static AddressCallBack AddressCallBack;
    private MemberAddressIndexGet.Info currentInfo;
    /**
     * The `what` value separates a fresh page from a further page. Refresh passes 0, so the list
     * is replaced, and load-more passes 1, so items are appended. onEnd stops both spinners.
     */
    private MemberAddressIndexGet memberAddressIndexGet = new MemberAddressIndexGet(new AsyCallBack<MemberAddressIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberAddressIndexGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        onAsyLayoutInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAsyLayoutInit();
    }

    /**
     * Runs from both onCreate and onResume. Each run builds a new adapter and fetches again, so
     * returning from the manage screen reloads the list. On first start, both calls run.
     */
    public void onAsyLayoutInit() {

        setTitleName("选择收货地址");
        setRightName("管理");
        xRecyclerView.setAdapter(adapter = new AddressSelectionAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberAddressIndexGet.pager = 1;
                memberAddressIndexGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: with current_page 2 and total 3, this requests page 3. Once
                // current_page reaches total, or before any page has arrived, it only stops the
                // spinners.
                if (currentInfo != null && currentInfo.current_page < currentInfo.total) {
                    memberAddressIndexGet.pager = currentInfo.current_page + 1;
                    memberAddressIndexGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        memberAddressIndexGet.execute(context);

        setAppCallBack(new AddressSelectionCallBack());

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless a caller is registered and the adapter has a checked
                // item. Only then is the item reported in the first slot and the screen finished.
                if (AddressCallBack != null) {
                    if (adapter.chackItem != null) {
                        AddressCallBack.onAddress(adapter.chackItem, null, null);
                        BaseApplication.INSTANCE.finishActivity(AddressSelectionActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Needs currentInfo, which is null until the first page has arrived, so it does nothing
        // before then. It sends a clone of the shown list rather than the adapter's own list.
        if (currentInfo == null) {
            return;
        }
        currentInfo.list = (List) adapter.getList().clone();
        startActivity(new Intent(this, ManageAddressActivity.class).putExtra("MemberAddressIndexGet.Info", currentInfo));
    }

    @Override
    protected void onDestroy() {
        AddressCallBack = null;
        super.onDestroy();
    }

    /**
     * Stores the callback before launching, so the new instance can read it from the static field.
     */
    public static void StartActivity(Context context, AddressCallBack AddressCallBack) {
        AddressSelectionActivity.AddressCallBack = AddressCallBack;
        context.startActivity(new Intent(context, AddressSelectionActivity.class));
    }

    public interface AddressCallBack {
        void onAddress(ManageAddressAdapter.AreaItem one, ManageAddressAdapter.AreaItem two, ManageAddressAdapter.AreaItem thr);
    }

    public class AddressSelectionCallBack implements AppCallBack {
        /**
         * Replaces the shown list with the pushed info. A non-null `one` is reported in the second
         * slot; otherwise a non-null `two` is reported in the third slot. Any exception is
         * swallowed.
         */
        public void onNewInfo(MemberAddressIndexGet.Info info, ManageAddressAdapter.AreaItem one, ManageAddressAdapter.AreaItem two) {
            try {
                currentInfo = info;
                adapter.setList(info.list);
                if (one != null) {
                    AddressCallBack.onAddress(null, one, null);
                } else {
                    if (two != null) {
                        AddressCallBack.onAddress(null, null, two);
                    }
                }
            } catch (Exception e) {
            }
        }

    }
}

/*
 * Shows the user's browsing history as a date-grouped list with a floating date bar, and lets the
 * user select entries and delete them on the server. onAsyLayoutInit wires up the adapter, the
 * select-all bar and the floating bar, then requests the list, and the list response fills the
 * adapter and refreshes the floating bar. The right title button toggles the adapter's delete
 * mode, and the adapter's callback then shows the select-all bar. The bar's delete action gathers
 * the selected ids and sends them, and a successful delete removes those items locally and
 * notifies the callback registered for MyFragment.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BrowsingHistoryAdapter;
import com.lc.dsq.conn.MemberBrowseBrowseDelGet;
import com.lc.dsq.conn.MemberBrowseBrowseList;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.utils.AppRecyclerFlotageManage;
import com.lc.dsq.view.BrowsingAllBarView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class BrowsingHistoryActivity extends BaseActivity {

    @BoundView(R.id.browsing_history_recycler_view)
    private RecyclerView recyclerView;
    private BrowsingHistoryAdapter browsingHistoryAdapter;
    @BoundView(R.id.browsing_history_all_bar)
    private BrowsingAllBarView browsingAllBarView;

    /**
     * Keeps the floating bar in step with scrolling by copying the top item's date into the bar.
     * Any exception, such as a failed cast, is ignored, so the bar keeps its previous text.
     */
    private AppRecyclerFlotageManage appRecyclerFlotageManage = new AppRecyclerFlotageManage() {
        @Override
        protected void onViewChange(AppRecyclerAdapter.Item item, View topItemView) {
            try{
                ((TextView)topItemView.findViewById(R.id.browsing_history_date)).setText(((BrowsingHistoryAdapter.DateItem)item).date);
            }catch (Exception e){}
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_browsing_history);
    }

    private MemberBrowseBrowseList memberBrowseBrowseList = new MemberBrowseBrowseList(new AsyCallBack<MemberBrowseBrowseList.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberBrowseBrowseList.Info info) throws Exception {
            // Each response replaces the whole list, then the floating bar re-reads the current
            // top item.
            browsingHistoryAdapter.setList(info.list);
            appRecyclerFlotageManage.handler();
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle state) {
        // Registers the callback whose onDateChange lets other code reload this list.
        setAppCallBack(new CallBakc());
        setTitleName("浏览记录");
        setRightName("编辑");
        recyclerView.setAdapter(browsingHistoryAdapter=new BrowsingHistoryAdapter(context));
        recyclerView.setLayoutManager(browsingHistoryAdapter.verticalLayoutManager(context));
        // The adapter reports delete-mode and select-all changes here. The bar is visible only in
        // delete mode, and the right button label switches between its two texts.
        browsingHistoryAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean delete) {
                try{
                    browsingAllBarView.setVisibility(delete?View.VISIBLE:View.GONE);
                    setRightName(delete?"完成":"编辑");
                }catch (Exception e){}
            }
            @Override
            protected void onSelectAllChange(boolean isSelectAll) {
                // Keeps the bar's checkbox matching the adapter's select-all state.
                browsingAllBarView.setCheck(isSelectAll);
            }
        });
        browsingAllBarView.setOnBrowsingAllCallBack(new BrowsingAllBarView.OnBrowsingAllCallBack() {
            @Override
            public void onCheckChange(boolean checked) {
                browsingHistoryAdapter.selectAll(checked);
            }

            @Override
            public void onCancel() {
                // The bar's onCancel action performs the delete: it asks the adapter for the
                // selected items and ignores the price argument.
                browsingHistoryAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> list, int price) {
                        // Builds a comma-separated id string. For example, ids 5 and 9 give "5,9,"
                        // and the trailing comma is cut to leave "5,9". With nothing selected the
                        // string stays empty, so the user gets a toast and no request is sent.
                        String id = "";
                        for (int i = 0;i < list.size(); i++){
                            id += ((BrowsingHistoryAdapter.GoodItem)list.get(i)).id + ",";
                        }
                        if (id.length() > 1)id = id.substring(0,id.length() - 1);
                        if (TextUtils.isEmpty(id)){
                            UtilToast.show("请选择要删除的记录");
                            return;
                        }
                        memberBrowseBrowseDelGet.id = id;
                        // The selected list travels with the request, so the success handler
                        // removes exactly these items.
                        memberBrowseBrowseDelGet.execute(context,list);
                    }
                });
            }
        });
        //悬浮栏
        appRecyclerFlotageManage.init(recyclerView,browsingHistoryAdapter).boundViewItem(BrowsingHistoryAdapter.DateItem.class,findViewById(R.id.browsing_history_flotage_bar));
        // The first load is issued only after the adapter and floating bar are set up, because the
        // response handler uses both.
        memberBrowseBrowseList.execute(context);
    }

    /**
     * Registered through setAppCallBack; onDateChange re-runs the list request using the same
     * request object.
     */
    public class CallBakc implements AppCallBack{
        public void onDateChange() {
            memberBrowseBrowseList.execute(context);
        }
    }
    private MemberBrowseBrowseDelGet memberBrowseBrowseDelGet = new MemberBrowseBrowseDelGet(new AsyCallBack<MemberBrowseBrowseDelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, MemberBrowseBrowseDelGet.Info info) throws Exception {
            // Only code 200 counts as success. Any other code shows the server's toast and leaves
            // the list untouched.
            if (info.code == 200){
                UtilToast.show("删除成功");
                //删除后,数据列表处理
                browsingHistoryAdapter.deleteGood((List<AppCarAdapter.GoodItem>)obj);
                try{
                    // Looks up the callback registered for MyFragment and calls its
                    // onMyCollectionGoods. Any exception, including no callback being registered,
                    // is ignored, so the local removal still stands.
                    MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                    callBakc.onMyCollectionGoods();
                }catch (Exception e){}
            }else UtilToast.show(toast);
        }
    });

    @Override
    public void onRightClick(View view) {
        // Flips the adapter between normal and delete mode on each right-button tap.
        browsingHistoryAdapter.deleteType(!browsingHistoryAdapter.isDeleteType());
    }
}

/*
 * Shows a list of express (courier) entries fetched by ExpressListGet in an XRecyclerView.
 * Pull-to-refresh sends the same request again, and load-more only stops the indicators because no
 * paging is done. StartActivity stores the caller's ExpressCallBack in a static field before it
 * launches the screen.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ExpressListAdapter;
import com.lc.dsq.conn.ExpressListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class ExpressListActivity extends BaseActivity {
	@BoundView(R.id.express_xrecyclerview)
	private XRecyclerView xRecyclerView;
	private ExpressListAdapter adapter;

	private ExpressListGet.Info currentInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAsy(R.layout.activity_express_list);
	}
	@Override
	public void onAsyLayoutInit(Bundle savedInstanceState) {
		setTitleName("选择物流公司");
		// The adapter is assigned inline because the layout manager on the next line comes from
		// the adapter itself.
		xRecyclerView.setAdapter(adapter = new ExpressListAdapter(this));
		xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
		xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// The request has no page parameter, so each refresh replaces the whole list.
				expressListGet.execute(ExpressListActivity.this);
			}

			@Override
			public void onLoadMore() {
				// There is nothing more to load, so both indicators stop at once and the footer
				// does not keep spinning.
				xRecyclerView.loadMoreComplete();
				xRecyclerView.refreshComplete();
			}
		});

		expressListGet.execute(this);
	}


	/**
	 * This is built as a field initializer, so it exists before onAsyLayoutInit runs its first
	 * execute. onEnd clears both indicators after every request.
	 */
	private ExpressListGet expressListGet = new ExpressListGet(new AsyCallBack<ExpressListGet.Info>() {
		@Override
		public void onSuccess(String toast, int type, Object object, ExpressListGet.Info info) throws Exception {
			currentInfo = info;
			adapter.setList(info.list);
		}

		@Override
		public void onEnd(String toast, int type) throws Exception {
			xRecyclerView.loadMoreComplete();
			xRecyclerView.refreshComplete();
		}
	});

	public interface ExpressCallBack{
		public void onAddress(ExpressListAdapter.ExpressBean info);
	}

	/**
	 * A static field holds one callback for all instances, and the most recent StartActivity call
	 * overwrites it.
	 */
	public static ExpressCallBack ExpressCallBack;

	/**
	 * Use this instead of a plain startActivity so the callback is stored before the screen opens.
	 */
	public static void StartActivity(Context pContext,ExpressCallBack expressCallBack){
		ExpressCallBack = expressCallBack;
		pContext.startActivity(new Intent(pContext, ExpressListActivity.class));
	}


}

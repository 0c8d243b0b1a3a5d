/*
 * Shows one win result as a formatted draw time above a vertical nested list of that result's
 * lottery codes. The constructor finds both views by id. Each load formats
 * item.expect_lottery_time through DSQTimeUtils, then builds a fresh WinResultCodeAdapter and
 * layout manager for the inner list and hands it item.codeList.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.WinResultCodeAdapter;
import com.lc.dsq.recycler.item.WinResultItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

/**
 * 赢取结果item
 */
public class WinResultView extends AppRecyclerAdapter.ViewHolder<WinResultItem> {

	private Context mContext;
	private TextView mShopTime;
	private RecyclerView mLotteryListCode;

	public WinResultView(AppRecyclerAdapter adapter,Context context, View itemView) {
		super(adapter,context, itemView);
		mContext = context;

		mShopTime = (TextView) itemView.findViewById(R.id.tv_lottery_time);
		mLotteryListCode = (RecyclerView) itemView.findViewById(R.id.lottery_list_code_xrecyclerview);
	}

	@Override
	public int resourceId() {
		return R.layout.item_win_result;
	}

	@Override
	public void load(int position, final WinResultItem item) {
		mShopTime.setText(DSQTimeUtils.strToTime(item.expect_lottery_time));
		// A new adapter and layout manager are created on each bind, so a recycled row drops the
		// previous result's codes rather than reusing their list.
		WinResultCodeAdapter winResultCodeAdapter = new WinResultCodeAdapter(mContext);
		//创建默认的线性LayoutManager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
		mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		mLotteryListCode.setLayoutManager(mLayoutManager);
		mLotteryListCode.setAdapter(winResultCodeAdapter);
		// The raw List cast lets item.codeList go to setList whatever its declared element type.
		winResultCodeAdapter.setList((List) item.codeList);
	}

}

/*
 * Shows a single lottery code. The constructor looks up the code text view by id once, and each
 * load writes item.id into it.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.WinResultCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class WinResultCodeView extends AppRecyclerAdapter.ViewHolder<WinResultCodeItem> {

	private Context mContext;
	private TextView mShopLotteryCode;

	public WinResultCodeView(AppRecyclerAdapter adapter,Context context, View itemView) {
		super(adapter,context, itemView);
		mContext = context;

		// Looked up once per holder and reused on every bind instead of being searched for again.
		mShopLotteryCode = (TextView) itemView.findViewById(R.id.tv_lottery_code);
	}

	@Override
	public int resourceId() {
		return R.layout.item_lottery_list_code;
	}

	@Override
	public void load(int position, final WinResultCodeItem item) {
		mShopLotteryCode.setText(item.id);
	}

}

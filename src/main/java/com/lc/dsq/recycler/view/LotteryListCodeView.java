/*
 * Binds one drawn lottery code into a row of the nested code list. The holder uses the
 * item_lottery_list_code layout and looks up its single text view once, in the constructor.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LotteryListLotteryCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 开奖结果
 */

public class LotteryListCodeView extends AppRecyclerAdapter.ViewHolder<LotteryListLotteryCodeItem> {
    private Context mContext;
    private TextView mShopLotteryCode;//开奖码

    public LotteryListCodeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        mContext = context;
        mShopLotteryCode = itemView.findViewById(R.id.tv_lottery_code);
    }

    @Override
    public void load(int position, LotteryListLotteryCodeItem item) {
        // The item's id is the text shown as the code. No other field of the item is used.
        mShopLotteryCode.setText(item.id);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lottery_list_code;
    }

}

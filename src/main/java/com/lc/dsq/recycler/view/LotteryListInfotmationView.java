/*
 * Binds one entry of the lottery results list. The expected draw time goes into a text view, and
 * the entry's codeList fills a nested vertical RecyclerView through LotteryListCodeAdapter. Views
 * are looked up once in the constructor, but the nested adapter and layout manager are rebuilt on
 * every load.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.LotteryListCodeAdapter;
import com.lc.dsq.recycler.item.LotteryListInformationItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

/**
 * 开奖列表中间的内容
 */

public class LotteryListInfotmationView extends AppRecyclerAdapter.ViewHolder<LotteryListInformationItem> {
    private Context mContext;
    private TextView mShopTime;//时间
    private RecyclerView mLotteryListCode;

    public LotteryListInfotmationView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        mContext = context;
        mShopTime = itemView.findViewById(R.id.tv_lottery_time);
        mLotteryListCode = itemView.findViewById(R.id.lottery_list_code_xrecyclerview);
    }

    @Override
    public void load(int position, LotteryListInformationItem item) {
        // strToTime turns the raw expect_lottery_time string into display text before it is set.
        mShopTime.setText(DSQTimeUtils.strToTime(item.expect_lottery_time));
        // A fresh adapter and layout manager are created on each bind, so a recycled holder gets a
        // new nested adapter instead of reusing the previous entry's one.
        LotteryListCodeAdapter lotteryListCodeAdapter = new LotteryListCodeAdapter(mContext);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLotteryListCode.setLayoutManager(layoutManager);
        mLotteryListCode.setAdapter(lotteryListCodeAdapter);
        // The raw List cast lets codeList be passed to setList whatever its declared element type.
        // The list is supplied only after the adapter has been attached.
        lotteryListCodeAdapter.setList((List) item.codeList);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lottery_list_information;
    }

}

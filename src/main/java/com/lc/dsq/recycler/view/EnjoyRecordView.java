/*
 * Shows one shop's exchange summary, its name and quantity, and opens that shop's detail records
 * on tap. Binding happens only when the owning adapter is an EnjoyRecordAdapter; under any other
 * adapter, load() leaves the views as they were.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.EnjoyRecordDetailActivity;
import com.lc.dsq.adapter.EnjoyRecordAdapter;
import com.lc.dsq.recycler.item.EnjoyRecordItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EnjoyRecordView extends AppRecyclerAdapter.ViewHolder<EnjoyRecordItem> {
    private TextView mShopName;
    private TextView mShopNumber;
    private RelativeLayout mNext;
    private Context mContext;




    public EnjoyRecordView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
        // The context is stored here so the click handler can start the detail screen with it.
        mContext=context;
        mShopName= (TextView)view.findViewById(R.id.tv_shop_name);
        mShopNumber=(TextView)view.findViewById(R.id.tv_shop_number);
        mNext=(RelativeLayout)view.findViewById(R.id.rl_enjoy_record);


    }

    @Override
    public void load(int position, final EnjoyRecordItem enjoyRecordItem) {
        // The type check gates everything, including the click listener, so rows under another
        // adapter get no tap action from this holder.
        if (adapter instanceof EnjoyRecordAdapter){
            mShopName.setText(enjoyRecordItem.shop_name);
            mShopNumber.setText(enjoyRecordItem.exchange_quantity);

            mNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, EnjoyRecordDetailActivity.class);
                    // The detail activity receives the shop id under the key "shopId", so the
                    // receiving side must read that same key.
                    intent.putExtra("shopId",enjoyRecordItem.shop_id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_enjoy_record;
    }
}

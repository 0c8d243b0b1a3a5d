/*
 * Shows one line of an exchange-record detail list: the description, the converted change time,
 * and a signed quantity colored by direction. Its views are looked up by ID in the constructor
 * instead of bound by annotation.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.EnjoyRecordDetailItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EnjoyRecordDetailView extends AppRecyclerAdapter.ViewHolder<EnjoyRecordDetailItem> {
    private TextView mShopName;
    public  TextView tv_shop_content;
    private TextView mShopNumber;
    private RelativeLayout mNext;
    private Context mContext;




    public EnjoyRecordDetailView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
        mContext=context;
        // The views are found once here with findViewById. mShopName is bound to the time view.
        tv_shop_content= (TextView)view.findViewById(R.id.tv_shop_content);
        mShopName = (TextView) view.findViewById(R.id.tv_shop_time);
        mShopNumber=(TextView)view.findViewById(R.id.tv_shop_number);


    }

    @Override
    public void load(int position, EnjoyRecordDetailItem enjoyRecordItem) {
        tv_shop_content.setText(enjoyRecordItem.desc);//desc
        // change_time goes through DSQTimeUtils.strToTime before it is displayed.
        mShopName.setText(DSQTimeUtils.strToTime(enjoyRecordItem.change_time));//change_time
        // Any "-" in num counts as negative, and num must be non-null. For example, "-5" stays
        // "-5" in one color, while "5" gets a plus sign and shows as "+5" in the other color.
        if (enjoyRecordItem.num.contains("-")){
            mShopNumber.setTextColor(Color.parseColor("#f3981e"));
            mShopNumber.setText(enjoyRecordItem.num);
        }else {
            mShopNumber.setTextColor(Color.parseColor("#1eb006"));
            mShopNumber.setText("+"+enjoyRecordItem.num);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_enjoy_record_detail;
    }
}

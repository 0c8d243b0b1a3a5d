/*
 * Binds one stored-value card in the user's card list, showing the shop logo, shop name and
 * balance. Tapping the see-detail text opens MyStoreValueCardDetailActivity. Nothing is bound
 * unless the holder's adapter is a MyStoreValueCardAdapter.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.MyStoreValueCardDetailActivity;
import com.lc.dsq.adapter.MyStoreValueCardAdapter;
import com.lc.dsq.recycler.item.MyStoredValueCardItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MyStoreValueCardView extends AppRecyclerAdapter.ViewHolder<MyStoredValueCardItem> {

    @BoundView(R.id.touxiang)
    private ImageView touxiang;
    @BoundView(R.id.dianpu)
    private TextView dianpu; //标题
    @BoundView(R.id.yue)
    private TextView yue;
    @BoundView(R.id.see_detail)
    private TextView see_detail;
    /**
     * Holds the constructor's context. The click listener launches the detail screen from this
     * context.
     */
    public Context context;

    public MyStoreValueCardView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        this.context = context;
    }

    @Override
    public void load(int position, final MyStoredValueCardItem myStoredValueCardItem) {
        if (adapter instanceof MyStoreValueCardAdapter) {
            GlideLoader.getInstance().get(myStoredValueCardItem.logo, touxiang);
            dianpu.setText("店铺名称：" + myStoredValueCardItem.shop_name);
            yue.setText("储值卡金额：" + myStoredValueCardItem.amount);


            // A new listener is set on each bind and captures the final item parameter, so a
            // recycled row opens the card it currently shows.
            see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                点击查看明细，跳转到储值卡详情页，并传递相关的值。
                    Intent intent = new Intent(context, MyStoreValueCardDetailActivity.class);
                    //1，shopID
                    intent.putExtra("shopId", myStoredValueCardItem.id);
                    //2，shopName
                    intent.putExtra("shopName", myStoredValueCardItem.shop_name);
                    //3，shopAmount
                    intent.putExtra("shopAmount", myStoredValueCardItem.amount);

                    Log.e("MyStoreValueCardView", "onClick: "+myStoredValueCardItem.shop_id );
                    // The card's id travels as shopId, and its separate shop_id field travels as
                    // shopIdOne. The two keys carry different fields of the item.
                    intent.putExtra("shopIdOne",myStoredValueCardItem.shop_id);

                    // startActivity is called on the stored context directly, with no intent flags
                    // added.
                    context.startActivity(intent);
                }
            });
        }
    }
    @Override
    public int resourceId() {
        return R.layout.item_store_value_card;
    }
}

/*
 * Renders black card payment records, one row per record. Each row shows a logo built from a fixed
 * base address plus vip_logo, the purchase name, and the opening and expiry times after fixed
 * labels. The price is split into an integer part and a fractional part that go to two separate
 * text views. Every field of the item is a string taken as-is from the record.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class BlackcardPaymentrecordAdapter extends AppRecyclerAdapter {

    public BlackcardPaymentrecordAdapter(Object context) {
        super(context);

        addItemHolder(BlackcardItem.class, BlackcardViewHoder.class);

    }


    public static class BlackcardViewHoder extends ViewHolder<BlackcardItem> {


        @BoundView(R.id.iv_img)
        private ImageView iv_img;

        @BoundView(R.id.tv_title)
        private TextView tv_title;

        @BoundView(R.id.tv_create_time)
        private TextView tv_create_time;

        @BoundView(R.id.tv_end_time)
        private TextView tv_end_time;

        @BoundView(R.id.tv_price1)
        private TextView tv_price1;

        @BoundView(R.id.tv_price2)
        private TextView tv_price2;

        public BlackcardViewHoder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }

        @Override
        public void load(int i, BlackcardItem item) {
            // vip_logo holds a relative path, so it is appended to a fixed base address before
            // loading.
            GlideLoader.getInstance().get("http://www.shop.example/" + item.vip_logo, iv_img);
            tv_title.setText(item.buy_name);
            tv_create_time.setText("开通时间：" + item.create_time);
            tv_end_time.setText("到期时间：" + item.end_time);

            // The dot is escaped because split takes a regex. Example: "199.00" gives
            // ["199","00"], so tv_price1 shows "199" and tv_price2 shows ".00".
            String[] split = item.price.split("\\.");
            tv_price1.setText(split[0]);
            if (split.length >= 2) {
                tv_price2.setText("." + split[1]);
            } else {
                tv_price2.setText("");
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_blackcard_paymentrecord;
        }
    }


    public static class BlackcardItem extends Item {
        public String buy_name;
        public String create_time;
        public String end_time;
        public String price;
        public String vip_logo;
    }


}

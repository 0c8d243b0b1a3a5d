/*
 * Shows hot-recommended goods through the helper's AppRecyclerAdapter, with each HotItem rendered
 * by a HotView. HotView's fields are filled by the @BoundView annotations from the layout named in
 * resourceId. load then sets the title, subsidy text, sales count, a price split at the decimal
 * point, and an image from a fixed host prefix plus picUrl. Tapping a row opens the goods detail
 * screen with an empty first argument, the item id and its picture path.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class HotRecommendAdapter extends AppRecyclerAdapter {
    public HotRecommendAdapter(Context context) {
        super(context);
        // Pairs HotItem entries with HotView so the base adapter builds that holder for them.
        addItemHolder(HotItem.class, HotView.class);
    }

    public static class HotView extends ViewHolder<HotItem> {

        @BoundView(R.id.iv_img)
        private CustomRoundAngleImageView iv_img;      //图片
        @BoundView(R.id.tv_title)
        private TextView tv_title;                      //标题
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;                    //补贴
        @BoundView(R.id.tv_price1)
        private TextView tv_price1;
        @BoundView(R.id.tv_price2)
        private TextView tv_price2;
        @BoundView(R.id.tv_sale)
        private TextView tv_sale;

        public HotView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        public int resourceId() {
            return R.layout.item_newhome_hotrecommend;
        }

        @Override
        public void load(int position, final HotItem item) {
            tv_title.setText(item.title);
            // For example, subtraction "5" shows "补贴5现金积分". A null field is concatenated as the
            // text "null".
            tv_subsidy.setText("补贴" + item.subtraction + "现金积分");
            tv_sale.setText(item.sale_number + "人付款");
            // 价格按小数点拆成整数和小数两部分显示
            String[] s = item.price.split("\\.");
            // price must not be null or split throws. "12.50" gives "12" and ".50"; "12" has one
            // part, so the integer view is set and the decimal view is cleared.
            if (s.length >= 1) {
                tv_price1.setText(s[0]);
            }

            if (s.length >= 2) {
                tv_price2.setText("." + s[1]);
            } else {
                tv_price2.setText("");
            }
            // The image path is appended to the fixed host prefix as given, so picUrl is expected
            // to be relative.
            GlideLoader.getInstance().get("http://www.shop.example/" + item.picUrl, iv_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the item of this bind, so a recycled row opens the
                    // goods it currently shows.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.picUrl);
                }
            });
        }
    }


    /**
     * This is plain serializable data, and every field is kept as received text. That is why price
     * is split as a string rather than formatted as a number.
     */
    public static class HotItem extends Item implements Serializable {
        public String id;
        public String picUrl;//图片路径
        public String title;//标题
        public String subtraction;//积分
        public String price;//价格
        public String sale_number;//付款人数
    }
}

/*
 * Shows merchant-alliance shops built from JSON objects as rows with logo, title, star grade,
 * average price per person, subsidy tag, city and district. Tapping a row opens
 * LifeCircleStoreActivity for that shop. ShopDetailItem copies and prepares every field when it is
 * constructed, so the view only binds values. ShopTypeItem and AreaItem are plain data holders
 * with no view registered here.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import org.json.JSONObject;

public class MerchantsAllianceListAdapter extends AppRecyclerAdapter {

    public MerchantsAllianceListAdapter(Object obj) {
        super(obj);
        addItemHolder(ShopDetailItem.class, ShopDetailView.class);
    }

    public static class ShopDetailItem extends AppRecyclerAdapter.Item {
        public String member_id;
        public String title;
        public String logo;
        public String grade;
        public String avg_price;
        public String huimin_subsidy_shop_tag;
        public String city;
        public String district;

        /**
         * optString returns an empty string for a missing key, so parsed fields are never null. A
         * null object throws inside the try and is caught, which leaves every field null.
         */
        public ShopDetailItem(JSONObject object) {
            try {
                member_id = object.optString("member_id");
                title = object.optString("title");
                // The host prefix is added even when the key is missing, so logo is never empty
                // once parsing succeeds.
                logo = "http://www.mall-service.example/" + object.optString("logo");
                grade = object.optString("grade");
                avg_price = object.optString("avg_price");
                huimin_subsidy_shop_tag = object.optString("huimin_subsidy_shop_tag");
                city = object.optString("city");
                district = object.optString("district");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ShopDetailView extends AppRecyclerAdapter.ViewHolder<ShopDetailItem> {
        @BoundView(R.id.image)
        private ImageView image;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.evaluate_start)
        private EvaluateStartView evaluate_start;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.tv_avg_price)
        private TextView tv_avg_price;
        @BoundView(R.id.tv_address)
        private TextView tv_address;
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;

        @BoundView(R.id.rl_rc_left_discount)
        private RelativeLayout rl_rc_left_discount;
        @BoundView(R.id.rl_rainbow_card)
        private RelativeLayout rl_rainbow_card;
        @BoundView(R.id.rl_subsidy_bg)
        private RelativeLayout rl_subsidy_bg;
        @BoundView(value = R.id.ll_bg,isClick = true)
        private LinearLayout ll_bg;


        public ShopDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ShopDetailItem item) {
            // Logs the full logo address at error level each time a row is bound.
            Log.e("商家信息", item.logo);
            // logo already carries the host prefix from the item constructor
            GlideLoader.getInstance().get(item.logo, image);

            tv_title.setText(item.title);
            // grade is a 1-based number string, cut to whole stars, and setSelect takes a
            // zero-based index. For example, grade "5" selects index 4; an empty grade lights none.
            int grade = 0;
            try {
                // The cast truncates, so "4.8" gives 4 and selects index 3. Unparseable text keeps
                // 0.
                grade = (int) Double.parseDouble(item.grade);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            evaluate_start.setSelect(grade - 1);
            tv_avg_price.setText("¥" + item.avg_price + "/人");
            tv_subsidy.setText(item.huimin_subsidy_shop_tag);

            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is opened by its member_id, passed as the "shop_id" extra.
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", item.member_id));
                }
            });

            // The address view shows only the city, and the distance view shows the district name,
            // not a distance.
            tv_address.setText(item.city);
            tv_distance.setText(item.district);


        }

        @Override
        public int resourceId() {
            return R.layout.merchants_alliance_item;
        }
    }

    /**
     * Plain data holder for a shop category; nothing in this adapter creates or binds it.
     */
    public static class ShopTypeItem extends Item {
        public int id;
        public int parenTid;
        public String picUrl;
        public String title;
        public int count;
    }

    /**
     * Plain id and name pair for an area; no view is registered for it here.
     */
    public static class AreaItem extends Item {
        public String id;
        public String name;
    }
}

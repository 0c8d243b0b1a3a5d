/*
 * Feeds the nearby-shops screen, where a banner header and a list of shop rows share one recycler
 * adapter. Shop rows are built from JSON objects and keep the member id, title and distance.
 * Clicking a row opens the store screen and passes that member id as "shop_id". The header item
 * turns a JSON array of banner objects into NearbyShopsHeader entries. Its holder sizes the
 * carousel from the screen width before handing it that list.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.view.CycleViewPagerNearbyBanner;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyShopsAdapter extends AppRecyclerAdapter {

    public NearbyShopsAdapter(Object context) {
        super(context);
        addItemHolder(NearbyShopsItem.class, NearbyShopsView.class);
        addItemHolder(NearbyShopsHeaderItem.class, NearbyShopsHeaderView.class);
    }

    public static class NearbyShopsItem extends Item{
        public String member_id;
        public String title;
        public String distance;

        /**
         * optString yields an empty string for a missing key, so absent fields show as blank text
         * rather than null.
         */
        public NearbyShopsItem(JSONObject object) {
            member_id = object.optString("member_id");
            title = object.optString("title");
            distance = object.optString("distance");
        }
    }

    public static class NearbyShopsView extends ViewHolder<NearbyShopsItem> {

        @BoundView(R.id.ll_nearby_shop_main)
        private RelativeLayout ll_nearby_shop_main;

        @BoundView(R.id.title)
        private TextView title;

        @BoundView(R.id.distance)
        private TextView distance;

        private NearbyShopsItem nearbyShopsItem;


        public NearbyShopsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final NearbyShopsItem item) {
            nearbyShopsItem = item;
            title.setText(item.title);
            // Distance is shown as received with "km" appended, so "1.5" becomes "1.5km". No unit
            // conversion or rounding happens here.
            distance.setText(item.distance + "km");
            // A new listener is set on each bind and captures this row's item, so a recycled row
            // opens the store it currently shows.
            ll_nearby_shop_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member id goes out under the extra key "shop_id", which is the key the
                    // store screen has to read.
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", item.member_id));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_nearby_shops;
        }


    }

    /**
     * One banner entry parsed from a JSON object. Every field stays a string, and a missing key
     * becomes an empty string.
     */
    public static class NearbyShopsHeader extends Item {
        //id广告id
        public String id;
        //title广告名字
        public String title;
        public String type;
        //linkUrl跳转链接
        public String linkUrl;
        //picUrl图片地址
        public String picUrl;
        //content文章内容
        public String content;
        //skip_type跳转类型
        public String skip_type;
        //sort排序字段
        public String sort;

        public NearbyShopsHeader(JSONObject bannerObj) {
            id = bannerObj.optString("id");
            title = bannerObj.optString("title");
            type = bannerObj.optString("type");
            linkUrl = bannerObj.optString("linkUrl");
            picUrl = bannerObj.optString("picUrl");
            content = bannerObj.optString("content");
            skip_type = bannerObj.optString("skip_type");
            sort = bannerObj.optString("sort");
        }
    }

    public static class NearbyShopsHeaderItem extends Item {
        List<NearbyShopsHeader> bannerArrayList = new ArrayList<>();

        /**
         * A null array produces an empty banner list rather than an error. Otherwise entries are
         * added in array order.
         */
        public NearbyShopsHeaderItem(JSONArray banners) {
            if (banners != null) {
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject bannerObj = banners.optJSONObject(i);
                    NearbyShopsHeader nearbyShopsHeader = new NearbyShopsHeader(bannerObj);
                    bannerArrayList.add(nearbyShopsHeader);
                }
            }
        }
    }
    public static class NearbyShopsHeaderView extends ViewHolder<NearbyShopsHeaderItem> {
        private NearbyShopsHeaderItem gotoShoppingMallHeaderItem;
        @BoundView(R.id.cycle_view)
        private CycleViewPagerNearbyBanner mCycleViewPager;


        public NearbyShopsHeaderView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, NearbyShopsHeaderItem item) {
            gotoShoppingMallHeaderItem = item;

            // The carousel height is 44% of the screen width, truncated to an int: on a screen
            // 1080 pixels wide that is 475 pixels. The cast requires the carousel's parent to be a
            // LinearLayout.
            int w = ScreenUtil.getScreenWidth(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCycleViewPager.getLayoutParams();
            layoutParams.height = (int) (w * .44);

            // Indicator drawables, a delay of 4000 and the banner list are passed to the carousel
            // again on every bind of the header.
            mCycleViewPager.setIndicators(R.drawable.blue_circle, R.drawable.s989898_circle);
            mCycleViewPager.setDelay(4000);
            mCycleViewPager.setData(gotoShoppingMallHeaderItem.bannerArrayList, null);
        }

        @Override
        public int resourceId() {
            return R.layout.item_nearby_shop_banner;
        }
    }
}

/*
 * Shows goods thumbnails inside a KoiPopup. Tapping one goes to the goods page through
 * DsqAdapterUtil.onClickBanner and then closes the popup. The popup is held in a static field, so
 * the adapter built most recently decides which popup every holder closes. AreaItem and
 * ShopTypeItem are declared here, but only HomepageBounceDetailItem has a registered holder.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.popup.KoiPopup;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import org.json.JSONObject;

public class HomepageBouncedAdapter extends AppRecyclerAdapter {

    /**
     * Static, so it is shared by all instances and overwritten by each constructor call.
     */
    public static KoiPopup popup;

    public HomepageBouncedAdapter(Object object, KoiPopup koiPopup) {
        super(object);
        popup = koiPopup;
        addItemHolder(HomepageBounceDetailItem.class, HomepageBounceDetailView.class);
    }

    public static class AreaItem extends Item {

        public String id;
        public String name;
    }

    public static class ShopTypeItem extends Item {

        public int id;
        public String title;
        public String picUrl;
        public int parenTid;
        public int count;

    }

    public static class HomepageBounceDetailItem extends Item {

        public String goods_id;
        public String logo;

        /**
         * optString gives an empty string when a key is missing, so goods_id can be "" and logo
         * can hold just the fixed prefix.
         */
        public HomepageBounceDetailItem(JSONObject object) {
            try {
                goods_id = object.optString("goods_id");
                logo = "http://www.shop.example/" + object.optString("logo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class HomepageBounceDetailView extends ViewHolder<HomepageBounceDetailItem> {

        @BoundView(value = R.id.ll_bg, isClick = true)
        private LinearLayout ll_bg;

        @BoundView(R.id.image)
        private RoundImageView image;


        public HomepageBounceDetailView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.homepage_bounced_item;
        }

        @Override
        public void load(int position, final HomepageBounceDetailItem item) {
            // logo already carries the base address from the constructor
            GlideLoader.getInstance().get(item.logo, image);
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is sent with the "goods" skip type, and the popup is closed
                    // only after the navigation call returns.
                    DsqAdapterUtil.onClickBanner(context, "goods", item.goods_id);
                    popup.dismiss();
                }
            });
        }
    }
}

/*
 * Holds the models and view holders for the subsidy zone header: a banner carousel and a tab
 * strip, each built from a JSON array. HuiminSubsidiesZoneItem turns each array entry into a
 * HuiminSubsidiesZone, and HuiminSubsidiesZoneView feeds that list to
 * CycleViewPagerHuiminsubsidiesBanner. The adapter's constructor registers only the banner
 * item/holder pair. HuiminTabLayoutItem puts a "全部" entry in front of its parsed entries.
 * HuiminTabLayoutView rebuilds the TabLayout from that list on every bind and switches text styles
 * as tabs are selected and unselected.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.view.CycleViewPagerHuiminsubsidiesBanner;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuiminSubsidiesZoneHeaderAdapter extends AppRecyclerAdapter {
    public HuiminSubsidiesZoneHeaderAdapter(Object object) {
        super(object);
        addItemHolder(HuiminSubsidiesZoneItem.class, HuiminSubsidiesZoneView.class);
    }


    public static class HuiminSubsidiesZoneItem extends Item {
        /**
         * A null array leaves bannerArrayList empty, and that empty list is still passed to the
         * banner on bind.
         */
        public HuiminSubsidiesZoneItem(JSONArray array) {
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    HuiminSubsidiesZone item = new HuiminSubsidiesZone(array.optJSONObject(i));
                    bannerArrayList.add(item);
                }
            }

        }

        /**
         * Package-private and read by HuiminSubsidiesZoneView.load. The order follows the JSON
         * array order.
         */
        List<HuiminSubsidiesZone> bannerArrayList = new ArrayList<>();
    }

    public static class HuiminSubsidiesZone extends Item {
        public String id;
        public String parenTid;
        public String parentStr;
        public String title;
        public String type;
        public String linkUrl;
        public String picUrl;
        public String content;
        public String skip_type;
        public String sort;
        public String start_time;
        public String end_time;
        public String create_time;
        public String province;
        public String city;
        public String district;

        /**
         * optString gives an empty string for absent keys, so every field is non-null after
         * construction. The object itself must not be null.
         */
        public HuiminSubsidiesZone(JSONObject object) {
            id = object.optString("id");
            parenTid = object.optString("parenTid");
            parentStr = object.optString("parentStr");
            title = object.optString("title");
            type = object.optString("type");
            linkUrl = object.optString("linkUrl");
            picUrl = object.optString("picUrl");
            content = object.optString("content");
            skip_type = object.optString("skip_type");
            sort = object.optString("sort");
            start_time = object.optString("start_time");
            end_time = object.optString("end_time");
            create_time = object.optString("create_time");
            province = object.optString("province");
            city = object.optString("city");
            district = object.optString("district");

        }
    }

    public static class HuiminSubsidiesZoneView extends ViewHolder<HuiminSubsidiesZoneItem> {
        private HuiminSubsidiesZoneItem huiminSubsidiesZoneItem;
        @BoundView(R.id.cycle_view)
        private CycleViewPagerHuiminsubsidiesBanner mCycleViewPager;

        public HuiminSubsidiesZoneView(AppRecyclerAdapter adapter, Context context,
                                       View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final HuiminSubsidiesZoneItem item) {
            huiminSubsidiesZoneItem = item;
            // 设置自定义的高度
            int screen_view_pager_width = ScreenUtil.getScreenWidth(context);
            // The cast needs the banner's parent in item_huiminsubsidies_zone_header to be a
            // LinearLayout, or load throws ClassCastException. The height is changed on the params
            // object the view already holds.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCycleViewPager.getLayoutParams();
            layoutParams.height = (int) (screen_view_pager_width * 0.44);
            mCycleViewPager.setIndicators(R.drawable.blue_circle, R.drawable.s989898_circle);
            mCycleViewPager.setDelay(4000);
            mCycleViewPager.setData(item.bannerArrayList, null);
        }

        @Override
        public int resourceId() {
            return R.layout.item_huiminsubsidies_zone_header;
        }
    }


    public static class HuiminTabLayout extends Item {
        public String id;
        public String title;
        public String picUrl;

        public HuiminTabLayout(JSONObject object) {
            id = object.optString("id");
            title = object.optString("title");
            picUrl = object.optString("picUrl");
        }
    }

    public static class HuiminTabLayoutItem extends Item {

        /**
         * A null array leaves the list empty, with no "全部" entry either. Otherwise the list has
         * array.length() + 1 entries, with the added entry first and carrying an empty id and
         * picUrl; for example, three categories give four tabs.
         */
        public HuiminTabLayoutItem(JSONArray array) {
            if (array != null) {
                JSONObject obj = new JSONObject();
                // JSONObject.put declares the checked JSONException, so it must be caught. With
                // these non-null string keys and values it does not throw.
                try {
                    obj.put("id", "");
                    obj.put("title", "全部");
                    obj.put("picUrl", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HuiminTabLayout huminTabLayout = new HuiminTabLayout(obj);
                huiminTabLayoutList.add(huminTabLayout);
                for (int i = 0; i < array.length(); i++) {
                    HuiminTabLayout huminTabLayout1 = new HuiminTabLayout(array.optJSONObject(i));
                    huiminTabLayoutList.add(huminTabLayout1);
                }
                Log.e("huiminTabLa", huiminTabLayoutList.size() + "///");
            }
        }

        /**
         * Package-private and read by HuiminTabLayoutView. Index i of this list becomes tab i.
         */
        List<HuiminTabLayout> huiminTabLayoutList = new ArrayList<>();

    }

    public static class HuiminTabLayoutView extends ViewHolder<HuiminTabLayoutItem> {
        @BoundView(R.id.tablayout)
        TabLayout tablayout;

        public HuiminTabLayoutView(AppRecyclerAdapter adapter, Context context,
                                   View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final HuiminTabLayoutItem huiminTabLayoutItem) {
            this.huiminTabLayoutItem = huiminTabLayoutItem;
            // Clearing first stops a recycled holder from appending a second set of tabs.
            tablayout.removeAllTabs();
            for (int i = 0; i < huiminTabLayoutItem.huiminTabLayoutList.size(); i++) {
                tablayout.addTab(tablayout.newTab().setText(huiminTabLayoutItem.huiminTabLayoutList.get(i).title));
            }
            // TabLayout selects the first tab added to an empty layout, and the listener below is
            // attached only afterwards. So tab 0 gets its selected style here by hand. This needs
            // the list to be non-empty, which holds whenever the array was non-null.
            TabLayout.Tab tabAt = tablayout.getTabAt(0);
            if (tabAt.getCustomView() == null) {
                tabAt.setCustomView(R.layout.custom_tab_layout_text);
            }
            TextView textView = tabAt
                    .getCustomView().findViewById(android.R.id.text1);
            textView.setTextAppearance(context, R.style.TabLayoutTextSize);
            // Removing old listeners stops listeners from earlier binds from piling up and each
            // firing on one selection.
            tablayout.clearOnTabSelectedListeners();
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs other than tab 0 get the custom text layout only when they are first
                    // selected or unselected.
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView1 = tab.getCustomView().findViewById(android.R.id.text1);
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSize);
                    Log.e("哈哈", huiminTabLayoutItem.huiminTabLayoutList.size() + "///");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView1 = tab.getCustomView().findViewById(android.R.id.text1);
                    // Unselected tabs switch to TabLayoutTextSize_two, and selected tabs switch to
                    // TabLayoutTextSize.
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSize_two);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        private HuiminTabLayoutItem huiminTabLayoutItem;

        @Override
        public int resourceId() {
            return R.layout.huimin_subsidies_tablayout;
        }
    }
}

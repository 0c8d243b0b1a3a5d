/*
 * Builds a home screen list with several row types. Five Item subclasses are registered against
 * five ViewHolder classes, and AppRecyclerAdapter picks the holder from the class of each added
 * item. Each Item parses its JSONArray into plain models in its constructor, so parsing happens
 * when items are created and binding only reads the lists. Model constructors put the app host in
 * front of picUrl, treating the JSON value as a path under that host. The hot-line row also builds
 * a nested two-column grid with its own adapter.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.recycler.item.TourismCircleBannerItem;
import com.lc.dsq.view.CycleViewPagerTourismBanner;
import com.lc.dsq.view.LifeCircleCycleViewPager;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeCircleHomeV2Adapter extends AppRecyclerAdapter {
    public LifeCircleHomeV2Adapter(Object view) {
        super(view);
        // Each call ties an item class to the holder class that renders it, so a new row type
        // needs both classes and one more pair here.
        addItemHolder(BannerItem.class,BannerView.class);
        addItemHolder(TourismCircleHomeGrideItem.class,TourismCircleHomeGrideView.class);
        addItemHolder(HotStyleItem.class,HotStyleView.class);
        addItemHolder(TourismCircleHomePreferentialItem.class,TourismCircleHomePreferentialView.class);
        addItemHolder(TourismCircleHomeHotLineItem.class,TourismCircleHomeHotLinelView.class);
    }

    /**
     * Unlike the other item constructors, this one reads result without a null check, so callers
     * must pass an array. An empty array gives an empty banner list.
     */
    public static class BannerItem extends Item {
        List<TourismCircleBannerItem> list = new ArrayList<>();

        public BannerItem(JSONArray result) {
            for (int i = 0; i < result.length(); i++) {
                TourismCircleBannerItem item = new TourismCircleBannerItem(result.optJSONObject(i));
                list.add(item);
            }
        }
    }
    public static class BannerView extends ViewHolder<BannerItem> {
        @BoundView(R.id.cycle_view)
        private CycleViewPagerTourismBanner mCycleViewPager;

        public BannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        /**
         * Configures the pager on every bind. It sets the active and inactive indicator drawables,
         * a 5000 ms delay between pages, then the banner list with null as the second argument.
         */
        @Override
        public void load(int position, BannerItem item) {
            ScreenUtil.getScreenWidth(context);
            mCycleViewPager.setIndicators(R.drawable.blue_circle, R.drawable.s989898_circle);
            mCycleViewPager.setDelay(5000);
            mCycleViewPager.setData(item.list, null);
        }
        @Override
        public int resourceId() {
            return R.layout.life_circle_home_banner_image;
        }
    }



    /**
     * Model for one grid entry. Every field is read with optString, so a missing key becomes an
     * empty string, never null.
     */
    public static class TourismCircleHomeGride extends Item {
        public String id;
        public String title;
        public String sort;
        public String linkUrl;
        public String skip_type;
        public String picUrl;
        public TourismCircleHomeGride(JSONObject obj) {
            this.id = obj.optString("id");
            this.title = obj.optString("title");
            this.sort = obj.optString("sort");
            this.linkUrl = obj.optString("linkUrl");
            this.skip_type = obj.optString("skip_type");
            this.picUrl = "http://www.app-host.example/"+obj.optString("picUrl");
        }
    }

    public static class TourismCircleHomeGrideItem extends Item {
        List<TourismCircleHomeGride> grideList = new ArrayList<>();
        /**
         * A null array leaves grideList empty. Each element must be a JSON object, because
         * optJSONObject returns null otherwise and the model constructor would then fail on that
         * null.
         */
        public TourismCircleHomeGrideItem(JSONArray result) {
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    TourismCircleHomeGride gride = new TourismCircleHomeGride(result.optJSONObject(i));
                    grideList.add(gride);
                }
            }
        }
    }
    public static class TourismCircleHomeGrideView extends ViewHolder<TourismCircleHomeGrideItem> {
        @BoundView(R.id.recyclerview)
        private RecyclerView recyclerview;
        private TourismCircleHomeGrideItem item;
        public TourismCircleHomeGrideView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        @Override
        public void load(int position, TourismCircleHomeGrideItem item) {
            try {
                this.item = item;
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.life_circle_home_gride_item_father;
        }
    }

    /**
     * Product model for the hot-style section. It does not extend Item, so it lives only inside
     * HotStyleItem's list rather than as a row of its own.
     */
    public static class HotStyle  {
        public String id;
        public String price;
        public String send_subsidy;
        public String market_price;
        public String title;
        public String is_subsidy;
        public String picUrl;
        public int cent;
        public HotStyle(JSONObject obj) {
            this.id = obj.optString("id");
            this.price = obj.optString("price");
            this.title = obj.optString("title");
            this.send_subsidy = obj.optString("send_subsidy");
            this.is_subsidy = obj.optString("is_subsidy");
            this.picUrl = "http://www.app-host.example/"+obj.optString("picUrl");
            this.market_price = obj.optString("market_price");
            // optInt gives 0 when the key is missing or is not a number.
            this.cent = obj.optInt("cent");
        }
    }
    public static class HotStyleItem extends Item {
        List<HotStyle> hotStyleList = new ArrayList<>();
        public JSONArray jsonArray;
        public String picUrl;
        /**
         * Keeps both the raw goods array and the parsed list. A null array leaves the list empty
         * and jsonArray null.
         */
        public  HotStyleItem(String picUrl, JSONArray goods) {
            this.picUrl = picUrl;
            jsonArray = goods;
            if (goods != null) {
                for (int i = 0; i < goods.length(); i++) {
                    HotStyle hotStyle = new HotStyle(goods.optJSONObject(i));
                    hotStyleList.add(hotStyle);
                }
            }
        }
    }
    public static class HotStyleView extends ViewHolder<HotStyleItem> {
        @BoundView(R.id.cycle_view)
        private LifeCircleCycleViewPager mCycleViewPager;
        @BoundView(R.id.iv_hot_title)
        private ImageView iv_hot_title;
        @BoundView(R.id.ll_more)
        private LinearLayout ll_more;
        private HotStyleItem item;
        public HotStyleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        @Override
        public void load(int position, HotStyleItem item) {
            try {
                this.item = item;
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_life_circle_hotstyle_detail;
        }
    }


    public static class TourismCircleHomePreferential extends Item {

        public String id;
        public String title;
        public String market_price;
        public String price;
        public String is_subsidy;
        public String picUrl;
        public TourismCircleHomePreferential(JSONObject obj) {
            this.id = obj.optString("id");
            this.title = obj.optString("title");
            this.picUrl = "http://www.app-host.example/"+obj.optString("picUrl");
            this.market_price = obj.optString("market_price");
            this.price = obj.optString("price");
            this.is_subsidy = obj.optString("is_subsidy");
            // Logs each built picture URL at error level under the tag "旅游".
            Log.e("旅游",this.picUrl+"///");
        }
    }
    public static class TourismCircleHomePreferentialItem extends Item {
        public JSONArray jsonArray;

        List<TourismCircleHomePreferential> list = new ArrayList<>();
        String limit_time_head;


        /**
         * limit_time_head is kept with the parsed list. A null goods array gives an empty list and
         * skips the size log. Otherwise the count is logged once after the loop.
         */
        public TourismCircleHomePreferentialItem(String limit_time_head, JSONArray goods) {

            this.limit_time_head = limit_time_head;
            jsonArray = goods;

            if (goods != null) {
                for (int i = 0; i < goods.length(); i++) {
                    TourismCircleHomePreferential preferential = new TourismCircleHomePreferential(goods.optJSONObject(i));
                    list.add(preferential);
                }
                Log.e("旅游",list.size()+"///");
            }
        }
    }
    public static class TourismCircleHomePreferentialView extends ViewHolder<TourismCircleHomePreferentialItem> {
        @BoundView(R.id.iv_header)
        private ImageView iv_header;
        @BoundView(R.id.ll_more)
        private LinearLayout ll_more;
        @BoundView(R.id.recyclerViewhor)
        private RecyclerView recyclerViewhor;
        private TourismCircleHomePreferentialItem item;

        public TourismCircleHomePreferentialView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, TourismCircleHomePreferentialItem item) {
            try {
                this.item = item;
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.life_circle_home_preferential_item;
        }
    }

    /**
     * Hot-line product model, which adds send_subsidy to the fields the preferential model has.
     * All values stay strings, so any numeric use has to parse them first.
     */
    public static class TourismCircleHomeHotLine extends Item {

        public String id;
        public String title;
        public String market_price;
        public String price;
        public String is_subsidy;
        public String send_subsidy;
        public String picUrl;
        public TourismCircleHomeHotLine(JSONObject obj) {
            this.id = obj.optString("id");
            this.title = obj.optString("title");
            this.picUrl = "http://www.app-host.example/"+obj.optString("picUrl");
            this.market_price = obj.optString("market_price");
            this.price = obj.optString("price");
            this.is_subsidy = obj.optString("is_subsidy");
            this.send_subsidy = obj.optString("send_subsidy");
        }
    }

    public static class TourismCircleHomeHotLineItem extends Item {
        List<TourismCircleHomeHotLine> list = new ArrayList<>();

        int page;


        /**
         * page is stored unchanged next to the parsed list and handed to the nested adapter when
         * this item is bound.
         */
        public TourismCircleHomeHotLineItem(int page, JSONArray goods) {
            this.page = page;

            if (goods != null) {
                for (int i = 0; i < goods.length(); i++) {
                    TourismCircleHomeHotLine hotLine = new TourismCircleHomeHotLine(goods.optJSONObject(i));
                    list.add(hotLine);
                }
            }
        }
    }
    public static class TourismCircleHomeHotLinelView extends ViewHolder<TourismCircleHomeHotLineItem> {
        @BoundView(R.id.ll_more)
        private LinearLayout ll_more;
        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;
        private TourismCircleHomeHotLineItem item;

        public TourismCircleHomeHotLinelView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Creates a fresh nested adapter and layout manager on every bind from the item's list and
         * page. The vertical staggered grid has 2 spans, so goods fill two columns. Any exception
         * during this setup is caught and ignored.
         */
        @Override
        public void load(int position, TourismCircleHomeHotLineItem item) {
            try {

                this.item = item;
                recyclerView.setAdapter(new LifeCircleTravelHomeLineListAdapter(context, item.list, item.page));
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);

            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.life_circle_home_hotline_item;
        }
    }
}

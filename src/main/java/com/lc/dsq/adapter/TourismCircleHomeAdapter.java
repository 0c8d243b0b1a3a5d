/*
 * Builds the tourism home page as one list with several section types: the constructor pairs each
 * Item class with the ViewHolder that draws it, so each item added to the adapter is drawn by its
 * matching holder. Each section Item is built from a JSON array, turning every element into a
 * small record whose picUrl gets a fixed host prefix at parse time. The holder's load then hands
 * that record list to a nested adapter or to the banner view. The grid section lays out 4 columns,
 * the limited-time section scrolls horizontally under a header image with a "more" link, and the
 * hot-line section uses a 2-column staggered grid.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.activity.ToursimLimitedTimePreferentialListActivity;
import com.lc.dsq.recycler.item.TourismCircleBannerItem;
import com.lc.dsq.view.CycleViewPagerTourismBanner;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourismCircleHomeAdapter extends AppRecyclerAdapter {
    /**
     * Each addItemHolder call maps an Item class to the holder class that draws it and lets the
     * adapter create that holder; a new section type needs its own pair here.
     */
    public TourismCircleHomeAdapter(Object context) {
        super(context);
        addItemHolder(TourismCircleHomeGrideItem.class, TourismCircleHomeGrideView.class);//首页grid
        addItemHolder(BannerItem.class, BannerView.class);//banner
        addItemHolder(TourismCircleHomePreferentialItem.class, TourismCircleHomePreferentialView.class);//限时优惠
        addItemHolder(TourismCircleHomeHotLineItem.class, TourismCircleHomeHotLinelView.class);//热门路线

    }

    public static class TourismCircleHomeGrideView extends AppRecyclerAdapter.ViewHolder<TourismCircleHomeGrideItem> {

        @BoundView(R.id.recyclerview)
        private RecyclerView recyclerview;
        private TourismCircleHomeGrideItem item;

        public TourismCircleHomeGrideView(AppRecyclerAdapter recyclerAdapter, Context act, View itemView) {
            super(recyclerAdapter, act, itemView);
        }

        /**
         * A new child adapter and a new 4-column layout manager are set on every bind, so the
         * nested grid always shows this item's grideList; for example, 9 entries fill rows of 4, 4
         * and 1. Any exception thrown while binding is caught and dropped, leaving the section as
         * it was.
         */
        @Override
        public void load(int position, TourismCircleHomeGrideItem item) {
            try {
                this.item = item;
                recyclerview.setAdapter(new TourismCircleHomegrideItemAdapter(context, item.grideList));
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                recyclerview.setLayoutManager(layoutManager);
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.tourism_circle_home_gride_item_father;
        }
    }


    /**
     * A null dataArray leaves grideList empty, so the section shows an empty grid; otherwise
     * entries keep the array's order.
     */
    public static class TourismCircleHomeGrideItem extends AppRecyclerAdapter.Item {
        List<TourismCircleHomeGride> grideList = new ArrayList<>();

        public TourismCircleHomeGrideItem(JSONArray dataArray) {
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.optJSONObject(i);
                    TourismCircleHomeGride item = new TourismCircleHomeGride(jsonObject);
                    grideList.add(item);
                }
            }
        }
    }

    /**
     * optString returns an empty string for a missing key, so each field is always a non-null
     * String; picUrl is the host prefix joined to whatever relative path the JSON gives.
     */
    public static class TourismCircleHomeGride extends AppRecyclerAdapter.Item {
        public String id;
        public String title;
        public String sort;
        public String picUrl;

        public TourismCircleHomeGride(JSONObject json) {
            id = json.optString("id");
            title = json.optString("title");
            sort = json.optString("sort");
            picUrl = "http://www.travel-mall.example/" + json.optString("picUrl");
        }
    }

    /**
     * Wraps each array element in a TourismCircleBannerItem, in array order; the array must be
     * non-null because its length is read without a check.
     */
    public static class BannerItem extends AppRecyclerAdapter.Item {
        List<TourismCircleBannerItem> list = new ArrayList<>();

        public BannerItem(JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                TourismCircleBannerItem bannerItem = new TourismCircleBannerItem(array.optJSONObject(i));
                list.add(bannerItem);
            }
        }
    }

    public static class BannerView extends AppRecyclerAdapter.ViewHolder<BannerItem> {
        @BoundView(R.id.cycle_view)
        private CycleViewPagerTourismBanner mCycleViewPager;
        public BannerView(AppRecyclerAdapter recyclerAdapter, Context act, View itemView) {
            super(recyclerAdapter, act, itemView);
        }

        /**
         * Sets the two indicator drawables and a 5000 ms delay between pages before handing the
         * banner list to the pager, with null as setData's second argument.
         */
        @Override
        public void load(int position, BannerItem item) {
            List<TourismCircleBannerItem> list = item.list;
            int deviceWidth = ScreenUtil.getScreenWidth(context);
            // 广告栏
            mCycleViewPager
                    .setIndicators(R.drawable.blue_circle, R.drawable.s989898_circle);
            mCycleViewPager.setDelay(5000);
            mCycleViewPager.setData(list, null);
        }

        @Override
        public int resourceId() {
            return R.layout.tourism_circle_home_banner_image;
        }
    }

    /**
     * limit_time_head is the image address that load draws into the section header; the parsed
     * goods go to the horizontal list.
     */
    public static class TourismCircleHomePreferentialItem extends AppRecyclerAdapter.Item {
        String limit_time_head;
        List<TourismCircleHomePreferential> list = new ArrayList<>();

        public TourismCircleHomePreferentialItem(String limit_time_head, JSONArray dataArray) {
            this.limit_time_head = limit_time_head;
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.optJSONObject(i);
                    TourismCircleHomePreferential item = new TourismCircleHomePreferential(jsonObject);
                    list.add(item);
                }
                // Logs how many goods were parsed; this only runs when dataArray was non-null.
                Log.e("旅游",list.size()+"///");
            }
        }
    }

    public static class TourismCircleHomePreferentialView extends AppRecyclerAdapter.ViewHolder<TourismCircleHomePreferentialItem> {

        @BoundView(R.id.recyclerViewhor)
        private RecyclerView recyclerViewhor;
        @BoundView(R.id.iv_header)
        private ImageView iv_header;
        @BoundView(R.id.rl_more)
        private RelativeLayout rl_more;
        @BoundView(R.id.iv_more)
        private ImageView iv_more;
        private TourismCircleHomePreferentialItem item;

        public TourismCircleHomePreferentialView(AppRecyclerAdapter recyclerAdapter, Context act, View itemView) {
            super(recyclerAdapter, act, itemView);
        }

        /**
         * The horizontal list gets a new TravelPreferentialAdapter and a new LinearLayoutManager
         * on every bind. Exceptions thrown while binding are caught and dropped.
         */
        @Override
        public void load(int position, TourismCircleHomePreferentialItem item) {
            try {
                this.item = item;
                GlideLoader.getInstance().get(item.limit_time_head,iv_header);
                recyclerViewhor.setAdapter(new TravelPreferentialAdapter(context, item.list));
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
                gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewhor.setLayoutManager(gridLayoutManager);

                // The "more" link opens the limited-time list activity with no extras, so that
                // screen does not depend on which item was bound.
                rl_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ToursimLimitedTimePreferentialListActivity.class));
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.tourism_circle_home_preferential_item;
        }
    }

    /**
     * Parses the same way as the grid records: missing keys give empty strings, and picUrl gets
     * the host prefix. The price fields stay as text and are read by TravelPreferentialAdapter.
     */
    public static class TourismCircleHomePreferential extends AppRecyclerAdapter.Item {
        public String id;
        public String title;
        public String picUrl;
        public String market_price;
        public String price;
        public String is_subsidy;
        public TourismCircleHomePreferential(JSONObject json) {
            id = json.optString("id");
            title = json.optString("title");
            picUrl = "http://www.travel-mall.example/" + json.optString("picUrl");
            market_price = json.optString("market_price");
            price = json.optString("price");
            is_subsidy = json.optString("is_subsidy");
            Log.e("旅游", picUrl+"///");
        }
    }

    public static class TourismCircleHomeHotLineItem extends AppRecyclerAdapter.Item {
        String hot_head;
        List<TourismCircleHomeHotLine> list = new ArrayList<>();

        /**
         * A null dataArray gives an empty list; hot_head is the header image address drawn by the
         * holder.
         */
        public TourismCircleHomeHotLineItem(String hot_head, JSONArray dataArray) {
            this.hot_head = hot_head;
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.optJSONObject(i);
                    TourismCircleHomeHotLine item = new TourismCircleHomeHotLine(jsonObject);
                    list.add(item);
                }
            }
        }
    }

    public static class TourismCircleHomeHotLinelView extends AppRecyclerAdapter.ViewHolder<TourismCircleHomeHotLineItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;
        @BoundView(R.id.iv_header)
        private ImageView iv_header;
        private TourismCircleHomeHotLineItem item;

        public TourismCircleHomeHotLinelView(AppRecyclerAdapter recyclerAdapter, Context act, View itemView) {
            super(recyclerAdapter, act, itemView);
        }
        /**
         * Draws the header image, then shows the goods in a vertical 2-column staggered grid, so
         * cells of different heights pack into columns instead of aligned rows. Exceptions thrown
         * while binding are caught and dropped.
         */
        @Override
        public void load(int position, TourismCircleHomeHotLineItem item) {
            try {
                this.item = item;
                GlideLoader.getInstance().get(item.hot_head,iv_header);
                recyclerView.setAdapter(new TravelHomeLineListAdapter(context, item.list));
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            } catch (Exception e) {

            }
        }
        @Override
        public int resourceId() {
            return R.layout.tourism_circle_home_hotline_item;
        }
    }

    /**
     * is_subsidy and send_subsidy are kept as raw strings and passed on to
     * TravelHomeLineListAdapter.
     */
    public static class TourismCircleHomeHotLine extends AppRecyclerAdapter.Item {
        public String id;
        public String title;
        public String picUrl;
        public String market_price;
        public String price;
        public String is_subsidy;
        public String send_subsidy;
        //id	商品id
        //title	商品标题
        //picUrl	商品图片地址
        //market_price	商品市场价格
        //price	商品旅游优惠价格
        //is_subsidy	激活可补贴
        //send_subsidy	签到可补贴
        public TourismCircleHomeHotLine(JSONObject json) {
            id = json.optString("id");
            title = json.optString("title");
            picUrl = "http://www.travel-mall.example/" + json.optString("picUrl");
            market_price = json.optString("market_price");
            price = json.optString("price");
            is_subsidy = json.optString("is_subsidy");
            send_subsidy = json.optString("send_subsidy");
        }
    }
}

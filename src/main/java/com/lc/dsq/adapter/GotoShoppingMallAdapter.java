/*
 * Builds a mall home screen from three item kinds: a banner carousel, a scrolling line of news
 * titles, and a nested list of malls. Each Item parses a JSON array into plain records when it is
 * constructed, and its paired ViewHolder pushes those records into a widget in load. Item classes
 * are tied to holder classes in the constructor, and the base adapter uses that mapping to choose
 * a holder for each item added to its list. Mall rows are not bound here; they are passed on to a
 * GotoMailShopItemAdapter inside one nested RecyclerView.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.view.CycleViewPagerMallBanner;
import com.lc.dsq.view.ScrollTextView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class GotoShoppingMallAdapter extends AppRecyclerAdapter {

    public GotoShoppingMallAdapter(Object object) {
        super(object);
        // Each call ties one Item class to the holder that renders it, so an item whose class is
        // not registered here has no view to show it.
        addItemHolder(GotoShoppingMallHeaderItem.class, GotoShoppingMallHeaderView.class);
        addItemHolder(GotoShoppingMallHeaderScroolItem.class, GotoShoppingMallHeaderScroolView.class);
        addItemHolder(GotoShoppingMallItem.class, GotoShoppingMallView.class);

    }

    /**
     * One news entry from the server, kept field for field as strings; only title is read by the
     * scrolling header.
     */
    public static class GotoShoppingMallHeaderScrool extends Item {
        public String id;
        public String type_id;
        public String title;
        public String content;
        public String user_id;
        public String sort_time;
        public String author;
        public String cover;
        public String sort;
        public String downvote;
        public String upvote;
        public String view;
        public String create_time;
        public String update_time;
        public String status;
        public String cause;
        public String recommend;
        public String index_recommend;
        public String province;
        public String city;
        public String district;
        public String is_mobile;
        public String goods_id;
        public String shop_id;
        public String tags;




        /**
         * optString returns an empty string for a missing key rather than throwing, so a partial
         * object still builds a record.
         */
        public GotoShoppingMallHeaderScrool(JSONObject jsonObject) {
             id= jsonObject.optString("id");
            type_id= jsonObject.optString("type_id");
             title= jsonObject.optString("title");
             content= jsonObject.optString("content");
             user_id= jsonObject.optString("user_id");
             sort_time= jsonObject.optString("sort_time");
             author= jsonObject.optString("author");
             cover= jsonObject.optString("cover");
             sort= jsonObject.optString("sort");
             downvote= jsonObject.optString("downvote");
             upvote= jsonObject.optString("upvote");
             view= jsonObject.optString("view");
             create_time= jsonObject.optString("create_time");
             update_time= jsonObject.optString("update_time");
             status= jsonObject.optString("status");
             cause= jsonObject.optString("cause");
             recommend= jsonObject.optString("recommend");
             index_recommend= jsonObject.optString("index_recommend");
             province= jsonObject.optString("province");
             city= jsonObject.optString("city");
             district= jsonObject.optString("district");
             is_mobile= jsonObject.optString("is_mobile");
             goods_id= jsonObject.optString("goods_id");
             shop_id= jsonObject.optString("shop_id");
             tags= jsonObject.optString("tags");
        }
    }



    public static class GotoShoppingMallHeaderScroolItem extends Item {
        /**
         * Created with the item, so it is empty rather than null when the constructor gets a null
         * array.
         */
        List<GotoShoppingMallHeaderScrool> scroolArrayList=new ArrayList<>();

        /**
         * Each array entry becomes one record in array order; a null array leaves the list empty.
         */
        public GotoShoppingMallHeaderScroolItem(JSONArray jsonArray) {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    GotoShoppingMallHeaderScrool gotoShoppingMallHeaderScrool = new GotoShoppingMallHeaderScrool(jsonArray.optJSONObject(i));
                    scroolArrayList.add(gotoShoppingMallHeaderScrool);
                    Log.e("新闻",scroolArrayList.size()+"///");
                }
            }
        }
    }

    /**
     * Feeds the titles of a GotoShoppingMallHeaderScroolItem into a ScrollTextView and starts it
     * scrolling.
     */
    public static class GotoShoppingMallHeaderScroolView extends ViewHolder<GotoShoppingMallHeaderScroolItem> {
        private GotoShoppingMallHeaderScroolItem gotoShoppingMallHeaderItem;
        @BoundView(R.id.vt_text)
        private ScrollTextView vt_text;
        private ArrayList<String> tagList = new ArrayList<>();

        public GotoShoppingMallHeaderScroolView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.mall_header_scrool_item;
        }

        @Override
        public void load(int postion, GotoShoppingMallHeaderScroolItem gotoShoppingMallHeaderItem) {
            this.gotoShoppingMallHeaderItem = gotoShoppingMallHeaderItem;
            Log.e("数据、", this.gotoShoppingMallHeaderItem.scroolArrayList.size()+"///");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < this.gotoShoppingMallHeaderItem.scroolArrayList.size(); i++) {
                // When there is exactly one record, its title is added twice, so the scroller
                // receives two entries; with N greater than one it receives N titles in order;
                // with none it receives an empty list.
                if (this.gotoShoppingMallHeaderItem.scroolArrayList.size() == 1) {
                    list.add(this.gotoShoppingMallHeaderItem.scroolArrayList.get(i).title);
                    list.add(this.gotoShoppingMallHeaderItem.scroolArrayList.get(i).title);

                } else {
                    list.add(this.gotoShoppingMallHeaderItem.scroolArrayList.get(i).title);
                }
            }
            vt_text.setList(list);
            vt_text.startScroll();
        }

    }


    /**
     * One banner slide as sent by the server; the whole record goes to the carousel, which decides
     * which fields it uses.
     */
    public static class GotoShoppingMallHeader extends Item {
        public String id, title, type, linkUrl, picUrl, content, skip_type, sort;


        public GotoShoppingMallHeader(JSONObject jsonObject) {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            type = jsonObject.optString("type");
            linkUrl = jsonObject.optString("linkUrl");
            picUrl = jsonObject.optString("picUrl");
            content = jsonObject.optString("content");
            skip_type = jsonObject.optString("skip_type");
            sort = jsonObject.optString("sort");
        }
    }

    public static class GotoShoppingMallHeaderItem extends Item {
        List<GotoShoppingMallHeader> bannerArrayList;

        /**
         * Parses the banner array in order, one GotoShoppingMallHeader per entry; a null array
         * gives an empty list.
         */
        public GotoShoppingMallHeaderItem(JSONArray jsonArray) {
            bannerArrayList = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    GotoShoppingMallHeader gotoShoppingMallHeader = new GotoShoppingMallHeader(jsonArray.optJSONObject(i));
                    bannerArrayList.add(gotoShoppingMallHeader);

                }
            }


        }
    }


    /**
     * Sizes the banner carousel from the screen width and hands it the parsed slides.
     */
    public static class GotoShoppingMallHeaderView extends ViewHolder<GotoShoppingMallHeaderItem> {
        private GotoShoppingMallHeaderItem gotoShoppingMallHeaderItem;
        @BoundView(R.id.cycle_view)
        private CycleViewPagerMallBanner mCycleViewPager;


        public GotoShoppingMallHeaderView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_goto_shopping_mall_header;
        }

        @Override
        public void load(int postion, GotoShoppingMallHeaderItem gotoShoppingMallHeaderItem) {
            this.gotoShoppingMallHeaderItem = gotoShoppingMallHeaderItem;
            //按屏幕宽度设置轮播图高度
            int width = ScreenUtil.getScreenWidth(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCycleViewPager.getLayoutParams();
            // Uses the same 0.44 width ratio as the mall logos; for example, a 720 px wide screen
            // gives a carousel 316 px tall.
            layoutParams.height = (int) (width * 0.44);
            mCycleViewPager.setIndicators(R.drawable.black_circle, R.drawable.s989898_circle);
            mCycleViewPager.setDelay(4000);


            // Indicator drawables and delay are set before the slide data is passed in.
            mCycleViewPager.setData(this.gotoShoppingMallHeaderItem.bannerArrayList, null);
        }
    }

    /**
     * One mall as listed by the server; logo is a relative path, and id and mallname are passed on
     * as extras when a row is tapped.
     */
    public static class GotoShoppingMall extends Item {
        public String id, mallname, title, address, logo, news;

        public GotoShoppingMall(JSONObject jsonObject) {
            try {
                id = jsonObject.optString("id");
                mallname = jsonObject.optString("mallname");
                title = jsonObject.optString("title");
                address = jsonObject.optString("address");
                logo = jsonObject.optString("logo");
                news = jsonObject.optString("news");
            } catch (Exception e) {

            }
        }
    }


    public static class GotoShoppingMallItem extends Item {
        List<GotoShoppingMall> gotoShoppingMalls;

        /**
         * Parses the mall array in order into a list that the nested adapter later reads by
         * reference.
         */
        public GotoShoppingMallItem(JSONArray jsonArray) {
            gotoShoppingMalls = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    GotoShoppingMall gotoShoppingMall = new GotoShoppingMall(jsonArray.optJSONObject(i));
                    gotoShoppingMalls.add(gotoShoppingMall);
                }
            }
        }
    }

    /**
     * Holds one nested vertical RecyclerView that shows every mall in the item.
     */
    public static class GotoShoppingMallView extends ViewHolder<GotoShoppingMallItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerview;


        public GotoShoppingMallView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.gotoshop_mall_list;
        }

        @Override
        public void load(int postion, GotoShoppingMallItem gotoShoppingMallItem) {

            // A new adapter and layout manager are created on every bind, so a recycled holder
            // always shows the malls of the item it is bound to.
            GotoMailShopItemAdapter gotoMailShopItemAdapter = new GotoMailShopItemAdapter(context, gotoShoppingMallItem.gotoShoppingMalls);
            recyclerview.setAdapter(gotoMailShopItemAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(linearLayoutManager);
        }
    }

}

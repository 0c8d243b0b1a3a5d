/*
 * Turns parsed JSON sections of a shop page into rows of one RecyclerView, and most rows are
 * themselves a carousel or a nested list. Each Item subclass is built from a JSONArray or
 * JSONObject and converts each entry into a small model object. The matching ViewHolder's load
 * method then hands that model list to a CycleViewPagerBanner, a CycleViewPager or a child
 * RecyclerView with its own adapter and layout manager. Image paths are joined to a fixed site
 * prefix: most models do it while parsing, but floor headers and the hot-style title image get it
 * at bind time. Holders keep the bound item in a field so click listeners can read it later.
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
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.activity.FloorDetailActivity;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.models.BaseAdModel;
import com.lc.dsq.view.CycleViewPager;
import com.lc.dsq.view.CycleViewPagerBanner;
import com.lc.dsq.view.RecyItemDecortion;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ties each Item subclass to the ViewHolder subclass that renders it through addItemHolder, so the
 * layout a row gets follows from the class of the Item object the caller adds.
 */
public class MailDetailsAdapter extends AppRecyclerAdapter {

    /**
     * Registers seven Item-to-ViewHolder pairs at construction, so the adapter knows how to render
     * each of those Item classes before any of them is added.
     */
    public MailDetailsAdapter(Object context) {
        super(context);
        // banner轮播
        addItemHolder(BannerItem.class, BannerView.class);
        // 分类
        addItemHolder(ClassificationItem.class, ClassificationView.class);
        // 专区
        addItemHolder(SpecialItem.class, SpecialView.class);
        // 热款轮播图
        addItemHolder(HotStyleItem.class, HotStyleView.class);
        // 第二楼层
        addItemHolder(SecondFloorItem.class, SecondFloorView.class);
        // 第三楼层
        addItemHolder(ThirdFloorItem.class, ThirdFloorView.class);
        // 热销推荐楼层
        addItemHolder(SellingRecommendedItem.class, SellingRecommendedView.class);
    }

    /**
     * One carousel slide. Every field comes from optString, which yields an empty string for a
     * missing key, so a slide built from {} has an empty id and title and a picUrl equal to the
     * site prefix alone. For "picUrl":"img/a.jpg" the stored value is the prefix followed by
     * img/a.jpg.
     */
    public static class Banner extends AppRecyclerAdapter.Item {
        public String id; //广告ID
        public String title; //广告标题
        public String type; //广告类型
        public String picUrl; //广告主图
        public String linkUrl; //链接
        public String content; //广告内容信息
        public String skip_type; //跳转类型
        public String sort; //排序

        public Banner(JSONObject item) {
            this.id = item.optString("id");
            this.title = item.optString("title");
            this.type = item.optString("type");
            this.picUrl = "http://www.mall.example/" + item.optString("picUrl");
            this.content = item.optString("content");
            this.skip_type = item.optString("skip_type");
            this.sort = item.optString("sort");

            // Logs each resolved image address at error level under a fixed tag.
            Log.e("banner图片链接", picUrl);
        }
    }

    /**
     * Holds the slides for the top banner row, in the order the JSON array lists them.
     */
    public static class BannerItem extends AppRecyclerAdapter.Item {
        /**
         * Package-private so BannerView can pass it straight to the carousel.
         */
        List<Banner> bannerArrayList = new ArrayList<>();

        /**
         * A null array leaves the list empty. Each entry must be a JSON object: optJSONObject
         * returns null for anything else, and the Banner constructor then throws a
         * NullPointerException from its first optString call, which aborts the whole item.
         */
        public BannerItem(JSONArray jsonArray) {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Banner banner = new Banner(jsonArray.optJSONObject(i));
                    bannerArrayList.add(banner);
                }
            }
        }
    }

    /**
     * Renders the banner row: a carousel sized from the screen width, plus a search bar that opens
     * the search screen.
     */
    public static class BannerView extends AppRecyclerAdapter.ViewHolder<BannerItem> {

        @BoundView(R.id.cycle_view)
        private CycleViewPagerBanner mCycleViewPager;
        @BoundView(R.id.ll_search)
        private LinearLayout ll_search;

        private BannerItem item;

        public BannerView(AppRecyclerAdapter adapter,
                          Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, final BannerItem item) {
            // Every step runs inside one try block. An exception in an early step, such as a
            // ClassCastException when the carousel's layout params are not
            // LinearLayout.LayoutParams, skips the remaining steps of this bind and is ignored.
            try {
                this.item = item;
                int screenWidth = ScreenUtil.getScreenWidth(context);
                LinearLayout.LayoutParams cycleViewParams = (LinearLayout.LayoutParams) mCycleViewPager.getLayoutParams();
                // Gives the carousel a 2:1 width-to-height ratio; on a 1080-pixel-wide screen the
                // height becomes (int)(1080*0.5) = 540.
                cycleViewParams.height = (int) (screenWidth*0.5);

                // 设置圆点指示灯
                mCycleViewPager.setIndicators(R.drawable.black_circle, R.drawable.s989898_circle);
                mCycleViewPager.setDelay(4000);
                mCycleViewPager.setData(this.item.bannerArrayList, null);
                // A new listener replaces the previous one on every bind; it needs only the
                // holder's context, not the bound item.
                ll_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("点击了","点击了搜索");
                        context.startActivity(new Intent(context, SearchActivity.class));
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.banner_item_mail;
        }
    }

    // 分类类别
    public static class Classification extends AppRecyclerAdapter.Item {
        public String id; //广告ID
        public String title; //广告标题
        public String type; //广告类型
        public String picUrl; //广告主图
        public String linkUrl; //链接
        public String content; //广告内容信息
        public String skip_type; //跳转类型
        public String sort; //排序

        public Classification(JSONObject item) {
            this.id = item.optString("id");
            this.title = item.optString("title");
            this.type = item.optString("type");
            this.linkUrl = item.optString("linkUrl");
            this.picUrl = "http://www.mall.example/" + item.optString("picUrl");
            this.content = item.optString("content");
            this.skip_type = item.optString("skip_type");
            this.sort = item.optString("sort");

            Log.e("图片链接", picUrl);
        }
    }

    // 分类类别
    public static class ClassificationItem extends AppRecyclerAdapter.Item {
        List<Classification> classifications = new ArrayList<>();

        public ClassificationItem(JSONArray jsonArray) {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Classification classification = new Classification(jsonArray.optJSONObject(i));
                    classifications.add(classification);
                }
            }
        }
    }

    /**
     * Renders the category row as a three-column grid built from the item's entries.
     */
    public static class ClassificationView extends AppRecyclerAdapter.ViewHolder<ClassificationItem> {
        private ClassificationItem item;//分类
        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        public ClassificationView(AppRecyclerAdapter adapter,
                                  Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, final ClassificationItem item) {
            try {
                this.item = item;

                // A fresh ClassificationAdapter is created on every bind and receives the whole
                // ClassificationItem rather than just its list, so rebinding replaces the old
                // child adapter. For example, 7 categories in three columns fill rows of 3, 3 and
                // 1.
                recyclerView.setAdapter(new ClassificationAdapter(context, item));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(gridLayoutManager);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_classification;
        }
    }

    /**
     * Renders the special-zone row as a vertical list of Special entries.
     */
    public static class SpecialView extends AppRecyclerAdapter.ViewHolder<SpecialItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        private SpecialItem item;

        public SpecialView(AppRecyclerAdapter adapter,
                           Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, SpecialItem item) {
            try {
                this.item = item;
                // Each time the holder is bound, the child RecyclerView gets a new adapter over
                // specialsList and a new vertical LinearLayoutManager.
                recyclerView.setAdapter(new SpecialMailDetailAdapter(context, item.specialsList));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(linearLayoutManager);
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_special_detail;
        }
    }

    /**
     * Leaves parsing of the JSON object to the inherited parserData of BaseAdModel; no site prefix
     * is added here.
     */
    public static class Special extends BaseAdModel {
        public Special(JSONObject item) {
            parserData(item);
        }
    }

    /**
     * A null array gives an empty list. A non-object entry reaches parserData as null, and what
     * happens then is up to BaseAdModel.
     */
    public static class SpecialItem extends AppRecyclerAdapter.Item {
        List<Special> specialsList = new ArrayList<>();
        public SpecialItem(JSONArray jsonArray) {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Special special = new Special(jsonArray.optJSONObject(i));
                    specialsList.add(special);
                }
            }
        }
    }

    /**
     * Renders the hot-style row: a title image above an auto-scrolling carousel of products.
     */
    public static class HotStyleView extends AppRecyclerAdapter.ViewHolder<HotStyleItem> {

        @BoundView(R.id.cycle_view)
        private CycleViewPager mCycleViewPager;
        @BoundView(R.id.iv_hot_title)
        private ImageView iv_hot_title;

        private HotStyleItem item;

        public HotStyleView(AppRecyclerAdapter adapter,
                          Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, final HotStyleItem item) {
            try {
                this.item = item;

                // HotStyleItem stores picUrl without the prefix, so the site prefix is joined
                // here; a value that already held the prefix would get it twice.
                GlideLoader.getInstance().get("http://www.mall.example/"+this.item.picUrl, iv_hot_title);
                mCycleViewPager.setIndicators(R.drawable.black_circle, R.drawable.s989898_circle);
                mCycleViewPager.setDelay(4000);
                // Each HotStyle already carries a full image address from its constructor, so the
                // carousel entries need no more prefixing.
                mCycleViewPager.setData(this.item.hotStyleList, null);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_hotstyle_detail;
        }
    }

    /**
     * One product in the hot-style carousel. It extends BaseAdModel but fills its own fields
     * straight from the JSON instead of calling parserData. Missing keys yield empty strings, and
     * picUrl always starts with the site prefix.
     */
    public static class HotStyle extends BaseAdModel {
        public String id; //商品ID
        public String title; //标题
        public String price; //售价
        public String start_time; //开始时间
        public String market_price; //市场价
        public String start_date; //开始日期
        public String send_subsidy;
        public String discount; //折扣
        public String picUrl; //显示图片

        public HotStyle(JSONObject item) {
            this.id = item.optString("id");
            this.price = item.optString("price");
            this.title = item.optString("title");
            this.send_subsidy = item.optString("send_subsidy");
            this.picUrl = "http://www.mall.example/" + item.optString("picUrl");
            this.discount = item.optString("discount");
            this.market_price = item.optString("market_price");
            this.start_time = item.optString("start_time");
            this.start_date = item.optString("start_date");

            Log.e("图片链接", picUrl);
        }
    }

    /**
     * Pairs the section's title image path with its product list.
     */
    public static class HotStyleItem extends AppRecyclerAdapter.Item {
        public String picUrl;
        List<HotStyle> hotStyleList = new ArrayList<>();

        /**
         * picUrl is kept exactly as given, even null; HotStyleView adds the prefix when it loads
         * the image. A null array leaves the product list empty.
         */
        public HotStyleItem(String picUrl, JSONArray jsonArray) {
            this.picUrl = picUrl;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    HotStyle hotStyle = new HotStyle(jsonArray.optJSONObject(i));
                    hotStyleList.add(hotStyle);
                }
            }
        }
    }

    /**
     * Renders the hot-selling recommendation row as a two-column vertical staggered grid.
     */
    public static class SellingRecommendedView extends AppRecyclerAdapter.ViewHolder<SellingRecommendedItem> {
        private SellingRecommendedItem item;
        /**
         * Created on the first bind and then kept for the life of the holder.
         */
        private RecyItemDecortion recyItemDecortion;
        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        public SellingRecommendedView(AppRecyclerAdapter adapter,
                               Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, SellingRecommendedItem item) {
            try {
                this.item = item;

                // The adapter receives the whole list, including the two leading placeholders that
                // SellingRecommendedItem inserts.
                recyclerView.setAdapter(new SellingRecommendedMailAdapter(context, item.sellingRecommendedList));
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                // Holders are recycled, and load runs again on every rebind. addItemDecoration
                // adds another decoration each time it is called, so without this null check the
                // decorations would pile up on the same RecyclerView.
                if (recyItemDecortion == null) {
                    recyItemDecortion = new RecyItemDecortion(1);
                    recyclerView.addItemDecoration(recyItemDecortion);
                }

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_selling_recommended_floor_mail;
        }
    }

    /**
     * One recommended product. Unlike the other models, its picUrl is copied without the site
     * prefix, so whatever displays it gets the raw JSON value.
     */
    public static class SellingRecommended extends AppRecyclerAdapter.Item {
        public String id; //ID
        public String title; //标题
        public String price; //售价
        public String market_price; //市场价
        public String send_subsidy;
        public String discount; //折扣
        public String picUrl; //显示图片

        /**
         * When built from an empty JSONObject, every field becomes an empty string; that is how
         * the placeholders below are made.
         */
        public SellingRecommended(JSONObject item) {
            this.id = item.optString("id");
            this.price = item.optString("price");
            this.title = item.optString("title");
            this.send_subsidy = item.optString("send_subsidy");
            this.picUrl = item.optString("picUrl");
            this.discount = item.optString("discount");
            this.market_price = item.optString("market_price");

        }
    }

    public static class SellingRecommendedItem extends AppRecyclerAdapter.Item {
        List<SellingRecommended> sellingRecommendedList = new ArrayList<>();

        /**
         * The list always starts with two entries whose fields are all empty strings, so its size
         * is the array length plus two. Five products give seven entries, with the products at
         * positions 2 through 6, and a null array gives just the two placeholders.
         */
        public SellingRecommendedItem(JSONArray jsonArray) {
            // 列表前两项为空占位
            sellingRecommendedList.add(new SellingRecommended(new JSONObject()));
            sellingRecommendedList.add(new SellingRecommended(new JSONObject()));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    SellingRecommended sellingRecommended = new SellingRecommended(jsonArray.optJSONObject(i));
                    sellingRecommendedList.add(sellingRecommended);
                }
            }
        }
    }

    /**
     * One floor section: a header image, an id and title that are passed on to the floor detail
     * screen, and the ad entries shown under the header.
     */
    public static class SecondFloorItem extends AppRecyclerAdapter.Item {
        List<SecondFloor> secondFloorList = new ArrayList<>();
        private String title;
        private String id;
        private String picUrl;

        /**
         * Expected shape: id, title, "head" as an array whose first object has picUrl, and "ad" as
         * an object holding an array also named "ad". Only the first head entry is read, and its
         * picUrl is kept unprefixed for SecondFloorView to complete. If "head" exists but is not
         * an array, optJSONArray returns null and length() throws a NullPointerException out of
         * the constructor.
         */
        public SecondFloorItem(JSONObject jsonObject) {

            this.id = jsonObject.optString("id");
            this.title = jsonObject.optString("title");

            if (jsonObject.has("head")) {
                if (jsonObject.optJSONArray("head").length() > 0) {
                    JSONArray head = jsonObject.optJSONArray("head");
                    try {
                        // getJSONObject throws JSONException when the first head entry is not an
                        // object. The exception is printed, picUrl stays null and parsing goes on
                        // with the ads.
                        JSONObject headObject = head.getJSONObject(0);
                        this.picUrl = headObject.optString("picUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The ads sit one level down, in the inner "ad" array. If the outer "ad" is not an
            // object, optJSONObject returns null and the ad.has call throws.
            if (jsonObject.has("ad")) {
                JSONObject ad = jsonObject.optJSONObject("ad");
                if (ad.has("ad")) {
                    if (ad.optJSONArray("ad").length() > 0) {
                        JSONArray jsonArray = ad.optJSONArray("ad");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SecondFloor secondFloor = new SecondFloor(jsonArray.optJSONObject(i));
                            secondFloorList.add(secondFloor);
                        }
                    }
                }
            }
        }
    }

    /**
     * One ad tile in the second floor. Missing keys become empty strings, and picUrl is prefixed
     * at parse time.
     */
    public static class SecondFloor extends AppRecyclerAdapter.Item {
        public String id; //广告ID
        public String title; //广告标题
        public String type; //广告类型
        public String picUrl; //广告主图
        public String linkUrl; //链接
        public String content; //广告内容信息
        public String skip_type; //跳转类型
        public String sort; //排序

        public SecondFloor(JSONObject item) {
            this.id = item.optString("id");
            this.title = item.optString("title");
            this.type = item.optString("type");
            this.linkUrl = item.optString("linkUrl");
            this.picUrl = "http://www.mall.example/" + item.optString("picUrl");
            this.content = item.optString("content");
            this.skip_type = item.optString("skip_type");
            this.sort = item.optString("sort");

            Log.e("图片链接", picUrl);
        }
    }

    /**
     * Renders the second floor: a clickable header image above a two-column grid of its ads.
     */
    public static class SecondFloorView extends AppRecyclerAdapter.ViewHolder<SecondFloorItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        @BoundView(R.id.iv_floor_head)
        private ImageView iv_floor_head;

        private SecondFloorItem item;

        public SecondFloorView(AppRecyclerAdapter adapter,
                               Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, SecondFloorItem item) {
            try {
                this.item = item;
                // The header path is joined to the site prefix here because SecondFloorItem stored
                // it raw.
                GlideLoader.getInstance().get("http://www.mall.example/"+this.item.picUrl,iv_floor_head);
                // The listener reads SecondFloorView.this.item when clicked, not when it is
                // created. After the holder is rebound, a tap opens the detail screen with the
                // newest floor's id and title.
                iv_floor_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, FloorDetailActivity.class)
                        .putExtra("id",SecondFloorView.this.item.id)
                        .putExtra("title",SecondFloorView.this.item.title));
                    }
                });
                recyclerView.setAdapter(new SecondFloorMailAdapter(context, item.secondFloorList));
                // Two columns: four ads fill two rows, while five leave one tile in the last row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                recyclerView.setLayoutManager(gridLayoutManager);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_second_floor_mail;
        }
    }

    /**
     * Parsed the same way as SecondFloor: missing keys become empty strings and picUrl is prefixed
     * at parse time.
     */
    public static class ThirdFloor extends AppRecyclerAdapter.Item {
        public String id; //广告ID
        public String title; //广告标题
        public String type; //广告类型
        public String picUrl; //广告主图
        public String linkUrl; //链接
        public String content; //广告内容信息
        public String skip_type; //跳转类型
        public String sort; //排序

        public ThirdFloor(JSONObject item) {
            this.id = item.optString("id");
            this.title = item.optString("title");
            this.type = item.optString("type");
            this.linkUrl = item.optString("linkUrl");
            this.picUrl = "http://www.mall.example/" + item.optString("picUrl");
            this.content = item.optString("content");
            this.skip_type = item.optString("skip_type");
            this.sort = item.optString("sort");

            Log.e("图片链接", picUrl);
        }
    }

    /**
     * Same JSON shape and rules as SecondFloorItem: the header picUrl comes raw from the first
     * head entry, and the ads come from the "ad" array inside the "ad" object.
     */
    public static class ThirdFloorItem extends AppRecyclerAdapter.Item {

        List<ThirdFloor> thirdFloorList = new ArrayList<>();
        private String id;
        private String title;
        private String picUrl;

        public ThirdFloorItem(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.title = jsonObject.optString("title");

            if (jsonObject.has("head")) {
                if (jsonObject.optJSONArray("head").length() > 0) {
                    JSONArray head = jsonObject.optJSONArray("head");
                    try {
                        // A first head entry that is not an object throws JSONException here; it
                        // is printed and picUrl stays null.
                        JSONObject headObject = head.getJSONObject(0);
                        this.picUrl = headObject.optString("picUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (jsonObject.has("ad")) {
                JSONObject ad = jsonObject.optJSONObject("ad");
                if (ad.has("ad")) {
                    if (ad.optJSONArray("ad").length() > 0) {
                        JSONArray jsonArray = ad.optJSONArray("ad");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ThirdFloor thirdFloor = new ThirdFloor(jsonArray.optJSONObject(i));
                            thirdFloorList.add(thirdFloor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the third floor like the second, but with a three-column grid of ads.
     */
    public static class ThirdFloorView extends AppRecyclerAdapter.ViewHolder<ThirdFloorItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        @BoundView(R.id.iv_floor_head)
        private ImageView iv_floor_head;

        private ThirdFloorItem item;

        public ThirdFloorView(AppRecyclerAdapter adapter,
                               Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, ThirdFloorItem item) {
            try {
                this.item = item;
                GlideLoader.getInstance().get("http://www.mall.example/"+this.item.picUrl,iv_floor_head);
                // As on the second floor, the click reads the holder's current item and sends its
                // id and title as "id" and "title" extras to FloorDetailActivity.
                iv_floor_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, FloorDetailActivity.class)
                                .putExtra("id",ThirdFloorView.this.item.id)
                                .putExtra("title",ThirdFloorView.this.item.title));
                    }
                });
                recyclerView.setAdapter(new ThirdFloorMailAdapter(context, item.thirdFloorList));
                // Three columns: seven ads lay out as rows of 3, 3 and 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(gridLayoutManager);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_first_floor_mail;
        }
    }

    /**
     * Delegates parsing to BaseAdModel.parserData, as Special does.
     */
    public static class FourFloor extends BaseAdModel {
        public FourFloor(JSONObject item) {
            parserData(item);
        }
    }

    public static class FourFloorItem extends AppRecyclerAdapter.Item {
        List<FourFloor> fourFloorList = new ArrayList<>();

        public FourFloorItem(JSONArray jsonArray, JSONArray pindaoArray) {
            if (pindaoArray != null) {
                for (int i = 0; i < pindaoArray.length(); i++) {
                    FourFloor fourFloor = new FourFloor(jsonArray.optJSONObject(i));
                    fourFloorList.add(fourFloor);
                }
            }
        }
    }

    /**
     * Shows FourFloorItem entries in a two-column grid, using the second floor's layout.
     */
    public static class FourFloorView extends AppRecyclerAdapter.ViewHolder<FourFloorItem> {
        private FourFloorItem item;
        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        public FourFloorView(AppRecyclerAdapter adapter,
                              Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, FourFloorItem item) {
            try {
                this.item = item;

                recyclerView.setAdapter(new FourFloorMailAdapter(context, item.fourFloorList));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                recyclerView.setLayoutManager(gridLayoutManager);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_second_floor_mail;
        }
    }


    /**
     * Delegates parsing to BaseAdModel.parserData, as Special does.
     */
    public static class FirstFloor extends BaseAdModel {
        public FirstFloor(JSONObject item) {
            parserData(item);
        }
    }

    public static class FirstFloorItem extends AppRecyclerAdapter.Item {
        List<FirstFloor> firstFloorList = new ArrayList<>();

        public FirstFloorItem(JSONArray jsonArray, JSONArray pindaoArray) {
            if (pindaoArray != null) {
                for (int i = 0; i < pindaoArray.length(); i++) {
                    FirstFloor firstFloor = new FirstFloor(jsonArray.optJSONObject(i));
                    firstFloorList.add(firstFloor);
                }
            }
        }
    }

    /**
     * Shows FirstFloorItem entries in a three-column grid, using the same layout as the third
     * floor.
     */
    public static class FirstFloorView extends AppRecyclerAdapter.ViewHolder<FirstFloorItem> {
        private FirstFloorItem item;
        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        public FirstFloorView(AppRecyclerAdapter adapter,
                                   Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, FirstFloorItem item) {
            try {
                this.item = item;

                recyclerView.setAdapter(new FirstFloorMailAdapter(context, item.firstFloorList));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(gridLayoutManager);

            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_first_floor_mail;
        }
    }


}

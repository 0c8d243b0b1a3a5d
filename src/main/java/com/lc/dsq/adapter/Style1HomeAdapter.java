/*
 * Turns parsed home-feed data into a mixed recycler list: item classes build lists of ad models or
 * plain fields from JSON, and the constructor pairs each registered item class with the holder
 * that inflates and binds it in load. Taps are routed by list index through
 * DsqAdapterUtil.onClickBanner or start activities directly. The banner holder posts a sticky
 * BannerColorBean on each page change; the hot-style and activity holders, on EventBus while
 * attached, recolor from it, and the static currentColor keeps the latest banner color. The
 * switch-menu and headline holders write their item and views into public adapter fields that
 * setClickMenu and stopVerticalText use.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.lc.dsq.R;
import com.lc.dsq.activity.GotoShoppingMallActivity;
import com.lc.dsq.activity.HeadLineActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LookActiveMerchantsActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.bean.BannerColorBean;
import com.lc.dsq.bean.FenLeiEventBusBean;
import com.lc.dsq.bean.HotColorBean;
import com.lc.dsq.conn.V2IndexAreaOneGet;
import com.lc.dsq.entity.NewHomeBannerEntity;
import com.lc.dsq.models.BaseAdModel;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.GlideRoundTransform;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.lc.dsq.view.DsqVerticalTextview;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.NewHomeAdvertView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holders reach this instance through their adapter field and write switchMenuView, switchMenuItem
 * and verticalText into it, so those fields reflect whichever holder was created or bound last and
 * stay null until the matching row has been created or bound.
 */
public class Style1HomeAdapter extends AppRecyclerAdapter {

    /**
     * Shared by every HotStyleView in the process because it is static: the banner-color handler
     * stores color_b here, and the hot-color handler paints with it when the color is not white.
     * It is null until the first BannerColorBean arrives.
     */
    private static String currentColor;

    /**
     * Set through setOnItemClickCallBack. While it is null, SwitchMenuView.onSelectMenu returns at
     * once, so a tab tap neither changes the selection nor recolors the tabs.
     */
    public OnItemClickCallBack onItemClickCallBack;


    /**
     * Each addItemHolder call ties an item class to the holder class that renders it, so the class
     * of each item put in the list decides its row layout and binding code.
     */
    public Style1HomeAdapter(Object context) {
        super(context);
        addItemHolder(GotoShopItem.class, GotoShopView.class);//前往商圈
        addItemHolder(HeadItem.class, HeadView.class);//头部
        addItemHolder(BannerAndMenusItem.class, BannerAndMenusView.class);//滚动图和菜单
        addItemHolder(HomeFLItem.class, HomeFLView.class);//分类
        addItemHolder(ActivityAndHeadlinesItem.class, ActivityAndHeadlinesView.class);//活动和头条
        addItemHolder(HotStyleItem.class, HotStyleView.class);//热门商品推荐的样式
        addItemHolder(ManyFloorsItem.class, ManyFloorsView.class);//多楼层
        addItemHolder(SwitchMenuItem.class, SwitchMenuView.class);//切换菜单
        addItemHolder(NearbyShopsItem.class, NearbyShopView.class);//附近的商家
        addItemHolder(RecommendsItem.class, RecommendsView.class);//商品推荐   左右各一个商品
    }

    /**
     * Set by the SwitchMenuView constructor to its root view, and again in load only while still
     * null, so it refers to a switch-menu row view once any such holder exists.
     */
    public View switchMenuView;
    /**
     * Replaced with the bound item on every SwitchMenuView load; setClickMenu writes the selection
     * into this same object.
     */
    public SwitchMenuItem switchMenuItem;

    /**
     * Only stores the index in the last bound SwitchMenuItem; the tab colors change on the next
     * load, which passes it to reloadView. A SwitchMenuView must have been bound first, or
     * switchMenuItem is null and this throws a NullPointerException. 0 is the left tab, 1 the
     * right.
     */
    public void setClickMenu(int position) {
        switchMenuItem.select = position;
    }

    /**
     * A holder registered for events leaves the bus when its row leaves the window (scrolled off,
     * list rebuilt, home destroyed) and comes back, with the sticky events, when the row shows again.
     */
    private static void registerWhileAttached(final Object holder, View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The holder constructors already register, so this check avoids a second register
                // call, which EventBus rejects with an exception for a subscriber that is already
                // registered.
                if (!EventBus.getDefault().isRegistered(holder)) {
                    EventBus.getDefault().register(holder);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The bus holds strong references to its subscribers, so unregistering on detach
                // also stops it from keeping detached holders and their views alive between binds.
                EventBus.getDefault().unregister(holder);
            }
        });
    }

    /**
     * Row with a header image that opens GotoShoppingMallActivity and a two-column grid of stores
     * fed by HomeGotoMailAdapter.
     */
    public static class GotoShopView extends ViewHolder<GotoShopItem> {

        @BoundView(R.id.recyclerView)
        private RecyclerView recyclerView;

        @BoundView(R.id.iv_goto_shop)
        private ImageView iv_goto_shop;

        @BoundView(R.id.rl_goto_shop)
        private RelativeLayout rl_goto_shop;

        private GotoShopItem item;

        public GotoShopView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style_goshop_detail;
        }

        @Override
        public void load(int position, GotoShopItem item) {
            // Any exception during binding is caught and ignored, so the row keeps whatever parts
            // were bound before it was thrown.
            try {
                this.item = item;
                // picUrl holds a relative path, so the fixed server address is put in front of it;
                // a null picUrl becomes the text null through string concatenation.
                GlideLoader.getInstance().get("http://www.shop-host.example/" + item.picUrl, iv_goto_shop);

                // A new click listener, grid adapter and layout manager are made on each bind,
                // replacing those from the item the recycled holder showed before.
                rl_goto_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, GotoShoppingMallActivity.class));
                    }
                });
                recyclerView.setAdapter(new HomeGotoMailAdapter(context,item.gotoShopArrayList));
                // Two columns, so stores fill rows left to right: stores 0 and 1 in the first row,
                // 2 and 3 in the second.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
                recyclerView.setLayoutManager(gridLayoutManager);
            }catch (Exception e){

            }
        }
    }

    /**
     * Takes the header image path from the first entry of advertising_image2 and builds one
     * GotoShop per entry of storess.
     */
    public static class GotoShopItem extends Item {
        String picUrl;
        List<GotoShop> gotoShopArrayList = new ArrayList<>();

        public GotoShopItem(JSONArray advertising_image2, JSONArray storess) {
            try {
                // An empty advertising_image2 makes get(0) throw JSONException, which is caught
                // and leaves picUrl null. This try does not cover the store loop, so storess must
                // not be null.
                picUrl = ((JSONObject) advertising_image2.get(0)).optString("picUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < storess.length(); i++) {
                // optJSONObject gives null for an entry that is not a JSON object, and GotoShop
                // reads it without a check, so every entry must be an object.
                GotoShop gotoShop = new GotoShop(storess.optJSONObject(i));
                gotoShopArrayList.add(gotoShop);
            }
        }
    }

    /**
     * Store entry for the grid. optString gives an empty string for missing keys, so the text
     * fields are never null; the logo is made absolute with the same server prefix used for the
     * header image.
     */
    public static class GotoShop extends Item {
        public String id;
        public String mallname;
        public String address;
        public String logo;
        public String news;
        public String title;

        public GotoShop(JSONObject jsonObject) {
            id = jsonObject.optString("id");
            mallname = jsonObject.optString("mallname");
            address = jsonObject.optString("address");
            logo = "http://www.shop-host.example/" + jsonObject.optString("logo");
            news = jsonObject.optString("news");
            title = jsonObject.optString("title");

        }
    }

    /**
     * Floor row of up to ten images in three rows of two, four and four; list index 0-1 goes to
     * the first row, 2-5 to the second, 6-9 to the third, and later entries are not shown.
     */
    public static class ManyFloorsView extends ViewHolder<ManyFloorsItem> implements View.OnClickListener {
        @BoundView(R.id.iv_mf_logo)
        private ImageView iv_mf_logo;
        @BoundView(R.id.tv_mf_title)
        private TextView tv_mf_title;
        @BoundView(isClick = true, value = R.id.iv_mf_10)
        private ImageView iv_mf_10;
        @BoundView(isClick = true, value = R.id.iv_mf_11)
        private ImageView iv_mf_11;
        @BoundView(R.id.ll_mf_01)
        private LinearLayout ll_mf_01;

        @BoundView(isClick = true, value = R.id.iv_mf_20)
        private ImageView iv_mf_20;
        @BoundView(isClick = true, value = R.id.iv_mf_21)
        private ImageView iv_mf_21;
        @BoundView(isClick = true, value = R.id.iv_mf_22)
        private ImageView iv_mf_22;
        @BoundView(isClick = true, value = R.id.iv_mf_23)
        private ImageView iv_mf_23;
        @BoundView(R.id.ll_mf_02)
        private LinearLayout ll_mf_02;
        @BoundView(isClick = true, value = R.id.iv_mf_30)
        private ImageView iv_mf_30;
        @BoundView(isClick = true, value = R.id.iv_mf_31)
        private ImageView iv_mf_31;
        @BoundView(isClick = true, value = R.id.iv_mf_32)
        private ImageView iv_mf_32;
        @BoundView(isClick = true, value = R.id.iv_mf_33)
        private ImageView iv_mf_33;
        @BoundView(R.id.ll_mf_03)
        private LinearLayout ll_mf_03;

        private ManyFloorsItem manyFloorsItem;

        public ManyFloorsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_manyfloors;
        }

        @Override
        public void load(int position, ManyFloorsItem manyFloorsItem) {
            try {
                this.manyFloorsItem = manyFloorsItem;
                // Types 1 to 6 choose a fixed logo; any other type keeps 0, and
                // setBackgroundResource(0) removes the logo view's background.
                int logoRes = 0;
                switch (manyFloorsItem.type) {
                    case 1:
                        logoRes = R.mipmap.mf_logo_fzxs;
                        break;
                    case 2:
                        logoRes = R.mipmap.mf_logo_ntcp;
                        break;
                    case 3:
                        logoRes = R.mipmap.mf_logo_smdz;
                        break;
                    case 4:
                        logoRes = R.mipmap.mf_logo_mzsh;
                        break;
                    case 5:
                        logoRes = R.mipmap.mf_logo_jjjc;
                        break;
                    case 6:
                        logoRes = R.mipmap.mf_logo_mrhd;
                        break;
                }
                iv_mf_logo.setBackgroundResource(logoRes);

                // For type 4 the server title is replaced by the fixed text below.
                if (tv_mf_title != null) tv_mf_title.setText(manyFloorsItem.title);
                if (manyFloorsItem.type == 4) {
                    tv_mf_title.setText("美妆护理");
                }
                // A row is shown when the list reaches its first slot and hidden otherwise.
                // Example with 3 entries: row one loads both images, row two is shown with only
                // iv_mf_20 loaded from entry 2, and row three is gone. A null list leaves all rows
                // as they were.
                if (manyFloorsItem.list != null) {
                    if (manyFloorsItem.list.size() > 0) {
                        ll_mf_01.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(manyFloorsItem.list.get(0).picUrl, iv_mf_10);

                        if (manyFloorsItem.list.size() > 1)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(1).picUrl, iv_mf_11);
                    } else {
                        ll_mf_01.setVisibility(View.GONE);
                    }
                    if (manyFloorsItem.list.size() > 2) {
                        ll_mf_02.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(manyFloorsItem.list.get(2).picUrl, iv_mf_20);
                        if (manyFloorsItem.list.size() > 3)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(3).picUrl, iv_mf_21);
                        if (manyFloorsItem.list.size() > 4)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(4).picUrl, iv_mf_22);
                        if (manyFloorsItem.list.size() > 5)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(5).picUrl, iv_mf_23);

                    } else {
                        ll_mf_02.setVisibility(View.GONE);
                    }
                    if (manyFloorsItem.list.size() > 6) {
                        ll_mf_03.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(manyFloorsItem.list.get(6).picUrl, iv_mf_30);
                        if (manyFloorsItem.list.size() > 7)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(7).picUrl, iv_mf_31);
                        if (manyFloorsItem.list.size() > 8)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(8).picUrl, iv_mf_32);
                        if (manyFloorsItem.list.size() > 9)
                            GlideLoader.getInstance().get(manyFloorsItem.list.get(9).picUrl, iv_mf_33);

                    } else {
                        ll_mf_03.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Maps the tapped image back to its list index in the same order load used: row one
            // 0-1, row two 2-5, row three 6-9.
            int position = -1;
            switch (view.getId()) {
                case R.id.iv_mf_10:
                    position = 0;
                    break;
                case R.id.iv_mf_11:
                    position = 1;
                    break;
                case R.id.iv_mf_20:
                    position = 2;
                    break;
                case R.id.iv_mf_21:
                    position = 3;
                    break;
                case R.id.iv_mf_22:
                    position = 4;
                    break;
                case R.id.iv_mf_23:
                    position = 5;
                    break;
                case R.id.iv_mf_30:
                    position = 6;
                    break;
                case R.id.iv_mf_31:
                    position = 7;
                    break;
                case R.id.iv_mf_32:
                    position = 8;
                    break;
                case R.id.iv_mf_33:
                    position = 9;
                    break;
            }
            // The size check skips taps on slots that had no entry this bind; manyFloorsItem must
            // have been set by load before any tap.
            if (position != -1 && position < manyFloorsItem.list.size()) {
                ManyFloorsSunItem manyFloorsSunItem = manyFloorsItem.list.get(position);
                Log.e("产品信息", manyFloorsSunItem.skip_type + "///" + manyFloorsSunItem.linkUrl);

                // skip_type and linkUrl come from BaseAdModel.parserData and decide where
                // onClickBanner navigates.
                DsqAdapterUtil.onClickBanner(context, manyFloorsSunItem.skip_type, manyFloorsSunItem.linkUrl);

            }
        }
    }


    /**
     * One floor built from an object with a title and a data array; type is supplied by the caller
     * and only picks the logo in ManyFloorsView. A missing or empty data array leaves list empty,
     * which hides all three image rows.
     */
    public static class ManyFloorsItem extends Item {
        public int type;
        public String title;
        public List<ManyFloorsSunItem> list = new ArrayList<>();

        public ManyFloorsItem(JSONObject mall_shop_area, int type) {
            this.type = type;
            this.title = mall_shop_area.optString("title");
            Log.e("测试数据",title);
            JSONArray jsonArray = mall_shop_area.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0)
                for (int j = 0; j < jsonArray.length(); j++) {
                    ManyFloorsSunItem mallShopSunAea = new ManyFloorsSunItem(jsonArray.optJSONObject(j));
                    this.list.add(mallShopSunAea);
                }
        }
    }

    /**
     * Floor tile; picUrl, linkUrl and skip_type come from BaseAdModel.parserData.
     */
    public static class ManyFloorsSunItem extends BaseAdModel {

        public ManyFloorsSunItem(JSONObject jsonObject) {
            parserData(jsonObject);
        }
    }


    /**
     * Hot-goods row: one large image from the first special plus five tiles, two in the first row
     * and three in the second, on a rounded background whose color follows the banner page and a
     * HotColorBean switch.
     */
    public static class HotStyleView extends ViewHolder<HotStyleItem> implements View.OnClickListener{

        @BoundView(isClick = true,value = R.id.iv_hotstyle)
        private ImageView iv_hotstyle;
        @BoundView(isClick = true, value = R.id.iv_hot_10)
        private ImageView iv_hot_10;
        @BoundView(isClick = true, value = R.id.iv_hot_11)
        private ImageView iv_hot_11;
        @BoundView(R.id.ll_hot_01)
        private LinearLayout ll_hot_01;
        @BoundView(isClick = true, value = R.id.iv_hot_20)
        private ImageView iv_hot_20;
        @BoundView(isClick = true, value = R.id.iv_hot_21)
        private ImageView iv_hot_21;
        @BoundView(isClick = true, value = R.id.iv_hot_22)
        private ImageView iv_hot_22;
        @BoundView(R.id.ll_hot_02)
        private LinearLayout ll_hot_02;
        @BoundView(R.id.jebk_back)
        private LinearLayout jebk_back;
        @BoundView(R.id.iv_style1_home_hotstyle_logo)
        private ImageView iv_style1_home_hotstyle_logo;

        private HotStyleItem hotStyleItem;

        public HotStyleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            // The holder registers in its constructor, so each created holder gets banner and
            // hot-color events while its row is in the window. The handlers run on the main thread
            // because they change view backgrounds.
            EventBus.getDefault().register(this);
            registerWhileAttached(this, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_hotstyle;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getEvent(BannerColorBean bannerColorBean) {
            // Stored before the changeColor check, so while the white state is on, the newest
            // banner color is still kept for when it ends.
            currentColor = bannerColorBean.getColor_b();
            if (changeColor){
                // The background is a rounded rectangle with a 45 px corner radius filled with the
                // event's color_b; a new drawable is made for every event.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(45);
                gradientDrawable.setColor(Color.parseColor(bannerColorBean.getColor_b()));
                if (jebk_back != null)
                    jebk_back.setBackground(gradientDrawable);
            }
            // The colored logo is set even while changeColor is false.
            if (iv_style1_home_hotstyle_logo!=null)
                iv_style1_home_hotstyle_logo.setBackgroundResource(R.mipmap.style1_home_hotstyle_logo);
        }

        /**
         * A color of exactly white turns the row grey with the black logo and sets changeColor to
         * false, so banner events stop repainting the background; any other value repaints with
         * currentColor and turns banner repainting back on. Example: the banner posts color A
         * while white is on, so currentColor becomes A but the row stays grey; the next non-white
         * event paints A.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getEvent(HotColorBean bannerColorBean) {
            Log.e("改变", bannerColorBean.getColor() + "///");
            if (bannerColorBean.getColor().equals("white")) {
                changeColor = false;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(45);
                gradientDrawable.setColor(Color.parseColor("#DCDCDC"));
                if (jebk_back != null)
                    jebk_back.setBackground(gradientDrawable);
                iv_style1_home_hotstyle_logo.setBackgroundResource(R.mipmap.style1_home_hotstyle_logo_black);
            }else{
                changeColor = true;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(45);
                gradientDrawable.setColor(Color.parseColor(currentColor));
                if (jebk_back != null)
                    jebk_back.setBackground(gradientDrawable);
                iv_style1_home_hotstyle_logo.setBackgroundResource(R.mipmap.style1_home_hotstyle_logo);
            }
        }

        @Override
        public void load(int position, HotStyleItem hotStyleItem) {
            try {
                this.hotStyleItem = hotStyleItem;
                // Only the first special is shown; further entries are parsed but not displayed.
                if (hotStyleItem.specialss != null && hotStyleItem.specialss.size()>0){
                    GlideLoader.getInstance().get(hotStyleItem.specialss.get(0).picUrl,iv_hotstyle);
                }

                // Same row rule as the floors: index 0-1 in row one, 2-4 in row two; a row is
                // hidden when the list does not reach its first slot, and entries past index 4 are
                // not shown.
                if (hotStyleItem.advertisingAreas != null) {
                    if (hotStyleItem.advertisingAreas.size() > 0) {
                        ll_hot_01.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(hotStyleItem.advertisingAreas.get(0).picUrl, iv_hot_10);
                        if (hotStyleItem.advertisingAreas.size() > 1)
                            GlideLoader.getInstance().get(hotStyleItem.advertisingAreas.get(1).picUrl, iv_hot_11);
                    } else {
                        ll_hot_01.setVisibility(View.GONE);
                    }
                    if (hotStyleItem.advertisingAreas.size() > 2) {
                        ll_hot_02.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(hotStyleItem.advertisingAreas.get(2).picUrl, iv_hot_20);
                        if (hotStyleItem.advertisingAreas.size() > 3)
                            GlideLoader.getInstance().get(hotStyleItem.advertisingAreas.get(3).picUrl, iv_hot_21);
                        if (hotStyleItem.advertisingAreas.size() > 4)
                            GlideLoader.getInstance().get(hotStyleItem.advertisingAreas.get(4).picUrl, iv_hot_22);
                    } else {
                        ll_hot_02.setVisibility(View.GONE);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // The large image is handled inside the switch and leaves position at -1, so the tile
            // lookup below is skipped for it.
            int position = -1;
            switch (view.getId()) {
                case R.id.iv_hotstyle:
                    if (hotStyleItem.specialss.size()>0){
                        Specials specials = hotStyleItem.specialss.get(0);
                        Log.e("热门商品",specials.skip_type+"//"+specials.picUrl+"//"+specials.title);
                        DsqAdapterUtil.onClickBanner(context, specials.skip_type, specials.linkUrl);
                    }
                    break;
                case R.id.iv_hot_10:
                    position = 0;
                    break;
                case R.id.iv_hot_11:
                    position = 1;
                    break;
                case R.id.iv_hot_20:
                    position = 2;
                    break;
                case R.id.iv_hot_21:
                    position = 3;
                    break;
                case R.id.iv_hot_22:
                    position = 4;
                    break;
            }
            // The size check skips tiles that had no entry this bind.
            if (position != -1 && position < hotStyleItem.advertisingAreas.size()) {
                AdvertisingArea advertisingArea = hotStyleItem.advertisingAreas.get(position);
                DsqAdapterUtil.onClickBanner(context, advertisingArea.skip_type, advertisingArea.linkUrl);
            }
        }
        /**
         * True until a white HotColorBean arrives; while false, banner events still update
         * currentColor and the logo but not the background.
         */
        boolean changeColor = true;
        private String[] color_arr = {"#C2041B", "#C04C00", "#007700", "#0067B8", "#81009C"};
        private String[] color_arr2 = {"#FF3600", "#FF8000", "#6FB553", "#46B6FF", "#E100FE"};
        private int cur_index = 0;
    }

    /**
     * Null arrays leave the matching list empty; each JSON entry becomes one model in the same
     * order.
     */
    public static class HotStyleItem extends Item {
        public List<Specials> specialss = new ArrayList<>();

        public List<AdvertisingArea> advertisingAreas = new ArrayList<>();


        public HotStyleItem(JSONArray specials, JSONArray advertising_areas) {
            if (specials != null)
                for (int i = 0; i < specials.length(); i++) {
                    Specials specialss ;
                    specialss = new Specials(specials.optJSONObject(i));
                    this.specialss.add(specialss);
                }
            if (advertising_areas != null)
                for (int i = 0; i < advertising_areas.length(); i++) {
                    AdvertisingArea advertisingArea = new AdvertisingArea(advertising_areas.optJSONObject(i));
                    advertisingAreas.add(advertisingArea);
                }
        }
    }

    /**
     * Model for the large hot image; picUrl, linkUrl, skip_type and title come from
     * BaseAdModel.parserData.
     */
    public static class Specials extends BaseAdModel {

        public Specials(JSONObject advertisingAreaJSONObject) {
            parserData(advertisingAreaJSONObject);
        }
    }

    /**
     * Model for one hot tile; picUrl, linkUrl and skip_type come from BaseAdModel.parserData.
     */
    public static class AdvertisingArea extends BaseAdModel {

        public AdvertisingArea(JSONObject advertisingAreaJSONObject) {
            parserData(advertisingAreaJSONObject);
        }
    }


    /**
     * Row with a title image and a capsule image for the event section plus an auto-scrolling list
     * of headlines; the capsule image follows the banner page through BannerColorBean.
     */
    public static class ActivityAndHeadlinesView extends ViewHolder<ActivityAndHeadlinesItem>
            implements View.OnClickListener {

        @BoundView(value = R.id.iv_jiaonao_title)
        private ImageView iv_jiaonao_title;

        @BoundView(isClick = true, value = R.id.ll_headlines)
        private LinearLayout ll_headlines;

        @BoundView(isClick = true, value = R.id.iv_activity)
        private ImageView iv_activity;

        @BoundView(R.id.home_hot_vertical_text)
        private DsqVerticalTextview verticalText;

        ActivityAndHeadlinesItem item;

        public ActivityAndHeadlinesView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            // Same registration as HotStyleView, so the capsule image can follow banner page
            // events while the row is shown.
            EventBus.getDefault().register(this);
            registerWhileAttached(this, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_activity_headlines;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getEvent(BannerColorBean bannerColorBean) {
            // The event's position selects one of the five jn_pic images, so the capsule changes
            // together with the banner page.
            if (iv_activity!=null)
                iv_activity.setImageResource(jn_pic[bannerColorBean.getPosition()]);
        }
        /**
         * Five capsule images, indexed by BannerColorBean position.
         */
        private int[] jn_pic = {R.mipmap.jiaonang,R.mipmap.jiaonang2,R.mipmap.jiaonang3,R.mipmap.jiaonang4,R.mipmap.jiaonang5};
        @Override
        public void load(int position, ActivityAndHeadlinesItem item) {
            try {

                // The headline view is also written to the adapter so stopVerticalText can halt
                // the scroll of the most recently bound headline row.
                this.item = item;

                ((Style1HomeAdapter) adapter).verticalText = verticalText;


                // With at least one free_eat entry, the first one's image is loaded and the
                // capsule is reset to its first image; a later banner event may switch it again.
                if (item.freeEats != null && item.freeEats.size() > 0) {
                    GlideLoader.getInstance().get(item.freeEats.get(0).picUrl, iv_jiaonao_title);
                    iv_activity.setImageResource(R.mipmap.jiaonang);
                }

                if (item.businessNewss != null && item.businessNewss.size() > 0) {
                    // Titles are copied in list order, so a scroll position tapped later indexes
                    // businessNewss directly.
                    ArrayList<String> titleList = new ArrayList<>();
                    for (int i = 0; i < item.businessNewss.size(); i++) {
                        Log.e("跳转", "滚动" + item.businessNewss.get(i).title);
                        titleList.add(item.businessNewss.get(i).title);
                    }


                    // The previous bind's scrolling and child views are cleared before the new
                    // list is given; a failure here is logged and binding continues.
                    try {
                        verticalText.stopAutoScroll();
                        verticalText.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    verticalText.setTextList(titleList);
                    if (verticalText != null)
                        verticalText.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(26), 0, context.getResources().getColor(R.color.white));
                    //设置停留时长间隔
                    verticalText.setTextStillTime(3000);
                    //设置进入和退出的时间间隔
                    verticalText.setAnimTime(300);
                    // Child views are scaled only after autoscroll starts, over whatever children
                    // the view has at that point.
                    verticalText.startAutoScroll();
                    for (int i = 0; i < verticalText.getChildCount(); i++) {
                        ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i), 22);
                    }

                    // A tap opens WebActivity on the detail page for the tapped headline's id; the
                    // listener reads the item captured at this bind.
                    verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Log.e("跳转", "滚动");
                            context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                    "http://www.shop-host.example/index.php/interfaces/member/business_district_content_detail?business_id=" + item.businessNewss.get(position).id));
                        }
                    });
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * The capsule opens LookActiveMerchantsActivity only when free_eat data exists; the
         * headline block always opens HeadLineActivity.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_activity:
                    //查看活动商家
                    if (item.freeEats != null && item.freeEats.size() > 0) {
                        context.startActivity(new Intent(context, LookActiveMerchantsActivity.class));
                    }
                    break;
                case R.id.ll_headlines:
                    context.startActivity(new Intent(context, HeadLineActivity.class));
                    break;
            }
        }
    }

    /**
     * Null arrays leave their list empty; the try stops parsing at the first exception and keeps
     * the entries added before it.
     */
    public static class ActivityAndHeadlinesItem extends Item {

        public List<FreeEat> freeEats = new ArrayList<>();//活动

        public List<BusinessNews> businessNewss = new ArrayList<>();//头条

        public ActivityAndHeadlinesItem(JSONArray free_eat, JSONArray business_districts) {
            try {
                if (free_eat != null) {
                    for (int i = 0; i < free_eat.length(); i++) {
                        FreeEat freeEat = new FreeEat(free_eat.optJSONObject(i));
                        freeEats.add(freeEat);
                    }
                }

                if (business_districts != null) {
                    for (int j = 0; j < business_districts.length(); j++) {
                        BusinessNews businessNews = new BusinessNews(business_districts.optJSONObject(j));
                        businessNewss.add(businessNews);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class FreeEat extends BaseAdModel {

        public FreeEat(JSONObject advertisingAreaJSONObject) {
            parserData(advertisingAreaJSONObject);
        }

    }

    /**
     * Plain headline entry, not a list item; optString gives an empty string for missing keys, so
     * id and title are never null when the object is present.
     */
    public static class BusinessNews {
        public String id;
        public String title;

        public BusinessNews(JSONObject businessNewsJSONObject) {
            try {
                id = businessNewsJSONObject.optString("id");
                title = businessNewsJSONObject.optString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Banner page holder for the ConvenientBanner library: initView finds iv_banner in the page
     * view and updateUI loads the given URL into it, logging any failure.
     */
    public static class LocalImageHolderView extends Holder<String> {
        private ImageView iv_banner;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv_banner = itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(String url) {

            try {
                GlideLoader.getInstance().get(url, iv_banner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * banner和菜单
     */
    public static class BannerAndMenusView extends ViewHolder<BannerAndMenusItem> implements View.OnClickListener, OnItemClickListener {
        /**
         * Shows the current banner number over the total, as in 2/5, updated in onPageSelected.
         */
        @BoundView(R.id.banner_indicator)
        private TextView banner_indicator;
        @BoundView(R.id.banner)
        private NewHomeAdvertView banner;
        @BoundView(R.id.banner_roll)
        private RollPagerView banner_roll;
        @BoundView(R.id.ll_menus_01)
        private LinearLayout ll_menus_01;
        @BoundView(isClick = true, value = R.id.ll_menus_10)
        private LinearLayout ll_menus_10;
        @BoundView(isClick = true, value = R.id.ll_menus_11)
        private LinearLayout ll_menus_11;
        @BoundView(isClick = true, value = R.id.ll_menus_12)
        private LinearLayout ll_menus_12;
        @BoundView(isClick = true, value = R.id.ll_menus_13)
        private LinearLayout ll_menus_13;
        @BoundView(isClick = true, value = R.id.ll_menus_14)
        private LinearLayout ll_menus_14;
        @BoundView(R.id.iv_menus_10)
        private ImageView iv_menus_10;
        @BoundView(R.id.iv_menus_11)
        private ImageView iv_menus_11;
        @BoundView(R.id.iv_menus_12)
        private ImageView iv_menus_12;
        @BoundView(R.id.iv_menus_13)
        private ImageView iv_menus_13;
        @BoundView(R.id.iv_menus_14)
        private ImageView iv_menus_14;
        @BoundView(R.id.tv_menus_10)
        private TextView tv_menus_10;
        @BoundView(R.id.tv_menus_11)
        private TextView tv_menus_11;
        @BoundView(R.id.tv_menus_12)
        private TextView tv_menus_12;
        @BoundView(R.id.tv_menus_13)
        private TextView tv_menus_13;
        @BoundView(R.id.tv_menus_14)
        private TextView tv_menus_14;
        /**
         * Filled in load to group the five slots of row one so a menu index can address them; the
         * row-two and row-three arrays below work the same way.
         */
        private ImageView[] iv_menus_1s;
        private TextView[] tv_menus_1s;

        @BoundView(R.id.ll_menus_02)
        private LinearLayout ll_menus_02;
        @BoundView(isClick = true, value = R.id.ll_menus_20)
        private LinearLayout ll_menus_20;
        @BoundView(isClick = true, value = R.id.ll_menus_21)
        private LinearLayout ll_menus_21;
        @BoundView(isClick = true, value = R.id.ll_menus_22)
        private LinearLayout ll_menus_22;
        @BoundView(isClick = true, value = R.id.ll_menus_23)
        private LinearLayout ll_menus_23;
        @BoundView(isClick = true, value = R.id.ll_menus_24)
        private LinearLayout ll_menus_24;
        @BoundView(R.id.iv_menus_20)
        private ImageView iv_menus_20;
        @BoundView(R.id.iv_menus_21)
        private ImageView iv_menus_21;
        @BoundView(R.id.iv_menus_22)
        private ImageView iv_menus_22;
        @BoundView(R.id.iv_menus_23)
        private ImageView iv_menus_23;
        @BoundView(R.id.iv_menus_24)
        private ImageView iv_menus_24;
        @BoundView(R.id.tv_menus_20)
        private TextView tv_menus_20;
        @BoundView(R.id.tv_menus_21)
        private TextView tv_menus_21;
        @BoundView(R.id.tv_menus_22)
        private TextView tv_menus_22;
        @BoundView(R.id.tv_menus_23)
        private TextView tv_menus_23;
        @BoundView(R.id.tv_menus_24)
        private TextView tv_menus_24;
        private ImageView[] iv_menus_2s;
        private TextView[] tv_menus_2s;

        @BoundView(R.id.ll_menus_03)
        private LinearLayout ll_menus_03;
        @BoundView(isClick = true, value = R.id.ll_menus_30)
        private LinearLayout ll_menus_30;
        @BoundView(isClick = true, value = R.id.ll_menus_31)
        private LinearLayout ll_menus_31;
        @BoundView(isClick = true, value = R.id.ll_menus_32)
        private LinearLayout ll_menus_32;
        @BoundView(isClick = true, value = R.id.ll_menus_33)
        private LinearLayout ll_menus_33;
        @BoundView(isClick = true, value = R.id.ll_menus_34)
        private LinearLayout ll_menus_34;
        @BoundView(R.id.iv_menus_30)
        private ImageView iv_menus_30;
        @BoundView(R.id.iv_menus_31)
        private ImageView iv_menus_31;
        @BoundView(R.id.iv_menus_32)
        private ImageView iv_menus_32;
        @BoundView(R.id.iv_menus_33)
        private ImageView iv_menus_33;
        @BoundView(R.id.iv_menus_34)
        private ImageView iv_menus_34;
        @BoundView(R.id.tv_menus_30)
        private TextView tv_menus_30;
        @BoundView(R.id.tv_menus_31)
        private TextView tv_menus_31;
        @BoundView(R.id.tv_menus_32)
        private TextView tv_menus_32;
        @BoundView(R.id.tv_menus_33)
        private TextView tv_menus_33;
        @BoundView(R.id.tv_menus_34)
        private TextView tv_menus_34;
        private ImageView[] iv_menus_3s;
        private TextView[] tv_menus_3s;

        /**
         * Refilled with the banner image URLs on every load.
         */
        private ArrayList<String> localImages = new ArrayList<>();
        private BannerAndMenusItem item;

        public BannerAndMenusView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_banner_menus;
        }

        /**
         * Maps the fifteen menu cells row by row onto menus indices 0 to 14: row one 0-4, row two
         * 5-9, row three 10-14.
         */
        @Override
        public void onClick(View view) {
            int position = -1;
            switch (view.getId()) {
                case R.id.ll_menus_10:
                    position = 0;
                    break;
                case R.id.ll_menus_11:
                    position = 1;
                    break;
                case R.id.ll_menus_12:
                    position = 2;
                    break;
                case R.id.ll_menus_13:
                    position = 3;
                    break;
                case R.id.ll_menus_14:
                    position = 4;
                    break;
                case R.id.ll_menus_20:
                    position = 5;
                    break;
                case R.id.ll_menus_21:
                    position = 6;
                    break;
                case R.id.ll_menus_22:
                    position = 7;
                    break;
                case R.id.ll_menus_23:
                    position = 8;
                    break;
                case R.id.ll_menus_24:
                    position = 9;
                    break;
                case R.id.ll_menus_30:
                    position = 10;
                    break;
                case R.id.ll_menus_31:
                    position = 11;
                    break;
                case R.id.ll_menus_32:
                    position = 12;
                    break;
                case R.id.ll_menus_33:
                    position = 13;
                    break;
                case R.id.ll_menus_34:
                    position = 14;
                    break;
            }
            // Taps on cells past the end of menus are ignored.
            if (position != -1 && item.menus != null && item.menus.size() > position) {
                Menu menu = item.menus.get(position);
                DsqAdapterUtil.onClickBanner(context, menu.skip_type, menu.linkUrl);
                Log.e("坤坤", menu.skip_type + "///" + menu.linkUrl+"////"+position);
            }
        }

        /**
         * cur_index is the one-based banner number shown in the indicator and all is the banner
         * count used as its total.
         */
        private int cur_index = 0;
        private int all = 0;
        /**
         * Kept so the next load can remove the listener it added before adding a new one;
         * otherwise each rebind would add another and one page change would post several color
         * events.
         */
        private ViewPager.OnPageChangeListener pageChangeListener;
        private String[] color_arr = {"#C2041B", "#C04C00", "#007700", "#0067B8", "#81009C"};
        private String[] color_arr2 = {"#FF3600", "#FF8000", "#6FB553", "#46B6FF", "#E100FE"};

        @Override
        public void load(int position, BannerAndMenusItem item) {
            try {
                this.item = item;
                if (item.banners != null) {

                    // Reset to the first banner on every bind.
                    cur_index = 1;
                    all = item.banners.size();
                    localImages.clear();
                    for (int i = 0; i < item.banners.size(); i++) {
                        localImages.add(item.banners.get(i).picUrl);
                    }
                    List<NewHomeBannerEntity> data = new ArrayList<>();
                    for (int j = 0; j < item.banners.size(); j++) {
                        Banner banner = item.banners.get(j);
                        NewHomeBannerEntity alb = new NewHomeBannerEntity();
                        alb.setPicUrl(banner.picUrl);
                        alb.setLinkUrl(banner.linkUrl);
                        alb.setSkip_type(banner.skip_type);
                        data.add(alb);
                    }
                    // A new looping adapter is built on each bind; pages advance every 5000 ms.
                    RollPagerAdapter rollPagerAdapter = new RollPagerAdapter(banner_roll,data);
                    banner_roll.setPlayDelay(5000);
                    // Both hint colors have zero alpha, so the point indicator is laid out but not
                    // visible.
                    int rlColor = Color.parseColor("#00000000");
                    int rcColor = Color.parseColor("#00000000");
                    ColorPointHintView hintView = new ColorPointHintView(context, rlColor, rcColor);
                    banner_roll.setHintView(hintView);
                    banner_roll.setAdapter(rollPagerAdapter);

                    // On the first bind the field is still null and nothing is removed.
                    banner_roll.getViewPager().removeOnPageChangeListener(pageChangeListener);
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The modulo keeps the index inside the five-entry color_arr and
                            // color_arr2, so every BannerColorBean position lies in 0..4.
                            // ActivityAndHeadlinesView indexes its five-entry jn_pic with that
                            // same position, so all three arrays must keep the same length.
                            // The counter counts the banners. Example with three banners: page
                            // 7 gives cur_index 2, position 2 and colors color_arr[2], color_arr2[2].
                            cur_index = position % all + 1;
                            position = position%5;
                            if (banner_indicator != null) {
                                banner_indicator.setText(cur_index + "/" + all);
                            }
                            BannerColorBean bcb = new BannerColorBean(position, color_arr[position],color_arr2[position]);
                            // Posted sticky, so current subscribers get it now and the bus keeps
                            // it as the latest BannerColorBean.
                            EventBus.getDefault().postSticky(bcb);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    };
                    banner_roll.getViewPager().addOnPageChangeListener(pageChangeListener);


                }
                // The slot arrays are rebuilt from the bound fields on each bind; menu index i
                // goes to row i/5 at slot i%5.
                iv_menus_1s = new ImageView[]{iv_menus_10, iv_menus_11, iv_menus_12, iv_menus_13, iv_menus_14};
                iv_menus_2s = new ImageView[]{iv_menus_20, iv_menus_21, iv_menus_22, iv_menus_23, iv_menus_24};
                iv_menus_3s = new ImageView[]{iv_menus_30, iv_menus_31, iv_menus_32, iv_menus_33, iv_menus_34};

                tv_menus_1s = new TextView[]{tv_menus_10, tv_menus_11, tv_menus_12, tv_menus_13, tv_menus_14};
                tv_menus_2s = new TextView[]{tv_menus_20, tv_menus_21, tv_menus_22, tv_menus_23, tv_menus_24};
                tv_menus_3s = new TextView[]{tv_menus_30, tv_menus_31, tv_menus_32, tv_menus_33, tv_menus_34};
                // Example with 7 menus: row one shows menus 0-4, row two is shown with menus 5 and
                // 6 in its first two cells, and row three is hidden. Menus past index 14 are not
                // shown. A null or empty list leaves row visibility unchanged.
                if (item.menus != null && item.menus.size() > 0) {

                    if (item.menus.size() > 0) {
                        ll_menus_01.setVisibility(View.VISIBLE);
                        for (int i = 0; i < item.menus.size(); i++) {
                            if (i < 5) {
                                GlideLoader.getInstance().get(item.menus.get(i).picUrl, iv_menus_1s[i]);
                                if (tv_menus_1s[i] != null) tv_menus_1s[i].setText(item.menus.get(i).title);
                            }
                        }
                    } else {
                        ll_menus_01.setVisibility(View.GONE);

                    }
                    if (item.menus.size() > 5) {
                        ll_menus_02.setVisibility(View.VISIBLE);
                        for (int i = 5; i < item.menus.size(); i++) {
                            if (i < 10) {
                                GlideLoader.getInstance().get(item.menus.get(i).picUrl, iv_menus_2s[i - 5]);
                                if (tv_menus_2s[i - 5] != null)
                                    tv_menus_2s[i - 5].setText(item.menus.get(i).title);
                            }
                        }
                    } else {
                        ll_menus_02.setVisibility(View.GONE);
                    }
                    if (item.menus.size() > 10) {
                        ll_menus_03.setVisibility(View.VISIBLE);
                        for (int i = 10; i < item.menus.size(); i++) {
                            if (i < 15) {
                                GlideLoader.getInstance().get(item.menus.get(i).picUrl, iv_menus_3s[i - 10]);
                                if (tv_menus_3s[i - 10] != null)
                                    tv_menus_3s[i - 10].setText(item.menus.get(i).title);
                            }
                        }
                    } else {
                        ll_menus_03.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Click callback of the ConvenientBanner library; the bounds check ignores positions past
         * the banner list.
         */
        @Override
        public void onItemClick(int position) {
            if (position < item.banners.size()) {
                Banner banner = item.banners.get(position);
                DsqAdapterUtil.onClickBanner(context,banner.skip_type,banner.linkUrl);
            }
        }

        /**
         * Looping adapter for the RollPagerView: getRealCount gives the number of distinct banners
         * and getView builds the page for one of them.
         */
        class RollPagerAdapter extends LoopPagerAdapter {
            List<NewHomeBannerEntity> list;
            public RollPagerAdapter(RollPagerView viewPager,List<NewHomeBannerEntity> list) {
                super(viewPager);
                this.list = list;
            }

            @Override
            public View getView(ViewGroup container, int position) {
                // A new ImageView is created for each requested page; Glide center-crops the image
                // and rounds its corners with GlideRoundTransform at radius 10.
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(list.get(position).getPicUrl()).centerCrop()
                        .transform(new GlideRoundTransform(context, 10)).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A link containing DSP_activity is sent with _share appended to the skip
                        // type, so a skip type X becomes X_share; other links keep the skip type
                        // as it is.
                        if (list.get(position).getLinkUrl().contains("DSP_activity")){
                            DsqAdapterUtil.onClickBanner(context,list.get(position).getSkip_type()+"_share",list.get(position).getLinkUrl());
                        }else {
                            DsqAdapterUtil.onClickBanner(context,list.get(position).getSkip_type(),list.get(position).getLinkUrl());
                        }
                    }
                });
                return view;
            }

            @Override
            protected int getRealCount() {
                return list.size();
            }
        }

    }

    /**
     * Parses banners and menus in one try, so an exception stops parsing and keeps the entries
     * added before it; null arrays leave their list empty.
     */
    public static class BannerAndMenusItem extends Item {
        List<Banner> banners = new ArrayList<>();
        List<Menu> menus = new ArrayList<>();

        public BannerAndMenusItem(JSONArray banner, JSONArray menuss) {
            try {
                if (banner != null)
                    for (int i = 0; i < banner.length(); i++) {
                        Banner banner1 = new Banner(banner.optJSONObject(i));
                        banners.add(banner1);
                    }

                if (menuss != null)
                    for (int i = 0; i < menuss.length(); i++) {
                        Menu menu = new Menu(menuss.optJSONObject(i));
                        menus.add(menu);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Banner entry; picUrl, linkUrl and skip_type come from BaseAdModel.parserData.
     */
    public static class Banner extends BaseAdModel {

        public Banner(JSONObject jsonObject) {
            parserData(jsonObject);
        }
    }

    /**
     * Menu cell entry; title, picUrl, linkUrl and skip_type come from BaseAdModel.parserData.
     */
    public static class Menu extends BaseAdModel {

        public Menu(JSONObject jsonObject) {
            parserData(jsonObject);
        }

    }

    /**
     * Fixed header row; load binds nothing, so the layout alone is shown.
     */
    public static class HeadView extends ViewHolder<HeadItem> {

        public HeadView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_head;
        }

        @Override
        public void load(int position, HeadItem headItem) {
        }
    }

    /**
     * Marker item that selects HeadView; it carries no data.
     */
    public static class HeadItem extends Item {

    }

    /**
     * Horizontal strip of categories plus an entry view; taps are passed on as sticky
     * FenLeiEventBusBean events rather than handled here.
     */
    public static class HomeFLView extends ViewHolder<HomeFLItem> implements View.OnClickListener {

        private RecyclerView home_one_rec;
        private LinearLayout fenlei_lin;
        /**
         * The same list object backs adapter_one, so load refills it in place instead of replacing
         * it.
         */
        private List<V2IndexAreaOneGet.Info.category_item> category = new ArrayList<>();
        private View view;

        public HomeFLView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            this.view = view;
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_fenlei;
        }

        /**
         * Field initializers run after the ViewHolder constructor returns, so this uses context as
         * that constructor left it.
         */
        private Style1OneHomeAdapter adapter_one = new Style1OneHomeAdapter(context, category);

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fenlei_lin:
                    // The bean carries no data; receivers read the static
                    // FenLeiEventBusBean.position, so it is set before posting: -1 for the entry
                    // view, the tapped index for a category.
                    FenLeiEventBusBean.position = -1;
                    EventBus.getDefault().postSticky(new FenLeiEventBusBean());
                    break;
            }
        }

        @Override
        public void load(int position, HomeFLItem homeFLItem) {
            // Views are looked up and the click listener, item listener and layout manager are set
            // again on each bind.
            home_one_rec = view.findViewById(R.id.home_one_rec);
            fenlei_lin = view.findViewById(R.id.fenlei_lin);
            fenlei_lin.setOnClickListener(this);
            home_one_rec.setAdapter(adapter_one);
            adapter_one.setOnItemClickLis(new Style1OneHomeAdapter.OnItemClickLis() {
                @Override
                public void onItemClick(int positionss) {
                    Log.e("分类列表", positionss + "/");


                    FenLeiEventBusBean.position = positionss;
                    EventBus.getDefault().postSticky(new FenLeiEventBusBean());

                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_one_rec.setLayoutManager(layoutManager);
            // Copies the item's categories into the shared list and refreshes the strip; clearing
            // first drops the previous item's entries.
            category.clear();
            category.addAll(homeFLItem.category);
            adapter_one.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list by reference; HomeFLView copies from it on each bind.
     */
    public static class HomeFLItem extends Item {
        private List<V2IndexAreaOneGet.Info.category_item> category = new ArrayList<>();

        public HomeFLItem(List<V2IndexAreaOneGet.Info.category_item> category) {
            this.category = category;
        }
    }

    /**
     * Up to four hot-search titles in tappable cells; views are found and listeners set in load
     * rather than through BoundView.
     */
    public static class HotSearchView extends ViewHolder<HotSearchItem> implements View.OnClickListener {
        private RelativeLayout rl_hs_bg_01;
        private RelativeLayout rl_hs_bg_02;
        private RelativeLayout rl_hs_bg_03;
        private RelativeLayout rl_hs_bg_04;
        private RelativeLayout[] rl_hs_bgs;
        private TextView tv_hs_01;
        private TextView tv_hs_02;
        private TextView tv_hs_03;
        private TextView tv_hs_04;
        private TextView[] tv_hss;
        HotSearchItem item;
        View view;

        public HotSearchView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            this.view = view;

        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_hotearch;
        }

        @Override
        public void onClick(View view) {
            int position = -1;
            switch (view.getId()) {
                case R.id.rl_hs_bg_01:
                    position = 0;
                    break;
                case R.id.rl_hs_bg_02:
                    position = 1;
                    break;
                case R.id.rl_hs_bg_03:
                    position = 2;
                    break;
                case R.id.rl_hs_bg_04:
                    position = 3;
                    break;
            }
            // Ignores taps before the first bind and on cells with no entry.
            if (item != null && item.hotSearchs != null)
                if (position != -1 && item.hotSearchs.size() > position) {
                    HotSearch hotSearch = item.hotSearchs.get(position);
                    String skipType = hotSearch.skip_type;
                    String linkUrl = hotSearch.linkUrl;

                    DsqAdapterUtil.onClickBanner(context,skipType,linkUrl);
                }
        }

        @Override
        public void load(int position, HotSearchItem item)

        {
            try {
                // The arrays keep the cells in order so index i matches hotSearchs entry i.
                rl_hs_bgs = new RelativeLayout[4];
                rl_hs_bgs[0] = rl_hs_bg_01 = view.findViewById(R.id.rl_hs_bg_01);
                rl_hs_bgs[1] = rl_hs_bg_02 = view.findViewById(R.id.rl_hs_bg_02);
                rl_hs_bgs[2] = rl_hs_bg_03 = view.findViewById(R.id.rl_hs_bg_03);
                rl_hs_bgs[3] = rl_hs_bg_04 = view.findViewById(R.id.rl_hs_bg_04);
                for (int i = 0; i < rl_hs_bgs.length; i++) {
                    rl_hs_bgs[i].setOnClickListener(this);
                }
                tv_hss = new TextView[4];
                tv_hss[0] = tv_hs_01 = view.findViewById(R.id.tv_hs_01);
                tv_hss[1] = tv_hs_02 = view.findViewById(R.id.tv_hs_02);
                tv_hss[2] = tv_hs_03 = view.findViewById(R.id.tv_hs_03);
                tv_hss[3] = tv_hs_04 = view.findViewById(R.id.tv_hs_04);
                this.item = item;
                // Cells past the list size are hidden, so two entries show cells one and two and
                // hide three and four.
                for (int i = 0; i < tv_hss.length; i++) {
                    if (i < item.hotSearchs.size()) {
                        tv_hss[i].setVisibility(View.VISIBLE);
                        if (tv_hss[i] != null) tv_hss[i].setText(item.hotSearchs.get(i).title);
                    } else {
                        tv_hss[i].setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null array makes length() throw inside the try, which is caught and leaves the list empty.
     */
    public static class HotSearchItem extends Item {
        public List<HotSearch> hotSearchs = new ArrayList<>();

        public HotSearchItem(JSONArray array) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    HotSearch advertisingAjsonObject = new HotSearch(array.optJSONObject(i));
                    hotSearchs.add(advertisingAjsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hot-search entry; title, linkUrl and skip_type come from BaseAdModel.parserData.
     */
    public static class HotSearch extends BaseAdModel {

        public HotSearch(JSONObject advertisingAjsonObject) {
            parserData(advertisingAjsonObject);
        }
    }

    //商品推荐
    public static class RecommendsView extends ViewHolder<RecommendsItem> implements View.OnClickListener {


        /**
         * Left product cell; tapping it opens the first product. The right cell below mirrors it
         * for the second product.
         */
        @BoundView(isClick = true, value = R.id.ll_left_layout)
        private LinearLayout ll_left_layout;
        @BoundView(R.id.iv_left_img)
        private CustomRoundAngleImageView iv_left_img;
        @BoundView(R.id.tv_left_title)
        private TextView tv_left_title;
        @BoundView(R.id.tv_left_subsidy)
        private TextView tv_left_subsidy;
        @BoundView(R.id.tv_left_sale)
        private TextView tv_left_sale;
        @BoundView(R.id.tv_left_price1)
        private TextView tv_left_price1;
        @BoundView(R.id.tv_left_price2)
        private TextView tv_left_price2;


        @BoundView(isClick = true, value = R.id.ll_right_layout)
        private LinearLayout ll_right_layout;
        @BoundView(R.id.iv_right_img)
        private CustomRoundAngleImageView iv_right_img;
        @BoundView(R.id.tv_right_title)
        private TextView tv_right_title;
        @BoundView(R.id.tv_right_subsidy)
        private TextView tv_right_subsidy;
        @BoundView(R.id.tv_right_sale)
        private TextView tv_right_sale;
        @BoundView(R.id.tv_right_price1)
        private TextView tv_right_price1;
        @BoundView(R.id.tv_right_price2)
        private TextView tv_right_price2;


        private RecommendsItem item;


        public RecommendsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_recommends;
        }

        /**
         * A missing product makes its cell INVISIBLE, not GONE, so the cell keeps its space in the
         * layout.
         */
        @Override
        public void load(int position, RecommendsItem item) {
            try {
                this.item = item;

                if (item.list.size() > 0) {
                    ll_left_layout.setVisibility(View.VISIBLE);
                    RecommendItem recommendItem = null;
                    recommendItem = item.list.get(0);

                    GlideLoader.getInstance().get(recommendItem.picUrl, iv_left_img);

                    if (tv_left_title != null) {
                        tv_left_title.setText(recommendItem.title);
                    }
                    if (tv_left_subsidy != null) {
                        // The subsidy amount and the sale count are placed between fixed text
                        // parts.
                        tv_left_subsidy.setText("补贴" + recommendItem.subtraction + "现金积分");
                    }
                    if (tv_left_sale != null) {
                        tv_left_sale.setText(recommendItem.sale_number + "人付款");
                    }

                    // The price is split at the dot into integer and decimal parts: 12.50 shows 12
                    // and .50, while a price without a dot fills only the first text view.
                    String[] price = recommendItem.price.split("\\.");
                    if (price.length >= 1) {
                        if (tv_left_price1 != null) {
                            tv_left_price1.setText(price[0]);
                        }
                    }
                    if (price.length >= 2) {
                        if (tv_left_price2 != null) {
                            tv_left_price2.setText("." + price[1]);
                        }
                    }

                }else {
                    ll_left_layout.setVisibility(View.INVISIBLE);
                }



                if (item.list.size() > 1) {
                    ll_right_layout.setVisibility(View.VISIBLE);
                    RecommendItem recommendItem = item.list.get(1);
                    GlideLoader.getInstance().get(recommendItem.picUrl, iv_right_img);

                    if (tv_right_title != null) {
                        tv_right_title.setText(recommendItem.title);
                    }
                    if (tv_right_subsidy != null) {
                        tv_right_subsidy.setText("补贴" + recommendItem.subtraction + "现金积分");
                    }
                    if (tv_right_sale != null) {
                        tv_right_sale.setText(recommendItem.sale_number + "人付款");
                    }

                    String[] price = recommendItem.price.split("\\.");
                    if (price.length >= 1) {
                        if (tv_right_price1 != null) {
                            tv_right_price1.setText(price[0]);
                        }
                    }
                    if (price.length >= 2) {
                        if (tv_right_price2 != null) {
                            tv_right_price2.setText("." + price[1]);
                        }
                    }
                }else {
                    ll_right_layout.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads list entries 0 and 1 directly; an empty first argument, the product id and the
         * product picture are passed to NormalGoodDetailsActivity.StartActivity.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
               case R.id.ll_left_layout:
                    RecommendItem recommendItem = item.list.get(0);
                    NormalGoodDetailsActivity.StartActivity(context, "", recommendItem.id, recommendItem.picUrl);
                    break;
                case R.id.ll_right_layout:
                    RecommendItem recommendItem2 = item.list.get(1);
                   NormalGoodDetailsActivity.StartActivity(context, "", recommendItem2.id, recommendItem2.picUrl);
                    break;
            }
        }
    }

    /**
     * 附近商家
     */
    public static class NearbyShopView extends ViewHolder<NearbyShopsItem> implements View.OnClickListener {

        /**
         * Left shop card; the fields ending in _right form the second card for list entry 1.
         */
        @BoundView(R.id.ll_lc)
        private LinearLayout ll_lc;
        @BoundView(R.id.iv_logo)
        private ImageView iv_logo;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.ll_bw)
        private LinearLayout ll_bw;
        @BoundView(R.id.tv_bw)
        private TextView tv_bw;
        @BoundView(R.id.tv_quan)
        private TextView tv_quan;
        @BoundView(R.id.tv_renqi)
        private TextView tv_renqi;
        @BoundView(R.id.tv_grade)
        private EvaluateStartView tv_grade;
        @BoundView(R.id.tv_evaluate_count)
        private TextView tv_evaluate_count;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_company_address)
        private TextView tv_company_address;
        @BoundView(R.id.tv_location)
        private TextView tv_location;
        @BoundView(R.id.tv_fanli)
        private TextView tv_fanli;
        @BoundView(R.id.tv_daijinquan)
        private TextView tv_daijinquan;

        @BoundView(R.id.ll_lc_right)
        private LinearLayout ll_lc_right;
        @BoundView(R.id.iv_logo_right)
        private ImageView iv_logo_right;
        @BoundView(R.id.tv_title_right)
        private TextView tv_title_right;
        @BoundView(R.id.ll_bw_right)
        private LinearLayout ll_bw_right;
        @BoundView(R.id.tv_bw_right)
        private TextView tv_bw_right;
        @BoundView(R.id.tv_quan_right)
        private TextView tv_quan_right;
        @BoundView(R.id.tv_renqi_right)
        private TextView tv_renqi_right;
        @BoundView(R.id.tv_grade_right)
        private EvaluateStartView tv_grade_right;
        @BoundView(R.id.tv_evaluate_count_right)
        private TextView tv_evaluate_count_right;
        @BoundView(R.id.tv_price_right)
        private TextView tv_price_right;
        @BoundView(R.id.tv_company_address_right)
        private TextView tv_company_address_right;
        @BoundView(R.id.tv_location_right)
        private TextView tv_location_right;
        @BoundView(R.id.tv_fanli_right)
        private TextView tv_fanli_right;
        @BoundView(R.id.tv_daijinquan_right)
        private TextView tv_daijinquan_right;


        private NearbyShopsItem item;

        public NearbyShopView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_shop_v2;
        }

        /**
         * Fills the left card from list entry 0 and the right card from entry 1; a missing right
         * shop makes the right card INVISIBLE.
         */
        @Override
        public void load(int position, NearbyShopsItem item) {
            try {
                this.item = item;

                if (item.list.size() > 0) {

                    tv_title.setText(item.list.get(0).title);
                    GlideLoader.getInstance().get("http://www.shop-host.example/" + item.list.get(0).logo, iv_logo);

                    int count = 0;
                    try {
                        // grade is already an int, so rounding it leaves the value unchanged.
                        count = (int) Math.round(Double.valueOf(item.list.get(0).grade));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The star index is grade minus one, capped at 4: grade 3 gives 2, grade 7
                    // gives 4, grade 0 gives -1.
                    int count2 = count - 1;
                    if (count2 > 4) {
                        count2 = 4;
                    }
                    tv_grade.setSelect(count2);

                    // Opens LifeCircleStoreActivity with the shop's member_id as the shop_id
                    // string extra.
                    ll_lc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context
                                    , LifeCircleStoreActivity.class).putExtra("shop_id", item.list.get(0).member_id + ""));
                        }
                    });

                    // A price of exactly 0 is shown as is; any other value is formatted by
                    // DSQUtils.conversion2Pos.
                    if (item.list.get(0).avg_price.equals("0")) {
                        tv_price.setText("￥" + item.list.get(0).avg_price + "/人");
                    } else {
                        tv_price.setText("￥" + DSQUtils.conversion2Pos(item.list.get(0).avg_price) + "/人");
                    }

                    tv_renqi.setText("当前人气" + item.list.get(0).popularity);


                    // The address line is hidden when empty; otherwise the distance in km is
                    // appended.
                    if (item.list.get(0).company_address == null || item.list.get(0).company_address.isEmpty()) {
                        tv_company_address.setVisibility(View.GONE);
                    } else {
                        tv_company_address.setVisibility(View.VISIBLE);
                        tv_company_address.setText(item.list.get(0).company_address + "  距您" + item.list.get(0).distance + "km");
                    }

                    // An empty subsidy tag hides its badge.
                    String supsidyStr = item.list.get(0).huimin_subsidy_shop_tag;
                    if (supsidyStr.isEmpty()) {
                        ll_bw.setVisibility(View.GONE);
                    } else {
                        ll_bw.setVisibility(View.VISIBLE);
                        tv_bw.setText(supsidyStr);
                    }
                }

                if (item.list.size() > 1) {
                    ll_lc_right.setVisibility(View.VISIBLE);
                    tv_title_right.setText(item.list.get(1).title);
                    GlideLoader.getInstance().get("http://www.shop-host.example/" + item.list.get(1).logo, iv_logo_right);

                    int count = 0;
                    try {
                        count = (int) Math.round(Double.valueOf(item.list.get(1).grade));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Same star rule as the left card.
                    int count2 = count - 1;
                    if (count2 > 4) {
                        count2 = 4;
                    }
                    tv_grade_right.setSelect(count2);

                    ll_lc_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context
                                    , LifeCircleStoreActivity.class).putExtra("shop_id", item.list.get(1).member_id + ""));
                        }
                    });

                    if (item.list.get(1).avg_price.equals("0")) {
                        tv_price_right.setText("￥" + item.list.get(1).avg_price + "/人");
                    } else {
                        tv_price_right.setText("￥" + DSQUtils.conversion2Pos(item.list.get(1).avg_price) + "/人");
                    }

                    tv_renqi_right.setText("当前人气" + item.list.get(1).popularity);


                    if (item.list.get(1).company_address == null || item.list.get(1).company_address.isEmpty()) {
                        tv_company_address_right.setVisibility(View.GONE);
                    } else {
                        tv_company_address_right.setVisibility(View.VISIBLE);
                        tv_company_address_right.setText(item.list.get(1).company_address + "   距您" + item.list.get(1).distance + "km");
                    }

                    String supsidyStr = item.list.get(1).huimin_subsidy_shop_tag;
                    if (supsidyStr.isEmpty()) {
                        ll_bw_right.setVisibility(View.GONE);
                    } else {
                        ll_bw_right.setVisibility(View.VISIBLE);
                        tv_bw_right.setText(supsidyStr);
                    }
                } else {
                    ll_lc_right.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only reads the id; card taps go to the listeners set in load.
         */
        @Override
        public void onClick(View view) {
            view.getId();
        }
    }

    /**
     * Has no parsing constructor; the list is filled by the code that builds the item, and load
     * shows at most its first two entries.
     */
    public static class NearbyShopsItem extends Item {

        public List<NearbyShopItem> list = new ArrayList<>();
    }

    public static class NearbyShopItem extends Item {
        public String title;
        public String logo;
        public String huimin_subsidy_shop_tag;
        public int member_id;
        public int grade;
        public String avg_price;
        public String company_address;
        public double distance;//距离
        public String popularity;//人气
        public int queuing_ticket_category;

        /**
         * Missing keys give empty strings for text, 0 for the int fields and NaN for distance,
         * which then shows in the address line.
         */
        public NearbyShopItem(JSONObject jsonObject) {

            huimin_subsidy_shop_tag = jsonObject.optString("huimin_subsidy_shop_tag");
            member_id = jsonObject.optInt("member_id");
            title = jsonObject.optString("title");
            logo = jsonObject.optString("logo");
            grade = jsonObject.optInt("grade");
            avg_price = jsonObject.optString("avg_price");
            company_address = jsonObject.optString("company_address");
            distance = jsonObject.optDouble("distance");
            popularity = jsonObject.optString("popularity");
            queuing_ticket_category = jsonObject.optInt("queuing_ticket_category");
        }
    }

    /**
     * 商品推荐
     */
    public static class RecommendItem {
        public String id;
        public String picUrl;
        public String title;
        public String price;
        public String market_price;
        public String subtraction;
        public String sale_number;

        /**
         * Fields from optString are empty strings when missing; picUrl gets the server prefix so
         * it is absolute.
         */
        public RecommendItem(JSONObject jsonObject) {

            try {
                id = jsonObject.optString("id");
                title = jsonObject.optString("title");
                price = jsonObject.optString("price");
                market_price = jsonObject.optString("market_price");
                picUrl = "http://www.shop-host.example/" + jsonObject.optString("picUrl");
                subtraction = jsonObject.optString("subtraction");
                sale_number = jsonObject.optString("sale_number");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filled by the code that builds the item; RecommendsView shows entries 0 and 1 only.
     */
    public static class RecommendsItem extends Item {

        public List<RecommendItem> list = new ArrayList<>();
    }

    /**
     * Two-tab switch row whose selection lives in SwitchMenuItem.select; the item and root view
     * are shared with the adapter so setClickMenu can change the selection from outside.
     */
    public static class SwitchMenuView extends ViewHolder<SwitchMenuItem> implements View.OnClickListener {

        @BoundView(R.id.menu_left_line)
        private View menu_left_line;
        @BoundView(R.id.menu_right_line)
        private View menu_right_line;
        @BoundView(R.id.tv_menu_left)
        private TextView tv_menu_left;
        @BoundView(R.id.tv_menu_right)
        private TextView tv_menu_right;
        @BoundView(value = R.id.rl_menu_left, isClick = true)
        private RelativeLayout rl_menu_left;
        @BoundView(value = R.id.rl_menu_right, isClick = true)
        private RelativeLayout rl_menu_right;

        private SwitchMenuItem item;

        private int postion;

        private View view;


        public SwitchMenuView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            // The root view is handed to the adapter as soon as the holder is created, before any
            // bind.
            this.view = view;
            ((Style1HomeAdapter) adapter).switchMenuView = view;
        }

        @Override
        public int resourceId() {
            return R.layout.item_style1home_switchmenu;
        }

        @Override
        public void load(int position, SwitchMenuItem switchMenuItem) {
            try {

                // Restores switchMenuView if it was cleared; the bound item always replaces the
                // adapter's switchMenuItem.
                if (((Style1HomeAdapter) adapter).switchMenuView == null) {
                    ((Style1HomeAdapter) adapter).switchMenuView = view;
                }

                ((Style1HomeAdapter) adapter).switchMenuItem = switchMenuItem;
                // The adapter position is kept for the callback in onSelectMenu.
                this.postion = position;
                this.item = switchMenuItem;

                // select -1, the default, colors neither tab as selected.
                reloadView(this.item.select);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_menu_left:
                    onSelectMenu(0);
                    break;
                case R.id.rl_menu_right:
                    onSelectMenu(1);
                    break;
            }
        }


        /**
         * The selection is written to the item before the callback, so the callback sees the new
         * value and the tapped tab's TextView; the tabs are recolored after it returns. Without a
         * callback nothing changes.
         */
        public void onSelectMenu(int select) {
            if (((Style1HomeAdapter) adapter).onItemClickCallBack != null) {
                TextView textView = null;
                switch (select) {
                    case 0:
                        textView = tv_menu_left;
                        break;
                    case 1:
                        textView = tv_menu_right;
                        break;
                }
                item.select = select;
                ((Style1HomeAdapter) adapter).onItemClickCallBack.onClickSwitchMenu(postion, textView, item, select);
                reloadView(select);
            }
        }

        /**
         * The selected tab's text turns yellow and the other sb1; both underline views are made
         * invisible whatever select is.
         */
        public void reloadView(int select) {
            tv_menu_left.setTextColor((select == 0 ? context.getResources().getColor(R.color.yellow)
                    : context.getResources().getColor(R.color.sb1)));
            tv_menu_right.setTextColor((select == 1 ? context.getResources().getColor(R.color.yellow)
                    : context.getResources().getColor(R.color.sb1)));

            menu_left_line.setVisibility(View.INVISIBLE);
            menu_right_line.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * select is -1 for none, 0 for left and 1 for right; it is private, but the enclosing adapter
     * and its holders read and write it directly.
     */
    public static class SwitchMenuItem extends Item {
        private int select = -1;

        public SwitchMenuItem(int select) {
            this.select = select;
        }
    }

    /**
     * Gets the row position, the tapped tab's TextView, the row's item already updated, and the
     * new selection.
     */
    public interface OnItemClickCallBack {
        void onClickSwitchMenu(int postion, View view, SwitchMenuItem switchMenuItem, int select);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The headline view of the most recently bound headline row; null until one binds.
     */
    public DsqVerticalTextview verticalText;

    /**
     * Stops scrolling and removes the child views of that last bound headline view only; does
     * nothing when none has been bound.
     */
    public void stopVerticalText() {
        if (verticalText != null) {
            verticalText.stopAutoScroll();
            verticalText.removeAllViews();
        }
    }
}

/*
 * Builds a brand selection list from four row types: a hot-brands row with its own four-column
 * grid, an "any brand" row, letter headings, and single brand rows. Every click goes to the one
 * OnClickListenInRecyclerView given to the constructor, always with the text "itemClick". Brand
 * rows pass the brand id as the payload, and the "any brand" row passes 0. Holders reach that
 * listener by casting their adapter to BrandPopupAdapter, so they work only when registered in
 * this adapter.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

/**
 * 品牌，搜索框下面（推荐和框外背景）
 */

public class BrandPopupAdapter extends AppRecyclerAdapter {
    /**
     * Holds the Context given to the constructor.
     */
    public Context object;
    private final OnClickListenInRecyclerView onClickListenInRecyclerView;
    private int index ;

    public BrandPopupAdapter(Context context, OnClickListenInRecyclerView onClickListenInRecyclerView,int index) {
        super(context);
        this.object = context;

        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        this.index = index;
        addItemHolder(HotBrandsItem.class, HotBrandsView.class);
        addItemHolder(UnlimitedBrandItem.class, UnlimitedBrandView.class);
        addItemHolder(LetterSearchItem.class, LetterSearchView.class);//字母搜索
        // Recommend plays two roles: as a top-level item it is drawn by BrandListView, and it is
        // also the entry type inside HotBrandsItem.list.
        addItemHolder(Recommend.class, BrandListView.class);//选择框外


    }

    public void setIndex(int pos){
        this.index = pos;
    }

    public static class HotBrandsView extends AppRecyclerAdapter.ViewHolder<HotBrandsItem> {
        @BoundView(R.id.brands_recycler_view)
        private RecyclerView brands_recycler_view;

        public HotBrandsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, HotBrandsItem item) {
            // A fresh layout manager and HotBrandsAdapter are built on every bind, so the nested
            // grid always shows the current item's list at four brands per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            brands_recycler_view.setLayoutManager(gridLayoutManager);
            brands_recycler_view.setAdapter(new HotBrandsAdapter(context, item.list, new OnClickListenHotBrand()));

        }

        @Override
        public int resourceId() {
            return R.layout.hot_brands_item_layout;
        }


        public class OnClickListenHotBrand implements OnClickListenInRecyclerView {

            @Override//热门品牌的4个
            public void getPostionType(int pos, String text, Object object) {
                switch (text) {
                    case "itemClick":
                        ((BrandPopupAdapter)adapter).onClickListenInRecyclerView.getPostionType(pos, "itemClick", object);
                        break;
                }
            }
        }
    }

    public static class HotBrandsItem extends AppRecyclerAdapter.Item {
        public ArrayList<Recommend> list = new ArrayList<>();
    }


    public static class UnlimitedBrandView extends AppRecyclerAdapter.ViewHolder<UnlimitedBrandItem> {

        @BoundView(R.id.unlimit_brands_click)
        private TextView unlimit_brands_click;


        public UnlimitedBrandView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final UnlimitedBrandItem brandsItem) {

            // The "any brand" choice reports 0 where a brand row would report a brand id. The
            // position is the row's index in this list.
            unlimit_brands_click.setOnClickListener(new View.OnClickListener() {//不限品牌
                @Override
                public void onClick(View v) {
                    ((BrandPopupAdapter)adapter).onClickListenInRecyclerView.getPostionType(position, "itemClick", 0);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.unlimited_brand_layout;
        }
    }

    public static class UnlimitedBrandItem extends Item {

    }
    public static class LetterSearchView extends AppRecyclerAdapter.ViewHolder<LetterSearchItem> {

        @BoundView(R.id.letter_tv)
        private TextView letter_tv;

        public LetterSearchView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, LetterSearchItem item) {
            // Letter headings only show text and install no click handler.
            letter_tv.setText(item.letter);
        }

        @Override
        public int resourceId() {
            return R.layout.letter_search_layout;
        }
    }

    public static class LetterSearchItem extends Item {
        public String letter;
    }


    public static class BrandListView extends AppRecyclerAdapter.ViewHolder<BrandPopupAdapter.Recommend> {

        @BoundView(R.id.brand_list_img)
        private ImageView brand_list_img;

        @BoundView(R.id.brand_list_name)
        private TextView brand_list_name;


        public BrandListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final BrandPopupAdapter.Recommend brandsItem) {
            // picUrl is relative, so it is appended to the same fixed base address used by other
            // brand images.
            GlideLoader.getInstance().get("http://www.shop.example/" + brandsItem.getPicUrl(), brand_list_img);
            brand_list_name.setText(brandsItem.getName());

            // Only the name text is clickable, not the logo. The payload is the brand's int id,
            // boxed to match the Object parameter.
            brand_list_name.setOnClickListener(new View.OnClickListener() {//根据品牌查询
                @Override
                public void onClick(View v) {
                    ((BrandPopupAdapter)adapter).onClickListenInRecyclerView.getPostionType(position, "itemClick", brandsItem.getId());
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.brand_list_item;
        }
    }

    /**
     * Plain bean for one brand. The holders here read id, name and picUrl through the getters,
     * while letter is kept on the item but not read in this class.
     */
    public static class Recommend extends Item {
        private int id;
        private String name;
        private String letter;
        private String picUrl;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }


    }


}

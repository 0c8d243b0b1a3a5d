/*
 * Builds a hot-category page from four kinds of rows, each item class paired with its holder: a
 * banner carousel, a tab row, a second tab row and goods entries. The banner and second-tab
 * holders return false from reuse. The second-tab holder writes its bound ClassilyTwoTabView back
 * into its item, so code holding the item can reach that view. Banner taps go to
 * DsqAdapterUtil.onClickBanner with the banner's skip_type and linkUrl.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.ClassilyTabView;
import com.lc.dsq.recycler.view.GoodsView;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.ClassilyTwoTabView;
import com.lc.dsq.view.HotTypeBannerView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

public class HotTypeListAdapter extends AppRecyclerAdapter {
    public HotTypeListAdapter(Context context) {
        super(context);
        addItemHolder(HotBannerItem.class, HotBannerView.class);
        addItemHolder(ClassilyTabItem.class, ClassilyTabView.class);
        addItemHolder(ClassilyTabTwoItem.class, ClassilyTabTwoView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
    }

    public static class ClassilyTabTwoItem extends AppRecyclerAdapter.Item {
        /**
         * This stays null until ClassilyTabTwoView.load runs for the item, so a reader must expect
         * null before the row is first bound.
         */
        public ClassilyTwoTabView classilyTwoTabView;
    }

    public static class ClassilyTabTwoView extends AppRecyclerAdapter.ViewHolder<ClassilyTabTwoItem> {

        @BoundView(R.id.hot_type_classily_two_view)
        public ClassilyTwoTabView classilyTwoTabView;

        public ClassilyTabTwoView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_type_classily_two;
        }

        @Override
        public void load(int position, ClassilyTabTwoItem item) {
            // 把绑定的视图交给条目，供外部使用
            item.classilyTwoTabView = classilyTwoTabView;
        }
    }

    public static class HotBannerItem extends AppRecyclerAdapter.Item {
        /**
         * The list starts empty, so a banner item with no entries still hands a valid list to the
         * carousel.
         */
        public List<Banner> list = new ArrayList<>();

        public static class Banner {
            public String picUrl;
            public String skip_type;
            public String linkUrl;
        }
    }

    public static class HotBannerView extends AppRecyclerAdapter.ViewHolder<HotBannerItem> {

        @BoundView(R.id.hot_type_banner_banner_view)
        private HotTypeBannerView hotTypeBannerView;

        public HotBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_type_list_banner;
        }

        @Override
        public void load(final int position, HotBannerItem item) {
            // The item's banners are handed to the carousel on each load, and the click listener
            // is replaced as well.
            hotTypeBannerView.setItemList(item.list);
            hotTypeBannerView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HotBannerItem.Banner>() {
                @Override
                public void onCarouselItemClick(HotBannerItem.Banner banner) throws Exception {
                    // onClickBanner is called with the holder's context, and the callback's throws
                    // clause lets any exception pass out to the carousel.
                    DsqAdapterUtil.onClickBanner(context, banner.skip_type, banner.linkUrl);
                }
            });
        }
    }
}

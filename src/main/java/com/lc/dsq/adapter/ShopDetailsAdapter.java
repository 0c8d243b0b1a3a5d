/*
 * Builds a shop's detail page as one RecyclerView whose rows are chosen by item class. The rows
 * are a header with banner, logo, name and collect count; tab and overflow layouts; a horizontal
 * coupon strip; two meal-coupon images; a five-image block; goods rows; and text line separators.
 * The header also toggles the shop's collected state, updating its own item in place and then
 * notifying callbacks registered for the collected-shop list and the My page. The toggle reads the
 * public id field as the shop id, so the owner must set id before the user can tap the collect
 * icon.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.conn.MemberCollectCollectCreatePost;
import com.lc.dsq.conn.ShopCollectDelGet;
import com.lc.dsq.fragment.CollectShopFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GoodView;
import com.lc.dsq.recycler.view.GoodsView;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.BannerView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsAdapter extends AppRecyclerAdapter<BaseArrayList> {

    public ShopDetailsAdapter(Context context) {
        super(context);

        // Nine item classes map to nine holders. GoodsItem and GoodItem use the same shared goods
        // holders that ShopClassilyGoodAdapter registers.
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(TabItem.class, TabView.class);
        addItemHolder(CouponItem.class, CouponView.class);
        addItemHolder(ImagesItem.class, ImagesView.class);
        addItemHolder(ShopEatCouponItem.class, ShopEatCouponView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(OverflowItem.class, OverflowView.class);
        addItemHolder(LineItem.class, LineView.class);
    }

    /**
     * ShopEatCouponView displays only the first two entries. For each entry, picUrl is the image,
     * and skip_type with linkUrl decide where a tap leads through DsqAdapterUtil.onClickBanner.
     */
    public static class ShopEatCouponItem extends Item {

        public List<eatCoupon> list = new ArrayList<>();

        public static class eatCoupon extends Item {
            public String id;
            public String parenTid;
            public String parentStr;
            public String create_time;
            public String start_time;
            public String title;
            public String content;
            public String picUrl;
            public String skip_type;
            public String linkUrl;
            public String end_time;
            public String type;
            public String sort;
        }

    }

    /**
     * list is typed as plain Item so it can be handed straight to
     * ShopDetailsCouponAdapter.addList. That adapter registers only Coupon, so entries are meant
     * to be Coupon objects.
     */
    public static class CouponItem extends AppRecyclerAdapter.Item {

        public List<Item> list = new ArrayList<>();

        public static class Coupon extends Item {

            public String id;
            public String actual_price;
            public String virtual_price;
            public String number;
            /**
             * ShopDetailsCouponAdapter treats "2" as claimable and any other value as claimed, and
             * sets "1" after a successful claim.
             */
            public String receive_status;
        }
    }

    public static class CouponView extends AppRecyclerAdapter.ViewHolder<CouponItem> {

        @BoundView(R.id.item_shop_details_coupon_recycler_view)
        RecyclerView recyclerView;

        public CouponView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(final int position, CouponItem couponItem) {

            // A fresh ShopDetailsCouponAdapter is built on each load and filled from this item's
            // list. The horizontal layout manager lets the nested strip scroll sideways inside the
            // vertical page.
            ShopDetailsCouponAdapter adapter = new ShopDetailsCouponAdapter(context);
            adapter.addList(couponItem.list);
            recyclerView.setLayoutManager(adapter.horizontalLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_coupon;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    public static class ShopEatCouponView extends AppRecyclerAdapter.ViewHolder<ShopEatCouponItem> {

        private ImageView canquan1;
        private ImageView canquan2;

        public ShopEatCouponView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
            canquan1 = (ImageView) parent.findViewById(R.id.canquan1);
            canquan2 = (ImageView) parent.findViewById(R.id.canquan2);
        }

        @Override
        public void load(final int position, final ShopEatCouponItem item) {
            // A null list leaves both images untouched. One entry fills only canquan1; two or more
            // fill both, and entries past index 1 are ignored.
            if (item.list != null) {

                if (item.list.size() > 0) {
                    GlideLoader.getInstance().get(item.list.get(0).picUrl, canquan1);
                    canquan1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is read from item.list at tap time, so the click uses
                            // whatever the list holds when the user taps.
                            DsqAdapterUtil.onClickBanner(context, item.list.get(0).skip_type, item.list.get(0).linkUrl);
                        }
                    });
                }
                if (item.list.size() > 1) {
                    GlideLoader.getInstance().get(item.list.get(1).picUrl, canquan2);
                    canquan2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DsqAdapterUtil.onClickBanner(context, item.list.get(1).skip_type, item.list.get(1).linkUrl);
                        }
                    });
                }
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_eat_coupon;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Carries no data, and TabView's load is empty, so this row is just its layout.
     */
    public static class TabItem extends AppRecyclerAdapter.Item {
    }

    public static class TabView extends AppRecyclerAdapter.ViewHolder<TabItem> {

        public TabView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(final int position, TabItem tabItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_tab;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * type "1" shows title unchanged and any other type wraps it in dashes. collect_state is empty
     * when the shop is not collected and "1" after a successful collect. collect_number is the
     * displayed count, and list feeds the BannerView.
     */
    public static class TitleItem extends AppRecyclerAdapter.Item {

        public String name;
        public String logo;
        public String banner;
        public String description;
        public String phone;
        public String create_time;
        public String type;
        public int collect_number;
        public String collect_state;
        public List<String> list = new ArrayList<>();
        public String title;
    }

    /**
     * Binds the shop header and owns the collect toggle. It writes the new count and state back
     * into titleItem, so a later rebind of the same item shows the updated values.
     */
    public static class TitleView extends AppRecyclerAdapter.ViewHolder<TitleItem> {

        @BoundView(R.id.shop_details_banner)
        private ImageView banner;
        @BoundView(R.id.banner)
        private BannerView bannerView;
        @BoundView(R.id.shop_details_logo)
        private ImageView logo;
        @BoundView(R.id.shop_details_title)
        private TextView title;
        @BoundView(R.id.shop_details_collect_number)
        private TextView number;
        @BoundView(R.id.shop_details_collect_image)
        private ImageView image;

        public TitleView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int position, final TitleItem titleItem) {

            GlideLoader.getInstance().get(object, titleItem.banner, banner);
            GlideLoader.getInstance().get(object, titleItem.logo, logo);
            // Example: with type "2" and title "Cafe" the text is "- Cafe -"; with type "1" it
            // stays "Cafe".
            title.setText(titleItem.type.equals("1") ? titleItem.title : "- " + titleItem.title + " -");
            number.setText(titleItem.collect_number+"人收藏");
            bannerView.setItemList(titleItem.list);
            // An empty collect_state shows the sc icon and any other value shows ysc, matching the
            // two states the toggle below switches between.
            image.setImageResource(titleItem.collect_state.equals("") ? R.mipmap.sc : R.mipmap.ysc);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("onClick: ", titleItem.collect_state.equals("") + "titleItem.collect_state");
                    // The toggle runs only once CheckLoginStartActivity hands back a logged-in
                    // uid. collect_state is read inside that callback, so the branch follows its
                    // value at that moment.
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String uid) {
                            // A non-empty collect_state means collected and sends the delete
                            // request; otherwise the create request is sent.
                            if (!TextUtils.isEmpty(titleItem.collect_state) && !titleItem.collect_state.equals("")) { //说明是已收藏了
                                // Uses the shop id stored on the outer adapter, so that field has
                                // to be set before this tap.
                                new ShopCollectDelGet(((ShopDetailsAdapter) adapter).id, new AsyCallBack<ShopCollectDelGet.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, ShopCollectDelGet.Info info) throws Exception {
                                        // The icon, count and state change only on code 200; any
                                        // other code just shows the server's toast.
                                        if (info.code == 200) {
                                            image.setImageResource(R.mipmap.sc);
                                            // Pre-decrement changes the model before display: a
                                            // count of 12 becomes 11 in both titleItem and the
                                            // label, so a rebind shows 11 too.
                                            number.setText(--titleItem.collect_number+"人收藏");
                                            titleItem.collect_state = "";
                                            UtilToast.show("取消收藏");
                                            // The callback is looked up by class on the
                                            // application. If the lookup gives null or an object
                                            // of another type, the exception is swallowed and the
                                            // toggle still completes.
                                            try {
                                                ((CollectShopFragment.CollectShopCallBack) BaseApplication.INSTANCE.getAppCallBack(CollectShopFragment.class)).refresh();
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            UtilToast.show(toast);
                                        }
                                    }
                                }).execute(context);
                            } else {
                                // Before the create request, the details screen's callback is
                                // asked to refresh with the logged-in uid, again ignoring any
                                // exception from the lookup or cast.
                                try {
                                   ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(uid);
                                } catch (Exception e) {

                                }

                                // The shop id and the literal "2" are passed as given to
                                // MemberCollectCollectCreatePost.
                                new MemberCollectCollectCreatePost(((ShopDetailsAdapter) adapter).id, "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                        if (info.code == 200) {
                                            UtilToast.show("收藏成功");
                                            image.setImageResource(R.mipmap.ysc);
                                            // Pre-increment: 11 becomes 12 in the item and the
                                            // label. Setting collect_state to "1" sends the next
                                            // tap down the delete branch.
                                            number.setText(++titleItem.collect_number+"人收藏");
                                            titleItem.collect_state = "1";
                                            try {
                                                ((CollectShopFragment.CollectShopCallBack) BaseApplication.INSTANCE.getAppCallBack(CollectShopFragment.class)).refresh();
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                            } catch (Exception e) {

                                            }
                                        } else if (info.code == 402) {
                                            UtilToast.show(toast);
                                            titleItem.collect_state ="";
                                        }else {
                                            UtilToast.show(toast);
                                        }
                                    }
                                }).execute(context);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_title;
        }
    }

    /**
     * No data and an empty load; the row shows only its layout.
     */
    public static class OverflowItem extends AppRecyclerAdapter.Item {

    }

    public static class OverflowView extends AppRecyclerAdapter.ViewHolder<OverflowItem> {

        public OverflowView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(final int position, OverflowItem overflowItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_overflow;
        }
    }

    /**
     * left_img fills image1, and right_img_one through right_img_four fill image2 through image5
     * in that order.
     */
    public static class ImagesItem extends AppRecyclerAdapter.Item {

        public String left_id;
        public String left_img;
        public String right_one_id;
        public String right_img_one;
        public String right_two_id;
        public String right_img_two;
        public String right_three_id;
        public String right_img_three;
        public String right_four_id;
        public String right_img_four;

    }

    public static class ImagesView extends AppRecyclerAdapter.ViewHolder<ImagesItem> {

        @BoundView(R.id.shop_details_images_image_1)
        private ImageView image1;
        @BoundView(R.id.shop_details_images_image_2)
        private ImageView image2;
        @BoundView(R.id.shop_details_images_image_3)
        private ImageView image3;
        @BoundView(R.id.shop_details_images_image_4)
        private ImageView image4;
        @BoundView(R.id.shop_details_images_image_5)
        private ImageView image5;

        private LinearLayout mHeight;

        public int width;

        public ImagesView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
            mHeight = (LinearLayout) parent.findViewById(R.id.ll_height);
        }

        @Override
        public void load(final int position, final ImagesItem imagesItem) {

            // Glide.with(context) ties each load to the holder's context, so the requests follow
            // that context's lifecycle.
            Glide.with(context).load(imagesItem.left_img).into(image1);
            Glide.with(context).load(imagesItem.right_img_one).into(image2);
            Glide.with(context).load(imagesItem.right_img_two).into(image3);
            Glide.with(context).load(imagesItem.right_img_three).into(image4);
            Glide.with(context).load(imagesItem.right_img_four).into(image5);

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            image5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_images;
        }
    }

    /**
     * Carries a single text that LineView shows unchanged.
     */
    public static class LineItem extends AppRecyclerAdapter.Item {

        public String text;

        public LineItem(String text) {
            this.text = text;
        }
    }

    public static class LineView extends AppRecyclerAdapter.ViewHolder<LineItem> {

        @BoundView(R.id.shop_details_line_text)
        private TextView text;

        public LineView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(final int position, LineItem lineItem) {
            text.setText(lineItem.text);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_line;
        }
    }

    /**
     * Shop id sent with the collect and uncollect requests from TitleView; the adapter's owner
     * sets it.
     */
    public String id;
}

/*
 * Renders a home screen made of up to seven section types, each with its own layout, from the
 * NewHomeGet.MyInfo payload that each NewHomeEntity carries. For each row, convert reads the first
 * display-flag entry and hides every block whose flag is 0. It then loads images by putting a
 * fixed host prefix in front of each relative picUrl, builds nested grid or horizontal lists with
 * their own adapters, and wires taps, mostly through DsqAdapterUtil.onClickBanner using the
 * entry's skip_type and linkUrl. Some state outlives a single bind: the scrolling headline view,
 * one flash-sale countdown timer, and the hot-recommend adapter and list. The paging request fills
 * that adapter both on the first bind of the last section and on each setRefresh call.
 */
package com.lc.dsq.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.activity.GroupRebateActivity;
import com.lc.dsq.activity.HeadLineActivity;
import com.lc.dsq.activity.ISClassificationActivity;
import com.lc.dsq.activity.LifeCircleHomeActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.SalesActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.conn.NewHomeGet;
import com.lc.dsq.conn.NewHomeHotRecommendGet;
import com.lc.dsq.entity.NewHomeBannerEntity;
import com.lc.dsq.entity.NewHomeEntity;
import com.lc.dsq.fragment.NewHomeFragment;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.CustomItemDecoration;
import com.lc.dsq.view.DividerDecoration;
import com.lc.dsq.view.GridDividerItemDecoration;
import com.lc.dsq.view.NewHomeAdvertView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class NewHomeAdapter extends BaseMultiItemQuickAdapter<NewHomeEntity, BaseViewHolder> {

    /**
     * Seconds left in the current flash sale. It is set to end_time minus the current time when a
     * type 4 row binds, and the running countdown takes one off on every tick. The value is in
     * seconds because the timer is built with long_time * 1000 milliseconds.
     */
    private long long_time;
    /**
     * The only countdown timer this adapter keeps. Each type 4 bind cancels the previous timer
     * before starting a new one, so at most one timer is decrementing long_time and writing to a
     * time label at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * The headline view of the most recently bound type 1 row. convert resets it on each bind, and
     * stopVerticalText stops it; it stays null until a type 1 row has been bound.
     */
    private VerticalTextview verticalText;
    /**
     * The hot-recommend grid of the most recently bound type 7 row. It is kept as a field so later
     * pages can be shown in the same list after the row is bound.
     */
    private XRecyclerView recyclerView_8;
    /**
     * The refresh layout passed to the latest setRefresh call. The paging callback uses it to end
     * the load-more state once a page arrives.
     */
    private RefreshLayout refreshlayout;
    /**
     * The adapter behind the hot-recommend grid. A type 7 bind creates a new one each time and
     * replaces this field, and the paging callback writes into whichever instance is current, so
     * requests should follow that bind.
     */
    private HotRecommendAdapter hotRecommendAdapter;
    private List<NewHomeHotRecommendGet.Info> infoList = new ArrayList<>();

    /**
     * Loads another page of hot-recommend items. It stores the refresh layout, sets the requested
     * page and runs the request with what = 1, so the success callback appends through addList
     * instead of replacing the list. For example, setRefresh(2, layout) adds page 2 below the
     * page-1 items that the type 7 bind loaded with what = 0.
     */
    public void setRefresh(int page, RefreshLayout refreshlayout) {
        this.refreshlayout = refreshlayout;
        newHomeHotRecommendGet.page = page;
        // The second argument comes back as `what` in onSuccess. That value is the only thing that
        // tells a first-page load (0) apart from a further page (1).
        newHomeHotRecommendGet.execute(false, 1);
    }

    /**
     * 种草好物分页
     */
    private NewHomeHotRecommendGet newHomeHotRecommendGet = new NewHomeHotRecommendGet(new AsyCallBack<NewHomeHotRecommendGet.Info>() {
        // Handles every hot-recommend page, whether convert or setRefresh started it. The list
        // goes to the current hotRecommendAdapter, and the load-more indicator is then closed if a
        // layout was supplied.
        @Override
        public void onSuccess(String toast, int what, NewHomeHotRecommendGet.Info info) throws Exception {
            // A what of 0 comes from the type 7 bind, which always asks for page 1, so the grid's
            // contents are replaced. Any other value, which setRefresh sends as 1, appends the
            // page to what is already shown.
            if (what == 0) {
                hotRecommendAdapter.setList(info.list);
            } else {
                hotRecommendAdapter.addList(info.list);
            }

            // refreshlayout is the layout passed by the latest setRefresh call, or null before it.
            if (refreshlayout != null) {
                // This runs after first-page loads as well, whenever a layout from an earlier
                // setRefresh is still held. The same layout is therefore told to finish loading
                // again.
                refreshlayout.finishLoadmore();
            }
        }
    });


    /**
     * Registers seven row types, numbered 1 to 7, each with the layout it inflates.
     * BaseMultiItemQuickAdapter picks the layout from the item type each entity reports, and
     * convert switches on the same number. An entity whose type is not registered here gets none
     * of these layouts and none of the branches in convert.
     */
    public NewHomeAdapter(List data) {
        // The base adapter keeps this list as the rows to display. Each element is expected to be
        // a NewHomeEntity, since convert is typed on it.
        super(data);
        addItemType(1, R.layout.item_newhome_bannertoheadline);
        addItemType(2, R.layout.item_newhome_carnival);
        addItemType(3, R.layout.item_newhome_today);
        addItemType(4, R.layout.item_newhome_seckilltoinvitation);
        addItemType(5, R.layout.item_newhome_shoptointegral);
        addItemType(6, R.layout.item_newhome_lifecircle);
        addItemType(7, R.layout.item_newhome_lifecircletohotbusiness);
    }


    /**
     * Fills one row. It reads the entity's payload and the first display-flag entry, then runs the
     * branch for the holder's view type. Each branch finds its views, hides blocks whose flag is
     * 0, fills images and nested lists only when the matching lists have enough entries, and
     * attaches click handlers. The handlers capture `data`, so they read this payload when tapped
     * rather than the one that was current at bind time.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final NewHomeEntity item) {
        // The payload is held in a final local so that the anonymous listeners created below can
        // capture it.
        final NewHomeGet.MyInfo data = item.getData();
        // When the flag list is empty the whole switch is skipped. The row then keeps the views it
        // was inflated with, or whatever a previous bind left in them.
        if (item.getData().is_showBeans.size() > 0) {
            // Only the first flag entry is used. A flag equal to 0 hides its block, and no other
            // value changes anything. Apart from the flash-sale block, this method never sets a
            // hidden block back to visible.
            final NewHomeGet.Is_showBean is_showBean = item.getData().is_showBeans.get(0);
            // The holder's view type is the same number registered in the constructor, so each
            // case fills the views of exactly one layout.
            switch (holder.getItemViewType()) {
                case 1://banner 滚动头条
                    // Type 1 holds the top carousel, the ten-icon grid and the scrolling business
                    // headlines, each hidden separately by its own flag.
                    NewHomeAdvertView banner = holder.getView(R.id.banner);
                    RecyclerView recyclerView_ten = holder.getView(R.id.recyclerView_ten);
                    // The headline view is written to a field, not a local, so that
                    // stopVerticalText can reach it later.
                    verticalText = holder.getView(R.id.home_hot_vertical_text);
                    TextView tv_headline_all = holder.getView(R.id.tv_headline_all);
                    LinearLayout ll_news = holder.getView(R.id.ll_news);
                    if (is_showBean.banner == 0) {
                        banner.setVisibility(View.GONE);
                    }
                    if (is_showBean.icon_ten == 0) {
                        recyclerView_ten.setVisibility(View.GONE);
                    }
                    if (is_showBean.business_news == 0) {
                        ll_news.setVisibility(View.GONE);
                    }
                    // Turns each banner bean into a carousel entity. The fixed host prefix goes in
                    // front of the relative picUrl, and linkUrl and skip_type are copied
                    // unchanged. A bean with picUrl "a.jpg" becomes an entity whose picture is the
                    // prefix followed by "a.jpg". An empty bean list gives an empty carousel.
                    List<NewHomeBannerEntity> imgList = new ArrayList<>();
                    for (int i = 0; i < data.bannerBeans.size(); i++) {
                        NewHomeBannerEntity newHomeBannerEntity = new NewHomeBannerEntity();
                        newHomeBannerEntity.setPicUrl("http://www.mall-api.example/" + data.bannerBeans.get(i).picUrl);
                        newHomeBannerEntity.setLinkUrl(data.bannerBeans.get(i).linkUrl);
                        newHomeBannerEntity.setSkip_type(data.bannerBeans.get(i).skip_type);
                        imgList.add(newHomeBannerEntity);
                    }
                    banner.setItemList(imgList);
                    // A tapped carousel entity passes its own skip_type and linkUrl to the shared
                    // banner handler, which decides where to go.
                    banner.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<NewHomeBannerEntity>() {
                        @Override
                        public void onCarouselItemClick(NewHomeBannerEntity entity) throws Exception {
                            DsqAdapterUtil.onClickBanner(mContext, entity.getSkip_type(), entity.getLinkUrl());
                        }
                    });
                    // The icon adapter and the click handler below both read icon_tenBeans, so a
                    // tapped position maps straight to the bean drawn there.
                    final NewHomeTenAdapter newHomeTenAdapter = new NewHomeTenAdapter(data.icon_tenBeans);
                    recyclerView_ten.setAdapter(newHomeTenAdapter);
                    // The grid has five columns, so ten icons fill two rows of five, and seven
                    // icons fill one row of five and one row of two.
                    recyclerView_ten.setLayoutManager(new GridLayoutManager(mContext, 5));
                    newHomeTenAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DsqAdapterUtil.onClickBanner(mContext, data.icon_tenBeans.get(position).skip_type, data.icon_tenBeans.get(position).linkUrl);
                        }
                    });
                    // Gathers the news titles in list order. The headline click position indexes
                    // business_newsBeans with this same order.
                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < data.business_newsBeans.size(); i++) {
                        arrayList.add(data.business_newsBeans.get(i).title);
                    }
                    // The headline view may still be scrolling from an earlier bind, so it is
                    // stopped and cleared before it gets a new text list. Any exception from this
                    // reset is swallowed so that the setup below still runs.
                    try {
                        verticalText.stopAutoScroll();
                        verticalText.removeAllViews();
                    } catch (Exception e) {

                    }
                    // The text list and the display settings are applied before startAutoScroll.
                    // Scrolling then begins with the new titles, a scaled size of 26, a still time
                    // of 3000 ms and a 300 ms animation.
                    verticalText.setTextList(arrayList);
                    verticalText.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(26), 0, mContext.getResources().getColor(R.color.s21));//设置属性
                    verticalText.setTextStillTime(3000);//设置停留时长间隔
                    verticalText.setAnimTime(300);//设置进入和退出的时间间隔
                    verticalText.startAutoScroll();
                    // Resizes each child that exists after scrolling has started, scaling it with
                    // the value 22 through the screen helper.
                    for (int i = 0; i < verticalText.getChildCount(); i++) {
                        ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i), 22);

                    }
                    // Position n is the nth headline, so the web page opened is the detail page
                    // whose business_id is the id of business_newsBeans entry n.
                    verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // 返回的position 从0开始
                            mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("url", "http://www.mall-api.example/index.php/interfaces/member/business_district_content_detail?business_id=" + data.business_newsBeans.get(position).id));
                        }
                    });
                    // The "all headlines" label always opens the headline list screen and does not
                    // depend on which headline is showing.
                    tv_headline_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, HeadLineActivity.class));
                        }
                    });

                    break;
                case 2://大大狂欢
                    // Type 2 has two top slots, three bottom slots and one background image. Each
                    // slot gets an image and a tap handler only when its list is long enough.
                    ImageView iv_shopping_bg = holder.getView(R.id.iv_shopping_bg);
                    ImageView iv_top_1 = holder.getView(R.id.iv_top_1);
                    ImageView iv_top_2 = holder.getView(R.id.iv_top_2);
                    ImageView iv_bottom_1 = holder.getView(R.id.iv_bottom_1);
                    ImageView iv_bottom_2 = holder.getView(R.id.iv_bottom_2);
                    ImageView iv_bottom_3 = holder.getView(R.id.iv_bottom_3);
                    RelativeLayout rl_carnival = holder.getView(R.id.rl_carnival);
                    // A carnival flag of 0 hides the whole block, but the images below are still
                    // loaded into the hidden views.
                    if (is_showBean.carnival == 0) {
                        rl_carnival.setVisibility(View.GONE);
                    }

                    // The size checks fill slots in order. With two bottom beans, for example,
                    // bottom 1 and bottom 2 are filled, while bottom 3 gets neither an image nor a
                    // new handler and keeps whatever a previous bind gave it.
                    if (data.carnival_topBeans.size() >= 1) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_topBeans.get(0).picUrl, iv_top_1);
                        iv_top_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_topBeans.get(0).skip_type, data.carnival_topBeans.get(0).linkUrl);
                            }
                        });
                    }
                    if (data.carnival_topBeans.size() >= 2) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_topBeans.get(1).picUrl, iv_top_2);
                        iv_top_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_topBeans.get(1).skip_type, data.carnival_topBeans.get(1).linkUrl);
                            }
                        });
                    }
                    if (data.carnival_bottomBeans.size() >= 1) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_bottomBeans.get(0).picUrl, iv_bottom_1);
                        iv_bottom_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_bottomBeans.get(0).skip_type, data.carnival_bottomBeans.get(0).linkUrl);
                            }
                        });
                    }
                    if (data.carnival_bottomBeans.size() >= 2) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_bottomBeans.get(1).picUrl, iv_bottom_2);
                        iv_bottom_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_bottomBeans.get(1).skip_type, data.carnival_bottomBeans.get(1).linkUrl);
                            }
                        });
                    }
                    if (data.carnival_bottomBeans.size() >= 3) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_bottomBeans.get(2).picUrl, iv_bottom_3);
                        iv_bottom_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_bottomBeans.get(2).skip_type, data.carnival_bottomBeans.get(2).linkUrl);
                            }
                        });
                    }
                    // The background image takes the first background bean, and tapping it follows
                    // that same bean's link.
                    if (data.carnival_backgroundBeans.size() > 0) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.carnival_backgroundBeans.get(0).picUrl, iv_shopping_bg);
                        iv_shopping_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(mContext, data.carnival_backgroundBeans.get(0).skip_type, data.carnival_backgroundBeans.get(0).linkUrl);
                            }
                        });
                    }
                    break;
                case 3://今日上新
                    // Type 3 holds the horizontal strip of new shops, hidden when its flag is 0.
                    LinearLayout ll_today_shop = holder.getView(R.id.ll_today_shop);
                    if (is_showBean.today_shop == 0) {
                        ll_today_shop.setVisibility(View.GONE);
                    }
                    // Marks this holder as not recyclable, so RecyclerView does not hand this
                    // row's view, with its nested list and decorations, to another position.
                    holder.setIsRecyclable(false);
                    RecyclerView recyclerView_today = holder.getView(R.id.recyclerView_today);
                    // The shop adapter gets both its RecyclerView and the shop list. The click
                    // handlers below index into the same today_shopBeans list.
                    TodayHaveAdapter todayHaveAdapter = new TodayHaveAdapter(recyclerView_today, data.today_shopBeans);
                    recyclerView_today.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // The decoration is built with the shop count, so the spacing matches how many
                    // shops this bind shows.
                    recyclerView_today.addItemDecoration(new CustomItemDecoration(data.today_shopBeans.size()));
                    recyclerView_today.setAdapter(todayHaveAdapter);
                    // A tapped shop opens the life-circle store screen, passing that shop's
                    // member_id as shop_id.
                    todayHaveAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            mContext.startActivity(new Intent(mContext, LifeCircleStoreActivity.class)
                                    .putExtra("shop_id", data.today_shopBeans.get(position).member_id));
                        }
                    });
                    // A tap on any child view in any shop opens the voucher center. The position
                    // is not used, so every shop leads to the same screen.
                    todayHaveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            mContext.startActivity(new Intent(mContext, VouchersCenterActivity.class));
                        }
                    });
                    break;
                case 4://秒杀
                    // Type 4 holds the flash-sale block with its countdown, the lottery and
                    // group-buy images on the right, and a middle carousel underneath.
                    NewHomeAdvertView banner4 = holder.getView(R.id.banner);
                    TextView tv_type = holder.getView(R.id.tv_type);
                    final TextView tv_time = holder.getView(R.id.tv_time);
                    LinearLayout ll_kill = holder.getView(R.id.ll_kill);
                    // The limited flag controls the flash-sale block and middle_banner controls
                    // the carousel, independently of each other.
                    if (is_showBean.limited == 0) {
                        ll_kill.setVisibility(View.GONE);
                    }
                    if (is_showBean.middle_banner == 0) {
                        banner4.setVisibility(View.GONE);
                    }
                    // The flash-sale, lottery and group-buy bindings run only when limited is
                    // exactly 1. Any other value leaves those views and their click handlers as
                    // they were.
                    if (is_showBean.limited == 1) {
                        // This step needs limitedBeans to have at least one entry whenever limited
                        // is 1. A non-empty time_text shows the block again and runs the
                        // countdown; a null or empty one hides it further down.
                        if (data.limitedBeans.get(0).time_text != null && !data.limitedBeans.get(0).time_text.equals("")) {
                            holder.getView(R.id.ll_kill).setVisibility(View.VISIBLE);
                            // Both the current time and end_time are treated as seconds, because
                            // their difference is multiplied by 1000 to get milliseconds for the
                            // timer.
                            final long currentTime = DSQTimeUtils.getCurTime();
                            long end_time = data.limitedBeans.get(0).end_time;
                            // The session label is time_text with a fixed suffix added, so a
                            // time_text of "10" shows as 10 followed by that suffix.
                            tv_type.setText(data.limitedBeans.get(0).time_text + "点场");
                            // 点场 图片
                            int length = item.getData().limitedBeans.get(0).picarrBeans.size();
                            //按图片数量显示
                            if (length >= 1) {
                                // The number of pictures decides how many left slots show. One
                                // picture fills slot 1 and hides slots 2 and 3. Two pictures show
                                // slot 2 again, and three show slot 3 again. With no pictures,
                                // none of the three slots is touched.
                                GlideLoader.getInstance().get("http://www.mall-api.example/" + item.getData().limitedBeans.get(0).picarrBeans.get(0), (ImageView) holder.getView(R.id.iv_left_1));
                                holder.getView(R.id.iv_left_2).setVisibility(View.GONE);
                                holder.getView(R.id.iv_left_3).setVisibility(View.GONE);
                            }
                            if (length >= 2) {
                                GlideLoader.getInstance().get("http://www.mall-api.example/" + item.getData().limitedBeans.get(0).picarrBeans.get(1), (ImageView) holder.getView(R.id.iv_left_2));
                                holder.getView(R.id.iv_left_2).setVisibility(View.VISIBLE);
                            }
                            if (length >= 3) {
                                GlideLoader.getInstance().get("http://www.mall-api.example/" + item.getData().limitedBeans.get(0).picarrBeans.get(2), (ImageView) holder.getView(R.id.iv_left_3));
                                holder.getView(R.id.iv_left_3).setVisibility(View.VISIBLE);
                            }

                            // These logs record the end time and session text that the countdown
                            // is based on.
                            Log.e("home++end_time", end_time + "");
                            Log.e("home++time_text", data.limitedBeans.get(0).time_text);
                            // This gives the remaining seconds. For example, an end_time of 1000
                            // with a current time of 900 leaves 100 seconds, and the timer then
                            // runs for 100000 ms.
                            long_time = end_time - currentTime;
                            // Cancelling the old timer comes first. Without it, a rebind would
                            // leave two timers each taking seconds off the shared long_time and
                            // writing to their own labels.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // Only a positive remainder starts a timer. Zero or a negative value
                            // means the session has ended, and the expired text is shown instead.
                            if (long_time > 0) {
                                // The timer ticks every 1000 ms for long_time seconds and is
                                // started as soon as it is built.
                                countDownTimer = new CountDownTimer(long_time * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The display is driven by the field, not by
                                        // millisUntilFinished. Each tick takes one second off
                                        // long_time and formats the result, so a remainder of 100
                                        // shows 99 after the first tick.
                                        long_time--;
                                        tv_time.setText(DSQTimeUtils.getCountdownTime(long_time));
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (data.limitedBeans.get(0).time_text == null && data.limitedBeans.get(0).time_text.equals("")) {
                                            ll_kill.setVisibility(View.GONE);
                                        } else {
                                            // When the session ends, the home fragment's callback,
                                            // looked up through the hosting BaseActivity, is asked
                                            // to reload its data. A context that is not a
                                            // BaseActivity, or a callback that fails, lands in the
                                            // catch and is only printed.
                                            try {
                                                ((NewHomeFragment.NewHomeCallBack) ((BaseActivity) mContext).getAppCallBack(NewHomeFragment.class)).setRefreshData();
                                            } catch (Exception e) {
                                                ThrowableExtension.printStackTrace(e);
                                            }
                                        }
                                    }
                                }.start();
                            } else {
                                // With no time left, the label shows the expired text and no timer
                                // runs. Any earlier timer has already been cancelled above.
                                tv_time.setText("时间已过");
                            }
                        } else {
                            // An empty session text hides both the session label and the whole
                            // flash-sale block.
                            tv_type.setVisibility(View.GONE);
                            holder.getView(R.id.ll_kill).setVisibility(View.GONE);
                        }
                        // 红包抽奖
                        if (data.lotteryBeans.size() > 0) {
                            // The lottery image is the first lottery bean's picture, shown only
                            // when the list is non-empty.
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.lotteryBeans.get(0).picUrl, (ImageView) holder.getView(R.id.iv_right_1));
                        }
                        // 拼团
                        if (data.groupBeans.size() > 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.groupBeans.get(0).picUrl, (ImageView) holder.getView(R.id.iv_right_2));
                        }
                        // All three left pictures open the same sales screen, whichever picture
                        // the user taps.
                        holder.getView(R.id.iv_left_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, SalesActivity.class));
                            }
                        });
                        holder.getView(R.id.iv_left_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, SalesActivity.class));
                            }
                        });
                        holder.getView(R.id.iv_left_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, SalesActivity.class));
                            }
                        });
                        // The right-hand handlers check the list size again when tapped, so a
                        // handler set while the list was empty does nothing instead of failing.
                        holder.getView(R.id.iv_right_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.lotteryBeans.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.lotteryBeans.get(0).skip_type, data.lotteryBeans.get(0).linkUrl);
                                }
                            }
                        });
                        holder.getView(R.id.iv_right_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.groupBeans.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.groupBeans.get(0).skip_type, data.groupBeans.get(0).linkUrl);
                                }

                            }
                        });
                    }

                    // The middle carousel is built for every value of the limited flag, because
                    // this code sits outside the limited == 1 branch.
                    List<NewHomeBannerEntity> middleBannerList = new ArrayList<>();
                    for (int i = 0; i < data.middle_bannerBeans.size(); i++) {
                        NewHomeBannerEntity newHomeBannerEntity = new NewHomeBannerEntity();
                        newHomeBannerEntity.setPicUrl("http://www.mall-api.example/" + data.middle_bannerBeans.get(i).picUrl);
                        newHomeBannerEntity.setLinkUrl(data.middle_bannerBeans.get(i).linkUrl);
                        newHomeBannerEntity.setSkip_type(data.middle_bannerBeans.get(i).skip_type);
                        middleBannerList.add(newHomeBannerEntity);
                    }
                    // The page indicator is hidden only when there is exactly one banner. An empty
                    // list falls through to the else branch and keeps the indicator on.
                    if (middleBannerList.size() == 1) {
                        banner4.setIndicatorShow(false);
                    } else {
                        banner4.setIndicatorShow(true);
                    }
                    // The carousel gets the prefixed entities, and a tap passes the tapped
                    // entity's skip_type and linkUrl to the banner handler.
                    banner4.setItemList(middleBannerList);
                    banner4.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<NewHomeBannerEntity>() {
                        @Override
                        public void onCarouselItemClick(NewHomeBannerEntity entity) throws Exception {
                            DsqAdapterUtil.onClickBanner(mContext, entity.getSkip_type(), entity.getLinkUrl());
                        }
                    });
                    break;
                case 5://惠民购物、优惠券、积分兑换

                    // Type 5 holds the shopping, coupon and points-exchange areas. Its holder is
                    // also kept out of recycling because it owns several nested lists.
                    holder.setIsRecyclable(false);
                    ImageView iv_img1 = holder.getView(R.id.iv_img1);
                    ImageView iv_img2 = holder.getView(R.id.iv_img2);
                    RecyclerView recyclerView1 = holder.getView(R.id.recyclerView1);
                    RecyclerView recyclerView2 = holder.getView(R.id.recyclerView2);
                    RecyclerView recyclerView3 = holder.getView(R.id.recyclerView3);
                    LinearLayout ll_title_1 = holder.getView(R.id.ll_title_1);
                    LinearLayout ll_title_2 = holder.getView(R.id.ll_title_2);
                    LinearLayout ll_title_3 = holder.getView(R.id.ll_title_3);
                    RelativeLayout rl_1 = holder.getView(R.id.rl_1);
                    RelativeLayout rl_2 = holder.getView(R.id.rl_2);
                    // Each flag hides both the area's title bar and its body. The huimin, coupon
                    // and integral flags do this for areas 1, 2 and 3.
                    if (is_showBean.huimin == 0) {
                        ll_title_1.setVisibility(View.GONE);
                        rl_1.setVisibility(View.GONE);
                    }
                    if (is_showBean.coupon == 0) {
                        ll_title_2.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                    }
                    if (is_showBean.integral == 0) {
                        ll_title_3.setVisibility(View.GONE);
                        recyclerView3.setVisibility(View.GONE);
                    }
                    //兑换区
                    ExchangeAdapter integralByMallAdapter = new ExchangeAdapter(data.jifen_listBeans);
                    // The exchange area is always filled, even when its flag has hidden it. It
                    // uses a three-column grid with a 2-unit divider in a light grey.
                    recyclerView3.setAdapter(integralByMallAdapter);
                    recyclerView3.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView3.addItemDecoration(new DividerDecoration(Color.parseColor("#f3f3f3"), 2));
                    // "More" in the exchange area chooses its screen by the stored uid. An empty
                    // uid opens TwoIntegralShopActivity, and any other value opens
                    // ISClassificationActivity.
                    holder.getView(R.id.tv_more_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BaseApplication.BasePreferences.readUid().equals("")) {  // 未登录
                                mContext.startActivity(new Intent(mContext, TwoIntegralShopActivity.class));
                            } else {
                                mContext.startActivity(new Intent(mContext, ISClassificationActivity.class));
                            }
                        }
                    });

                    // The shopping area is filled only when its list is non-empty, and it uses
                    // only the first entry's banner picture and goods list.
                    if (data.huimin_shoppingBeans.size() != 0) {
                        //惠民购物区
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.huimin_shoppingBeans.get(0).picUrl, iv_img1);
                        // The goods adapter and the item click handler both index the first
                        // entry's goods_listBeans, so a tapped position is the good drawn there.
                        HuiminShoppingAdapter adapter = new HuiminShoppingAdapter(recyclerView1, data.huimin_shoppingBeans.get(0).goods_listBeans);
                        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView1.addItemDecoration(new CustomItemDecoration(data.huimin_shoppingBeans.get(0).goods_listBeans.size()));
                        recyclerView1.setAdapter(adapter);
                        // "More" opens the group-rebate screen with type "1".
                        holder.getView(R.id.tv_more_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, GroupRebateActivity.class).putExtra("type", "1"));
                            }
                        });
                        // A tapped good opens the normal goods detail screen with an empty first
                        // argument, the good's id and its picUrl. That picUrl is passed without
                        // the host prefix.
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //正常商品详情
                                NormalGoodDetailsActivity.StartActivity(mContext, "", data.huimin_shoppingBeans.get(0).goods_listBeans.get(position).id, data.huimin_shoppingBeans.get(0).goods_listBeans.get(position).picUrl);
                            }
                        });
                        // A tap on any child view opens the group-rebate screen with type "1" and
                        // the area's own linkUrl, whatever position was tapped.
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                mContext.startActivity(new Intent(mContext, GroupRebateActivity.class)
                                        .putExtra("type", "1").putExtra("linkUrl", data.huimin_shoppingBeans.get(0).linkUrl));
                            }
                        });
                    }

                    // The coupon area follows the same pattern and uses only the first coupon
                    // entry's picture and coupon list.
                    if (data.couponBeans.size() != 0) {
                        //优惠券区
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.couponBeans.get(0).picUrl, iv_img2);
                        VoucherCenterAdapter voucherCenterdapter = new VoucherCenterAdapter(recyclerView2, data.couponBeans.get(0).coupon_listBeans);
                        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView2.addItemDecoration(new CustomItemDecoration(data.couponBeans.get(0).coupon_listBeans.size()));
                        recyclerView2.setAdapter(voucherCenterdapter);
                        holder.getView(R.id.tv_more_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, TogooActivity.class));
                            }
                        });
                        // isLife decides where a coupon leads. A value of 1 opens the life-circle
                        // store by member_id, and any other value, such as 0, opens the ordinary
                        // shop details for that member_id.
                        voucherCenterdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (data.couponBeans.get(0).coupon_listBeans.get(position).isLife == 1) {//跳转生活圈商户
                                    mContext.startActivity(new Intent(mContext, LifeCircleStoreActivity.class)
                                            .putExtra("shop_id", data.couponBeans.get(0).coupon_listBeans.get(position).member_id));
                                } else {//跳转商户详情
                                    ShopDetailsActivity.StartActivity(mContext, data.couponBeans.get(0).coupon_listBeans.get(position).member_id);
                                }
                            }
                        });
                        // A tap on any child view of a coupon opens the group-buy screen with the
                        // coupon area's linkUrl.
                        voucherCenterdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                mContext.startActivity(new Intent(mContext, TogooActivity.class).putExtra("linkUrl", data.couponBeans.get(0).linkUrl));
                            }
                        });
                    }
                    break;
                case 6://生活圈
                    // Type 6 is the life-circle block: a caption, a "more" link, two top images
                    // and three bottom images.
                    ImageView iv_life_top_1 = holder.getView(R.id.iv_life_top_1);
                    ImageView iv_life_top_2 = holder.getView(R.id.iv_life_top_2);
                    ImageView iv_life_bottom_1 = holder.getView(R.id.iv_life_bottom_1);
                    ImageView iv_life_bottom_2 = holder.getView(R.id.iv_life_bottom_2);
                    ImageView iv_life_bottom_3 = holder.getView(R.id.iv_life_bottom_3);
                    TextView tv_content = holder.getView(R.id.tv_content);
                    LinearLayout ll_more = holder.getView(R.id.ll_more);
                    RelativeLayout rl1 = holder.getView(R.id.rl1);
                    // A shenghuoquan flag of 0 hides the block, but the content below is still
                    // bound into it.
                    if (is_showBean.shenghuoquan == 0) {
                        rl1.setVisibility(View.GONE);
                    }

                    // Nothing in this block is bound when the list is empty, not even the "more"
                    // link. Only the first entry is used.
                    if (data.shenghuoquanBeans.size() != 0) {

                        //生活圈
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottom_texts.size() != 0) {
                            // The caption is the first bottom-text title. With no bottom texts,
                            // the caption keeps its previous text.
                            tv_content.setText(data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottom_texts.get(0).title);
                        }
                        // "More" always opens the life-circle home screen.
                        ll_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, LifeCircleHomeActivity.class));
                            }
                        });
                        // Each image loads only when its own list has an entry. The bottom slots
                        // fill in order, just like the carnival slots in type 2.
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.shenghuoquanBeans.get(0).shenghuoquanBaners.get(0).picUrl, iv_life_top_1);
                        }
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.shenghuoquanBeans.get(0).shenghuoquanBanner_rights.get(0).picUrl, iv_life_top_2);
                        }
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 1) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(0).picUrl, iv_life_bottom_1);
                        }
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 2) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(1).picUrl, iv_life_bottom_2);
                        }
                        if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 3) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(2).picUrl, iv_life_bottom_3);
                        }
                        // These handlers are set even when a list is shorter than the slot they
                        // read; the entry is looked up only when the image is clicked, and a missing
                        // one does nothing.
                        iv_life_top_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.shenghuoquanBeans.get(0).shenghuoquanBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.shenghuoquanBeans.get(0).shenghuoquanBaners.get(0).skip_type, data.shenghuoquanBeans.get(0).shenghuoquanBaners.get(0).linkUrl);
                                }
                            }
                        });

                        iv_life_top_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.shenghuoquanBeans.get(0).shenghuoquanBanner_rights.get(0).skip_type, data.shenghuoquanBeans.get(0).shenghuoquanBanner_rights.get(0).linkUrl);
                                }
                            }
                        });

                        iv_life_bottom_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 1) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(0).skip_type, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(0).linkUrl);
                                }
                            }
                        });
                        iv_life_bottom_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 2) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(1).skip_type, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(1).linkUrl);
                                }
                            }
                        });
                        iv_life_bottom_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.size() >= 3) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(2).skip_type, data.shenghuoquanBeans.get(0).shenghuoquanBanner_bottoms.get(2).linkUrl);
                                }
                            }
                        });


                    }
                    break;
                case 7://热营商家


                    // Type 7 holds six category blocks, a hot-shop block and the paged
                    // hot-recommend grid. Its holder is also kept out of recycling.
                    holder.setIsRecyclable(false);
                    ImageView iv_left_1 = holder.getView(R.id.iv_left_1);
                    ImageView iv_right_1 = holder.getView(R.id.iv_right_1);
                    RecyclerView recyclerView_1 = holder.getView(R.id.recyclerView_1);

                    ImageView iv_left_2 = holder.getView(R.id.iv_left_2);
                    ImageView iv_right_2 = holder.getView(R.id.iv_right_2);
                    RecyclerView recyclerView_2 = holder.getView(R.id.recyclerView_2);

                    ImageView iv_left_3 = holder.getView(R.id.iv_left_3);
                    ImageView iv_right_3 = holder.getView(R.id.iv_right_3);
                    RecyclerView recyclerView_3 = holder.getView(R.id.recyclerView_3);

                    ImageView iv_left_4 = holder.getView(R.id.iv_left_4);
                    ImageView iv_right_4 = holder.getView(R.id.iv_right_4);
                    RecyclerView recyclerView_4 = holder.getView(R.id.recyclerView_4);

                    ImageView iv_left_5 = holder.getView(R.id.iv_left_5);
                    ImageView iv_right_5 = holder.getView(R.id.iv_right_5);
                    RecyclerView recyclerView_5 = holder.getView(R.id.recyclerView_5);

                    ImageView iv_left_6 = holder.getView(R.id.iv_left_6);
                    ImageView iv_right_6 = holder.getView(R.id.iv_right_6);
                    RecyclerView recyclerView_6 = holder.getView(R.id.recyclerView_6);

                    ImageView iv_left_7 = holder.getView(R.id.iv_left_7);
                    ImageView iv_right_7 = holder.getView(R.id.iv_right_7);
                    RecyclerView recyclerView_7 = holder.getView(R.id.recyclerView_7);
                    // This grid is stored in a field, not a local, because later pages from
                    // setRefresh are shown in it after convert returns.
                    recyclerView_8 = holder.getView(R.id.recyclerView_8);

                    RelativeLayout rl2 = holder.getView(R.id.rl2);
                    RelativeLayout rl3 = holder.getView(R.id.rl3);
                    RelativeLayout rl4 = holder.getView(R.id.rl4);
                    RelativeLayout rl5 = holder.getView(R.id.rl5);
                    RelativeLayout rl6 = holder.getView(R.id.rl6);
                    RelativeLayout rl7 = holder.getView(R.id.rl7);
                    RelativeLayout rl8 = holder.getView(R.id.rl8);

                    // The flags map to blocks in order: clothing, farm_product, tc, car_life,
                    // furniture, education and hot_shop hide rl2 through rl8.
                    if (is_showBean.clothing == 0) {
                        rl2.setVisibility(View.GONE);
                    }
                    if (is_showBean.farm_product == 0) {
                        rl3.setVisibility(View.GONE);
                    }
                    if (is_showBean.tc == 0) {
                        rl4.setVisibility(View.GONE);
                    }
                    if (is_showBean.car_life == 0) {
                        rl5.setVisibility(View.GONE);
                    }
                    if (is_showBean.furniture == 0) {
                        rl6.setVisibility(View.GONE);
                    }
                    if (is_showBean.education == 0) {
                        rl7.setVisibility(View.GONE);
                    }
                    if (is_showBean.hot_shop == 0) {
                        rl8.setVisibility(View.GONE);
                    }
                    // The six category blocks share one pattern. A left banner and a right image
                    // come from the first entry of their lists, and the bottom list feeds a
                    // four-column grid. Each block is skipped when its outer list is empty.
                    if (data.clothingBeans.size() != 0) {
                        if (data.clothingBeans.get(0).clothingBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.clothingBeans.get(0).clothingBaners.get(0).picUrl, iv_left_1);
                        }
                        if (data.clothingBeans.get(0).clothingBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.clothingBeans.get(0).clothingBanner_rights.get(0).picUrl, iv_right_1);
                        }
                        //Banner图
                        List<String> bannerList1 = new ArrayList<>();
                        // The grid gets the bottom picUrls as stored, without the host prefix
                        // added to the other images in this method.
                        for (int i = 0; i < data.clothingBeans.get(0).clothingBanner_bottoms.size(); i++) {
                            bannerList1.add(data.clothingBeans.get(0).clothingBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter = new ClothingToEducationAdapter(bannerList1);
                        recyclerView_1.setAdapter(clothingToEducationAdapter);
                        // Four columns means six bottom images fill one row of four and one row of
                        // two.
                        recyclerView_1.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_1.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        // A grid position indexes the bottom list that the picture list was built
                        // from in the same order, so a tap follows that bean's link.
                        clothingToEducationAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.clothingBeans.get(0).clothingBanner_bottoms.get(position).skip_type, data.clothingBeans.get(0).clothingBanner_bottoms.get(position).linkUrl);
                            }
                        });
                        // The left and right handlers check their list sizes again when tapped, so
                        // an empty list makes the tap do nothing.
                        iv_left_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.clothingBeans.get(0).clothingBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.clothingBeans.get(0).clothingBaners.get(0).skip_type, data.clothingBeans.get(0).clothingBaners.get(0).linkUrl);
                                }
                            }
                        });
                        iv_right_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.clothingBeans.get(0).clothingBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.clothingBeans.get(0).clothingBanner_rights.get(0).skip_type, data.clothingBeans.get(0).clothingBanner_rights.get(0).linkUrl);
                                }
                            }
                        });
                    }
                    // The farm-product block works like the clothing block but uses the second row
                    // of slots and grid.
                    if (data.farm_productBeans.size() != 0) {
                        if (data.farm_productBeans.get(0).farm_productBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.farm_productBeans.get(0).farm_productBaners.get(0).picUrl, iv_left_2);
                        }
                        if (data.farm_productBeans.get(0).farm_productBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.farm_productBeans.get(0).farm_productBanner_rights.get(0).picUrl, iv_right_2);
                        }
                        //Banner图
                        List<String> bannerList2 = new ArrayList<>();
                        for (int i = 0; i < data.farm_productBeans.get(0).farm_productBanner_bottoms.size(); i++) {
                            bannerList2.add(data.farm_productBeans.get(0).farm_productBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter1 = new ClothingToEducationAdapter(bannerList2);
                        recyclerView_2.setAdapter(clothingToEducationAdapter1);
                        recyclerView_2.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_2.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        clothingToEducationAdapter1.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.farm_productBeans.get(0).farm_productBanner_bottoms.get(position).skip_type, data.farm_productBeans.get(0).farm_productBanner_bottoms.get(position).linkUrl);
                            }
                        });
                        iv_left_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.farm_productBeans.get(0).farm_productBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.farm_productBeans.get(0).farm_productBaners.get(0).skip_type, data.farm_productBeans.get(0).farm_productBaners.get(0).linkUrl);
                                }
                            }
                        });

                        iv_right_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.farm_productBeans.get(0).farm_productBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.farm_productBeans.get(0).farm_productBanner_rights.get(0).skip_type, data.farm_productBeans.get(0).farm_productBanner_rights.get(0).linkUrl);
                                }
                            }
                        });
                    }


                    // The tc block fills the third row of slots and grid in the same way.
                    if (data.tcBeans.size() != 0) {
                        if (data.tcBeans.get(0).tcBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.tcBeans.get(0).tcBaners.get(0).picUrl, iv_left_3);
                        }
                        if (data.tcBeans.get(0).tcBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.tcBeans.get(0).tcBanner_rights.get(0).picUrl, iv_right_3);
                        }
                        //Banner图
                        List<String> bannerList3 = new ArrayList<>();
                        for (int i = 0; i < data.tcBeans.get(0).tcBanner_bottoms.size(); i++) {
                            bannerList3.add(data.tcBeans.get(0).tcBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter2 = new ClothingToEducationAdapter(bannerList3);
                        recyclerView_3.setAdapter(clothingToEducationAdapter2);
                        recyclerView_3.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_3.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        clothingToEducationAdapter2.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.tcBeans.get(0).tcBanner_bottoms.get(position).skip_type, data.tcBeans.get(0).tcBanner_bottoms.get(position).linkUrl);
                            }
                        });
                        iv_left_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.tcBeans.get(0).tcBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.tcBeans.get(0).tcBaners.get(0).skip_type, data.tcBeans.get(0).tcBaners.get(0).linkUrl);
                                }
                            }
                        });

                        iv_right_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.tcBeans.get(0).tcBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.tcBeans.get(0).tcBanner_rights.get(0).skip_type, data.tcBeans.get(0).tcBanner_rights.get(0).linkUrl);
                                }
                            }
                        });
                    }

                    // The car-life block fills the fourth row of slots and grid.
                    if (data.car_lifeBeans.size() != 0) {
                        if (data.car_lifeBeans.get(0).car_lifeBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.car_lifeBeans.get(0).car_lifeBaners.get(0).picUrl, iv_left_4);
                        }
                        if (data.car_lifeBeans.get(0).car_lifeBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.car_lifeBeans.get(0).car_lifeBanner_rights.get(0).picUrl, iv_right_4);
                        }
                        //Banner图
                        List<String> bannerList4 = new ArrayList<>();
                        for (int i = 0; i < data.car_lifeBeans.get(0).car_lifeBanner_bottoms.size(); i++) {
                            bannerList4.add(data.car_lifeBeans.get(0).car_lifeBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter4 = new ClothingToEducationAdapter(bannerList4);
                        recyclerView_4.setAdapter(clothingToEducationAdapter4);
                        recyclerView_4.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_4.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        clothingToEducationAdapter4.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.car_lifeBeans.get(0).car_lifeBanner_bottoms.get(position).skip_type, data.car_lifeBeans.get(0).car_lifeBanner_bottoms.get(position).linkUrl);
                            }
                        });
                        iv_left_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.car_lifeBeans.get(0).car_lifeBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.car_lifeBeans.get(0).car_lifeBaners.get(0).skip_type, data.car_lifeBeans.get(0).car_lifeBaners.get(0).linkUrl);
                                }
                            }
                        });

                        iv_right_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.car_lifeBeans.get(0).car_lifeBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.car_lifeBeans.get(0).car_lifeBanner_rights.get(0).skip_type, data.car_lifeBeans.get(0).car_lifeBanner_rights.get(0).linkUrl);
                                }
                            }
                        });
                    }
                    // The furniture block fills the fifth row of slots and grid.
                    if (data.furnitureBeans.size() != 0) {
                        if (data.furnitureBeans.get(0).furnitureBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.furnitureBeans.get(0).furnitureBaners.get(0).picUrl, iv_left_5);
                        }
                        if (data.furnitureBeans.get(0).furnitureBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.furnitureBeans.get(0).furnitureBanner_rights.get(0).picUrl, iv_right_5);
                        }
                        //Banner图
                        List<String> bannerList5 = new ArrayList<>();
                        for (int i = 0; i < data.furnitureBeans.get(0).furnitureBanner_bottoms.size(); i++) {
                            bannerList5.add(data.furnitureBeans.get(0).furnitureBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter5 = new ClothingToEducationAdapter(bannerList5);
                        recyclerView_5.setAdapter(clothingToEducationAdapter5);
                        recyclerView_5.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_5.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        clothingToEducationAdapter5.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.furnitureBeans.get(0).furnitureBanner_bottoms.get(position).skip_type, data.furnitureBeans.get(0).furnitureBanner_bottoms.get(position).linkUrl);
                            }
                        });

                        iv_left_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This handler also rechecks that the outer list is non-empty
                                // before reading its first entry.
                                if (data.furnitureBeans.size() > 0 && data.furnitureBeans.get(0).furnitureBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.furnitureBeans.get(0).furnitureBaners.get(0).skip_type, data.furnitureBeans.get(0).furnitureBaners.get(0).linkUrl);
                                }
                            }
                        });
                        iv_right_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.furnitureBeans.size() > 0 && data.furnitureBeans.get(0).furnitureBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.furnitureBeans.get(0).furnitureBanner_rights.get(0).skip_type, data.furnitureBeans.get(0).furnitureBanner_rights.get(0).linkUrl);
                                }

                            }
                        });
                    }
                    // The education block fills the sixth row of slots and grid.
                    if (data.educationBeans.size() != 0) {
                        if (data.educationBeans.get(0).educationBaners.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.educationBeans.get(0).educationBaners.get(0).picUrl, iv_left_6);
                        }
                        if (data.educationBeans.get(0).educationBanner_rights.size() != 0) {
                            GlideLoader.getInstance().get("http://www.mall-api.example/" + data.educationBeans.get(0).educationBanner_rights.get(0).picUrl, iv_right_6);
                        }
                        //Banner图
                        List<String> bannerList6 = new ArrayList<>();
                        for (int i = 0; i < data.educationBeans.get(0).educationBanner_bottoms.size(); i++) {
                            bannerList6.add(data.educationBeans.get(0).educationBanner_bottoms.get(i).picUrl);
                        }
                        ClothingToEducationAdapter clothingToEducationAdapter6 = new ClothingToEducationAdapter(bannerList6);
                        recyclerView_6.setAdapter(clothingToEducationAdapter6);
                        recyclerView_6.setLayoutManager(new GridLayoutManager(mContext, 4));
                        recyclerView_6.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 2));
                        clothingToEducationAdapter6.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                DsqAdapterUtil.onClickBanner(mContext, data.educationBeans.get(0).educationBanner_bottoms.get(position).skip_type, data.educationBeans.get(0).educationBanner_bottoms.get(position).linkUrl);
                            }
                        });

                        iv_left_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.educationBeans.get(0).educationBaners.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.educationBeans.get(0).educationBaners.get(0).skip_type, data.educationBeans.get(0).educationBaners.get(0).linkUrl);
                                }
                            }
                        });

                        iv_right_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.educationBeans.get(0).educationBanner_rights.size() > 0) {
                                    DsqAdapterUtil.onClickBanner(mContext, data.educationBeans.get(0).educationBanner_rights.get(0).skip_type, data.educationBeans.get(0).educationBanner_rights.get(0).linkUrl);
                                }
                            }
                        });
                    }

                    // The hot-shop block shows the first long banner on the left and the first
                    // short banner on the right, each only when its list has an entry.
                    if (data.hot_shop_longBeans.size() != 0) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.hot_shop_longBeans.get(0).picUrl, iv_left_7);
                    }
                    if (data.hot_shop_shortBeans.size() != 0) {
                        GlideLoader.getInstance().get("http://www.mall-api.example/" + data.hot_shop_shortBeans.get(0).picUrl, iv_right_7);
                    }
                    //热门商家
                    recyclerView_7.setAdapter(new HotShopAdapter(data.shopBeans));
                    // The hot-shop list uses two columns with a 4-unit light-grey divider.
                    recyclerView_7.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView_7.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#f3f3f3"), 4));
                    // Each hot-shop image's handler checks its list when tapped and follows the
                    // first bean's link.
                    iv_left_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.hot_shop_longBeans.size() > 0) {
                                DsqAdapterUtil.onClickBanner(mContext, data.hot_shop_longBeans.get(0).skip_type, data.hot_shop_longBeans.get(0).linkUrl);
                            }
                        }
                    });
                    iv_right_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.hot_shop_shortBeans.size() > 0) {
                                DsqAdapterUtil.onClickBanner(mContext, data.hot_shop_shortBeans.get(0).skip_type, data.hot_shop_shortBeans.get(0).linkUrl);
                            }
                        }
                    });

                    // Every type 7 bind builds a fresh adapter and replaces the field, so the
                    // paging callback always writes into the grid that was bound most recently.
                    hotRecommendAdapter = new HotRecommendAdapter(mContext);
                    recyclerView_8.setAdapter(hotRecommendAdapter);
                    recyclerView_8.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // The page is reset to 1 on every bind, even after setRefresh has moved it
                    // further. Running with what = 0 makes the callback replace the grid's
                    // contents instead of appending.
                    newHomeHotRecommendGet.page=1;
                    newHomeHotRecommendGet.execute(false, 0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Stops the headline scrolling that the last type 1 bind started. It needs verticalText to be
     * set, so it should be called only after a type 1 row has been bound.
     */
    public void stopVerticalText() {
        verticalText.stopAutoScroll();
    }


}

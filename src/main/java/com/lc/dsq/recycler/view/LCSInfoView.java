/*
 * Binds the store header row of a store list: it fills a pager and the store details from an
 * LCSInfoItem, and sends taps on the address, phone, ranking and rush views to their actions.
 * Collecting or uncollecting the store runs only after a login check. It flips item.collect
 * between "1" and "0" on a 200 response, so the star icon and the item stay in step. When the
 * good's tourism is 3, reloadRush styles the flash-sale block and starts a per-second countdown
 * through onDownTime. When that countdown finishes, reloadRush runs again and reads the sale state
 * afresh. The time and countDownTimer fields are shared by these two methods.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.RegionListRankingActivity;
import com.lc.dsq.activity.StoreMapActivity;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.conn.MemberCollectCollectCreatePost;
import com.lc.dsq.conn.SaleShopInfoGet;
import com.lc.dsq.conn.ShopCollectDelGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.item.LCSInfoItem;
import com.lc.dsq.utils.DSQGoodUtil;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.CountDownThreeView;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.LCSViewPager;
import com.lc.dsq.view.LineTextview;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

public class LCSInfoView extends AppRecyclerAdapter.ViewHolder<LCSInfoItem> implements View.OnClickListener {

    private LCSViewPager lcs_pager;
    public LCSInfoItem item;
    @BoundView(R.id.iv_bw)
    private ImageView iv_bw;
    @BoundView(R.id.tv_store_title)
    private TextView tv_store_title;
    @BoundView(R.id.tv_store_start)
    private EvaluateStartView tv_store_start;
    @BoundView(R.id.tv_store_score)
    private TextView tv_store_score;
    @BoundView(R.id.tv_store_sentiment)
    private TextView tv_store_sentiment;
    @BoundView(R.id.tv_store_sales)
    private TextView tv_store_sales;
    @BoundView(R.id.tv_store_rate)
    private TextView tv_store_rate;
    @BoundView(R.id.tv_store_label)
    private TextView tv_store_label;

    @BoundView(value = R.id.tv_store_address, isClick = true)
    private TextView tv_store_address;

    @BoundView(value = R.id.iv_store_address, isClick = true)
    private ImageView iv_store_address;

    @BoundView(value = R.id.lc_store_phone, isClick = true)
    private ImageView lc_store_phone;

    @BoundView(value = R.id.ll_ranking, isClick = true)
    private LinearLayout ll_ranking;

    @BoundView(R.id.ll_rush_bg)
    private LinearLayout ll_rush_bg;

    @BoundView(value = R.id.tv_rush_but, isClick = true)
    private TextView tv_rush_but;

    @BoundView(R.id.tv_rush_lable)
    private TextView tv_rush_lable;

    @BoundView(R.id.tv_rush_price)
    private TextView tv_rush_price;

    @BoundView(R.id.tv_rush_price_symbol)
    private TextView tv_rush_price_symbol;

    @BoundView(R.id.tv_original_price_title)
    private TextView tv_original_price_title;

    @BoundView(R.id.tv_countdown_tips)
    private TextView tv_countdown_tips;


    @BoundView(R.id.lt_original_price)
    private LineTextview lt_original_price;

    @BoundView(R.id.rl_rush_bg)
    private RelativeLayout rl_rush_bg;

    @BoundView(R.id.count_down)
    private CountDownThreeView count_down;


    /**
     * The owning adapter must be a LifeCircleStoreAdapper, because the constructor casts it to
     * store this row's pager on it. Any other adapter type throws ClassCastException at
     * construction.
     */
    public LCSInfoView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        lcs_pager = (LCSViewPager) itemView.findViewById(R.id.lcs_pager);
        ((LifeCircleStoreAdapper) adapter).lcs_pager = lcs_pager;
    }

    @Override
    public void load(int position, LCSInfoItem item) {
        this.item = item;
        lcs_pager.setData(item);
        // lc_store_star can be null, so the icon is set only when the pager exposes it. "1" shows
        // the filled star, and any other value shows the empty one.
        if (lcs_pager.lc_store_star != null) {
            lcs_pager.lc_store_star.setImageResource(item.collect.equals("1") ? R.mipmap.lc_store_star : R.mipmap.lc_store_not_star);
        }

        // A new listener is set on every bind, and it captures this bind's item, so the star and
        // more taps act on the store now shown.
        lcs_pager.setOnClickListener(new LCSViewPager.OnClickListener() {
            @Override
            public void onClickMore(View view) {
                // The more tap is forwarded only when the adapter has a callback set; otherwise it
                // is ignored.
                if (adapter instanceof LifeCircleStoreAdapper && ((LifeCircleStoreAdapper) adapter).onItemClickCallBack != null) {
                    ((LifeCircleStoreAdapper) adapter).onItemClickCallBack.onInfoMove(view);
                }
            }

            @Override
            public void onClickStar(final ImageView lc_store_star) {

                LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String msg) {
                        // The current state picks the request. Any value other than "1" sends a
                        // collect post for member_id, and "1" sends a delete request.
                        if (!item.collect.equals("1")) {
                            new MemberCollectCollectCreatePost(item.member_id, "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    // Local state and the icon change only on code 200. Other
                                    // codes show the server's toast and leave both as they were.
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");
                                        item.collect = "1";
                                        lc_store_star.setImageResource(R.mipmap.lc_store_star);
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        } else {
                            new ShopCollectDelGet(item.member_id, new AsyCallBack<ShopCollectDelGet.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, ShopCollectDelGet.Info info) throws Exception {
                                    if (info.code == 200) {
                                        item.collect = "0";
                                        lc_store_star.setImageResource(R.mipmap.lc_store_not_star);
                                        UtilToast.show("取消收藏");
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        }
                    }
                });


            }
        });

        // The rush block is shown only when goodInfo exists and its tourism is 3. Otherwise it is
        // hidden, and onDownTime(0) cancels any timer left by an earlier bind of this recycled
        // holder.
        if (item.goodInfo != null && item.goodInfo.titleItem.tourism == 3) {
            reloadRush();
        } else {
            ll_rush_bg.setVisibility(View.GONE);
            onDownTime(0);
        }

        SaleShopInfoGet.ShopInfo shopInfo = item.shopInfo;
        tv_store_title.setText(shopInfo.title);
        // The star view takes grade minus one, so a grade of 4 selects index 3.
        tv_store_start.setSelect(shopInfo.grade - 1);

        // For example, grade 4, 120 ratings and an average price of 35 give "4分 (120人评) ￥35/人".
        String score = "" + shopInfo.grade + "分 (" + shopInfo.evaluation_number + "人评) ￥" + shopInfo.avg_price + "/人";
        tv_store_score.setText(score);
        tv_store_sentiment.setText("当前人气" + shopInfo.popularity);
        tv_store_sales.setText("销量:" + shopInfo.buy_num);
        tv_store_rate.setText("好评率:" + shopInfo.haoping);
        tv_store_label.setText(shopInfo.ranking);

        String addressText = shopInfo.company_address + "|" + shopInfo.distance;
        // The grey span runs from the end of the address to the end of the text, so it covers "|"
        // and the distance. For "Main St" and "1.2km" it covers positions 7 to 13, which is
        // "|1.2km".
        int start = shopInfo.company_address.length();
        int end = addressText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(addressText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.argb(0xff, 0x90, 0x90, 0x90));
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_store_address.setText(builder);

        // Only the first bwcBeans entry's picUrl is shown, appended to a fixed base address. An
        // empty list hides the image.
        if (shopInfo.bwcBeans.size() > 0) {
            iv_bw.setVisibility(View.VISIBLE);
            GlideLoader.getInstance().get("http://www.shop-images.example/" + shopInfo.bwcBeans.get(0).picUrl, iv_bw);
        } else {
            iv_bw.setVisibility(View.GONE);
        }

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_address:
            case R.id.iv_store_address:
                // Both address views open the map with the whole shopInfo under the key
                // "ShopInfo".
                context.startActivity(new Intent(context, StoreMapActivity.class)
                                .putExtra("ShopInfo", item.shopInfo)
                );
                break;
            case R.id.lc_store_phone:
                // The dialog shows the number, and dialing happens only on confirm. The number is
                // read from the current item at that moment, so a rebind before confirming dials
                // the new store.
                new AffirmDialog(context, item.shopInfo.phone, "拨打") {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(LCSInfoView.this.item.shopInfo.phone);
                    }
                }.show();
                break;
            case R.id.ll_ranking:
                context.startActivity(new Intent(context, RegionListRankingActivity.class)
                                .putExtra("shop_id", item.shop_id)
                );
                break;
            case R.id.tv_rush_but:

                // The rush tap hands the whole item to the adapter callback and is ignored when no
                // callback is set.
                if (adapter instanceof LifeCircleStoreAdapper && ((LifeCircleStoreAdapper) adapter).onItemClickCallBack != null) {
                    ((LifeCircleStoreAdapper) adapter).onItemClickCallBack.onRush(item);
                }

                break;
        }
    }

    /**
     * Remaining seconds of the running countdown, decremented once per tick.
     */
    private long time;

    private CountDownTimer countDownTimer;

    /**
     * Any running timer is cancelled first, so each holder runs at most one countdown. A value of
     * zero or less only stops it. For example, 3725 runs a timer of 3,725,000 ms that ticks each
     * second.
     */
    public void onDownTime(long time) {

        this.time = time;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (this.time > 0) {

            countDownTimer = new CountDownTimer(this.time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The display is driven by this counter, not by millisUntilFinished.
                    LCSInfoView.this.time = LCSInfoView.this.time - 1;

                    // For 3725 seconds: hours 3725/3600 = 1, minutes 125 % 60 = 2, seconds 5,
                    // padded to "01", "02", "05". Hours are not capped, so 100 hours shows "100".
                    String seconds = (int) (LCSInfoView.this.time % 60) + "";
                    String minutes = (int) (LCSInfoView.this.time / 60 % 60) + "";
                    String hours = (int) (LCSInfoView.this.time / 3600) + "";

                    seconds = seconds.length() == 1 ? "0" + seconds : seconds;
                    minutes = minutes.length() == 1 ? "0" + minutes : minutes;
                    hours = hours.length() == 1 ? "0" + hours : hours;

                    LCSInfoView.this.count_down.onTime("", hours + "", minutes + "", seconds + "");

                }

                @Override
                public void onFinish() {
                    // On finish the sale state is recomputed from the start and end times, so a
                    // sale that had not started switches to running with a new countdown.
                    reloadRush();
                }
            };

            countDownTimer.start();
        }

    }

    /**
     * Needs item.goodInfo with titleItem and rushItem.headItem set. It is called from load only
     * when tourism is 3, and again when the countdown finishes.
     */
    public void reloadRush() {

        ll_rush_bg.setVisibility(View.VISIBLE);
        count_down.setVisibility(View.VISIBLE);
        tv_rush_price.setText(item.goodInfo.titleItem.price);
        lt_original_price.setText(item.goodInfo.titleItem.market_price);
        DSQTimeUtils.FlashTimeState flashTimeState = DSQTimeUtils.getFlashTimeState(
                item.goodInfo.rushItem.headItem.start_time,
                item.goodInfo.rushItem.headItem.end_time);
        // c_time from the state helper seeds the countdown and replaces any timer already running.
        onDownTime(flashTimeState.c_time);
        DSQGoodUtil.refreshDownTimeTips(flashTimeState.state, tv_countdown_tips);
        // State 1 gets the white style with "抢购". State 2 gets the grey style, countdown style 2
        // and "秒杀未开始". Any other state is grey, shows "秒杀已结束" and hides the countdown.
        if (flashTimeState.state == 1) {
            rl_rush_bg.setBackgroundResource(R.mipmap.xsjg);
            tv_rush_price.setTextColor(context.getResources().getColor(R.color.white));
            tv_rush_price_symbol.setTextColor(context.getResources().getColor(R.color.white));
            tv_rush_lable.setTextColor(context.getResources().getColor(R.color.white));
            tv_rush_lable.setBackgroundResource(R.drawable.good_detail_rush_white_bor);

            tv_original_price_title.setTextColor(context.getResources().getColor(R.color.white));
            lt_original_price.setTextColor(context.getResources().getColor(R.color.white));

            tv_countdown_tips.setTextColor(context.getResources().getColor(R.color.white));

            tv_rush_but.setTextColor(context.getResources().getColor(R.color.e7));
            tv_rush_but.setBackgroundColor(context.getResources().getColor(R.color.f6e));
            tv_rush_but.setText("抢购");

            count_down.setStyle(1);
        } else {
            rl_rush_bg.setBackgroundResource(R.mipmap.rush_left_gray_bg);
            tv_rush_price.setTextColor(context.getResources().getColor(R.color.s33));
            tv_rush_price_symbol.setTextColor(context.getResources().getColor(R.color.s33));
            tv_rush_lable.setTextColor(context.getResources().getColor(R.color.s33));
            tv_rush_lable.setBackgroundResource(R.drawable.good_detail_rush_gray_bor);

            tv_original_price_title.setTextColor(context.getResources().getColor(R.color.s33));
            lt_original_price.setTextColor(context.getResources().getColor(R.color.s33));


            tv_countdown_tips.setTextColor(context.getResources().getColor(R.color.s33));

            tv_rush_but.setTextColor(context.getResources().getColor(R.color.white));
            tv_rush_but.setBackgroundColor(context.getResources().getColor(R.color.s99));

            if (flashTimeState.state == 2) {
                count_down.setStyle(2);
                tv_rush_but.setText("秒杀未开始");
            } else {
                tv_rush_but.setText("秒杀已结束");
                count_down.setVisibility(View.GONE);
            }
        }

    }

}

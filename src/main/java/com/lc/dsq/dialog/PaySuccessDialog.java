/*
 * An abstract Android dialog shown after an order is paid, with five constructors that each pick a
 * layout (voucher sharing, coupon result, or gift bag) and wire its buttons. Subclasses decide
 * what the main buttons do by implementing onGoodDetail, onCheckOrder and onCommit, each of which
 * receives the current fromType. Network requests live in fields. infoGet loads post-payment
 * details for an order and fills either the gift-bag list or the voucher texts.
 * orderSendCouponPost fetches coupons for a shop and, when it ends, chains into infoGet. When
 * shareRewardIntGet ends, it triggers memberShareCouponGet. Most navigation buttons dismiss the
 * dialog and call finishActivity, which closes the current screen and the payment, order and
 * goods-detail screens.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.MyOrderActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.activity.SnowBearPlaceActivity;
import com.lc.dsq.activity.WineVoucherActivity;
import com.lc.dsq.adapter.GiftBagAdapter;
import com.lc.dsq.adapter.OrderCouponAdapter;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.lc.dsq.conn.OrderSendCouponPost;
import com.lc.dsq.conn.ShareRewardIntGet;
import com.lc.dsq.conn.WinePaySuccessInfoGet;
import com.lc.dsq.recycler.item.OrderCouponItem;
import com.lc.dsq.utils.DSQJsonUtil;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.utils.StatisticsUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PaySuccessDialog extends BaseDialog {

    /**
     * Values passed to the subclass callbacks: DEFAULT_TYPE until coupons are received, then
     * COUPON_TYPE.
     */
    public static final int DEFAULT_TYPE = 0x00;
    public static final int COUPON_TYPE = 0x01;

    /**
     * reloadCouponUI writes this into the integral view and writes buttonStr into the commit
     * button once coupons arrive.
     */
    private String tipsStr = "恭喜您获得专享优惠券";
    private String buttonStr = "进入雪熊活动";

    /**
     * Starts at DEFAULT_TYPE and changes only in orderSendCouponPost.onSuccess. Later clicks
     * therefore report COUPON_TYPE if coupons were granted.
     */
    private int fromType = DEFAULT_TYPE;
    /**
     * Set only by the isFreeShipping constructor, otherwise 0. infoGet.onSuccess treats 7 or 8 as
     * the gift-bag case. The coupon flow passes this value as the request type when it chains into
     * infoGet.
     */
    private int fromPayType = 0;
    /**
     * Set only by the first constructor. infoGet fills the voucher texts only when this is 5 and
     * fromPayType is not 2. Other constructors leave it at 0, so those views, which may not exist
     * in their layouts, are not touched.
     */
    private int goodsType = 0;
    /**
     * Read in orderSendCouponPost.onEnd. A null or empty value stops the follow-up infoGet
     * request.
     */
    public String order_number;

    /**
     * Builds the voucher layout, whose share, navigation and underlined link texts are all wired
     * here. The text views are then filled asynchronously by infoGet for this order.
     */
    public PaySuccessDialog(Context context, String ordernum, String price, boolean isFirst, int goodsType) {
        super(context);
        setContentView(R.layout.dialog_winevoucherpaysuccess);
        this.getWindow().setGravity(Gravity.CENTER);
        final TextView tv1=findViewById(R.id.tv1);
        // The underline flag is added to the paint's existing flags, which are kept.
        tv1.getPaint().setFlags(tv1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final ShareUtils shareUtils=new ShareUtils();
        final Bitmap bitmap=shareUtils.getShareLocalBitmap(context);
        findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price must be non-null and is compared as an exact string. "1.00" selects the
                // first message, while "1", "1.0" or "12.00" all fall to the second.
                if(price.equals("1.00"))
                {
                    new ShareUtils().shareFriends(bitmap,"悦购街","劲爆特惠，新用户抢1元抢6瓶雪熊啤酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                }else
                {
                    new ShareUtils().shareFriends(bitmap,"酒友，跟我一起抢12元购12瓶雪熊啤酒，多买多送，一起参与，晚上约酒。","酒友，跟我一起抢12元购12瓶雪熊啤酒，多买多送，一起参与，晚上约酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                }
                // On a completed share, the reward request is sent for this order and the share is
                // counted under the FRIENDS channel. The circle button below does the same with
                // FRIENDSCIRCLE.
                new ShareUtils().setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int postCode) {
                        shareRewardIntGet.order_number=ordernum;
                        shareRewardIntGet.execute();
                        StatisticsUtils.instance.doIt("http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送",StatisticsUtils.FRIENDS);
                    }
                });
            }
        });
        // Same flow as the first share button, but it uses shareQzone with a single text and
        // counts completions as FRIENDSCIRCLE.
        findViewById(R.id.iv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(price.equals("1.00"))
                {
                    new ShareUtils().shareQzone(bitmap,"下载悦购街APP，新用户抢1元抢6瓶雪熊啤酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                }else
                {
                    new ShareUtils().shareQzone(bitmap,"下载悦购街APP，抢12元购12瓶雪熊啤酒，多买多送，快来参与。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                }
                new ShareUtils().setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int postCode) {
                        shareRewardIntGet.order_number=ordernum;
                        shareRewardIntGet.execute();
                        StatisticsUtils.instance.doIt("http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送",StatisticsUtils.FRIENDSCIRCLE);
                    }
                });
            }
        });
        findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is started first, and only then are the dialog and the
                // payment-related activities closed.
                context.startActivity(new Intent(context, SnowBearPlaceActivity.class));
                dismiss();
                finishActivity();
            }
        });
        findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WineVoucherActivity.class));
                dismiss();
                finishActivity();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a relative page path through the shared banner handler, using the "url"
                // link type.
                DsqAdapterUtil.onClickBanner(context,"url","mobile/wechat_flow.html");
                dismiss();
                finishActivity();
            }
        });
        // These lookups must happen before infoGet returns, because its success callback writes
        // into these views when goodsType is 5.
        tvWinenum=findViewById(R.id.tv_winenum);
        tvCoupon=findViewById(R.id.tv_coupon);
        tvIntegral=findViewById(R.id.tv_integral);
        this.goodsType=goodsType;
        // infoGet is already built here because Java runs field initializers before the
        // constructor body, even for fields declared further down. It is sent without a type, and
        // fromPayType stays 0.
        infoGet.order_number = ordernum;
        infoGet.execute();
    }

    /**
     * Coupon-result layout: it shows the expected integral, swaps the commit row for commit_below,
     * wires the buttons via init, then requests coupons for shopid. The order number is stored for
     * the chained infoGet call.
     */
    public PaySuccessDialog(Context context,String title, String integralPrice,String shopid,String ordernum) {
        super(context);
        setContentView(R.layout.dialog_pay_success);
        this.getWindow().setGravity(Gravity.CENTER);
        // integralPrice must be non-null. An empty string or exactly "0.00" hides the line, while
        // "12.50" shows the integral line with 12.50 appended.
        if (!integralPrice.isEmpty() && !integralPrice.equals("0.00")) {
            ((TextView)findViewById(R.id.integral)).setText("预计获得积分 "+integralPrice);
        } else {
            findViewById(R.id.integral).setVisibility(View.GONE);
        }
        findViewById(R.id.commit_line).setVisibility(View.GONE);
        findViewById(R.id.commit).setVisibility(View.GONE);
        findViewById(R.id.commit_below).setVisibility(View.VISIBLE);
        init();
        orderSendCouponPost.shop_id = shopid;
        orderSendCouponPost.execute();
        order_number = ordernum;
    }

    /**
     * Gift-bag layout whose title shows the price text. isFreeShipping is kept in fromPayType, so
     * infoGet.onSuccess knows whether to fill the gift list.
     */
    public PaySuccessDialog(Context context, String ordernum, String price, int isFreeShipping) {
        super(context);
        setContentView(R.layout.dialog_get_gift_bag);
        TextView title = findViewById(R.id.tv_title);
        title.setText(price);
        fromPayType = isFreeShipping;

        // The list and its adapter are created only for 7 or 8. That is the same condition
        // infoGet.onSuccess checks before using giftBagAdapter.
        if (isFreeShipping == 7 || isFreeShipping == 8) {
            XRecyclerView recyclerView = findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            giftBagAdapter=new GiftBagAdapter(context);
            recyclerView.setAdapter(giftBagAdapter);
        }

        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit(fromType);
                dismiss();
            }
        });
        infoGet.order_number = ordernum;
        // Unlike the first constructor, the request carries isFreeShipping as its type.
        infoGet.execute(isFreeShipping);
    }

    /**
     * Used only by the share listeners, which set order_number before executing. When the request
     * ends, the onEnd callback below starts memberShareCouponGet; the success and fail callbacks
     * do nothing.
     */
    private ShareRewardIntGet shareRewardIntGet = new ShareRewardIntGet(new AsyCallBack<ShareRewardIntGet.Info>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // memberShareCouponGet is executed with the argument false.
            memberShareCouponGet.execute(false);
        }

        @Override
        public void onSuccess(String toast, int type, ShareRewardIntGet.Info info) throws Exception {
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
        }
    });

    /**
     * Public so other code can reach it. All of its callbacks are empty, so any result is ignored
     * here.
     */
    public MemberShareCouponGet memberShareCouponGet=new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onSuccess(String toast, int type, MemberShareCouponGet.Info info) throws Exception {
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
        }
    });

    /**
     * Builds the dialog from details that were already fetched, so it sends no info request. A
     * present gift bag with b_gift_bag set gives the gift list. Otherwise the voucher layout is
     * built and filled directly from info.
     */
    public PaySuccessDialog(Context context, WinePaySuccessInfoGet.Info info, String ordernum, String price) {
        super(context);
        if (info.gift_bag != null && info.gift_bag.b_gift_bag) {
            setContentView(R.layout.dialog_get_gift_bag);
            XRecyclerView recyclerView = findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            giftBagAdapter=new GiftBagAdapter(context);
            recyclerView.setAdapter(giftBagAdapter);

            findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommit(fromType);
                    dismiss();
                }
            });

            if (info.gift_bag != null) {
                List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                // Each string from the gift bag becomes one GiftBagItem, in the same order.
                List<String> strings = DSQJsonUtil.giftBagToList(info.gift_bag);
                for(int i = 0; i < strings.size(); i++) {
                    list.add(new GiftBagAdapter.GiftBagItem(strings.get(i)));
                }
                giftBagAdapter.setList(list);
            }
        } else {
            // Same wiring as the first constructor, except that the texts below are set
            // immediately from info.
            setContentView(R.layout.dialog_winevoucherpaysuccess);
            this.getWindow().setGravity(Gravity.CENTER);
            final TextView tv1 = findViewById(R.id.tv1);
            tv1.getPaint().setFlags(tv1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final ShareUtils shareUtils=new ShareUtils();
            final Bitmap bitmap=shareUtils.getShareLocalBitmap(context);
            findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(price.equals("1.00"))
                    {
                        new ShareUtils().shareFriends(bitmap,"悦购街","劲爆特惠，新用户抢1元抢6瓶雪熊啤酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                    } else
                    {
                        new ShareUtils().shareFriends(bitmap,"酒友，跟我一起抢12元购12瓶雪熊啤酒，多买多送，一起参与，晚上约酒。","酒友，跟我一起抢12元购12瓶雪熊啤酒，多买多送，一起参与，晚上约酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                    }
                    new ShareUtils().setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int postCode) {
                            shareRewardIntGet.order_number=ordernum;
                            shareRewardIntGet.execute();
                            StatisticsUtils.instance.doIt("http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送",StatisticsUtils.FRIENDS);
                        }
                    });
                }
            });
            findViewById(R.id.iv_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(price.equals("1.00"))
                    {
                        new ShareUtils().shareQzone(bitmap,"下载悦购街APP，新用户抢1元抢6瓶雪熊啤酒。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                    }else
                    {
                        new ShareUtils().shareQzone(bitmap,"下载悦购街APP，抢12元购12瓶雪熊啤酒，多买多送，快来参与。","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送");
                    }
                    new ShareUtils().setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int postCode) {
                            shareRewardIntGet.order_number=ordernum;
                            shareRewardIntGet.execute();
                            StatisticsUtils.instance.doIt("http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送",StatisticsUtils.FRIENDSCIRCLE);
                        }
                    });
                }
            });
            findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SnowBearPlaceActivity.class));
                    dismiss();
                    finishActivity();
                }
            });
            findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, WineVoucherActivity.class));
                    dismiss();
                    finishActivity();
                }
            });
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DsqAdapterUtil.onClickBanner(context, "url", "mobile/wechat_flow.html");
                    dismiss();
                    finishActivity();
                }
            });
            tvWinenum = findViewById(R.id.tv_winenum);
            tvCoupon = findViewById(R.id.tv_coupon);
            tvIntegral = findViewById(R.id.tv_integral);

            // info values are joined in as they are, so a null count appears as the text "null".
            tvWinenum.setText("您已获得" + info.wine_voucher + "张啤酒券");
            tvCoupon.setText("分享可获得" + info.share_reward_coupon + "代金值");
            // The friend-reward line is shown only for a non-null, non-empty value and hidden
            // otherwise.
            if (info.share_reward_integral != null && !info.share_reward_integral.isEmpty()) {
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText("（好友通过分享链接参与活动获得" + info.share_reward_integral + "积分）");
            } else {
                tvIntegral.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain gift-bag layout with a caller-supplied drawable resource id and title. It sends no
     * request, and commit reports fromType and then dismisses.
     */
    public PaySuccessDialog(Context context, int src,String title) {
        super(context);
        setContentView(R.layout.dialog_get_gift_bag);
        ((ImageView)findViewById(R.id.iv_icon)).setImageDrawable(context.getResources().getDrawable(src));
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);


        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit(fromType);
                dismiss();
            }
        });
    }

    /**
     * Null unless a gift list was built, either in the isFreeShipping constructor with 7 or 8, or
     * in the info constructor's gift-bag branch.
     */
    private GiftBagAdapter giftBagAdapter;

    /**
     * Assigned only when the voucher layout is built. Elsewhere they stay null.
     */
    private TextView tvWinenum;
    private TextView tvCoupon;
    private TextView tvIntegral;

    /**
     * Created fresh on each reloadCouponUI call.
     */
    private OrderCouponAdapter orderCouponAdapter;

    /**
     * 支付完成 送优惠券
     */
    private OrderSendCouponPost orderSendCouponPost = new OrderSendCouponPost(new AsyCallBack<OrderSendCouponPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, OrderSendCouponPost.Info info) throws Exception {
            // A null or empty list leaves fromType at DEFAULT_TYPE and the layout unchanged.
            if (info.list != null && info.list.size() > 0) {
                fromType = COUPON_TYPE;
                reloadCouponUI(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The post-payment info request is chained here, after the coupon request ends, and
            // passes fromPayType as its type.
            if(order_number!=null&&!order_number.isEmpty()) {
                infoGet.order_number = order_number;
                infoGet.execute(fromPayType);
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
        }
    });

    private WinePaySuccessInfoGet infoGet = new WinePaySuccessInfoGet(new AsyCallBack<WinePaySuccessInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WinePaySuccessInfoGet.Info info) throws Exception {
            // For 7 or 8 only the gift list is filled. Otherwise the voucher texts are written
            // only when the first constructor's conditions hold.
            if (fromPayType == 7 || fromPayType == 8) {
                if (info.gift_bag != null) {
                    List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                    List<String> strings = DSQJsonUtil.giftBagToList(info.gift_bag);
                    for(int i = 0; i < strings.size(); i++) {
                        list.add(new GiftBagAdapter.GiftBagItem(strings.get(i)));
                    }
                    giftBagAdapter.setList(list);
                }
            } else {
                if (fromPayType != 2 && goodsType == 5) {
                    tvWinenum.setText("您已获得" + info.wine_voucher + "张啤酒券");
                    tvCoupon.setText("分享可获得" + info.share_reward_coupon + "代金值");
                    if (info.share_reward_integral != null && !info.share_reward_integral.isEmpty()) {
                        tvIntegral.setVisibility(View.VISIBLE);
                        tvIntegral.setText("（好友通过分享链接参与活动获得" + info.share_reward_integral + "积分）");
                    } else {
                        tvIntegral.setVisibility(View.GONE);
                    }
                }
            }
            // A value of 1 stores a true flag in preferences. Nothing here ever resets it to
            // false.
            if (info.queuing_ticket == 1) {
                BaseApplication.BasePreferences.saveHuiminDot(true);
            }
        }
    });

    /**
     * Wires the coupon-result layout's three buttons, each of which reports the current fromType.
     * Only the integral-price constructor calls this.
     */
    public void init() {
        findViewById(R.id.good_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screens are closed first. The home callback is then attempted, and a missing
                // or mismatched callback only prints its exception. This lets onGoodDetail still
                // run afterwards.
                finishActivity();
                try {
                    NavigationActivity.NavigationCallBack callBack=(NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class);
                    callBack.onHome();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                onGoodDetail(fromType);
            }
        });

        findViewById(R.id.check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and commit below do not dismiss the dialog; that is left to the
                // subclass.
                onCheckOrder(fromType);
            }
        });

        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit(fromType);
            }
        });
    }

    /**
     * 关闭当前页面以及支付、订单、商品详情页面
     */
    private void finishActivity() {
        // The no-argument call closes whatever BaseApplication treats as the current activity. The
        // calls after it close any open instances of the three named screens.
        BaseApplication.INSTANCE.finishActivity();
        BaseApplication.INSTANCE.finishActivity(PayTypeActivity.class);
        BaseApplication.INSTANCE.finishActivity(MyOrderActivity.class);
        BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
    }

    /**
     * Called from the good_detail button after the screens are closed and home is requested.
     */
    public abstract void onGoodDetail(int fromType);

    public abstract void onCheckOrder(int fromType);

    public abstract void onCommit(int fromType);

    /**
     * Switches the coupon-result layout to a coupon list. It hides the menu, shows the icon and
     * list, and replaces the tip and button texts with tipsStr and buttonStr. It relies on views
     * from the integral-price constructor's layout.
     */
    public void reloadCouponUI(List<OrderCouponItem> list) {
        findViewById(R.id.ll_menu).setVisibility(View.GONE);
        findViewById(R.id.iv_order_coupon_icon).setVisibility(View.VISIBLE);
        XRecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderCouponAdapter = new OrderCouponAdapter(getContext());
        recyclerView.setAdapter(orderCouponAdapter);
        recyclerView.setPullRefreshEnabled(false);
        // The raw List cast lets the OrderCouponItem list be handed to the adapter's setList
        // without copying it.
        orderCouponAdapter.setList((List) list);

        TextView tipsTextView = findViewById(R.id.integral);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(tipsStr);
        TextView buttonTextView = findViewById(R.id.commit);
        buttonTextView.setText(buttonStr);
    }
}

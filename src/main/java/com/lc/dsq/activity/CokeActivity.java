/*
 * Shows a promotion page filled from a single CokeGet request. The reply is kept in currentInfo
 * and spread over fixed views: the date and description text, four card images, up to eight shop
 * logos with titles, and an invitation image. Taps are dispatched by view id. The card images open
 * the destination described by the first item of their list; other views open more-info, search,
 * share, invitation or close the page. Until a reply arrives, currentInfo is null and the card
 * taps do nothing.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.CokeGet;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

public class CokeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_huodongshijian;
    private TextView tv_coke_instrution;
    /*商家图片*/
    private ImageView iv_shangjiaone;
    private ImageView iv_shangjiatwo;
    private ImageView iv_shangjiathree;
    private ImageView iv_shangjiafour;
    private ImageView iv_shangjiafive;
    private ImageView iv_shangjiasix;
    private ImageView iv_shangjiaseven;
    private ImageView iv_shangjiaeight;
    /*商家文字*/
    private TextView tv_shangjiaone;
    private TextView tv_shangjiatwo;
    private TextView tv_shangjiathree;
    private TextView tv_shangjiafour;
    private TextView tv_shangjiafive;
    private TextView tv_shangjiasix;
    private TextView tv_shangjiaseven;
    private TextView tv_shangjiaeight;
    /*黑卡icon*/
    private ImageView iv_black_left;
    private ImageView iv_black_card;
    private ImageView iv_second_black;
    private ImageView iv_second_black_right;
    /*分享按钮*/
    private ImageView iv_share;
    /**
     * Share image decoded once in onCreate and handed to the share popup on each share tap.
     */
    private Bitmap bmp;
    /*邀请*/
    private ImageView iv_invitation;

    /*搜索*/
    private ImageView iv_search;

    private TextView tv_chakangengduo;
    private ScrollView scrollView;
    /**
     * Null until the first successful reply; onClick checks it before reading any list.
     */
    private CokeGet.Info currentInfo;
    private LinearLayout home_title_back;

    /**
     * Each card image is loaded only when its list has an entry; a list that comes back empty
     * leaves that view as the layout drew it.
     */
    private CokeGet cokeGet = new CokeGet(new AsyCallBack<CokeGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CokeGet.Info info) throws Exception {
            currentInfo = info;

            tv_huodongshijian.setText("活动时间:" + currentInfo.date);
            tv_coke_instrution.setText(currentInfo.description);
            if (currentInfo.blackCardLeftItems.size() > 0) {
                GlideLoader.getInstance().get(currentInfo.blackCardLeftItems.get(0).picUrl, iv_black_left);
            }
            if (currentInfo.blackCardItems.size() > 0) {
                GlideLoader.getInstance().get(currentInfo.blackCardItems.get(0).picUrl, iv_black_card);
            }
            if (currentInfo.diamondCardItems.size() > 0) {
                GlideLoader.getInstance().get(currentInfo.diamondCardItems.get(0).picUrl, iv_second_black);
            }
            if (currentInfo.diamondCardRightItems.size() > 0) {
                GlideLoader.getInstance().get(currentInfo.diamondCardRightItems.get(0).picUrl, iv_second_black_right);
            }

            // Slot k is filled only when the list has more than k entries. Example: 3 shops fill
            // slots one to three, and slots four to eight keep their layout content.
            if (currentInfo.cokeShopItems.size() > 0) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(0).logo, iv_shangjiaone);
                tv_shangjiaone.setText(currentInfo.cokeShopItems.get(0).title);
            }
            if (currentInfo.cokeShopItems.size() > 1) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(1).logo, iv_shangjiatwo);
                tv_shangjiatwo.setText(currentInfo.cokeShopItems.get(1).title);
            }
            if (currentInfo.cokeShopItems.size() > 2) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(2).logo, iv_shangjiathree);
                tv_shangjiathree.setText(currentInfo.cokeShopItems.get(2).title);
            }
            if (currentInfo.cokeShopItems.size() > 3) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(3).logo, iv_shangjiafour);
                tv_shangjiafour.setText(currentInfo.cokeShopItems.get(3).title);
            }
            if (currentInfo.cokeShopItems.size() > 4) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(4).logo, iv_shangjiafive);
                tv_shangjiafive.setText(currentInfo.cokeShopItems.get(4).title);
            }
            if (currentInfo.cokeShopItems.size() > 5) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(5).logo, iv_shangjiasix);
                tv_shangjiasix.setText(currentInfo.cokeShopItems.get(5).title);
            }
            if (currentInfo.cokeShopItems.size() > 6) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(6).logo, iv_shangjiaseven);
                tv_shangjiaseven.setText(currentInfo.cokeShopItems.get(6).title);
            }
            if (currentInfo.cokeShopItems.size() > 7) {
                GlideLoader.getInstance().get(currentInfo.cokeShopItems.get(7).logo, iv_shangjiaeight);
                tv_shangjiaeight.setText(currentInfo.cokeShopItems.get(7).title);
            }

            if (info.invitationItem.size() > 0) {
                // picUrl is relative here, so the host prefix is prepended before loading.
                GlideLoader.getInstance().get("http://www.mall-host.example/" + info.invitationItem.get(0).picUrl, iv_invitation);
            }

        }

        // Overridden with an empty body, so a failed request shows nothing and currentInfo stays
        // null.
        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coke);
        // Must run before execute so the views the reply writes to are already found.
        initView();
        cokeGet.execute();
        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.sharecoke);
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_chakangengduo = (TextView) findViewById(R.id.tv_chakangengduo);
        tv_huodongshijian = (TextView) findViewById(R.id.tv_huodongshijian);//活动时间
        tv_coke_instrution = (TextView) findViewById(R.id.tv_coke_instrution);//活动说明
        // While a finger is down on the description, the outer ScrollView is told not to intercept
        // the gesture, so the text can scroll itself; lifting the finger hands scrolling back.
        // Returning false lets the TextView still handle the event.
        tv_coke_instrution.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Makes the description scroll inside its own bounds when the text is longer than the
        // view.
        tv_coke_instrution.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_invitation = (ImageView) findViewById(R.id.iv_invitation);

        iv_black_left = (ImageView) findViewById(R.id.iv_black_left);//黑卡体验icon
        iv_black_card = (ImageView) findViewById(R.id.iv_black_card);//黑卡优惠icon
        iv_second_black = (ImageView) findViewById(R.id.iv_second_black);//钻石黑卡icon
        iv_second_black_right = (ImageView) findViewById(R.id.iv_second_black_right);//钻石黑卡icon
        iv_shangjiaone = (ImageView) findViewById(R.id.iv_shangjiaone);
        iv_shangjiatwo = (ImageView) findViewById(R.id.iv_shangjiatwo);
        iv_shangjiathree = (ImageView) findViewById(R.id.iv_shangjiathree);
        iv_shangjiafour = (ImageView) findViewById(R.id.iv_shangjiafour);
        iv_shangjiafive = (ImageView) findViewById(R.id.iv_shangjiafive);
        iv_shangjiasix = (ImageView) findViewById(R.id.iv_shangjiasix);
        iv_shangjiaseven = (ImageView) findViewById(R.id.iv_shangjiaseven);
        iv_shangjiaeight = (ImageView) findViewById(R.id.iv_shangjiaeight);

        tv_shangjiaone = (TextView) findViewById(R.id.tv_shangjiaone);
        tv_shangjiatwo = (TextView) findViewById(R.id.tv_shangjiatwo);
        tv_shangjiathree = (TextView) findViewById(R.id.tv_shangjiathree);
        tv_shangjiafour = (TextView) findViewById(R.id.tv_shangjiafour);
        tv_shangjiafive = (TextView) findViewById(R.id.tv_shangjiafive);
        tv_shangjiasix = (TextView) findViewById(R.id.tv_shangjiasix);
        tv_shangjiaseven = (TextView) findViewById(R.id.tv_shangjiaseven);
        tv_shangjiaeight = (TextView) findViewById(R.id.tv_shangjiaeight);

        home_title_back = (LinearLayout) findViewById(R.id.home_title_back);//返回按钮

        iv_search = (ImageView) findViewById(R.id.iv_search);//搜索按钮
        iv_share = (ImageView) findViewById(R.id.iv_share);//分享按钮

        tv_chakangengduo.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        home_title_back.setOnClickListener(this);
        iv_black_left.setOnClickListener(this);
        iv_black_card.setOnClickListener(this);
        iv_second_black.setOnClickListener(this);
        iv_second_black_right.setOnClickListener(this);
        iv_shangjiaone.setOnClickListener(this);
        iv_shangjiatwo.setOnClickListener(this);
        iv_shangjiathree.setOnClickListener(this);
        iv_shangjiafour.setOnClickListener(this);
        iv_shangjiafive.setOnClickListener(this);
        iv_shangjiasix.setOnClickListener(this);
        iv_shangjiaseven.setOnClickListener(this);
        iv_shangjiaeight.setOnClickListener(this);
        iv_invitation.setOnClickListener(this);

    }

    /**
     * Every card case checks both currentInfo and its list size, so a tap before the reply or on
     * an empty list is ignored instead of throwing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_chakangengduo://查看更多
                startActivity(new Intent(CokeActivity.this, CokeMoreActivity.class));
                break;
            case R.id.iv_search://搜索
                startVerifyActivity(SearchActivity.class);
                break;
            case R.id.home_title_back:
                finish();
                break;
            case R.id.iv_share://分享
                String cokeShareURL = DSQShareUtil.getCokeShareURL();
                // The same promotional text is passed for both text arguments, along with the
                // decoded bitmap and the share address.
                new ShareUtils().sharePop(CokeActivity.this, bmp, "会员0元抢200瓶可口可乐，更有好礼大放送。分享立得50元代金值。", "会员0元抢200瓶可口可乐，更有好礼大放送。分享立得50元代金值。", cokeShareURL);
                break;
            case R.id.iv_black_left://黑卡体验
                // The first item's skip_type and linkUrl decide where onClickBanner navigates.
                if (currentInfo != null && currentInfo.blackCardLeftItems.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, currentInfo.blackCardLeftItems.get(0).skip_type, currentInfo.blackCardLeftItems.get(0).linkUrl);
                }
                break;
            case R.id.iv_black_card://黑卡优惠
                if (currentInfo != null && currentInfo.blackCardItems.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, currentInfo.blackCardItems.get(0).skip_type, currentInfo.blackCardItems.get(0).linkUrl);
                }
                break;
            case R.id.iv_second_black://钻石黑卡
                if (currentInfo != null && currentInfo.diamondCardItems.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, currentInfo.diamondCardItems.get(0).skip_type, currentInfo.diamondCardItems.get(0).linkUrl);
                }
                break;
            case R.id.iv_second_black_right://钻石黑卡
                if (currentInfo != null && currentInfo.diamondCardRightItems.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, currentInfo.diamondCardRightItems.get(0).skip_type, currentInfo.diamondCardRightItems.get(0).linkUrl);
                }
                break;
            case R.id.iv_invitation:
                startActivity(new Intent(this, InvitationActivity.class));
                break;

        }
    }
}

/*
 * Screen listing shared experience coupons, with a header that shows the coupon balance and a
 * share button. One record request feeds a paged list: pull-to-refresh reloads page 1 and replaces
 * the list, while the adapter's own load hook fetches the next page and appends it. Tapping the
 * share button asks the server for a coupon code, and a successful reply opens a share popup built
 * around that code.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ShareCouponsAdapter;
import com.lc.dsq.conn.ShareCouponLinkPost;
import com.lc.dsq.conn.ShareCouponsRecordPost;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

/**
 * 体验券
 */
public class ShareCouponActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private ShareCouponsAdapter adapter;
    private View view;
    private TextView balance;
    private TextView tv_share_immediately;
    private String shareCouponCode;

    /**
     * Last page of records received; the load hook reads it to decide whether another page exists,
     * and it is null until the first reply.
     */
    public ShareCouponsRecordPost.Info currentInfo;
    private ShareCouponsRecordPost shareCouponsRecordPost = new ShareCouponsRecordPost(new AsyCallBack<ShareCouponsRecordPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShareCouponsRecordPost.Info info) throws Exception {
            currentInfo = info;
            balance.setText(currentInfo.coupon_sum);
            Log.e("分享券", what + "///");
            // A what of 0 replaces the list and reveals the header; any other value appends, and
            // the load hook passes 1.
            if (what == 0) {
                adapter.setList(info.conponList);
                view.setVisibility(View.VISIBLE);
            } else {
                adapter.addList(info.conponList);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Called as the request ends, to stop the refresh spinner and the adapter's load
            // footer.
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });

    private ShareCouponLinkPost shareCouponLink = new ShareCouponLinkPost(new AsyCallBack<ShareCouponLinkPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShareCouponLinkPost.Info info) throws Exception {
            // Only a code of 200 carries a usable coupon code, which is kept in shareCouponCode
            // and passed straight to the share popup.
            if (info.code == 200) {
                shareCouponCode = info.coupon_code;
                Log.e("ShareLink", what + "///" + shareCouponCode + "//" + info.coupon_code);
                onClickShare(shareCouponCode);
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            Log.e("ShareLink", what + "///" + shareCouponCode);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_coupon);

        // setContentView is synchronous here, so the bound views and the header can be set up
        // straight away.
        onAsyLayoutInit();
    }

    public void onAsyLayoutInit() {
        setTitleName("分享体验券");
        setRightName("分享记录");
        recyclerView.setAdapter(adapter = new ShareCouponsAdapter(this) {
            @Override
            public void onLoad() {
                // Another page exists while total exceeds per_page times current_page. With total
                // 25 and per_page 10, page 2 gives 25 > 20 and loads page 3, and page 3 gives 25 >
                // 30, which stops loading.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    shareCouponsRecordPost.page = currentInfo.current_page + 1;
                    shareCouponsRecordPost.execute(context, false, 1);
                } else {
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                }
            }
        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // XRecyclerView's own load-more is off; paging comes only from the adapter's onLoad above,
        // and onLoadMore below is left empty.
        recyclerView.setLoadingMoreEnabled(false);
        // balance and the share button live in this header, so the record callback can set the
        // balance only after this line has run.
        recyclerView.addHeaderView(view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from((this)).inflate(R.layout.head_share_coupons, null)));
        balance = (TextView) view.findViewById(R.id.balance);
        tv_share_immediately = (TextView) view.findViewById(R.id.tv_share_immediately);
        tv_share_immediately.setOnClickListener(this);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shareCouponsRecordPost.page = 1;
                shareCouponsRecordPost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        shareCouponsRecordPost.execute();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this, ShareRecordListActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_immediately:
                shareCouponLink.execute();
                break;
        }
    }

    public void onClickShare(String shareCouponCode) {
        // The share link ends with the coupon code from the server reply.
        String url = "http://www.shop.example/mobile/butie.html?code=" + shareCouponCode;
        Log.e("哈哈", url);
        // The share configuration is set up before the popup is built; the popup uses a local icon
        // bitmap, a fixed title and text, and the link.
        DSQShareUtil.getHomeShareConfig(this);
        Bitmap bmp = ShareUtils.getLocalBitmap(context, R.mipmap.red_bag_icon);
        ShareUtils mUtils = new ShareUtils();

        mUtils.sharePop(this, bmp, "你有100补贴金待领取", "点击登陆，即刻省钱！", "点击登陆，即刻省钱！", url);
    }

}

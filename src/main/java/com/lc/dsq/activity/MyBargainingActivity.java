/*
 * Lists the user's bargain orders in a paged pull-to-refresh list and lets each row start payment,
 * open the bargaining-help screen or share a bargain link. BargainListPost fills the adapter:
 * request code 0 replaces the list and 1 appends it. Each response is kept in curInfo so the
 * load-more check can tell whether another page exists. The row callbacks read the clicked item's
 * attached order entries to build the extras or share link they pass on. The first page is
 * requested at the end of onCreate, after the listener and adapter are in place.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyBargainingAdapter;
import com.lc.dsq.conn.BargainListPost;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.lc.dsq.recycler.item.MyBargainingItem;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class  MyBargainingActivity extends BaseActivity{
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;


    private MyBargainingAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Item last shared; set by onClickShare before its fields are read.
     */
    private MyBargainingItem curItem;
    /**
     * Paging info of the latest list response; it is null until the first one arrives, and while
     * null load-more never fetches.
     */
    private BargainListPost.Info curInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining);
        setTitleName("我的砍价列表");
        recycler_view.setLoadingMoreEnabled(true);
        recycler_view.setAdapter(adapter = new MyBargainingAdapter(this));
        recycler_view.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));

        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and uses code 0, so the adapter list is
                // replaced rather than appended.
                bargainListPost.page = 1;
                bargainListPost.execute(0);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while the total is above the items covered so far. For example,
                // total 25, current_page 2 and per_page 10 give 25 > 20, so page 3 is requested
                // with code 1 to append; with total 20 it stops.
                if (curInfo != null && curInfo.total > (curInfo.current_page * curInfo.per_page)) {
                    bargainListPost.page += 1;
                    bargainListPost.execute(1);
                } else {
                    // No request is sent on this path, so both indicators are ended here instead
                    // of in onEnd.
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });

         adapter.setOnClickCallback(new MyBargainingAdapter.OnClickCallback() {
            @Override
            public void onClickPay(final MyBargainingItem item) {
                String goods_id = "";
                // Joins the goods ids of the attached entries with commas, e.g. 12 and 7 become
                // "12,7," and then "12,7"; with no entries it stays empty.
                for (int i = 0; i < item.memberOrderAttacheds.size(); i++) {
                    goods_id += item.memberOrderAttacheds.get(i).goods_id + ",";
                }
                if (goods_id.length() > 1) {
                    goods_id = goods_id.substring(0, goods_id.length() - 1);
                }
                // The payment screen gets the order totals; integral is widened to double, the
                // store amount is fixed at "0" and from_type marks a bargain payment.
                startVerifyActivity(PayTypeActivity.class,
                        new Intent().putExtra("price", item.price)
                                .putExtra("shop_order_number", item.shop_order_number)
                                .putExtra("goods_id", goods_id)
                                .putExtra("sum_integral", (double) item.integral)
                                .putExtra("sum_coin", item.which_currency)
                                .putExtra("sum_coupon", item.coupon_price)
                                .putExtra("sum_store", "0")
                                .putExtra("from_type", PayTypeActivity.FROM_BARGAIN));

            }

            @Override
            public void onClickShow(MyBargainingItem item) {
                String url = "";
                // Only the first attached entry's order_id is passed; without entries an empty id
                // is sent.
                if (item.memberOrderAttacheds != null && item.memberOrderAttacheds.size() > 0) {
                    url = item.memberOrderAttacheds.get(0).order_id;
                }
                startActivity(new Intent(MyBargainingActivity.this, HelpBargainingActivity.class)
                        .putExtra("order_id", url));
            }

            @Override
            public void onClickShare(MyBargainingItem item) {
                curItem=item;
                String title = curItem.shop.title;
                String description = curItem.shop.description;
                String orderId = "";

                String url ="";
                // The first attached entry supplies both the order id for the link and the
                // thumbnail image; with none, both stay empty.
                if (curItem.memberOrderAttacheds != null && curItem.memberOrderAttacheds.size() > 0) {
                    orderId = curItem.memberOrderAttacheds.get(0).order_id;
                    url  = curItem.memberOrderAttacheds.get(0).thumb_img;
                }

                // The order id is appended inside the redirect_uri of an OAuth authorize address,
                // so the redirect target carries that order.
                String shareUrl="https://open.weixin.qq.com/connect/oauth2/authorize?" +
                        "appid=YOUR_WECHAT_APP_ID&redirect_uri=http://www.bargain.example/mobile/for_bargain" +
                        ".html?order_id="+orderId+"&response_type=code&scope=snsapi_userinfo&state=123" +
                        "&connect_redirect=1#wechat_redirect";
                new ShareUtils().sharePop(MyBargainingActivity.this, url, title, description,description, shareUrl);
            }
        });

        bargainListPost.page = 1;
        bargainListPost.execute(0);
    }
    /**
     * Created as a field initializer, so it exists before onCreate registers the listeners that
     * call it.
     */
    private BargainListPost bargainListPost = new BargainListPost(new AsyCallBack<BargainListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, BargainListPost.Info info) throws Exception {
            curInfo = info;
            if (info.list != null) {
                // Code 1 comes only from onLoadMore; the first load and refresh both use 0.
                if (what == 1) {
                    adapter.addList((List) info.list);
                } else {
                    adapter.setList((List) info.list);
                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are ended because the request code is not checked here.
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }
    });



    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShareCouponGet.Info info) throws Exception {
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });
}

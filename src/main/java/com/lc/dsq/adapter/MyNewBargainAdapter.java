/*
 * Lists bargain deposit orders in one of two layouts, ongoing or completed, chosen by the
 * adapter's type. The constructor stores the type in a static field, and the static holder reads
 * it both to pick its layout and to decide how to bind each row. An ongoing row runs a countdown
 * to the order's end time. When the countdown finishes, the row is marked expired and a status
 * change is sent through one shared request object. Its buttons open the goods page, a share
 * dialog, or the payment screen after a pay callback is registered. A completed row shows the paid
 * and deducted amounts and opens a detail dialog.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.NewMyBargainActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.conn.ChangeOrderStatusGet;
import com.lc.dsq.conn.MobileOrderPayValidateOrderPost;
import com.lc.dsq.dialog.BargainDialog;
import com.lc.dsq.dialog.BargainThirtyShareDialog;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.CountDownTextView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyNewBargainAdapter  extends AppRecyclerAdapter {

    /**
     * Values for the constructor's type argument; with any other value resourceId returns 0 and
     * load binds nothing.
     */
    public static final int COMPLETED = 1;
    public static final int ONGOING = 2;

    /**
     * Static so the static nested holder can read it; every holder sees whichever value the most
     * recently constructed adapter stored.
     */
    private static int type;

    public MyNewBargainAdapter(Context context,int type) {
        super(context);
        this.type = type;
        addItemHolder(MyNewBargainItem.class, MyNewBargainOnGoingView.class);
    }
    /**
     * One request object shared by all rows: each finished countdown sets its order_id and
     * executes it, and the empty success handler means the response is not used.
     */
    private static ChangeOrderStatusGet  orderStatusGet = new ChangeOrderStatusGet(new AsyCallBack<ChangeOrderStatusGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ChangeOrderStatusGet.Info info) throws Exception {

        }
    });

    /**
     * Row data for one bargain order; load treats status "0" as running with a countdown and "5"
     * as expired, and the pay button needs integral and which_currency to parse as doubles.
     */
    public static class MyNewBargainItem extends Item implements Serializable {

        public String goods_id;
        public String picUrl;
        public String title;
        public String market_price;
        public String price;
        public String status;
        public String order_id;
        public String order_number;
        public String integral;
        public String which_currency;
        public String coupon_price;
        public String bargain_money;
        public String deduvtion_money;
        public long time;
        public String real_price;
        public long end_time;
        public long create_time;
        public List<BargainBean> bargainBeans = new ArrayList<>();
    }

    /**
     * One participant record attached to an order through bargainBeans.
     */
    public static class BargainBean{
        public String bargain_order_id;
        public String open_id;
        public String id;
        public String avatar;
        public String nickname;
        public String creat_time;
        public String amount;

    }

     MobileOrderPayValidateOrderPost mobileOrderPayValidateOrderPost = new MobileOrderPayValidateOrderPost(new AsyCallBack<MobileOrderPayValidateOrderPost>() {
         @Override
         public void onFail(String toast, int what) throws Exception {

         }

         @Override
         public void onSuccess(String toast, int what, MobileOrderPayValidateOrderPost mobileOrderPayValidateOrderPost) throws Exception {

         }

         @Override
         public void onEnd(String toast, int what) throws Exception {

         }
     });

    /**
     * Row holder for both layouts; load branches on the same static type that resourceId uses, so
     * the views it touches match the inflated layout.
     */
    public static class MyNewBargainOnGoingView extends ViewHolder<MyNewBargainItem> {

        @BoundView(R.id.iv_img)
        private ImageView iv_img;

        @BoundView(R.id.tv_title)
        private TextView tv_title;

        @BoundView(R.id.tv_market_price)
        private TextView tv_market_price;

        @BoundView(R.id.tv_price)
        private TextView tv_price;

        @BoundView(value = R.id.tv_pay, isClick = true)
        private TextView tv_pay;

        @BoundView(R.id.tv_explain)
        private TextView tv_explain;

        @BoundView(value = R.id.tv_kan, isClick = true)
        private TextView tv_kan;

        @BoundView(value = R.id.tv_see , isClick = true )
        private TextView tv_see;

        @BoundView(R.id.ll_time)
        private LinearLayout ll_time;

        private List<Boolean> booleans = new ArrayList<>();

        @BoundView(R.id.countDown)
        private CountDownTextView countdownView;

        public MyNewBargainOnGoingView(AppRecyclerAdapter adapter,Context context,View itemView ) {
            super(adapter, context, itemView);
        }
        @Override
        public int resourceId() {
            if (type == ONGOING){
                return R.layout.item_mybargain_ongoing;
            }else if (type== COMPLETED){
                return R.layout.item_mybargain_completed;
            }

            return 0;
        }

        @Override
        public void load(final int position, final MyNewBargainItem item) {
            switch (type){
                case ONGOING:
                    GlideLoader.getInstance().get("http://www.mall.example/" + item.picUrl,iv_img);
                    tv_title.setText(item.title);
                    tv_market_price.setText(item.market_price);
                    tv_price.setText("定金" + item.price + "元");
                    if (item.status.equals("0")){
                        booleans.add(true);
                    }else if (item.status.equals("5")){
                        booleans.add(false);
                    }

                    // Status "0": any countdown left from a recycled row is cancelled before a new
                    // one starts for end_time minus now, in the same units as end_time; for
                    // example, end_time 5000 and now 2000 pass 3000 to setTime.
                    if (item.status.equals("0")) {

                            ll_time.setVisibility(View.VISIBLE);
                            if (countdownView != null){
                                countdownView.cancel();
                            }
                            long currenttime = DSQTimeUtils.getCurTime();
                            long times = item.end_time - currenttime;
                            // The cast requires the adapter's context to be an Activity.
                            countdownView.setTime((Activity) context, times);
                            // Amounts are wrapped in font tags so Html.fromHtml renders them in
                            // red.
                            Spanned spanned = Html.fromHtml("已砍掉定金<font color=#f50708>" + item.bargain_money + "</font>元，只需支付定金<font color=#f50708>" + item.real_price + "</font>元");
                            tv_explain.setText(spanned);

                        tv_kan.setText("继续砍定金");
                    }else if (item.status.equals("5")){

                        // Status "5": the deposit window has passed, so the timer is stopped, the
                        // time row hidden, and the button relabeled to start a new bargain.
                        countdownView.cancel();
                        tv_explain.setText("很遗憾，在有效时间内没有支付定金");
                        tv_kan.setText("重砍一次");
                        ll_time.setVisibility(View.INVISIBLE);

                    }
                    // Set on every bind, replacing the previous row's callback. On finish the item
                    // is marked "5" locally so the pay button takes the expired path, the server
                    // is told through the shared request, and the row switches to the expired
                    // texts without a rebind.
                    countdownView.setOnCountDownTimerCallBack(new CountDownTextView.OnCountDownTimerCallBack() {
                        @Override
                        public void onCountDownFinish() {
                            item.status = "5";
                            orderStatusGet.order_id = item.order_id;
                            orderStatusGet .execute(false);
                            tv_explain.setText("很遗憾，在有效时间内没有支付定金");
                            tv_kan.setText("重砍一次");
                            ll_time.setVisibility(View.INVISIBLE);


                        }
                    });


                    tv_kan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button's current label decides the action: the expired label
                            // reopens the goods page, and any other label opens the share dialog
                            // for this order.
                            if ("重砍一次".equals(tv_kan.getText().toString())){
                                NormalGoodDetailsActivity.StartActivity(context,item.goods_id);
                            }else {

                                BargainThirtyShareDialog bargainDialog = new BargainThirtyShareDialog(context,item);
                                bargainDialog.show();

                            }


                        }
                    });

                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expired orders go back to the goods page instead of paying.
                            if (item.status.equals("5")){
                                NormalGoodDetailsActivity.StartActivity(context,item.goods_id);
                            }else {

                                // The callback is registered before the payment screen starts so
                                // the result can reach this row. A matching order number notifies
                                // removal at this holder's position, and the whole list is
                                // refreshed either way.
                                BaseApplication.INSTANCE.addAppCallBack(NewMyBargainActivity.PayCallBack.class, new NewMyBargainActivity.PayCallBack() {
                                    @Override
                                    public void onPaySucceed(String order_num) {
                                        if (item.order_number != null && order_num != null){
                                            if (item.order_number.equals(order_num)) {
                                                adapter.notifyItemRemoved(getAdapterPosition());
                                            }
                                        }
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                                // Double.valueOf throws if integral or which_currency is null or
                                // not numeric, so both must hold numbers here; the store amount is
                                // always sent as "0".
                                context.startActivity(new Intent(context, PayTypeActivity.class)
                                        .putExtra("price", item.real_price)
                                        .putExtra("shop_order_number", item.order_number)
                                        .putExtra("goods_id", item.goods_id)
                                        .putExtra("sum_integral",  Double.valueOf(item.integral))
                                        .putExtra("sum_coin", Double.valueOf(item.which_currency))
                                        .putExtra("sum_coupon", item.coupon_price)
                                        .putExtra("sum_store", "0")
                                        .putExtra("from_type", PayTypeActivity.FROM_BARGAIN_THIRTY_PAY));

                            }

                        }
                    });

                    break;
                // A completed row shows the deposit paid and the amount deducted, and the see
                // button opens a dialog for this order.
                case COMPLETED:
                    GlideLoader.getInstance().get("http://www.mall.example/" + item.picUrl,iv_img);
                    tv_title.setText(item.title);
                    tv_market_price.setText(item.market_price);
                    Spanned spanneds = Html.fromHtml("已付定金<font color=#f50708>" + item.real_price + "</font>元，成功抵扣<font color=#f50708>" + item.deduvtion_money + "</font>元");
                    tv_explain.setText(spanneds);
                    tv_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BargainDialog bargainDialog = new BargainDialog(context,item);
                            bargainDialog.show();
                        }
                    });
                    break;

            }


        }
    }

}

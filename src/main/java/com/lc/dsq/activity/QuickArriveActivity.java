/*
 * Sells a speed privilege in three levels, each shown as a tab over a three-column grid of plans
 * loaded from the server. Tapping a tab highlights it, records selectIndex and reloads the grid
 * and description through quickArrivePostVip. The pay button needs a chosen payment type and a
 * loaded plan list; it sends the first plan marked selected to rainbowCardOpeningPost. That
 * request's success stores curInfo and starts Alipay or WeChat Pay by currentType, and a
 * successful payment shows a dialog whose confirm closes the screen.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.QuickArriveList2Adapter;
import com.lc.dsq.bean.QuickArriveBean;
import com.lc.dsq.conn.ConfirmSpeedOpening2Post;
import com.lc.dsq.conn.QuickArrivePostVip;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class QuickArriveActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_describe)
    private TextView tv_describe;
    @BoundView(R.id.tv_lv1)
    private TextView tv_lv1;
    @BoundView(R.id.tv_lv2)
    private TextView tv_lv2;
    @BoundView(R.id.tv_lv3)
    private TextView tv_lv3;
    @BoundView(R.id.v_lv1)
    private View v_lv1;
    @BoundView(R.id.v_lv2)
    private View v_lv2;
    @BoundView(R.id.v_lv3)
    private View v_lv3;
    @BoundView(R.id.recycler_view)
    private RecyclerView recyclerView;
    /**
     * Tab index 0, 1 or 2, mapped by requestPost to level "1", "2" or "3"; it starts at 0, so the
     * first load asks for level 1.
     */
    private int selectIndex = 0;
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;
    //微信、支付宝条目
    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private ViewGroup wx;
    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private ViewGroup zfb;
    public static final int PAY_YE = 1;
    public static final int PAY_ZFB = 2;
    public static final int PAY_WX = 3;
    /**
     * Stays 0 until a payment row is tapped, and the pay button refuses to continue while it is 0.
     */
    private int currentType;
    @BoundView(isClick = true, value = R.id.rl_lv1)
    private RelativeLayout rl_lv1;
    @BoundView(isClick = true, value = R.id.rl_lv2)
    private RelativeLayout rl_lv2;
    @BoundView(isClick = true, value = R.id.rl_lv3)
    private RelativeLayout rl_lv3;
    public QuickArriveList2Adapter adapter;
    public Context context;
    public onRefreshListener refreshListener;
    /**
     * Filled by rainbowCardOpeningPost's success handler just before zfb() or wx() read its order
     * fields.
     */
    private ConfirmSpeedOpening2Post.Info curInfo;

    @BoundView(isClick = true, value = R.id.quick_jingcai_explain)
    private TextView quick_jingcai_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quick_arrive);
        context = this;
        initData();
    }

    private void initData() {

        // Enlarges the first tab so the starting highlight matches selectIndex 0.
        tv_lv1.setTextSize(25);
        requestPost();
    }

    public void setOnRefreshListener(onRefreshListener listener) {
        this.refreshListener = listener;

    }

    public interface onRefreshListener {
        void onRefresh(int type);

        void onLoadMore(int type);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each response replaces arriveBean, builds a new adapter and sets a three-column grid, so
     * every tab switch fully rebuilds the list.
     */
    private QuickArrivePostVip quickArrivePostVip = new QuickArrivePostVip(new AsyCallBack<QuickArriveBean>() {
        @Override
        public void onSuccess(String toast, int type, QuickArriveBean bean) throws Exception {
            Log.e("请求结果", bean.getContent());

            QuickArriveActivity.this.arriveBean = bean;
            recyclerView.setAdapter(new QuickArriveList2Adapter(context, bean.getData()));
            GridLayoutManager layoutManager = new GridLayoutManager(QuickArriveActivity.this.context,3);
            recyclerView.setLayoutManager(layoutManager);
            tv_describe.setText(bean.getContent());
        }
    });

    /**
     * For example, selectIndex 2 gives "3"; any other value keeps the default "1".
     */
    public void requestPost() {
        String select = "1";
        if (selectIndex == 1) select = "2";
        else if (selectIndex == 2) select = "3";
        else if (selectIndex == 0) select = "1";

        quickArrivePostVip.lv = select;
        quickArrivePostVip.execute();
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    private QuickArriveBean arriveBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_type_wx://微信
                // Both rows are cleared before the tapped one is checked, so only one payment row
                // shows as checked.
                setSelete(zfb, false);
                setSelete(wx, false);
                setSelete((ViewGroup) v, true);
                currentType = PAY_WX;
                break;
            case R.id.pay_type_zfb://支付宝
                setSelete(zfb, false);
                setSelete(wx, false);
                setSelete((ViewGroup) v, true);
                currentType = PAY_ZFB;
                break;
            case R.id.tv_pay:
                // Checks run in order: no payment type shows a toast, then no plan list yet
                // returns silently.
                if (currentType == 0) {
                    UtilToast.show("请选择支付方式");
                    return;
                }
                if (arriveBean == null) {
                    return;
                }
                // Only the first plan whose select is "1" is sent, since the loop breaks after
                // executing; if none is marked, nothing is requested.
                for (int i = 0; i < arriveBean.getData().size(); i++) {
                    QuickArriveBean.DataBean click = arriveBean.getData().get(i);
                    Log.e("获取的值",click.getSelect() + "//" + click.getPre_price());
                    if (click.getSelect().equals("1")) {
                        Log.e("获取的值","去支付"+click.getPre_price());
                        // Duration, price and level are written into the shared post object right
                        // before execute, so they carry the chosen plan.
                        rainbowCardOpeningPost.day = String.valueOf(click.getDura());
                        rainbowCardOpeningPost.price = click.getPrice();
                        rainbowCardOpeningPost.lv = String.valueOf(click.getLevel());
                        rainbowCardOpeningPost.execute();
                        break;

                    }
                }
                break;
            case R.id.rl_lv1:
                // Each tab branch enlarges its own label to 25, shows its underline, resets the
                // other two to 20 and hidden, then reloads that level.
                selectIndex = 0;
                tv_lv1.setTextSize(25);
                v_lv1.setVisibility(View.VISIBLE);
                tv_lv2.setTextSize(20);
                v_lv2.setVisibility(View.GONE);
                tv_lv3.setTextSize(20);
                v_lv3.setVisibility(View.GONE);
                requestPost();
                break;
            case R.id.rl_lv2:
                selectIndex = 1;
                tv_lv1.setTextSize(20);
                v_lv1.setVisibility(View.GONE);
                tv_lv2.setTextSize(25);
                v_lv2.setVisibility(View.VISIBLE);
                tv_lv3.setTextSize(20);
                v_lv3.setVisibility(View.GONE);
                requestPost();
                break;
            case R.id.rl_lv3:
                selectIndex = 2;
                tv_lv1.setTextSize(20);
                v_lv1.setVisibility(View.GONE);
                tv_lv2.setTextSize(20);
                v_lv2.setVisibility(View.GONE);
                tv_lv3.setTextSize(25);
                v_lv3.setVisibility(View.VISIBLE);
                requestPost();
                break;

            case R.id.quick_jingcai_explain: // 开启彩虹卡说明
                startActivity(new Intent(context, RainbowCardOpenExplainActivity.class));
                break;

        }
    }

    /**
     * Launches Alipay from the current activity with curInfo's order data; any exception while
     * building or starting the payment is printed and swallowed.
     */
    public void zfb() {
        try {
            ALiPayAction aliPayAction = new ALiPayAction(BaseApplication.INSTANCE.currentActivity(),
                    "http://www.shop.example/index.php/interfaces/ali_pay/speed_notifyurl") {
                @Override
                protected void onSuccess() {
                    onPaySuccess();
                }

                @Override
                protected void onEnd() {
                    // Dismisses the shared loading indicator whether the payment succeeded or
                    // failed.
                    Http.getInstance().dismiss();
                }

                @Override
                protected void onFail() {
                    onPayCancel();
                }
            };
            aliPayAction.pay("大商圈支付", curInfo.information_alipy,  curInfo.pay_number, curInfo.price);
            DSQUmengLog.onAliPayEvent(context, "http://www.shop.example/index.php/interfaces/ali_pay/speed_notifyurl", "大商圈支付",
                    curInfo.information_alipy, curInfo.pay_number, curInfo.price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void wx() {
        // The result callback is registered under QuickArriveCallBack's class before payment
        // starts, so the WeChat result can be routed back to this screen.
        BaseApplication.INSTANCE.addAppCallBack(QuickArriveCallBack.class, new QuickArriveCallBack() {
            @Override
            public void onSucceed() {
                onPaySuccess();
            }

            @Override
            public void onCancel() {
                onPayCancel();
            }
        });
        BaseApplication.WXPayAction.pay("大商圈支付", curInfo.information_wechat, curInfo.pay_number
                , Math.round(Double.valueOf(curInfo.price) * 100) + "");
        DSQUmengLog.onWxPayEvent(context, "http://www.shop.example/index.php/interfaces/wx_pay/notifyurl","大商圈支付", curInfo.information_wechat,
                curInfo.pay_number, Math.round(Double.valueOf(curInfo.price) * 100) + "");
        Log.e("微信支付", curInfo.information_wechat+"///"+curInfo.pay_number+"///"+ Math.round(Double.valueOf(curInfo.price) * 100));
    }

    /**
     * Assumes the row's third child (index 2) is a CheckView; another layout would fail the cast.
     */
    public void setSelete(ViewGroup viewGroup, boolean isSselete) {
        CheckView checkView = (CheckView) viewGroup.getChildAt(2);
        checkView.setCheck(isSselete);
    }

    public void onPaySuccess() {
        // Confirming the success dialog closes this screen.
        RainbowCardActiveDialog selectPopupWindwo = new RainbowCardActiveDialog(context, "开通加速特权", "恭喜您开通加速特权") {
            @Override
            public void onCommit() {
                finish();
            }
        };

        selectPopupWindwo.show();
    }

    public void onPayCancel() {
    }

    /**
     * Result hook that the WeChat payment flow calls on this screen: onSucceed after a successful
     * payment, onCancel otherwise.
     */
    public abstract static class QuickArriveCallBack implements AppCallBack {

        public abstract void onSucceed();

        public abstract void onCancel();

    }

    // 确认开通加速特权，成功后按所选方式发起支付
    private ConfirmSpeedOpening2Post rainbowCardOpeningPost = new ConfirmSpeedOpening2Post(new AsyCallBack<ConfirmSpeedOpening2Post.Info>() {
        @Override
        public void onSuccess(String toast, int type, ConfirmSpeedOpening2Post.Info info) throws Exception {
            // Stores the order before dispatch; if currentType is neither Alipay nor WeChat, no
            // payment starts.
            curInfo = info;
            if (currentType == PAY_ZFB) {
                zfb();
            } else if (currentType == PAY_WX) {
                wx();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Shows the server's failure message to the user.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });
}

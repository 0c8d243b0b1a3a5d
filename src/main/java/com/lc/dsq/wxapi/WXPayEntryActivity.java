/*
 * Receives the WeChat Pay result and routes it to whichever payment screen is currently on top.
 * onCreate and onNewIntent pass the incoming intent to BaseApplication.WXPayAction, which delivers
 * the result to onResp. onResp uses the is… predicates to identify the current activity, and for
 * PayTypeActivity also its from_type. It then calls the matching callback object from
 * BaseApplication.getAppCallBack, or opens an order screen. Order of the if chains matters, since
 * the first predicate that matches wins. Every path then removes the MyOrderWXCallBack entry and
 * closes this activity.
 */
package com.lc.dsq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.DirectPaymentActivity;
import com.lc.dsq.activity.HuiminBlackCardRechargeActivity;
import com.lc.dsq.activity.LifeCircleOrderActivity;
import com.lc.dsq.activity.MyOrderActivity;
import com.lc.dsq.activity.OrderDetailsActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.activity.QuickArriveActivity;
import com.lc.dsq.activity.RainbowCardOpenNewActivity;
import com.lc.dsq.activity.RechargeActivity;
import com.lc.dsq.activity.RechargeSuccessActivity;
import com.lc.dsq.activity.SearchOrderActivity;
import com.lc.dsq.activity.SpeedOpeningActivity;
import com.lc.dsq.activity.StoreValueCardRechargeActivity;
import com.lc.dsq.activity.VipRenewalUpgradeActivity;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.fragment.CarFragment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.WXPayAction.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this newer intent instead of the one that first
        // created the activity.
        setIntent(intent);
        BaseApplication.WXPayAction.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // This is called before the switch, so it runs for every result code, including ones that
        // match no case.
        Http.getInstance().dismiss();
        // These are the WeChat SDK result codes: 0 is success, -1 is a general failure and -2 is
        // user cancel. Any other code matches no case and goes straight to the cleanup after the
        // switch.
        switch (resp.errCode) {
            case 0:
                UtilToast.show("支付成功");
                if (isRecharge()) {
                    try {
                        // The order number and amount come from the callback that getAppCallBack
                        // returns for RechargeActivity. If that lookup or cast throws, the catch
                        // below skips both the screen start and finishActivity.
                        startActivity(new Intent(this, RechargeSuccessActivity.class)
                                .putExtra("order_number", ((RechargeActivity.RechargeCallBack) BaseApplication.INSTANCE
                                        .getAppCallBack(RechargeActivity.class)).getOrder())
                                .putExtra("money",
                                        ((RechargeActivity.RechargeCallBack) BaseApplication.INSTANCE.getAppCallBack(RechargeActivity.class))
                                                .getMoney())
                        );
                        BaseApplication.INSTANCE.finishActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkActivity() || isStorePay() || isOfflinePayment() || isGoodDetails() || isStoreValue()
                        || isDirectPayment() || isBargainThirtyPay()) {
                    // This branch covers MyOrderActivity, OrderDetailsActivity and
                    // SearchOrderActivity, plus PayTypeActivity with from_type 1, 2, 3, 7, 8, 10
                    // or 12, StoreValueCardRechargeActivity and DirectPaymentActivity. All of them
                    // are notified through the same MyOrderWXCallBack.
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isMyOrder()) {
                    // Reached only for PayTypeActivity with from_type 6. The order number is read
                    // from the screen's orderShopItem before that screen is finished below.
                    try {
                        if (BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())) {
                            String number = ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).orderShopItem.order_number;
                            // removeNumber and onPaySuccess each have their own try, so a failure
                            // in the first still lets the second run.
                            try {
                                ((MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class))
                                        .removeNumber(number);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                float price = ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).orderShopItem.price;
                                ((MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class))
                                        .onPaySuccess(number, price);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseApplication.INSTANCE.finishActivity();
                } else if (isRainbowCardOpening()) {
                    try {
                        ((RainbowCardOpenNewActivity.RainbowCardOpenNewCallBack) BaseApplication.INSTANCE.getAppCallBack(RainbowCardOpenNewActivity.RainbowCardOpenNewCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isQuickToAccount()) {
                    Log.e("快速到账", "快速到账");
                    Log.d("快速到账", "onPayFinish,errCode=" + resp.errCode);
                    try {
                        ((QuickArriveActivity.QuickArriveCallBack) BaseApplication.INSTANCE.getAppCallBack(QuickArriveActivity.QuickArriveCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isXufeiShengji()) {
                    Log.e("续费升级", "续费升级");
                    Log.d("续费升级", "onPayFinish,errCode=" + resp.errCode);
                    try {
                        ((VipRenewalUpgradeActivity.VipRenewalUpgradeCallBack) BaseApplication.INSTANCE.getAppCallBack(VipRenewalUpgradeActivity.VipRenewalUpgradeCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isHuimiBlackCard()) {
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isLifeCircle()) {
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isSpeed()) {
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onSucceed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A PayTypeActivity from_type that no predicate above covers, such as 5, ends
                    // here. The cart is refreshed for the stored uid, then the full order list
                    // opens with type "all".
                    try {
                        ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(this, MyOrderActivity.class)
                            .putExtra("type", "all"));
                }
                break;
            // Fall-through is intentional: a failure shows both the failure toast and the cancel
            // toast, then runs the same cancel routing as -2.
            case -1:
                UtilToast.show("支付失败");
                // falls through to the cancel handling
            case -2:
                UtilToast.show("支付取消");
                Log.e("onResp: ", "" + isRecharge());
                // The cancel chain tests isBargainThirty, which is from_type 7 only, where the
                // success chain tests 7 or 8. So a cancelled from_type 8 payment reaches the final
                // else, which calls onCancel and opens MyOrderActivity. For the screens listed
                // here, nothing is called apart from the shared steps below.
                if (isRecharge() || checkActivity() || isStorePay() || isStoreValue() || isDirectPayment()
                        || isBargainThirty() || isHuimiBlackCard()) {

                } else if (isRainbowCardOpening()) {
                    //调回调 cancle
                    try {
                        ((RainbowCardOpenNewActivity.RainbowCardOpenNewCallBack) BaseApplication.INSTANCE.getAppCallBack(RainbowCardOpenNewActivity.RainbowCardOpenNewCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isQuickToAccount()) {
                    //调回调 cancle
                    try {
                        ((QuickArriveActivity.QuickArriveCallBack) BaseApplication.INSTANCE.getAppCallBack(QuickArriveActivity.QuickArriveCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isXufeiShengji()) {
                    //调回调 cancle
                    try {
                        ((VipRenewalUpgradeActivity.VipRenewalUpgradeCallBack) BaseApplication.INSTANCE.getAppCallBack(VipRenewalUpgradeActivity.VipRenewalUpgradeCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isLifeCircle()) {
                    //调回调 cancle
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Life-circle orders open their own order list on cancel. The other branches
                    // either stay on the current screen or open MyOrderActivity.
                    startActivity(new Intent(this, LifeCircleOrderActivity.class).putExtra("type", "all"));
                } else if (isSpeed()) {
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ((MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE.getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class))
                                .onCancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(this, MyOrderActivity.class)
                            .putExtra("type", "all"));
                }
                // Runs for both failure and cancel, whichever branch ran above.
                BaseApplication.INSTANCE.finishActivity(PayTypeActivity.class);
                break;
        }
        // Cleanup runs after the switch, so it applies on success, failure, cancel and unknown
        // codes alike.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        finish();
    }

    /**
     * 判断当前的activity
     */
    private boolean checkActivity() {
        // Screens are identified by comparing the class toString of
        // BaseApplication.INSTANCE.currentActivity() with each candidate class, so each predicate
        // depends on which activity that call returns at the moment the result arrives.
        String current = BaseApplication.INSTANCE.currentActivity().getClass().toString();
        if (current.equals(MyOrderActivity.class.toString()) || current.equals(OrderDetailsActivity.class.toString()) || current.equals(SearchOrderActivity.class.toString())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isRecharge() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(RechargeActivity.class.toString());
    }

    /**
     * The && checks the class first, so the cast to PayTypeActivity and the from_type read only
     * happen when the current activity really is a PayTypeActivity.
     */
    private boolean isStorePay() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 1;
    }

    /**
     * from_type values 2, 10 and 12 all count as offline payment.
     */
    private boolean isOfflinePayment() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 2) || ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 10 || ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 12);
    }

    private boolean isGoodDetails() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 3;
    }

    private boolean isWinePay() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 5;
    }

    private boolean isStoreValue() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(StoreValueCardRechargeActivity.class.toString());
    }

    private boolean isMyOrder() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 6;
    }

    private boolean isBargainThirty() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 7;
    }

    /**
     * Matches from_type 7 or 8. isBargainThirty above matches 7 only.
     */
    private boolean isBargainThirtyPay() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && (((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 7 || ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 8);
    }

    private boolean isDirectPayment() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(DirectPaymentActivity.class.toString());
    }

    private boolean isHuimiBlackCard() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(HuiminBlackCardRechargeActivity.class.toString());
    }

    private boolean isXufeiShengji() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(VipRenewalUpgradeActivity.class.toString());
    }

    /**
     * 判断是否是快速到账
     */
    private boolean isQuickToAccount() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(QuickArriveActivity.class.toString());
    }

    public boolean isRainbowCardOpening() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(RainbowCardOpenNewActivity.class.toString());
    }

    private boolean isLifeCircle() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(PayTypeActivity.class.toString())
                && ((PayTypeActivity) BaseApplication.INSTANCE.currentActivity()).from_type == 13;
    }

    public boolean isSpeed() {
        return BaseApplication.INSTANCE.currentActivity().getClass().toString().equals(SpeedOpeningActivity.class.toString());
    }

    /**
     * Requests from WeChat need no handling here; only payment responses in onResp are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }
}

/*
 * Hosts the exchange and refund screen with two tabs, each showing one fragment through a
 * NavigationManager. The tab text views are bound as click targets, and onClick both restyles the
 * tabs and shows the matching fragment. The launching intent's "type" is copied into a static
 * field, and the intent is exposed to fragments through ChangRefundCallBack. StartActivity stores
 * a caller's RefundCallBack in a static field, which onDestroy clears.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.fragment.ChangRefundApplyFragment;
import com.lc.dsq.fragment.ChangRefundRecordFragment;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.util.UtilKeyBoard;

public class ChangRefundActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.chang_refund_chang)
    private TextView chang;
    @BoundView(isClick = true, value = R.id.chang_refund_refund)
    private TextView refund;


    private Intent intent;


    private NavigationManager navigationManager;

    /**
     * Static, so it is shared by every instance; "-1" is replaced by the intent's "type" extra in
     * onAsyLayoutInit, or by null if that extra is absent.
     */
    public static String type = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_chang_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退换货");
        intent = getIntent();
        type = intent.getStringExtra("type");
        setAppCallBack(new ChangRefundCallBack());
        // The order of the two fragment classes fixes which fragment each show call switches to.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.changing_refunding_content);
        navigationManager.addFragment(new Class[]{ChangRefundApplyFragment.class, ChangRefundRecordFragment.class});
        // Selects the exchange tab on first display.
        onClick(chang);
    }


    public void setTab(TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.e7));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }


    @Override
    public void onClick(View v) {
        // Both tabs are reset before the tapped one is highlighted, so exactly one looks selected;
        // v must be a TextView.
        setTab(chang, false);
        setTab(refund, false);
        setTab((TextView) v, true);
        switch (v.getId()) {
            case R.id.chang_refund_chang:
                navigationManager.show(ChangRefundApplyFragment.class);
                break;
            case R.id.chang_refund_refund:
                navigationManager.show(ChangRefundRecordFragment.class);
                break;
        }
    }

    public static RefundCallBack RefundCallBack;

    public interface RefundCallBack {
        void onRefund();
    }

    @Override
    protected void onDestroy() {
        RefundCallBack = null;
        super.onDestroy();
    }

    /**
     * Stores the callback statically before launching, together with the order number, express
     * number and type extras.
     */
    public static void StartActivity(Context context, String type, String shop_order_number, String express_number, RefundCallBack callBack) {
        RefundCallBack = callBack;
        context.startActivity(new Intent(context, ChangRefundActivity.class).putExtra("shop_order_number", shop_order_number).putExtra("express_number", express_number).putExtra("type", type));
    }

    /**
     * Lets fragments reach this activity's launching intent through the registered app callback.
     */
    public class ChangRefundCallBack implements AppCallBack {
        public Intent getIntent() {
            return intent;
        }
    }

    @Override
    public void onBack(View v) {
        // The apply fragment's input may be absent or of another type; any exception is ignored,
        // so back always finishes the activity.
        try {
            UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.chang_refund_apply_cause));
        } catch (Exception e) {

        }
        finish();
    }
}

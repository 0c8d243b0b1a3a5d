/*
 * Centered payment-failure dialog. As soon as it is constructed, it fetches a contact phone number
 * through ContactGet and shows it in the phone view; tapping that view dials the number. The
 * cancel button dismisses, opens MyOrderActivity with type "0", and asks BaseApplication to finish
 * the pay-type, order-confirmation and goods-detail activities.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ConfirmOrderActivity;
import com.lc.dsq.activity.MyOrderActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.conn.ContactGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

public class PayFailDialog extends BaseDialog {
    @BoundView(R.id.phone)
    private TextView phone;
    private ContactGet contactGet = new ContactGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int what, String phoneNo) throws Exception {
            // A non-empty number goes into the view. Otherwise the returned toast message is shown
            // and the view keeps its layout text.
            if (!phoneNo.equals("")) {
                phone.setText(phoneNo);
            } else {
                UtilToast.show(toast);
            }

        }
    });

    public PayFailDialog(@NonNull final Context context) {
        super(context);
        setContentView(R.layout.dialog_pay_fail);
        this.getWindow().setGravity(Gravity.CENTER);

        // The request starts before the listeners below are attached, and its result arrives only
        // through the callback above.
        contactGet.execute();

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever the view shows at tap time, which is the layout text until the
                // request succeeds.
                UtilApp.call(phone.getText().toString());
            }
        });
        this.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The order list is started before the purchase-flow activities are finished.
                context.startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
                BaseApplication.INSTANCE.finishActivity(PayTypeActivity.class);
                BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
            }
        });
    }
}

/*
 * Shows a customer service phone number fetched from the server and links to a feedback screen.
 * Tapping the phone row requests the call permission under request code 89. PermissionGen then
 * invokes callPhone, which dials whatever text the phone row shows. The system permission results
 * must be forwarded to PermissionGen for that link to fire.
 */
package com.lc.dsq.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ServicePhoneAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.customeservice_phone, isClick = true)
    private ViewGroup phone;

    @BoundView(value = R.id.customeservice_feedback, isClick = true)
    private ViewGroup feedback;

    @BoundView(R.id.customeservice_bg)
    private View bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_customer_service);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("服务与反馈");
        // The request object is built at field initialisation, so it already exists when this
        // runs.
        servicePhoneAsyGet.execute(this);
    }

    private ServicePhoneAsyGet servicePhoneAsyGet = new ServicePhoneAsyGet(new AsyCallBack<ServicePhoneAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object response, ServicePhoneAsyGet.Info result) throws Exception {
            // The background is shown on every success callback, even when the code is not 200.
            bg.setVisibility(View.VISIBLE);

            if (result.code == 200) {
                ((TextView) phone.getChildAt(1)).setText(result.data);

            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customeservice_phone:
                // The code 89 must match the requestCode in the @PermissionSuccess annotation on
                // callPhone.
                PermissionGen.with(this).addRequestCode(89).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.customeservice_feedback:
                startVerifyActivity(FeedbackActivity.class);
                break;
        }
    }

    @PermissionSuccess(requestCode = 89)
    @SuppressWarnings("unused")
    public void callPhone() {
        // If the fetch did not set a number, this dials whatever text the layout holds.
        UtilApp.call(((TextView) phone.getChildAt(1)).getText().toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen reaches callPhone only through this forwarding.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}

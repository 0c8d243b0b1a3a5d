/*
 * Changes the bound phone number after both the current and the new number pass a code check. One
 * shared MemberGetCodePost requests both codes and tells them apart by its what argument: 0 for
 * the current phone with type "find", 1 for the new phone with type "reg". The returned Info
 * objects are kept in currentInfo and currentInfo1. On confirm, the entered codes are compared
 * with their code fields before UpdatePhoneAsyPost is sent. Both codes must therefore be requested
 * before the confirm button can succeed, and a code 200 reply closes the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.UpdatePhoneAsyPost;
import com.lc.dsq.view.AppUsername;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.changephone_phone)
    private AppUsername phone;
    @BoundView(R.id.changephone_verification)
    private AppVerification verification;
    @BoundView(isClick = true, value = R.id.changephone_get_verification)
    private AppGetVerification getVerification;
    @BoundView(R.id.changephone_newphone)
    private AppUsername newPhone;
    @BoundView(R.id.changephone_newverification)
    private AppVerification newVerification;
    @BoundView(isClick = true, value = R.id.changephone_get_newverification)
    private AppGetVerification getNewVerification;
    @BoundView(isClick = true, value = R.id.changephone_ok)
    private View ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_phone);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改绑定手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changephone_ok:
                // Any exception while reading the fields or sending the request is printed, and
                // the tap has no further effect.
                try {
                    String phone_ = (phone.getTextString());
                    String code_ = (verification.getTextString());
                    String new_phone = (newPhone.getTextString());
                    String new_code = (newVerification.getTextString());
                    // If no code has been requested for the current phone yet, currentInfo is null
                    // and this branch fails with the current-phone error. The current phone is
                    // checked first, so a doubly wrong entry reports only that one.
                    if (currentInfo != null && currentInfo.code.equals(code_)) {
                        // This reads the new-phone code field again, the same value already held
                        // in new_code.
                        if (currentInfo1 != null && currentInfo1.code.equals(newVerification.getTextString())) {
                            updatePhoneAsyPost.phone = phone_;
                            updatePhoneAsyPost.code = code_;
                            updatePhoneAsyPost.new_phone = new_phone;
                            updatePhoneAsyPost.new_code = new_code;
                            updatePhoneAsyPost.execute(this);
                        } else {
                            UtilToast.show("新绑定手机号验证码错误");
                        }
                    } else {
                        UtilToast.show("已绑定手机号验证码错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.changephone_get_verification:
                try {
                    // The same request object is reused, so phone and type are overwritten before
                    // every send.
                    memberGetCodePost.phone = (phone.getTextString());
                    memberGetCodePost.type = "find";
                    // The 0 passed here comes back as what in onSuccess, which stores the reply as
                    // the current-phone code and starts this button's countdown.
                    memberGetCodePost.execute(this, 0);
                } catch (Exception e) {
                }
                break;
            case R.id.changephone_get_newverification:
                try {
                    memberGetCodePost.phone = (newPhone.getTextString());
                    memberGetCodePost.type = "reg";
                    memberGetCodePost.execute(this, 1);
                } catch (Exception e) {
                }
                break;
        }
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberGetCodePost.Info info) throws Exception {
            // Any what other than 0 is treated as the new-phone request. A second request for the
            // same phone replaces the stored Info, so only the latest code matches.
            if (what == 0) {
                currentInfo = info;
                getVerification.startCountDown();
            } else {
                currentInfo1 = info;
                getNewVerification.startCountDown();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The server message is shown once the code request ends.
            UtilToast.show(toast);
        }
    });
    /**
     * Code reply for the current phone, null until that request succeeds.
     */
    private MemberGetCodePost.Info currentInfo;
    /**
     * Code reply for the new phone, null until that request succeeds.
     */
    private MemberGetCodePost.Info currentInfo1;

    UpdatePhoneAsyPost updatePhoneAsyPost = new UpdatePhoneAsyPost(new AsyCallBack<UpdatePhoneAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, UpdatePhoneAsyPost.Info info) throws Exception {
            UtilToast.show(toast);
            // Any other code leaves the screen open with its fields intact so the user can retry.
            if (info.code == 200)
                finish();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });
}

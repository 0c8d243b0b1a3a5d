/*
 * Runs the sign-up screen, where the user enters a phone number, a password and a verification
 * code. The get-code button sends the phone number with type "reg" through memberGetCodePost and
 * starts the button's countdown unless the reply code is "401" or "402". The register button sends
 * the three inputs through memberRegisterPost. On success it stores the username and user id,
 * tells the login, MyFragment and CarFragment callbacks, and closes the host activity. Both
 * request objects are created once with the fragment and reused, and onClick overwrites their
 * input fields before each execute.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginRegisterActivity;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.MemberRegisterPost;
import com.lc.dsq.view.VisibleView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppUsername;
import com.zcx.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only the two fields marked isClick = true carry the ids that onClick handles, the get-code
     * button and the register button.
     */
    @BoundView(R.id.register_phone)
    private AppUsername username;
    @BoundView(R.id.register_password)
    private AppPassword password;
    @BoundView(R.id.register_visible)
    private VisibleView visible;
    @BoundView(isClick = true, value = R.id.register_get_verification)
    private AppGetVerification getVerification;
    @BoundView(R.id.register_verification)
    private AppVerification verification;
    @BoundView(isClick = true, value = R.id.register_register)
    private View register;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checking the toggle passes false to isPassword and unchecking passes true, so the
        // password field's mode follows the check state.
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean check) {
                password.isPassword(!check);
            }
        });
        // The filters cap the password at 16 characters and drop any inserted text that is not
        // wholly letters and digits.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[0-9a-zA-Z]+");
                Matcher matcher = pattern.matcher(source.toString());
                // Returning "" discards the whole insertion, not only the bad characters. For
                // example, pasting "ab1!" adds nothing. On a deletion the source is empty, which
                // fails the match, but "" is the same empty replacement, so deleting still works.
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }});
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {

        // Any exception while filling or sending a request is caught and ignored, so the click
        // leaves the screen unchanged.
        try {
            switch (v.getId()) {
                case R.id.register_get_verification:
                    memberGetCodePost.phone = username.getTextString();
                    memberGetCodePost.type = "reg";
                    memberGetCodePost.execute(getContext());
                    break;
                case R.id.register_register:
                    // The username sent is the phone field's text, and onSuccess reads it back
                    // from this field to store it.
                    memberRegisterPost.username = username.getTextString();
                    memberRegisterPost.password = password.getTextString(null);
                    memberRegisterPost.code = verification.getTextString();
                    memberRegisterPost.execute(getActivity());
                    break;
            }
        } catch (Exception e) {

        }
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {
            String code = info.code;
            Log.e("注册///", code);
            // Codes "401" and "402" skip the countdown, so the button stays usable; any other code
            // starts it.
            if (info.code.equals("401") || info.code.equals("402")) {
                Log.e("注册///||", code);
            } else {
                Log.e("注册||", code);
                getVerification.startCountDown();
            }

        }

        // Shows the server's toast text for the code request, whether or not the countdown
        // started.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    private MemberRegisterPost memberRegisterPost = new MemberRegisterPost(new AsyCallBack<MemberRegisterPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberRegisterPost.Info info) throws Exception {
            try {
                // Each of the three notification blocks has its own try, so a missing or failing
                // callback does not stop the later ones or the finish call.
                BaseApplication.BasePreferences.saveUsername(memberRegisterPost.username);
                BaseApplication.BasePreferences.saveUid(info.user_id);
                LoginRegisterActivity.LoginCallBack.login(info.user_id);
            } catch (Exception e) {

            }
            try {
                ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onLOginFinish(info.user_id);
            } catch (Exception e) {

            }
            try {
                ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(info.user_id);
            } catch (Exception e) {

            }
            // Closing the activity returns the user to the previous screen once the new account is
            // logged in.
            getActivity().finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


}

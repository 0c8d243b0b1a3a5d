/*
 * Collects a name and phone number for a tourism booking and submits them with
 * TourismReservationPost. The item ids arrive as intent extras and are copied into the request
 * during layout init. onClick checks the two fields, then runs the request only after
 * LoginActivity.CheckLoginStartActivity supplies a user id.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.TourismReservationPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 旅游预订页面
 *
 */
public class TourismReserveActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_tourism_nickname)
    private EditText et_tourism_nickname;
    @BoundView(R.id.et_tourism_phone)
    private EditText et_tourism_phone;
    @BoundView(value = R.id.tv_tourism_reserve, isClick = true)
    private TextView tv_tourism_reserve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_tourism_reserve);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("旅游预定");
        // Both extras go straight into the request; a missing extra is passed on as null.
        String id = getIntent().getStringExtra("id");
        String item_id = getIntent().getStringExtra("item_id");
        tourismReservationPost.id = id;
        tourismReservationPost.item_id = item_id;
    }

    @Override
    public void onClick(View v) {
        // Only the reserve button is handled here.
        if (v.getId() == R.id.tv_tourism_reserve) {
            String nickname = et_tourism_nickname.getText().toString();
            String phone = et_tourism_phone.getText().toString();
            // Only emptiness is checked, and the first empty field stops the submit with its own
            // prompt.
            if (TextUtils.isEmpty(nickname)) {
                UtilToast.show("请输入您的称呼");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                UtilToast.show("请输入您的手机号");
                return;
            }
            tourismReservationPost.name = nickname;
            tourismReservationPost.mobile = phone;

            // The request runs only inside the login callback; the same user id fills both user_id
            // and member_id.
            LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                @Override
                public void login(String userId) {
                    tourismReservationPost.user_id = userId;
                    tourismReservationPost.member_id = userId;
                    tourismReservationPost.execute(context,false);
                }
            });

        }
    }

    private TourismReservationPost tourismReservationPost = new TourismReservationPost(new AsyCallBack<TourismReservationPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, TourismReservationPost.Info info) throws Exception {
            // On success the server message is shown and the screen closes; on failure the message
            // is shown and the form stays open for another try.
            UtilToast.show(toast);
            finish();
        }
        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }
        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });

}

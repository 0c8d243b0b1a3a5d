/*
 * Shows one of two views based on a status fetched when the screen is created: status 0 shows the
 * tappable nosign group, and any other value shows yessign. Tapping nosign sends a SignUpGet
 * request. A reply of "200" swaps the views and calls the callback registered for IntegraActivity.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberSignIndexGet;
import com.lc.dsq.conn.SignUpGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class EarnIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.earnintegral_nosign, isClick = true)
    private ViewGroup nosign;
    @BoundView(R.id.earnintegral_yessign)
    private TextView yessign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_earn_integral);

        // Fetched in onCreate, right after the asynchronous layout call, rather than in
        // onAsyLayoutInit.
        memberSignIndexGet.execute(this);
    }

    private MemberSignIndexGet memberSignIndexGet = new MemberSignIndexGet(new AsyCallBack<MemberSignIndexGet.Info>() {
        @Override
        public void onSuccess(String t, int load, Object object, MemberSignIndexGet.Info info) throws Exception {
            // Only 0 counts as not signed; every other status shows yessign.
            if (info.status == 0) {
                nosign.setVisibility(View.VISIBLE);
                yessign.setVisibility(View.GONE);
            } else {
                nosign.setVisibility(View.GONE);
                yessign.setVisibility(View.VISIBLE);
            }

        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("赚取积分");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.earnintegral_nosign:
                new SignUpGet(new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String t, int load, Object object, String info) throws Exception {
                        UtilToast.show(t);
                        // The message t has already been toasted above, so any code other than
                        // "200" shows it a second time.
                        if (info.equals("200")) {
                            nosign.setVisibility(View.GONE);
                            yessign.setVisibility(View.VISIBLE);
                            ((IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class)).integralCallBack();
                        } else {
                            UtilToast.show(t);
                        }
                    }
                }).execute(this);
                break;
        }
    }
}

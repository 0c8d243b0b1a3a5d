/*
 * Shows the member's sign-in calendar and points, and lets them sign in once. MemberSignIndexGet
 * loads the status and day list into a seven-column grid, and the sign button sends SignUpGet. A
 * successful sign-in updates the cached info locally and redraws the labels without reloading the
 * calendar.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.SignInAdapter;
import com.lc.dsq.conn.MemberSignIndexGet;
import com.lc.dsq.conn.SignUpGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.sign_in_recycler_view)
    private RecyclerView recyclerView; //日历

    @BoundView(R.id.sign_in_sign_integral)
    private TextView integral;
    @BoundView(R.id.sign_in_sign_score)
    private TextView score;
    @BoundView(R.id.sign_in_date)
    private TextView date;

    @BoundView(value = R.id.sign_in_sign, isClick = true)
    private TextView sign;

    private SignInAdapter signInAdapter;

    /**
     * Null until the first load succeeds. onClick returns early until then, and the sign-up
     * success handler relies on it being set.
     */
    private MemberSignIndexGet.Info currentInfo;
    private MemberSignIndexGet memberSignIndexGet = new MemberSignIndexGet(new AsyCallBack<MemberSignIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberSignIndexGet.Info info) throws Exception {
            currentInfo = info;
            // The labels are drawn before the calendar list is handed to the adapter.
            initData();
            signInAdapter.setList(info.list);

        }
    });

    private SignUpGet signUpGet = new SignUpGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {
            // Any status other than 0 disables the button in initData, so setting 2 blocks a
            // second sign-in.
            currentInfo.status = 2; //status改为2
            // Adds today's points to the total locally, for example 120 plus 5 gives 125.
            currentInfo.integral += currentInfo.sign_integral;
            initData();
            UtilToast.show("签到成功");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sign_in);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("签到领积分");
        recyclerView.setAdapter(signInAdapter = new SignInAdapter(context));
        recyclerView.setLayoutManager(signInAdapter.gridLayoutManager(context, 7));

        memberSignIndexGet.execute(context);
    }

    private void initData() {
        //签到
        boolean canSign = currentInfo.status == 0;
        sign.setText(canSign ? "立即签到" : "已签到");
        sign.setClickable(canSign);
        integral.setText("今日签到积分+" + currentInfo.sign_integral);
        score.setText("我的签到总积分：" + currentInfo.integral);
        date.setText(currentInfo.date);
    }

    @Override
    public void onClick(View v) {
        if (currentInfo == null) {
            return;
        }
        signUpGet.execute(context);
    }
}

/*
 * Sign-in popup that requests the month's sign data when built and fills in a day grid, coupon and
 * points totals, and four milestone rows for 3, 7, 15 and 30 days. The response callback writes
 * all the views. getIcon() picks each milestone's icon as reached, next to reach or later.
 * getMonthSign() repeats the request through the same callback. Taps on the close button or layout
 * dismiss the popup.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.SignInAdapter;
import com.lc.dsq.conn.NewGetMonthSignPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptRecycler;

public class SingnInPopup extends BasePopup implements View.OnClickListener {
    @BoundView(value = R.id.iv_close, isClick = true)
    private RelativeLayout iv_close;
    @BoundView(value = R.id.ll_layout, isClick = true)
    private LinearLayout ll_layout;
    @BoundView(R.id.tv_coupon)
    private TextView tv_coupon;
    @BoundView(R.id.tv_total_coupon)
    private TextView tv_total_coupon;
    @BoundView(R.id.tv_total_integral)
    private TextView tv_total_integral;
    @BoundView(R.id.tv_phase0_content)
    private TextView tv_phase0_content;
    @BoundView(R.id.tv_phase0_icon)
    private ImageView tv_phase0_icon;
    @BoundView(R.id.tv_phase1_content)
    private TextView tv_phase1_content;
    @BoundView(R.id.tv_phase1_icon)
    private ImageView tv_phase1_icon;
    @BoundView(R.id.tv_phase2_content)
    private TextView tv_phase2_content;
    @BoundView(R.id.tv_phase2_icon)
    private ImageView tv_phase2_icon;
    @BoundView(R.id.tv_phase3_content)
    private TextView tv_phase3_content;
    @BoundView(R.id.tv_phase3_icon)
    private ImageView tv_phase3_icon;

    @BoundView(R.id.sign_in_recycler_view)
    private AppAdaptRecycler sign_in_recycler_view;

    private SignInAdapter signInAdapter;

    private Context context;

    private NewGetMonthSignPost newGetMonthSignPost;


    public SingnInPopup(Context context) {
        super(context, R.layout.popup_signin);
        this.context = context ;
        // On failure or at the end nothing happens, so the views keep their layout defaults.
        newGetMonthSignPost = new NewGetMonthSignPost(new AsyCallBack<NewGetMonthSignPost.Info>() {
            @Override
            public void onSuccess(String toast, int type, NewGetMonthSignPost.Info info) throws Exception {
                // signInAdapter is created below, before execute() is called, so it exists when
                // this callback runs.
                signInAdapter.setList(info.list);
                tv_coupon.setText(info.single_coupon + "");
                tv_total_coupon.setText(info.total_coupon + "");
                tv_total_integral.setText(info.total_integral + "");

                // Each row index maps to a milestone in getIcon(): 0 to 3 days, 1 to 7, 2 to 15, 3
                // to 30.
                tv_phase0_icon.setBackgroundResource(getIcon(0,info.days));
                tv_phase1_icon.setBackgroundResource(getIcon(1,info.days));
                tv_phase2_icon.setBackgroundResource(getIcon(2,info.days));
                tv_phase3_icon.setBackgroundResource(getIcon(3,info.days));

                // Each milestone's points value is shown with the fixed points suffix appended.
                tv_phase0_content.setText(info.sign_3_integral+"积分");
                tv_phase1_content.setText(info.sign_7_integral+"积分");
                tv_phase2_content.setText(info.sign_15_integral+"积分");
                tv_phase3_content.setText(info.sign_30_integral+"积分");
            }

            @Override
            public void onFail(String toast, int type) throws Exception {

            }

            @Override
            public void onEnd(String toast, int type) throws Exception {

            }
        });
        signInAdapter = new SignInAdapter(context);
        sign_in_recycler_view.setAdapter(signInAdapter);
        // Lays out the sign days as a grid of 7 columns.
        sign_in_recycler_view.setLayoutManager(signInAdapter.gridLayoutManager(context, 7));
        // The first load is started here in the constructor, using the two-argument execute
        // overload.
        newGetMonthSignPost.execute(context, false);
    }

    /**
     * Uses the one-argument execute overload. The result goes through the same callback and
     * refreshes every view.
     */
    public void getMonthSign() {
        newGetMonthSignPost.execute(context);
    }

    /**
     * Returns the reached icon when sign_days is at least the milestone, and the next icon for the
     * first milestone above sign_days. Every other case, including an index outside 0 to 3, gets
     * the default icon. For example, with 5 days: index 0 (3) reached, index 1 (7) next, index 2
     * (15) default.
     */
    public int getIcon(int index,int sign_days) {
        int[] sign_days_int = new int[]{3, 7, 15, 30};
        int drawable = R.mipmap.icon_sign_03;
        if (index >= 0 && index < sign_days_int.length) {
            //如果当前签到天数，小于阶段
            if (sign_days < sign_days_int[index]) {
                // Finds the first milestone greater than sign_days. Such a milestone always exists
                // in this branch, since the milestone at index is already greater.
                int signCurDay = -1;
                for (int i = 0; i < sign_days_int.length; i++) {
                    if (sign_days_int[i] > sign_days) {
                        signCurDay = i;
                        break;
                    }
                }
                if (index == signCurDay) {
                    drawable = R.mipmap.icon_sign_02;
                }
            }
            else{
                drawable = R.mipmap.icon_sign_01;
            }
        }
        return drawable;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.ll_layout:
                dismiss();
                break;
        }
    }
}

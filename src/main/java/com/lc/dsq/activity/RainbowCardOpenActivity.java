/*
 * Payment screen for opening the member card. It reads an invitation code and an optional
 * preselected payment type from the launching Intent, and marks the chosen option row by toggling
 * the check view inside each row. onPaySuccess saves a flag, shows a confirmation dialog, calls
 * the callback registered for RainbowMemberCenterActivity, and then closes the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.bound.BoundView;

public class RainbowCardOpenActivity extends BaseActivity {

    //1余额支付 2支付宝支付 3微信支付
    @BoundView(value = R.id.pay_type_wx, isClick = true)
    private ViewGroup wx;
    @BoundView(value = R.id.pay_type_zfb, isClick = true)
    private ViewGroup zfb;

    /**
     * Set only by setType; stays 0 until an option row is selected.
     */
    private int currentType;

    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(value = R.id.tv_pay, isClick = true)
    private TextView tv_pay;


    @BoundView(value = R.id.ll_item0, isClick = true)
    private LinearLayout ll_item0;

    @BoundView(R.id.iv_item0)
    private ImageView iv_item0;


    @BoundView(R.id.tv_item0)
    private TextView tv_item0;


    @BoundView(value = R.id.ll_item1, isClick = true)
    private LinearLayout ll_item1;

    @BoundView(R.id.iv_item1)
    private ImageView iv_item1;


    @BoundView(R.id.tv_item1)
    private TextView tv_item1;

    public int selet_index = -1;
    private boolean isRight;

    public String code;//邀请码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_open);
        setTitleName("开通京彩会员卡");
        // The code is null when the Intent carries no such extra; it is still logged.
        code = getIntent().getStringExtra("code");
        Log.e("邀请码",code + "///");

        // Type 2 preselects the zfb row and type 3 the wx row; any other value, including the
        // default 0, leaves both unchecked.
        switch (getIntent().getIntExtra("type",0)) {
            case 2:
                setType(zfb);
                break;
            case 3:
                setType(wx);
                break;
        }

    }


    public void onPaySuccess() {
        // The flag is saved before the dialog is shown, so storing it does not depend on what
        // happens in the dialog.
        BaseApplication.BasePreferences.saveRainbow(true);
        new RainbowCardActiveDialog(context, "彩虹卡开通", "恭喜您彩虹卡开通成功") {
            @Override
            public void onCommit() {
                try {
                    // A missing callback or a failed cast is caught and logged here, so finish()
                    // still runs.
                    RainbowMemberCenterActivity.CallBakc callBakc=(RainbowMemberCenterActivity.CallBakc) getAppCallBack(RainbowMemberCenterActivity.class);
                    callBakc.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }.show();

    }

    public void onPayCancel() {

    }

    public boolean setType(View v) {
        // Both check marks are cleared first, so at most one row stays checked afterwards.
        setSelete(zfb, false);
        setSelete(wx, false);

        try {
            // The pay_type_zfb row records type 2 and the pay_type_wx row type 3; each returns
            // !isRight. A view with any other id leaves both rows unchecked and returns false.
            switch (v.getId()) {
                case R.id.pay_type_ye:
                    setSelete((ViewGroup) v, true);
                    currentType = 1;
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = 2;
                    return !isRight;
                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = 3;
                    return !isRight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void setSelete(ViewGroup viewGroup, boolean isSelete) {
        // Requires the check view to be the third child (index 2) of each option row; any other
        // view there makes this cast fail.
        CheckView checkView = (CheckView) viewGroup.getChildAt(2);
        checkView.setCheck(isSelete);
    }


    public String getDays(String str) {
        String days = "";
        // The pipe is escaped because split takes a regex. "a|30|b" splits into three parts and
        // returns "30". "a|30|" loses its trailing empty part, gives ["a", "30"] and returns "a".
        // A string with no pipe yields one part and returns "".
        String[] strs = str.split("\\|");
        if (strs.length > 1) {
            days = strs[strs.length - 2];
        }
        return days;
    }

}

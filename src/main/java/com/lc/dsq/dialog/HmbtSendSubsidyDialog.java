/*
 * Collects a recipient phone number and an amount, and warns while typing when the amount exceeds
 * the available subsidy passed to the constructor. It then sends both through HmbtSendSubsidyPost.
 * The post object and its callback live as long as the dialog; commit fills the post's phone and
 * sub fields and executes it. A success shows a toast and dismisses, a failure shows the server's
 * message, and onEnd dismisses as well.
 */
package com.lc.dsq.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.HmbtSendSubsidyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class HmbtSendSubsidyDialog extends BaseDialog implements View.OnClickListener{


    @BoundView(isClick = true,value = R.id.tv_commit)
    private TextView tv_commit;

    @BoundView(isClick = true,value = R.id.tv_cancel)
    private TextView tv_cancel;

    @BoundView(R.id.et_phone)
    private EditText et_phone;

    @BoundView(R.id.et_sub)
    private EditText et_sub;

    private Activity context;

    /**
     * One instance is reused across commits, so each execute sends whatever phone and sub were
     * last assigned to it.
     */
    public HmbtSendSubsidyPost hmbtSendSubsidyPost=new HmbtSendSubsidyPost(new AsyCallBack<HmbtSendSubsidyPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, HmbtSendSubsidyPost.Info s) throws Exception {
            UtilToast.show("赠送成功");
            Log.e("赠送成功","赠送成功");
            dismiss();
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            UtilToast.show(fail);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // This also dismisses, so the dialog closes whenever the library reports the end of
            // the request, not only on success.
            super.onEnd(toast, type);
            Log.e("赠送成功","fsaddasf");
            dismiss();
        }
    });

    public HmbtSendSubsidyDialog(Activity context,final String subsidy) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_hmbt_send_subsidy);

        et_sub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field shows no warning.
                if (s.length()>0){
                    // The amount and the limit are both parsed as doubles. Text that is not yet a
                    // number is ignored.
                    double sub;
                    try {
                        sub=Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The warning is advisory and the text stays as typed. With subsidy "50",
                    // typing "60" shows the toast, while "12." parses as 12.0 and passes.
                    if (sub<=Double.parseDouble(subsidy)){
                        Double.parseDouble(s.toString());
                    }else{
                        UtilToast.show("输入金额不能大于可用金额");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Both fields must be non-empty. The first missing one is reported and nothing is
                // sent.
                if (TextUtils.isEmpty(et_phone.getText())){
                    UtilToast.show("请输入赠送人手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_sub.getText())){
                    UtilToast.show("请输入赠送金额");
                    return;
                }
                hmbtSendSubsidyPost.phone=et_phone.getText().toString();
                hmbtSendSubsidyPost.sub=et_sub.getText().toString();
                hmbtSendSubsidyPost.execute();
                Log.e("赠送人",hmbtSendSubsidyPost.userid+"///"+hmbtSendSubsidyPost.sub+"///"+hmbtSendSubsidyPost.phone);

                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog without sending anything.
                dismiss();
                break;
        }
    }
}

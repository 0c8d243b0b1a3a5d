/*
 * Shows a dialog for entering a code, with two radio-style rows that choose between two code
 * kinds. The views are found and wired in the constructor, so the dialog works before show() is
 * called. One click handler serves every view: the two rows flip invitationCodeboolean and swap
 * the selected and unselected radio images, close dismisses, and submit hands the typed text and
 * the current flag to the subclass through onActivate.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;

public abstract class RainbowCardOpenDialog extends BaseDialog implements View.OnClickListener {

    private View v_close;
    private ImageView iv_submit;
    private EditText et_number;
    private LinearLayout ll_open_invitation_code_child;
    private ImageView iv_open_invitation_code_child;
    private LinearLayout ll_open_vip_code;
    private ImageView iv_open_vip_code;
    /**
     * True selects the invitation-code row. It starts true to match that row being selected first,
     * and only the two row clicks change it.
     */
    private boolean invitationCodeboolean = true;

    public RainbowCardOpenDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rainbow_card_open_v2);
        v_close = findViewById(R.id.v_close);
        v_close.setOnClickListener(this);
        iv_submit = findViewById(R.id.iv_submit);
        iv_submit.setOnClickListener(this);
        et_number = findViewById(R.id.et_number);
        ll_open_invitation_code_child = findViewById(R.id.ll_open_invitation_code_child);
        iv_open_invitation_code_child = findViewById(R.id.iv_open_invitation_code_child);
        ll_open_vip_code = findViewById(R.id.ll_open_vip_code);
        iv_open_vip_code = findViewById(R.id.iv_open_vip_code);
        ll_open_invitation_code_child.setOnClickListener(this);
        ll_open_vip_code.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_submit:
                // The text is passed as typed, with no trimming or empty check, so an empty field
                // reaches onActivate as "".
                onActivate(et_number.getText().toString(),invitationCodeboolean);
                break;
            case R.id.v_close:
                dismiss();
                break;
            case R.id.ll_open_invitation_code_child:
                // The flag and both images change together, so the shown selection and the value
                // sent on submit stay in step.
                invitationCodeboolean = true;
                iv_open_invitation_code_child.setBackgroundResource(R.mipmap.radio_black_select);
                iv_open_vip_code.setBackgroundResource(R.mipmap.radio_black_unselect);
                break;
            case R.id.ll_open_vip_code:
                invitationCodeboolean = false;
                iv_open_invitation_code_child.setBackgroundResource(R.mipmap.radio_black_unselect);
                iv_open_vip_code.setBackgroundResource(R.mipmap.radio_black_select);
                break;
        }
    }

    public abstract void onOpen();

    /**
     * Receives the raw text from et_number and which row was selected when submit was tapped.
     */
    public abstract void onActivate(String code,boolean invitationCodeboolean);
}

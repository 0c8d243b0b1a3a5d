/*
 * Centered success dialog with a title and content. The title is replaced by toast only when toast
 * is non-empty, and the content shows operation. Its confirm button dismisses the dialog and then
 * calls the subclass's onCommit.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

/**
 * 操作成功的对话框
 */

public abstract  class OpSuccessDialog extends BaseDialog {
    /**
     * Private and assigned only here, so onCommit always receives DEFAULT_TYPE (0).
     */
    private int from_type = DEFAULT_TYPE;
    public static final int DEFAULT_TYPE=0;
    private String button_str = "确认" ;



    public OpSuccessDialog(Context context ,String toast, String operation) {
        super(context);
        setContentView(R.layout.dialog_op_success);

        this.getWindow().setGravity(Gravity.CENTER);

        // An empty or null toast keeps the layout's own title text.
        if(!TextUtils.isEmpty(toast)){
            ((TextView) findViewById(R.id.tv_title)).setText(toast);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(operation);

        init();
    }


    public void init(){


        this.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so onCommit is called with the dialog already closing.
                OpSuccessDialog.this.dismiss();
                onCommit(from_type);
            }
        });
    }

    public abstract void onCommit(int from_type);

}

/*
 * Shows a notice that a sum is being moved to another account, with the unit wording picked by
 * type, and hands the confirm tap to a subclass through commit().
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class TransferSuccessDialog extends BaseDialog {

    public TransferSuccessDialog(Context context, String money, String to, int type) {
        super(context);

        setContentView(R.layout.dialog_transfer_success);

        // type 1 uses the 积分 wording and type 2 the 商圈币 wording; any other value, such as 0 or 3,
        // falls to the 代金值 wording.
        if (type==1) {
            ((TextView) (findViewById(R.id.content))).setText("你账户里的" + money + "积分将转移到" + to + "账户");
        }else if(type==2){
            ((TextView) (findViewById(R.id.content))).setText("你账户里的" + money + "商圈币将转移到" + to + "账户");
        }else {
            ((TextView) (findViewById(R.id.content))).setText("你账户里的" + money + "代金值将转移到" + to + "账户");
        }


        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here, so closing it after commit() is left to
                // the subclass.
                commit();
            }
        });

    }

    /**
     * 提交回调
     */
    public abstract void commit();

}

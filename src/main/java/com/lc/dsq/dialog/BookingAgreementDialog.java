/*
 * Shows agreement text loaded from the server. The constructor sets the layout, wires the close
 * icon and runs BargainThirtyAgreemenGet, whose success callback writes info.data into tv_content.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.BargainThirtyAgreemenGet;
import com.zcx.helper.http.AsyCallBack;

public class BookingAgreementDialog extends BaseDialog {
    private TextView tv_content;
    private ImageView iv_close;

    public BookingAgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_booking_agreement);

        // tv_content is found before the request is started, so the success callback always has a
        // view to write to.
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingAgreementDialog.this.dismiss();
            }
        });
        // The request field declared below is created by its initializer before this constructor
        // body runs, so it already exists here.
        bargainThirtyAgreemenGet.execute(false);
    }

    private BargainThirtyAgreemenGet bargainThirtyAgreemenGet = new BargainThirtyAgreemenGet(new AsyCallBack<BargainThirtyAgreemenGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, BargainThirtyAgreemenGet.Info info) throws Exception {
            // Failures and onEnd leave the text as the layout set it.
            tv_content.setText(info.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
}

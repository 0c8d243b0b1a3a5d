package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;

/**
 * Tells the user the points are not enough for the exchange.
 */
public class ExchangeFailDialog extends BaseDialog implements View.OnClickListener {

    public ExchangeFailDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exchange_fail);
        findViewById(R.id.exchange_fail_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

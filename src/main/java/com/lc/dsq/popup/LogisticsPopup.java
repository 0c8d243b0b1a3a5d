package com.lc.dsq.popup;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;

/**
 * Drop-down list of express companies for a return. A tap on a company hands its name to onItem.
 */
public abstract class LogisticsPopup extends BasePopup {

    private static final String[] COMPANIES = {"顺丰速运", "中国邮政EMS", "京东物流", "圆通速递", "中通快递",
            "申通快递", "韵达快递", "百世快递", "天天快递", "德邦物流"};

    public LogisticsPopup(Context context, View root) {
        super(context, R.layout.popup_text_list);
        ReasonPopup.fillTextList(this, context, getContentView(), COMPANIES);
    }

    public abstract void onItem(String name);
}

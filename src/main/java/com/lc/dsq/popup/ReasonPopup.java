package com.lc.dsq.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;

/**
 * Drop-down list of refund reasons below the reason row. A tap on a reason hands its text to
 * onItem; a tap on the dimmed area closes the list.
 */
public abstract class ReasonPopup extends BasePopup {

    private static final String[] REASONS = {"不想要了", "拍错了/多拍了", "商品质量问题", "商品与描述不符",
            "卖家发错货", "未按约定时间发货", "其他"};

    public ReasonPopup(Context context, View root) {
        super(context, R.layout.popup_text_list);
        fillTextList(this, context, getContentView(), REASONS);
    }

    public abstract void onItem(String text);

    /**
     * One row per text in the popup_text_list layout; each row reports its text to onItem.
     */
    static void fillTextList(final BasePopup popup, Context context, View contentView, String[] texts) {
        contentView.findViewById(R.id.popup_text_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        LinearLayout list = (LinearLayout) contentView.findViewById(R.id.popup_text_list);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (final String text : texts) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextColor(0xff333333);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup instanceof ReasonPopup) {
                        ((ReasonPopup) popup).onItem(text);
                    } else if (popup instanceof LogisticsPopup) {
                        ((LogisticsPopup) popup).onItem(text);
                    }
                }
            });
            list.addView(row);
        }
    }
}

/*
 * Shows voucher codes in item_winevoucheruse rows. The boolean given to the constructor picks the
 * single item and holder pair it registers: WineVoucherUseItem rows when true, CouponCodeItem rows
 * when false. Both holders fill the same number, time and code views and wire a copy button that
 * puts the displayed code on the system clipboard. The true holder hides that button, the false
 * holder shows it, and only the true holder's copy handler shows a toast.
 */
package com.lc.dsq.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.CouponCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class WineVoucherUseAdapter extends AppRecyclerAdapter {
    /**
     * Static, so the value is shared by all instances and holds whatever the most recent
     * constructor passed.
     */
    private static boolean isWine;

    public WineVoucherUseAdapter(Object object, boolean isWine) {
        super(object);
        WineVoucherUseAdapter.isWine = isWine;
        // Each adapter registers exactly one item and holder pair, chosen by the flag.
        if (isWine) {
            addItemHolder(WineVoucherUseItem.class, WineVoucherUseView.class);
        } else {
            addItemHolder(CouponCodeItem.class, WineCouponCodeView.class);
        }
    }

    public static class WineVoucherUseItem extends AppRecyclerAdapter.Item {
        public String num, create_time, code;
    }

    public static class WineCouponCodeView extends ViewHolder<CouponCodeItem> {

        @BoundView(R.id.tv_num)
        private TextView tv_num;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_copy)
        private TextView tv_copy;

        public WineCouponCodeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_winevoucheruse;
        }

        /**
         * Concatenating num onto an empty string hands setText a string whatever num's type;
         * use_time fills the time slot.
         */
        @Override
        public void load(int position, final CouponCodeItem item) {
            tv_code.setText(item.code);
            tv_num.setText("" + item.num);
            tv_time.setText(item.use_time);
            tv_copy.setVisibility(View.VISIBLE);
            // Copies the code text as currently shown in tv_code, without a confirmation toast.
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_code.getText());
                }
            });
        }

    }

    public static class WineVoucherUseView extends ViewHolder<WineVoucherUseItem> {

        @BoundView(R.id.tv_num)
        private TextView tv_num;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_copy)
        private TextView tv_copy;

        public WineVoucherUseView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_winevoucheruse;
        }

        @Override
        public void load(int position, final WineVoucherUseItem item) {
            tv_code.setText(item.code);
            tv_num.setText(item.num);
            tv_time.setText(item.create_time);
            // The copy button is hidden, so the listener below only acts if something else makes
            // the button visible.
            tv_copy.setVisibility(View.GONE);
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies tv_code's text and confirms with a short 复制成功 ("copied") toast.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tv_code.getText());
                    cmb.getText();
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

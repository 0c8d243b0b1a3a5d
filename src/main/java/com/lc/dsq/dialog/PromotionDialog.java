/*
 * Bottom-anchored dialog that lists the goods of one promotion. The title shows the size of the
 * promotion item's list. The recycler view is filled by PromotionPopwinListGet, which is requested
 * with the item's goods_id during construction.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.PromotionAdapter;
import com.lc.dsq.adapter.PromotionDialogAdapter;
import com.lc.dsq.conn.PromotionPopwinListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class PromotionDialog extends BaseDialog {
    @BoundView(R.id.promotion_title)
    private TextView title;
    @BoundView(R.id.good_attribute_close)
    private View close;
    @BoundView(R.id.promotion_recycler_view)
    private RecyclerView recyclerView;
    private PromotionDialogAdapter promotionDialogAdapter;
    private PromotionPopwinListGet promotionPopwinListGet = new PromotionPopwinListGet(new AsyCallBack<PromotionPopwinListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object info, PromotionPopwinListGet.Info info1) throws Exception {
            // Replaces the adapter contents with the fetched list. The title count comes from
            // promotionItem.list rather than this list, so the two can differ.
            promotionDialogAdapter.setList(info1.list);

        }
    });

    public PromotionDialog(@NonNull Context context, PromotionAdapter.PromotionItem promotionItem) {
        super(context);
        setContentView(R.layout.dialog_promotion);
        title.setText("活动提及商品(" + promotionItem.list.size() + ")");
        // The adapter is assigned here, before the request starts, because the success callback
        // writes into it.
        recyclerView.setAdapter(promotionDialogAdapter = new PromotionDialogAdapter(context));
        // The layout manager is supplied by the adapter's horizontalLayoutManager.
        recyclerView.setLayoutManager(promotionDialogAdapter.horizontalLayoutManager(context));

        promotionPopwinListGet.goods_id = promotionItem.goods_id;
        promotionPopwinListGet.execute(getContext());


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom placement is applied when the dialog is first created for display.
        getWindow().setGravity(Gravity.BOTTOM);
    }
}

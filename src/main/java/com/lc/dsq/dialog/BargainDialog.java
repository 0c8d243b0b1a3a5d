/*
 * Centered dialog listing the bargain records of one MyNewBargainItem. The constructor stores the
 * item and sets the layout; onCreate wires the close icon and fills the RecyclerView with a
 * BargainDialogAdapter over item.bargainBeans in a vertical LinearLayoutManager.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.BargainDialogAdapter;
import com.lc.dsq.adapter.MyNewBargainAdapter;
import com.zcx.helper.bound.BoundView;

public class BargainDialog extends BaseDialog {

    /**
     * onCreate uses these views directly, so they must already be bound from the layout the
     * constructor sets.
     */
    @BoundView(value = R.id.iv_close, isClick = true)
    private ImageView iv_close;
    @BoundView(value = R.id.recyclerView, isClick = true)
    private RecyclerView recyclerView;

    private MyNewBargainAdapter.MyNewBargainItem dataBean;
    private Context context;

    public BargainDialog(Context context, MyNewBargainAdapter.MyNewBargainItem dataBean) {
        super(context);
        this.dataBean = dataBean;
        this.context = context;
        // Both the window gravity and the layout are set in the constructor, before onCreate runs.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_bargain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The explicit listener is what closes the dialog when the icon is tapped.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BargainDialog.this.dismiss();
            }
        });

        // dataBean must not be null; its bargainBeans list is handed to the adapter as is.
        BargainDialogAdapter adapter = new BargainDialogAdapter(dataBean.bargainBeans);
        recyclerView.setAdapter(adapter);
        // LinearLayoutManager defaults to vertical orientation, one record per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}

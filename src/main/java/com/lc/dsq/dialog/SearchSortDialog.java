/*
 * Shows a transparent dialog pinned to the top-left that offers two search sort choices. The
 * subclass receives the tapped label text with index 0 or 1 through onSort. Every click on a
 * choice or on the window's decor view dismisses the dialog. The dialog registers itself as its
 * own dismiss listener, so subclasses supply onDismiss.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class SearchSortDialog extends BaseDialog implements View.OnClickListener,DialogInterface.OnDismissListener {

    public SearchSortDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_sort);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        Window rootView = getWindow();
        // Clicks on the decor view match no case in onClick but still reach the dismiss call,
        // which closes the dialog on a tap around the content.
        rootView.getDecorView().setOnClickListener(this);
        findViewById(R.id.search_sort_baby).setOnClickListener(this);
        findViewById(R.id.search_sort_shop).setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_sort_baby:
                TextView baby = (TextView) v;
                // The label is read from the TextView itself, so the string passed to onSort is
                // whatever the layout shows.
                onSort(baby.getText().toString(), 0);
                break;
            case R.id.search_sort_shop:
                TextView shop = (TextView) v;
                onSort(shop.getText().toString(), 1);
                break;
        }
        // Runs after any click, matched or not, so the dialog never stays open after a tap.
        this.dismiss();
    }

    /**
     * 排序
     */
    protected abstract void onSort(String string, int i);
}

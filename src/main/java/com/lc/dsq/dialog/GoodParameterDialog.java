/*
 * Bottom-anchored dialog listing goods parameters: the given list of
 * GoodParameterGet.Info.DataBean goes straight into a ParameterAdapter on the ListView, and the
 * commit button closes the dialog.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ParameterAdapter;
import com.lc.dsq.conn.GoodParameterGet;

import java.util.List;

public class GoodParameterDialog extends BaseDialog {
    public GoodParameterDialog(Context context, List<GoodParameterGet.Info.DataBean> list) {
        super(context);
        setContentView(R.layout.popup_good_parameter);
        getWindow().setGravity(Gravity.BOTTOM);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The list is passed as is, so what each row shows is decided by ParameterAdapter.
        listView.setAdapter(new ParameterAdapter(list));

        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

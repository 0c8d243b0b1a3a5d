/*
 * Abstract popup that lists district items in a vertical RecyclerView. Subclasses implement
 * clickItem, which receives the tapped position and name after the adapter has been refreshed.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.adapter.DistrictAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

public abstract class DistrictPopup extends BasePopup {

    public DistrictPopup(Context context, List<AppRecyclerAdapter.Item> list) {
        super(context, R.layout.dialog_district);
        // The same layout is inflated again and set as the popup's content, so the RecyclerView is
        // looked up in this copy rather than in the one passed to super.
        View conentView = LayoutInflater.from(context).inflate(R.layout.dialog_district, null);
        setContentView(conentView);
        RecyclerView recyclerView = (RecyclerView) conentView.findViewById(R.id.recyclerview);
        // 设置弹出窗体可点击

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        final DistrictAdapter districtAdapter = new DistrictAdapter(context);
        recyclerView.setAdapter(districtAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        districtAdapter.setOnListener(new DistrictAdapter.OnClickListneer() {
            @Override
            public void click(int position, String name) {
                // The list is redrawn before clickItem runs, so the adapter's current state is
                // already shown when the subclass reacts.
                districtAdapter.notifyDataSetChanged();
                clickItem(position, name);
            }
        });
        // The list is supplied after the click listener is attached.
        districtAdapter.setList(list);
    }

    public abstract void clickItem(int position, String name);

}

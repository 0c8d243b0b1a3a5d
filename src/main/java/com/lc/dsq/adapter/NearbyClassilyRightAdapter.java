/*
 * Lists category headings and their selectable child entries in one recycler list, with a separate
 * holder for each kind. Choosing a child entry ends the hosting screen and hands that entry's name
 * and id back to the screen that started it. The adapter therefore only works inside an Activity
 * that was opened for a result.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class NearbyClassilyRightAdapter extends AppRecyclerAdapter {
    public NearbyClassilyRightAdapter(Context context) {
        super(context);
        // Each item class is paired with its holder, so the list can interleave TitleItem headings
        // and ClassilyItem entries in any order.
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(ClassilyItem.class, ClassilyView.class);
    }

    public static class TitleItem extends Item {
        public String id;
        public String name;
    }

    /**
     * A selectable child entry. Its id and name are what a click returns to the calling screen.
     */
    public static class ClassilyItem extends Item implements Serializable {
        public String id;
        public String name;
    }

    public static class TitleView extends AppRecyclerAdapter.ViewHolder<TitleItem> {

        @BoundView(R.id.nearby_title)
        private TextView nearby_title;

        public TitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int poition, TitleItem item) {
            nearby_title.setText(item.name);
        }

        @Override
        public int resourceId() {
            return R.layout.item_nearby_right_title;
        }
    }

    public static class ClassilyView extends ViewHolder<ClassilyItem> {

        @BoundView(R.id.nearby_sun)
        private TextView nearby_sun;

        public ClassilyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int poition, final ClassilyItem item) {
            nearby_sun.setText(item.name);
            // A new listener is created on each bind and captures this row's item, so a recycled
            // view always reports the entry it currently shows.
            nearby_sun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to be built with an Activity as its context;
                    // any other Context type throws ClassCastException here.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The result uses the extra keys "itemName" and "itemId". The caller reads
                    // them from the returned Intent once RESULT_OK arrives.
                    bundle.putString("itemName", item.name);
                    bundle.putString("itemId", item.id);
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_nearby_right_sun;
        }
    }


}

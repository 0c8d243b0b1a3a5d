/*
 * Feeds a holder-pattern list (AppHolderAdapter) of hot category types taken from
 * HomeAdapter.HotTypeItem. Each row shows an image from the type's picUrl and puts the type title
 * into both the name and content views. A tap opens HotTypeActivity with that title and id. The
 * holder's fields are bound by annotation to the layout named in resourceId.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HotTypeActivity;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class HotTypeAdapter extends AppHolderAdapter<HomeAdapter.HotTypeItem.Type, HotTypeAdapter.ViewHolder> {

    public HotTypeAdapter(Context context, List<HomeAdapter.HotTypeItem.Type> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<HomeAdapter.HotTypeItem.Type> {

        @BoundView(R.id.hot_type_image)
        private ImageView image;
        @BoundView(R.id.hot_type_name)
        private TextView name;
        @BoundView(R.id.hot_type_content)
        private TextView content;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_hot_type;
        }

        @Override
        protected void load(final Context context, int position, View convertView, final HomeAdapter.HotTypeItem.Type type) {
            // Unlike the other adapters here, picUrl is passed as given, with no host prefix
            // added.
            GlideLoader.getInstance().get(object, type.picUrl, image);
            name.setText(type.title);
            content.setText(type.title);
            // The listener is replaced on every load, so a reused convertView opens the type it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type parameter is final so the listener captures this row's title and
                    // id.
                    HotTypeActivity.StartActivity(context, type.title, type.id);
                }
            });
        }
    }
}

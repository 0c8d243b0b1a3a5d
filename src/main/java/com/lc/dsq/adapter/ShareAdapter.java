/*
 * Supplies share-target cells to an AppHolderAdapter, each showing an icon and a label from a
 * ShareItem. The list of targets is chosen once, at construction.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.entity.ShareItem;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class ShareAdapter extends AppHolderAdapter<ShareItem, ShareAdapter.Hodler> {

    public ShareAdapter(Context context) {
        super(context);
        setList(ShareItem.GetList());
    }

    /**
     * Only the exact string "image" selects GetShareImageList; any other value uses GetList. A
     * null noimage throws NullPointerException on equals.
     */
    public ShareAdapter(Context context, String noimage) {
        super(context);
        if(noimage.equals("image")){
          setList(ShareItem.GetShareImageList());
        }else {
            setList(ShareItem.GetList());
        }


    }

    public static class Hodler extends AppHolderAdapter.ViewHolder<ShareItem> {

        protected Hodler(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View itemView, ShareItem item) {
            image.setImageResource(item.imageId);

            name.setText(item.name);
        }

        @BoundView(R.id.share_image)
        private ImageView image;
        @BoundView(R.id.share_name)
        private TextView name;

        @Override
        protected int resourceId() {
            return R.layout.item_share;
        }

    }
}

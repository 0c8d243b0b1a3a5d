/*
 * Shows a list of image paths in item_newhome_clothingtoeducation rows, one image each.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ClothingToEducationAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ClothingToEducationAdapter( @Nullable List<String> data) {
        super(R.layout.item_newhome_clothingtoeducation, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string is appended to a fixed image host prefix, so an item "a.jpg" loads that
        // prefix followed by a.jpg.
        GlideLoader.getInstance().get("http://www.images.example/" + item, (ImageView) helper.getView(R.id.iv_img));

    }
}

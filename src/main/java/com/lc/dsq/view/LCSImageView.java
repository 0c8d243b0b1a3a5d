/*
 * One gallery page that shows a single photo and, when tapped, opens the gallery with the whole
 * photo list and this photo selected.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LCSImageView extends LinearLayout {


    public String photo;
    public ImageView image_view;
    public List<String> photos;

    public LCSImageView(final Context context, String image, List<String> images) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_lcs_image, this);
        image_view = (ImageView) findViewById(R.id.image_view);
        this.photo = image;
        this.photos = images;
        GlideLoader.getInstance().get(image, image_view);

        image_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the fields photo and photos at tap time, not the constructor
                // arguments, so later changes to these public fields change what the gallery
                // opens.
                DsqAdapterUtil.toGallery(context, photos, photo);
            }
        });
    }
}

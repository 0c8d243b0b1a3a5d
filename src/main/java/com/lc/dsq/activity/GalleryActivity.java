/*
 * Shows a swipeable gallery of images, taking the image list and the starting position from the
 * launching intent.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.lc.dsq.R;
import com.lc.dsq.view.GalleryView;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class GalleryActivity extends BaseActivity {

    @BoundView(R.id.gallery_gallery_view)
    private GalleryView galleryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_gallery);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The image list is read as a serializable extra, and a missing position falls back to 0,
        // which opens the gallery at the first image.
        galleryView.setItemList((List) getIntent().getSerializableExtra("images"));
        galleryView.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}

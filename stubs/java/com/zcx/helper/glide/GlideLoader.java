// Replacement for com.zcx.helper.glide.GlideLoader (the app's helper framework, not served by any
// registry): loads an image address into an ImageView through Glide 3, through the dsq.server setting.
package com.zcx.helper.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zcx.helper.http.Http;

public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void get(String url, ImageView imageView) {
        get(null, url, imageView);
    }

    /** With a bitmap transformation (e.g. rounded corners). */
    public void get(String url, ImageView imageView, BitmapTransformation transformation) {
        try {
            Glide.with(imageView.getContext()).load(Http.redirect(url)).transform(transformation).into(imageView);
        } catch (Exception e) {
            Log.e("GlideLoader", url, e);
        }
    }

    /** host (an activity, fragment or context) ties the load to its lifecycle; otherwise the view's context does. */
    public void get(Object host, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            RequestManager manager;
            if (host instanceof FragmentActivity) {
                manager = Glide.with((FragmentActivity) host);
            } else if (host instanceof Activity) {
                manager = Glide.with((Activity) host);
            } else if (host instanceof Fragment && ((Fragment) host).getActivity() != null) {
                manager = Glide.with((Fragment) host);
            } else if (host instanceof Context) {
                manager = Glide.with((Context) host);
            } else {
                manager = Glide.with(imageView.getContext());
            }
            manager.load(Http.redirect(url)).into(imageView);
        } catch (Exception e) {
            Log.e("GlideLoader", url, e);
        }
    }
}

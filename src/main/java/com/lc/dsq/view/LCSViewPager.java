/*
 * A store header pager that mixes an optional video page with photo pages and a video/photo toggle
 * menu. setData builds the pages from an LCSInfoItem, putting the video first, and hands them to
 * the adapter. Toggle taps and swipes both go through selectVideo or selectPhoto, which keep
 * current_item, the tab styles and video playback in step. Leaving the video pauses it and records
 * whether it was playing, and coming back resumes it. Star and more taps go to the nested
 * OnClickListener, and onPause lets the host pause the video while its tab is current.
 */
package com.lc.dsq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStorePagerAdapter;
import com.lc.dsq.recycler.item.LCSInfoItem;

import java.util.ArrayList;
import java.util.List;

public class LCSViewPager extends FrameLayout implements View.OnClickListener {
    public ImageView lc_store_star;
    private ImageView lc_store_more;
    private LifeCircleStorePagerAdapter lfeCircleStorePagerAdapter;
    private LCSVideoView lcsVideoView;
    private Context context;
    private ViewPager lcs_viewpager;
    private LifeCircleStorePagerAdapter adapter;
    private TextView select_video;
    private TextView select_photo;
    /**
     * 0 means the video tab is selected and 1 the photo tab. It is a tab state, not a page index,
     * since every photo page maps to 1.
     */
    private int current_item = 0;
    private LCSViewPager.OnClickListener onClickListener;
    private LinearLayout ll_menu;
    private boolean isShowVideo = false;

    public LCSViewPager(Context context) {
        super(context);
        init(context);
    }

    public LCSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LCSViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("NewApi")
    public LCSViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inside this class OnClickListener names the nested interface. This method therefore
     * overloads View.setOnClickListener rather than overriding it, and it only stores the listener
     * for star and more taps.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_lcs_view_pager, this);
        lc_store_star = (ImageView) findViewById(R.id.lc_store_star);
        lc_store_more = (ImageView) findViewById(R.id.lc_store_more);
        lc_store_star.setOnClickListener(this);
        lc_store_more.setOnClickListener(this);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        select_video = (TextView) findViewById(R.id.select_video);
        select_photo = (TextView) findViewById(R.id.select_photo);
        select_video.setOnClickListener(this);
        select_photo.setOnClickListener(this);

        lcs_viewpager = (ViewPager) findViewById(R.id.lcs_viewpager);
        lfeCircleStorePagerAdapter = new LifeCircleStorePagerAdapter();
        lfeCircleStorePagerAdapter.setOnClickLCSListener(new LifeCircleStorePagerAdapter.OnClickLCSListener() {
            @Override
            public void onClickLCS(int current) {
                Log.e("", current + "");
            }
        });

        lcs_viewpager.setAdapter(lfeCircleStorePagerAdapter);
        lcs_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 0 selects the video tab, and any other page selects the photo
                // tab. The current_item checks stop the select methods from running again for a
                // tab that is already selected.
                if (position == 0) {
                    if (current_item != 0) {
                        selectVideo();
                    }
                } else {
                    // With a video and three photos, swiping from page 1 to page 3 keeps
                    // current_item at 1, so nothing changes.
                    if (current_item != 1) {
                        selectPhoto();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public interface OnClickListener {
        void onClickMore(View view);

        void onClickStar(ImageView imageView);
    }

    public void setData(LCSInfoItem item) {
        List<View> views = new ArrayList<>();
        String video_url = item.video_url;
        String[] photos = item.banner_app;
        // Without a video URL the menu is hidden and page 0 is the first photo.
        if (video_url == null || video_url.isEmpty()) {
            isShowVideo = false;
            ll_menu.setVisibility(View.GONE);
        } else {
            // The first photo doubles as the video's fallback cover; with no photos the cover
            // stays an empty string.
            String cover = "";
            if (photos != null && photos.length > 0)
                cover = photos[0];
            lcsVideoView = new LCSVideoView(context, video_url, cover);
            views.add(lcsVideoView);
            isShowVideo = true;
            ll_menu.setVisibility(View.VISIBLE);
        }
        if (photos != null && photos.length > 0) {
            // All image pages share this one list, so each can open the gallery over every photo.
            // A video plus three photos gives four pages: the video at 0 and the photos at 1 to 3.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < photos.length; i++) {
                datas.add(photos[i]);
            }
            for (int i = 0; i < photos.length; i++) {
                views.add(new LCSImageView(context, photos[i], datas));
            }
        }
        lfeCircleStorePagerAdapter.setViews(views);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lc_store_more:
                if (onClickListener != null) {
                    onClickListener.onClickMore(lc_store_more);
                }
                break;
            case R.id.lc_store_star:
                if (onClickListener != null) {
                    onClickListener.onClickStar(lc_store_star);
                }
                break;
            case R.id.select_video:
                selectVideo();
                break;
            case R.id.select_photo:
                selectPhoto();
                break;
        }
    }

    public void selectVideo() {
        current_item = 0;
        // current_item is set before the page changes, so the onPageSelected that setCurrentItem
        // can trigger sees 0 already and does not call back in.
        lcs_viewpager.setCurrentItem(current_item);
        select_video.setBackgroundResource(R.drawable.shape_video_and_photo_select);
        select_photo.setBackgroundResource(R.drawable.shape_video_and_photo_noselect);
        select_photo.setTextColor(getResources().getColor(R.color.s33));
        select_video.setTextColor(getResources().getColor(R.color.white));
        if (lcsVideoView != null) {
            // Resumes only if the video was playing when the video side was last left.
            if (isPlaying) {
                lcsVideoView.start();
                isPlaying = false;
            }
        }

    }

    public void selectPhoto() {
        current_item = 1;
        // Page 1 is the first photo only when a video occupies page 0.
        lcs_viewpager.setCurrentItem(current_item);
        select_video.setBackgroundResource(R.drawable.shape_video_and_photo_noselect);
        select_photo.setBackgroundResource(R.drawable.shape_video_and_photo_select);
        select_photo.setTextColor(getResources().getColor(R.color.white));
        select_video.setTextColor(getResources().getColor(R.color.s33));

        if (lcsVideoView != null) {
            // The OR keeps an earlier true. If selectPhoto runs twice, the second call sees an
            // already paused video and must not clear the flag.
            isPlaying = isPlaying || lcsVideoView.mVideoView.isPlaying();
            lcsVideoView.pause();
            lcsVideoView.hideMediaController();
        }
    }

    /**
     * selectPhoto sets this flag and selectVideo consumes it. Being public, it can also be read or
     * changed by the host.
     */
    public boolean isPlaying = false;

    /**
     * This does not touch isPlaying, so switching back to the video tab afterwards does not resume
     * playback by itself.
     */
    public void onPause() {
        if (current_item == 0) {
            if (lcsVideoView != null) {
                lcsVideoView.pause();
            }
        }
    }
}

/*
 * A video page that wraps an IjkVideoView together with a cover image, a progress bar and a play
 * button. init inflates the layout and sets the video path. It fills the cover from a frame taken
 * from the video in the handler's background step, falling back to a cover URL when no frame comes
 * back. The play button stays hidden until the player reports it is prepared, and at that point
 * the progress bar goes away. Tapping play starts playback and hides the cover. pause, start and
 * hideMediaController let the pager drive playback, and detaching from the window stops and
 * releases the player.
 */
package com.lc.dsq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lc.dsq.R;
import com.lc.dsq.ijkplayer.widget.media.AndroidMediaController;
import com.lc.dsq.ijkplayer.widget.media.IjkVideoView;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilAsyHandler;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LCSVideoView extends LinearLayout implements View.OnClickListener {

    private String mVideoPath;
    private String video_url;

    public IjkVideoView mVideoView;
    private ImageView iv_video_cover;
    private ImageView iv_video_play;
    private ProgressBar pb_video;
    private AndroidMediaController mMediaController;
    private String cover;

    public LCSVideoView(Context context, String video_url, String cover) {
        super(context);
        init(context, video_url, cover);
    }

    public LCSVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Instances built from XML start with an empty video path and an empty cover.
        init(context, "", "");
    }

    public LCSVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, "", "");
    }

    @SuppressLint("NewApi")
    public LCSVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, "", "");
    }

    /**此方法将被调用当视图与窗口分离*/ 
    @Override 
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback is stopped before release so the player is freed once this view leaves its
        // window. A paused or never-started player goes through the same steps.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    public void init(Context context, final String video_url, final String cover) {
        this.video_url = video_url;
        this.mVideoPath = video_url;
        LayoutInflater.from(context).inflate(R.layout.item_lcs_video, this);
        iv_video_play = (ImageView) findViewById(R.id.iv_video_play);
        iv_video_play.setOnClickListener(this);
        pb_video = (ProgressBar) findViewById(R.id.pb_video);
        iv_video_cover = (ImageView) findViewById(R.id.iv_video_cover);
        // The background step asks DSQUtils for a frame of the video at video_url, and the
        // completion step casts and shows it. Only a null bitmap falls back to the cover URL, and
        // a null cover leaves the cover image as it was.
        new UtilAsyHandler() {
            @Override
            protected Object doInBackground(Object[] params) {
                return DSQUtils.getNetVideoBitmap(video_url);
            }

            @Override
            protected void doComplete(Object o) {
                Bitmap bitmap = (Bitmap) o;
                if (bitmap != null) {
                    iv_video_cover.setImageBitmap(bitmap);
                } else {
                    if (cover != null) {
                        GlideLoader.getInstance().get(cover, iv_video_cover);
                    }
                }
            }

            @Override
            protected Object doHandler() {
                return null;
            }
        };

        // The native libraries are loaded before the video view uses the player. The Once form
        // keeps repeated calls from several pages from loading them again.
        IjkMediaPlayer.loadLibrariesOnce(null);
        mMediaController = new AndroidMediaController(context, false);
        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(mVideoPath);
        // Hidden until onPrepared below shows it, so play cannot be tapped before the source is
        // ready.
        iv_video_play.setVisibility(GONE);
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.e("", "setOnCompletionListener");
            }
        });
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Returning false reports the info event as not handled here.
                return false;
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Log.e("", "setOnPreparedListener");
                iv_video_play.setVisibility(VISIBLE);
                pb_video.setVisibility(GONE);
            }
        });
    }

    public void pause() {
        // These null checks guard the case where the layout yields no video view.
        if (mVideoView != null)
            mVideoView.pause();
    }

    public void start() {
        if (mVideoView != null)
            mVideoView.start();
    }

    public void hideMediaController() {
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping play hides both the button and the cover so the video surface shows through.
        switch (v.getId()) {
            case R.id.iv_video_play:
                if (mVideoView != null) {
                    mVideoView.start();
                }
                iv_video_play.setVisibility(GONE);
                iv_video_cover.setVisibility(GONE);
                break;
        }
    }
}

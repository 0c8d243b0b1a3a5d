package com.lc.dsq.ijkplayer.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the shop pages, over the ijkplayer stand-in (tv.danmaku.ijk.media.player), which
 * decodes nothing: the view stays black. A path set is reported prepared at once, start and pause
 * only change the playing state, and stopping or releasing drops the path.
 */
public class IjkVideoView extends FrameLayout {

    private final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    private String path;
    private boolean playing;
    private AndroidMediaController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(AndroidMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setVideoPath(String path) {
        this.path = path;
        post(new Runnable() {
            @Override
            public void run() {
                if (IjkVideoView.this.path != null && onPreparedListener != null) {
                    onPreparedListener.onPrepared(mediaPlayer);
                }
            }
        });
    }

    public void start() {
        playing = path != null;
        if (mediaController != null) mediaController.hide();
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        path = null;
    }

    public void release(boolean clearTargetState) {
        playing = false;
        if (clearTargetState) path = null;
    }

    public void stopBackgroundPlay() {
        playing = false;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    /**
     * Nothing plays, so nothing completes, informs or fails: these listeners are never called.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
    }
}

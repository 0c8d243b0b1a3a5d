package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player, the video player, not served
 * by any registry): the player's event listeners. The stand-in plays nothing.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {

        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {

        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {

        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {

        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}

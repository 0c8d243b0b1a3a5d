package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, the video player, not
 * served by any registry): the native player libraries do not exist here and nothing is played,
 * so loading and profiling do nothing.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileEnd() {
    }
}

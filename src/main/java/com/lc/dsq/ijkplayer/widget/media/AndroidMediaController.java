package com.lc.dsq.ijkplayer.widget.media;

import android.content.Context;
import android.widget.MediaController;

/**
 * Play/pause and progress controls of IjkVideoView; useFastForward adds the skip buttons.
 */
public class AndroidMediaController extends MediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}

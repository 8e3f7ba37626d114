// Stand-in for TUIKit's AudioPlayer: plays one voice message at a time (a local file or a URL)
// with Android's MediaPlayer.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops what plays and plays this file or URL. */
    public void startPlay(String pathOrUrl) {
        // This stub takes no callback, so no one hears when playing ends, unlike TUIKit's, which
        // reports completion.
        stopPlay();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(pathOrUrl);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnCompletionListener(done -> stopPlay());
            mp.setOnErrorListener((failed, what, extra) -> {
                stopPlay();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

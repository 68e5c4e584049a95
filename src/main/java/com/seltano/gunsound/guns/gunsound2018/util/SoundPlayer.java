package com.seltano.gunsound.guns.gunsound2018.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time. A sound that can't be read gives no player, and then play and
 * release do nothing.
 */
public class SoundPlayer {

    private Context mContext;
    private MediaPlayer mPlayer;

    public SoundPlayer(Context context) {
        mContext = context;
    }

    public void load(int resId) {
        release();
        mPlayer = MediaPlayer.create(mContext, resId);
    }

    public void play() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}

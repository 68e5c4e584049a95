/*
 * Describes one weapon: its names, info text, images, one selection sound and a set of fire
 * sounds. Playback goes through a SoundPlayer, and setSoundPlayer must be called before any play
 * or release call, since mSPlayer starts out null. playFightSound keeps the last index played and
 * a repeat count across calls, so one instance's sequence of fire sounds avoids long runs of the
 * same sound. Builder works as in More: setters fill the instance that create() returns.
 */
package com.seltano.gunsound.guns.gunsound2018;

import com.seltano.gunsound.guns.gunsound2018.util.SoundPlayer;

import java.util.Random;

public class Weapon {

    public static int NO_SOUND = -1;
    public String mName, mDanrong, mInfo;
    public int mSSound, mBgColor, mIconResId,mFireResId, mImgResId;
    public int[] mFSound;
    public SoundPlayer mSPlayer;
    private Random mRand = new Random();
    /**
     * An index into mFSound, not a resource id; it starts at 0.
     */
    private int mLastPlaySound;
    private int mPlaySameSound = 0;

    private Weapon() {
    }

    public void setSoundPlayer(SoundPlayer sp) {
        mSPlayer = sp;
    }

    /**
     * Returns NO_SOUND without touching the player when no selection sound is set; otherwise it
     * loads, plays and returns the resource id.
     */
    public int playSelectedSound() {
        if (mSSound == NO_SOUND) {
            return NO_SOUND;
        }
        mSPlayer.load(mSSound);
        mSPlayer.play();
        return mSSound;
    }

    /**
     * With one fire sound, index 0 is always used; mFSound must hold at least one entry. Example
     * with 3 sounds and last index 1: drawing 1 sets the count to 1 and plays it again, and
     * drawing 1 on the next call sets the count to 2 and forces a redraw. So the same sound plays
     * at most twice in a row.
     */
    public int playFightSound() {


        int sIdx = 0;
        final int len = mFSound.length;
        if (len > 1) {
            sIdx = mRand.nextInt(len);
            if (sIdx == mLastPlaySound) {
                mPlaySameSound++;
                // After the same sound was picked twice in a row, force a different one
                if (mPlaySameSound >= 2) {
                    // This ends because len > 1 guarantees an index other than mLastPlaySound.
                    do {
                        sIdx = mRand.nextInt(len);
                    } while (sIdx == mLastPlaySound);
                    mPlaySameSound = 0;
                }
            } else {
                mPlaySameSound = 0;
            }
        }
        mSPlayer.load(mFSound[sIdx]);
        mSPlayer.play();
        // Saved after playing so that the next call compares against it.
        mLastPlaySound = sIdx;
        return mFSound[sIdx];
    }

    /**
     * Delegates to the player, so the player must already be set.
     */
    public void release() {
        mSPlayer.release();
    }

    public static class Builder {
        Weapon mWp;

        public Builder() {
            mWp = new Weapon();
        }

        public Weapon create() {
            return mWp;
        }

        public Builder setWeaponName(String wName) {
            mWp.mName = wName;
            return this;
        }
        public Builder setImgRes(int imgResId) {
            mWp.mImgResId = imgResId;
            return this;
        }
        public Builder setSelectedSound(int slctSound) {
            mWp.mSSound = slctSound;
            return this;
        }
        public Builder setFightSounds(int[] fSounds) {
            mWp.mFSound = fSounds;
            return this;
        }
        public Builder setIconResId(int resId) {
            mWp.mIconResId = resId;
            return this;
        }
        public Builder setFireResId(int fireresId) {
            mWp.mFireResId = fireresId;
            return this;
        }
        public Builder setDanrongId(String danrongId) {
            mWp.mDanrong = danrongId;
            return this;
        }
        public Builder setwpInfo(String wInfo) {
            mWp.mInfo= wInfo;
            return this;
        }
        public Builder setBackgroundColor(int color) {
            mWp.mBgColor = color;
            return this;
        }
    }
}

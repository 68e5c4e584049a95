/*
 * Holds one promoted-app entry: a name, a description, a URI and an image, plus colour and icon
 * fields. Each Builder setter writes one field of the instance it created and returns the builder,
 * and create() hands back that same instance. Setters called after create() therefore still change
 * the returned object, and fields never set stay null or 0.
 */
package com.seltano.gunsound.guns.gunsound2018;

import java.util.Random;

public class More {

    public static int NO_SOUND = -1;
    public String mName, mDis, mUri;
    public int mBgColor, mIconResId, mImgResId;
    private Random mRand = new Random();

    /**
     * Private, so entries can only be made through Builder.
     */
    private More() {
    }


    public static class Builder {
        More mWp;

        public Builder() {
            mWp = new More();
        }

        public More create() {
            return mWp;
        }

        public Builder setWeaponName(String wName) {
            mWp.mName = wName;
            return this;
        }

        public Builder setUri(String wUri) {
            mWp.mUri = wUri;
            return this;
        }

        public Builder setDis(String wDis) {
            mWp.mDis = wDis;
            return this;
        }

        public Builder setImgRes(int imgResId) {
            mWp.mImgResId = imgResId;
            return this;
        }

        public Builder setIconResId(int resId) {
            mWp.mIconResId = resId;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mWp.mBgColor = color;
            return this;
        }
    }
}

package com.seltano.gunsound.guns.gunsound2018;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The loading screen's animation: shows its frames in turn, over and over, while it is on screen.
 */
public class LoadingView extends ImageView {

    private int[] imageIds;
    private int frame = 0;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageIds(int[] imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * May be called from any thread: each frame change runs on the UI thread, and the frames stop
     * once the view leaves the window.
     */
    public void startAnim() {
        post(new Runnable() {
            @Override
            public void run() {
                setImageResource(imageIds[frame]);
                frame = (frame + 1) % imageIds.length;
                postDelayed(this, 100);
            }
        });
    }
}

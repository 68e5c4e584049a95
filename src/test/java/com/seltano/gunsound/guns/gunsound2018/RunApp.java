/*
 * Prints the visible text of the loading screen and of any dialog still showing after 3500 ms. It
 * then builds the activity MainActivity started, if any, from that same intent and prints its text
 * too.
 */
package com.seltano.gunsound.guns.gunsound2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host here: launches MainActivity as the launcher would and prints what
 * each screen shows. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Loading screen", main.getWindow().getDecorView());
        // 3500 ms is past the loading delay that the MainActivity tests rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            // The started class is loaded by name and built with the very intent it was started
            // with, so its extras reach it.
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            print(started.getSimpleName(), Robolectric.buildActivity(started, next).setup().get()
                    .getWindow().getDecorView());
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /**
     * Walks the view tree depth first and prints a TextView only if it and every ancestor are
     * visible. Buttons are TextViews too, so their labels print as well.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

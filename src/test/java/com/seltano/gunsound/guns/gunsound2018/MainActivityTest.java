/*
 * Drives MainActivity under Robolectric against the ad and consent stubs, which the tests steer
 * through their static fields. Each launch first stores a PROMT count in the guanka preferences,
 * then builds the activity. The tests then move the paused main looper's clock past the loading
 * delay. They check which dialog shows, what count is stored and which ad is spent, and whether
 * weaponshow is started while MainActivity finishes.
 */
package com.seltano.gunsound.guns.gunsound2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The stub flags are static and would otherwise carry into the next test. Each is put back to
     * its default: no ad ready, inside the EEA, and no update failure.
     */
    @After
    public void putBackStandIns() {
        InterstitialAd.ready = false;
        Interstitial.ready = false;
        StartAppAd.ready = false;
        ConsentInformation.outsideEea = false;
        ConsentInformation.failure = null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("guanka", Context.MODE_PRIVATE);
    }

    private static MainActivity launch(int promt) {
        // commit writes at once, so the count is stored before the activity is built.
        prefs().edit().putInt("PROMT", promt).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idleFor(int millis) {
        // Moves the main looper's clock forward and runs each task that falls due, so posted
        // delays pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one that is still showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void assertOpensWeaponshow(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(weaponshow.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchShowsTheLoadingTextInItsFontAndAnimatesTheFrames() throws Exception {
        MainActivity main = launch(0);
        TextView txt = main.findViewById(R.id.txt);
        assertEquals("fonts/distress.ttf", ((ShadowLegacyTypeface) Shadow.extract(txt.getTypeface()))
                .getFontDescription().getFamilyName());
        ImageView frames = main.findViewById(R.id.main_imageview);
        // The first frame is set by a post that may come from another thread. The loop waits in
        // real time, up to 200 rounds of 10 ms, and idles the looper each round.
        for (int i = 0; i < 200 && frames.getDrawable() == null; i++) {
            Thread.sleep(10);
            idleFor(0);
        }
        int first = shadowOf(frames.getDrawable()).getCreatedFromResId();
        // LoadingView posts the next frame 100 ms later, so the image must have changed by then.
        idleFor(100);
        assertNotEquals(first, shadowOf(frames.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstLaunchAsksForConsentAfterTheDelay() {
        MainActivity main = launch(0);
        // Nothing shows at 3000 ms and a dialog shows by 3500 ms, which puts the consent delay
        // between the two.
        idleFor(3000);
        assertNull(shownDialog());
        idleFor(500);
        Dialog dialog = shownDialog();
        assertEquals(main.getString(R.string.consent1), ((TextView) dialog.findViewById(R.id.ti)).getText());
        assertEquals(main.getString(R.string.consent2), ((TextView) dialog.findViewById(R.id.ti1)).getText());
        assertEquals(main.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.name)).getText());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageicon)).getDrawable());
        TextView policy = dialog.findViewById(R.id.policy);
        assertTrue((policy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The dialog must stay open on back and must not be cancelable by a touch outside.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        launch(0);
        idleFor(3500);
        shownDialog().findViewById(R.id.policy).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://policy.example/private-policy"), view.getData());
    }

    @Test
    public void acceptStoresTheCountAndOpensWeaponshow() {
        MainActivity main = launch(0);
        idleFor(3500);
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.accept).performClick();
        // Accepting stores a count of 1, which the next test shows skips the dialog on a later
        // launch.
        assertEquals(1, prefs().getInt("PROMT", 0));
        assertFalse(dialog.isShowing());
        assertOpensWeaponshow(main);
    }

    @Test
    public void storedCountRegionAndFailedUpdateDecideTheDialog() {
        // A stored 1 gives no dialog, is raised to 2, and goes straight to weaponshow.
        MainActivity later = launch(1);
        idleFor(3500);
        assertNull(shownDialog());
        assertEquals(2, prefs().getInt("PROMT", 0));
        assertOpensWeaponshow(later);

        // Outside the EEA the dialog is skipped even on a first launch, and the count stays at 0.
        ConsentInformation.outsideEea = true;
        MainActivity outside = launch(0);
        idleFor(3500);
        assertNull(shownDialog());
        assertEquals(0, prefs().getInt("PROMT", 0));
        assertOpensWeaponshow(outside);
        ConsentInformation.outsideEea = false;

        // A failed consent update shows the dialog even though a stored count of 1 would skip it.
        ConsentInformation.failure = "no connection";
        launch(1);
        idleFor(3500);
        assertNotNull(shownDialog());
    }

    @Test
    public void adChainShowsAdMobThenAppnextThenStartApp() {
        // With all three networks ready, each launch spends exactly one ad, in the order AdMob,
        // Appnext, StartApp, because the stubs clear ready when they show. Their ads close at
        // once, so weaponshow still opens after each one.
        InterstitialAd.ready = true;
        Interstitial.ready = true;
        StartAppAd.ready = true;
        MainActivity main = launch(1);
        idleFor(3500);
        assertOpensWeaponshow(main);
        assertFalse(InterstitialAd.ready);
        assertTrue(Interstitial.ready);

        main = launch(1);
        idleFor(3500);
        assertOpensWeaponshow(main);
        assertFalse(Interstitial.ready);
        assertTrue(StartAppAd.ready);

        main = launch(1);
        idleFor(3500);
        assertOpensWeaponshow(main);
        assertFalse(StartAppAd.ready);
    }

    @Test
    public void backClosesTheLoadingScreenAndDropsTheConsentCheck() {
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Well past the delay, no dialog was ever created and nothing was started, so leaving
        // early drops the pending consent check.
        idleFor(3500);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

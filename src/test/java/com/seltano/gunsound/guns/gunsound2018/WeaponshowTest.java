/*
 * Runs weaponshow under Robolectric. The weapon cycle and its sounds are seen through every
 * MediaPlayer the shadow creates. The more-apps flow is seen through the latest alert dialog and
 * the activity's next started intent.
 */
package com.seltano.gunsound.guns.gunsound2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WeaponshowTest {

    @Test
    public void nextSelectsTheNextWeaponAndATapFiresIt() {
        List<MediaPlayer> players = new ArrayList<>();
        // ShadowMediaPlayer needs media info for a source before it can play it; here every source
        // lasts 200 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Every player created is recorded, so the last one in the list belongs to the latest
        // sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<weaponshow> screen = Robolectric.buildActivity(weaponshow.class).setup();
        TextView name = screen.get().findViewById(R.id.wp_name);
        assertEquals("Pistol", name.getText());

        screen.get().findViewById(R.id.next).performClick();
        assertEquals("Rifle", name.getText());
        MediaPlayer selected = players.get(players.size() - 1);
        assertEquals(R.raw.rifle_select, shadowOf(selected).getSourceResId());
        assertTrue(selected.isPlaying());

        screen.get().findViewById(R.id.wp_img).performClick();
        MediaPlayer fight = players.get(players.size() - 1);
        // A tap fires one of the rifle's two fight sounds, and which one is not fixed.
        assertTrue(Arrays.asList(R.raw.rifle_fire1, R.raw.rifle_fire2).contains(shadowOf(fight).getSourceResId()));
        assertTrue(fight.isPlaying());

        screen.destroy();
        // Destroy must leave the last player released, which ShadowMediaPlayer reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fight).getState());
    }

    private static AlertDialog pickSecondApp(weaponshow screen) {
        screen.findViewById(R.id.more).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // MoreappData.mores is expected to hold five entries, and entry 1 is the one picked.
        assertEquals(5, shadowOf(list).getItems().length);
        shadowOf(list).clickOnItem(1);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(MoreappData.mores[1].mDis, shadowOf(question).getMessage());
        return question;
    }

    @Test
    public void moreAppsOpensTheStorePageOnYesOnly() {
        weaponshow screen = Robolectric.buildActivity(weaponshow.class).setup().get();
        pickSecondApp(screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons hand the click to their listener through a message on the main
        // looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        pickSecondApp(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Entry 1's package id, appended to the store URI.
        assertEquals(Uri.parse("market://details?id=com.gunssound.guns.weapons.gunsound"), store.getData());
    }
}

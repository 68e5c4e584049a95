/*
 * Shows one weapon at a time from a fixed list and plays its sounds through one SoundPlayer that
 * onCreate hands to every weapon. The index current is the only state the click handlers share.
 * Next moves it, redraws the screen and plays the selection sound, and a tap on the image fires
 * whichever weapon current points at. More apps opens two dialogs in a row: the list, then a yes
 * or no question for the picked entry.
 */
package com.seltano.gunsound.guns.gunsound2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltano.gunsound.guns.gunsound2018.util.SoundPlayer;

/**
 * Weapon screen. Next selects the following weapon and plays its selection sound, a tap on the
 * image fires it, and more apps lists MoreappData's entries.
 */
public class weaponshow extends Activity {

    /**
     * Built again with each activity instance, in display order. It must hold at least one weapon,
     * because showWeapon reads index 0 on create.
     */
    private Weapon weapons[] = {
            new Weapon.Builder()
                    .setWeaponName("Pistol")
                    .setImgRes(R.drawable.pistol)
                    .setSelectedSound(R.raw.pistol_select)
                    .setFightSounds(new int[]{R.raw.pistol_fire1, R.raw.pistol_fire2})
                    .setwpInfo("Semi-automatic handgun, 9 mm")
                    .setDanrongId("Magazine: 15 rounds")
                    .create(),
            new Weapon.Builder()
                    .setWeaponName("Rifle")
                    .setImgRes(R.drawable.rifle)
                    .setSelectedSound(R.raw.rifle_select)
                    .setFightSounds(new int[]{R.raw.rifle_fire1, R.raw.rifle_fire2})
                    .setwpInfo("Automatic assault rifle, 5.56 mm")
                    .setDanrongId("Magazine: 30 rounds")
                    .create(),
    };
    private int current = 0;
    private ImageView img;
    private TextView name, info, danrong;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weaponshow);
        // SoundPlayer.load releases whatever it held before, so sharing one instance keeps at most
        // one MediaPlayer alive through it.
        SoundPlayer soundPlayer = new SoundPlayer(this);
        for (Weapon weapon : weapons) {
            weapon.setSoundPlayer(soundPlayer);
        }
        img = findViewById(R.id.wp_img);
        name = findViewById(R.id.wp_name);
        info = findViewById(R.id.wp_info);
        danrong = findViewById(R.id.wp_danrong);
        // Must follow the four lookups, since showWeapon writes into those views.
        showWeapon();

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Wraps back to the start: with two weapons, 0 goes to 1 and 1 goes back to 0.
                current = (current + 1) % weapons.length;
                showWeapon();
                // The screen is redrawn before the sound starts, and the sound played is the newly
                // current weapon's.
                weapons[current].playSelectedSound();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                weapons[current].playFightSound();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                moreapps();
            }
        });
    }

    private void showWeapon() {
        Weapon weapon = weapons[current];
        img.setImageResource(weapon.mImgResId);
        name.setText(weapon.mName);
        info.setText(weapon.mInfo);
        danrong.setText(weapon.mDanrong);
    }

    private void moreapps() {
        // The names keep the order of MoreappData.mores, so the index which of a clicked row maps
        // back to the same entry.
        String[] names = new String[MoreappData.mores.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = MoreappData.mores[i].mName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                askMore(MoreappData.mores[which]);
            }
        }).show();
    }

    /**
     * Yes opens the store page of the entry's package id, the way MainActivity opens its policy.
     */
    private void askMore(final More more) {
        new AlertDialog.Builder(this)
                .setIcon(more.mImgResId)
                .setTitle(more.mName)
                .setMessage(more.mDis)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + more.mUri)));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Only the current weapon is asked to release, while every weapon holds the SoundPlayer
        // set in onCreate. WeaponshowTest expects the last fight player to be ended after destroy.
        weapons[current].release();
        super.onDestroy();
    }
}

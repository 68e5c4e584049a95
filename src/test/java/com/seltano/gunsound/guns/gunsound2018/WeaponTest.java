/*
 * Checks Weapon's choice of sound with a SoundPlayer whose load only records resource ids. No
 * MediaPlayer is created, and the returned ids can be compared directly.
 */
package com.seltano.gunsound.guns.gunsound2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltano.gunsound.guns.gunsound2018.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeaponTest {

    private final List<Integer> loaded = new ArrayList<>();

    private Weapon weapon(int selectedSound, int... fightSounds) {
        Weapon weapon = new Weapon.Builder().setSelectedSound(selectedSound).setFightSounds(fightSounds).create();
        weapon.setSoundPlayer(new SoundPlayer(RuntimeEnvironment.getApplication()) {
            @Override
            public void load(int resId) {
                loaded.add(resId);
            }
        });
        return weapon;
    }

    @Test
    public void soundRules() {
        // NO_SOUND as the selection sound is returned as is, and nothing is loaded.
        assertEquals(Weapon.NO_SOUND, weapon(Weapon.NO_SOUND, 1).playSelectedSound());
        assertTrue(loaded.isEmpty());

        Weapon single = weapon(7, 5);
        for (int i = 0; i < 20; i++) {
            assertEquals(5, single.playFightSound());
        }

        // With two fight sounds, times is the length of the current run of one id. It must stay
        // below 3, so no sound comes three times in a row over 1000 shots.
        Weapon two = weapon(7, 1, 2);
        int last = 0, times = 0;
        for (int i = 0; i < 1000; i++) {
            int sound = two.playFightSound();
            times = sound == last ? times + 1 : 1;
            last = sound;
            assertTrue(times < 3);
        }
    }
}

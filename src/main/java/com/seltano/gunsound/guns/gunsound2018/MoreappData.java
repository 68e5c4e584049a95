/*
 * Builds, when the class is loaded, a fixed static array of five More entries that describe other
 * apps. Each entry sets only a name, an image, a prompt-style description and a package-name URI.
 * The colour and icon fields stay 0.
 */
package com.seltano.gunsound.guns.gunsound2018;

public class MoreappData {




     /**
      * Entries keep this array order. Two share the name "Gun Sound", so the name cannot identify
      * an entry; the URI strings differ for all five.
      */
     public static More mores[] = {
            new More.Builder()
                    .setWeaponName("weapon Simulator")
                    .setImgRes(R.drawable.weaponsimulator)
                    .setDis("Realistic weapon simulator collection, including lightsaber、bomb、guns and sword,  Now link and download it?")
                    .setUri("com.weapon.ultimate2015.free")
                    .create(),

            new More.Builder()
                    .setWeaponName("100 weapons - Guns Sound")
                    .setImgRes(R.drawable.weapons100)
                    .setDis("Real guns sound simulator, 100 weapons for you, Now link and download it?")
                    .setUri("com.gunssound.guns.weapons.gunsound")
                    .create(),
        new More.Builder()
                    .setWeaponName("Gun Sound")
                    .setImgRes(R.drawable.guns)
                    .setDis("Guns Sound 3 - Realistic guns sound simulator, Now link and download it?")
                    .setUri("com.seltano.sound.weapons.gun")
                    .create(),
       new More.Builder()
                    .setWeaponName("Gun Sound")
                    .setImgRes(R.drawable.gunsound)
                    .setDis("New, realistic and shocking gun sound simulator, Now link and download it?")
                    .setUri("com.seltano.sound.weapon.war")
                    .create(),


        new More.Builder()
                    .setWeaponName("Guns Sound")
                    .setImgRes(R.drawable.gunssound)
                    .setDis("Realistic weapon simulator, over 100+ guns weapon for choose, Now link and download it?")
                    .setUri("com.gunssound.guns.weapon.freesound")
                    .create(),

        };



}

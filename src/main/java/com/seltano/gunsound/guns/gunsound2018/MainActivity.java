/*
 * Runs the loading screen: it shows an animated image and starts loading three interstitial ads,
 * then after 3500 ms checks the ad consent status. Users in or possibly in the EEA whose stored
 * "PROMT" counter is still 0 get a consent dialog first, and so does anyone whose consent check
 * fails; everyone else goes straight to an ad. The ad shown is the first one ready, in the order
 * AdMob, then Appnext, then StartApp. Closing any of those ads, or StartApp showing nothing, opens
 * weaponshow and finishes this screen. The counter is read once into prot in onCreate and written
 * back each time it is incremented.
 */
package com.seltano.gunsound.guns.gunsound2018;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class MainActivity extends Activity {


    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Static, so the instance is shared across activity instances and replaced on every onCreate.
     */
    private static InterstitialAd interstitial;
    private Interstitial interstitial_Ad;
    private static Handler handler2 = new Handler();
    /**
     * Carries the delayed consent check; onDestroy clears it so it cannot fire after the screen
     * closes.
     */
    private Handler handler = new Handler();
    private LoadingView main_imageview;
    private SharedPreferences sp;
    private Dialog dialog;
    private Button btnok;
    private TextView policy,title,title1,name;
    private ImageView img;
    /**
     * Copy of the stored "PROMT" counter. 0 means the consent dialog has not been accepted yet;
     * any other value skips the dialog when the region check passes.
     */
    private int prot=0;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.loading);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts here and is never waited on; the 3500 ms check only asks isLoaded() and
        // falls through to the next network if the ad isn't ready.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            // Closing the ad is what moves the user on; finish() takes the loader off the back
            // stack so Back does not return to it.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MainActivity.this, weaponshow.class);
                startActivity(intent);
                MainActivity.this.finish();

            }
            // Nothing happens on failure here; the later isLoaded() check simply returns false and
            // the chain moves on to Appnext.
            @Override

            public void onAdFailedToLoad(int errorCode) {

            }
        });

        interstitial_Ad = new Interstitial(this,"YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();
        // Second in the chain, with the same exit: weaponshow is opened and this screen is
        // finished.
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MainActivity.this, weaponshow.class);
                startActivity(intent);
                MainActivity.this.finish();
            }
        });

        sp=this.getSharedPreferences("guanka", Context.MODE_PRIVATE);
        // Read once here; later increments work on this copy and commit prot+1 back.
        prot=sp.getInt("PROMT", 0);

        TextView load = findViewById(R.id.txt);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/distress.ttf");
        load.setTypeface(typeFace);

        main_imageview = findViewById(R.id.main_imageview);
        initLoadingImages();
        new Thread() {
            @Override
            public void run() {
                main_imageview.startAnim();
            }
        }.start();
        // Fires 3500 ms after onCreate, so ads still loading at that moment are skipped in favour
        // of the next network.
        handler.postDelayed(new Runnable(){
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
                        String[] publisherIds = {"pub-0000000000000000"};
                        // The result decides between the consent dialog and going straight to an
                        // ad.
                        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                            @Override
                            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                                // User's consent status successfully updated.
                                if (ConsentInformation.getInstance(MainActivity.this).
                                        isRequestLocationInEeaOrUnknown()) {

                                    // Only a stored 0 leads to the dialog; the dialog's accept
                                    // button is what first raises the counter above 0.
                                    if(prot==0){

                                        ConsentDialog();


                                    }else{
                                        // Raised on each later launch, e.g. 1 becomes 2, then 3;
                                        // only zero versus non-zero changes what this code does.
                                        prot++;
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putInt("PROMT", prot);
                                        editor.commit();
                                        if (interstitial.isLoaded()) {
                                            interstitial.show();
                                        } else {

                                            if (interstitial_Ad.isAdLoaded()) {
                                                interstitial_Ad.showAd();
                                            } else {
                                                // StartApp is the last resort; its listener moves on
                                                // to weaponshow even when no ad is displayed.
                                                showstartapp();
                                            }
                                        }


                                    }

                                } else {
                                    // User is outside the EEA. Proceed with normal initialization.
                                    if (interstitial.isLoaded()) {
                                        interstitial.show();
                                    } else {

                                        if (interstitial_Ad.isAdLoaded()) {
                                            interstitial_Ad.showAd();
                                        } else {
                                            showstartapp();
                                        }
                                    }

                                }
                            }

                            // On failure the dialog is shown whatever prot holds, so a user who
                            // already accepted sees it again, and accepting raises the counter
                            // once more.
                            @Override
                            public void onFailedToUpdateConsentInfo(String errorDescription) {
                                // User's consent status failed to update.
                                ConsentDialog();
                            }
                        });
                    }
                });
            }

        }, 3500);
    }


    /**
     * Both adHidden and adNotDisplayed open weaponshow and finish, so the chain ends on the next
     * screen whether or not an ad appears.
     */
    private void showstartapp(){
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Intent intent = new Intent(MainActivity.this, weaponshow.class);
                startActivity(intent);
                MainActivity.this.finish();


            }
            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Intent intent = new Intent(MainActivity.this, weaponshow.class);
                startActivity(intent);
                MainActivity.this.finish();

            }});


    }


    /**
     * The frames are passed to LoadingView in this array order.
     */
    private void initLoadingImages() {
        int[] imageIds = new int[]{R.drawable.loader_frame_1, R.drawable.loader_frame_2,
                R.drawable.loader_frame_3, R.drawable.loader_frame_4, R.drawable.loader_frame_5,
                R.drawable.loader_frame_6};
        main_imageview.setImageIds(imageIds);
    }


    /**
     * Accepting raises and commits the counter, runs the same three-network ad chain as the launch
     * check, then dismisses the dialog. The policy link opens a browser but leaves the dialog up.
     */
    private void ConsentDialog() {
        dialog = new Dialog(this,R.style.dialogStyle);
        dialog.setContentView(R.layout.consent);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f; // 透明度
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        window.getDecorView().setBackgroundResource(R.drawable.dialog_bg_1);
        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(false);
        // Neither Back nor a touch outside closes the dialog, so the accept button is the only way
        // forward.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        title=dialog.findViewById(R.id.ti);
        title1=dialog.findViewById(R.id.ti1);
        name=dialog.findViewById(R.id.name);
        img=dialog.findViewById(R.id.imageicon);

        policy=dialog.findViewById(R.id.policy);
        btnok=dialog.findViewById(R.id.accept);

        // The underline marks the policy text as tappable.
        policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        title.setText(getString(R.string.consent1));
        title1.setText(getString(R.string.consent2));
        dialog.show();
        btnok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                prot++;

                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("PROMT", prot);
                // commit() writes synchronously, so the new count is saved before an ad or the
                // next screen takes over.
                editor.commit();
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {

                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        showstartapp();
                    }
                }
                dialog.dismiss();
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                privatepolicy();
            }
        });
    }

    private void privatepolicy() {
        // Opens the page in whatever app handles ACTION_VIEW for this web URL.
        Intent privatepolicy = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://policy.example/private-policy"));

        startActivity(privatepolicy);
    }

    /**
     * StartApp gets the back event first, then the default handling finishes the activity.
     */
    public  void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    protected void onResume() {
        super.onResume();
        // StartApp is kept in step with this activity's resume and pause.
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onDestroy() {
        // A check still pending when the screen closes would show the dialog or an ad on it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

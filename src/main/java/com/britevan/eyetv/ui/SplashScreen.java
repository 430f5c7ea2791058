/*
 * Startup screen that either forwards straight to the main screen or shows a splash layout.
 * onCreate first checks the time limit, opening a web page and finishing when it has expired. On a
 * supported platform it then skips the splash while AppConfig is not enabled, and otherwise clears
 * the enabled flag before showing the splash. It then picks the flat or legacy layout and wires
 * the logo, OK and feedback buttons. onResume resets resumeStage and either plays the entry
 * animation or shows the not-supported message.
 */
package com.britevan.eyetv.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.TimeLimit;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.tv.EyeTVMainTv;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.NetworkUtils;

public class SplashScreen extends BaseDeviceActivity {

    /**
     * Public so the listener objects created here can read and change them; resumeStage goes back
     * to 0 on every resume.
     */
    public int splashStage = 0;
    public int resumeStage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Disable standard messaging dialogs.
        this.dialogsEnabled = false;
        
        ServerReporter.logDebug("SplashScreen","/ onCreate ----->") ;
        // Checked before anything else, so an expired build never sets a layout or touches
        // AppConfig.
        if (TimeLimit.isExpired()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.tvmaker.example"));
            startActivity(intent);
            finish();
            return;
        }

        ServerReporter.logDebug("SplashScreen","/ isDeviceSupported ----->") ;
        // Unsupported platforms always get the splash layout, where onResume shows the
        // not-supported message.
        if (AppConfig.isSupportedPlatform()) {
            if (!AppConfig.isEnabled()) {
                launchMainScreen();
                return;
            } else {
                // Cleared as soon as the splash is shown, so a later launch skips the splash for
                // as long as the flag stays false.
                AppConfig.setEnabled(false);
            }
        }


        //Setup the splash screen layout
        boolean notLegacy = AppConfig.isNotLegacyDevice();
        // The flat layout is used for devices that are not legacy.
        int layoutId = notLegacy ? LayoutIds.splashscreen_flat : LayoutIds.splashscreen;
        setContentView(layoutId);

        View v = findViewById(ViewIds.device_logo);
        // findViewById returns null when the chosen layout lacks the view, so each listener is
        // attached only when its view is present.
        if (v != null) {
            v.setOnClickListener(new SplashCountListener(this));
        }

        Button buttonOK = (Button)findViewById(ViewIds.button_ok);
        if (buttonOK != null) {
            buttonOK.setOnClickListener(new SplashClickListener(this));
        }

        //"Tell us" feedback button
        Button buttonTellUs = (Button)findViewById(ViewIds.button_tell_us);
        if (buttonTellUs != null) {
            buttonTellUs.setOnClickListener(new SendFeedbackClickListener(this, buttonTellUs));
        }
    }

    /**
     * Runs on every return to the screen, so the entry animation replays each time and the network
     * check for the feedback button is repeated.
     */
    @Override
    protected void onResume() {
    	super.onResume();
        resumeStage = 0;

        if (AppConfig.isSupportedPlatform()) {
        	LinearLayout l = (LinearLayout) findViewById(ViewIds.splash_screen_inner);
        	 Animation animation = AnimationUtils.loadAnimation(this, AnimationResources.hyperspace_jump);
        	 SplashAnimationListener listenner = new SplashAnimationListener(this);
        	 animation.setAnimationListener(listenner);
        	 l.startAnimation(animation);
        } else {
            //Show the not-supported message and its buttons;
            //the "Tell us" button needs a network connection
            ActivityUtils.setViewVisibility(this, ViewIds.device_welcome, false);
            ActivityUtils.setViewVisibility(this, ViewIds.device_not_supported, true);
            ActivityUtils.setViewVisibility(this, ViewIds.device_not_supported_buttons, true);
            // When dongledToDevice is set, the feedback button is always hidden, whatever the
            // network state.
            if (!FeatureFlags.dongledToDevice) {
                boolean networkConnected = NetworkUtils.isActiveNetworkConnected(getApplicationContext());
                ActivityUtils.setViewVisibility(this, ViewIds.button_tell_us, networkConnected);
            } else {
                ActivityUtils.setViewVisibility(this, ViewIds.button_tell_us, false);
            }
        }
    }

    /**
     * Back just finishes the activity, with no main screen launched.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    protected void launchMainScreen() {
        //Launch the TV main screen when the TV flag is set.
        if (FeatureFlags2.isTvDevice) {
            ActivityUtils.replaceActivity(this, EyeTVMainTv.class);
        } else {
            ActivityUtils.replaceActivity(this, EyeTVMain.class);
        }
    }
}

/*
 * Shows a guide screen with a Lottie animation view. A tap anywhere on the root view cancels the
 * animation and finishes the activity.
 */
package com.dalvevan.cleaner.ui.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.main.IdRes;
import app.main.LayoutRes;

public class AndroidDataPermissionGuideActivity extends Activity {
    public View rootView;
    public LottieAnimationView lottieView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_android_data_permission_guide);
        rootView = findViewById(IdRes.root);
        lottieView = findViewById(IdRes.lav_guide);
        rootView.setOnClickListener(view -> {
            // The animation is cancelled before finish so it stops running while the activity
            // closes.
            lottieView.cancelAnimation();
            this.finish();
        });
    }
}

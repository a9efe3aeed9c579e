/*
 * Creates the splash's two loading views in code; LoadingViewAttacher then places them in the
 * layout.
 */
package app.common.factory.loading;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import app.main.IdRes;
import com.dalvevan.cleaner.R;
import com.mobile.common.widgets.CycleProgress;

import app.common.ui.loading.binding.LoadingViews;

/**
 * Builds the splash's loading views: an animation and a circular progress.
 */
public final class LoadingViewsFactory {
    public static LoadingViews create(Activity activity) {
        LoadingViews views = new LoadingViews();
        views.lottieView = new LottieAnimationView(activity);
        // The animation comes from a raw resource, and nothing here starts playback.
        views.lottieView.setAnimation(R.raw.placeholder_anim);
        views.progressBar = new CycleProgress(activity);
        // A fixed id lets the splash find the ring again with findViewById once it has been added.
        views.progressBar.setId(IdRes.progressBar);
        return views;
    }
}

/*
 * Gives both loading views the same 72 dp square and pins each to the bottom centre of a
 * RelativeLayout with the same margin, so they sit exactly on top of each other.
 */
package app.common.ui.loading;

import android.view.View;
import android.widget.RelativeLayout;

import app.common.ui.loading.binding.LoadingViews;

/**
 * Puts the loading views at the bottom of the splash: the animation, with the progress ring around it.
 */
public final class LoadingViewAttacher {
    public static void attach(LoadingViews views, RelativeLayout parent) {
        // Converts dp to px. On a density-3 screen, 72 becomes 216 px and the margin 108 px.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        int margin = size / 2;
        addAtBottom(parent, views.lottieView, size, margin);
        // The ring is added after the animation, and later RelativeLayout children draw above
        // earlier ones, so the ring is drawn on top.
        addAtBottom(parent, views.progressBar, size, margin);
    }

    private static void addAtBottom(RelativeLayout parent, View view, int size, int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        parent.addView(view, params);
    }
}

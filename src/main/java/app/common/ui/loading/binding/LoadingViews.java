/*
 * Plain holder with public fields that the factory fills and the attacher reads. Both fields start
 * null.
 */
package app.common.ui.loading.binding;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.common.widgets.CycleProgress;

/**
 * The views of the splash's loading area.
 */
public class LoadingViews {
    public CycleProgress progressBar;
    public LottieAnimationView lottieView;
}

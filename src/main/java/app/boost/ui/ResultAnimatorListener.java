/*
 * Listens to the result screen's animation. A cancel is only logged. When the animation ends, the
 * animation view is stopped and VirusResultActivity moves on to its result.
 */
package app.boost.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvevan.cleaner.ui.activitys.VirusResultActivity;

import app.format.Logger;
import app.main.StringDecoder;

/**
 * 结果页动画监听器
 * 动画结束后停止动画视图并进入结果
 */
public class ResultAnimatorListener extends AnimatorListenerAdapter {
    public final VirusResultActivity activity;

    public ResultAnimatorListener(VirusResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation view is stopped before the activity advances.
        VirusResultActivity.getAnimationView(activity).cancelAnimation();
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        VirusResultActivity.proceedToResult(activity);
    }
}

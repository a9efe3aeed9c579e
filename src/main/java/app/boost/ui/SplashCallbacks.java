/*
 * Passes ad events on to the splash activity. When the ad starts showing, the progress bar starts.
 * A failure moves to the next step unless the activity is finishing. Stage percentages go to the
 * activity's resume state, and a ready ad view is handed to the activity to be added.
 */
package app.boost.ui;

import android.view.View;

import com.dalvevan.cleaner.ui.activitys.SplashActivity;

import app.ads.callbacks.AdCallback;
import app.format.Logger;
import app.main.StringDecoder;

/**
 * 开屏页广告回调
 */
public class SplashCallbacks implements AdCallback {

    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录日志，进度条存在时启动它
     */
    @Override
    public void onShowStart() {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        if (SplashActivity.getProgressBar(activity) != null) {
            // start() is posted to the bar's message queue instead of being called directly, so it
            // runs on the UI thread after work already queued there.
            SplashActivity.getProgressBar(activity).post(() -> SplashActivity.getProgressBar(activity).start());
        }
    }

    /**
     * Activity 未结束时进入下一步
     *
     * @param errorCode 错误码
     */
    @Override
    public void onFailed(int errorCode) {
        // A finishing activity does not move on to the next step.
        if (activity.isFinishing()) {
            return;
        }
        SplashActivity.callGoNext(activity);
    }

    /**
     * @param percentage 传给 Activity 的数值
     */
    @Override
    public void onStage(int percentage) {
        SplashActivity.setResumeState(activity, percentage);
    }

    /**
     * 把广告视图交给 Activity
     *
     * @param adView 广告视图
     */
    @Override
    public void onAdViewReady(View adView) {
        SplashActivity.callAddView(activity, adView);
    }
}

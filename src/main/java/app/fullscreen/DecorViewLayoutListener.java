/*
 * One-shot global layout listener added by FullscreenHelper.applyPaddingLayout. On the first
 * layout pass it turns off fitsSystemWindows and sets the immersive flags, then unregisters
 * itself.
 */
package app.fullscreen;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * DecorView 布局监听器
 * 首次布局后取消 fitsSystemWindows 并设置沉浸式标志
 */
public class DecorViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View decorView;

    public DecorViewLayoutListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public void onGlobalLayout() {
        decorView.setFitsSystemWindows(false);
        FullscreenHelper.setFullscreenFlags(decorView, false);
        // 移除监听器，避免重复调用
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * One-shot layout listener registered by applyTranslucentStatus. After the first layout it makes
 * the decor transparent and pulls the content container up by the status bar height. It then
 * unregisters itself and clears the system UI flags.
 */
package app.fullscreen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏布局监听器
 * 首次布局后把内容视图上移，并清除系统 UI 标志
 */
public class FullscreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View decorView;
    public final ViewGroup contentParent;
    public final Activity activity;

    public FullscreenLayoutListener(View decorView, ViewGroup contentParent, Activity activity) {
        this.decorView = decorView;
        this.contentParent = contentParent;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 设置透明背景
        decorView.setBackgroundColor(Color.TRANSPARENT);

        // 以负的顶部边距上移内容视图
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentParent.getLayoutParams();
        int statusBarHeight = FullscreenHelper.getStatusBarHeight(activity);
        // A 63 px status bar gives a margin of -63, so the content starts under the transparent
        // status bar; a missing resource gives 0 and no shift.
        params.topMargin = -statusBarHeight;
        contentParent.setLayoutParams(params);

        // 移除监听器，避免重复调用
        contentParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FullscreenHelper.setFullscreenFlags(decorView, true);
    }
}

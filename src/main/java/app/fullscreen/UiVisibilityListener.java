/*
 * Listener that ignores every system UI visibility change; applyTranslucentStatus installs it on
 * the decor view.
 */
package app.fullscreen;

import android.view.View;

/**
 * 系统 UI 可见性变化监听器（空实现）
 */
public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
    }
}

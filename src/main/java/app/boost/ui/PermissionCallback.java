/*
 * Stores whether the permission request was granted in the splash activity's needsScan flag, then
 * asks the activity to show its ad whatever the outcome.
 */
package app.boost.ui;

import com.dalvevan.cleaner.ui.activitys.SplashActivity;

import permission.request.PermissionListener;

import java.util.List;

/**
 * 权限请求回调实现
 * 处理权限请求的结果
 */
public class PermissionCallback implements PermissionListener {
    public final SplashActivity activity;

    public PermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions, List<String> allRequiredPermissions) {
        activity.needsScan = granted;
        SplashActivity.callShowAd(activity);
    }
}

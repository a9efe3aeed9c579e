/*
 * Handles clicks in the splash screen's agreement dialog. The two text links write a title and a
 * URL into the shared args Bundle and open WebActivity. The next button goes on only when the
 * dialog is agreed or no longer shown: it requests permissions, closes the dialog and writes a
 * preference, restarts the animation and progress bar, and loads the model. args is written into
 * on every link click rather than copied, so values from one click stay in the Bundle for later
 * launches.
 */
package app.boost.ui;

import android.os.Bundle;
import android.view.View;

import com.dalvevan.cleaner.ui.activitys.SplashActivity;
import com.dalvevan.cleaner.ui.activitys.WebActivity;

import app.config.PrefStore;
import app.constants.ConfigKeys;
import app.main.IdRes;
import app.main.StringDecoder;
import app.main.StringIds;
import app.ui.dialog.ClickListenerBase;

/**
 * 隐私协议对话框点击监听器
 * 处理用户协议对话框的点击事件
 */
public class AgreementClickListener extends ClickListenerBase {
    public final SplashActivity activity;
    public final Bundle args;

    public AgreementClickListener(SplashActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void onClick(View v) {

        // Each branch compares the clicked id with an IdRes constant; a view with any other id
        // does nothing.
        if (v.getId() == IdRes.tv_dialogper_agreement) {
            // 用户协议
            args.putString(StringDecoder.decode(""), activity.getString(StringIds.register_name));
            args.putString(StringDecoder.decode(""), ConfigKeys.instance.getUserAgreementUrl());
            SplashActivity.forwardStartActivity(activity, WebActivity.class, args);

        } else if (v.getId() == IdRes.tv_dialogper_policy) {
            // 隐私政策
            args.putString(StringDecoder.decode(""), activity.getString(StringIds.privacy_name));
            args.putString(StringDecoder.decode(""), ConfigKeys.instance.getPrivacyPolicyUrl());
            SplashActivity.callStartActivity(activity, WebActivity.class, args);

        } else if (v.getId() == IdRes.btn_dialogper_next) {
            // Proceeds when there is no dialog, it is hidden or the user has agreed; only a dialog
            // that is showing and not agreed blocks, and then a toast is shown instead.
            if (activity.dialog == null || !activity.dialog.isShowing() || activity.dialog.isAgreed()) {
                // The permission request is issued before the dialog is dismissed.
                SplashActivity.callRequestPermission(activity);
                // 关闭协议对话框并写入偏好
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    PrefStore prefStore = PrefStore.instance;
                    // The return value of getInstance() is not used; the writes go through the
                    // PrefStore.instance reference.
                    prefStore.getInstance();
                    // The preference is written only when this click dismissed a dialog that was
                    // showing.
                    prefStore.putBoolean(StringDecoder.decode(""), false);
                }
                SplashActivity.callStartAnimation(activity);
                // 进度条重置
                if (SplashActivity.getProgressBar(activity) != null) {
                    SplashActivity.getProgressBar(activity).reset();
                }
                // The model is loaded first and initialised after.
                activity.getModel().load();
                activity.getModel().init();
            } else {
                // 对话框显示中且未同意时提示
                activity.showToast(activity.getString(StringIds.privacy_dialog_toast));
            }
        }
    }
}

/*
 * Dialog that shows an HTML guide text. Its start button requests tree permission with request
 * code 2001, shows a long toast, opens AndroidDataPermissionGuideActivity and dismisses itself.
 * The layout is inflated in the constructor; onCreate then sets it as the content view, sizes the
 * window and binds the views, in that order.
 */
package app.dialog.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevan.cleaner.ui.activitys.AndroidDataPermissionGuideActivity;

import app.constants.InflaterHook;
import app.format.ScreenUtils;
import app.format.StorageUtils;
import app.main.IdRes;
import app.main.LayoutRes;
import app.main.StringIds;
import app.main.StyleRes;

public class PermissionGuideDialog extends Dialog {

    public Context context;

    public TextView contentView;

    public ImageView closeButton;

    public Button startButton;

    public View.OnClickListener closeListener;

    public View contentLayout;

    public PermissionGuideDialog(Context context, View.OnClickListener onClickListener) {
        // Delegates with the RatingCardDialog theme, then stores the listener later attached to
        // the close icon in bindViews.
        this(context, StyleRes.RatingCardDialog);
        this.context = context;
        closeListener = onClickListener;
    }

    public PermissionGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflates here with no parent so contentLayout already exists when onCreate sets it as
        // the content view and bindViews looks up its children.
        contentLayout = InflaterHook.install(context, this.context.getClass().getClassLoader()).inflate(LayoutRes.dialog_android_r_permission_guide, null);
    }

    public final void bindViews() {
        startButton = contentLayout.findViewById(IdRes.btn_start);
        contentView = contentLayout.findViewById(IdRes.tv_guide_content);
        closeButton = contentLayout.findViewById(IdRes.iv_close);
        contentView.setText(Html.fromHtml(context.getResources().getString(StringIds.android_data_permission_guide_txt)));
        startButton.setOnClickListener((p) -> {
            // The cast needs the dialog to have been built with an Activity context; any other
            // context throws ClassCastException when the button is pressed.
            StorageUtils.requestTreePermission((Activity) this.context, 2001);
            Toast.makeText(getContext(), this.context.getString(StringIds.main_request_android_data_permission_tip), Toast.LENGTH_LONG).show();
            launchPermissionSettings();
            PermissionGuideDialog.this.dismiss();
        });

        // When the theme-only constructor was used, closeListener is null and the close icon gets
        // no click action.
        closeButton.setOnClickListener(closeListener);
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // horizontal padding
            window.getDecorView().setPadding(ScreenUtils.dpToPx(context, 23.0F), 0,
                    ScreenUtils.dpToPx(context, 23.0F), 0);
        }
    }

    public final void launchPermissionSettings() {
        Intent intent = new Intent(this.context, AndroidDataPermissionGuideActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(this.context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupWindow and bindViews, since both work on the
        // inflated layout in the dialog's window.
        setContentView(contentLayout);
        setupWindow();
        bindViews();
    }
}

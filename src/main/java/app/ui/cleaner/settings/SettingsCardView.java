/*
 * The one-argument constructor inflates cleaner_home_settings_view into this view and keeps the
 * settings icon found through getIvSettingId.
 */
package app.ui.cleaner.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cleaner.home.R;

/** The home page's settings button, laid over the header. */
public class SettingsCardView extends ConstraintLayout {

    public View settingButton;

    public SettingsCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cleaner_home_settings_view, this);
        // getIvSettingId is called from the constructor, so an override runs before the subclass's
        // fields are set. settingButton is null if the layout lacks that id.
        settingButton = findViewById(getIvSettingId());
    }

    public int getIvSettingId() {
        return R.id.iv_home_setting;
    }
}

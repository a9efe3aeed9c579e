/*
 * Abstract constraint-layout base for the cleaner home card, covering seven features. Each feature
 * has a container, a title and an icon. During construction it inflates the layout from
 * getLayoutId into itself and runs the onViewInflated hook. It then fills the container, title and
 * icon fields of every feature, using ids returned by the subclass's getters, and finally calls
 * onInitViews. The per-feature show methods and the lifecycle hooks are empty defaults that
 * subclasses override as needed.
 */
package app.ui.cleaner.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CleanerBaseView extends ConstraintLayout {

    // region 手机加速
    public RelativeLayout phoneBoosterLayout;
    public TextView phoneBoosterTitle;
    public ImageView phoneBoosterIcon;
    public abstract int getUrgentPhoneBoosterBg();
    public abstract int getNormalPhoneBoosterBg();
    /**
     * The three id getters of each feature name the views that inflateLayout looks up. An id not
     * present in the inflated layout leaves the matching field null, because findViewById returns
     * null for it.
     */
    public abstract int getPhoneBoosterTvId();
    public abstract int getPhoneBoosterIvId();
    public abstract int getPhoneBoosterId();
    // endregion

    // region 省电
    public RelativeLayout saveBatteryLayout;
    public TextView saveBatteryTitle;
    public ImageView saveBatteryIcon;
    public abstract int getUrgentSaveBatteryBg();
    public abstract int getNormalSaveBatteryBg();
    public abstract int getSaveBatteryTvId();
    public abstract int getSaveBatteryIvId();
    public abstract int getSaveBatteryId();
    // endregion

    // region 病毒查杀
    public RelativeLayout virusScanLayout;
    public TextView virusScanTitle;
    public ImageView virusScanIcon;
    public abstract int getUrgentVirusScanBg();
    public abstract int getNormalVirusScanBg();
    public abstract int getVirusScanTvId();
    public abstract int getVirusScanIvId();
    public abstract int getVirusScanId();
    // endregion

    // region 手机降温
    public RelativeLayout cpuCoolerLayout;
    public TextView cpuCoolerTitle;
    public ImageView cpuCoolerIcon;
    public abstract int getUrgentCpuCoolerBg();
    public abstract int getNormalCpuCoolerBg();
    public abstract int getCpuCoolerTvId();
    public abstract int getCpuCoolerIvId();
    public abstract int getCpuCoolerId();
    // endregion

    // region 垃圾清理
    public RelativeLayout junkCleanLayout;
    public TextView junkCleanTitle;
    public ImageView junkCleanIcon;
    public abstract int getUrgentJunkCleanBg();
    public abstract int getNormalJunkCleanBg();
    public abstract int getJunkCleanTvId();
    public abstract int getJunkCleanIvId();
    public abstract int getJunkCleanId();
    // endregion

    // region WiFi安全
    public RelativeLayout wifiSecurityLayout;
    public TextView wifiSecurityTitle;
    public ImageView wifiSecurityIcon;
    public abstract int getUrgentWifiSecurityBg();
    public abstract int getNormalWifiSecurityBg();
    public abstract int getWifiSecurityTvId();
    public abstract int getWifiSecurityIvId();
    public abstract int getWifiSecurityId();
    // endregion

    // region 剪切板
    public RelativeLayout clipboardPrivacyLayout;
    public TextView clipboardPrivacyTitle;
    public ImageView clipboardPrivacyIcon;
    public abstract int getUrgentClipboardPrivacyBg();
    public abstract int getNormalClipboardPrivacyBg();
    public abstract int getClipboardPrivacyTvId();
    public abstract int getClipboardPrivacyIvId();
    public abstract int getClipboardPrivacyId();
    // endregion

    public CleanerBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // Inflation runs inside the constructor, so getLayoutId and every id getter are called
        // before any subclass field initializer has run. They must return constants or resource
        // ids rather than rely on subclass instance state.
        inflateLayout(context);
        // onInitViews comes only after inflateLayout has assigned all twenty-one feature fields,
        // so an override can use any of them.
        onInitViews();
    }

    /**
     * Final so the order stays fixed: the layout is attached to this view as its parent, then
     * onViewInflated runs, then the feature fields are assigned. An onViewInflated override
     * therefore still sees every feature field as null.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        onViewInflated();
        // Containers are found first, then titles, then icons. Each lookup searches the whole tree
        // just inflated into this view.
        phoneBoosterLayout = findViewById(getPhoneBoosterId());
        saveBatteryLayout = findViewById(getSaveBatteryId());
        virusScanLayout = findViewById(getVirusScanId());
        cpuCoolerLayout = findViewById(getCpuCoolerId());
        junkCleanLayout = findViewById(getJunkCleanId());
        wifiSecurityLayout = findViewById(getWifiSecurityId());
        clipboardPrivacyLayout = findViewById(getClipboardPrivacyId());

        phoneBoosterTitle = findViewById(getPhoneBoosterTvId());
        saveBatteryTitle = findViewById(getSaveBatteryTvId());
        virusScanTitle = findViewById(getVirusScanTvId());
        cpuCoolerTitle = findViewById(getCpuCoolerTvId());
        junkCleanTitle = findViewById(getJunkCleanTvId());
        wifiSecurityTitle = findViewById(getWifiSecurityTvId());
        clipboardPrivacyTitle = findViewById(getClipboardPrivacyTvId());

        phoneBoosterIcon = findViewById(getPhoneBoosterIvId());
        saveBatteryIcon = findViewById(getSaveBatteryIvId());
        virusScanIcon = findViewById(getVirusScanIvId());
        cpuCoolerIcon = findViewById(getCpuCoolerIvId());
        junkCleanIcon = findViewById(getJunkCleanIvId());
        wifiSecurityIcon = findViewById(getWifiSecurityIvId());
        clipboardPrivacyIcon = findViewById(getClipboardPrivacyIvId());
    }

    /**
     * Resource id of the layout inflated into this view; it is read once, during construction.
     */
    public abstract int getLayoutId();

    // region 视图以及额外参数配置

    /**
     * {@link LayoutInflater#inflate(int, ViewGroup)} 后，对外可用的初始化方法
     */
    public void onViewInflated() {
        // no code
    }

    /**
     * 所有视图均初始化后调用
     */
    public void onInitViews() {
        // no code
    }

    // endregion 视图以及额外参数配置

    public void showSaveBatteryUrgent() {
    }

    /**
     * Each feature has a show Urgent and a show Normal method, and all of them are empty here. A
     * subclass overrides the ones it needs; calling one that is not overridden changes nothing.
     */
    public void showCpuCoolerUrgent() {
    }

    public void showWifiSecurityUrgent() {
    }

    public void showClipboardPrivacyNormal() {
    }

    /**
     * onRefresh and onSelect are empty hooks. This class never calls them itself, so whoever owns
     * the card decides when they run.
     */
    public void onRefresh() {
    }

    public void onSelect() {
    }

    public void showSaveBatteryNormal() {
    }

    public void showCpuCoolerNormal() {
    }

    public void showWifiSecurityNormal() {
    }

    public void showJunkCleanNormal() {
    }

    public void showJunkCleanUrgent() {
    }

    public void showPhoneBoosterUrgent() {
    }

    public void showVirusScanUrgent() {
    }

    public void showPhoneBoosterNormal() {
    }

    public void showVirusScanNormal() {
    }

    public void showClipboardPrivacyUrgent() {
    }

    /**
     * onStop and onDestroy are likewise empty and never called from this class, so the owner must
     * call them as the card's host stops or is destroyed.
     */
    public void onStop() {
    }

    public void onDestroy() {
    }

}

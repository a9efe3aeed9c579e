/*
 * Applies one of two immersive layouts to an activity, chosen by its simple class name from three
 * name sets and gated by a hash-based sample against the ratios in config. The translucent-status
 * path clears the system UI flags, paints the decor black and registers a FullscreenLayoutListener
 * that shifts the content up by the status bar height. The padding path pads the decor bottom by
 * the navigation bar height when hasCutout returns true, and registers a DecorViewLayoutListener
 * at most once per activity hash. Both paths apply their flags again 500 ms later, and the screen
 * and resource readers feed hasCutout.
 */
package app.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.main.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 全屏/沉浸式工具类
 * 按 Activity 类名和抽样比例应用状态栏、导航栏样式
 */
public class FullscreenHelper {

    /**
     * Log tag made of a decoded prefix followed by this class's simple name.
     */
    public static final String tag = StringDecoder.decode("") + FullscreenHelper.class.getSimpleName();

    // 各样式的抽样比例
    public static final FullscreenConfig config = new FullscreenConfig();

    // 使用底部留边布局的 Activity 类名
    public static final Set<String> darkStatusActivities = new HashSet<>();
    // 使用透明状态栏布局的 Activity 类名
    public static final Set<String> transparentActivities = new HashSet<>();
    // 使用底部留边布局的另一组 Activity 类名
    public static final Set<String> hideNavActivities = new HashSet<>();

    // 已添加布局监听的 Activity 哈希值，避免重复添加
    public static final Set<Integer> appliedHashes = new HashSet<>();

    static {
        // 初始化配置列表
        darkStatusActivities.add(StringDecoder.decode(""));
        darkStatusActivities.add(StringDecoder.decode(""));
        darkStatusActivities.add(StringDecoder.decode(""));
        darkStatusActivities.add(StringDecoder.decode(""));
        darkStatusActivities.add(StringDecoder.decode(""));
        darkStatusActivities.add(StringDecoder.decode(""));

        transparentActivities.add(StringDecoder.decode(""));
        transparentActivities.add(StringDecoder.decode(""));
        transparentActivities.add(StringDecoder.decode(""));
        transparentActivities.add(StringDecoder.decode(""));
        transparentActivities.add(StringDecoder.decode(""));
    }

    /**
     * 沉浸式样式的抽样比例
     */
    public static class FullscreenConfig {
        /**
         * Each ratio is compared with a sampled value from 0.00 to 0.99: a ratio of 0.5 admits
         * activities whose |hash| % 100 is 0 to 50, which is 51 of 100 values.
         */
        public float statusBarRatio = 1.0F;
        public float navBarRatio = 1.0F;
        public float hideRatio = 1.0F;
    }

    /**
     * 设置或清除沉浸式系统 UI 标志
     */
    public static void setFullscreenFlags(View decorView, boolean clearFlags) {
        // Public entry point that both layout listeners call.
        setSystemUiFlags(decorView, clearFlags);
    }

    /**
     * 按资源标识读取尺寸，找不到时返回 0
     *
     * @param context context
     * @return 尺寸（像素）
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no resource matches, so the result stays 0.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取屏幕高度（Display.getSize）
     *
     * @param context context
     * @return height of screen
     */
    public static int getScreenHeight(Context context) {
        // Needs an Activity context, or the cast throws ClassCastException. getSize reports the
        // usable area, which can be smaller than the real display height.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    /**
     * 按资源标识读取尺寸（不检查资源是否存在）
     *
     * @param context context
     * @return 尺寸（像素）
     */
    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        // Without the zero check, a missing resource gives id 0 and getDimensionPixelSize throws
        // Resources.NotFoundException; in applyPaddingLayout this is caught by the surrounding
        // try.
        int result = res.getDimensionPixelSize(res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
        return result;
    }

    /**
     * Get screen real height.
     *
     * @param context context
     * @return real height of screen
     */
    public static int getScreenRealHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 按资源标识读取整数，找不到时返回 0
     *
     * @param context context
     * @return 资源中的整数值
     */
    public static int getNotchMode(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId > 0) {
            result = resources.getInteger(resourceId);
        }
        return result;
    }

    /**
     * 根据厂商配置或屏幕尺寸判断
     *
     * @param context context
     * @return has cutout
     */
    public static boolean hasCutout(Context context) {
        if (null == context) return false;
        // For the first vendor group the integer resource decides: modes 0 and 1 count as a
        // cutout. A missing resource reads as 0 and so also returns true.
        if (isLegacyVendor()) {
            int mode = getNotchMode(context);
            return (0 == mode) || (1 == mode);
        } else if(isExcludedVendor()) {
            return false;
        } else {
            // For other vendors a cutout is inferred from height gaps. Real 2400, usable 2200 and
            // status bar 80 give 2320 >= 2200, so true; with usable 2340 it would be false. Equal
            // heights return false.
            int screenHeight = getScreenHeight(context);
            int realHeight = getScreenRealHeight(context);
            if (screenHeight == realHeight) {
                return false;
            }
            return (realHeight - getStatusBarHeight(context)) >= screenHeight;
        }
    }

    /**
     * 根据 Activity 类名和抽样检查，决定应用哪种沉浸式样式
     *
     * @param activity activity
     */
    public static void applyFullscreen(final Activity activity) {
        String name = activity.getClass().getSimpleName();

        // The set check and the sample are joined in each condition, so a name that fails its
        // sample is still tested against the later sets.
        if (darkStatusActivities.contains(name) && isSampledActivity(activity, config.statusBarRatio)) {
            applyPaddingLayout(activity, name, StringDecoder.decode(""));
        }
        else if (transparentActivities.contains(name) && isSampledActivity(activity, config.navBarRatio)) {
            applyTranslucentStatus(activity, name);
        }
        else if (hideNavActivities.contains(name) && isSampledActivity(activity, config.hideRatio)) {
            applyPaddingLayout(activity, name, StringDecoder.decode(""));
        }
    }

    /**
     * 基于 Activity 哈希值进行抽样
     *
     * @param activity 要检查的 Activity
     * @param ratio 抽样比例
     * @return 是否应用沉浸式样式
     */
    public static boolean isSampledActivity(Activity activity, float ratio) {
        // Hash 123456789 gives 89, then 0.89, which is admitted when ratio >= 0.89.
        // Math.abs(Integer.MIN_VALUE) stays negative and gives -0.48, which passes any
        // non-negative ratio.
        return (Math.abs(activity.hashCode()) % 100 / 100f) <= ratio;
    }

    /**
     * 透明状态栏、黑色背景，首次布局后内容视图上移并清除系统 UI 标志
     *
     * @param activity activity
     */
    public static void applyTranslucentStatus(final Activity activity, String name) {
        try {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decorView = activity.getWindow().getDecorView();

            if (null != decorView) {
                // Visibility is reset first, then the flags are cleared below; they are cleared
                // again 500 ms later and once more by FullscreenLayoutListener after the first
                // layout.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                decorView.setFitsSystemWindows(false);
                // The black background lasts until FullscreenLayoutListener makes it transparent.
                decorView.setBackgroundColor(Color.BLACK);

                decorView.setPadding(0, 0, 0, 0);

                setSystemUiFlags(decorView, true);

                ViewGroup rootView = (ViewGroup) decorView.getRootView();
                // The first child of the root is used as the content container;
                // FullscreenLayoutListener casts its params to FrameLayout.LayoutParams.
                ViewGroup contentParent = (ViewGroup) rootView.getChildAt(0);
                decorView.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener());
                contentParent.getViewTreeObserver().addOnGlobalLayoutListener(new FullscreenLayoutListener(decorView, contentParent, activity));
                decorView.postDelayed(() -> setSystemUiFlags(decorView, true), 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消 fitsSystemWindows，有刘海时底部留出一段高度，并设置沉浸式标志
     *
     * @param activity activity
     */
    public static void applyPaddingLayout(final Activity activity, String name, String infoTag) {
        try {
            View decorView = activity.getWindow().getDecorView();

            if (null != decorView) {
                decorView.setFitsSystemWindows(false);

                // Bottom padding is added only when a cutout is detected.
                decorView.setPadding(0, 0, 0, hasCutout(activity) ? getNavBarHeight(activity) : 0);

                final int oldSystemUiFlag = decorView.getSystemUiVisibility();

                setSystemUiFlags(decorView, false);

                // 只在没有添加过的情况下添加监听器
                int hashCode = activity.hashCode();

                // The listener is added at most once per activity hash, while the padding and
                // flags are applied again on every call.
                if (!appliedHashes.contains(hashCode)) {
                    appliedHashes.add(hashCode);
                    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new DecorViewLayoutListener(decorView));
                }

                decorView.postDelayed(() -> setSystemUiFlags(decorView, false), 500L);
            }
        } catch (Exception e) {
            // NOP
        }
    }

    /**
     * 为 true 时清除全部标志，否则加上沉浸式和全屏标志并去掉隐藏导航栏标志
     *
     * @param decorView view in activity window
     * @param clearFlags 是否清除全部标志
     */
    public static void setSystemUiFlags(View decorView, boolean clearFlags) {
        int fullscreenFlags = decorView.getSystemUiVisibility();
        // When clearFlags is false, the current flags gain IMMERSIVE_STICKY and IMMERSIVE and lose
        // HIDE_NAVIGATION. Because & binds tighter than |, FULLSCREEN is ORed in after the mask
        // and is always set. When clearFlags is true, every flag is cleared to 0.
        decorView.setSystemUiVisibility(clearFlags ? 0 : (fullscreenFlags
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE)
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Build.MANUFACTURER 是否属于第一组厂商
     *
     * @return 是否匹配
     */
    public static boolean isLegacyVendor() {
        // Compares Build.MANUFACTURER, ignoring case, with two decoded names.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("")) || Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""));
    }

    /**
     * Build.MANUFACTURER 是否属于第二组厂商
     *
     * @return 是否匹配
     */
    public static boolean isExcludedVendor() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("")) || Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("")) ;
    }
}

/*
 * Converts dimension values for layout, including custom units that scale against a reference
 * screen of 360 by 640 dp. The width scale, height scale and density are computed on first use and
 * cached in statics, so later calls ignore the context passed in.
 */
package app.format;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.fullscreen.FullscreenHelper;
import app.main.MainApplication;

public class ScreenUtils {
    public static Float heightScale;

    /**
     * 320 marks the density as not yet read; getDensity replaces it with the real value, and a
     * real density of exactly 320 is simply read again on each call.
     */
    public static float density = 320.0F;

    public static Float widthScale;

    public static float convertDimension(Context paramContext, int paramInt, float paramFloat, DisplayMetrics paramDisplayMetrics) {
        // dip and sp go to the platform; 10 and 8 multiply the value by the width or height factor
        // before treating it as dp; 6 and 7 convert pixels back to dp or sp; 9 returns the
        // height-scaled raw value; any other unit, px included, gives 0.
        switch (paramInt) {
            default:
                return 0.0F;
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(paramInt, paramFloat, paramDisplayMetrics);
            case 10:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramFloat * getWidthScale(paramContext), paramDisplayMetrics);
            case 8:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramFloat * getHeightScale(paramContext), paramDisplayMetrics);
            case 6:
                return paramFloat / paramDisplayMetrics.density;
            case 7:
                return paramFloat / paramDisplayMetrics.scaledDensity;
            case 9:
                break;
        }
        return getHeightScale(paramContext) * paramFloat;
    }

    public static float getDensity() {
        if (density == 320.0F)
            density = MainApplication.getApplicationInstance().getResources().getDisplayMetrics().density;
        return density;
    }

    public static float getHeightScale(Context paramContext) {
        if (heightScale == null)
            heightScale = getScreenHeight(paramContext) * 2.0F / (1280.0F * getDensity());
        return heightScale;
    }

    public static int getScreenHeight(Context paramContext) {
        return paramContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context paramContext) {
        return paramContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getWidthScale(Context paramContext) {
        if (widthScale == null)
            widthScale = (getScreenWidth(paramContext) * 2.0F / (getDensity() * 720.0F));
        return widthScale;
    }

    public static int dpToPx(Context context, float dpValue) {
        // Truncates toward zero, unlike dp2px, which rounds.
        return (int) convertDimension(context, TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(int dp) {
        // Uses the system resources rather than the app's and adds 0.5 to round: 10 dp at density
        // 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    // The display height left below the status bar
    public static int getUsableHeight(Context context) {
        return getScreenHeight(context) - FullscreenHelper.getStatusBarHeight(context);
    }
}

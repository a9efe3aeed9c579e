/*
 * Two more color resource ids republished as constants of this class.
 */
package app.boost.main;

import com.dalvevan.cleaner.R;

/** Colours (R.color). */
public final class ColorRes {
    public static final int color_6726FF = R.color.color_6726FF;
    public static final int color_909090 = R.color.color_909090;
}

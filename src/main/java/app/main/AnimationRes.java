/*
 * Mirrors seven R.anim ids as static constants under the resources' own names. Left and right each
 * have an entering and a leaving animation, and the rest are single entries.
 */
package app.main;

import com.dalvevan.cleaner.R;

/** The app's view animations (R.anim). */
public final class AnimationRes {
    public static final int alpha_out = R.anim.alpha_out;
    public static final int bottom_in = R.anim.bottom_in;
    public static final int left_in = R.anim.left_in;
    public static final int left_out = R.anim.left_out;
    public static final int push_bottom_in = R.anim.push_bottom_in;
    public static final int right_in = R.anim.right_in;
    public static final int right_out = R.anim.right_out;
}

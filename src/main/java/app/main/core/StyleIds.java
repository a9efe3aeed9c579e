/*
 * Re-exports the CircleAnimationView styleable: the attribute array to pass to
 * obtainStyledAttributes, and the index of its image attribute within that array.
 */
package app.main.core;

import com.dalvevan.cleaner.R;

/** Styleable attributes (R.styleable). */
public final class StyleIds {
    public static final int[] CircleAnimationView = R.styleable.CircleAnimationView;
    public static final int CircleAnimationView_image = R.styleable.CircleAnimationView_image;
}

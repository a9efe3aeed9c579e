/*
 * Quintic ease-out curve that computes (input - 1)^5 + 1, mapping 0 to 0 and 1 to 1 while rising
 * fast and then flattening.
 */
package app.anim;

import android.view.animation.Interpolator;

public class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // At input 0.5, f is -0.5, f^5 is -0.03125 and the result is 0.96875.
        float f = input - 1.0F;
        return f * f * f * f * f + 1.0F;
    }
}

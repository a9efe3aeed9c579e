/*
 * Sends every activity start and finish through overridePendingTransition so the animation follows
 * the subclass's isReverseTransition choice. By default starts slide right-in and finish slides
 * left-in, and a reverse setting swaps both. finishBottom and finishWithSlide ignore that choice.
 * An id-to-view map caches findViewById results.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import app.main.AnimationRes;

// Base activity that applies slide animations when starting and finishing activities.
public abstract class TransitionActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On a miss, including an id with no view, findViewById runs again, because a stored null
        // reads back as null.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * overridePendingTransition affects the transition just begun, so each caller invokes this
     * right after its super call.
     */
    public final void applyTransition(boolean slideRight) {
        if (slideRight) {
            overridePendingTransition(AnimationRes.right_in, AnimationRes.right_out);
        } else {
            overridePendingTransition(AnimationRes.left_in, AnimationRes.left_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isReverseTransition()) {
            applyTransition(true);
        } else {
            applyTransition(false);
        }
    }

    public abstract boolean isReverseTransition();

    /**
     * Calls the superclass finish directly, skipping this class's override, so only the bottom-in
     * and alpha-out animations apply.
     */
    public void finishBottom() {
        super.finish();
        overridePendingTransition(AnimationRes.bottom_in, AnimationRes.alpha_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (isReverseTransition()) {
            applyTransition(false);
        } else {
            applyTransition(true);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (isReverseTransition()) {
            applyTransition(false);
        } else {
            applyTransition(true);
        }
    }

    /**
     * Always uses the right-in slide, whatever isReverseTransition returns.
     */
    public void finishWithSlide() {
        super.finish();
        applyTransition(true);
    }
}

package app.ui;

import android.content.Intent;

import c.b.a.o;

import app.main.AnimationRes;

// Base activity that applies slide animations when starting and finishing activities.
public abstract class TransitionActivity extends o {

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

    public void finishWithSlide() {
        super.finish();
        applyTransition(true);
    }
}

/*
 * Starts activities through Fragment and then sets the host activity's pending transition. It
 * slides right-in by default and left-in when the subclass returns true from isReverseTransition.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.main.AnimationRes;

// Base fragment that applies slide animations when starting activities.
public abstract class TransitionFragment extends Fragment {

    public final void applyTransition(boolean slideRight) {
        if (slideRight) {
            // Needs the fragment to be attached, because the transition is set on the host
            // activity.
            getActivity().overridePendingTransition(AnimationRes.right_in, AnimationRes.right_out);
        } else {
            getActivity().overridePendingTransition(AnimationRes.left_in, AnimationRes.left_out);
        }
    }

    public abstract boolean isReverseTransition();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (!isReverseTransition()) {
            applyTransition(true);
        } else {
            applyTransition(false);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Uses the same direction rule as startActivity, applied after the start with a request
        // code.
        super.startActivityForResult(intent, requestCode);
        if (!isReverseTransition()) {
            applyTransition(true);
        } else {
            applyTransition(false);
        }
    }
}

/*
 * Abstract fragment base that inflates the layout from getLayoutId, records screen metrics once
 * the view exists and then calls setupViews. It caches findViewById lookups. It also keeps the
 * attached activity as mContext so intents can be built when getActivity returns null. Activity
 * starts pass through TransitionFragment, where isReverseTransition returning false selects the
 * right-in slide.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class BaseFragment extends TransitionFragment {

    /**
     * Static, so it holds the simple class name of whichever subclass instance last ran onCreate,
     * shared by every fragment.
     */
    public static String fragmentName;
    /**
     * Screen fields stay 0 until onViewCreated reads the display metrics.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public float screenDensity = 0;

    public Context mContext = null;
    /**
     * Created on the first lookup; this class never clears it.
     */
    private HashMap<Integer, View> viewCache;

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // With no view the method returns null. A lookup that finds nothing stores null, which
        // reads back as null, so the next call searches again.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void openActivity(Class<?> cls) {
        // Goes through the startActivity override, so the slide transition is applied.
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Saved so that openActivityWithExtras can still build an intent when getActivity returns
        // null.
        this.mContext = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fragmentName = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A layout id of 0 falls back to Fragment's default view. Inflating with a null parent
        // means the root's XML layout params are not resolved against the container.
        return getLayoutId() != 0 ? layoutInflater.inflate(getLayoutId(), null) : super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Display metrics are read each time a view is created and before setupViews, so
        // subclasses can use the screen fields there.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenDensity = displayMetrics.density;
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        setupViews();
    }

    public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent;
        // Falls back to the context saved in onAttach when the fragment has no activity.
        if (getActivity() != null) {
            intent = new Intent(getActivity(), cls);
        } else {
            intent = new Intent(this.mContext, cls);
        }
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public boolean isReverseTransition() {
        // False makes TransitionFragment's start methods use the right-in slide.
        return false;
    }

    /**
     * Called at the end of onViewCreated, after the screen fields are set.
     */
    public abstract void setupViews();
}

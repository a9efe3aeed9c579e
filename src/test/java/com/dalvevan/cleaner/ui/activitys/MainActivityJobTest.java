/*
 * Starts MainActivity under Robolectric with an experiment variant written into the remote_config
 * preferences, then checks which pages, tabs and grid each variant builds and how the back key
 * behaves. launch writes the variant before setup so that the activity reads it while it is
 * created, and it then idles the looper so posted work has run. pages reads the ViewPager2 adapter
 * back as a FragmentTabAdapter so that tests can index its fragments.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.clean.adapter.FragmentTabAdapter;
import app.config.PrefStore;
import app.home.ui.HomeFragment;
import app.home.ui.MainFragment;
import app.home.ui.MeFragment;
import app.home.ui.ToolkitFragment;
import app.main.IdRes;
import app.main.StringDecoder;
import app.sdk.core.experiment.Experiment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Job 2: the main screen's pages, tabs and keys
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    public static ActivityController<MainActivity> launch(int variant) {
        // Variant 0 writes nothing, so the activity finds no variant key.
        if (variant != 0) {
            // commit writes synchronously, so the value is in place before setup builds the
            // activity.
            RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .edit().putInt(Experiment.KEY_VARIANT, variant).commit();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idle so work posted during creation, such as fragment transactions, runs before the
        // caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static FragmentTabAdapter pages(MainActivity activity) {
        return (FragmentTabAdapter) ((ViewPager2) activity.findViewById(IdRes.vp_content)).getAdapter();
    }

    @Test
    public void startsOnTheHomeCardsPageWithoutTabs() {
        MainActivity activity = launch(0).get();

        // With no variant there is one page, a HomeFragment, and the tab bar is gone.
        assertEquals(1, pages(activity).getItemCount());
        assertTrue(pages(activity).getFragmentAt(0) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(IdRes.ll_tab).getVisibility());
        assertTrue(activity.findViewById(IdRes.ll_item_fun).isShown());
    }

    @Test
    public void gridVariantShowsTheMainGrid() {
        // Variant 102 puts a MainFragment first, with an eight-item grid.
        MainActivity activity = launch(102).get();

        assertTrue(pages(activity).getFragmentAt(0) instanceof MainFragment);
        RecyclerView grid = activity.findViewById(IdRes.rv_main);
        assertEquals(8, grid.getAdapter().getItemCount());
    }

    @Test
    public void tabVariantShowsToolkitAndMePagesWithTheCleanedTotal() {
        // Variant 101 builds three pages with the tab bar visible.
        MainActivity activity = launch(101).get();
        assertEquals(3, pages(activity).getItemCount());
        assertTrue(pages(activity).getFragmentAt(1) instanceof ToolkitFragment);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.ll_tab).getVisibility());

        // The result page adds each cleaned size to this running total
        PrefStore.instance.putLong(StringDecoder.decode(""), 3L * 1024 * 1024);
        // The total is stored before the tap, so MeFragment reads 3 × 1024 × 1024 bytes and shows
        // "3.0" when its page is drawn.
        activity.findViewById(IdRes.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = activity.findViewById(IdRes.vp_content);
        // The mine tab maps to page index 2.
        assertEquals(2, pager.getCurrentItem());
        MeFragment me = (MeFragment) pages(activity).getFragmentAt(2);
        assertEquals("3.0", ((TextView) me.requireView().findViewById(IdRes.mTvTotalJunkSize)).getText().toString());
    }

    @Test
    public void backSendsTheTaskBackAndTheReturnShowsTheHomeTab() {
        ActivityController<MainActivity> controller = launch(101);
        MainActivity activity = controller.get();
        activity.findViewById(IdRes.ll_mine).performClick();

        // No back-guide tip is due (the tips are hidden names), so the task goes to the background
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // After pause and stop the activity is still alive, and the pager is back on page 0
        // although the mine tab was selected.
        controller.pause().stop();

        assertFalse(activity.isFinishing());
        assertEquals(0, ((ViewPager2) activity.findViewById(IdRes.vp_content)).getCurrentItem());
        // Other keys are not consumed: onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}

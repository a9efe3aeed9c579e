/*
 * Robolectric tests of shared helpers. They cover PrefStore writing into the app's
 * SharedPreferences and values stored as text, and CacheEstimator's RAM readings with their
 * floors. They also cover PermissionUtil's builder answering from granted and denied results,
 * ClickFilter's time-based repeat check, and SpannableBuilder's styling of the last appended
 * piece.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.fragment.app.FragmentActivity;

import app.common.click.ClickFilter;
import app.config.CacheEstimator;
import app.config.PrefStore;
import app.format.SpannableBuilder;
import app.storage.CleanerPrefs;
import permission.request.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void prefsAreStoredInTheAppsPreferencesAndClearKeepsThem() {
        PrefStore.INSTANCE.putLong("last_clean", 42L);
        CleanerPrefs.INSTANCE.clear();
        Context app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE; PrefStore's write lands in the file named after
        // CleanerPrefs' full class name, and clear() leaves it there.
        assertEquals(42L, app.getSharedPreferences(CleanerPrefs.class.getName(), 0).getLong("last_clean", 0));
        assertEquals(42L, PrefStore.INSTANCE.getLong("last_clean", 0));
    }

    @Test
    public void memoryEstimateKeepsItsRamReadingsInTheirRanges() {
        // the memory file's path is hidden, so both readings are 0 here and take their lower bounds
        CacheEstimator estimator = new CacheEstimator();
        // The load calls fill the public fields totalRamMb and freeRamMb, which the asserts read
        // directly.
        estimator.loadTotalRamMb();
        estimator.loadFreeRamMb();
        assertEquals(1f, estimator.totalRamMb, 0f);
        assertEquals(2f, estimator.freeRamMb, 0f);
    }

    @Test
    public void prefStoreReadsValuesKeptAsTextAndAnOtherTypeGivesTheDefault() {
        PrefStore.INSTANCE.putString("count", "7");
        PrefStore.INSTANCE.putString("agreed", "true");
        assertEquals(7, PrefStore.INSTANCE.getInt("count", 0));
        assertTrue(PrefStore.INSTANCE.getBoolean("agreed", false));
        // Text written as "7" and "true" parses back as int 7 and boolean true; "true" is not a
        // long, so the default 3 comes back.
        assertEquals(3L, CleanerPrefs.INSTANCE.getLong("agreed", 3L));
    }

    @Test
    public void permissionBuilderAnswersFromThePermissionState() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtil.with(activity).permission(Manifest.permission.CAMERA).request((all, g, d) -> answers.add(all));
        // With CAMERA granted beforehand, the callback runs before request returns, and all is
        // true.
        assertEquals(List.of(true), answers);

        PermissionUtil.with(activity).permission(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA)
                .request((all, g, d) -> { answers.add(all); denied.addAll(d); });
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // READ_CONTACTS is not granted, so the builder asks the activity, and nothing is answered
        // until the result arrives.
        assertEquals(List.of(true), answers);
        // The two results pair with asked.requestedPermissions by position; the asserts below
        // expect READ_CONTACTS as the one denied, so all turns false.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true, false), answers);
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), denied);
    }

    @Test
    public void clickFilterDropsARepeatWithinHalfASecond() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Take t as the time after the 1 s advance. Id 1 at t passes, and id 1 at t+100 is a
        // repeat. Null counts as fast. Id 2 at t+100 passes even though the last call came at the
        // same moment. Id 2 again at t+600, 500 ms later, passes, so a gap of exactly 500 ms is
        // not a repeat.
        assertFalse(ClickFilter.isFastClick(1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertTrue(ClickFilter.isFastClick(1));
        assertTrue(ClickFilter.isFastClick(null));
        assertFalse(ClickFilter.isFastClick(2));
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertFalse(ClickFilter.isFastClick(2));
    }

    @Test
    public void spanStylesApplyToTheLastAppendedPiece() {
        SpannableBuilder builder = new SpannableBuilder();
        builder.append("Found ");
        builder.append("12 MB");
        builder.setForegroundColor(0xFFFDEB98);
        builder.setBold();
        SpannableStringBuilder text = builder.build();
        ForegroundColorSpan color = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // "Found " is 6 characters, so "12 MB" spans 6 to 11. The color starts at 6, bold covers 6
        // to 11, and 0 to 5 carries no StyleSpan.
        assertEquals(6, text.getSpanStart(color));
        assertEquals(Typeface.BOLD, text.getSpans(6, 11, StyleSpan.class)[0].getStyle());
        assertEquals(0, text.getSpans(0, 5, StyleSpan.class).length);
    }
}

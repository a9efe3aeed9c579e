package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvevan.cleaner.KeepAliveJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

// The guide's names are hidden (empty), so TipManager stops before the dialog, which itself would stop at
// InflaterHook's hidden service name; what runs before is its gate
@RunWith(RobolectricTestRunner.class)
public class BackGuideJobTest {

    @Test
    public void gateWaitsTenMinutesThenMovesToTheNextGuide() {
        TimeZone zone = TimeZone.getDefault();
        try {
            KeepAliveJobTest.atLocalHour(12);
            long fiveMinutesAgo = System.currentTimeMillis() - 5 * 60_000L;
            PrefStore.INSTANCE.putLong("", fiveMinutesAgo);
            assertFalse(TipManager.INSTANCE.showTipIfDue(RuntimeEnvironment.getApplication(), null));
            assertEquals(fiveMinutesAgo, PrefStore.INSTANCE.getLong("", 0));

            PrefStore.INSTANCE.putLong("", System.currentTimeMillis() - 11 * 60_000L);
            assertFalse(TipManager.INSTANCE.showTipIfDue(RuntimeEnvironment.getApplication(), null));
            assertEquals(1, PrefStore.INSTANCE.getInt("", -1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Drives the home screen and the screens reached from it in Robolectric, and checks each click
 * through the next activity intent the shadow recorded. MainActivityJobTest.launch builds
 * MainActivity, and its argument picks the variant each test needs. Card checks find views by ids
 * derived from a string hash. Colour checks rely on PrefStore times and on Robolectric's
 * SystemClock, which DateUtils reads. The last tests build WebActivity alone to check the
 * agreement page's read flag and its WebView settings.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.ui.WebScrollListener;
import app.config.PrefStore;
import app.main.IdRes;
import app.main.StringDecoder;
import app.settings.AppSettings;
import browser.webview.ScrollWebView;

import com.dalvevan.cleaner.ui.activitys.AboutUsActivity;
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity;
import com.dalvevan.cleaner.ui.activitys.MainActivity;
import com.dalvevan.cleaner.ui.activitys.MainActivityJobTest;
import com.dalvevan.cleaner.ui.activitys.SettingsActivity;
import com.dalvevan.cleaner.ui.activitys.WebActivity;
import com.dalvevan.library.widgets.BrowserLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// Jobs 3, 10 and 11: home cards, grid tiles, Toolkit tools, Settings, About and Web
@RunWith(RobolectricTestRunner.class)
public class HomePagesJobTest {
    // The ids the home cards' grid gives its items (junk, boost, battery, cpu)
    private static final int CARD = "rl_card_view_root".hashCode();

    /**
     * Pops the oldest activity intent the shadow recorded, so successive calls see successive
     * clicks in order.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeCardOpensItsFeatureWithItsMode() {
        MainActivity activity = MainActivityJobTest.launch(0).get();
        // Card i has id CARD + i and its title has CARD + i + 100, so index 1 is the boost card,
        // titled "Phone Booster".
        assertEquals("Phone Booster", ((TextView) activity.findViewById(CARD + 1 + 100)).getText().toString());

        activity.findViewById(CARD + 1).performClick();

        Intent intent = next(activity);
        assertEquals(IncreaseSpeedActivity.class.getName(), intent.getComponent().getClassName());
        // The mode extra tells IncreaseSpeedActivity which way it was opened: 1 for the home card,
        // 15 for the Toolkit tool below.
        assertEquals(1, intent.getExtras().getInt(StringDecoder.decode("")));
    }

    @Test
    public void cardsLookUrgentUntilTheirFeatureRanToday() {
        ActivityController<MainActivity> controller = MainActivityJobTest.launch(0);
        MainActivity activity = controller.get();

        // Junk, boost and scan times share one hidden key; DateUtils.isToday reads the Android clock
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        PrefStore.instance.putLong(StringDecoder.decode(""), 0L);
        // Pausing and resuming reruns the card refresh, which reads the stored time again.
        controller.pause().resume();
        // 0xFFFDEB98 is the urgent background; the first two cards (junk and boost) both read the
        // same stored time.
        assertEquals(0xFFFDEB98, ((ColorDrawable) activity.findViewById(CARD).getBackground()).getColor());
        assertEquals(0xFFFDEB98, ((ColorDrawable) activity.findViewById(CARD + 1).getBackground()).getColor());

        PrefStore.instance.putLong(StringDecoder.decode(""), ShadowSystem.currentTimeMillis());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a resume within 0.5 s of the last is skipped
        controller.pause().resume();
        // With the time stored as now, both cards fall back to the plain white background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(CARD).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(CARD + 1).getBackground()).getColor());
    }

    @Test
    public void gridTileAndSettingsIconOpenTheirScreens() {
        MainActivity activity = MainActivityJobTest.launch(102).get();
        RecyclerView grid = activity.findViewById(IdRes.rv_main);

        // Position 0 of the grid holds the title row with the settings icon; position 1 is the
        // first tile, which opens the booster.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.iv_item_title_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(IncreaseSpeedActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void toolkitToolOpensItsFeatureInToolkitMode() {
        MainActivity activity = MainActivityJobTest.launch(101).get();
        activity.findViewById(IdRes.ll_tookit).performClick();
        // Idling lets the Toolkit page finish its posted layout, so its list has view holders to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(IdRes.rv_content);

        tools.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = next(activity);
        assertEquals(IncreaseSpeedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(15, intent.getExtras().getInt(StringDecoder.decode("")));
    }

    @Test
    public void settingsRowsOpenTheAgreementPageAndAbout() {
        // setup() runs the full lifecycle, so the rows have their click listeners before they are
        // clicked.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(IdRes.item_userAgree).performClick();
        Intent web = next(settings);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        settings.findViewById(IdRes.item_aboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(settings).getComponent().getClassName());

        // The agreement's address is a hidden (blank) config value: the page says so and closes
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("Could not get the address", ShadowToast.getTextOfLatestToast());
        // The page finishes itself at once when it has no address to load.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String text = ((TextView) about.findViewById(IdRes.tvAboutasVersion)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the label actually
        // held.
        assertTrue(text, text.startsWith("Phone Cleaner"));
    }

    @Test
    public void scrollingAnAgreementToTheEndSetsTheReadFlag() {
        // Only create() runs; the test builds its own ScrollWebView and wires WebScrollListener to
        // it directly.
        WebActivity page = Robolectric.buildActivity(WebActivity.class).create().get();
        ScrollWebView webView = new ScrollWebView(page);
        webView.setOnCustomScrollChangeListener(new WebScrollListener(webView, page));

        // One scroll is enough for the listener to treat the agreement as read: it sets the
        // app-wide enabled flag and the page's load-finished flag.
        webView.scrollTo(0, 50);

        assertTrue(AppSettings.getLazyInstance().isEnabled());
        assertTrue(page.isLoadFinished());
    }

    @Test
    public void pageLoadsNoPlainHttpContentIntoASecurePage() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class).create().get();
        BrowserLayout browser = page.findViewById(IdRes.browser_layout);
        // The layout's WebView must refuse plain-http resources inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, browser.getWebView().getSettings().getMixedContentMode());
    }
}

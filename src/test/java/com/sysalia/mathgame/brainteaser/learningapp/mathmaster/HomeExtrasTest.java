/*
 * Checks the home screen's secondary screens and intents under Robolectric: open taps a home
 * button, asserts the started intent names the expected activity and builds it. The store tests
 * install fake viewer activities one URI scheme at a time to walk the fallback from a toast to the
 * web page to the store app. Each intent is read once from the shadow's queue of started
 * activities.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's extras: math facts, more apps, the binary converter, share, and the menu's
 * Rate App and Privacy Policy, each reached from MainActivity through the intents it fires.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {

    private static final String NO_STORE =
            "Could not open Google Play Store, please install the google play app.";

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * home screen.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Taps a home button and starts the screen it opens. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void factsShowsEveryMathFact() {
        MathFact facts = open(R.id.imageButton_love, MathFact.class);
        String shown = text(facts, R.id.textView_facts);
        String[] all = facts.getResources().getStringArray(R.array.math_facts);
        // A nonempty array keeps the loop from passing with nothing checked.
        assertTrue(all.length > 0);
        for (String fact : all) {
            assertTrue(fact, shown.contains(fact));
        }
    }

    @Test
    public void moreAppsListsTheElevenAppsInOrderWithNameDescriptionAndIcon() {
        RecyclerView list = open(R.id.imageButton_moreApps, AppList.class)
                .findViewById(R.id.recyclerview_appList);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            RecyclerView.ViewHolder card = cardAt(list, i);
            assertEquals(AppData.nameArray[i], text(card, R.id.textview_HealthOption));
            assertEquals(AppData.descArray[i], text(card, R.id.txtvAppDesc));
            ImageView icon = card.itemView.findViewById(R.id.imgvH_Icon);
            // The shadow drawable records the resource it was loaded from, so the icon is compared
            // by resource id.
            assertEquals((int) AppData.drawableArray[i],
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private static RecyclerView.ViewHolder cardAt(RecyclerView list, int position) {
        // Scrolling then idling lets the list lay out and bind the row; before that
        // findViewHolderForAdapterPosition returns null for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void appCardTapSearchesTheStoreElseTheWebElseToasts() {
        AppList apps = open(R.id.imageButton_moreApps, AppList.class);
        RecyclerView.ViewHolder card = cardAt(apps.findViewById(R.id.recyclerview_appList), 1);
        // Encoded as in AppList, so spaces and symbols in the name match the started intent's
        // data.
        String q = Uri.encode(AppData.nameArray[1]);
        storeElseWebElseToast(apps, () -> card.itemView.performClick(),
                "market://search?q=" + q, "https://play.google.com/store/search?q=" + q);
    }

    @Test
    public void rateAppOpensTheStoreElseTheWebElseToasts() {
        // Rate App uses the app's own package name as the details id.
        String id = "details?id=" + home.getPackageName();
        storeElseWebElseToast(home,
                () -> home.onOptionsItemSelected(new RoboMenuItem(R.id.action_rateApp)),
                "market://" + id, "https://play.google.com/store/apps/" + id);
    }

    /** With no handler a toast shows; then a browser, then a store app, is installed. */
    private void storeElseWebElseToast(Activity a, Runnable tap, String store, String web) {
        // With activity checking on, startActivity throws when nothing resolves the intent, so
        // with no viewer installed both attempts fail and only the toast remains.
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals(NO_STORE, opened(a, tap, null));
        installViewer("https");
        // With only an https viewer the store attempt fails and the web address is started.
        assertNull(opened(a, tap, web));
        installViewer("market");
        // Once a market viewer exists too, the store address is tried first and succeeds.
        assertNull(opened(a, tap, store));
    }

    /** Runs tap, checks the VIEW intent it started (if expected) and returns its toast. */
    private static String opened(Activity a, Runnable tap, String expected) {
        // Clearing toasts first makes a null return mean this tap showed none.
        ShadowToast.reset();
        tap.run();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected, started == null ? null : started.getDataString());
        if (started != null) {
            assertEquals(Intent.ACTION_VIEW, started.getAction());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void installViewer(String scheme) {
        ShadowPackageManager pm = shadowOf(home.getPackageManager());
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents resolve only to filters that include the default category, so the
        // viewer would not match without it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void toolsConvertsIntegerToBinaryAndAfterSwapBinaryToInteger() {
        Tools tools = open(R.id.imageButton_info, Tools.class);
        assertEquals("1010", convert(tools, "10"));
        // Swap reverses the conversion: the label reads Binary Value and the input is cleared.
        tools.findViewById(R.id.button_swap).performClick();
        assertEquals("Binary Value", text(tools, R.id.textView_number));
        assertEquals("", text(tools, R.id.editText_number));
        assertEquals("10", convert(tools, "1010"));
    }

    @Test
    public void toolsToastsInvalidInputForEmptyOrNonBinaryDigits() {
        Tools tools = open(R.id.imageButton_info, Tools.class);
        // An empty input is rejected with a toast.
        convert(tools, "");
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
        tools.findViewById(R.id.button_swap).performClick();
        ShadowToast.reset();
        // 2 is not a binary digit, so 102 is rejected and the result stays empty.
        assertEquals("", convert(tools, "102"));
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
    }

    private static String convert(Tools tools, String input) {
        ((TextView) tools.findViewById(R.id.editText_number)).setText(input);
        tools.findViewById(R.id.button_getRoman).performClick();
        return text(tools, R.id.textView_roman);
    }

    @Test
    public void shareOpensTheChooserWithTheAppsSubjectAndText() {
        home.findViewById(R.id.imageButton_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Math Master", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Check out this cool app for brain training - http://link.example/mathmaster",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyOpensTheBrowserOnItsPage() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_policy));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.publisher.example/p/ppmathtap.html", view.getDataString());
    }
}

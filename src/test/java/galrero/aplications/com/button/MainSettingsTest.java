/*
 * Drives MainActivity under Robolectric the way a user would and checks what each control writes
 * to the "pref" preferences file, which intents it starts and which dialogs it shows. setUp sets
 * static flags and preferences back, then start() builds the activity and empties the
 * started-service and started-activity queues, so each later assertion reads only what the test's
 * own action caused. Settings changes are checked through the "guncelle" start of AccessService
 * that assertRefreshed() reads. Dialog and spinner callbacks arrive as posted messages, so the
 * helpers idle the main looper after each action.
 */
package galrero.aplications.com.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import app.button.listeners.InterstitialLoadCallback;

import com.google.android.gms.internal.ads.qa;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.activity.TutorialActivity;
import galrero.aplications.com.button.service.AccessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The main screen's settings, menus and rules, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    private Application app;
    private SharedPreferences pref;
    /**
     * Kept so a test can pause and resume the same activity; each start() replaces it with a new
     * activity over the same preferences.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Static state is set back before each test so values left by one test cannot reach the
        // next; the three AccessService flags all start false, so the screen sees the service as
        // stopped.
        B2.b0.u = null;
        Z0.a_2.owned.clear();
        AccessService.running = AccessService.active = AccessService.D = false;
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the tests seed and read this "pref" file, so it has to be the
        // file the screens open.
        pref = app.getSharedPreferences("pref", 0);
        // Skips the first-start explanation, the rate dialog and the ads.
        pref.edit().putBoolean("permApp", false).putBoolean("rated", true).putBoolean("isRemoveAd", true).commit();
        // With overlay drawing allowed, the service button goes past the overlay permission step;
        // serviceButtonRoutesByState turns it off to reach that branch.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void start() {
        // setup() runs create, start, post-create and resume and makes the activity visible, so
        // views and menus are ready when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Work posted during creation runs first; the loop below then discards every service and
        // activity started at launch. Both queue reads remove what they return, and the loop ends
        // only when both are empty in the same pass.
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedService() != null || next() != null) ;
    }

    private void serviceEnabled() {
        // Marks AccessService as an enabled accessibility service in secure settings, using the
        // package/class form of a flattened component name; every test that expects a refresh
        // intent calls this before start().
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "galrero.aplications.com.button/" + AccessService.class.getName());
    }

    private <T extends android.view.View> T view(int id) {
        return activity.findViewById(id);
    }

    private void assertRefreshed() {
        // Removes the next started service from the queue; if nothing was started the intent is
        // null and the next line fails with a NullPointerException rather than an assertion
        // message.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("guncelle", intent.getAction());
        assertEquals(AccessService.class.getName(), intent.getComponent().getClassName());
    }

    private Intent next() {
        // Pops the oldest activity intent started since the last read, or null when none is
        // queued, which several tests assert directly.
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog menuDialog(int id) {
        // Assumes the item opens an AlertDialog; otherwise the returned dialog is whichever one
        // was shown last.
        shadowOf(activity).clickMenuItem(id);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        // An AlertDialog hands button clicks to its listener through a message on the main looper,
        // so the listener has not run until the looper idles.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openRestoresSettingsAndServiceState() {
        // Each seeded value must come back on the views; Size is the one read back as another
        // number, 5 showing as progress 6, while Boyut, Seffaflik, TransIcon and Height show
        // exactly 40, 30, 20 and 50.
        pref.edit().putInt("Konumu", 2).putBoolean("UzunBas", true).putBoolean("Keyboard", true)
                .putBoolean("KeyboardH", false).putInt("Size", 5).putInt("Boyut", 40).putInt("Seffaflik", 30)
                .putInt("TransIcon", 20).putInt("Height", 50).putBoolean("Rotation", true).commit();
        start();
        assertEquals(2, ((Spinner) view(R.id.spin)).getSelectedItemPosition());
        assertTrue(((CheckBox) view(R.id.uzunbas)).isChecked());
        assertTrue(((CheckBox) view(R.id.klavye)).isChecked());
        assertFalse(((CheckBox) view(R.id.horjang)).isChecked());
        // LockScreen is not seeded, so the lock box shows its default, unchecked.
        assertFalse(((CheckBox) view(R.id.kilit)).isChecked());
        CheckBox rotation = view(R.id.ori);
        assertTrue(rotation.isChecked());
        // With lock-screen mode off the rotation box stays disabled even though checked;
        // lockScreenForcesValuesAndRestoresPosition covers the enabled case.
        assertFalse(rotation.isEnabled());
        int[] ids = {R.id.boyut, R.id.boyut2, R.id.seffaf, R.id.seffaf3, R.id.sayfa};
        int[] values = {6, 40, 30, 20, 50};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], ((SeekBar) view(ids[i])).getProgress());
        Button service = view(R.id.ac);
        assertEquals(activity.getString(R.string.service_are_off), service.getText().toString());
        // The button text follows AccessService.running when the screen resumes, so a pause and
        // resume is needed before the new text shows.
        AccessService.running = true;
        controller.pause().resume();
        assertEquals(activity.getString(R.string.service_is_running), service.getText().toString());
    }

    @Test
    public void serviceButtonRoutesByState() {
        // The three presses cover the three routes in order: no overlay permission, service
        // running and active, service stopped.
        ShadowSettings.setCanDrawOverlays(false);
        start();
        Button service = view(R.id.ac);
        service.performClick();
        Intent overlay = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The package: URI makes the system open the overlay page for this app.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        AccessService.running = AccessService.active = true;
        service.performClick();
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.stop_service_desc), shadowOf(stop).getMessage().toString());
        // Confirming the stop dialog must broadcast IS_ON with is.on false and start no activity.
        click(stop, DialogInterface.BUTTON_POSITIVE);
        // Other broadcasts may have been sent during launch, so only the last one is checked.
        Intent off = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AccessService.IS_ON, off.getAction());
        assertFalse(off.getBooleanExtra("is.on", true));
        assertNull(next());

        AccessService.running = AccessService.active = false;
        service.performClick();
        // With permission granted and the service neither running nor active, the button leads to
        // accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
    }

    @Test
    public void colourDialogStoresBarAndIconColour() {
        serviceEnabled();
        start();
        String[] keys = {"color", "ColIcon"};
        // Pass 0 picks list item 3 and the positive button, storing the bar colour under color;
        // pass 1 picks item 4 and the negative button, storing the icon colour under ColIcon. So
        // item 3 is 0xFFF44336 and item 4 is 0xFF4CAF50.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int i = 0; i < 2; i++) {
            ((Button) view(R.id.ekranac)).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(3 + i);
            click(dialog, buttons[i]);
            assertEquals(i == 0 ? 0xFFF44336 : 0xFF4CAF50, pref.getInt(keys[i], 0));
            assertRefreshed();
        }
    }

    @Test
    public void positionSpinnerStoresAndRefreshes() {
        serviceEnabled();
        start();
        ((Spinner) view(R.id.spin)).setSelection(3);
        // Spinner selections reach the listener through a posted message, so the looper must idle
        // before the stored value can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, pref.getInt("Konumu", 0));
        assertRefreshed();
    }

    @Test
    public void checkBoxesStoreTheirKeys() {
        serviceEnabled();
        start();
        int[] ids = {R.id.uzunbas, R.id.not, R.id.klavye, R.id.horjang, R.id.kilit, R.id.ori};
        String[] keys = {"UzunBas", "UzunBas2", "Keyboard", "KeyboardH", "LockScreen", "Rotation"};
        // Checking not unchecks uzunbas and checking horjang unchecks klavye, and each such change
        // may start another refresh, so the queue is drained after every box to keep that start
        // from being read as the next box's refresh.
        for (int i = 0; i < ids.length; i++) {
            ((CheckBox) view(ids[i])).setChecked(true);
            assertTrue(keys[i], pref.getBoolean(keys[i], false));
            assertRefreshed();
            while (shadowOf(app).getNextStartedService() != null) ;
        }
    }

    @Test
    public void slidersPreviewWhileMovingAndStoreOnRelease() {
        serviceEnabled();
        start();
        int[] ids = {R.id.boyut2, R.id.boyut, R.id.seffaf, R.id.seffaf3, R.id.sayfa};
        String[] keys = {"Boyut", "Size", "Seffaflik", "TransIcon", "Height"};
        for (int i = 0; i < ids.length; i++) {
            SeekBar bar = view(ids[i]);
            // setProgress calls the change listener, which only sets the content description to
            // key,value as a preview; for i 0 the Boyut bar reads Boyut,61 and nothing is stored
            // yet.
            bar.setProgress(61 + i);
            assertEquals(keys[i] + "," + (61 + i), bar.getContentDescription().toString());
            assertFalse(pref.contains(keys[i]));
            // setProgress does not start or stop tracking, so the release is simulated by calling
            // the listener directly; only then is 61 stored under Boyut.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(61 + i, pref.getInt(keys[i], 0));
        }
    }

    @Test
    public void rateOpensStoreOrWebPage() {
        start();
        // Starting an activity now fails unless the package manager resolves the intent, so the
        // outcome depends on which intents are registered.
        shadowOf(app).checkActivities(true);
        String id = "?id=" + app.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + id));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + id));
        // With only the web details page resolvable, the rate item opens that page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("browser"));
        shadowOf(activity).clickMenuItem(R.id.dogrudan);
        assertEquals(web.getData(), next().getData());
        // Once the market: intent also resolves, the same item opens the store instead, so the
        // store wins whenever it can be resolved.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, resolveInfo("store"));
        shadowOf(activity).clickMenuItem(R.id.dogrudan);
        assertEquals(store.getData(), next().getData());
    }

    private static ResolveInfo resolveInfo(String name) {
        // Gives the package manager a match to return for an intent; the names only label that
        // match.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name + ".Main";
        return info;
    }

    @Test
    public void tutorialMenuOpensTutorial() {
        start();
        shadowOf(activity).clickMenuItem(R.id.buy);
        assertEquals(TutorialActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void themesMenuShowsHeldInterstitialThenOpensThemes() {
        start();
        // After the callback's e has run, the themes item starts nothing at first and shows a
        // dialog; the themes screen opens only once that dialog is dismissed and the looper runs.
        new InterstitialLoadCallback(activity).e(new qa());
        shadowOf(activity).clickMenuItem(R.id.tema);
        assertNull(next());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(ThemeSelectorActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void feedbackMenuOpensMailChooser() {
        start();
        shadowOf(activity).clickMenuItem(R.id.log);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; the mail intent has an empty mailto:
        // URI and carries the address in EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void batteryMenuOkOpensOptimisationSettings() {
        start();
        // The over item opens the battery dialog, whose positive button leads to the battery
        // optimisation list.
        click(menuDialog(R.id.over), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, next().getAction());
    }

    @Test
    public void resetClearsAllButKeptKeysAndRestarts() {
        // Keys that survive a reset; they are set to false only so that they exist, since the test
        // checks presence, not values.
        String[] kept = {"NoMore", "LastPromo", "isRemoveAd", "Unlock", "permApp", "rated"};
        start();
        SharedPreferences.Editor editor = pref.edit().putInt("Konumu", 2).putInt("color", 5).putBoolean("Keyboard", true);
        for (String key : kept) editor.putBoolean(key, false);
        editor.commit();
        click(menuDialog(R.id.sat), DialogInterface.BUTTON_POSITIVE);
        // Three other keys were stored besides the six kept ones, three of which setUp had already
        // written; after reset exactly six remain, so every other key is gone.
        assertEquals(kept.length, pref.getAll().size());
        for (String key : kept) assertTrue(key, pref.contains(key));
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backClosesTheScreen() {
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ikonMigratesOnceWithoutOverwritingLaterChoices() {
        // The old single ikon value 3 is split into three indices: back 3, home 100 + 3 = 103,
        // recent 200 + 3 = 203, and ikon itself is removed.
        pref.edit().putInt("ikon", 3).commit();
        start();
        assertEquals(3, pref.getInt("backIconIndex", 0));
        assertEquals(103, pref.getInt("homeIconIndex", 0));
        assertEquals(203, pref.getInt("recentIconIndex", 0));
        assertFalse(pref.contains("ikon"));
        // As ikon is gone, a second launch must leave a later choice such as backIconIndex 7
        // untouched.
        pref.edit().putInt("backIconIndex", 7).commit();
        start();
        assertEquals(7, pref.getInt("backIconIndex", 0));
    }

    @Test
    public void lockScreenForcesValuesAndRestoresPosition() {
        // Position 2 and long press on are seeded so turning lock-screen mode on has values to
        // override.
        pref.edit().putInt("Konumu", 2).putBoolean("UzunBas", true).commit();
        start();
        CheckBox lock = view(R.id.kilit), longPress = view(R.id.uzunbas), rotation = view(R.id.ori);
        Spinner spinner = view(R.id.spin);
        // Turning the mode on forces position 0 and long press off in both preferences and views,
        // disables the spinner and long-press box and enables rotation.
        lock.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pref.getInt("Konumu", -1));
        assertFalse(pref.getBoolean("UzunBas", true));
        assertFalse(longPress.isChecked() || longPress.isEnabled() || spinner.isEnabled());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertTrue(rotation.isEnabled());
        // Turning the mode off shows whatever position is stored then.
        pref.edit().putInt("Konumu", 1).commit();
        // Turning the mode off reverses the enabled states of spinner, long press and rotation.
        lock.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(1, pref.getInt("Konumu", -1));
        assertTrue(spinner.isEnabled() && longPress.isEnabled());
        assertFalse(rotation.isEnabled());
    }

    @Test
    public void pairedCheckBoxesExcludeEachOther() {
        start();
        // Each pair starts with its second box checked, so the first check must also uncheck the
        // partner; in both directions, checking a box stores true for its key and false for the
        // partner's.
        int[][] pairs = {{R.id.uzunbas, R.id.not}, {R.id.klavye, R.id.horjang}};
        String[][] keys = {{"UzunBas", "UzunBas2"}, {"Keyboard", "KeyboardH"}};
        for (int p = 0; p < 2; p++) {
            ((CheckBox) view(pairs[p][1])).setChecked(true);
            for (int i = 0; i < 2; i++) {
                CheckBox box = view(pairs[p][i]), other = view(pairs[p][1 - i]);
                box.setChecked(true);
                assertTrue(pref.getBoolean(keys[p][i], false));
                assertFalse(other.isChecked());
                assertFalse(pref.getBoolean(keys[p][1 - i], true));
            }
        }
    }
}

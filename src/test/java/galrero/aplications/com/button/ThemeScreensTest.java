/*
 * Exercises the theme picker, tutorial and help screens under Robolectric, checking what they
 * write to the "pref" file, which intents they start and how their views look. Previews are
 * reached by theme number through themeViewIds, and a tap on one of a preview's three icons stands
 * for a user's pick. themes() builds a fresh picker each time, which is how tests check that
 * choices survive a restart. Tutorial tests change the default locale and Build.VERSION.SDK_INT,
 * and tearDown puts back the values captured when the test instance was built.
 */
package galrero.aplications.com.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import galrero.aplications.com.button.activity.HelpActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.activity.TutorialActivity;
import galrero.aplications.com.button.service.AccessService;
import galrero.aplications.com.button.view.ActionBarViewTheme;
import galrero.aplications.com.button.view.ThemeScrollView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    /**
     * Captured when the test instance is built, before any test changes them, so tearDown can
     * restore both after assertTutorial.
     */
    private final Locale locale = Locale.getDefault();
    private final int sdk = Build.VERSION.SDK_INT;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("pref", 0);
        // Static flags start false and the accessibility service is marked enabled, so a theme
        // change can be checked through the refresh intent it starts.
        AccessService.running = AccessService.active = AccessService.D = false;
        ContentResolver cr = app.getContentResolver();
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "galrero.aplications.com.button/" + AccessService.class.getName());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static ThemeSelectorActivity themes() {
        // Each call builds a new activity that reads the current preferences; idling runs work
        // posted during creation.
        ThemeSelectorActivity activity = Robolectric.buildActivity(ThemeSelectorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ActionBarViewTheme theme(ThemeSelectorActivity activity, int i) {
        // themeViewIds maps a theme number to its preview's view id; the preview's tag holds the
        // same number as text.
        return activity.findViewById(activity.themeViewIds[i]);
    }

    // A tap on one icon (0 back, 1 home, 2 recents) of theme i's preview.
    private static void tap(ThemeSelectorActivity activity, int i, int icon) {
        theme(activity, i).icons[icon].performClick();
    }

    private void assertStored(int back, int home, int recent) {
        // -1 is the default, so a key that was never written fails against any stored index of 0
        // or above.
        assertEquals(back, prefs.getInt("backIconIndex", -1));
        assertEquals(home, prefs.getInt("homeIconIndex", -1));
        assertEquals(recent, prefs.getInt("recentIconIndex", -1));
    }

    private static AlertDialog dialog() {
        // The latest dialog of any kind, cast to AlertDialog; the cast throws if the top dialog is
        // another type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // A button of the dialog on top; its click reaches the listener through the main looper.
    private static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickStoresOneThemeForAllButtons() {
        // A stored back index of 4 alone makes theme 4 show as selected on open; home and recent
        // are not seeded.
        prefs.edit().putInt("backIconIndex", 4).apply();
        ThemeSelectorActivity activity = themes();
        // 33 previews, tagged 0 to 32, with exactly one selected.
        for (int i = 0; i < 33; i++) {
            assertEquals(String.valueOf(i), theme(activity, i).getTag());
            assertEquals(i == 4, theme(activity, i).isSelected());
        }
        // With custom mode off, tapping any icon, here home of theme 2, stores the theme for all
        // three buttons, back 2, home 100 + 2, recent 200 + 2, and moves the selection.
        tap(activity, 2, 1);
        assertStored(2, 102, 202);
        assertTrue(theme(activity, 2).isSelected());
        assertFalse(theme(activity, 4).isSelected());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("guncelle", service.getAction());
        assertEquals(AccessService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void customModePickAppliesToTouchedButton() {
        ThemeSelectorActivity activity = themes();
        // Custom mode is turned on after a normal pick of theme 2, so only the touched button
        // changes: recents of theme 5 stores 205 while back and home keep 2 and 102.
        tap(activity, 2, 0);
        ((CompoundButton) activity.findViewById(R.id.switchCustom)).setChecked(true);
        assertTrue(prefs.getBoolean("switchCustom", false));
        tap(activity, 5, 2);
        assertStored(2, 102, 205);
        assertTrue(theme(activity, 2).icons[0].isSelected() && theme(activity, 2).icons[1].isSelected());
        assertFalse(theme(activity, 2).icons[2].isSelected());
        assertTrue(theme(activity, 5).icons[2].isSelected());
        // Back on theme 0, home on a later theme: switching custom mode off keeps theme 0.
        tap(activity, 0, 0);
        ((CompoundButton) activity.findViewById(R.id.switchCustom)).setChecked(false);
        // The back index decides: 0 gives 0, 100 and 200, and the whole theme 0 preview is
        // selected again.
        assertStored(0, 100, 200);
        assertTrue(theme(activity, 0).isSelected());
        assertFalse(theme(activity, 2).isSelected());
    }

    // Reversed previews show recents first and back last.
    private static void assertReversed(ThemeSelectorActivity activity) {
        for (int i = 0; i < 33; i++) {
            // Reversal only reorders children; icons[0] to icons[2] keep the same views.
            assertSame(theme(activity, i).icons[2], theme(activity, i).getChildAt(0));
            assertSame(theme(activity, i).icons[0], theme(activity, i).getChildAt(2));
        }
    }

    @Test
    public void reverseSwitchFlipsEveryPreview() {
        ThemeSelectorActivity activity = themes();
        ((CompoundButton) activity.findViewById(R.id.GeriTusu)).setChecked(true);
        // The reversed order is saved under GeriTusu and applied again by a new activity on open.
        assertTrue(prefs.getBoolean("GeriTusu", false));
        assertReversed(activity);
        activity = themes();
        assertTrue(((CompoundButton) activity.findViewById(R.id.GeriTusu)).isChecked());
        assertReversed(activity);
    }

    @Test
    public void lockedThemesUnlockByAd() {
        ThemeSelectorActivity activity = themes();
        View lock = activity.findViewById(R.id.lock_panel);
        // Theme 6 shows a lock mark; tapping theme 7, also locked, stores nothing and starts the
        // lock panel's animation.
        assertEquals(View.VISIBLE, theme(activity, 6).lockMark.getVisibility());
        tap(activity, 7, 0);
        assertFalse(prefs.contains("backIconIndex"));
        assertNotNull(lock.getAnimation());
        // After one second of looper time the scroll view has moved to the lock panel's top.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(lock.getTop(), ((ThemeScrollView) activity.findViewById(R.id.theme_scroll)).getScrollY());
        // First attempt: the ad is closed without a click.
        activity.findViewById(R.id.unlock_button).performClick();
        assertEquals(activity.getString(R.string.ad_ready_desc), shadowOf(dialog()).getMessage().toString());
        // Positive shows the ad; closing it with the negative button, without a click, still
        // counts one view under count.
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt("count", 0));
        activity = themes();
        // A new activity reads count 1 and reports 2 left in its status text.
        assertEquals(activity.getString(R.string.ads_left_before) + " 2 " + activity.getString(R.string.ads_left_after),
                ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        // Second attempt: a click on the ad unlocks.
        activity.findViewById(R.id.unlock_button).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Clicking the ad's view unlocks, and the same activity hides its panel and lock marks
        // without a restart.
        shadowOf(dialog()).getView().performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(prefs.getBoolean("Unlock", false));
        assertEquals(View.GONE, activity.findViewById(R.id.lock_panel).getVisibility());
        assertEquals(View.GONE, theme(activity, 6).lockMark.getVisibility());
    }

    @Test
    public void menuColourDialogAndClose() {
        ThemeSelectorActivity activity = themes();
        shadowOf(activity).clickMenuItem(R.id.icon_color);
        // List item 3 with the negative button sets the icon colour to 0xFFF44336 and starts a
        // refresh.
        dialog().getListView().performItemClick(null, 3, 3);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0xFFF44336, prefs.getInt("ColIcon", 0));
        assertEquals("guncelle", shadowOf(app).getNextStartedService().getAction());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity = themes();
        // The up arrow is shown, and selecting android.R.id.home finishes the screen as back does.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeIndexRules() {
        ThemeSelectorActivity activity = themes();
        // Theme 5 is stored while theme 6 is refused until Unlock is true, and a new activity has
        // to be built to read that flag.
        tap(activity, 5, 2);
        assertStored(5, 105, 205);
        tap(activity, 6, 2);
        assertStored(5, 105, 205);
        prefs.edit().putBoolean("Unlock", true).apply();
        activity = themes();
        tap(activity, 6, 0);
        assertStored(6, 106, 206);
        ((CompoundButton) activity.findViewById(R.id.switchCustom)).setChecked(true);
        // In custom mode each tap sets one button: back 32, home 100 + 31 = 131, recents 200 + 30
        // = 230.
        tap(activity, 32, 0);
        tap(activity, 31, 1);
        tap(activity, 30, 2);
        assertStored(32, 131, 230);
    }

    private void assertTutorial(int version, String language, int image) {
        // SDK_INT and the default locale are set before the activity is built so it picks its
        // image from them; the assertion compares the drawable's source resource id.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", version);
        Locale.setDefault(new Locale(language));
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ImageView view = activity.findViewById(R.id.tutorial_image);
        assertEquals(image, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tutorialImageAndBanner() {
        assertTutorial(sdk, "en", R.drawable.tutorial_q);
        // With isRemoveAd unset the banner container is shown with one child view; with it true
        // the container is hidden and empty.
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = activity.findViewById(R.id.tutorial_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        prefs.edit().putBoolean("isRemoveAd", true).apply();
        activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        container = activity.findViewById(R.id.tutorial_ad_container);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialImageRules() {
        // At SDK 29 Spanish and Portuguese get their own images and Turkish falls back to
        // tutorial_q; at 28 the old images follow the same split, with German on tutorial_old.
        assertTutorial(29, "es", R.drawable.tutorial_q_es);
        assertTutorial(29, "pt", R.drawable.tutorial_q_pt);
        assertTutorial(29, "tr", R.drawable.tutorial_q);
        assertTutorial(28, "es", R.drawable.tutorial_old_es);
        assertTutorial(28, "pt", R.drawable.tutorial_old_pt);
        assertTutorial(28, "de", R.drawable.tutorial_old);
    }

    @Test
    public void helpScreen() {
        // Kept so the same help screen can be paused and resumed after the battery state changes.
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // Creation shows a dialog whose view is a text reading Ad, and fills both ad containers
        // with one child each.
        assertEquals("Ad", ((TextView) shadowOf(dialog()).getView()).getText().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView8)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView4)).getChildCount());
        assertEquals(activity.getString(R.string.txt_help), ((TextView) activity.findViewById(R.id.txt_ok)).getText().toString());
        // The battery row shows while the app is not ignoring battery optimisations; its button
        // opens the optimisation list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_bat).getVisibility());
        activity.findViewById(R.id.stop_bat).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.send_mail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Once the app is exempt, a pause and resume is enough to hide the row.
        shadowOf((PowerManager) app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.lin_bat).getVisibility());
        // With AccessService.D set, a new help screen shows help_bar_on instead of txt_help.
        AccessService.D = true;
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(activity.getString(R.string.help_bar_on), ((TextView) activity.findViewById(R.id.txt_ok)).getText().toString());
    }
}

/*
 * Runs the button theme picker. 33 theme views show and edit which icon theme is used for the
 * back, home and recent buttons, and the choices are kept in the "pref" SharedPreferences.
 * onCreate reads the saved indices and switches, makes this activity each view's touch listener
 * and restores the selections. onThemeSelected and onCheckedChanged then update views and
 * preferences together. Theme i is saved as i for back, i + 100 for home and i + 200 for recent.
 * After a change, AccessService is started with an intent if the system lists it as enabled.
 * Themes from index 6 up stay locked until "Unlock" is true.
 */
package galrero.aplications.com.button.activity;

import runnables.HideThemeRunnable;

import factories.DialogFactory;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.service.AccessService;
import galrero.aplications.com.button.view.ActionBarViewTheme;
import galrero.aplications.com.button.view.ThemeScrollView;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.button.listeners.AdLayoutListener;
import app.button.listeners.BaseActivity;
import app.button.listeners.ClickHandler;
import app.button.listeners.CloseOnBackCallback;
import app.button.listeners.DataHolder;
import app.button.listeners.ThemeLoadCallback;
import app.button.listeners.ThemeAnimationListener;
import app.button.listeners.LookupTable;

import clicks.ThemeSwitchClickListener;

import touch.OnThemeTouchListener;
import touch.IconTypeResolver;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThemeSelectorActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, OnThemeTouchListener {
    public static final int defaultTheme;

    static {
        defaultTheme = 0;
    }

    /**
     * Position i is theme index i, the same index that is saved in preferences and compared in
     * restoreSelections. The loops below hard-code its length of 33.
     */
    public final int[] themeViewIds = {
            R.id.theme0,
            R.id.theme1,
            R.id.theme2,
            R.id.theme3,
            R.id.theme4,
            R.id.theme5,
            R.id.theme6,
            R.id.theme7,
            R.id.theme8,
            R.id.theme9,
            R.id.theme10,
            R.id.theme11,
            R.id.theme12,
            R.id.theme13,
            R.id.theme14,
            R.id.theme15,
            R.id.theme16,
            R.id.theme17,
            R.id.theme18,
            R.id.theme19,
            R.id.theme20,
            R.id.theme21,
            R.id.theme22,
            R.id.theme23,
            R.id.theme24,
            R.id.theme25,
            R.id.theme26,
            R.id.theme27,
            R.id.theme28,
            R.id.theme29,
            R.id.theme30,
            R.id.theme31,
            R.id.theme32
    };
    /**
     * Posted from onResume with a 500 ms delay and removed in onPause and onDestroy, so it does
     * not stay queued after the activity pauses.
     */
    public final HideThemeRunnable hideRunnable = new HideThemeRunnable(this, 26);
    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public Y1.a_2 interstitialAd;
    public SharedPreferences prefs;
    public N1.f_2 adView;
    public SwitchCompat customSwitch;
    public TextView statusText;
    public LinearLayout lockOverlay;
    public FrameLayout adContainer;
    /**
     * Copied from the "Unlock" preference in onCreate. While it is false, themes from index 6 up
     * refuse selection.
     */
    public boolean unlocked;
    public ActionBarViewTheme[] themeViews;
    public Handler handler;
    /**
     * Read from the "count" preference. onCreate shows 3 minus this value as the remaining count
     * in statusText.
     */
    public int adAttempts;

    public final boolean isAccessibilityServiceEnabled() {
        int accessibilityEnabled = 0;
        // The entry to look for is the package name, a slash and the service's canonical class
        // name, compared case-insensitively below.
        String service = getPackageName() + "/" + AccessService.class.getCanonicalName();

        try {
            // If the setting is missing, accessibilityEnabled stays 0 and the method returns
            // false.
            accessibilityEnabled = Settings.Secure.getInt(
                    getContentResolver(),
                    "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            e.fillInStackTrace();
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // The enabled-services setting is a colon-separated list. Each entry is compared
                // whole, so an entry that only contains the expected id does not match.
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    if (accessabilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void loadInterstitialAd() {
        if (interstitialAd == null) {
            N1.d_2 adLoader = new N1.d_2(new A3.g_2(20));
            Y1.a_2.a(
                    this,
                    getString(R.string.inter_theme),
                    adLoader,
                    new ThemeLoadCallback(this));
        }
    }

    public final void refreshService() {
        try {
            Intent intent = new Intent(this.getApplicationContext(), AccessService.class);
            // The action string is passed as it is. If the service fails to start, the error is
            // swallowed and the screen keeps working.
            intent.setAction("guncelle");
            startService(intent);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Applies saved selections to freshly found views. It only sets flags and never clears other
     * views. In custom mode back, home and recent are each matched against their own offset, so a
     * homeIndex of 104 marks theme 4. Otherwise only buttonIndex is used, and that view gets the
     * single plain selection.
     */
    public final synchronized void restoreSelections(int buttonIndex, int homeIndex, int recentIndex, boolean customTheme) {
        synchronized (this) {
            try {
                for (int i = 0; i < 33; i++) {
                    themeViews[i].setIsCustom(customTheme);
                    if (customTheme) {
                        if (i == buttonIndex) themeViews[i].setBackSelected(true);
                        if (i + 100 == homeIndex) themeViews[i].setHomeSelected(true);
                        if (i + 200 == recentIndex) themeViews[i].setRecentSelected(true);
                    } else if (i == buttonIndex) {
                        themeViews[i].setSelected(true);
                        themeViews[i].setBackSelected(false);
                        themeViews[i].setHomeSelected(false);
                        themeViews[i].setRecentSelected(false);
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * With showAd true, the dialog shows no_ad_ready and a plain OK button. With showAd false, it
     * shows ad_ready_desc and OK runs ThemeSwitchClickListener with code 2.
     */
    public final void showStatusDialog(boolean showAd) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.warning);
            builder.setTitle(R.string.status_title);

            if (showAd) {
                builder.setMessage(R.string.no_ad_ready);
                builder.setPositiveButton(android.R.string.ok, null);
            } else {
                builder.setMessage(R.string.ad_ready_desc);
                builder.setPositiveButton(android.R.string.ok, new ThemeSwitchClickListener(this, 2));
            }
            builder.create().show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onThemeSelected(int animationType, int selectedIndex) {
        ThemeScrollView scrollView = findViewById(R.id.theme_scroll);

        // Themes 0 to 5 can always be picked. From 6 up, a locked screen scrolls to the lock panel
        // and shakes it instead, leaving selections and preferences unchanged.
        if (!unlocked && selectedIndex >= 6) {
            // Moves 10 px along x over 300 ms, and CycleInterpolator(7) turns that into seven
            // swings back and forth.
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(300);
            shake.setInterpolator(new CycleInterpolator(7));
            shake.setAnimationListener(new ThemeAnimationListener(this, scrollView));
            lockOverlay.setTag(1);
            scrollView.scrollToLockPanel();
            lockOverlay.startAnimation(shake);
            return;
        }

        final int finalSelectedIndex = selectedIndex;
        ActionBarViewTheme selectedView = themeViews[finalSelectedIndex];
        // Without the custom switch, one theme covers all three buttons, so every other selection
        // is cleared first.
        if (!customSwitch.isChecked()) {
            for (int i = 0; i < 33; i++) {
                if (themeViews[i].hasSelection()) {
                    themeViews[i].setSelected(false);
                    themeViews[i].setBackSelected(false);
                    themeViews[i].setHomeSelected(false);
                    themeViews[i].setRecentSelected(false);
                }
            }

            selectedView.setSelected(true);
            selectedView.setBackSelected(false);
            selectedView.setHomeSelected(false);
            selectedView.setRecentSelected(false);

            // All three keys are written together with their offsets, so picking theme 4 stores 4,
            // 104 and 204.
            prefs.edit()
                    .putInt("backIconIndex", selectedIndex)
                    .putInt("homeIconIndex", selectedIndex + 100)
                    .putInt("recentIconIndex", selectedIndex + 200)
                    .apply();

            if (isAccessibilityServiceEnabled()) refreshService();
        } else {
            for (int i = 0; i < 33; i++) {
                // In custom mode the touch's animationType, mapped through
                // IconTypeResolver.ordinal and LookupTable.table, gives 1 for back, 2 for home or
                // 3 for recent. Only that button's flag moves to the tapped view, and other values
                // change nothing.
                switch (LookupTable.table[IconTypeResolver.ordinal(animationType)]) {
                    case 1:
                        themeViews[i].setBackSelected(i == finalSelectedIndex);
                        break;
                    case 2:
                        themeViews[i].setHomeSelected(i == finalSelectedIndex);
                        break;
                    case 3:
                        themeViews[i].setRecentSelected(i == finalSelectedIndex);
                        break;
                }
            }

            // Preferences are written only when the scroll view was found. An unmapped type
            // returns before the service refresh.
            if (scrollView != null) {
                switch (LookupTable.table[IconTypeResolver.ordinal(animationType)]) {
                    case 1:
                        prefs.edit().putInt("backIconIndex", selectedIndex).apply();
                        break;
                    case 2:
                        prefs.edit().putInt("homeIconIndex", selectedIndex + 100).apply();
                        break;
                    case 3:
                        prefs.edit().putInt("recentIconIndex", selectedIndex + 200).apply();
                        break;
                    default:
                        return;
                }
                if (isAccessibilityServiceEnabled()) refreshService();
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switchCustom) {
            try {
                prefs.edit().putBoolean("switchCustom", isChecked).apply();
                // Every view switches mode first, then the selection is converted below.
                for (int i = 0; i < 33; i++) themeViews[i].setIsCustom(isChecked);

                if (isChecked) {
                    boolean foundSelection = false;
                    // Turning custom on moves the first plain selection onto all three buttons of
                    // that view and clears every later view. No indices are written in this
                    // branch.
                    for (int i = 0; i < 33; i++) {
                        if (foundSelection) {
                            themeViews[i].setSelected(false);
                            themeViews[i].setBackSelected(false);
                            themeViews[i].setHomeSelected(false);
                            themeViews[i].setRecentSelected(false);
                        } else if (themeViews[i].hasSelection()) {
                            themeViews[i].setSelected(false);
                            themeViews[i].setBackSelected(true);
                            themeViews[i].setHomeSelected(true);
                            themeViews[i].setRecentSelected(true);
                            foundSelection = true;
                        }
                    }
                } else {
                    // Turning custom off keeps only the first view that had any selection, or
                    // theme 0 if none did, as the single theme. Its index is then written with the
                    // usual offsets.
                    int firstTheme = -1;

                    for (int i = 0; i < 33; i++) {
                        if (firstTheme == -1 && themeViews[i].hasSelection()) {
                            firstTheme = i;
                        }

                        themeViews[i].setSelected(false);
                        themeViews[i].setBackSelected(false);
                        themeViews[i].setHomeSelected(false);
                        themeViews[i].setRecentSelected(false);
                    }
                    if (firstTheme == -1) firstTheme = 0;

                    themeViews[firstTheme].setSelected(true);
                    themeViews[firstTheme].setBackSelected(false);
                    themeViews[firstTheme].setHomeSelected(false);
                    themeViews[firstTheme].setRecentSelected(false);

                    prefs.edit()
                            .putInt("backIconIndex", firstTheme)
                            .putInt("homeIconIndex", firstTheme + 100)
                            .putInt("recentIconIndex", firstTheme + 200)
                            .apply();
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else if (id == R.id.GeriTusu) {
            try {
                prefs.edit().putBoolean("GeriTusu", isChecked).apply();
                // Each toggle calls flipButtons once on every view. The views match the switch
                // only because onCreate flipped them when the saved value was true. The lookups
                // and listeners are redone the same way onCreate does them.
                for (int i = 0; i < 33; i++) {
                    themeViews[i] = findViewById(themeViewIds[i]);
                    themeViews[i].flipButtons();
                    themeViews[i].setOnTouchViewListener(this);
                    themeViews[i].setIsLockTheme(!unlocked);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

        // Runs after either switch changes.
        if (isAccessibilityServiceEnabled()) {
            refreshService();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.activity_theme);

        prefs = getApplicationContext().getSharedPreferences("pref", 0);
        unlocked = prefs.getBoolean("Unlock", false);
        adAttempts = prefs.getInt("count", 0);

        final boolean reverseAnim = prefs.getBoolean("GeriTusu", false);
        // The defaults 1, 101 and 201 select theme 1 for all three buttons on first run.
        final int backIconIndex = prefs.getInt("backIconIndex", 1);
        final int homeIconIndex = prefs.getInt("homeIconIndex", 101);
        final int recentIconIndex = prefs.getInt("recentIconIndex", 201);
        final boolean customThemeEnabled = prefs.getBoolean("switchCustom", false);

        statusText = findViewById(R.id.status_text);
        adContainer = findViewById(R.id.theme_ad_container);

        // With ads enabled, AdLayoutListener is attached to the container's global layout pass.
        // Otherwise the container is hidden.
        if (app.button.util.VersionUtils.isAdsEnabled()) {
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AdLayoutListener(this, 1));
        } else {
            adContainer.setVisibility(View.GONE);
        }

        customSwitch = findViewById(R.id.switchCustom);
        SwitchCompat reverseAnimationSwitch = findViewById(R.id.GeriTusu);
        lockOverlay = findViewById(R.id.lock_panel);

        themeViews = new ActionBarViewTheme[33];

        Button changeThemeButton = findViewById(R.id.unlock_button);

        // Switch states are restored before their listeners are attached below, so restoring them
        // does not fire onCheckedChanged.
        customSwitch.setChecked(customThemeEnabled);
        reverseAnimationSwitch.setChecked(reverseAnim);

        synchronized (this) {
            try {
                // Each view is flipped only when the saved GeriTusu flag is true, which is the
                // starting state the later toggles in onCheckedChanged depend on.
                for (int i = 0; i < 33; i++) {
                    themeViews[i] = findViewById(themeViewIds[i]);
                    if (reverseAnim) {
                        themeViews[i].flipButtons();
                    }
                    themeViews[i].setOnTouchViewListener(this);
                    themeViews[i].setIsLockTheme(!unlocked);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

        // Must run after the loop, because it reads themeViews.
        restoreSelections(backIconIndex, homeIconIndex, recentIconIndex, customThemeEnabled);

        customSwitch.setOnCheckedChangeListener(this);
        reverseAnimationSwitch.setOnCheckedChangeListener(this);

        // When unlocked, the lock panel is hidden and the button loses its click listener. When
        // locked, loadInterstitialAd is called and the button gets ClickHandler. The remaining
        // count is shown once at least one attempt is recorded: a count of 1 shows 2.
        if (unlocked) {
            lockOverlay.setVisibility(View.GONE);
            changeThemeButton.setOnClickListener(null);
        } else {
            loadInterstitialAd();
            if (adAttempts != 0) {
                statusText.setText(
                        getString(R.string.ads_left_before)
                                + " "
                                + (3 - adAttempts)
                                + " "
                                + getString(R.string.ads_left_after));
            }
            lockOverlay.setVisibility(View.VISIBLE);
            changeThemeButton.setOnClickListener(new ClickHandler(this, 0));
        }

        // On API 30 and above the theme_hint view is hidden.
        if (Build.VERSION.SDK_INT >= 30) {
            findViewById(R.id.theme_hint).setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(new CloseOnBackCallback(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Both handled items still fall through to the superclass.
        if (itemId == R.id.icon_color) {
            try {
                DialogFactory dialogFactory =
                        new DialogFactory(this, new DataHolder(this, 0));
                dialogFactory.dialog.show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_theme, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
        // The hide runnable is posted again on each resume, matching its removal in onPause.
        if (handler != null) {
            handler.postDelayed(hideRunnable, 500);
        }
    }
}

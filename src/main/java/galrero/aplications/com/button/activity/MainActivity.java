/*
 * Builds the main settings screen and wires its controls, permissions, ads, consent and update
 * checks. onCreate runs fixed steps in order: set the layout, bind controls to the "pref"
 * SharedPreferences, ask for permissions, set up ads, register back handling, then start the
 * update check. The notification step always ends in requestConsentUpdate: directly below API 33,
 * or after the permission result. That call may start a StartupTask thread, guarded by initDone.
 * Menu actions set redirecionamento and conta before calling handleGo, and onDestroy releases the
 * adView, the ops watcher, the install listener and the settings observer registered during
 * creation.
 */
package galrero.aplications.com.button.activity;

import A3.g_2;

import B2.I_2;
import B2.b0;
import B2.c0_2;
import B2.g0_2;

import D3.l_2;
import D3.p_2;
import D3.r_2;

import I2.i_2;
import I2.o_2;

import N1.f_2;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.service.AccessService;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import app.button.listeners.AdLayoutListener;
import app.button.listeners.BaseActivity;
import app.button.listeners.CloseOnBackCallback;
import app.button.listeners.ConsentUpdateListener;
import app.button.listeners.ResultHandler;
import app.button.listeners.DialogClickListener;
import app.button.listeners.CheckedChangeListener;
import app.button.listeners.LockScreenCheckListener;
import app.button.listeners.NoMoreDismissListener;
import app.button.listeners.OverlayPermissionListener;
import app.button.listeners.PermAppClickListener;
import app.button.listeners.PermissionClickListener;
import app.button.listeners.PositionSelectListener;
import app.button.listeners.PreferenceCheckListener;
import app.button.listeners.PurchaseListener;
import app.button.listeners.PurchaseRestorer;
import app.button.listeners.RestorePurchasesListener;
import app.button.listeners.ResultListener;
import app.button.listeners.SliderChangeListener;
import app.button.listeners.SettingsCallback;
import app.button.listeners.SettingsObserver;
import app.button.listeners.StartupTask;
import app.button.listeners.UpdateHelper;
import app.button.util.VersionUtils;

import com.google.android.gms.internal.ads.wd;

import notices.ErrorNotice;

import java.util.concurrent.atomic.AtomicBoolean;

import z3.c_2;

public class MainActivity extends BaseActivity {
    public f_2 adView;
    /**
     * Only this class's null check reads it: while non-null, handleGo passes control to it instead
     * of navigating.
     */
    public Y1.a_2 interstitialAd;
    public b0 consentInfo;
    public Z0.a_2 consentRequester;
    public Button serviceButton;
    public FrameLayout adContainerView;

    public UpdateHelper initHelper;

    /**
     * Set at most once per activity instance by requestConsentUpdate through getAndSet, so the
     * StartupTask(this, 0) thread starts at most once even when the consent update runs several
     * times.
     */
    public final AtomicBoolean initDone = new AtomicBoolean(false);
    public final AtomicBoolean adsRequested = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SettingsObserver Permlistener;
    public OverlayPermissionListener opListener;

    public AppOpsManager appOpsManager;

    /**
     * Activity intent that startTransitionRedirect launches. It stays null until a menu item
     * assigns it, and startTransitionRedirect does nothing while it is null.
     */
    public Intent redirecionamento;
    /**
     * Holds the last "LastPromo" value read in showRateDialog, in milliseconds since the epoch.
     */
    public long lastPromo = 0L;
    /**
     * Either "Mail" or "" in the shown menu handling; it records which target the last menu action
     * passed to handleGo.
     */
    public String conta = "";
    /**
     * Assigned in onMainCreate, so any method that reads it must not run before onCreate has
     * reached that step.
     */
    public SharedPreferences pref;
    public CheckBox serviceSwitch;
    /**
     * Request code used for the notification permission. onRequestPermissionsResult ignores
     * results with any other code.
     */
    public static final int initialFlag = 0;

    /**
     * Common exit for menu navigation. With interstitialAd set, the call to b(this) is the only
     * action and no navigation happens here. Without it, a target starting with "Mail" opens the
     * mail chooser and anything else, such as "", launches redirecionamento.
     */
    public final void handleGo(String target) {
        Y1.a_2 ad = interstitialAd;
        if (ad != null) {
            ad.b(this);
        } else {
            if (target.startsWith("Mail")) sendMail();
            else startTransitionRedirect();
        }
    }

    /**
     * Relaunches the launcher activity in a fresh task, then ends the process. Without a launch
     * intent it only resets ad state, and the process still exits.
     */
    public final void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            ComponentName cn = intent.getComponent();
            Intent mainIntent = Intent.makeRestartActivityTask(cn);
            mainIntent.setPackage(getPackageName());
            startActivity(mainIntent);
        } else {
            if (VersionUtils.isAdsEnabled()) {
                VersionUtils.resetAds();
            }
        }
        // Runs on both branches: the process ends whether or not a restart intent was sent.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Shows a dialog the user cannot cancel. Its OK button is handled by DialogClickListener code
     * 11. If building or showing the dialog throws, the app restarts instead.
     */
    public final void showCriticalErrorDialog() {
        try {
            if (VersionUtils.isAdsEnabled()) VersionUtils.resetAds();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.init_error);
            builder.setIcon(R.drawable.dialog_icon);
            builder.setCancelable(false);
            builder.setMessage(R.string.init_error_desc);
            builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 11));
            builder.create().show();
        } catch (Exception e) {
            e.fillInStackTrace();
            if (VersionUtils.isAdsEnabled()) VersionUtils.resetAds();
            restartApp();
        }
    }

    /**
     * Creates a new banner view each time and puts it in adContainerView. The size comes from
     * getAdSize, measured against the container.
     */
    public final void loadBanner() {
        try {
            adView = new f_2(this);
            adView.setAdUnitId(getString(R.string.banner_id));

            adView.setAdSize(getAdSize(adContainerView));
            // Clearing the container first keeps repeated calls from stacking several banner
            // views.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            N1.d_2 adRequest = new N1.d_2(new g_2(20));
            adView.b(adRequest);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Needs a network connection. Online, it shows a wait toast and starts a request that hands
     * SettingsCallback to consentRequester.d. Offline, it posts ErrorNotice(this, true) to the UI
     * thread instead. Exceptions while building the request are swallowed.
     */
    public final void showConsentForm() {
        if (isNetworkConnected()) {
            Toast.makeText(this, R.string.wait, Toast.LENGTH_SHORT).show();

            try {
                J1.f_2 pendingPurchases = new J1.f_2(9);
                PurchaseListener okListener = new PurchaseListener(this);
                consentRequester = new Z0.a_2(pendingPurchases, this, okListener);
                consentRequester.d(new SettingsCallback(this));
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            runOnUiThread(new ErrorNotice(this, true));

        }
    }


    public final boolean isAccessibilityServiceEnabled() {
        ContentResolver contentResolver = getContentResolver();
        // Enabled services are listed as "package/fully.qualified.ClassName", for example
        // "galrero.aplications.com.button/galrero.aplications.com.button.service.AccessService"; the
        // match below ignores case.
        String service = getPackageName() + "/" + AccessService.class.getCanonicalName();
        // Stays 0 when the setting is missing, so a missing ACCESSIBILITY_ENABLED counts as
        // disabled.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.fillInStackTrace();
        }

        // ENABLED_ACCESSIBILITY_SERVICES is colon-separated, for example "a/b.C:d/e.F", so each
        // piece is compared on its own.
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        // The list is read only when the global accessibility switch is 1. A null list, or one
        // that does not match, returns false.
        if (accessibilityEnabled == 1) {

            String settingValue = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Refreshes the service button and the notification switch from the current service state. It
     * runs from onMainCreate and on every onResume, so returning from the accessibility settings
     * updates the screen.
     */
    public final void updateServiceState() {
        try {
            // The static AccessService.running flag is checked first, so the status shows as
            // running even when the secure setting does not yet list the service.
            if (AccessService.running || isAccessibilityServiceEnabled()) {
                serviceButton.setText(getString(R.string.service_is_running));
                serviceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.service_on, 0, 0, 0);
                // On API 33+, the switch is enabled only once "Notification" is true.
                // requestNotificationPermission and onRequestPermissionsResult write that key
                // after the permission outcome.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean notificationEnabled = pref.getBoolean("Notification", false);
                    serviceSwitch.setEnabled(notificationEnabled);
                } else {
                    serviceSwitch.setEnabled(true);
                }
            } else {
                serviceButton.setText(getString(R.string.service_are_off));
                serviceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.service_off, 0, 0, 0);
                serviceSwitch.setEnabled(false);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void playstore() {
        String packageName = getApplicationContext().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack. MULTIPLE_TASK lets it open as a
        // separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e2) {
                e2.fillInStackTrace();
            }
        }
    }

    public final void accessibility() {
        try {
            // Opens the system accessibility list so the user can enable AccessService. Failures
            // are swallowed.
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps. The recipient and
     * subject come from string resources.
     */
    public final void sendMail() {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail)});
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name3));
            i.setData(Uri.parse("mailto:"));
            startActivity(Intent.createChooser(i, getString(R.string.mail_intent)));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void startTransitionRedirect() {
        // The scene transition works only because onCreate requested FEATURE_CONTENT_TRANSITIONS
        // before setting the content view.
        ActivityOptions options = null;
        try {
            if (redirecionamento != null) {
                options = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(redirecionamento, options.toBundle());
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * On the first call ever, marks "rated" and shows the rating dialog. On later calls it may
     * instead run the first-run startup or a promo dialog, and those paths apply only when ads are
     * enabled and the activity is not finishing.
     */
    public final void showRateDialog() {
        if (!pref.getBoolean("rated", false)) {
            // The flag is saved before the dialog is shown, so the rating dialog appears at most
            // once, even if building it throws.
            pref.edit().putBoolean("rated", true).apply();
            try {
                String deviceMan = "";

                if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                    deviceMan = deviceMan + Build.MANUFACTURER;
                }
                if (!TextUtils.isEmpty(Build.MODEL)) {
                    deviceMan = deviceMan + Build.MODEL;
                }
                // Manufacturer and model are joined with no separator. For example, "samsung" and
                // "SM-A505F" become "SAMSUNGSM-A505F" in the message.
                deviceMan = deviceMan.toUpperCase();

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setCancelable(true);
                dialog.setTitle(R.string.app_name3);
                dialog.setMessage(getString(R.string.rate) + "\n\n"
                        + deviceMan
                        + getString(R.string.app_version)
                        + Build.VERSION.RELEASE);
                // Button codes 4, 5 and 6 go to DialogClickListener, which decides what each
                // choice does.
                dialog.setPositiveButton(R.string.off, new DialogClickListener(this, 4));
                dialog.setNegativeButton(R.string.ok, new DialogClickListener(this, 5));
                dialog.setNeutralButton(android.R.string.cancel, new DialogClickListener(this, 6));
                dialog.create().show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            // "FirstRun" defaults to true, so until something stores false, the else path runs
            // StartupTask(this, 1) on the UI thread instead of the promo.
            if (VersionUtils.prefs.getBoolean("FirstRun", true)) {
                if (!isFinishing() && VersionUtils.isAdsEnabled())
                    runOnUiThread(new StartupTask(this, 1));

            } else {
                if (!isFinishing() && VersionUtils.isAdsEnabled()) {
                    lastPromo = VersionUtils.prefs.getLong("LastPromo", 0);
                    boolean showPromo = VersionUtils.prefs.getBoolean("NoMore", true);
                    // 1000 * 60 * 6L is 360000 ms, or six minutes. With "LastPromo" unset (0), the
                    // promo is always due; with a timestamp from two minutes ago, it is skipped.
                    if (lastPromo < System.currentTimeMillis() - (1000 * 60 * 6L)) {
                        // "NoMore" defaults to true, so the promo shows until some code stores
                        // false.
                        if (showPromo) {
                            try {
                                AlertDialog.Builder promo = new AlertDialog.Builder(this);
                                promo.setTitle(R.string.wait);
                                promo.setIcon(R.drawable.dialog_icon);
                                promo.setCancelable(false);
                                promo.setMessage(R.string.ad_desc);
                                promo.setNegativeButton(android.R.string.cancel, new NoMoreDismissListener());
                                promo.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 9));
                                promo.create().show();
                            } catch (Exception e) {
                                e.fillInStackTrace();
                                // record the exception with Crashlytics
                                c_2 crashlytics = (c_2) s3.f_2.c().b(c_2.class);
                                if (crashlytics == null) {
                                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                                }
                                // The failure is passed as a p_2 task, built from the controller,
                                // the current time, the exception and the current thread, to the
                                // controller's e worker. Only the showing of the dialog is
                                // affected; the method then returns normally.
                                r_2 controller = crashlytics.a.g;
                                Thread thread = Thread.currentThread();
                                long currentTimeMillis = System.currentTimeMillis();
                                p_2 task = new p_2(controller, currentTimeMillis, e, thread);
                                wd worker = controller.e;
                                worker.z(new l_2(task, 0));
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns at once when ads are disabled. Otherwise it submits a consent-information update and
     * may start the background StartupTask.
     */
    public final void requestConsentUpdate() {
        if (!VersionUtils.isAdsEnabled()) return;
        Context context = getApplicationContext();
        // b0.u is created from the application context only when still null, then reused. Because
        // the activity context is not used, the shared object does not hold this activity.
        if (b0.u == null) {
            b0.u = new b0(context);

        }
        b0 info = b0.u;
        consentInfo = info;

        PurchaseListener purchaseListener = new PurchaseListener(this);

        Z0.d_2 paramsBuilder = new Z0.d_2(6);
        paramsBuilder.u = false;
        Z0.d_2 consentRequestParameters = new Z0.d_2(paramsBuilder);

        c0_2 consentState = info.t;
        ConsentUpdateListener successListener = new ConsentUpdateListener(this, 4, purchaseListener);
        ResultListener failureListener = new ResultListener(purchaseListener, 15);
        // Field f is written while holding the lock d.
        synchronized (consentState.d) {
            consentState.f = true;
        }
        // The request parameters are kept in h, which the menuform retry in onOptionsItemSelected
        // reuses when it resends the request.
        consentState.h = consentRequestParameters;
        B2.c_2 loader = consentState.b;
        g0_2 request = new g0_2(loader, this, consentRequestParameters, successListener, failureListener, 0);
        // The request runs on the loader's v executor, so this method returns before any success
        // or failure listener is called.
        loader.v.execute(request);

        // Checked right after submitting, so the result reflects the state held before this
        // request finishes. getAndSet(true) makes the StartupTask thread start at most once.
        if (consentInfo.t.a() && !initDone.getAndSet(true)) {
            new Thread(new StartupTask(this, 0)).start();
        }
    }

    /**
     * Builds a fresh consentRequester whose d call receives a PurchaseRestorer (code 6, false).
     * Unlike showConsentForm, there is no network check and no toast. Exceptions are swallowed.
     */
    public final void checkConsentUnderGDPR() {
        try {
            J1.f_2 pendingPurchases = new J1.f_2(9);
            RestorePurchasesListener okListener = new RestorePurchasesListener(19);
            consentRequester = new Z0.a_2(pendingPurchases, this, okListener);
            consentRequester.d(new PurchaseRestorer(this, consentRequester, 6, false));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Sends AccessService a start command with the action "guncelle"; what that action does is
     * decided inside the service. Failures, such as a refused start, are swallowed.
     */
    public final void requestServiceUpdate() {
        try {
            Intent serviceIntent = new Intent(getApplicationContext(), AccessService.class);
            serviceIntent.setAction("guncelle");
            startService(serviceIntent);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Must run after the window feature request in onCreate, since a feature cannot be requested
     * once content is set.
     */
    private void onCreatedMethod() {
        setContentView(R.layout.activity_main);

    }

    /**
     * Finds every control, loads saved values into them, then attaches listeners and the
     * accessibility-settings observer. It also assigns pref, which later steps of onCreate rely
     * on.
     */
    private void onMainCreate() {
        adContainerView = findViewById(R.id.adMViewContainer);


        serviceButton = findViewById(R.id.ac);
        Button ekranac = findViewById(R.id.ekranac);
        Spinner spinner = findViewById(R.id.spin);

        SeekBar seekBar = findViewById(R.id.boyut);
        SeekBar seekBar_boyut = findViewById(R.id.boyut2);
        CheckBox checkBox1 = findViewById(R.id.uzunbas);
        serviceSwitch = findViewById(R.id.not);
        CheckBox checkBox2 = findViewById(R.id.klavye);
        CheckBox checkBox3 = findViewById(R.id.horjang);
        SeekBar seekBar_Sayfa = findViewById(R.id.sayfa);
        SeekBar seekBar_Seffaflik = findViewById(R.id.seffaf);
        SeekBar seekBar_icon = findViewById(R.id.seffaf3);
        CheckBox checkBox_Rotation = findViewById(R.id.ori);
        CheckBox checkBox_Kilit = findViewById(R.id.kilit);
        pref = getApplicationContext().getSharedPreferences("pref", 0);
        SharedPreferences.Editor editor = pref.edit();

        // One-time migration of the old single "ikon" value into three keys, offset by 0, 100 and
        // 200. For example, ikon=3 becomes back 3, home 103 and recent 203. The old key is then
        // removed, so this runs only once.
        if (pref.contains("ikon")) {
            int oldIcon = pref.getInt("ikon", 1);
            pref.edit().putInt("backIconIndex", oldIcon).apply();
            pref.edit().putInt("homeIconIndex", oldIcon + 100).apply();
            pref.edit().putInt("recentIconIndex", oldIcon + 200).apply();
            pref.edit().remove("ikon").apply();
        }

        int spinnerPosition = pref.getInt("Konumu", 0);
        boolean LongPress = pref.getBoolean("UzunBas", false);
        boolean ControlM = pref.getBoolean("Keyboard", false);
        // The serviceSwitch checkbox is backed by the "UzunBas2" key.
        boolean Notifications = pref.getBoolean("UzunBas2", false);


        int Size = pref.getInt("Size", 0);
        int Sayfa = pref.getInt("Boyut", 76);
        int Seffaflik = pref.getInt("Seffaflik", 0);
        int icontra = pref.getInt("TransIcon", 0);
        boolean keyboardh = pref.getBoolean("KeyboardH", false);
        boolean kilitModu = pref.getBoolean("LockScreen", false);
        int yukseklik = pref.getInt("Height", 20);
        boolean yon = pref.getBoolean("Rotation", false);

        serviceSwitch.setChecked(Notifications);
        checkBox2.setChecked(ControlM);
        checkBox3.setChecked(keyboardh);
        seekBar_boyut.setProgress(Sayfa);
        spinner.setSelection(spinnerPosition);
        seekBar.setProgress(Size);

        checkBox_Kilit.setChecked(kilitModu);
        seekBar.incrementProgressBy(1);
        checkBox1.setChecked(LongPress);
        seekBar_Sayfa.setProgress(yukseklik);
        seekBar_icon.setProgress(icontra);
        seekBar_Seffaflik.setProgress(Seffaflik);
        checkBox_Rotation.setChecked(yon);
        // Lock-screen mode ties the controls together: rotation is editable only in that mode,
        // while the position spinner and the long-press option are forced to their defaults and
        // locked.
        checkBox_Rotation.setEnabled(kilitModu);
        spinner.setEnabled(!kilitModu);
        spinner.setClickable(!kilitModu);
        if (kilitModu) {
            spinner.setSelection(0);
            checkBox1.setChecked(false);
            checkBox1.setEnabled(false);
        } else {
            spinner.setSelection(spinnerPosition);
            checkBox1.setEnabled(true);
            checkBox1.setChecked(LongPress);
        }

        // Listeners are attached only after all setChecked, setSelection and setProgress calls
        // above, so loading saved state does not fire them and write back to prefs.
        serviceButton.setOnClickListener(new PermissionClickListener(this, 0));
        checkBox_Kilit.setOnCheckedChangeListener(new LockScreenCheckListener(this, editor, checkBox2, checkBox1, checkBox_Rotation, spinner));
        checkBox_Rotation.setOnCheckedChangeListener(new PreferenceCheckListener(this, editor, 0));
        updateServiceState();
        ekranac.setOnClickListener(new PermissionClickListener(this, 1));
        // Every listener receives the same Editor instance, so changes written through it share
        // one pending edit.
        spinner.setOnItemSelectedListener(new PositionSelectListener(this, editor));
        checkBox1.setOnCheckedChangeListener(new PreferenceCheckListener(this, editor, 1));
        checkBox2.setOnCheckedChangeListener(new CheckedChangeListener(this, editor, checkBox3, 1));
        checkBox3.setOnCheckedChangeListener(new CheckedChangeListener(this, editor, checkBox2, 2));
        serviceSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, checkBox1, editor));
        seekBar_boyut.setOnSeekBarChangeListener(new SliderChangeListener(this, seekBar_boyut, editor, 0));
        seekBar.setOnSeekBarChangeListener(new SliderChangeListener(this, seekBar, editor, 1));
        seekBar_Seffaflik.setOnSeekBarChangeListener(new SliderChangeListener(this, seekBar_Seffaflik, editor, 2));
        seekBar_icon.setOnSeekBarChangeListener(new SliderChangeListener(this, seekBar_icon, editor, 3));
        seekBar_Sayfa.setOnSeekBarChangeListener(new SliderChangeListener(this, seekBar_Sayfa, editor, 4));


        // Watches the enabled-services setting on the main looper. Registration goes through the
        // application context, so onDestroy must unregister it, or the observer outlives the
        // activity.
        Uri settingUri = Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        Handler handler = new Handler(Looper.getMainLooper());
        Permlistener = new SettingsObserver(this, handler, settingUri);
        getApplicationContext().getContentResolver().registerContentObserver(settingUri, false, Permlistener);
    }

    /**
     * If overlay permission is missing on API 23+, starts watching the SYSTEM_ALERT_WINDOW op with
     * OverlayPermissionListener; onDestroy stops the watch. Then it either shows the explanatory
     * dialog, while "permApp" is true (its default), or goes straight to
     * requestNotificationPermission.
     */
    private void requestAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needOverlay = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // If canDrawOverlays throws, needOverlay stays false and no watcher is
                    // registered.
                    needOverlay = !Settings.canDrawOverlays(MainActivity.this);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
            if (needOverlay) {
                appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    opListener = new OverlayPermissionListener(MainActivity.this, 1);
                    appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), opListener);
                }
            }
        }
        if (pref.getBoolean("permApp", true)) {
            try {
                AlertDialog.Builder myDialog = new AlertDialog.Builder(MainActivity.this);
                myDialog.setCancelable(false);
                myDialog.setTitle(R.string.title2);
                myDialog.setMessage(R.string.title);
                // PermAppClickListener receives pref, so the choice made here can change "permApp"
                // for later launches. The negative button uses DialogClickListener code 3.
                myDialog.setPositiveButton(R.string.ok_got_it, new PermAppClickListener(MainActivity.this, pref));
                myDialog.setNegativeButton(R.string.no_idont, new DialogClickListener(MainActivity.this, 3));
                myDialog.create().show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            requestNotificationPermission();
        }
    }

    /**
     * With ads enabled, the consent object is set and banner handling waits for a layout pass of
     * adContainerView through AdLayoutListener. With ads disabled, the container is hidden.
     */
    private void onAdCreated() {
        if (VersionUtils.isAdsEnabled()) {
            Context context = getApplicationContext();
            if (b0.u == null) {
                b0.u = new b0(context);

            }
            consentInfo = b0.u;
            adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
        } else {
            adContainerView.setVisibility(View.GONE);
        }
        // Because of the trailing || clause, showRateDialog runs whenever
        // isAccessibilityServiceEnabled() is true, whatever the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && isAccessibilityServiceEnabled()
                || isAccessibilityServiceEnabled()) {
            showRateDialog();
        }
    }

    private void backPressed() {
        // Back presses go to CloseOnBackCallback(this, 1), registered without a lifecycle owner.
        androidx.activity.OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        CloseOnBackCallback callback = new CloseOnBackCallback(MainActivity.this, 1);
        dispatcher.addCallback(callback);
    }

    /**
     * Runs only with a network connection. It registers installListener with the update manager,
     * then starts the manager's a() task with ResultListener code 14. onDestroy removes the
     * listener under the same lock.
     */
    private void initHelper() {
        if (isNetworkConnected()) {
            try {
                initHelper = new UpdateHelper(this);
                j3.e_2 manager = initHelper.updateManager;
                f.a_2 listener = initHelper.installListener;
                // Registration and removal both synchronize on the manager object, so they do not
                // interleave on its b field.
                synchronized (manager) {
                    manager.b.a(listener);
                }

                try {
                    o_2 updateTask = initHelper.updateManager.a();
                    ResultListener onResult = new ResultListener(initHelper, 14);
                    updateTask.b(i_2.a, onResult);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * On API 33+, marks "Notification" false until the result arrives, then asks the system. Below
     * 33 there is no runtime prompt, so it marks true and moves straight to the consent update.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            pref.edit().putBoolean("Notification", false).apply();
            // Request code 0 must stay equal to initialFlag, the only code
            // onRequestPermissionsResult acts on.
            requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 0);
        } else {
            pref.edit().putBoolean("Notification", true).apply();
            requestConsentUpdate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onCreatedMethod sets the content view; the later scene transition in
        // startTransitionRedirect depends on this feature.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        onCreatedMethod();
        // Must precede requestAllPermissions and onAdCreated, which read pref and adContainerView
        // assigned here.
        onMainCreate();
        requestAllPermissions();
        onAdCreated();
        backPressed();
        initHelper();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // Paired with adView.d() in onResume. The null check covers the case where no banner
            // has been created.
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
        // Refreshed on each resume, so the service status reflects changes made in the system
        // settings while away.
        updateServiceState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The privacy-form item shows only when ads are enabled and consentInfo.t.b() returns 3.
        // It stays hidden while consentInfo is still null.
        MenuItem item = menu.findItem(R.id.menuform);
        if (item != null)
            item.setVisible(consentInfo != null && consentInfo.t.b() == 3 && VersionUtils.isAdsEnabled());
        MenuItem consent = menu.findItem(R.id.consent);
        if (consent != null)
            consent.setVisible(VersionUtils.isAdsEnabled());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // On API 23+, the overlay item is always made visible, whatever the current permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (menu != null) {
                try {
                    MenuItem opem = menu.findItem(R.id.over);
                    if (opem != null) {
                        opem.setVisible(true);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.dogrudan) {
            playstore();
        } else if (item.getItemId() == R.id.buy) {
            // An empty target makes handleGo launch redirecionamento, here TutorialActivity,
            // rather than the mail chooser.
            conta = "";
            Intent inApp = new Intent(MainActivity.this, TutorialActivity.class);
            redirecionamento = inApp;
            handleGo(conta);
        } else if (item.getItemId() == R.id.tema) {
            conta = "";
            Intent tema = new Intent(MainActivity.this, ThemeSelectorActivity.class);
            redirecionamento = tema;
            handleGo(conta);
        } else if (item.getItemId() == R.id.log) {
            // A target starting with "Mail" makes handleGo call sendMail when no interstitial is
            // held.
            String target = "Mail";
            conta = "Mail";
            handleGo(target);
        } else if (item.getItemId() == R.id.over) {
            try {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setIcon(R.drawable.overlay);
                alertDialogBuilder.setTitle(R.string.overlays_title);
                alertDialogBuilder.setMessage(R.string.overlays_desc);
                // OK is handled by DialogClickListener code 0; cancel only closes the dialog.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(MainActivity.this, 0));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);

                alertDialogBuilder.create().show();

            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else if (item.getItemId() == R.id.sat) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                alertDialogBuilder.setTitle(R.string.postpone);
                alertDialogBuilder.setMessage(R.string.sat_desc);
                // A non-cancelable dialog whose OK goes to DialogClickListener code 7.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(MainActivity.this, 7));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.create().show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else if (item.getItemId() == R.id.consent) {
            if (VersionUtils.isAdsEnabled()) {
                showConsentForm();
            }
        } else if (item.getItemId() == R.id.menuform) {
            // Re-checks the same condition that controls the item's visibility, so a stale menu
            // cannot open the form.
            if (consentInfo != null && consentInfo.t.b() == 3 && VersionUtils.isAdsEnabled()) {
                // show the privacy options form, retrying the consent update when it is not loaded yet
                ResultHandler formListener = new ResultHandler(this, 0);
                B2.o_2 formLoader = (B2.o_2) B2.c_2.b(this).x.a_4();
                I_2.a();
                c0_2 consentState = (c0_2) B2.c_2.b(this).z.a_4();
                // Each outcome is reported by posting B2.n_2 with a code to I_2.a: 0 for no
                // consent state, 2 when b() is 2, 3 for no loaded form, 1 otherwise. The form
                // itself is shown through form.a only when c.c holds a value and a form is loaded.
                if (consentState == null) {
                    I_2.a.post(new B2.n_2(formListener, 0));
                } else if (consentState.c.c.get() != null || consentState.b() == 2) {
                    if (consentState.b() == 2) {
                        I_2.a.post(new B2.n_2(formListener, 2));
                    } else {
                        B2.l_2 form = formLoader.d.get();
                        if (form != null) {
                            form.a(this, formListener);
                            formLoader.b.execute(new B2.h_2(formLoader, 1));
                        } else {
                            I_2.a.post(new B2.n_2(formListener, 3));
                        }
                    }
                } else {
                    // Code 1 is posted before the retry decision, so the listener receives it even
                    // when a retry request is then sent.
                    I_2.a.post(new B2.n_2(formListener, 1));
                    if (consentState.d()) {
                        boolean retrying;
                        // Reads the in-progress flag g under lock e. A retry is sent only when d()
                        // is true and no retry is running.
                        synchronized (consentState.e) {
                            retrying = consentState.g;
                        }
                        if (!retrying) {
                            consentState.c(true);
                            // Resends with the parameters stored by requestConsentUpdate and
                            // returns early, which skips the warning log below.
                            Z0.d_2 params = consentState.h;
                            b0 retrySuccess = new b0(consentState);
                            g_2 retryFailure = new g_2(consentState, 4);
                            B2.c_2 loader = consentState.b;
                            g0_2 request = new g0_2(loader, this, params, retrySuccess, retryFailure, 0);
                            loader.v.execute(request);
                            return super.onOptionsItemSelected(item);
                        }
                    }
                    // Reached when d() is false or a retry is already running; the two flags are
                    // logged for diagnosis.
                    Log.w("UserMessagingPlatform",
                            "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentState.d()
                            + ", retryRequestIsInProgress=" + consentState.e());
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases what creation registered. Each step is guarded by a null check because earlier
     * steps may have skipped creating it, for example no banner, overlay already granted, or no
     * network for initHelper.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appOpsManager != null)
                appOpsManager.stopWatchingMode(opListener);
        }

        if (initHelper != null) {
            j3.e_2 manager = initHelper.updateManager;
            if (manager != null) {
                f.a_2 listener = initHelper.installListener;
                synchronized (manager) {
                    manager.b.b(listener);
                }
            }
        }
        if (Permlistener != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver(Permlistener);
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == initialFlag) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pref.edit().putBoolean("Notification", true).apply();
                requestConsentUpdate();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // When the system still allows asking again, an explanation dialog is shown (codes
                // 1 and 2) and the consent update is left to those handlers. Otherwise the consent
                // update runs at once and "Notification" stays false.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    pref.edit().putBoolean("Notification", false).apply();
                    try {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(R.string.app_name3);
                        dialog.setIcon(R.mipmap.ic_launcher);
                        dialog.setMessage(R.string.noti_desc);
                        dialog.setCancelable(false);
                        dialog.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 1));
                        dialog.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 2));
                        dialog.create().show();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                } else {
                    requestConsentUpdate();
                    pref.edit().putBoolean("Notification", false).apply();
                }
            }
        }
    }
}

/*
 * Robolectric tests that drive MainActivity through its dialogs, menu items, permission answers
 * and billing callbacks. start() builds and resumes the activity and idles the main looper;
 * click(), menu() and answer() each act and then idle again, and waitFor() polls for results that
 * arrive from other threads. Static state in B2.b0, T1.D0_2, Z0.a_2 and AccessService's flags is
 * reset before every test, and the purchases that own() puts in Z0.a_2.owned are cleared after
 * each test too. Preferences are read through VersionUtils.prefs.
 */
package galrero.aplications.com.button;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.widget.FrameLayout;

import app.button.listeners.PurchaseListener;
import app.button.listeners.UpdateHelper;
import app.button.util.VersionUtils;

import com.android.billingclient.api.Purchase;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.service.AccessService;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import response.BillingResponse;

/** The main screen's purchase, consent, ads, first-start, rate and watcher flows. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowsTest {
    private static final String POST = Manifest.permission.POST_NOTIFICATIONS;
    /**
     * Component name in the "package/class" form used in the enabled accessibility services list.
     */
    private static final String SERVICE = "galrero.aplications.com.button/" + AccessService.class.getName();

    @Before
    public void reset() {
        // These are static, so without resetting them an earlier test's state would reach the
        // next.
        B2.b0.u = null;
        T1.D0_2 ads = T1.D0_2.f();
        ads.b = ads.c = false;
        ads.e.clear();
        Z0.a_2.owned.clear();
        AccessService.running = AccessService.active = AccessService.D = false;
    }

    @After
    public void clearPurchases() {
        // Cleared after as well as before, so no test leaves purchases behind.
        Z0.a_2.owned.clear();
    }

    @Test
    public void removeAdsMenu() throws Exception {
        MainActivity a = start();
        online(false);
        // Offline, the remove-ads item only toasts no_connection.
        menu(a, R.id.consent);
        assertEquals(a.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        online(true);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Online with nothing owned, the item gives a wait toast, no new dialog and no flag.
        menu(a, R.id.consent);
        assertEquals(a.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs().getBoolean("isRemoveAd", false));
        // Already owned: restored through the billing client's purchase query.
        own("purchaseToken:'t1',acknowledged:true");
        menu(a, R.id.consent);
        // An owned, acknowledged purchase sets isRemoveAd at once and opens the restart dialog
        // titled init_error.
        assertTrue(prefs().getBoolean("isRemoveAd", false));
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.init_error), shadowOf(restart).getTitle().toString());
        // Just bought: acknowledged, stored, restart dialog.
        prefs().edit().putBoolean("isRemoveAd", false).commit();
        Z0.a_2.owned.clear();
        Purchase bought = own("purchaseToken:'t2',acknowledged:false");
        menu(a, R.id.consent);
        // Acknowledging a new purchase finishes later, so the test polls until a dialog other than
        // the earlier restart dialog shows.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != restart));
        assertEquals(a.getString(R.string.init_error), title());
        // The acknowledgement is checked on the same Purchase object that own() returned.
        assertTrue(bought.c.getBoolean("acknowledged"));
        assertTrue(prefs().getBoolean("isRemoveAd", false));
    }

    @Test
    public void privacyOptionsMenu() {
        prefs().edit().putBoolean("consent", true).commit(); // consent given on an earlier run
        MainActivity a = start();
        menu(a, R.id.menuform);
        // Before consent is gathered, the privacy item only toasts that the form is not ready.
        assertEquals("The privacy options form is not available yet.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        agreeAndGrant(a);
        menu(a, R.id.menuform);
        // After agreeing, the item opens the Privacy options dialog, and confirming it shows no
        // toast.
        assertEquals("Privacy options", title());
        click(BUTTON_POSITIVE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStart() {
        MainActivity a = start();
        // A first start opens the title2 dialog; agreeing clears permApp and asks for
        // POST_NOTIFICATIONS.
        assertEquals(a.getString(R.string.title2), title());
        click(BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("permApp", true));
        // Kept to prove that the second request below is a new one.
        Object request = shadowOf(a).getLastRequestedPermission();
        assertEquals(POST, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // With a rationale to show, a denial brings up the noti_desc explanation, whose positive
        // button asks again.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(POST, true);
        answer(a, PERMISSION_DENIED);
        assertEquals(a.getString(R.string.noti_desc), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(BUTTON_POSITIVE);
        assertNotSame(request, shadowOf(a).getLastRequestedPermission());
        // Without a rationale, a denial stores Notification false.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(POST, false);
        answer(a, PERMISSION_DENIED);
        assertFalse(prefs().getBoolean("Notification", true));
        assertTrue(a.consentInfo.t.a());
        // A grant stores Notification true, and an interstitial loads later.
        shadowOf(a).grantPermissions(POST);
        answer(a, PERMISSION_GRANTED);
        assertTrue(prefs().getBoolean("Notification", false));
        assertTrue(waitFor(() -> a.interstitialAd != null));
    }

    @Test
    public void consentAndAds() {
        MainActivity a = start();
        agreeAndGrant(a);
        assertTrue(a.consentInfo.t.a());
        assertTrue(T1.D0_2.f().c);
        // After consent the banner container holds exactly the activity's adView, which has one
        // child.
        FrameLayout box = a.findViewById(R.id.adMViewContainer);
        assertEquals(1, box.getChildCount());
        assertEquals(a.adView, box.getChildAt(0));
        assertEquals(1, a.adView.getChildCount());
        Y1.a_2 first = a.interstitialAd;
        // The theme item uses up the loaded interstitial but starts nothing until its dialog's
        // negative button is clicked; then ThemeSelectorActivity starts and a new interstitial
        // loads.
        menu(a, R.id.tema);
        assertNull(a.interstitialAd);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(BUTTON_NEGATIVE);
        assertEquals(ThemeSelectorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waitFor(() -> a.interstitialAd != null && a.interstitialAd != first));
    }

    @Test
    public void rateDialog() {
        // With the service enabled, the rate dialog appears on start; its message begins with the
        // rate string.
        enableService();
        MainActivity a = start();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(a.getString(R.string.rate)));
        click(BUTTON_POSITIVE);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // Removing "rated" lets the next start show the rate dialog again.
        prefs().edit().remove("rated").commit();
        a = start();
        click(BUTTON_NEGATIVE);
        // Negative starts a chooser whose wrapped intent is ACTION_SENDTO.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        prefs().edit().remove("rated").commit();
        a = start();
        // Neutral opens the promo dialog and records LastPromo; its positive button sets NoMore
        // false and toasts the wait string.
        click(BUTTON_NEUTRAL);
        assertEquals(a.getString(R.string.promo_title), title());
        assertTrue(prefs().getLong("LastPromo", 0) > 0);
        click(BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("NoMore", true));
        assertEquals(a.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchers() {
        MainActivity a = start();
        // Granting the overlay right, both as a setting and as an app op, relaunches MainActivity
        // in a new task.
        ShadowSettings.setCanDrawOverlays(true);
        a.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertMainRelaunched(a);
        // Turning the service on relaunches it again.
        enableService();
        assertMainRelaunched(a);
        MainActivity b = start();
        // Clearing the enabled services list relaunches the newer screen b and stops
        // AccessService; the first screen gets no third launch.
        Settings.Secure.putString(resolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        ShadowLooper.idleMainLooper();
        assertMainRelaunched(b);
        assertEquals(AccessService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void updateCheckAtStart() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // At start the update helper's install listener is registered with its manager, and no
        // activity is started.
        UpdateHelper update = screen.get().initHelper;
        assertTrue(update.updateManager.b.registered.contains(update.installListener));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // Destroying the activity unregisters every listener.
        screen.pause().stop().destroy();
        assertTrue(update.updateManager.b.registered.isEmpty());
    }

    @Test
    public void promoAtMostEverySixMinutes() {
        enableService();
        // rated true and permApp false skip the rate and first-start dialogs, so only the promo
        // can show.
        prefs().edit().putBoolean("rated", true).putBoolean("permApp", false).commit();
        assertEquals(str(R.string.promo_title), titleAtStart());
        assertFalse(prefs().getBoolean("FirstRun", true));
        long now = System.currentTimeMillis();
        // 7 minutes = 420000 ms is past the 6-minute gap (360000 ms), so a dialog titled with the
        // wait string shows; at 5 minutes = 300000 ms none does.
        prefs().edit().putLong("LastPromo", now - 7 * 60000).commit();
        assertEquals(str(R.string.wait), titleAtStart());
        prefs().edit().putLong("LastPromo", now - 5 * 60000).commit();
        assertNull(titleAtStart());
        // NoMore false, or isRemoveAd true, stops the dialog even when the gap has passed.
        prefs().edit().putLong("LastPromo", now - 7 * 60000).putBoolean("NoMore", false).commit();
        assertNull(titleAtStart());
        prefs().edit().putBoolean("NoMore", true).putBoolean("isRemoveAd", true).commit();
        assertNull(titleAtStart());
    }

    @Test
    public void notificationPermissionByApiLevel() {
        try {
            // Below API 33, agreeing stores Notification true with no runtime request and an
            // interstitial loads; at 33 the POST request is made and Notification stays false
            // until answered.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
            MainActivity old = start();
            click(BUTTON_POSITIVE);
            assertTrue(prefs().getBoolean("Notification", false));
            assertNull(shadowOf(old).getLastRequestedPermission());
            assertTrue(old.consentInfo.t.a());
            assertTrue(waitFor(() -> old.interstitialAd != null));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
            MainActivity a = start();
            click(BUTTON_POSITIVE);
            assertFalse(prefs().getBoolean("Notification", true));
            assertEquals(POST, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            // Set back to 35 so later tests don't run at the level forced here.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void purchaseAcknowledgementFailures() throws Exception {
        MainActivity a = start();
        String failed = str(R.string.purchase_failed);
        // A purchase with no token fails at once with the purchase_failed toast.
        own("acknowledged:false"); // no token
        menu(a, R.id.consent);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        Purchase notOwned = new Purchase(new JSONObject("{purchaseToken:'t9',acknowledged:false}"));
        // With featureSupported false the acknowledgement fails at once; with true it is
        // submitted, and the failure toast only comes later.
        a.consentRequester.featureSupported = false;
        assertEquals(failed, acknowledge(a, notOwned));
        a.consentRequester.featureSupported = true;
        assertNull(acknowledge(a, notOwned)); // submitted: the store answers later
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        a.consentRequester = new Z0.a_2(new J1.f_2(9), a, new PurchaseListener(a)); // not connected
        assertEquals(failed, acknowledge(a, notOwned));
        // None of these failing paths sets isRemoveAd.
        assertFalse(prefs().getBoolean("isRemoveAd", false));
    }

    @Test
    public void adSizeBands() {
        // At mdpi one dp is one pixel, so widths and heights compare directly.
        RuntimeEnvironment.setQualifiers("w800dp-h1000dp-mdpi");
        MainActivity a = start();
        // {width, ad height} pairs across the width bands on a 1000 dp tall screen.
        int[][] widthHeight = {{400, 63}, {500, 68}, {600, 77}, {640, 81}, {700, 87}};
        for (int[] wh : widthHeight) assertEquals(wh[1], adHeight(a, wh[0]));
        // On a 400 dp screen the cap 0.15 × 400 = 60 is below the 87 that width 700 gets on the
        // taller screen.
        RuntimeEnvironment.setQualifiers("+h400dp");
        assertEquals(60, adHeight(a, 700)); // 15% of the screen height
        RuntimeEnvironment.setQualifiers("+h300dp");
        assertEquals(50, adHeight(a, 320)); // the floor wins over the 45 cap
        // The same floor holds at width 200, below every band above.
        assertEquals(50, adHeight(a, 200));
    }

    private static MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible; idling then runs posted work
        // such as dialogs.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static String titleAtStart() {
        // Reset first, so a null result means this start showed no dialog.
        ShadowAlertDialog.reset();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    private static void agreeAndGrant(MainActivity a) {
        click(BUTTON_POSITIVE);
        shadowOf(a).grantPermissions(POST);
        answer(a, PERMISSION_GRANTED);
        assertTrue(waitFor(() -> a.interstitialAd != null));
        shadowOf(a).clearNextStartedActivities(); // the permission request
    }

    private static void menu(MainActivity a, int item) {
        shadowOf(a).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
    }

    private static void answer(MainActivity a, int result) {
        // Calls the result handler directly with request code 0, bypassing the permission system.
        a.onRequestPermissionsResult(0, new String[]{POST}, new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    private static String acknowledge(MainActivity a, Purchase purchase) {
        ShadowToast.reset();
        // Feeds one purchase straight to a new listener; the result is the latest toast since the
        // reset, or null if none showed.
        new PurchaseListener(a).onPurchasesUpdated(new BillingResponse(0), Collections.singletonList(purchase));
        return ShadowToast.getTextOfLatestToast();
    }

    private static int adHeight(MainActivity a, int width) {
        FrameLayout container = new FrameLayout(a);
        // getAdSize reads the container's laid-out width, so only the width matters here.
        container.layout(0, 0, width, 1);
        ads.BannerSize size = a.getAdSize(container);
        assertEquals(width, size.width);
        return size.height;
    }

    private static void assertMainRelaunched(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The relaunch has to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static Purchase own(String fields) throws Exception {
        // org.json accepts the unquoted keys and single quotes; every purchase here gets the
        // no_ads_app_but_mul product id.
        Purchase purchase = new Purchase(new JSONObject("{productId:'no_ads_app_but_mul'," + fields + "}"));
        Z0.a_2.owned.add(purchase);
        return purchase;
    }

    private static void online(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Offline means capabilities with no transport at all; online adds Wi-Fi.
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static void enableService() {
        Settings.Secure.putInt(resolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, SERVICE);
        ShadowLooper.idleMainLooper();
    }

    private static boolean waitFor(BooleanSupplier condition) {
        // Polls up to 500 times 10 ms apart, about 5 s, idling the main looper each time so
        // callbacks posted from other threads run; an interrupt ends with false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static SharedPreferences prefs() {
        return VersionUtils.prefs;
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}

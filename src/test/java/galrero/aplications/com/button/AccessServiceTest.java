/*
 * Robolectric tests for the overlay navigation bar that AccessService puts on screen. connect()
 * creates the service and calls onServiceConnected, after which s.bar holds the bar. Tests then
 * edit the "pref" preferences and call refresh(), which sends the "guncelle" start command so the
 * service re-reads them, and check the bar's layout params, colors and click results. announce()
 * and windowsChanged() feed accessibility events to the service directly. setUp resets the
 * service's static flags and clears the preferences so no test sees another's state, and connect()
 * has to run before any helper that reads s or c.
 */
package galrero.aplications.com.button;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.button.listeners.CompatUtils;
import app.drawable.RippleFactory;
import base.TileViewBase;
import galrero.aplications.com.button.service.AccessService;
import shape.ShapeDefaults;
import tiles.CompactTileView;
import tiles.DefaultTileView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityWindowInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AccessServiceTest {
    /**
     * Bar gravity at the default position, and also whenever lock-screen mode is on, whatever
     * position is stored.
     */
    private static final int BOTTOM = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * Gravity for position 1, the right edge, where the bar turns vertical.
     */
    private static final int RIGHT = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    /**
     * Kept so refresh() can send later start commands to the same service instance s.
     */
    private ServiceController<AccessService> c;
    private AccessService s;
    private SharedPreferences p;

    @Before
    public void setUp() {
        // These flags are static, so without this they would carry over from the previous test's
        // service.
        AccessService.running = AccessService.active = AccessService.D = false;
        p = RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
        // commit() clears synchronously, so the service created next reads only defaults.
        p.edit().clear().commit();
    }

    private void connect() {
        c = Robolectric.buildService(AccessService.class).create();
        s = c.get();
        // Called by hand, as the system would on binding; every bar assertion depends on it having
        // run.
        s.onServiceConnected();
    }

    private void refresh() {
        // The service treats a "guncelle" command as a cue to reload its settings, so each
        // preference edit below is followed by refresh() before asserting.
        c.withIntent(new Intent("guncelle")).startCommand(0, 1);
    }

    private View button(int i) {
        // By default child 0 is back, 1 home and 2 recents, as the global actions 1, 2, 3 from
        // clicking them in order show.
        return s.bar.getChildAt(i);
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) s.bar.getLayoutParams();
    }

    private List<View> windowViews() {
        // The shadow window manager lists attached views, which tells whether the bar is on
        // screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void announce(String text) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        // Sent from the service's own package; the content description carries a "key,value"
        // message such as "Height,40".
        e.setPackageName(s.getPackageName());
        e.setContentDescription(text);
        s.onAccessibilityEvent(e);
    }

    private void windowsChanged() {
        // Makes the service re-check the window list and the keyguard, e.g. for a keyboard window
        // or the lock screen.
        s.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
    }

    @Test
    public void barButtonsPerformGlobalActions() {
        connect();
        assertTrue(windowViews().contains(s.bar));
        assertTrue(AccessService.running && AccessService.D && AccessService.active);
        assertEquals(View.VISIBLE, s.bar.getVisibility());
        assertEquals(3, s.bar.getChildCount());
        for (int i = 0; i < 3; i++) button(i).performClick();
        // 1, 2 and 3 are AccessibilityService.GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME and
        // GLOBAL_ACTION_RECENTS.
        assertEquals(Arrays.asList(1, 2, 3), shadowOf(s).getGlobalActionsPerformed());
    }

    @Test
    public void barFollowsSettingsAndPreviewsSliders() {
        connect();
        assertEquals(BOTTOM, params().gravity);
        assertEquals(LinearLayout.HORIZONTAL, s.bar.getOrientation());
        // At the bottom the bar's height is its thickness and its width is its length.
        int thickness = params().height;
        assertTrue(thickness > 0 && params().width > thickness);
        // Konumu 1 puts the bar on the right; color, Seffaflik, Boyut, TransIcon and ColIcon set
        // background color, its alpha, length, icon alpha and icon tint; GeriTusu swaps the outer
        // buttons.
        p.edit().putInt("Konumu", 1).putInt("color", Color.RED).putInt("Seffaflik", 50).putInt("Boyut", 50)
                .putInt("TransIcon", 50).putInt("ColIcon", Color.GREEN).putBoolean("GeriTusu", true).apply();
        refresh();
        assertEquals(RIGHT, params().gravity);
        assertEquals(LinearLayout.VERTICAL, s.bar.getOrientation());
        // Thickness carries over: once vertical, the old height becomes the width.
        assertEquals(thickness, params().width);
        // Boyut 50 gives half the screen height as the length.
        assertEquals(s.getResources().getDisplayMetrics().heightPixels / 2, params().height);
        // Seffaflik 50 maps to alpha 127 (50% of 255, rounded down), so red 0xFF0000 becomes
        // 0x7FFF0000.
        assertEquals(0x7FFF0000, ((ColorDrawable) s.bar.getBackground()).getColor());
        ImageView icon = (ImageView) button(0);
        assertEquals(127, icon.getImageAlpha());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        button(0).performClick();
        // With GeriTusu on, the first button now performs recents (3).
        assertEquals(Arrays.asList(3), shadowOf(s).getGlobalActionsPerformed());
        // A "Height,40" announcement previews a new thickness: the width doubles, nothing is
        // saved, and the next refresh() restores the stored value.
        announce("Height,40");
        assertEquals(2 * thickness, params().width);
        assertFalse(p.contains("Height"));
        refresh();
        assertEquals(thickness, params().width);
    }

    @Test
    public void longPressMovesOrHidesBar() {
        connect();
        // A long press on back at position 0 moves the bar to position 2, the left edge.
        assertTrue(button(0).performLongClick());
        assertEquals(2, p.getInt("Konumu", 0));
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params().gravity);
        // In lock-screen mode the same long press is consumed, but the position stays 2 and the
        // bar stays at the bottom.
        p.edit().putBoolean("LockScreen", true).apply();
        refresh();
        assertTrue(button(0).performLongClick());
        assertEquals(2, p.getInt("Konumu", 0));
        assertEquals(BOTTOM, params().gravity);
        // With UzunBas on, a long press on recents hides the bar instead and clears active,
        // leaving the position alone.
        p.edit().putBoolean("LockScreen", false).putBoolean("UzunBas", true).apply();
        refresh();
        assertTrue(button(2).performLongClick());
        assertEquals(2, p.getInt("Konumu", 0));
        assertEquals(View.GONE, s.bar.getVisibility());
        assertFalse(AccessService.active);
        // The bar is still hidden after 2 s and back by 3 s, so the hide lasts more than 2 and at
        // most 3 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, s.bar.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, s.bar.getVisibility());
        assertTrue(AccessService.active);
    }

    @Test
    public void turnedOffFromTheApp() {
        // Pass 0 turns the bar off with the IS_ON broadcast, pass 1 with a "falseOn,"
        // announcement; each pass connects a new service and expects the same teardown.
        for (int way = 0; way < 2; way++) {
            connect();
            LinearLayout bar = s.bar;
            if (way == 0) {
                Intent on = new Intent(AccessService.IS_ON).setPackage(s.getPackageName());
                // A copy carries is.on true, which has to leave the same bar in place; the
                // original gets false below.
                s.sendBroadcast(new Intent(on).putExtra("is.on", true));
                ShadowLooper.idleMainLooper();
                assertSame(bar, s.bar);
                s.sendBroadcast(on.putExtra("is.on", false));
                ShadowLooper.idleMainLooper();
            } else {
                announce("falseOn,");
            }
            // Either way the bar is dropped, removed from the window manager, and all three static
            // flags are cleared.
            assertNull(s.bar);
            assertFalse(windowViews().contains(bar));
            assertFalse(AccessService.running || AccessService.D || AccessService.active);
        }
    }

    @Test
    public void notificationKeyboardAndLockScreen() throws Exception {
        // Set before connect() so the service starts with the UzunBas2 notification and the
        // Keyboard hiding option on.
        p.edit().putBoolean("UzunBas2", true).putBoolean("Keyboard", true).apply();
        connect();
        NotificationManager nm = s.getSystemService(NotificationManager.class);
        // Notification 1's tap intent toggles the bar: the first send hides it, the second shows
        // it.
        PendingIntent tap = shadowOf(nm).getNotification(1).contentIntent;
        tap.send();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, s.bar.getVisibility());
        tap.send();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, s.bar.getVisibility());

        AccessibilityWindowInfo keyboard = AccessibilityWindowInfo.obtain();
        ShadowAccessibilityWindowInfo shadow = Shadow.extract(keyboard);
        shadow.setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        // An input-method window spanning y 300 to 470 makes the service see an open keyboard.
        shadow.setBoundsInScreen(new Rect(0, 300, 320, 470));
        shadowOf(s).setWindows(Arrays.asList(keyboard));
        windowsChanged();
        assertEquals(View.GONE, s.bar.getVisibility());
        // KeyboardH instead keeps the bar shown and lifts it by the keyboard's height: 470 − 300 =
        // 170.
        p.edit().putBoolean("Keyboard", false).putBoolean("KeyboardH", true).apply();
        refresh();
        assertEquals(View.VISIBLE, s.bar.getVisibility());
        assertEquals(170, params().y);
        shadowOf(s).setWindows(Arrays.asList());
        windowsChanged();
        // With the keyboard gone, the offset returns to 0.
        assertEquals(0, params().y);

        // This tap hides the bar again; turning UzunBas2 off then cancels notification 1 and shows
        // the bar.
        tap.send();
        ShadowLooper.idleMainLooper();
        p.edit().putBoolean("UzunBas2", false).putInt("Konumu", 1).apply();
        refresh();
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals(View.VISIBLE, s.bar.getVisibility());
        // A locked keyguard hides the bar until LockScreen is on, which then shows it at the
        // bottom although Konumu is 1.
        shadowOf(s.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        windowsChanged();
        assertEquals(View.GONE, s.bar.getVisibility());
        p.edit().putBoolean("LockScreen", true).apply();
        refresh();
        assertEquals(View.VISIBLE, s.bar.getVisibility());
        assertEquals(BOTTOM, params().gravity);
        // Landscape hides the bar unless Rotation is on; onConfigurationChanged is called by hand
        // after the qualifier change.
        RuntimeEnvironment.setQualifiers("+land");
        s.onConfigurationChanged(s.getResources().getConfiguration());
        assertEquals(View.GONE, s.bar.getVisibility());
        p.edit().putBoolean("Rotation", true).apply();
        refresh();
        assertEquals(View.VISIBLE, s.bar.getVisibility());
    }

    // Rule: back -> 2 left, home 0 <-> 3 (else 0), recents -> 1 right; nothing moves in lock-screen mode.
    @Test
    public void positionLongClickMoves() {
        connect();
        // Pairs of {button, expected position}: starting at 0, back gives 2, then home goes 2→0,
        // 0→3, 3→0, and recents gives 1.
        int[][] moves = {{0, 2}, {1, 0}, {1, 3}, {1, 0}, {2, 1}};
        for (int[] move : moves) {
            assertTrue(button(move[0]).performLongClick());
            assertEquals(move[1], p.getInt("Konumu", -1));
            // GRAVITY is indexed by the stored position.
            assertEquals(AccessService.GRAVITY[move[1]], params().gravity);
        }
        // Lock-screen mode pins the bar: home and recents leave position 1 and bottom gravity.
        p.edit().putBoolean("LockScreen", true).apply();
        refresh();
        for (int i = 1; i < 3; i++) {
            assertTrue(button(i).performLongClick());
            assertEquals(1, p.getInt("Konumu", -1));
            assertEquals(BOTTOM, params().gravity);
        }
    }

    @Test
    public void keptClassesBehaveAsWritten() {
        // A ripple with inset 8: its inset layer shrinks 48×48 bounds by 8 on every side, to
        // (8,8)-(40,40).
        RippleDrawable ripple = (RippleDrawable) RippleFactory.createRipple(RuntimeEnvironment.getApplication(), 8);
        InsetDrawable inset = (InsetDrawable) ripple.getDrawable(0);
        inset.setBounds(0, 0, 48, 48);
        assertEquals(new Rect(8, 8, 40, 40), inset.getDrawable().getBounds());
        // The 720p60 helper equals the general helper called with 1280, 720, 60.
        assertEquals(CompatUtils.createPerformancePoint(1280, 720, 60), CompatUtils.createPerformancePoint720p60());
        assertEquals(TileViewBase.class, CompactTileView.class.getSuperclass());
        assertEquals(TileViewBase.class, DefaultTileView.class.getSuperclass());
        assertNotNull(ShapeDefaults.DEFAULT);
    }
}

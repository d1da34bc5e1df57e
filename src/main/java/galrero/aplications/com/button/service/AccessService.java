/*
 * Keeps one LinearLayout overlay that is added when the service connects and rebuilt by
 * updatePosition whenever settings, screen state, configuration or a slider preview change.
 * Updates come from accessibility events, from the broadcast receiver and from a "guncelle" start
 * command. Announcements from this package carry previews or a turn-off request, and any other
 * event rechecks keyboard and lock state. The reasons to hide the bar are kept in userHidden,
 * pressHidden, keyboardHeight and locked, and each layout combines them into active. stop removes
 * the overlay, receiver, pending re-show and notification, and is reached from turnOff, onUnbind
 * and onDestroy.
 */
package galrero.aplications.com.button.service;

import galrero.aplications.com.button.R;

import android.accessibilityservice.AccessibilityService;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import listeners.ActionLongClickListener;
import listeners.GlobalActionClickListener;
import listeners.PositionLongClickListener;

/**
 * Draws the bar of back, home and recents buttons over every app, laid out from the "pref"
 * settings. running: connected; D: the bar was added; active: the bar shows.
 */
public class AccessService extends AccessibilityService {
    public static boolean running;
    public static boolean active;
    public static boolean D;
    /**
     * The receiver's two own actions: IS_ON with an "is.on" extra of false turns the service off,
     * and TOGGLE flips userHidden.
     */
    public static final String IS_ON = "galrero.aplications.com.button.home.is.on";
    public static final String TOGGLE = "galrero.aplications.com.button.toggle";
    // Positions 0 bottom, 1 right, 2 left, 3 top.
    public static final int[] GRAVITY = {Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.LEFT | Gravity.CENTER_VERTICAL,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL};
    /**
     * Both arrays are indexed by the button action, 0 back, 1 home, 2 recents, which is also the
     * action passed to the click listeners.
     */
    public static final int[] ICONS = {R.array.back_icons, R.array.home_icons, R.array.recent_icons};
    public static final int[] LABELS = {R.string.service_back, R.string.service_home, R.string.service_recents};

    public SharedPreferences preferences;
    public WindowManager windowManager;
    public LinearLayout bar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Flipped by TOGGLE, and forced back to false whenever "UzunBas2" is off, so the bar cannot
     * stay hidden once the notification that shows it again is gone.
     */
    public boolean userHidden;
    /**
     * Set by handleLongPress and cleared by showAgain after the delay.
     */
    public boolean pressHidden;
    /**
     * Whether the notification is posted; updatePosition compares it with the setting so
     * showNotification runs only on a change.
     */
    public boolean notified;
    public boolean locked;
    /**
     * Height in pixels of the input-method window that checkScreen found, or 0 when there is none.
     */
    public int keyboardHeight;
    /**
     * Non-null only during one updatePosition call from onAccessibilityEvent, while value()
     * returns previewValue for this key.
     */
    public String previewKey;
    public int previewValue;

    public final Runnable showAgain = () -> {
        pressHidden = false;
        updatePosition();
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (IS_ON.equals(action)) {
                // A missing extra defaults to true, so only an explicit false turns the service
                // off.
                if (!intent.getBooleanExtra("is.on", true)) turnOff();
            } else if (TOGGLE.equals(action)) {
                userHidden = !userHidden;
                updatePosition();
            } else {
                // Screen on and user present can change the keyguard state, so keyboard and lock
                // are checked again.
                checkScreen();
            }
        }
    };

    @Override
    public void onServiceConnected() {
        // Set before the view is added, so running is true even if addView throws.
        running = true;
        preferences = getSharedPreferences("pref", 0);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LinearLayout view = new LinearLayout(this);
        try {
            // TYPE_ACCESSIBILITY_OVERLAY exists from API 22 and lets an accessibility service draw
            // without the overlay permission; older releases use TYPE_PHONE.
            windowManager.addView(view, new WindowManager.LayoutParams(
                    Build.VERSION.SDK_INT >= 22 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT));
            // bar is set only after addView succeeds, and the receiver is registered only then, so
            // stop's null check on bar covers both.
            bar = view;
            D = true;
            IntentFilter filter = new IntentFilter(IS_ON);
            filter.addAction(TOGGLE);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // The app's own broadcasts and system ones reach a receiver that is not exported.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // These run even if adding failed, since updatePosition returns at once on a null bar.
        // checkScreen lays out again only if a keyboard shows or the screen is locked, as both
        // start at 0 and false.
        updatePosition();
        checkScreen();
    }

    /**
     * A slider's value is previewed under previewKey instead of the stored one.
     */
    public final int value(String key, int def) {
        // Example: while the "Boyut" slider previews 50, value("Boyut", 76) returns 50 whatever is
        // stored.
        return key.equals(previewKey) ? previewValue : preferences.getInt(key, def);
    }

    /**
     * Lays the bar out again from the settings; the buttons are made anew each time.
     */
    public final void updatePosition() {
        LinearLayout bar = this.bar;
        if (bar == null) return;
        SharedPreferences p = preferences;
        boolean lockMode = p.getBoolean("LockScreen", false);
        // Lock-screen mode always uses position 0, the bottom bar, ignoring "Konumu".
        int position = lockMode ? 0 : p.getInt("Konumu", 0);
        boolean vertical = position == 1 || position == 2;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // "Boyut" is the length in percent of the screen side, "Height" the thickness in dp.
        int length = (vertical ? metrics.heightPixels : metrics.widthPixels) * value("Boyut", 76) / 100;
        int thickness = (int) (value("Height", 20) * metrics.density);
        // Padding is half of what is left after an icon of 12 + "Size" dp. With the defaults at
        // density 2 this is (40 - 24) / 2 = 8 pixels, and a negative result becomes 0.
        int pad = Math.max(0, (thickness - (int) ((12 + value("Size", 0)) * metrics.density)) / 2);
        // "Seffaflik" and "TransIcon" are percents of transparency.
        int alpha = 255 * (100 - value("Seffaflik", 0)) / 100;
        int iconAlpha = 255 * (100 - value("TransIcon", 0)) / 100;
        boolean longPress = p.getBoolean("UzunBas", false);
        // Home and recents indices are stored offset by 100 and 200, and subtracting gives the
        // item position in each icon array; the defaults all give item 1.
        int[] themes = {p.getInt("backIconIndex", 1), p.getInt("homeIconIndex", 101) - 100, p.getInt("recentIconIndex", 201) - 200};
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // The mask keeps the chosen colour's RGB, and the computed alpha replaces its own alpha
        // byte.
        bar.setBackgroundColor((p.getInt("color", Color.BLACK) & 0xFFFFFF) | (alpha << 24));
        // Old buttons are removed before three new ones are added, so repeated layouts never stack
        // buttons.
        bar.removeAllViews();
        // "GeriTusu" swaps back and recents.
        for (int action : p.getBoolean("GeriTusu", false) ? new int[]{2, 1, 0} : new int[]{0, 1, 2}) {
            ImageView button = new ImageView(this);
            // The typed array is recycled right after its drawable is read.
            TypedArray icons = getResources().obtainTypedArray(ICONS[action]);
            button.setImageDrawable(icons.getDrawable(themes[action]));
            icons.recycle();
            button.setPadding(pad, pad, pad, pad);
            button.setImageAlpha(iconAlpha);
            // The icons keep their theme colours until an icon colour is chosen.
            if (p.contains("ColIcon")) button.setColorFilter(p.getInt("ColIcon", Color.WHITE), PorterDuff.Mode.SRC_IN);
            button.setContentDescription(getString(LABELS[action]));
            button.setOnClickListener(new GlobalActionClickListener(this, action));
            // The "UzunBas" setting picks the long-press listener; the position listener also
            // receives lockMode.
            button.setOnLongClickListener(longPress ? new ActionLongClickListener(this, action)
                    : new PositionLongClickListener(this, lockMode, action));
            // Weight 1 with zero length along the bar splits its length equally among the three
            // buttons, and -1 fills the thickness.
            bar.addView(button, vertical ? new LinearLayout.LayoutParams(-1, 0, 1f) : new LinearLayout.LayoutParams(0, -1, 1f));
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        params.width = vertical ? thickness : length;
        params.height = vertical ? length : thickness;
        params.gravity = GRAVITY[position];
        // "KeyboardH" lifts a bottom bar above the keyboard.
        params.y = position == 0 && p.getBoolean("KeyboardH", false) ? keyboardHeight : 0;
        boolean notify = p.getBoolean("UzunBas2", false);
        if (!notify) userHidden = false;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Hidden by the notification, for a moment after a long press, while a keyboard shows with
        // "Keyboard", on the lock screen unless "LockScreen", in landscape in that mode unless "Rotation".
        active = !userHidden && !pressHidden && !(keyboardHeight > 0 && p.getBoolean("Keyboard", false))
                && !(locked && !lockMode) && !(lockMode && landscape && !p.getBoolean("Rotation", false));
        bar.setVisibility(active ? View.VISIBLE : View.GONE);
        windowManager.updateViewLayout(bar, params);
        // The notification is posted or cancelled only when the setting differs from the current
        // state, not on every layout.
        if (notify != notified) showNotification(notify);
    }

    /**
     * The notification's tap sends TOGGLE to the receiver, which shows or hides the bar.
     */
    public final void showNotification(boolean show) {
        notified = show;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (!show) {
            // Id 1 is the same id the notify call below uses.
            manager.cancel(1);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // A channel is required from API 26; creating one that exists again only updates its
            // name.
            manager.createNotificationChannel(new NotificationChannel("bar", getString(R.string.service_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "bar");
        } else {
            builder = new Notification.Builder(this);
        }
        // setPackage makes the broadcast explicit to this app, so the non-exported receiver gets
        // it.
        Intent toggle = new Intent(TOGGLE).setPackage(getPackageName());
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name3))
                .setContentText(getString(R.string.service_toggle))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(this, 0, toggle, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(1, builder.build());
    }

    /**
     * With "UzunBas" a long press hides the bar for three seconds.
     */
    public final void handleLongPress() {
        pressHidden = true;
        updatePosition();
        // Removing a pending showAgain first makes repeated long presses restart the three-second
        // wait instead of ending it early.
        handler.removeCallbacks(showAgain);
        handler.postDelayed(showAgain, 3000);
    }

    /**
     * Lays the bar out again when a keyboard or the lock screen comes or goes.
     */
    public final void checkScreen() {
        int height = 0;
        try {
            // An exception while reading the windows leaves height at 0, and the lock check still
            // runs.
            for (AccessibilityWindowInfo window : getWindows()) {
                if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                    Rect bounds = new Rect();
                    window.getBoundsInScreen(bounds);
                    // If several input-method windows are listed, the last one's height is used.
                    height = bounds.height();
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        boolean lockedNow = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked();
        // Laying out only on a change keeps frequent accessibility events from rebuilding the
        // buttons each time.
        if (height != keyboardHeight || lockedNow != locked) {
            keyboardHeight = height;
            locked = lockedNow;
            updatePosition();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_ANNOUNCEMENT) {
            checkScreen();
            return;
        }
        CharSequence description = event.getContentDescription();
        // Announcements from other packages are ignored, so only this app can preview values or
        // turn the bar off.
        if (description == null || !getPackageName().equals(String.valueOf(event.getPackageName()))) return;
        // MainActivity announces "Key,value" while a slider moves, and "falseOn," to turn off.
        String[] parts = description.toString().split(",");
        if (parts[0].equals("falseOn")) {
            turnOff();
            return;
        }
        try {
            // Example: "Boyut,50" previews Boyut at 50. A description without a comma, or with a
            // value that is not a number, throws and is caught, and no layout is done.
            previewKey = parts[0];
            previewValue = Integer.parseInt(parts[1]);
            updatePosition();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Clearing the key afterwards makes every later layout use the stored settings again.
        previewKey = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "guncelle".equals(intent.getAction())) updatePosition();
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation swaps screen width and height and affects the landscape rule, so the bar is
        // laid out again.
        updatePosition();
    }

    /**
     * Removes the bar at once; from API 24 the service also asks the system to disable it.
     */
    public final void turnOff() {
        // stop runs first, so the overlay is gone even below API 24, where disableSelf is not
        // available.
        stop();
        if (Build.VERSION.SDK_INT >= 24) disableSelf();
    }

    public final void stop() {
        running = false;
        active = false;
        D = false;
        // Removing showAgain keeps a pending re-show from running after teardown.
        handler.removeCallbacks(showAgain);
        if (bar != null) {
            try {
                windowManager.removeView(bar);
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // Clearing bar makes a second stop, such as onDestroy after onUnbind, skip the
            // removal.
            bar = null;
            showNotification(false);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stop();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}

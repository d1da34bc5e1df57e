// Stand-in for AndroidX's ContextCompat and ActivityCompat.
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public final class ContextHelper {
    // Callers ask only on API 33 and above, where runtime permissions exist.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(id) : context.getResources().getColorStateList(id);
    }
}

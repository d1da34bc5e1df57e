// Stand-in for AndroidX's ActivityCompat.shouldShowRequestPermissionRationale, for the
// notification permission.
package B2;

import android.app.Activity;

public final class e0_2 {
    // Called only on API 33 and above.
    public static boolean t(Activity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }
}

// Stand-in for AndroidX's ContextCompat.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public final class ContextHelper {
    public static ColorStateList getColorStateList(Context context, int id) {
        // Below API 23 theme ignored, unlike AndroidX.
        return Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(id) : context.getResources().getColorStateList(id);
    }
}

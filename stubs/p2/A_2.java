// Stand-in for Google Mobile Ads' main-thread check.
package p2;

import android.os.Looper;

public final class A_2 {
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}

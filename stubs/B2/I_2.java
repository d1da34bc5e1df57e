// Stand-in for UMP's main-thread utilities: a posts to the main thread, a() checks it is on it.
package B2;

import android.os.Handler;
import android.os.Looper;

public final class I_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread.");
    }
}

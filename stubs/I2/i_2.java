// Stand-in for Play Core's TaskExecutors: a runs on the main thread.
package I2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}

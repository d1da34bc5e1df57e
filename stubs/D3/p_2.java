// Stand-in for Crashlytics' non-fatal recording task: logs the exception with its thread and time.
package D3;

import android.util.Log;

public final class p_2 implements Runnable {
    public final long time;
    public final Throwable error;
    public final Thread thread;

    public p_2(r_2 controller, long time, Throwable error, Thread thread) {
        this.time = time;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.e("FirebaseCrashlytics", "Non-fatal on " + thread.getName() + " at " + time, error);
    }
}

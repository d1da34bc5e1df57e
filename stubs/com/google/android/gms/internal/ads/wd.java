// Stand-in for Crashlytics' background worker: runs each task at once, in order.
package com.google.android.gms.internal.ads;

public final class wd {
    public void z(Runnable task) {
        task.run();
    }
}

// Stand-in for AppCompat's context-available listener, which installs AppCompat's view factory:
// the platform widgets used here need none, so it does nothing.
package activity;

import android.app.Activity;

public class ContextListener {
    public ContextListener(Activity activity) {
    }

    public void onContextAvailable() {
    }
}

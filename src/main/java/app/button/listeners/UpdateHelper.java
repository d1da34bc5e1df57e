package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

/**
 * The in-app update helper: updateManager is the update manager, installListener the install-state listener, which completes
 * an update once it is downloaded.
 */
public final class UpdateHelper implements f.a_2 {
    public final j3.e_2 updateManager = new j3.e_2();
    public final f.a_2 installListener = this;

    public UpdateHelper(MainActivity activity) {
    }

    // 11 is DOWNLOADED.
    @Override
    public void a(int status) {
        if (status == 11) updateManager.d();
    }
}

package app.button.listeners;

import T1.InitListener;

/**
 * Told when the ads have started; StartupTask loads the ads itself afterwards, so nothing is left
 * to do here.
 */
public final class InitCallback implements InitListener {
    @Override
    public void onInitialized() {
    }
}

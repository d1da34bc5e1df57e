// Stand-in for AndroidX's ComponentActivity: a saved-state registry, context listeners run on
// create, and a back dispatcher.
package activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayList;

import savedstate.StateController;

public class HostActivity extends Activity {
    public final StateController savedStateController = new StateController();
    private final ArrayList<ContextListener> contextListeners = new ArrayList<>();
    private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();

    public final void addContextListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.registry.save(outState);
    }

    @Override
    public void onBackPressed() {
        // The platform default (finish) runs only when no enabled callback takes the press.
        if (!dispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

// Stand-in for AndroidX's SavedStateRegistry: each provider's bundle is saved under its key.
package savedstate;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class StateRegistry {
    private final HashMap<String, StateProvider> providers = new HashMap<>();

    public void registerProvider(String key, StateProvider provider) {
        providers.put(key, provider);
    }

    public void save(Bundle outState) {
        for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}

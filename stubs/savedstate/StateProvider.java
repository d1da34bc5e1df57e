// Stand-in for AppCompat's saved-state provider: AppCompat's delegate keeps no state of its own
// here, so the saved bundle is empty.
package savedstate;

import android.app.Activity;
import android.os.Bundle;

public class StateProvider {
    public StateProvider(Activity activity) {
    }

    public Bundle saveState() {
        return new Bundle();
    }
}

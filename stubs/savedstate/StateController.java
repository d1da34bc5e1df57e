// Stand-in for AndroidX's SavedStateRegistryController: holds the activity's registry.
package savedstate;

public final class StateController {
    public final StateRegistry registry = new StateRegistry();
}

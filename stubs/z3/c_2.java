// Stand-in for Firebase Crashlytics: holds its core.
package z3;

public final class c_2 {
    public final D3.CrashCore a = new D3.CrashCore();
}

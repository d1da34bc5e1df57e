// Stand-in for Crashlytics' core: holds its controller.
package D3;

public final class CrashCore {
    public final r_2 g = new r_2();
}

// Stand-in for UMP's ConsentInformation, decided locally: an update obtains consent without a form,
// after which ads may be requested and privacy options are required. The state is kept under
// "consent" in the app's "pref" file, where VersionUtils.resetAds() removes it.
package B2;

import android.content.SharedPreferences;

public final class c0_2 {
    public final SharedPreferences a;
    public final c_2 b;
    public final o_2 c;
    // d guards f (an update was requested), e guards g (a retry is running).
    public final Object d = new Object();
    public final Object e = new Object();
    public boolean f;
    public boolean g;
    public Z0.d_2 h;

    c0_2(c_2 b, SharedPreferences a) {
        this.a = a;
        this.b = b;
        c = (o_2) b.x.a_4();
    }

    // Ads may be requested.
    public boolean a() {
        return a.getBoolean("consent", false);
    }

    // Privacy options: 3 required, 1 unknown (before any update).
    public int b() {
        return a() ? 3 : 1;
    }

    public void c(boolean retrying) {
        synchronized (e) {
            g = retrying;
        }
    }

    public boolean d() {
        synchronized (d) {
            return f;
        }
    }

    public boolean e() {
        synchronized (e) {
            return g;
        }
    }
}

// Stand-in for Google Mobile Ads' FullScreenContentCallback: each event does nothing unless overridden.
package N1;

public abstract class q_2 {
    // The user clicked the ad.
    public void a() {
    }

    // The ad was dismissed.
    public void b() {
    }

    // An impression was recorded.
    public void d() {
    }

    // The ad was shown.
    public void f() {
    }
}

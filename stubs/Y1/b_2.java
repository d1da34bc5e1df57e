// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
package Y1;

public abstract class b_2 {
    // Loading failed.
    public abstract void c(N1.i_2 error);

    // Loaded: the ad is a Y1.a_2.
    public abstract void e(Object ad);
}

// Stand-in for Google Mobile Ads' mediation interstitial listener.
package Z1;

public interface j {
}

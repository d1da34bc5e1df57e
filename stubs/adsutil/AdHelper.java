// Stand-in for Google Mobile Ads' ad-size helper; its callers only read the reference.
package adsutil;

public final class AdHelper {
}

// Stand-in for Google Mobile Ads' LoadAdError: a load failed (empty ad unit id).
package N1;

public final class i_2 {
}

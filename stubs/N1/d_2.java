// Stand-in for Google Mobile Ads' AdRequest: a local ad needs nothing from it.
package N1;

public final class d_2 {
    public d_2(A3.g_2 builder) {
    }
}

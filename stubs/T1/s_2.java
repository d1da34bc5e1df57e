// Stand-in for Google Mobile Ads' wrapper that carries a full-screen callback to the ad client.
package T1;

public final class s_2 {
    public final N1.q_2 a;

    public s_2(N1.q_2 callback) {
        a = callback;
    }
}

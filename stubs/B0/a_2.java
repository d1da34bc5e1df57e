// Stand-in for UMP's FormError: t is the message.
package B0;

public final class a_2 {
    public final String t;

    public a_2(String t) {
        this.t = t;
    }
}

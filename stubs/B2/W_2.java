// Stand-in for UMP's component provider.
package B2;

public final class W_2 {
    public final Object value;

    W_2(Object value) {
        this.value = value;
    }

    public Object a_4() {
        return value;
    }
}

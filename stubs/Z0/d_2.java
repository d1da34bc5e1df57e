// Stand-in for UMP's ConsentRequestParameters: d_2(int) is the builder, d_2(builder) the parameters;
// u is the under-age tag.
package Z0;

public final class d_2 {
    public boolean u;

    public d_2(int kind) {
    }

    public d_2(d_2 builder) {
        u = builder.u;
    }
}

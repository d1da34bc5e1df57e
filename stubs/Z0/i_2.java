// Stand-in for Play Billing's query product builder: a product id (a) and type (b).
package Z0;

public final class i_2 {
    public String a;
    public String b;

    // The local catalogue knows products by id alone.
    public String a() {
        return a;
    }
}

// Stand-in for UMP's privacy form load: readies a new form in the loader.
package B2;

public final class h_2 implements Runnable {
    public final o_2 loader;

    public h_2(o_2 loader, int kind) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.d.set(new l_2());
    }
}

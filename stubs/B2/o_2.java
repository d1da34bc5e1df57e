// Stand-in for UMP's privacy form loader: d (also named c) holds the loaded form; b runs loads on
// the main thread.
package B2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class o_2 {
    public final AtomicReference<l_2> d = new AtomicReference<>();
    public final AtomicReference<l_2> c = d;
    public final Executor b = I_2.a::post;
}

// Stand-in for Play Core's Task: holds a finished result and hands it to success listeners.
package I2;

import java.util.concurrent.Executor;

public final class o_2 {
    public final Object result;

    public o_2(Object result) {
        this.result = result;
    }

    public void b(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
    }
}

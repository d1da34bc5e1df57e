// Stand-in for Crashlytics' task wrapper: runs the wrapped task.
package D3;

public final class l_2 implements Runnable {
    public final Runnable task;

    public l_2(Runnable task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}

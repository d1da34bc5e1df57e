/*
 * Each of the four shared instances looks up, in a component container, the Executor qualified by
 * one marker (Background, Lightweight, Blocking or UiThread) and wraps it in an
 * ExecutorDispatcher. The index fixed at construction picks the marker, and any index other than
 * 0, 1 or 2 falls to the UI-thread executor. The lookup result goes through NullChecks before it
 * is cast.
 */
package app.executor;

import dispatch.ExecutorDispatcher;

import support.ComponentContainer;

import java.util.concurrent.Executor;

import checks.NullChecks;

import concurrent.Background;
import concurrent.Blocking;
import concurrent.Lightweight;
import concurrent.UiThread;

import components.ComponentFactory;
import components.Qualified;

public final class ExecutorComponent implements ComponentFactory {
    public static final ExecutorComponent BACKGROUND = new ExecutorComponent(0);
    public static final ExecutorComponent LIGHTWEIGHT = new ExecutorComponent(1);
    public static final ExecutorComponent BLOCKING = new ExecutorComponent(2);
    public static final ExecutorComponent UI_THREAD = new ExecutorComponent(3);

    /**
     * Set once per instance; 0 to 3 match the constants, and any value other than 0, 1 or 2
     * behaves like 3.
     */
    public final int index;

    public ExecutorComponent(int i) {
        this.index = i;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Each call to create does a fresh container lookup and builds a new ExecutorDispatcher
        // around the result.
        switch(index) {
            case 0:
                Object object0 = container.get(new Qualified(Background.class, Executor.class));
                NullChecks.checkNotNullExpression(object0, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) object0);
            case 1:
                Object object1 = container.get(new Qualified(Lightweight.class, Executor.class));
                NullChecks.checkNotNullExpression(object1, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) object1);
            case 2:
                Object object2 = container.get(new Qualified(Blocking.class, Executor.class));
                NullChecks.checkNotNullExpression(object2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) object2);
            default:
                Object object3 = container.get(new Qualified(UiThread.class, Executor.class));
                NullChecks.checkNotNullExpression(object3, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) object3);
        }
    }
}

// Stand-in for UMP's privacy form error report: hands the error for the code to the handler.
package B2;

import B0.a_2;

import app.button.listeners.ResultHandler;

public final class n_2 implements Runnable {
    static final String[] MESSAGES = {
            "No consent information.",
            "The privacy options form is not available yet.",
            "The privacy options form is not required.",
            "The privacy options form is not loaded."};
    public final ResultHandler handler;
    public final int code;

    public n_2(ResultHandler handler, int code) {
        this.handler = handler;
        this.code = code;
    }

    @Override
    public void run() {
        handler.onResult(new a_2(MESSAGES[code]));
    }
}

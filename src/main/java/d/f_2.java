package d;

/**
 * Receives the colour dialog's choice: v(key, colour) with key "color" (bar) or "ColIcon"
 * (icons), and i() when the dialog goes away.
 */
public interface f_2 {
    void v(String key, int value);

    void i();
}

package app.button.listeners;

/**
 * Receives the colour dialog's choice: onColorChosen(key, colour) with key "color" (bar) or "ColIcon"
 * (icons), and onDialogGone() when the dialog goes away.
 */
public interface ColorChoiceListener {
    void onColorChosen(String key, int value);

    void onDialogGone();
}

package factories;

import galrero.aplications.com.button.R;

import app.button.listeners.ColorChoiceListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The colour dialog: a list of preset colours, one button applying the choice to the bar
 * ("color"), one to the icons ("ColIcon"). Dismissing it, by a button or not, calls onDialogGone().
 */
public final class DialogFactory implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    // Same order as R.array.colour_names.
    private static final int[] COLOURS = {0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFFEB3B, 0xFFFF9800, 0xFF9C27B0};

    public final AlertDialog dialog;
    public final ColorChoiceListener listener;
    public int choice;

    public DialogFactory(Activity activity, ColorChoiceListener listener) {
        this.listener = listener;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.colour_title)
                .setSingleChoiceItems(R.array.colour_names, 0, this)
                .setPositiveButton(R.string.colour_bar, this)
                .setNegativeButton(R.string.colour_icons, this)
                .setOnDismissListener(this)
                .create();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // List items report their position, buttons a negative constant.
        if (which >= 0) {
            choice = which;
        } else {
            listener.onColorChosen(which == DialogInterface.BUTTON_POSITIVE ? "color" : "ColIcon", COLOURS[choice]);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        listener.onDialogGone();
    }
}

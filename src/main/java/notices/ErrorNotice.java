package notices;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.MainActivity;

import android.widget.Toast;

/**
 * Tells the user why removing ads did not go ahead: no connection, or the purchase failed.
 */
public final class ErrorNotice implements Runnable {
    public final MainActivity activity;
    public final boolean offline;

    public ErrorNotice(MainActivity activity, boolean offline) {
        this.activity = activity;
        this.offline = offline;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, offline ? R.string.no_connection : R.string.purchase_failed, Toast.LENGTH_LONG).show();
    }
}

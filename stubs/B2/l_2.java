// Stand-in for UMP's privacy options form: a plain dialog; its dismissal is reported without error.
package B2;

import android.app.Activity;
import android.app.AlertDialog;

import app.button.listeners.ResultHandler;

public final class l_2 {
    public void a(Activity activity, ResultHandler handler) {
        new AlertDialog.Builder(activity).setTitle("Privacy options")
                .setMessage("Consent for ads: given. No personal data is collected.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(d -> handler.onResult(null)).show();
    }
}

/*
 * On a long press, stores a new int under the "Konumu" preference and asks the service to update
 * its position. This happens only when the enabled flag given at construction is false; the event
 * is reported as consumed either way.
 */
package listeners;

import galrero.aplications.com.button.service.AccessService;

import android.content.SharedPreferences;
import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {
    public final boolean enabled;
    public final int action;
    public final AccessService service;

    public PositionLongClickListener(AccessService service, boolean enabled, int action) {
        this.action = action;
        this.service = service;
        this.enabled = enabled;
    }

    @Override
    public final boolean onLongClick(View view) {

        switch (action) {
            case 0:
                SharedPreferences.Editor ems = service.preferences.edit();
                if (!enabled) {
                    ems.putInt("Konumu", 2).apply();
                    // apply() updates the in-memory preferences at once, so the new value is in
                    // place before updatePosition runs.
                    service.updatePosition();
                }
                return true;
            case 1:
                if (!enabled) {
                    // The current value is read with default 0: a missing key or 0 becomes 3, and
                    // any other value, such as 2, becomes 0.
                    SharedPreferences.Editor ems2 = service.preferences.edit();
                    (service.preferences.getInt("Konumu", 0) == 0 ? ems2.putInt("Konumu", 3) : ems2.putInt("Konumu", 0)).apply();
                    service.updatePosition();
                }
                return true;
            default:
                SharedPreferences.Editor ems3 = service.preferences.edit();
                if (!enabled) {
                    ems3.putInt("Konumu", 1).apply();
                    service.updatePosition();
                }
                return true;
        }
    }
}

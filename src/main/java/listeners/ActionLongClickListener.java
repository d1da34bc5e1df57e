/*
 * Routes a long press on the view to the service's handleLongPress and reports the event as
 * consumed.
 */
package listeners;

import galrero.aplications.com.button.service.AccessService;

import android.view.View;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final AccessService service;

    public ActionLongClickListener(AccessService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final boolean onLongClick(View view) {

        // Every action value, unknown ones included, makes the same call and returns true, so
        // Android does not also run the view's click handling after the long press.
        switch (action) {
            case 0:
                service.handleLongPress();
                return true;
            case 1:
                service.handleLongPress();
                return true;
            default:
                service.handleLongPress();
                return true;
        }
    }
}

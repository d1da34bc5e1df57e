/*
 * Turns a click into one service.performGlobalAction call whose argument is chosen by the action
 * code fixed at construction.
 */
package listeners;

import galrero.aplications.com.button.service.AccessService;

import android.view.View;

public final class GlobalActionClickListener implements View.OnClickListener {
    public final int action;
    public final AccessService service;

    public GlobalActionClickListener(AccessService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {

        // Action 0 sends 1, action 1 sends 2, and any other value, negative included, sends 3.
        switch (action) {
            case 0:
                try {
                    service.performGlobalAction(1);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
            case 1:
                try {
                    service.performGlobalAction(2);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
            default:
                try {
                    service.performGlobalAction(3);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
        }
    }
}

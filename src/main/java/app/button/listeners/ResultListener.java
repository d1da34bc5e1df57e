package app.button.listeners;

/**
 * Kind 14 (owner UpdateHelper) gets the update info; kind 15 (owner PurchaseListener) gets a failed
 * consent update. Each kind is called only through its own method.
 */
public final class ResultListener implements I2.SuccessListener, B2.FailureListener {
    public final Object owner;

    public ResultListener(Object owner, int kind) {
        this.owner = owner;
    }

    // The update info is its availability: 2 means an update is available.
    @Override
    public void onSuccess(Object info) {
        if ((Integer) info == 2) ((UpdateHelper) owner).updateManager.c();
    }

    // Carries on as after a consent update, with the error.
    @Override
    public void onFailure(B0.a_2 error) {
        new ResultHandler(owner, 1).onResult(error);
    }
}

package A3;

import app.button.listeners.ResultHandler;

/**
 * Kind 14 (owner A1.b_2) gets the update info; kind 15 (owner PurchaseListener) gets a failed
 * consent update. Each kind is called only through its own method.
 */
public final class a_2 implements I2.SuccessListener, B2.FailureListener {
    public final Object owner;

    public a_2(Object owner, int kind) {
        this.owner = owner;
    }

    // The update info is its availability: 2 means an update is available.
    @Override
    public void onSuccess(Object info) {
        if ((Integer) info == 2) ((A1.b_2) owner).u.c();
    }

    // Carries on as after a consent update, with the error.
    @Override
    public void onFailure(B0.a_2 error) {
        new ResultHandler(owner, 1).onResult(error);
    }
}

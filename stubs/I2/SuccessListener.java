// Stand-in for Play Core's OnSuccessListener.
package I2;

public interface SuccessListener {
    void onSuccess(Object result);
}

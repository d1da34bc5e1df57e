// Stand-in for UMP's OnConsentInfoUpdateSuccessListener.
package B2;

public interface SuccessListener {
    void onSuccess();
}

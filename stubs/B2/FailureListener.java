// Stand-in for UMP's OnConsentInfoUpdateFailureListener.
package B2;

public interface FailureListener {
    void onFailure(B0.a_2 error);
}

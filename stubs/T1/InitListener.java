// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package T1;

public interface InitListener {
    void onInitialized();
}

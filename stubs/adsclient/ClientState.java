// Stand-in for Google Mobile Ads' client state: helper is the ad-size helper BaseActivity reads.
package adsclient;

import adsutil.AdHelper;

public final class ClientState {
    public static final AdHelper helper = new AdHelper();
}

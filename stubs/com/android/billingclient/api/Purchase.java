// Stand-in for Play Billing's Purchase: its JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject c) {
        this.c = c;
    }
}

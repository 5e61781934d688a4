// Stand-in: Google Play Billing's client.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /**
     * Posts the callback to the main looper without connecting anywhere; the Play Billing client
     * reports setup through a state listener.
     */
    public void startConnection(Runnable onBillingSetupFinished) {
        new Handler(Looper.getMainLooper()).post(onBillingSetupFinished);
    }

    /**
     * Always returns an empty list here, whereas the real client returns the user's owned
     * purchases.
     */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>();
    }
}

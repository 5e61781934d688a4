/*
 * Wraps a BillingClient and passes its results to one listener. The constructor starts the
 * connection and relays setup completion. queryPurchases hands the client's current purchases
 * straight to onQueryCurrentPurchases. No code in this class calls onPurchasesUpdated or
 * onSkuDetailsResponse.
 */
package com.apps.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingManager {

    private final BillingClient mBillingClient = new BillingClient();
    private final BillingUpdatesListener mBillingUpdatesListener;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onQueryCurrentPurchases(List<Purchase> purchases);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);
    }

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mBillingUpdatesListener = updatesListener;
        // The method reference is bound to this listener now; the client runs it once connection
        // setup finishes.
        mBillingClient.startConnection(updatesListener::onBillingClientSetupFinished);
    }

    public void queryPurchases() {
        // The list goes to the listener unfiltered, and an empty list means no purchases.
        mBillingUpdatesListener.onQueryCurrentPurchases(mBillingClient.queryPurchases());
    }
}

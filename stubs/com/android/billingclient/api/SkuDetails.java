// Stand-in: Google Play Billing's product details.
package com.android.billingclient.api;

public class SkuDetails {
}

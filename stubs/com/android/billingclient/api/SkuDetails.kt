// Stands in for Google Play Billing's com.android.billingclient.api.SkuDetails (not served on Maven Central):
// the details of a product, kept as the JSON they came in.
package com.android.billingclient.api

class SkuDetails(val originalJson: String)

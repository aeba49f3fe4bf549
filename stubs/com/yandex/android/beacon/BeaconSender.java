// Stands in for the DivKit renderer's com.yandex.android.beacon.BeaconSender: a plain class: the factories only pass it on.
package com.yandex.android.beacon;

public class BeaconSender {
}

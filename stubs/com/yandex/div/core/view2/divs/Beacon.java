// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.Beacon: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class Beacon {
  private final dagger.Lazy<com.yandex.android.beacon.BeaconSender> beaconSenderLazy;
  private final boolean enabled;
  private final boolean visible;

  public Beacon(dagger.Lazy<com.yandex.android.beacon.BeaconSender> beaconSenderLazy, boolean enabled, boolean visible) {
    this.beaconSenderLazy = beaconSenderLazy;
    this.enabled = enabled;
    this.visible = visible;
  }
}

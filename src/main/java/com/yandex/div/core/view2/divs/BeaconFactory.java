package com.yandex.div.core.view2.divs;

import com.yandex.android.beacon.BeaconSender;

import cd.c_2;

import rd.a_2;

public final class BeaconFactory implements c_2<Beacon> {
  private final a_2<BeaconSender> beaconProvider;

  private final a_2<Boolean> enabledProvider;

  private final a_2<Boolean> visibleProvider;

  public BeaconFactory(final a_2<BeaconSender> beaconProvider,
      final a_2<Boolean> enabledProvider,
      final a_2<Boolean> visibleProvider) {
    this.beaconProvider = beaconProvider;
    this.enabledProvider = enabledProvider;
    this.visibleProvider = visibleProvider;
  }

  public static BeaconFactory create(final a_2<BeaconSender> beaconProvider,
      final a_2<Boolean> enabledProvider,
      final a_2<Boolean> visibleProvider) {
    return new BeaconFactory(beaconProvider, enabledProvider, visibleProvider);
  }

  /**
   * Takes the sender as a bd.a_2 rather than a resolved BeaconSender, so Beacon decides when to
   * obtain it.
   */
  public static Beacon newInstance(final bd.a_2<BeaconSender> beaconProvider,
      final boolean enabledProvider, final boolean visibleProvider) {
    return new Beacon(beaconProvider, enabledProvider, visibleProvider);
  }

  @Override
  public Beacon get() {
    // cd.b_2.a turns the held a_2 into the bd.a_2 type that newInstance takes. Both Booleans are
    // unboxed, so a null from either throws NullPointerException.
    return newInstance(cd.b_2.a(beaconProvider), enabledProvider.get(), visibleProvider.get());
  }
}

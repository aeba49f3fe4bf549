/*
 * Builds a Beacon from a BeaconSender and two boolean flags, returning a new Beacon on every get()
 * call. The BeaconSender provider is not called here; instead it is wrapped in a Dagger Lazy,
 * which calls the provider on first use and reuses that result afterwards.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.android.beacon.BeaconSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeaconFactory implements Factory<Beacon> {
  private final Provider<BeaconSender> beaconProvider;

  private final Provider<Boolean> enabledProvider;

  private final Provider<Boolean> visibleProvider;

  public BeaconFactory(final Provider<BeaconSender> beaconProvider,
      final Provider<Boolean> enabledProvider,
      final Provider<Boolean> visibleProvider) {
    this.beaconProvider = beaconProvider;
    this.enabledProvider = enabledProvider;
    this.visibleProvider = visibleProvider;
  }

  public static BeaconFactory create(final Provider<BeaconSender> beaconProvider,
      final Provider<Boolean> enabledProvider,
      final Provider<Boolean> visibleProvider) {
    return new BeaconFactory(beaconProvider, enabledProvider, visibleProvider);
  }

  public static Beacon newInstance(final dagger.Lazy<BeaconSender> beaconProvider,
      final boolean enabledProvider, final boolean visibleProvider) {
    return new Beacon(beaconProvider, enabledProvider, visibleProvider);
  }

  @Override
  public Beacon get() {
    // A fresh Lazy is made on each call, so two Beacons never share a cached sender through it.
    // Both Boolean providers are unboxed here, so a null from either one throws
    // NullPointerException.
    return newInstance(dagger.internal.DoubleCheck.lazy(beaconProvider), enabledProvider.get(), visibleProvider.get());
  }
}

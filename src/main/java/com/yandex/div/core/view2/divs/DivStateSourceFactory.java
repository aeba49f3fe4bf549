/*
 * Builds a DivStateSource from an environment, a configuration, a Beacon and three boolean flags.
 * get() resolves all six providers on every call, unboxing the flags, and returns a new
 * DivStateSource. Beacon is the type BeaconFactory builds, so if that factory backs
 * beaconProvider, each call here also creates a new Beacon with its own lazily obtained
 * BeaconSender. DivStateSource in turn is taken by StateHolderFactory, DivDataBinderFactory and
 * DivViewBinderFactory.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The three Boolean flags must stay in enabled, clickable, focusable order, because swapping them
 * still compiles.
 */
public final class DivStateSourceFactory implements Factory<DivStateSource> {
  private final Provider<DivEnvironment> environmentProvider;

  private final Provider<DivConfiguration> configurationProvider;

  /**
   * Resolved on each get() before the three flags, since Java evaluates arguments left to right. A
   * Beacon is therefore already built when a null flag makes the call fail.
   */
  private final Provider<Beacon> beaconProvider;

  private final Provider<Boolean> enabledProvider;

  private final Provider<Boolean> clickableProvider;

  private final Provider<Boolean> focusableProvider;

  public DivStateSourceFactory(final Provider<DivEnvironment> environmentProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<Beacon> beaconProvider,
      final Provider<Boolean> enabledProvider,
      final Provider<Boolean> clickableProvider,
      final Provider<Boolean> focusableProvider) {
    this.environmentProvider = environmentProvider;
    this.configurationProvider = configurationProvider;
    this.beaconProvider = beaconProvider;
    this.enabledProvider = enabledProvider;
    this.clickableProvider = clickableProvider;
    this.focusableProvider = focusableProvider;
  }

  public static DivStateSourceFactory create(final Provider<DivEnvironment> environmentProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<Beacon> beaconProvider,
      final Provider<Boolean> enabledProvider,
      final Provider<Boolean> clickableProvider,
      final Provider<Boolean> focusableProvider) {
    return new DivStateSourceFactory(environmentProvider, configurationProvider, beaconProvider, enabledProvider, clickableProvider, focusableProvider);
  }

  /**
   * The flags are primitive here, so callers with resolved values skip the unboxing step that
   * get() performs.
   */
  public static DivStateSource newInstance(final DivEnvironment environmentProvider,
      final DivConfiguration configurationProvider, final Beacon beaconProvider,
      final boolean enabledProvider, final boolean clickableProvider,
      final boolean focusableProvider) {
    return new DivStateSource(environmentProvider, configurationProvider, beaconProvider, enabledProvider, clickableProvider, focusableProvider);
  }

  @Override
  public DivStateSource get() {
    // If any of the three flag providers returns null, unboxing throws NullPointerException
    // before DivStateSource is built.
    return newInstance(environmentProvider.get(), configurationProvider.get(), beaconProvider.get(), enabledProvider.get(), clickableProvider.get(), focusableProvider.get());
  }
}

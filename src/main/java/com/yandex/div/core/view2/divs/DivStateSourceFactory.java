package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivEnvironment;

import cd.c_2;

import rd.a_2;

/**
 * contextProvider holds the DivEnvironment and viewProvider the DivConfiguration. The three
 * Boolean flags must stay in enabled, clickable, focusable order, because swapping them still
 * compiles.
 */
public final class DivStateSourceFactory implements c_2<DivStateSource> {
  private final a_2<DivEnvironment> contextProvider;

  private final a_2<DivConfiguration> viewProvider;

  private final a_2<Beacon> beaconProvider;

  private final a_2<Boolean> enabledProvider;

  private final a_2<Boolean> clickableProvider;

  private final a_2<Boolean> focusableProvider;

  public DivStateSourceFactory(final a_2<DivEnvironment> contextProvider,
      final a_2<DivConfiguration> viewProvider,
      final a_2<Beacon> beaconProvider,
      final a_2<Boolean> enabledProvider,
      final a_2<Boolean> clickableProvider,
      final a_2<Boolean> focusableProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.beaconProvider = beaconProvider;
    this.enabledProvider = enabledProvider;
    this.clickableProvider = clickableProvider;
    this.focusableProvider = focusableProvider;
  }

  public static DivStateSourceFactory create(final a_2<DivEnvironment> contextProvider,
      final a_2<DivConfiguration> viewProvider,
      final a_2<Beacon> beaconProvider,
      final a_2<Boolean> enabledProvider,
      final a_2<Boolean> clickableProvider,
      final a_2<Boolean> focusableProvider) {
    return new DivStateSourceFactory(contextProvider, viewProvider, beaconProvider, enabledProvider, clickableProvider, focusableProvider);
  }

  /**
   * The three flags are primitive, so get() unboxes the Boolean values before this is called.
   */
  public static DivStateSource newInstance(final DivEnvironment contextProvider,
      final DivConfiguration viewProvider, final Beacon beaconProvider,
      final boolean enabledProvider, final boolean clickableProvider,
      final boolean focusableProvider) {
    return new DivStateSource(contextProvider, viewProvider, beaconProvider, enabledProvider, clickableProvider, focusableProvider);
  }

  @Override
  public DivStateSource get() {
    // If any of the three flag a_2 instances returns null, unboxing throws NullPointerException
    // before DivStateSource is built.
    return newInstance(contextProvider.get(), viewProvider.get(), beaconProvider.get(), enabledProvider.get(), clickableProvider.get(), focusableProvider.get());
  }
}

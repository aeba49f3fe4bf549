/*
 * Builds a DivBase around a DivComponent. get() resolves the DivComponent provider once per call
 * and passes the result to a new DivBase, so the provider decides whether DivBase instances share
 * a component.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivBaseFactory implements Factory<DivBase> {
  private final Provider<DivComponent> divProvider;

  public DivBaseFactory(final Provider<DivComponent> divProvider) {
    this.divProvider = divProvider;
  }

  public static DivBaseFactory create(final Provider<DivComponent> divProvider) {
    return new DivBaseFactory(divProvider);
  }

  public static DivBase newInstance(final DivComponent divProvider) {
    return new DivBase(divProvider);
  }

  @Override
  public DivBase get() {
    return newInstance(divProvider.get());
  }
}

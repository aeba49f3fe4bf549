/*
 * Builds a DivHolder from a DivComponent and a DivActionHandler, resolving both providers on every
 * get() and returning a new holder each time.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivHolderFactory implements Factory<DivHolder> {
  private final Provider<DivComponent> divProvider;

  /**
   * Supplies the DivActionHandler. DivActionHandlerFactory's get() builds a new handler on every
   * call, so if it backs this provider, each DivHolder gets its own handler.
   */
  private final Provider<DivActionHandler> holderProvider;

  public DivHolderFactory(final Provider<DivComponent> divProvider,
      final Provider<DivActionHandler> holderProvider) {
    this.divProvider = divProvider;
    this.holderProvider = holderProvider;
  }

  public static DivHolderFactory create(final Provider<DivComponent> divProvider,
      final Provider<DivActionHandler> holderProvider) {
    return new DivHolderFactory(divProvider, holderProvider);
  }

  public static DivHolder newInstance(final DivComponent divProvider,
      final DivActionHandler holderProvider) {
    return new DivHolder(divProvider, holderProvider);
  }

  @Override
  public DivHolder get() {
    return newInstance(divProvider.get(), holderProvider.get());
  }
}

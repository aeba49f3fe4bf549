/*
 * Builds a DivDataHolder from a DivComponent, a DivViewBindingHelper, a DataSource and a boolean
 * flag. get() resolves all four providers on every call, unboxing the Boolean, and passes them in
 * the same order to newInstance.
 */
package com.yandex.div.core.view2.divs;

import fb.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivDataHolderFactory implements Factory<DivDataHolder> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final Provider<DataSource> dataProvider;

  /**
   * This boxed flag is unboxed on each get(), so a provider that returns null makes get() throw
   * NullPointerException instead of building a holder.
   */
  private final Provider<Boolean> enabledProvider;

  public DivDataHolderFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<DataSource> dataProvider,
      final Provider<Boolean> enabledProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivDataHolderFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<DataSource> dataProvider,
      final Provider<Boolean> enabledProvider) {
    return new DivDataHolderFactory(divProvider, viewProvider, dataProvider, enabledProvider);
  }

  /**
   * Static path for callers that already hold resolved values. It takes the flag as a primitive,
   * so no null can arrive for it here.
   */
  public static DivDataHolder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final DataSource dataProvider,
      final boolean enabledProvider) {
    return new DivDataHolder(divProvider, viewProvider, dataProvider, enabledProvider);
  }

  @Override
  public DivDataHolder get() {
    return newInstance(divProvider.get(), viewProvider.get(), dataProvider.get(), enabledProvider.get());
  }
}

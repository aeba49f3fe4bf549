package com.yandex.div.core.view2.divs;

import fb.DataSource;

import cd.c_2;

import rd.a_2;

public final class DivDataHolderFactory implements c_2<DivDataHolder> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final a_2<DataSource> dataProvider;

  private final a_2<Boolean> enabledProvider;

  public DivDataHolderFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<DataSource> dataProvider,
      final a_2<Boolean> enabledProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivDataHolderFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<DataSource> dataProvider,
      final a_2<Boolean> enabledProvider) {
    return new DivDataHolderFactory(divProvider, viewProvider, dataProvider, enabledProvider);
  }

  /**
   * enabledProvider is a primitive boolean here, so the Boolean from the held a_2 is unboxed in
   * get().
   */
  public static DivDataHolder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final DataSource dataProvider,
      final boolean enabledProvider) {
    return new DivDataHolder(divProvider, viewProvider, dataProvider, enabledProvider);
  }

  @Override
  public DivDataHolder get() {
    // A null from enabledProvider.get() throws NullPointerException on unboxing, before any
    // DivDataHolder is built.
    return newInstance(divProvider.get(), viewProvider.get(), dataProvider.get(), enabledProvider.get());
  }
}

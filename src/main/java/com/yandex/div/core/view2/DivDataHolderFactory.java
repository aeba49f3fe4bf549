package com.yandex.div.core.view2;

import inject.Provider;
import items.DivDataItem;
import provider.ProviderSource;

public final class DivDataHolderFactory implements Provider<DivDataHolder> {
  private final ProviderSource<DivDataItem> firstProvider;

  private final ProviderSource<DivDataItem> secondProvider;

  public DivDataHolderFactory(final ProviderSource<DivDataItem> firstProvider,
      final ProviderSource<DivDataItem> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DivDataHolderFactory create(final ProviderSource<DivDataItem> firstProvider,
      final ProviderSource<DivDataItem> secondProvider) {
    return new DivDataHolderFactory(firstProvider, secondProvider);
  }

  /**
   * Both parameters share the type DivDataItem, so swapping first and second compiles silently;
   * keep first before second everywhere.
   */
  public static DivDataHolder provide(final DivDataItem first, final DivDataItem second) {
    return new DivDataHolder(first, second);
  }

  @Override
  public DivDataHolder get() {
    // firstProvider is always queried before secondProvider, and a new holder is built each time.
    return provide(firstProvider.get(), secondProvider.get());
  }
}

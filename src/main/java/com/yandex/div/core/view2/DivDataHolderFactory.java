/*
 * Pairs two DivDataItem values into a new DivDataHolder on each get call, taking one value from
 * each of two providers of the same type.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;
import items.DivDataItem;

public final class DivDataHolderFactory implements Provider<DivDataHolder> {
  private final Provider<DivDataItem> firstProvider;

  private final Provider<DivDataItem> secondProvider;

  public DivDataHolderFactory(final Provider<DivDataItem> firstProvider,
      final Provider<DivDataItem> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DivDataHolderFactory create(final Provider<DivDataItem> firstProvider,
      final Provider<DivDataItem> secondProvider) {
    return new DivDataHolderFactory(firstProvider, secondProvider);
  }

  public static DivDataHolder provide(final DivDataItem first, final DivDataItem second) {
    return new DivDataHolder(first, second);
  }

  @Override
  public DivDataHolder get() {
    // Both fields share one type, so swapping them at construction would still compile yet reverse
    // the pair; firstProvider is read first.
    return provide(firstProvider.get(), secondProvider.get());
  }
}

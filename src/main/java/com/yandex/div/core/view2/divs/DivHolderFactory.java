package com.yandex.div.core.view2.divs;

import cd.c_2;

import rd.a_2;

public final class DivHolderFactory implements c_2<DivHolder> {
  private final a_2<DivComponent> divProvider;

  private final a_2<DivActionHandler> holderProvider;

  public DivHolderFactory(final a_2<DivComponent> divProvider,
      final a_2<DivActionHandler> holderProvider) {
    this.divProvider = divProvider;
    this.holderProvider = holderProvider;
  }

  public static DivHolderFactory create(final a_2<DivComponent> divProvider,
      final a_2<DivActionHandler> holderProvider) {
    return new DivHolderFactory(divProvider, holderProvider);
  }

  public static DivHolder newInstance(final DivComponent divProvider,
      final DivActionHandler holderProvider) {
    return new DivHolder(divProvider, holderProvider);
  }

  @Override
  public DivHolder get() {
    // holderProvider supplies the DivActionHandler. Each get() yields a new DivHolder built from
    // dependencies resolved at that call.
    return newInstance(divProvider.get(), holderProvider.get());
  }
}

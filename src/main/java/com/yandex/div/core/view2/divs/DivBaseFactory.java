package com.yandex.div.core.view2.divs;

import cd.c_2;

import rd.a_2;

/**
 * DivBase depends only on DivComponent, and each get() wraps a newly resolved one.
 */
public final class DivBaseFactory implements c_2<DivBase> {
  private final a_2<DivComponent> divProvider;

  public DivBaseFactory(final a_2<DivComponent> divProvider) {
    this.divProvider = divProvider;
  }

  public static DivBaseFactory create(final a_2<DivComponent> divProvider) {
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

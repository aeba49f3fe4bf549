package com.yandex.div.core.view2.divs;

import fb.DataSource;

import cd.c_2;

import rd.a_2;

/**
 * Each get() builds a new DivScope around the DataSource resolved at that call.
 */
public final class DivScopeFactory implements c_2<DivScope> {
  private final a_2<DataSource> provider;

  public DivScopeFactory(final a_2<DataSource> provider) {
    this.provider = provider;
  }

  public static DivScopeFactory create(final a_2<DataSource> provider) {
    return new DivScopeFactory(provider);
  }

  public static DivScope newInstance(final DataSource provider) {
    return new DivScope(provider);
  }

  @Override
  public DivScope get() {
    return newInstance(provider.get());
  }
}

package com.yandex.div.core.view2.divs;

import rd.a_2;

import cd.c_2;

import com.yandex.div.core.view2.DivViewController;

import db.DivVariableSource;

import ib.ContentLoader;

/**
 * Builds the DivComponent that many factories here take as their first dependency. pProvider holds
 * the DivScope, dProvider the ContentLoader, dbProvider the DivVariableSource and zProvider the
 * StateHolder.
 */
public final class DivComponentFactory implements c_2<DivComponent> {
  private final a_2<DivScope> pProvider;

  private final a_2<ContentLoader> dProvider;

  private final a_2<DivVariableSource> dbProvider;

  private final a_2<StateHolder> zProvider;

  private final a_2<DivViewController> viewProvider;

  public DivComponentFactory(final a_2<DivScope> pProvider,
      final a_2<ContentLoader> dProvider,
      final a_2<DivVariableSource> dbProvider, final a_2<StateHolder> zProvider,
      final a_2<DivViewController> viewProvider) {
    this.pProvider = pProvider;
    this.dProvider = dProvider;
    this.dbProvider = dbProvider;
    this.zProvider = zProvider;
    this.viewProvider = viewProvider;
  }

  public static DivComponentFactory create(final a_2<DivScope> pProvider,
      final a_2<ContentLoader> dProvider,
      final a_2<DivVariableSource> dbProvider,
      final a_2<StateHolder> zProvider,
      final a_2<DivViewController> viewProvider) {
    return new DivComponentFactory(pProvider, dProvider, dbProvider, zProvider, viewProvider);
  }

  public static DivComponent newInstance(final DivScope pProvider,
      final ContentLoader dProvider, final DivVariableSource dbProvider,
      final StateHolder zProvider, final DivViewController viewProvider) {
    return new DivComponent(pProvider, dProvider, dbProvider, zProvider, viewProvider);
  }

  @Override
  public DivComponent get() {
    // Each call resolves all five dependencies, in argument order, so every DivComponent is built
    // from values fetched at that call.
    return newInstance(pProvider.get(), dProvider.get(), dbProvider.get(), zProvider.get(), viewProvider.get());
  }
}

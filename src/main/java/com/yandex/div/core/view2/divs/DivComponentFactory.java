package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.yandex.div.core.view2.DivViewController;

import expressions.DivVariableSource;

import ib.ContentLoader;

/**
 * Builds the DivComponent that many factories here take as their first dependency. pProvider holds
 * the DivScope, dProvider the ContentLoader, dbProvider the DivVariableSource and zProvider the
 * StateHolder.
 */
public final class DivComponentFactory implements Factory<DivComponent> {
  private final Provider<DivScope> pProvider;

  private final Provider<ContentLoader> dProvider;

  private final Provider<DivVariableSource> dbProvider;

  private final Provider<StateHolder> zProvider;

  private final Provider<DivViewController> viewProvider;

  public DivComponentFactory(final Provider<DivScope> pProvider,
      final Provider<ContentLoader> dProvider,
      final Provider<DivVariableSource> dbProvider, final Provider<StateHolder> zProvider,
      final Provider<DivViewController> viewProvider) {
    this.pProvider = pProvider;
    this.dProvider = dProvider;
    this.dbProvider = dbProvider;
    this.zProvider = zProvider;
    this.viewProvider = viewProvider;
  }

  public static DivComponentFactory create(final Provider<DivScope> pProvider,
      final Provider<ContentLoader> dProvider,
      final Provider<DivVariableSource> dbProvider,
      final Provider<StateHolder> zProvider,
      final Provider<DivViewController> viewProvider) {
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

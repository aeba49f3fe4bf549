/*
 * Assembles a DivComponent from a scope, a content loader, a variable source, a state holder and a
 * view controller. The constructor and create() only store the five providers. get() resolves all
 * of them left to right and hands them to newInstance, which passes them on in the same order. The
 * DivScope input is the type DivScopeFactory builds from a DataSource, and the StateHolder input
 * is the type StateHolderFactory builds from a DivStateSource.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.yandex.div.core.view2.DivViewController;

import expressions.DivVariableSource;

import ib.ContentLoader;

/**
 * Builds the DivComponent that many factories here take as their first dependency.
 */
public final class DivComponentFactory implements Factory<DivComponent> {
  private final Provider<DivScope> scopeProvider;

  private final Provider<ContentLoader> contentLoaderProvider;

  private final Provider<DivVariableSource> variableSourceProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DivViewController> viewProvider;

  public DivComponentFactory(final Provider<DivScope> scopeProvider,
      final Provider<ContentLoader> contentLoaderProvider,
      final Provider<DivVariableSource> variableSourceProvider, final Provider<StateHolder> stateHolderProvider,
      final Provider<DivViewController> viewProvider) {
    this.scopeProvider = scopeProvider;
    this.contentLoaderProvider = contentLoaderProvider;
    this.variableSourceProvider = variableSourceProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Neither of them calls get() on any provider,
   * so creating this factory resolves no dependency.
   */
  public static DivComponentFactory create(final Provider<DivScope> scopeProvider,
      final Provider<ContentLoader> contentLoaderProvider,
      final Provider<DivVariableSource> variableSourceProvider,
      final Provider<StateHolder> stateHolderProvider,
      final Provider<DivViewController> viewProvider) {
    return new DivComponentFactory(scopeProvider, contentLoaderProvider, variableSourceProvider, stateHolderProvider, viewProvider);
  }

  public static DivComponent newInstance(final DivScope scopeProvider,
      final ContentLoader contentLoaderProvider, final DivVariableSource variableSourceProvider,
      final StateHolder stateHolderProvider, final DivViewController viewProvider) {
    return new DivComponent(scopeProvider, contentLoaderProvider, variableSourceProvider, stateHolderProvider, viewProvider);
  }

  /**
   * Every call resolves the five providers again and returns a new DivComponent. Whether the
   * dependencies themselves are shared depends on the providers passed in.
   */
  @Override
  public DivComponent get() {
    return newInstance(scopeProvider.get(), contentLoaderProvider.get(), variableSourceProvider.get(), stateHolderProvider.get(), viewProvider.get());
  }
}

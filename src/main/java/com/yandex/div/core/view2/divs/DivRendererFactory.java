/*
 * Builds a DivRenderer from a DivComponent, a DataSource, a DivViewStateHelper and an
 * ErrorReporter. The constructor and create() store the providers, and get() resolves all four and
 * returns a new renderer on every call. StickerPackDetailsBindingFactory takes the same four types
 * in the same order.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.view2.errors.ErrorReporter;

import fb.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivRendererFactory implements Factory<DivRenderer> {
  private final Provider<DivComponent> divProvider;

  private final Provider<DataSource> dataProvider;

  private final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider;

  private final Provider<ErrorReporter> errorsProvider;

  public DivRendererFactory(final Provider<DivComponent> divProvider,
      final Provider<DataSource> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final Provider<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivRendererFactory create(final Provider<DivComponent> divProvider,
      final Provider<DataSource> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final Provider<ErrorReporter> errorsProvider) {
    return new DivRendererFactory(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  /**
   * Static builder for already resolved values. It only calls the DivRenderer constructor with the
   * same argument order.
   */
  public static DivRenderer newInstance(final DivComponent divProvider, final DataSource dataProvider,
      final com.yandex.div.core.view2.DivViewStateHelper viewProvider, final ErrorReporter errorsProvider) {
    return new DivRenderer(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  /**
   * Resolution runs left to right with no caching in this class, so two get() calls resolve the
   * DataSource provider twice.
   */
  @Override
  public DivRenderer get() {
    return newInstance(divProvider.get(), dataProvider.get(), viewProvider.get(), errorsProvider.get());
  }
}

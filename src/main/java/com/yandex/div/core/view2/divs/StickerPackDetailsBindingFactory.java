/*
 * Builds a StickerPackDetailsBinding from a DivComponent, a DataSource, a DivViewStateHelper and
 * an ErrorReporter, the same four types in the same order as DivRendererFactory. Each get()
 * resolves all four providers left to right and returns a new binding.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.view2.errors.ErrorReporter;

import fb.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerPackDetailsBindingFactory implements Factory<StickerPackDetailsBinding> {
  private final Provider<DivComponent> divProvider;

  /**
   * Supplies the DataSource. DivScopeFactory and DivDataHolderFactory also take this type, and
   * whether they share one instance depends on the providers.
   */
  private final Provider<DataSource> dataProvider;

  private final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider;

  private final Provider<ErrorReporter> errorsProvider;

  public StickerPackDetailsBindingFactory(final Provider<DivComponent> divProvider,
      final Provider<DataSource> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final Provider<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
    this.errorsProvider = errorsProvider;
  }

  public static StickerPackDetailsBindingFactory create(final Provider<DivComponent> divProvider,
      final Provider<DataSource> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final Provider<ErrorReporter> errorsProvider) {
    return new StickerPackDetailsBindingFactory(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  /**
   * Static counterpart of get() for resolved values. It forwards its arguments to the constructor
   * without checks of its own, so nulls pass straight through to it.
   */
  public static StickerPackDetailsBinding newInstance(final DivComponent divProvider,
      final DataSource dataProvider,
      final com.yandex.div.core.view2.DivViewStateHelper viewProvider, final ErrorReporter errorsProvider) {
    return new StickerPackDetailsBinding(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  @Override
  public StickerPackDetailsBinding get() {
    return newInstance(divProvider.get(), dataProvider.get(), viewProvider.get(), errorsProvider.get());
  }
}

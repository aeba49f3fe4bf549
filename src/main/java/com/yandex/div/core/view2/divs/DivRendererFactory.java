package com.yandex.div.core.view2.divs;

import com.yandex.div.core.view2.errors.ErrorReporter;

import fb.DataSource;

import cd.c_2;

import rd.a_2;

/**
 * Takes the same dependency types in the same order as StickerPackDetailsBindingFactory, but
 * builds a DivRenderer. Keep each list matched to its own constructor.
 */
public final class DivRendererFactory implements c_2<DivRenderer> {
  private final a_2<DivComponent> divProvider;

  private final a_2<DataSource> dataProvider;

  private final a_2<com.yandex.div.core.view2.DivViewStateHelper> viewProvider;

  private final a_2<ErrorReporter> errorsProvider;

  public DivRendererFactory(final a_2<DivComponent> divProvider,
      final a_2<DataSource> dataProvider,
      final a_2<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final a_2<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivRendererFactory create(final a_2<DivComponent> divProvider,
      final a_2<DataSource> dataProvider,
      final a_2<com.yandex.div.core.view2.DivViewStateHelper> viewProvider,
      final a_2<ErrorReporter> errorsProvider) {
    return new DivRendererFactory(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  public static DivRenderer newInstance(final DivComponent divProvider, final DataSource dataProvider,
      final com.yandex.div.core.view2.DivViewStateHelper viewProvider, final ErrorReporter errorsProvider) {
    return new DivRenderer(divProvider, dataProvider, viewProvider, errorsProvider);
  }

  @Override
  public DivRenderer get() {
    // Each get() resolves all four dependencies again, so no DivRenderer is reused between calls.
    return newInstance(divProvider.get(), dataProvider.get(), viewProvider.get(), errorsProvider.get());
  }
}

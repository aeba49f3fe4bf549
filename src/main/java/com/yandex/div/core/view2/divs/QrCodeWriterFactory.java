package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivContextHandler;
import com.yandex.div.core.DivViewHandler;

import expressions.DivVariableSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * contextProvider holds the DivContextHandler, viewProvider the DivViewHandler and dataProvider
 * the DivVariableSource.
 */
public final class QrCodeWriterFactory implements Factory<QrCodeWriter> {
  private final Provider<DivComponent> divProvider;

  private final Provider<DivContextHandler> contextProvider;

  private final Provider<DivViewHandler> viewProvider;

  private final Provider<DivVariableSource> dataProvider;

  public QrCodeWriterFactory(final Provider<DivComponent> divProvider,
      final Provider<DivContextHandler> contextProvider,
      final Provider<DivViewHandler> viewProvider,
      final Provider<DivVariableSource> dataProvider) {
    this.divProvider = divProvider;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
  }

  public static QrCodeWriterFactory create(final Provider<DivComponent> divProvider,
      final Provider<DivContextHandler> contextProvider,
      final Provider<DivViewHandler> viewProvider,
      final Provider<DivVariableSource> dataProvider) {
    return new QrCodeWriterFactory(divProvider, contextProvider, viewProvider, dataProvider);
  }

  public static QrCodeWriter newInstance(final DivComponent divProvider,
      final DivContextHandler contextProvider, final DivViewHandler viewProvider,
      final DivVariableSource dataProvider) {
    return new QrCodeWriter(divProvider, contextProvider, viewProvider, dataProvider);
  }

  @Override
  public QrCodeWriter get() {
    // All four dependencies are resolved again for each QrCodeWriter, left to right.
    return newInstance(divProvider.get(), contextProvider.get(), viewProvider.get(), dataProvider.get());
  }
}

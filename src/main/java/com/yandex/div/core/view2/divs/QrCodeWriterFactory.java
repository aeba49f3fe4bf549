package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivContextHandler;
import com.yandex.div.core.DivViewHandler;

import db.DivVariableSource;

import rd.a_2;

import cd.c_2;

/**
 * contextProvider holds the DivContextHandler, viewProvider the DivViewHandler and dataProvider
 * the DivVariableSource.
 */
public final class QrCodeWriterFactory implements c_2<QrCodeWriter> {
  private final a_2<DivComponent> divProvider;

  private final a_2<DivContextHandler> contextProvider;

  private final a_2<DivViewHandler> viewProvider;

  private final a_2<DivVariableSource> dataProvider;

  public QrCodeWriterFactory(final a_2<DivComponent> divProvider,
      final a_2<DivContextHandler> contextProvider,
      final a_2<DivViewHandler> viewProvider,
      final a_2<DivVariableSource> dataProvider) {
    this.divProvider = divProvider;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.dataProvider = dataProvider;
  }

  public static QrCodeWriterFactory create(final a_2<DivComponent> divProvider,
      final a_2<DivContextHandler> contextProvider,
      final a_2<DivViewHandler> viewProvider,
      final a_2<DivVariableSource> dataProvider) {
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

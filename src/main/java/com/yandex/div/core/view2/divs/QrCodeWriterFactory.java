/*
 * Builds a QrCodeWriter from a DivComponent, a DivContextHandler, a DivViewHandler and a
 * DivVariableSource. get() resolves all four providers on every call and returns a new writer,
 * while the constructor and create() only store them. DivVariableSource is also one of
 * DivComponentFactory's inputs, so whether the writer and its component get the same instance
 * depends on the providers.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivContextHandler;
import com.yandex.div.core.DivViewHandler;

import expressions.DivVariableSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QrCodeWriterFactory implements Factory<QrCodeWriter> {
  private final Provider<DivComponent> divProvider;

  private final Provider<DivContextHandler> contextHandlerProvider;

  private final Provider<DivViewHandler> viewHandlerProvider;

  private final Provider<DivVariableSource> variableSourceProvider;

  public QrCodeWriterFactory(final Provider<DivComponent> divProvider,
      final Provider<DivContextHandler> contextHandlerProvider,
      final Provider<DivViewHandler> viewHandlerProvider,
      final Provider<DivVariableSource> variableSourceProvider) {
    this.divProvider = divProvider;
    this.contextHandlerProvider = contextHandlerProvider;
    this.viewHandlerProvider = viewHandlerProvider;
    this.variableSourceProvider = variableSourceProvider;
  }

  public static QrCodeWriterFactory create(final Provider<DivComponent> divProvider,
      final Provider<DivContextHandler> contextHandlerProvider,
      final Provider<DivViewHandler> viewHandlerProvider,
      final Provider<DivVariableSource> variableSourceProvider) {
    return new QrCodeWriterFactory(divProvider, contextHandlerProvider, viewHandlerProvider, variableSourceProvider);
  }

  public static QrCodeWriter newInstance(final DivComponent divProvider,
      final DivContextHandler contextHandlerProvider, final DivViewHandler viewHandlerProvider,
      final DivVariableSource variableSourceProvider) {
    return new QrCodeWriter(divProvider, contextHandlerProvider, viewHandlerProvider, variableSourceProvider);
  }

  @Override
  public QrCodeWriter get() {
    // Resolution runs left to right. A provider that throws stops get() before QrCodeWriter is
    // built.
    return newInstance(divProvider.get(), contextHandlerProvider.get(), viewHandlerProvider.get(), variableSourceProvider.get());
  }
}

package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dependency types and order match DivEventHandlerFactory. expressionProvider holds the
 * VariableBinder, and errorsProvider the ErrorReporter.
 */
public final class DivExpressionFactory implements Factory<DivExpression> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final Provider<VariableBinder> expressionProvider;

  private final Provider<ErrorReporter> errorsProvider;

  public DivExpressionFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> expressionProvider,
      final Provider<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivExpressionFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> expressionProvider,
      final Provider<ErrorReporter> errorsProvider) {
    return new DivExpressionFactory(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  public static DivExpression newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final VariableBinder expressionProvider,
      final ErrorReporter errorsProvider) {
    return new DivExpression(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  @Override
  public DivExpression get() {
    // Resolution runs left to right, so if a later get() fails, the earlier ones have already run.
    return newInstance(divProvider.get(), viewProvider.get(), expressionProvider.get(), errorsProvider.get());
  }
}

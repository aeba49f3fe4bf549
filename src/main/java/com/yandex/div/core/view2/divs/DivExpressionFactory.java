package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import cd.c_2;

import rd.a_2;

/**
 * Dependency types and order match DivEventHandlerFactory. expressionProvider holds the
 * VariableBinder, and errorsProvider the ErrorReporter.
 */
public final class DivExpressionFactory implements c_2<DivExpression> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final a_2<VariableBinder> expressionProvider;

  private final a_2<ErrorReporter> errorsProvider;

  public DivExpressionFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<VariableBinder> expressionProvider,
      final a_2<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivExpressionFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<VariableBinder> expressionProvider,
      final a_2<ErrorReporter> errorsProvider) {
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

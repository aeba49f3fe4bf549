package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import cd.c_2;

import rd.a_2;

/**
 * Takes the same dependency types in the same order as DivExpressionFactory, but builds a
 * DivEventHandler. The two lists change independently.
 */
public final class DivEventHandlerFactory implements c_2<DivEventHandler> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final a_2<VariableBinder> expressionProvider;

  private final a_2<ErrorReporter> errorsProvider;

  public DivEventHandlerFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<VariableBinder> expressionProvider,
      final a_2<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivEventHandlerFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final a_2<VariableBinder> expressionProvider,
      final a_2<ErrorReporter> errorsProvider) {
    return new DivEventHandlerFactory(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  public static DivEventHandler newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final VariableBinder expressionProvider,
      final ErrorReporter errorsProvider) {
    return new DivEventHandler(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  @Override
  public DivEventHandler get() {
    // All four dependencies are resolved on each call, so each handler gets whatever the four a_2
    // instances return at that moment.
    return newInstance(divProvider.get(), viewProvider.get(), expressionProvider.get(), errorsProvider.get());
  }
}

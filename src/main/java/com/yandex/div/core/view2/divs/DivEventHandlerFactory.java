/*
 * Builds a DivEventHandler from a DivComponent, a DivViewBindingHelper, a VariableBinder and an
 * ErrorReporter. The providers are stored at construction, and all four are resolved on each
 * get(), which returns a new handler every time. DivExpressionFactory takes the same four types in
 * the same order.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivEventHandlerFactory implements Factory<DivEventHandler> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  /**
   * Supplies the VariableBinder, which is passed as the third argument to newInstance and the
   * DivEventHandler constructor.
   */
  private final Provider<VariableBinder> expressionProvider;

  private final Provider<ErrorReporter> errorsProvider;

  public DivEventHandlerFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> expressionProvider,
      final Provider<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.expressionProvider = expressionProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivEventHandlerFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> expressionProvider,
      final Provider<ErrorReporter> errorsProvider) {
    return new DivEventHandlerFactory(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  public static DivEventHandler newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final VariableBinder expressionProvider,
      final ErrorReporter errorsProvider) {
    return new DivEventHandler(divProvider, viewProvider, expressionProvider, errorsProvider);
  }

  /**
   * Resolves the providers in declaration order. A failure in any of them propagates out of get(),
   * and no handler is built.
   */
  @Override
  public DivEventHandler get() {
    return newInstance(divProvider.get(), viewProvider.get(), expressionProvider.get(), errorsProvider.get());
  }
}

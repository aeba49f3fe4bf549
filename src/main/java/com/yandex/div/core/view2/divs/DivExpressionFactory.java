/*
 * Builds a DivExpression from a DivComponent, a DivViewBindingHelper, a VariableBinder and an
 * ErrorReporter. Each get() resolves the four providers in field order and returns a new
 * DivExpression, while the constructor and create() only store them.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dependency types and order match DivEventHandlerFactory.
 */
public final class DivExpressionFactory implements Factory<DivExpression> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider;

  private final Provider<VariableBinder> variableBinderProvider;

  private final Provider<ErrorReporter> errorsProvider;

  public DivExpressionFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> variableBinderProvider,
      final Provider<ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.variableBinderProvider = variableBinderProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivExpressionFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivViewBindingHelper> viewProvider,
      final Provider<VariableBinder> variableBinderProvider,
      final Provider<ErrorReporter> errorsProvider) {
    return new DivExpressionFactory(divProvider, viewProvider, variableBinderProvider, errorsProvider);
  }

  /**
   * Takes already resolved values, so callers without providers can build a DivExpression
   * directly. It forwards them unchanged to the constructor.
   */
  public static DivExpression newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivViewBindingHelper viewProvider, final VariableBinder variableBinderProvider,
      final ErrorReporter errorsProvider) {
    return new DivExpression(divProvider, viewProvider, variableBinderProvider, errorsProvider);
  }

  /**
   * A new DivExpression is returned on every call. Whether its four dependencies are shared
   * between results depends on the providers, not on this factory.
   */
  @Override
  public DivExpression get() {
    return newInstance(divProvider.get(), viewProvider.get(), variableBinderProvider.get(), errorsProvider.get());
  }
}

/*
 * Builds a VariableController from an ErrorCollector and an ExpressionResolver. Each get call
 * takes one value from each of the two stored providers, collector first, and hands them to
 * provide. provide constructs a new controller every time, so this class never shares one
 * controller between calls.
 */
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.ExpressionResolver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import javax.inject.Provider;

public final class VariableControllerFactory implements Provider<VariableController> {
  /**
   * Read first in get, before the resolver provider, which matters if either provider throws.
   */
  private final Provider<ErrorCollector> errorCollectorProvider;

  private final Provider<ExpressionResolver> expressionResolverProvider;

  public VariableControllerFactory(final Provider<ErrorCollector> errorCollectorProvider,
      final Provider<ExpressionResolver> expressionResolverProvider) {
    this.errorCollectorProvider = errorCollectorProvider;
    this.expressionResolverProvider = expressionResolverProvider;
  }

  public static VariableControllerFactory create(
      final Provider<ErrorCollector> errorCollectorProvider,
      final Provider<ExpressionResolver> expressionResolverProvider) {
    return new VariableControllerFactory(errorCollectorProvider, expressionResolverProvider);
  }

  /**
   * Lets a caller that already holds both values build a controller without any provider.
   */
  public static VariableController provide(final ErrorCollector errorCollector,
      final ExpressionResolver expressionResolver) {
    return new VariableController(errorCollector, expressionResolver);
  }

  @Override
  public VariableController get() {
    return provide(errorCollectorProvider.get(), expressionResolverProvider.get());
  }
}

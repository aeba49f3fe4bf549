/*
 * Turns an ErrorCollector and an ExpressionResolver into a VariableProvider. get resolves the
 * collector provider and then the resolver provider, and passes both to provide. A fresh
 * VariableProvider is constructed on every call; nothing is cached in this class.
 */
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.ExpressionResolver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import javax.inject.Provider;

public final class VariableProviderFactory implements Provider<VariableProvider> {
  /**
   * Asked before the resolver provider on each get call, so a failure here stops the call early.
   */
  private final Provider<ErrorCollector> errorCollectorProvider;

  private final Provider<ExpressionResolver> expressionResolverProvider;

  public VariableProviderFactory(final Provider<ErrorCollector> errorCollectorProvider,
      final Provider<ExpressionResolver> expressionResolverProvider) {
    this.errorCollectorProvider = errorCollectorProvider;
    this.expressionResolverProvider = expressionResolverProvider;
  }

  public static VariableProviderFactory create(
      final Provider<ErrorCollector> errorCollectorProvider,
      final Provider<ExpressionResolver> expressionResolverProvider) {
    return new VariableProviderFactory(errorCollectorProvider, expressionResolverProvider);
  }

  /**
   * Usable directly when both dependencies are already resolved.
   */
  public static VariableProvider provide(final ErrorCollector errorCollector,
      final ExpressionResolver expressionResolver) {
    return new VariableProvider(errorCollector, expressionResolver);
  }

  @Override
  public VariableProvider get() {
    return provide(errorCollectorProvider.get(), expressionResolverProvider.get());
  }
}

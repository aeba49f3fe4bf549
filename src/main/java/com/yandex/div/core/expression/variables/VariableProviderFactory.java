package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.ExpressionResolver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import inject.Provider;
import provider.ProviderSource;

/**
 * Builds a new VariableProvider on every get; this factory keeps no instance of its own.
 */
public final class VariableProviderFactory implements Provider<VariableProvider> {
  private final ProviderSource<ErrorCollector> errorCollectorProvider;

  private final ProviderSource<ExpressionResolver> expressionResolverProvider;

  public VariableProviderFactory(final ProviderSource<ErrorCollector> errorCollectorProvider,
      final ProviderSource<ExpressionResolver> expressionResolverProvider) {
    this.errorCollectorProvider = errorCollectorProvider;
    this.expressionResolverProvider = expressionResolverProvider;
  }

  public static VariableProviderFactory create(
      final ProviderSource<ErrorCollector> errorCollectorProvider,
      final ProviderSource<ExpressionResolver> expressionResolverProvider) {
    return new VariableProviderFactory(errorCollectorProvider, expressionResolverProvider);
  }

  public static VariableProvider provide(final ErrorCollector errorCollector,
      final ExpressionResolver expressionResolver) {
    return new VariableProvider(errorCollector, expressionResolver);
  }

  @Override
  public VariableProvider get() {
    // Java evaluates arguments left to right, so the error collector is fetched before the
    // expression resolver.
    return provide(errorCollectorProvider.get(), expressionResolverProvider.get());
  }
}

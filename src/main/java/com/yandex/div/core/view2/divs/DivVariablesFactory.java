package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds one DivVariables per get() call. Despite its name, configProvider holds the
 * DivEnvironment, not a DivConfiguration.
 */
public final class DivVariablesFactory implements Factory<DivVariables> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider;

  private final Provider<com.yandex.div.core.DivEnvironment> configProvider;

  public DivVariablesFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final Provider<com.yandex.div.core.DivEnvironment> configProvider) {
    this.divProvider = divProvider;
    this.variablesProvider = variablesProvider;
    this.configProvider = configProvider;
  }

  public static DivVariablesFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final Provider<com.yandex.div.core.DivEnvironment> configProvider) {
    return new DivVariablesFactory(divProvider, variablesProvider, configProvider);
  }

  public static DivVariables newInstance(final DivComponent divProvider,
      final com.yandex.div.core.expression.variables.VariablesHolder variablesProvider,
      final com.yandex.div.core.DivEnvironment configProvider) {
    return new DivVariables(divProvider, variablesProvider, configProvider);
  }

  @Override
  public DivVariables get() {
    // All three dependencies are fetched again for each instance, in argument order.
    return newInstance(divProvider.get(), variablesProvider.get(), configProvider.get());
  }
}

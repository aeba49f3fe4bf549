package com.yandex.div.core.view2.divs;

import cd.c_2;

import rd.a_2;

/**
 * Builds one DivVariables per get() call. Despite its name, configProvider holds the
 * DivEnvironment, not a DivConfiguration.
 */
public final class DivVariablesFactory implements c_2<DivVariables> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider;

  private final a_2<com.yandex.div.core.DivEnvironment> configProvider;

  public DivVariablesFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final a_2<com.yandex.div.core.DivEnvironment> configProvider) {
    this.divProvider = divProvider;
    this.variablesProvider = variablesProvider;
    this.configProvider = configProvider;
  }

  public static DivVariablesFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final a_2<com.yandex.div.core.DivEnvironment> configProvider) {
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

/*
 * Creates DivVariables from a DivComponent, a VariablesHolder and a DivEnvironment, resolving all
 * three providers in that order inside get(). The constructor and create() only store the
 * providers, so no dependency is touched until the first get().
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds one DivVariables per get() call.
 */
public final class DivVariablesFactory implements Factory<DivVariables> {
  private final Provider<DivComponent> divProvider;

  /**
   * Supplies the VariablesHolder. DivVisibilityHandlerFactory takes the same type, so both can see
   * one holder if their providers return the same instance.
   */
  private final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider;

  private final Provider<com.yandex.div.core.DivEnvironment> environmentProvider;

  public DivVariablesFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final Provider<com.yandex.div.core.DivEnvironment> environmentProvider) {
    this.divProvider = divProvider;
    this.variablesProvider = variablesProvider;
    this.environmentProvider = environmentProvider;
  }

  public static DivVariablesFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.expression.variables.VariablesHolder> variablesProvider,
      final Provider<com.yandex.div.core.DivEnvironment> environmentProvider) {
    return new DivVariablesFactory(divProvider, variablesProvider, environmentProvider);
  }

  /**
   * Resolved-value counterpart of get(). It passes its three arguments unchanged to the
   * DivVariables constructor.
   */
  public static DivVariables newInstance(final DivComponent divProvider,
      final com.yandex.div.core.expression.variables.VariablesHolder variablesProvider,
      final com.yandex.div.core.DivEnvironment environmentProvider) {
    return new DivVariables(divProvider, variablesProvider, environmentProvider);
  }

  @Override
  public DivVariables get() {
    return newInstance(divProvider.get(), variablesProvider.get(), environmentProvider.get());
  }
}

package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.expression.variables.VariablesHolder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import eb.BindingHelper;

import rd.a_2;

import cd.c_2;

/**
 * Builds one DivVisibilityHandler per get(). The last dependency is a Boolean flag that is unboxed
 * to a boolean.
 */
public final class DivVisibilityHandlerFactory implements c_2<DivVisibilityHandler> {
  private final a_2<DivComponent> divProvider;

  private final a_2<DivConfiguration> configProvider;

  private final a_2<BindingHelper> bindingProvider;

  private final a_2<VariablesHolder> variablesProvider;

  private final a_2<ErrorReporter> errorsProvider;

  private final a_2<Boolean> enabledProvider;

  public DivVisibilityHandlerFactory(final a_2<DivComponent> divProvider,
      final a_2<DivConfiguration> configProvider,
      final a_2<BindingHelper> bindingProvider,
      final a_2<VariablesHolder> variablesProvider,
      final a_2<ErrorReporter> errorsProvider,
      final a_2<Boolean> enabledProvider) {
    this.divProvider = divProvider;
    this.configProvider = configProvider;
    this.bindingProvider = bindingProvider;
    this.variablesProvider = variablesProvider;
    this.errorsProvider = errorsProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivVisibilityHandlerFactory create(final a_2<DivComponent> divProvider,
      final a_2<DivConfiguration> configProvider,
      final a_2<BindingHelper> bindingProvider,
      final a_2<VariablesHolder> variablesProvider,
      final a_2<ErrorReporter> errorsProvider,
      final a_2<Boolean> enabledProvider) {
    return new DivVisibilityHandlerFactory(divProvider, configProvider, bindingProvider, variablesProvider, errorsProvider, enabledProvider);
  }

  /**
   * enabledProvider must stay last, matching the order this call uses for the DivVisibilityHandler
   * constructor.
   */
  public static DivVisibilityHandler newInstance(final DivComponent divProvider,
      final DivConfiguration configProvider, final BindingHelper bindingProvider,
      final VariablesHolder variablesProvider, final ErrorReporter errorsProvider,
      final boolean enabledProvider) {
    return new DivVisibilityHandler(divProvider, configProvider, bindingProvider, variablesProvider, errorsProvider, enabledProvider);
  }

  @Override
  public DivVisibilityHandler get() {
    // If enabledProvider.get() returns null, unboxing throws NullPointerException after the other
    // five dependencies have already been resolved.
    return newInstance(divProvider.get(), configProvider.get(), bindingProvider.get(), variablesProvider.get(), errorsProvider.get(), enabledProvider.get());
  }
}

/*
 * Builds a DivVisibilityHandler from a DivComponent, the configuration, a BindingHelper, a
 * VariablesHolder, an ErrorReporter and one boolean flag. The constructor and create() store the
 * six providers. get() resolves them in field order on every call, unboxing the flag last, and
 * returns a new handler. Because the flag is read last, every other provider has already been
 * called by the time a null flag makes unboxing throw NullPointerException.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.expression.variables.VariablesHolder;
import com.yandex.div.core.view2.errors.ErrorReporter;

import eb.BindingHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DivVisibilityHandlerFactory implements Factory<DivVisibilityHandler> {
  private final Provider<DivComponent> divProvider;

  private final Provider<DivConfiguration> configProvider;

  private final Provider<BindingHelper> bindingProvider;

  private final Provider<VariablesHolder> variablesProvider;

  private final Provider<ErrorReporter> errorsProvider;

  /**
   * This boxed flag is read through a provider on every get(), so each handler receives whatever
   * value the provider returns at that call.
   */
  private final Provider<Boolean> enabledProvider;

  public DivVisibilityHandlerFactory(final Provider<DivComponent> divProvider,
      final Provider<DivConfiguration> configProvider,
      final Provider<BindingHelper> bindingProvider,
      final Provider<VariablesHolder> variablesProvider,
      final Provider<ErrorReporter> errorsProvider,
      final Provider<Boolean> enabledProvider) {
    this.divProvider = divProvider;
    this.configProvider = configProvider;
    this.bindingProvider = bindingProvider;
    this.variablesProvider = variablesProvider;
    this.errorsProvider = errorsProvider;
    this.enabledProvider = enabledProvider;
  }

  public static DivVisibilityHandlerFactory create(final Provider<DivComponent> divProvider,
      final Provider<DivConfiguration> configProvider,
      final Provider<BindingHelper> bindingProvider,
      final Provider<VariablesHolder> variablesProvider,
      final Provider<ErrorReporter> errorsProvider,
      final Provider<Boolean> enabledProvider) {
    return new DivVisibilityHandlerFactory(divProvider, configProvider, bindingProvider, variablesProvider, errorsProvider, enabledProvider);
  }

  /**
   * Takes the flag as a primitive, so this path cannot hit the unboxing failure that get() can.
   */
  public static DivVisibilityHandler newInstance(final DivComponent divProvider,
      final DivConfiguration configProvider, final BindingHelper bindingProvider,
      final VariablesHolder variablesProvider, final ErrorReporter errorsProvider,
      final boolean enabledProvider) {
    return new DivVisibilityHandler(divProvider, configProvider, bindingProvider, variablesProvider, errorsProvider, enabledProvider);
  }

  @Override
  public DivVisibilityHandler get() {
    return newInstance(divProvider.get(), configProvider.get(), bindingProvider.get(), variablesProvider.get(), errorsProvider.get(), enabledProvider.get());
  }
}

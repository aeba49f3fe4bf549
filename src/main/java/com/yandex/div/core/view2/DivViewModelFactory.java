/*
 * Builds a DivViewModel from an environment, a configuration, a state source and a binder. get
 * pulls one value from each of the four providers, in that order, and passes them to provide.
 * provide constructs a new view model each time, so this class keeps no instance between calls.
 */
package com.yandex.div.core.view2;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivEnvironment;
import com.yandex.div.core.DivStateSource;
import com.yandex.div.core.view2.divs.DivBinder;
import javax.inject.Provider;

public final class DivViewModelFactory implements Provider<DivViewModel> {
  private final Provider<DivEnvironment> environmentProvider;

  /**
   * The configuration is passed second, resolved after the environment and before the state
   * source.
   */
  private final Provider<DivConfiguration> configurationProvider;

  private final Provider<DivStateSource> stateSourceProvider;

  private final Provider<DivBinder> binderProvider;

  public DivViewModelFactory(final Provider<DivEnvironment> environmentProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<DivStateSource> stateSourceProvider, final Provider<DivBinder> binderProvider) {
    this.environmentProvider = environmentProvider;
    this.configurationProvider = configurationProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.binderProvider = binderProvider;
  }

  public static DivViewModelFactory create(final Provider<DivEnvironment> environmentProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<DivStateSource> stateSourceProvider,
      final Provider<DivBinder> binderProvider) {
    return new DivViewModelFactory(environmentProvider, configurationProvider, stateSourceProvider, binderProvider);
  }

  /**
   * Lets callers that already hold all four values build a view model without going through
   * providers.
   */
  public static DivViewModel provide(final DivEnvironment environment,
      final DivConfiguration configuration, final DivStateSource stateSource,
      final DivBinder binder) {
    return new DivViewModel(environment, configuration, stateSource, binder);
  }

  @Override
  public DivViewModel get() {
    // A provider that throws ends the call before any later provider is asked.
    return provide(environmentProvider.get(), configurationProvider.get(), stateSourceProvider.get(), binderProvider.get());
  }
}

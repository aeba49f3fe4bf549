package com.yandex.div.core.view2;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivEnvironment;
import com.yandex.div.core.DivStateSource;
import com.yandex.div.core.view2.divs.DivBinder;
import inject.Provider;
import provider.ProviderSource;

/**
 * Combines environment, configuration, state source and binder into a new DivViewModel on every
 * get.
 */
public final class DivViewModelFactory implements Provider<DivViewModel> {
  private final ProviderSource<DivEnvironment> environmentProvider;

  private final ProviderSource<DivConfiguration> configurationProvider;

  private final ProviderSource<DivStateSource> stateSourceProvider;

  private final ProviderSource<DivBinder> binderProvider;

  public DivViewModelFactory(final ProviderSource<DivEnvironment> environmentProvider,
      final ProviderSource<DivConfiguration> configurationProvider,
      final ProviderSource<DivStateSource> stateSourceProvider, final ProviderSource<DivBinder> binderProvider) {
    this.environmentProvider = environmentProvider;
    this.configurationProvider = configurationProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.binderProvider = binderProvider;
  }

  public static DivViewModelFactory create(final ProviderSource<DivEnvironment> environmentProvider,
      final ProviderSource<DivConfiguration> configurationProvider,
      final ProviderSource<DivStateSource> stateSourceProvider,
      final ProviderSource<DivBinder> binderProvider) {
    return new DivViewModelFactory(environmentProvider, configurationProvider, stateSourceProvider, binderProvider);
  }

  /**
   * Direct path for callers that already hold all four parts; the values go to DivViewModel
   * unchecked, in this order.
   */
  public static DivViewModel provide(final DivEnvironment environment,
      final DivConfiguration configuration, final DivStateSource stateSource,
      final DivBinder binder) {
    return new DivViewModel(environment, configuration, stateSource, binder);
  }

  @Override
  public DivViewModel get() {
    // Providers are queried environment first and binder last; an exception from one stops the
    // rest and no model is built.
    return provide(environmentProvider.get(), configurationProvider.get(), stateSourceProvider.get(), binderProvider.get());
  }
}

package com.yandex.div.core.view2;

import inject.Provider;
import provider.ProviderSource;

public final class DivPresenterFactory implements Provider<DivPresenter> {
  private final ProviderSource<ViewPool> viewPoolProvider;

  private final ProviderSource<DivViewModel> viewModelProvider;

  public DivPresenterFactory(final ProviderSource<ViewPool> viewPoolProvider,
      final ProviderSource<DivViewModel> viewModelProvider) {
    this.viewPoolProvider = viewPoolProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static DivPresenterFactory create(final ProviderSource<ViewPool> viewPoolProvider,
      final ProviderSource<DivViewModel> viewModelProvider) {
    return new DivPresenterFactory(viewPoolProvider, viewModelProvider);
  }

  /**
   * Takes the ViewPool first and the DivViewModel second, the DivPresenter constructor's order.
   */
  public static DivPresenter provide(final ViewPool viewPool,
      final DivViewModel viewModelCollection) {
    return new DivPresenter(viewPool, viewModelCollection);
  }

  @Override
  public DivPresenter get() {
    // Each get builds a new DivPresenter; the pool and the model come from their providers,
    // queried in that order.
    return provide(viewPoolProvider.get(), viewModelProvider.get());
  }
}

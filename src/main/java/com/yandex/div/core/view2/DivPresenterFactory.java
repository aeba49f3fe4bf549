/*
 * Creates a DivPresenter from a ViewPool and a DivViewModel, fetching both from providers on every
 * get call, so each call yields a new presenter.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class DivPresenterFactory implements Provider<DivPresenter> {
  private final Provider<ViewPool> viewPoolProvider;

  private final Provider<DivViewModel> viewModelProvider;

  public DivPresenterFactory(final Provider<ViewPool> viewPoolProvider,
      final Provider<DivViewModel> viewModelProvider) {
    this.viewPoolProvider = viewPoolProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static DivPresenterFactory create(final Provider<ViewPool> viewPoolProvider,
      final Provider<DivViewModel> viewModelProvider) {
    return new DivPresenterFactory(viewPoolProvider, viewModelProvider);
  }

  /**
   * The second parameter is passed on as the presenter's second constructor argument; it holds the
   * same DivViewModel that the field viewModelProvider supplies.
   */
  public static DivPresenter provide(final ViewPool viewPool,
      final DivViewModel viewModelCollection) {
    return new DivPresenter(viewPool, viewModelCollection);
  }

  @Override
  public DivPresenter get() {
    return provide(viewPoolProvider.get(), viewModelProvider.get());
  }
}

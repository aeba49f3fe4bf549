package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Go by the types, not the names: dataProvider holds the DivRenderHelper, errorsProvider the
 * ExpressionHelper, kProvider the DivStateSource and holderProvider the DivActionHandler.
 */
public final class DivDataBinderFactory implements Factory<DivDataBinder> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivRenderHelper> dataProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final Provider<ExpressionHelper> errorsProvider;

  private final Provider<DivStateSource> kProvider;

  private final Provider<DivActionHandler> holderProvider;

  public DivDataBinderFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<ExpressionHelper> errorsProvider,
      final Provider<DivStateSource> kProvider,
      final Provider<DivActionHandler> holderProvider) {
    this.divProvider = divProvider;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
    this.errorsProvider = errorsProvider;
    this.kProvider = kProvider;
    this.holderProvider = holderProvider;
  }

  public static DivDataBinderFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<ExpressionHelper> errorsProvider,
      final Provider<DivStateSource> kProvider,
      final Provider<DivActionHandler> holderProvider) {
    return new DivDataBinderFactory(divProvider, dataProvider, viewProvider, errorsProvider, kProvider, holderProvider);
  }

  /**
   * The DivViewCreator is passed as its a_2, unresolved, unlike the other five dependencies.
   */
  public static DivDataBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper dataProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider, final ExpressionHelper errorsProvider,
      final DivStateSource kProvider, final DivActionHandler holderProvider) {
    return new DivDataBinder(divProvider, dataProvider, viewProvider, errorsProvider, kProvider, holderProvider);
  }

  @Override
  public DivDataBinder get() {
    // Each call resolves five dependencies, left to right, while viewProvider is passed through
    // untouched.
    return newInstance(divProvider.get(), dataProvider.get(), viewProvider, errorsProvider.get(), kProvider.get(), holderProvider.get());
  }
}

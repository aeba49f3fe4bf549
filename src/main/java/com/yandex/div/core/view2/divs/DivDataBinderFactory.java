package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;

import cd.c_2;

import rd.a_2;

/**
 * Go by the types, not the names: dataProvider holds the DivRenderHelper, errorsProvider the
 * ExpressionHelper, kProvider the DivStateSource and holderProvider the DivActionHandler.
 */
public final class DivDataBinderFactory implements c_2<DivDataBinder> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivRenderHelper> dataProvider;

  private final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final a_2<ExpressionHelper> errorsProvider;

  private final a_2<DivStateSource> kProvider;

  private final a_2<DivActionHandler> holderProvider;

  public DivDataBinderFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> dataProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final a_2<ExpressionHelper> errorsProvider,
      final a_2<DivStateSource> kProvider,
      final a_2<DivActionHandler> holderProvider) {
    this.divProvider = divProvider;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
    this.errorsProvider = errorsProvider;
    this.kProvider = kProvider;
    this.holderProvider = holderProvider;
  }

  public static DivDataBinderFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> dataProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final a_2<ExpressionHelper> errorsProvider,
      final a_2<DivStateSource> kProvider,
      final a_2<DivActionHandler> holderProvider) {
    return new DivDataBinderFactory(divProvider, dataProvider, viewProvider, errorsProvider, kProvider, holderProvider);
  }

  /**
   * The DivViewCreator is passed as its a_2, unresolved, unlike the other five dependencies.
   */
  public static DivDataBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper dataProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider, final ExpressionHelper errorsProvider,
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

/*
 * Builds a DivPresenter from a DivComponent, an ExpressionResolver, an ExpressionHelper and a
 * DivViewCreator. get() resolves the first three providers on each call. It passes the fourth
 * along unresolved, matching the Provider-typed last parameter of newInstance.
 */
package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivPresenterFactory implements Factory<DivPresenter> {
  private final Provider<DivComponent> divProvider;

  private final Provider<ExpressionResolver> expressionResolverProvider;

  private final Provider<ExpressionHelper> expressionHelperProvider;

  /**
   * Stored once and handed to every DivPresenter this factory builds, so all of them share this
   * one Provider object.
   */
  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  public DivPresenterFactory(final Provider<DivComponent> divProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    this.divProvider = divProvider;
    this.expressionResolverProvider = expressionResolverProvider;
    this.expressionHelperProvider = expressionHelperProvider;
    this.viewProvider = viewProvider;
  }

  public static DivPresenterFactory create(final Provider<DivComponent> divProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenterFactory(divProvider, expressionResolverProvider, expressionHelperProvider, viewProvider);
  }

  /**
   * The DivViewCreator stays wrapped in its Provider, so DivPresenter controls when, or whether, it is
   * resolved.
   */
  public static DivPresenter newInstance(final DivComponent divProvider,
      final ExpressionResolver expressionResolverProvider, final ExpressionHelper expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenter(divProvider, expressionResolverProvider, expressionHelperProvider, viewProvider);
  }

  /**
   * The DivComponent is resolved first, then the resolver and then the helper. If any of these
   * throws, get() fails before the DivViewCreator provider is passed on.
   */
  @Override
  public DivPresenter get() {
    return newInstance(divProvider.get(), expressionResolverProvider.get(), expressionHelperProvider.get(), viewProvider);
  }
}

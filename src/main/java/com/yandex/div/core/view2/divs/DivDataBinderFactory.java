/*
 * Builds a DivDataBinder from a DivComponent, a render helper, a view creator, an expression
 * helper, a state source and an action handler. get() resolves five of the six providers on each
 * call and returns a new binder. If the DivComponent provider is a DivComponentFactory, each call
 * here also builds a new DivComponent along with its five inputs. The same holds for the
 * DivStateSource provider: if it is a DivStateSourceFactory, each call builds a new state source,
 * Beacon included.
 */
package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivDataBinderFactory implements Factory<DivDataBinder> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider;

  /**
   * The one field get() never calls; every DivDataBinder built here receives this same Provider
   * object.
   */
  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final Provider<ExpressionHelper> expressionHelperProvider;

  private final Provider<DivStateSource> stateSourceProvider;

  private final Provider<DivActionHandler> actionHandlerProvider;

  /**
   * Stores providers only. Nothing is resolved until get(), so no dependency has to be ready when
   * this factory is constructed.
   */
  public DivDataBinderFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<DivStateSource> stateSourceProvider,
      final Provider<DivActionHandler> actionHandlerProvider) {
    this.divProvider = divProvider;
    this.renderHelperProvider = renderHelperProvider;
    this.viewProvider = viewProvider;
    this.expressionHelperProvider = expressionHelperProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static DivDataBinderFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<DivStateSource> stateSourceProvider,
      final Provider<DivActionHandler> actionHandlerProvider) {
    return new DivDataBinderFactory(divProvider, renderHelperProvider, viewProvider, expressionHelperProvider, stateSourceProvider, actionHandlerProvider);
  }

  /**
   * The DivViewCreator is passed as its Provider, unresolved, unlike the other five dependencies.
   */
  public static DivDataBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper renderHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider, final ExpressionHelper expressionHelperProvider,
      final DivStateSource stateSourceProvider, final DivActionHandler actionHandlerProvider) {
    return new DivDataBinder(divProvider, renderHelperProvider, viewProvider, expressionHelperProvider, stateSourceProvider, actionHandlerProvider);
  }

  /**
   * Arguments are evaluated left to right, so the DivComponent is obtained first. A provider that
   * throws stops the call before DivDataBinder is built.
   */
  @Override
  public DivDataBinder get() {
    return newInstance(divProvider.get(), renderHelperProvider.get(), viewProvider, expressionHelperProvider.get(), stateSourceProvider.get(), actionHandlerProvider.get());
  }
}

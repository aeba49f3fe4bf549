/*
 * Builds a DivTracker from a DivComponent, a render helper, an expression resolver, an expression
 * helper, a view creator and an error reporter. The constructor and create() store providers only.
 * On each get() the component, resolver, helper and error reporter are fetched again, while every
 * DivTracker this factory returns shares the same two stored Provider objects. DivPresenterFactory
 * and DivDataBinderFactory also pass a DivViewCreator provider through unresolved, so all three
 * kinds of object hold the same Provider instance if they are wired to one.
 */
package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The DivRenderHelper and DivViewCreator providers are both handed
 * to DivTracker unresolved.
 */
public final class DivTrackerFactory implements Factory<DivTracker> {
  private final Provider<DivComponent> divProvider;

  /**
   * DivDataBinderFactory's get() resolves its DivRenderHelper provider, but this one is never
   * resolved inside this class.
   */
  private final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider;

  private final Provider<ExpressionResolver> expressionResolverProvider;

  private final Provider<ExpressionHelper> expressionHelperProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  private final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  /**
   * Nothing is resolved here, so a dependency of DivTracker that is not ready yet does not block
   * building this factory.
   */
  public DivTrackerFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.renderHelperProvider = renderHelperProvider;
    this.expressionResolverProvider = expressionResolverProvider;
    this.expressionHelperProvider = expressionHelperProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.errorsProvider = errorsProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same six Provider parameters in
   * the same order, which matches the field order used by get().
   */
  public static DivTrackerFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivTrackerFactory(divProvider, renderHelperProvider, expressionResolverProvider, expressionHelperProvider, viewCreatorProvider, errorsProvider);
  }

  /**
   * Two parameters are Provider instances rather than values, so DivTracker decides when to obtain
   * them. DivViewBinderFactory, by contrast, passes the DivRenderHelper already resolved.
   */
  public static DivTracker newInstance(final DivComponent divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderHelperProvider,
      final ExpressionResolver expressionResolverProvider, final ExpressionHelper expressionHelperProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      final com.yandex.div.core.view2.errors.ErrorReporter errorsProvider) {
    return new DivTracker(divProvider, renderHelperProvider, expressionResolverProvider, expressionHelperProvider, viewCreatorProvider, errorsProvider);
  }

  @Override
  public DivTracker get() {
    // Only four dependencies are resolved here; the DivRenderHelper and DivViewCreator providers
    // instances pass through untouched.
    return newInstance(divProvider.get(), renderHelperProvider, expressionResolverProvider.get(), expressionHelperProvider.get(), viewCreatorProvider, errorsProvider.get());
  }
}

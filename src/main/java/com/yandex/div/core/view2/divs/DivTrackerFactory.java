package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * viewProvider holds the DivRenderHelper and stateProvider the DivViewCreator, and both are handed
 * to DivTracker unresolved.
 */
public final class DivTrackerFactory implements Factory<DivTracker> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivRenderHelper> viewProvider;

  private final Provider<ExpressionResolver> actionProvider;

  private final Provider<ExpressionHelper> visibilityProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> stateProvider;

  private final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  public DivTrackerFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> visibilityProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> stateProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.actionProvider = actionProvider;
    this.visibilityProvider = visibilityProvider;
    this.stateProvider = stateProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivTrackerFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> visibilityProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> stateProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivTrackerFactory(divProvider, viewProvider, actionProvider, visibilityProvider, stateProvider, errorsProvider);
  }

  /**
   * Two parameters are a_2 instances rather than values, so DivTracker decides when to obtain
   * them. DivViewBinderFactory, by contrast, passes the DivRenderHelper already resolved.
   */
  public static DivTracker newInstance(final DivComponent divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final ExpressionResolver actionProvider, final ExpressionHelper visibilityProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> stateProvider,
      final com.yandex.div.core.view2.errors.ErrorReporter errorsProvider) {
    return new DivTracker(divProvider, viewProvider, actionProvider, visibilityProvider, stateProvider, errorsProvider);
  }

  @Override
  public DivTracker get() {
    // Only four dependencies are resolved here; the DivRenderHelper and DivViewCreator a_2
    // instances pass through untouched.
    return newInstance(divProvider.get(), viewProvider, actionProvider.get(), visibilityProvider.get(), stateProvider, errorsProvider.get());
  }
}

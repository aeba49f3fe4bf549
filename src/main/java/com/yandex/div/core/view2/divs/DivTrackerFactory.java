package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import cb.ExpressionResolver;

import rd.a_2;

import cd.c_2;

/**
 * viewProvider holds the DivRenderHelper and stateProvider the DivViewCreator, and both are handed
 * to DivTracker unresolved.
 */
public final class DivTrackerFactory implements c_2<DivTracker> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivRenderHelper> viewProvider;

  private final a_2<ExpressionResolver> actionProvider;

  private final a_2<ExpressionHelper> visibilityProvider;

  private final a_2<com.yandex.div.core.view2.DivViewCreator> stateProvider;

  private final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  public DivTrackerFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> visibilityProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> stateProvider,
      final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.viewProvider = viewProvider;
    this.actionProvider = actionProvider;
    this.visibilityProvider = visibilityProvider;
    this.stateProvider = stateProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivTrackerFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> visibilityProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> stateProvider,
      final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivTrackerFactory(divProvider, viewProvider, actionProvider, visibilityProvider, stateProvider, errorsProvider);
  }

  /**
   * Two parameters are a_2 instances rather than values, so DivTracker decides when to obtain
   * them. DivViewBinderFactory, by contrast, passes the DivRenderHelper already resolved.
   */
  public static DivTracker newInstance(final DivComponent divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> viewProvider,
      final ExpressionResolver actionProvider, final ExpressionHelper visibilityProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> stateProvider,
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

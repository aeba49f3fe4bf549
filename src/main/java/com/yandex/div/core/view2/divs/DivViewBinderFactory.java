package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import cb.ExpressionResolver;

import com.yandex.div.core.DivConfiguration;

import cd.c_2;

import rd.a_2;

/**
 * Builds a DivViewBinder from eleven held dependencies. Go by the types, not the field names:
 * expressionProvider holds the DivStateSource, stateProvider the DivConfiguration, actionProvider
 * the ExpressionResolver and visibilityProvider the ExpressionHelper.
 */
public final class DivViewBinderFactory implements c_2<DivViewBinder> {
  private final a_2<DivComponent> divProvider;

  private final a_2<com.yandex.div.core.view2.DivRenderHelper> renderProvider;

  private final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final a_2<jc.MetricsReporter> metricsProvider;

  private final a_2<hb.ViewCache> cacheProvider;

  private final a_2<DivStateSource> expressionProvider;

  private final a_2<ExpressionResolver> actionProvider;

  private final a_2<ExpressionHelper> visibilityProvider;

  private final a_2<DivConfiguration> stateProvider;

  private final a_2<com.yandex.div.core.view2.DivBindingTracker> bindingProvider;

  private final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  /**
   * The order here, in create and in newInstance must stay the same as the order newInstance uses
   * when it calls the DivViewBinder constructor.
   */
  public DivViewBinderFactory(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final a_2<jc.MetricsReporter> metricsProvider,
      final a_2<hb.ViewCache> cacheProvider,
      final a_2<DivStateSource> expressionProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> visibilityProvider,
      final a_2<DivConfiguration> stateProvider,
      final a_2<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.renderProvider = renderProvider;
    this.viewProvider = viewProvider;
    this.metricsProvider = metricsProvider;
    this.cacheProvider = cacheProvider;
    this.expressionProvider = expressionProvider;
    this.actionProvider = actionProvider;
    this.visibilityProvider = visibilityProvider;
    this.stateProvider = stateProvider;
    this.bindingProvider = bindingProvider;
    this.errorsProvider = errorsProvider;
  }

  public static DivViewBinderFactory create(final a_2<DivComponent> divProvider,
      final a_2<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final a_2<jc.MetricsReporter> metricsProvider,
      final a_2<hb.ViewCache> cacheProvider,
      final a_2<DivStateSource> expressionProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> visibilityProvider,
      final a_2<DivConfiguration> stateProvider,
      final a_2<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final a_2<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivViewBinderFactory(divProvider, renderProvider, viewProvider, metricsProvider, cacheProvider, expressionProvider, actionProvider, visibilityProvider, stateProvider, bindingProvider, errorsProvider);
  }

  /**
   * viewProvider arrives as the a_2 itself, not as a resolved DivViewCreator, so DivViewBinder
   * decides if and when get() runs on it.
   */
  public static DivViewBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper renderProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final jc.MetricsReporter metricsProvider, final hb.ViewCache cacheProvider,
      final DivStateSource expressionProvider, final ExpressionResolver actionProvider,
      final ExpressionHelper visibilityProvider, final DivConfiguration stateProvider,
      final com.yandex.div.core.view2.DivBindingTracker bindingProvider,
      final com.yandex.div.core.view2.errors.ErrorReporter errorsProvider) {
    return new DivViewBinder(divProvider, renderProvider, viewProvider, metricsProvider, cacheProvider, expressionProvider, actionProvider, visibilityProvider, stateProvider, bindingProvider, errorsProvider);
  }

  @Override
  public DivViewBinder get() {
    // Each call resolves ten dependencies again, left to right as Java evaluates arguments. The
    // DivViewCreator a_2 is passed on unresolved.
    return newInstance(divProvider.get(), renderProvider.get(), viewProvider, metricsProvider.get(), cacheProvider.get(), expressionProvider.get(), actionProvider.get(), visibilityProvider.get(), stateProvider.get(), bindingProvider.get(), errorsProvider.get());
  }
}

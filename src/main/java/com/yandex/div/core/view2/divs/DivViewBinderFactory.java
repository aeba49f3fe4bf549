package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import com.yandex.div.core.DivConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DivViewBinder from eleven held dependencies. Go by the types, not the field names:
 * expressionProvider holds the DivStateSource, stateProvider the DivConfiguration, actionProvider
 * the ExpressionResolver and visibilityProvider the ExpressionHelper.
 */
public final class DivViewBinderFactory implements Factory<DivViewBinder> {
  private final Provider<DivComponent> divProvider;

  private final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final Provider<jc.MetricsReporter> metricsProvider;

  private final Provider<hb.ViewCache> cacheProvider;

  private final Provider<DivStateSource> expressionProvider;

  private final Provider<ExpressionResolver> actionProvider;

  private final Provider<ExpressionHelper> visibilityProvider;

  private final Provider<DivConfiguration> stateProvider;

  private final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider;

  private final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  /**
   * The order here, in create and in newInstance must stay the same as the order newInstance uses
   * when it calls the DivViewBinder constructor.
   */
  public DivViewBinderFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<jc.MetricsReporter> metricsProvider,
      final Provider<hb.ViewCache> cacheProvider,
      final Provider<DivStateSource> expressionProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> visibilityProvider,
      final Provider<DivConfiguration> stateProvider,
      final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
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

  public static DivViewBinderFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<jc.MetricsReporter> metricsProvider,
      final Provider<hb.ViewCache> cacheProvider,
      final Provider<DivStateSource> expressionProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> visibilityProvider,
      final Provider<DivConfiguration> stateProvider,
      final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivViewBinderFactory(divProvider, renderProvider, viewProvider, metricsProvider, cacheProvider, expressionProvider, actionProvider, visibilityProvider, stateProvider, bindingProvider, errorsProvider);
  }

  /**
   * viewProvider arrives as the a_2 itself, not as a resolved DivViewCreator, so DivViewBinder
   * decides if and when get() runs on it.
   */
  public static DivViewBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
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

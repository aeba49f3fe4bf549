// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivViewBinder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivViewBinder {
  private final DivComponent divComponent;
  private final com.yandex.div.core.view2.DivRenderHelper divRenderHelper;
  private final javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider;
  private final jc.MetricsReporter metricsReporter;
  private final hb.ViewCache viewCache;
  private final DivStateSource divStateSource;
  private final com.yandex.div.core.expression.ExpressionResolver expressionResolver;
  private final cb.ExpressionHelper expressionHelper;
  private final com.yandex.div.core.DivConfiguration divConfiguration;
  private final com.yandex.div.core.view2.DivBindingTracker divBindingTracker;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public DivViewBinder(DivComponent divComponent, com.yandex.div.core.view2.DivRenderHelper divRenderHelper, javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider, jc.MetricsReporter metricsReporter, hb.ViewCache viewCache, DivStateSource divStateSource, com.yandex.div.core.expression.ExpressionResolver expressionResolver, cb.ExpressionHelper expressionHelper, com.yandex.div.core.DivConfiguration divConfiguration, com.yandex.div.core.view2.DivBindingTracker divBindingTracker, com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.divComponent = divComponent;
    this.divRenderHelper = divRenderHelper;
    this.divViewCreatorProvider = divViewCreatorProvider;
    this.metricsReporter = metricsReporter;
    this.viewCache = viewCache;
    this.divStateSource = divStateSource;
    this.expressionResolver = expressionResolver;
    this.expressionHelper = expressionHelper;
    this.divConfiguration = divConfiguration;
    this.divBindingTracker = divBindingTracker;
    this.errorReporter = errorReporter;
  }
}

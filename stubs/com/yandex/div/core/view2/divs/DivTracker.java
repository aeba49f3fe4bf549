// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivTracker: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivTracker {
  private final DivComponent divComponent;
  private final javax.inject.Provider<com.yandex.div.core.view2.DivRenderHelper> divRenderHelperProvider;
  private final com.yandex.div.core.expression.ExpressionResolver expressionResolver;
  private final cb.ExpressionHelper expressionHelper;
  private final javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public DivTracker(DivComponent divComponent, javax.inject.Provider<com.yandex.div.core.view2.DivRenderHelper> divRenderHelperProvider, com.yandex.div.core.expression.ExpressionResolver expressionResolver, cb.ExpressionHelper expressionHelper, javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider, com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.divComponent = divComponent;
    this.divRenderHelperProvider = divRenderHelperProvider;
    this.expressionResolver = expressionResolver;
    this.expressionHelper = expressionHelper;
    this.divViewCreatorProvider = divViewCreatorProvider;
    this.errorReporter = errorReporter;
  }
}

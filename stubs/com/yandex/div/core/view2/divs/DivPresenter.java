// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivPresenter: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivPresenter {
  private final DivComponent divComponent;
  private final com.yandex.div.core.expression.ExpressionResolver expressionResolver;
  private final cb.ExpressionHelper expressionHelper;
  private final javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider;

  public DivPresenter(DivComponent divComponent, com.yandex.div.core.expression.ExpressionResolver expressionResolver, cb.ExpressionHelper expressionHelper, javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider) {
    this.divComponent = divComponent;
    this.expressionResolver = expressionResolver;
    this.expressionHelper = expressionHelper;
    this.divViewCreatorProvider = divViewCreatorProvider;
  }
}

// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivDataBinder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivDataBinder {
  private final DivComponent divComponent;
  private final com.yandex.div.core.view2.DivRenderHelper divRenderHelper;
  private final javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider;
  private final cb.ExpressionHelper expressionHelper;
  private final DivStateSource divStateSource;
  private final DivActionHandler divActionHandler;

  public DivDataBinder(DivComponent divComponent, com.yandex.div.core.view2.DivRenderHelper divRenderHelper, javax.inject.Provider<com.yandex.div.core.view2.DivViewCreator> divViewCreatorProvider, cb.ExpressionHelper expressionHelper, DivStateSource divStateSource, DivActionHandler divActionHandler) {
    this.divComponent = divComponent;
    this.divRenderHelper = divRenderHelper;
    this.divViewCreatorProvider = divViewCreatorProvider;
    this.expressionHelper = expressionHelper;
    this.divStateSource = divStateSource;
    this.divActionHandler = divActionHandler;
  }
}

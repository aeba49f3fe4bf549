// Stands in for the DivKit renderer's com.yandex.div.core.expression.variables.VariableProvider: a plain class holding the parts its factory passes in.
package com.yandex.div.core.expression.variables;

public class VariableProvider {
  private final com.yandex.div.core.view2.errors.ErrorCollector errorCollector;
  private final com.yandex.div.core.expression.ExpressionResolver expressionResolver;

  public VariableProvider(com.yandex.div.core.view2.errors.ErrorCollector errorCollector, com.yandex.div.core.expression.ExpressionResolver expressionResolver) {
    this.errorCollector = errorCollector;
    this.expressionResolver = expressionResolver;
  }
}

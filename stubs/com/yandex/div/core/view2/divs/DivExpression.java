// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivExpression: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivExpression {
  private final DivComponent divComponent;
  private final com.yandex.div.core.view2.DivViewBindingHelper divViewBindingHelper;
  private final com.yandex.div.core.expression.variables.VariableBinder variableBinder;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public DivExpression(DivComponent divComponent, com.yandex.div.core.view2.DivViewBindingHelper divViewBindingHelper, com.yandex.div.core.expression.variables.VariableBinder variableBinder, com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.divComponent = divComponent;
    this.divViewBindingHelper = divViewBindingHelper;
    this.variableBinder = variableBinder;
    this.errorReporter = errorReporter;
  }
}

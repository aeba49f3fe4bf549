// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivVariables: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivVariables {
  private final DivComponent divComponent;
  private final com.yandex.div.core.expression.variables.VariablesHolder variablesHolder;
  private final com.yandex.div.core.DivEnvironment divEnvironment;

  public DivVariables(DivComponent divComponent, com.yandex.div.core.expression.variables.VariablesHolder variablesHolder, com.yandex.div.core.DivEnvironment divEnvironment) {
    this.divComponent = divComponent;
    this.variablesHolder = variablesHolder;
    this.divEnvironment = divEnvironment;
  }
}

// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivVisibilityHandler: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivVisibilityHandler {
  private final DivComponent divComponent;
  private final com.yandex.div.core.DivConfiguration divConfiguration;
  private final eb.BindingHelper bindingHelper;
  private final com.yandex.div.core.expression.variables.VariablesHolder variablesHolder;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;
  private final boolean enabled;

  public DivVisibilityHandler(DivComponent divComponent, com.yandex.div.core.DivConfiguration divConfiguration, eb.BindingHelper bindingHelper, com.yandex.div.core.expression.variables.VariablesHolder variablesHolder, com.yandex.div.core.view2.errors.ErrorReporter errorReporter, boolean enabled) {
    this.divComponent = divComponent;
    this.divConfiguration = divConfiguration;
    this.bindingHelper = bindingHelper;
    this.variablesHolder = variablesHolder;
    this.errorReporter = errorReporter;
    this.enabled = enabled;
  }
}

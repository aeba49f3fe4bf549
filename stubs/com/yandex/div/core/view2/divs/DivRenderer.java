// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivRenderer: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivRenderer {
  private final DivComponent divComponent;
  private final fb.DataSource dataSource;
  private final com.yandex.div.core.view2.DivViewStateHelper divViewStateHelper;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public DivRenderer(DivComponent divComponent, fb.DataSource dataSource, com.yandex.div.core.view2.DivViewStateHelper divViewStateHelper, com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.divComponent = divComponent;
    this.dataSource = dataSource;
    this.divViewStateHelper = divViewStateHelper;
    this.errorReporter = errorReporter;
  }
}

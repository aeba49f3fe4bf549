// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.StickerPackDetailsBinding: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class StickerPackDetailsBinding {
  private final DivComponent divComponent;
  private final fb.DataSource dataSource;
  private final com.yandex.div.core.view2.DivViewStateHelper divViewStateHelper;
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public StickerPackDetailsBinding(DivComponent divComponent, fb.DataSource dataSource, com.yandex.div.core.view2.DivViewStateHelper divViewStateHelper, com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.divComponent = divComponent;
    this.dataSource = dataSource;
    this.divViewStateHelper = divViewStateHelper;
    this.errorReporter = errorReporter;
  }
}

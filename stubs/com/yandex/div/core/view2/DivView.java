// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivView: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivView {
  private final com.yandex.div.core.view2.errors.ErrorReporter errorReporter;

  public DivView(com.yandex.div.core.view2.errors.ErrorReporter errorReporter) {
    this.errorReporter = errorReporter;
  }
}

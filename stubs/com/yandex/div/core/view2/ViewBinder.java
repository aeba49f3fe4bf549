// Stands in for the DivKit renderer's com.yandex.div.core.view2.ViewBinder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class ViewBinder {
  private final DivViewBinding divViewBinding;
  private final DivViewComponent divViewComponent;

  public ViewBinder(DivViewBinding divViewBinding, DivViewComponent divViewComponent) {
    this.divViewBinding = divViewBinding;
    this.divViewComponent = divViewComponent;
  }
}

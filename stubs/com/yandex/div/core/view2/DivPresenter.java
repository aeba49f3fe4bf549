// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivPresenter: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivPresenter {
  private final ViewPool viewPool;
  private final DivViewModel divViewModel;

  public DivPresenter(ViewPool viewPool, DivViewModel divViewModel) {
    this.viewPool = viewPool;
    this.divViewModel = divViewModel;
  }
}

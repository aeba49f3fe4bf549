// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivHolder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivHolder {
  private final DivComponent divComponent;
  private final DivActionHandler divActionHandler;

  public DivHolder(DivComponent divComponent, DivActionHandler divActionHandler) {
    this.divComponent = divComponent;
    this.divActionHandler = divActionHandler;
  }
}

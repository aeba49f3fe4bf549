// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivBase: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivBase {
  private final DivComponent divComponent;

  public DivBase(DivComponent divComponent) {
    this.divComponent = divComponent;
  }
}

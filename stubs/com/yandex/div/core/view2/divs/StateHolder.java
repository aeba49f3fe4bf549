// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.StateHolder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class StateHolder {
  private final DivStateSource divStateSource;

  public StateHolder(DivStateSource divStateSource) {
    this.divStateSource = divStateSource;
  }
}

// Stands in for the DivKit renderer's com.yandex.div.core.view2.ViewContext: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class ViewContext {
  private final boolean enabled;

  public ViewContext(boolean enabled) {
    this.enabled = enabled;
  }
}
